// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header.PhoenixHeader): a plain
// header view for SmartRefreshLayout.setRefreshHeader (the art is not drawn).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class PhoenixHeader extends View implements RefreshHeader {
    public PhoenixHeader(Context context) {
        this(context, null);
    }

    public PhoenixHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }
}
