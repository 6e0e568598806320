// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig): the look
// of the authorisation page.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

public class ShanYanUIConfig {
    private ShanYanUIConfig() {
    }

    public static class Builder {
        /** The page is the SDK's and this stand-in shows none, so the view is taken and not shown. */
        public Builder addCustomView(View view, boolean finishOnClick, boolean dialog, Object listener) {
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
