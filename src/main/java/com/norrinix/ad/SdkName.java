/*
 * Maps ad source name strings to fixed per-source attributes: a two-digit source id, a display
 * name, and two capability flags, one for advertiser-set ADN and one for the cache interface. Each
 * AdSource constant registers itself in the shared sourceMap under its name as it is constructed.
 * AdSource.getAdSource looks names up there and falls back to UNKNOWN. Each of the four static
 * lookups resolves the name this way, logs the matched constant, and returns one field from it.
 */
package com.norrinix.ad;

import com.norrinix.ReaperLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告SDK名称
 */
public class SdkName {

    public static final String TAG = "SdkName";

    /**
     * 华屹API广告SDK
     */
    public static final String HUAYI = "huayi";
    /**
     * 聚效广告SDK
     */
    public static final String JX = "jx";
    /**
     * 靶心广告SDK
     */
    public static final String BAXIN = "baxin";
    /**
     * 新靶心广告SDK
     */
    public static final String BAXIN_NEW = "baxinnew";
    /**
     * 穿山甲广告SDK
     */
    public static final String CHUANSHANJIA = "chuanshanjia";
    /**
     * 广点通广告SDK
     */
    public static final String GUANGDIANTONG = "guangdiantong";
    /**
     * 百度广告SDK
     */
    public static final String BAIDU_SDK = "baidu_sdk";
    /**
     * 快手广告SDK
     */
    public static final String KUAISHOU = "kuaishou";
    /**
     * 爱奇艺广告SDK
     */
    public static final String IQY_AD_SDK = "iqy_ad_sdk";
    /**
     * 阿里云码广告SDK
     */
    public static final String ALICLOUDCODE = "alicloudcode";
    /**
     * 京东广告SDK
     */
    public static final String JD = "jd";

    /**
     * 广告来源
     */
    public static final Map<String, AdSource> sourceMap = new HashMap<>();

    /**
     * 获取广告来源 Map
     *
     * @return 广告来源Map
     */
    public static Map getSourceMap() {
        // Returned as a raw Map, so callers must cast values to AdSource. The map is filled only
        // while AdSource's constants are constructed, so it is empty if read before the AdSource
        // class has been used.
        return sourceMap;
    }

    /**
     * 获取广告来源名
     *
     * @param sdkName 广告来源name
     * @return 广告来源名
     */
    public static String getSourceName(String sdkName) {
        // getAdSource never returns null, so an unknown or null name logs and returns the UNKNOWN
        // entry's display name instead of failing on toString.
        AdSource adSource = AdSource.getAdSource(sdkName);
        ReaperLog.logDebugWithTag(TAG, "getSourceName sdkName: " + sdkName + ", " + adSource.toString());
        return adSource.mSourceName;
    }

    /**
     * 是否支持广告缓存的接口
     *
     * @param sdkName 广告来源name
     * @return true 支持缓存接口 false 不支持缓存接口
     */
    public static boolean isSupportCache(String sdkName) {
        AdSource adSource = AdSource.getAdSource(sdkName);
        ReaperLog.logDebugWithTag(TAG, "isSupportCache sdkName: " + sdkName + ", " + adSource.toString());
        // Example: "baxin" resolves to BA_XIN, whose cache flag is true, while "jx" resolves to
        // AKAD and gives false.
        return adSource.mIsSupportCache;
    }

    /**
     * 是否支持广告主设置ADN的接口
     *
     * @param sdkName 广告来源name
     * @return true 支持广告主设置ADN接口 false 不支持广告主设置ADN接口
     */
    public static boolean isSupportAdn(String sdkName) {
        AdSource adSource = AdSource.getAdSource(sdkName);
        ReaperLog.logDebugWithTag(TAG, "isSupportSetAdn sdkName: " + sdkName + ", " + adSource.toString());
        // Example: "jx" resolves to AKAD, whose ADN flag is true, while an unregistered name gives
        // UNKNOWN's false.
        return adSource.mIsSupportAdn;
    }

    /**
     * 获取广告来源id
     *
     * @param sdkName 广告来源name
     * @return 广告来源id
     */
    public static String getSourceId(String sdkName) {
        AdSource adSource = AdSource.getAdSource(sdkName);
        ReaperLog.logDebugWithTag(TAG, "getSourceId sdkName: " + sdkName + ", " + adSource.toString());
        // Ids do not follow declaration order: KS_SDK is "18" while later constants use "07" to
        // "09". Unknown names give "99".
        return adSource.mSourceId;
    }

    /**
     * 广告来源枚举
     */
    public enum AdSource {
        /**
         * Arguments are name key, source id, display name, ADN flag, then cache flag. So
         * QIKU_HUA_YI supports caching but not ADN, and AKAD is the reverse.
         */
        QIKU_HUA_YI(HUAYI, "01", "华屹API", false, true),
        AKAD(JX, "02", "聚效SDK", true, false),
        BA_XIN(BAXIN, "03", "靶心API", true, true),
        TT_SDK(CHUANSHANJIA, "04", "穿山甲SDK", true, false),
        GDT_SDK(GUANGDIANTONG, "05", "广点通SDK", true, false),
        BAIDU_SDK(SdkName.BAIDU_SDK, "06", "百度SDK", true, false),
        KS_SDK(SdkName.KUAISHOU, "18", "快手SDK", true, false),
        IQY_SDK(IQY_AD_SDK, "19", "爱奇艺SDK", false, false),
        A_LI_CLOUD_CODE_SDK(ALICLOUDCODE, "07", "阿里云码SDK", true, false),
        JINGDONG_SDK(JD, "08", "京东SDK", false, false),
        BAXIN_NEW(SdkName.BAXIN_NEW, "09", "新靶心", false, false),
        /**
         * Registered under "unknown", so looking up that string returns the same constant as any
         * unregistered name.
         */
        UNKNOWN("unknown", "99", "未知广告源", false, false);

        public String mName;
        public String mSourceId;
        public String mSourceName;
        // 是否支持广告主设置ADN
        public boolean mIsSupportAdn;
        // 是否支持广告缓存的接口
        public boolean mIsSupportCache;

        AdSource(String name, String sourceId, String sourceName, boolean isSupportAdn, boolean isSupportCache) {
            mName = name;
            mSourceId = sourceId;
            mSourceName = sourceName;
            mIsSupportAdn = isSupportAdn;
            mIsSupportCache = isSupportCache;
            // Registration keys the map by mName, so two constants sharing a name would leave only
            // the later one. Calling getSourceMap initializes the outer class first, so sourceMap
            // already exists when each constant registers.
            getSourceMap().put(mName, this);
        }

        public static AdSource getAdSource(String sdkName) {
            // The cast is needed because getSourceMap returns a raw Map. HashMap accepts a null
            // key, so a null sdkName also ends at UNKNOWN.
            AdSource adSource = (AdSource) getSourceMap().get(sdkName);
            if (adSource == null) {
                return UNKNOWN;
            }
            return adSource;
        }

        @Override
        public String toString() {
            return "AdSource{" +
                    "mName='" + mName + '\'' +
                    ", mSourceId='" + mSourceId + '\'' +
                    ", mSourceName='" + mSourceName + '\'' +
                    ", mIsSupportAdn=" + mIsSupportAdn +
                    ", mIsSupportCache=" + mIsSupportCache +
                    '}';
        }
    }
}
