/*
 * Shared names for the keys and numeric codes used with ad data elsewhere in the package, grouped
 * as string constants plus nested interfaces of codes. Every field in an interface is implicitly
 * public static final, and nested interfaces are implicitly public and static, so any class can
 * read them as AdInfoKeys.X or AdInfoKeys.StatusCodes.X. String and int constants like these are
 * compile-time constants, so their values are copied into the classes that use them, and after
 * changing a value every user must be recompiled or it keeps the old value.
 */
package com.norrinix;

/**
 * A class that implements this interface can use every constant by its simple name, without the
 * AdInfoKeys prefix.
 */
public interface AdInfoKeys {

    /**
     * Values mix snake_case, camelCase and other spellings; string keys compare case-sensitively,
     * so each must be used exactly as written, not as the field name suggests.
     */
    public static final String policyAdsRequest = "pol_ads_req";
    public static final String ostKey = "ost";

    public static final String reaperAdSenseKey = "reaper_ad_sense";
    public static final String adSenseUniId = "adsense_uni_id";
    public static final String requestId = "request_id";
    public static final String uuid = "uuid";
    public static final String expireTime = "expire_time";
    public static final String adStatus = "ad_status";
    public static final String pictureTextLayout = "pictureTextLayout";
    public static final String networkType = "network_type";

    public static final String imgUrls = "imgUrls";
    public static final String imageList = "imageList";
    public static final String imgSize = "imgSize";
    public static final String imgWidth = "imgWidth";
    public static final String imgHeight = "imgHeight";
    public static final String imgUrl = "imgUrl";
    public static final String smallImgUrl = "smallImgUrl";

    public static final String imgFiles = "imgFiles";
    public static final String imgFile = "imgFile";
    public static final String smallImgFile = "smallImgFile";

    public static final String retryTimes = "retry_times";

    public static final String hasComponent = "hasComponent";
    public static final String componentName = "ComponentName";
    public static final String pptoKey = "ppto";
    public static final String defaultValue = "default";
    /**
     * A String, not an int; code that holds the number 2 must convert before comparing with it.
     */
    public static final String valueTwo = "2";
    /**
     * Unlike valueOne and valueTwo, this value is an int.
     */
    public static final int intValueThree = 3;

