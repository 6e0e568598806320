/*
 * Holds app-wide constants in one class: key names, paging sizes, ad-slot flags, a time limit,
 * image sizes, third-party identifiers and small integer codes grouped in nested static classes.
 * Only DEVICE_FIRM, PAGE_ISVERSION2 and FILEPROVIDERPATH are not compile-time constants.
 */
package com.priderex.common.constant;

import com.priderex.common.MyApplication;

public class Constant {

    /**
     * This field and PAGE_ISVERSION2 are not final, so any code can reassign them and every reader
     * sees the change; DEVICE_FIRM starts at -1.
     */
    public static int DEVICE_FIRM = -1;
    public static boolean PAGE_ISVERSION2 = true;

    public static final String SP_KEY = "intelliedu_sp";   //sp key
    public static final String SP_TOKEN_KEY = "intelliedu_sp_token_key"; //sp token key
    public static final String SP_USERINFO_KEY="intelliedu_sp_userinfo_key"; //sp userinfo key

    public static final String SP_DOWNLOADINFO_WIFI_KEY = "sp_downloadinfo_wifi_key";

    public static final String SP_MYBOOKREC_DRAFTINFO__KEY = "sp_mybookrec_draftinfo__key";

    public static final String SP_MYBOOKREC_HASDRAFT__KEY = "sp_mybookrec_hasdraft__key";



    public static final String PAGE_SHOWTYPE = "showType";
    public static final int PAGE_SHOWTYPE_ALL = 1;   //表示全部主页
    public static final int PAGE_SHOWTYPE_MINE = 2;   //表示我的主页

    public static final int PAGE_SIZE = 10;    //分页大小
    public static final int PAGE_SIZE_GRID = 20;    //分页大小


    /**
     * The flags are distinct powers of two, so several fit in one int as bits; for example 1 | 4 =
     * 5 sets both the splash and fetch-center bits.
     */
    public static final int AD_SPLASH_FLAG = 1;  //启动屏广告标识
    public static final int AD_HOMEAD_FLAG = 2;  //首页banner广告标识
    public static final int AD_FETCHCENTERAD_FLAG = 4;  //领课中心banner广告标识



    public static final int MAX_LOCAL_DATA = 50;



    /**
     * 60 * 120 evaluates to 7200 seconds, held as the float 7200.0.
     */
    public static final float MISSIONCOUTSECONDS = 60 * 120; // 120分钟


    /**
     * Computed once, when Constant is first initialized, by appending ".fileprovider" to the
     * package name obtained through MyApplication.getGlApplication(), so unlike the literals it is
     * not inlined into callers.
     */
    public static final String FILEPROVIDERPATH = MyApplication.getGlApplication().getPackageName() + ".fileprovider";


    public static class THIRDCOUNT {
        public static final String UMENGKEY = "YOUR_UMENG_KEY";    // 友盟key
        public static final String BUGLYAPPID = "YOUR_BUGLY_APP_ID";   // BUGLY appid
    }



    /**
     * The 3:2 height-to-width ratio matches the pixel sizes below, since 300 / 200 = 3 / 2.
     */
    public static class ImageSize {
        public static final int height = 3;
        public static final int width = 2;

        public static final int heightPX = 300;
        public static final int widthPX = 200;
        public static final int picType = 2;  // 1：设备，2：web
    }



    /**
     * Holds one key and id pair marked _DEBUG and one marked _PRD; nothing in this class picks
     * between them.
     */
    public static class Shanlan{
        public static final String SHANAPPKEY_DEBUG = "YOUR_SHANYAN_APP_KEY_DEBUG";
        public static final String SHANAPPID_DEBUG = "YOUR_SHANYAN_APP_ID_DEBUG";

        public static final String SHANAPPKEY_PRD = "YOUR_SHANYAN_APP_KEY_PRD";
        public static final String SHANAPPID_PRD = "YOUR_SHANYAN_APP_ID_PRD";
    }


    public static class ApiType {
        /**
         * The codes are 0 and 2, not consecutive, so compare against these constants rather than
         * assuming a range.
         */
        public static final int ApiV1TYPE = 0;
        public static final int ApiV2TYPE = 2;

    }


    public static class VIDEO_MODULE {
        public static final int CREATE_ORDER_COURSE_HOUR = 0;
        public static final int CREATE_ORDER_COURSE = 1;
    }
}
