/*
 * Fixes the creation order for simple dialogs. onCreate inflates the subclass's layout, clears the
 * window background, then calls initView and initData in that order. The three abstract methods
 * are the whole contract a subclass fills in.
 */
package com.priderex.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

/**
 * A dialog whose subclass names its layout (getLayouId) and then finds its views (initView) and
 * fills them (initData) once the content is set.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initView, so the subclass can find its views there; initData
        // runs only after they exist.
        setContentView(getLayouId());
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayouId();
}
