/*
 * Wraps the platform Dialog with the given context and adds no behaviour of its own.
 */
package com.norrinix.loader.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog an interaction (pop-up) ad is shown in.
 */
public class InteractTemplateAdDialog extends Dialog {
    public InteractTemplateAdDialog(Context context) {
        super(context);
    }
}
