// Stand-in for the Banner library's R (com.youth.banner.R): the program looks up the title and
// background views of its own layouts through the library's R; the ids are the app's
// (src/main/res/values/libs.xml declares them).
package com.youth.banner;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int tv_title = cn.com.zalbenex.priderex.R.id.tv_title;
        public static final int ctl_bg = cn.com.zalbenex.priderex.R.id.ctl_bg;
    }
}