    /**
     * Plain int codes with no enum behind them, so the compiler cannot check that a code came from
     * this group.
     */
    interface StatusCodes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
        int codeMinusOne = -1;
        /**
         * Shares the value 7 with codeSeven; a switch naming both would not compile, because the
         * case labels would duplicate.
         */
        int codeSevenAlt = codeSeven;
    }

    /**
     * These values, 1 to 5, overlap with StatusCodes, so an int read back cannot tell which group
     * it came from; track the group alongside the value.
     */
    interface TypeCodes {
        int typeOne = 1;
        int typeTwo = 2;
        int typeThree = 3;
        int typeFour = 4;
        int typeFive = 5;
    }

    /**
     * Only two values are defined here, 1 and 2.
     */
    interface ModeKeys {
        int modeFirst = 1;
        int modeSecond = 2;
    }

    /**
     * The four coordinate keys are strings, while invalidPosition is an int stored under them;
     * invalidPosition is the only non-string member of this group.
     */
    interface TouchKeys {
        String downXKey = "downX";
        String downYKey = "downY";
        String upXKey = "upX";
        String upYKey = "upY";
        int invalidPosition = -999;
    }

    /**
     * The base price and bidding price keys are separate, matching the separate getBasePrice and
     * getBiddingPrice readings compared in AbstractAdRequestPolicy.
     */
    public static final String basePrice = "base_price";
    public static final String biddingPrice = "bidding_price";
    public static final String isBiddingType = "is_bidding_type";
    public static final String isDeepLink = "isDeepLink";
    public static final String contentType = "contentType";
    public static final String adPosId = "adPosId";
    public static final String adCallback = "ad_callback";
    public static final String csjSiInterval = "csj_si_interval";

    public static final String isComponentClicked = "isComponentClicked";
    public static final String isRenderComponent = "isRenderComponent";
    public static final String isAvail = "isAvail";

    /**
     * Its value is the same text as the AdRequestPolicy interface name.
     */
    public static final String adRequestPolicyKey = "AdRequestPolicy";
    public static final String clickFrom = "click_from";

    /**
     * The same literals "1" and "2" also appear as raw strings in AbstractAdRequestPolicy, for
     * flag and setPolicyValue, rather than through these constants.
     */
    public static final String valueOne = "1";
    /**
     * Surrounded by underscores, unlike the other keys here.
     */
    public static final String cacheKey = "_CACHE_KEY_";

    public static final String splashFullScreenType = "type_splash_full_screen";
    public static final String adType = "adType";
    public static final String priority = "priority";
    public static final String adName = "adName";
    public static final String canCache = "canCache";

    public static final String appDownloadFile = "appDownloadFile";

    public static final String renderSuccessWithLoadImage = "render_success_with_load_image";
    public static final String adsAdvType = "ads_adv_type";
    public static final String downloadUrl = "download_url";
    public static final String appDetailPage = "app_detail_page";
    /**
     * Field name and value differ; lookups go by the value "desc".
     */
    public static final String description = "desc";
    public static final String buttonText = "btnText";
    /**
     * Lower-case "btnurl" while buttonIconUrl uses "btnIconUrl"; the two spellings differ and
     * neither may be normalized without changing what is looked up.
     */
    public static final String buttonUrl = "btnurl";
    public static final String appIconUrl = "appIconUrl";
    public static final String appPackageName = "appPackageName";
    public static final String appName = "appName";
    public static final String brandName = "brandName";
    public static final String appSize = "appSize";
    public static final String downloadProgress = "download_progress";
    public static final String buttonIconUrl = "btnIconUrl";
    public static final String adLocalAppId = "adLocalAppId";
    public static final String adLocalPosId = "adLocalPosId";
    public static final String adDownload = "ad_download";
    public static final String appVersionCode = "appVersionCode";
    public static final String showOpenCd = "show_open_cd";
    public static final String skipBtnSize = "skip_btn_size";
    public static final String skipBtnPos = "skip_btn_pos";
    public static final String adTo = "ad_to";
    public static final String cmTo = "cm_to";
    public static final String policyId = "policy_id";
    public static final String adCacheStartTime = "adCacheStartTime";
    public static final String adSourceText = "ad_source_text";
    public static final String iconStyle = "icon_style";
    public static final String iconSize = "icon_size";
    public static final String iconPos = "icon_pos";
    public static final String outLockerStyle = "out_locker_style";
    public static final String isMute = "isMute";
    public static final String outDesktopStyle = "out_desktop_style";
    public static final String silentEffective = "silent_effective";
    public static final String silentIn = "silent_i";
    public static final String silentOut = "silent_o";
    public static final String outLockerRequestType ="out_locker_request_type";
    public static final String outDesktopRequestType ="out_desktop_request_type";
    public static final String actionType ="actionType";
    public static final String isRewardVideo ="isRewardVideo";
    public static final String isAppDetailPageAutoDownload ="isAppDetailPageAutoDownload";
    public static final String isOpenAppDetailPage ="isOpenAppDetailPage";
    public static final String deepLinkUrl ="deepLinkUrl";
    public static final String videoUrl ="videoUrl";
    public static final String videoDuration = "videoDuration";

    public static final String huayiAdSrc = "huayi_ad_src";
    public static final String huayiDspSpaceId = "huayi_dsp_space_id";
    public static final String huayiDspAppId = "huayi_dsp_app_id";

    public static final String title = "title";
    public static final String showHours = "show_hours";
    public static final String showDays = "show_days";
    public static final String showInterval = "show_interval";

    public static final String view = "view";
    public static final String activity = "activity";

    public static final String adSourceUrl = "adSourceUrl";
    public static final String adLogUrl = "adLogUrl";
    public static final String adSourceBitmap = "adSourceBitmap";

    /**
     * Generic names that may collide with keys of the same text used elsewhere, since only the
     * string value is compared.
     */
    interface ResourceKeys {
        String urlKey = "url";
        String md5Key = "md5";
        String fileKey = "file";
        String widthKey = "width";
        String heightKey = "height";
        String typeKey = "type";
    }
}
