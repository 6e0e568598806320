/*
 * Holds string constants used as keys when ad event data is written into maps and JSON objects, as
 * OutBrandTitleReport does with outBrT. Keys are matched by exact text, so each constant's value,
 * not its field name, decides which entry it fills. Values mix snake_case and camelCase, and
 * several fields share one value: actType, actTypeB and actTypeC are all act_type, useTime and
 * useDuration are both use_time, and reason and reason0 are both reason. If two such fields are
 * written into the same map, only the last value remains.
 */
package com.norrinix;

public class AdKeys {
    public static final String ost = "ost";

    public static final String adType = "ad_type";

    public static final String posId = "pos_id";

    public static final String requestId = "request_id";

    public static final String fillAdNum = "fill_ad_num";

    public static final String adNum = "ad_num";

    public static final String requestNum = "request_num";

    public static final String adAppId = "ad_appid";

    public static final String adPosId = "ad_posid";

    public static final String adRequestId = "ad_request_id";

    public static final String adUuid = "ad_uuid";

    public static final String adPolicyId = "ad_policy_id";

    public static final String adSource = "ad_source";

    public static final String adsenseAppId = "adsense_appid";

    public static final String adsensePosId = "adsense_posid";

    public static final String adSourceName = "ad_source_name";

    /**
     * The value is camelCase, the same as the field name, unlike the snake_case values around it,
     * so a reader looking for a snake_case spelling will not find this entry.
     */
    public static final String adsAdvType = "adsAdvType";

    public static final String adFlag = "ad_flag";

    public static final String ppto = "ppto";

    public static final String times = "times";

    public static final String actType = "act_type";

    public static final String appPkg = "app_pkg";

    public static final String adActionType = "ad_action_type";

    public static final String clickPos = "click_pos";

    public static final String adChoicesUrl = "ad_choices_url";

    public static final String adChoicesText = "ad_choices_text";

    public static final String requestDuration = "request_duration";

    /**
     * The value package_name is a different key from packageName further down, whose value is the
     * camelCase packageName, so the two fill separate entries.
     */
    public static final String packageNameAlt = "package_name";

    /**
     * The value versionCode is a separate key from appVersionCode, whose value is
     * app_version_code, so both can appear in one map.
     */
    public static final String versionCode = "versionCode";

    public static final String clickView = "click_view";

    public static final String msg = "msg";

    public static final String code = "code";

    public static final String adContentType = "ad_content_type";

    public static final String expectNum = "expect_num";

    public static final String adStatus = "ad_status";

    public static final String pvFlag = "pv_flag";

    public static final String priority = "priority";

    public static final String wei = "wei";

    public static final String adSilentIn = "ad_silent_i";

    public static final String adSilentOut = "ad_silent_o";

    public static final String countInsert = "count_insert";

    public static final String countScreenOn = "count_screen_on";

    public static final String adTo = "ad_to";

    public static final String cmTo = "cm_to";

    public static final String creationDuration = "creation_duration";

    public static final String eventName = "event_name";

    /**
     * downAppName and downloadAppName hold different strings (downAppName and download_app_name),
     * so they never collide.
     */
    public static final String downAppName = "downAppName";

    public static final String brandName = "brandName";

    public static final String downloadAppName = "download_app_name";

    public static final String downloadAppPkg = "download_app_pkg";

    public static final String outClsName = "out_cls_name";

    /**
     * The singular imgurl has no underscore, while imgUrls below uses img_urls, so the two keys
     * are distinct.
     */
    public static final String imgUrl = "imgurl";

    public static final String bannerConfSpecialEffects = "banner_conf_special_effects";

    public static final String icon = "icon";

    public static final String bannerConfBtnSize = "banner_conf_btn_size";

    public static final String interstitialConfCdTime = "interstitial_conf_cd_time";

    public static final String interstitialConfClickArea = "interstitial_conf_click_area";

    public static final String openBtnConfOpen = "open_btn_conf_open";

    public static final String openBtnConfClick = "open_btn_conf_click";

    public static final String openBtnConfStyle = "open_btn_conf_style";

    public static final String openBtnConfSize = "open_btn_conf_size";

    public static final String buttonType = "button_type";

    /**
     * buttonText and buttonUrl drop the underscore (btntext, btnurl), while buttonType keeps it as
     * button_type.
     */
    public static final String buttonText = "btntext";

    public static final String buttonUrl = "btnurl";

    public static final String outPT = "out_p_t";

    public static final String outStyle = "out_sty";

    public static final String outStWay = "out_st_way";

    public static final String outPV = "out_p_v";

    public static final String outPDesc = "out_p_desc";

    public static final String outPRel = "out_p_rel";

    public static final String outPer = "out_per";

    /**
     * It has the same value as useDuration, so either field addresses the one use_time entry.
     */
    public static final String useTime = "use_time";

    /**
     * interstitialConfCd (interstitial_conf_cd) and interstitialConfCdTime
     * (interstitial_conf_cd_time) are different keys despite the shared prefix.
     */
    public static final String interstitialConfCd = "interstitial_conf_cd";

    public static final String outShowDur = "out_show_dur";

    public static final String outShowType = "out_show_type";

    public static final String outGapTime = "out_gap_time";

    public static final String silentEffective = "silent_effective";

    public static final String isGua = "is_gua";

    /**
     * OutBrandTitleReport reads this key and stores its brandType under it in both its map and its
     * JSON form.
     */
    public static final String outBrT = "out_br_t";
    
    public static final String failedType = "failed_type";
    
    public static final String failedCode = "failed_code";

    public static final String imgUrls = "img_urls";

    public static final String desc = "desc";

    public static final String title = "title";

    public static final String appVersionName = "app_version_name";

    public static final String appVersionCode = "app_version_code";

    public static final String sdkVersion = "sdk_version";

    public static final String appSet = "app_set";

    public static final String basePrice = "base_price";

    public static final String biddingPrice = "bidding_price";

    public static final String result = "result";

    public static final String hasExpired = "has_expired";

    public static final String countTime = "count_time";

    /**
     * reason0 repeats this value, so both constants name one entry.
     */
    public static final String reason = "reason";

    public static final String isBiddingType = "is_bidding_type";

    /**
     * It is identical in value to actType and actTypeC, so the three are interchangeable as keys.
     */
    public static final String actTypeB = "act_type";

    public static final String actTypeC = "act_type";

    public static final String clickFrom = "clickFrom";

    public static final String clickNetworkType = "clickNetworkType";

    public static final String downloadUrl = "download_url";

    public static final String iconSize = "icon_size";

    public static final String iconPos = "icon_pos";

    public static final String iconStyle = "icon_style";

    public static final String csjSiInterval = "csj_si_interval";

    public static final String isMute = "is_mute";

    public static final String dislikeMessage = "dislike_message";

    public static final String expireTime = "expire_time";

    public static final String isDeepLink = "isDeepLink";

    public static final String deepLinkUrl = "deepLinkUrl";

    public static final String isOpenAppDetailPage = "isOpenAppDetailPage";

    public static final String isAppDetailPageAutoDownload = "isAppDetailPageAutoDownload";

    public static final String serverConditionAllow = "server_condition_allow";

    public static final String packageName = "packageName";

    public static final String packageSize = "packageSize";

    public static final String skipPos = "skip_pos";

    public static final String skipBtnSize = "skip_btn_size";

    public static final String skipMatType = "skip_mat_type";

    public static final String skipShowCountDown = "skip_show_count_down";

    public static final String interactTemplateStyle = "interact_template_style";

    public static final String interactTemplateClosePos = "interact_template_close_pos";

    public static final String rewardVideoTemplateCdTime = "reward_video_template_cdtime";

    public static final String rewardVideoTemplateBtnSize = "reward_video_template_btn_size";

    public static final String reservedFirst = "reserved1";

    public static final String reservedSecond = "reserved2";

    /**
     * It duplicates useTime's value, so writing both keeps only the later one.
     */
    public static final String useDuration = "use_time";

    public static final String lockerStyle = "locker_style";

    public static final String desktopStyle = "desktop_style";

    public static final String lockerRequestStyle = "locker_request_style";

    public static final String desktopRequestStyle = "desktop_request_style";

    public static final String reason0 = "reason";

    public static final String componentName = "componentName";

    public static final String hasComponent = "hasComponent";

    public static final String count = "count";

    public static final String splashFullScreenType = "splash_full_screen_type";

    public static final String renderSuccessWithLoadImage = "render_success_with_load_image";

    public static final String polAdsReq = "pol_ads_req";

    public static final String requestPolicyId = "request_policy_id";

    /**
     * AppConfig2.request writes its time argument under the literal key time, which is the same
     * text as this constant.
     */
    public static final String time = "time";


}
