/*
 * Holds one ad's data as a key-value bag: nearly every property lives in the shared extras map,
 * read back by typed getters that cast the stored value and supply a default when the key is
 * absent. Setters either go through putExtra, which drops null values, or write straight into the
 * map, which can store null. Only rendered and selfRender sit outside the map, so toJsonString,
 * parseFromJson and toAdInfoJson never see them. toJsonString and parseFromJson round-trip the
 * whole map under one wrapper key for ads marked cacheable, while toAdInfoJson builds a fixed
 * report of selected fields. Several display getters let a system property override the stored
 * value, and the splash show type is also mirrored in a static field on ReaperSplashManager that
 * getFullScreenType reads once and then clears.
 */
package com.norrinix;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.listener.AdCallBack;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A getter that casts throws ClassCastException if its key holds another type, so each key must
 * keep the type its setter writes; for example, getContentType needs an Integer under
 * "contentType".
 */
public class AdData implements AdInfoKeys {
    /**
     * Plain fields rather than extras entries, so they reset to their defaults on an instance
     * rebuilt by parseFromJson and never appear in toAdInfoJson.
     */
    public boolean rendered;
    public boolean selfRender = false;
    // 额外的广告数据
    public Map<String, Object> extras;

    /**
     * Stamps the cache start time on every new instance, including the one parseFromJson builds; a
     * later putAllExtras that carries "adCacheStartTime" overwrites this stamp.
     */
    public AdData() {
        extras = new HashMap<>();
        // 收集adCacheStartTime时间
        setAdCacheStartTime(System.currentTimeMillis());
    }

    /**
     * this() runs first so the map and the start stamp exist, then the given entries are copied
     * over them; a supplied "adCacheStartTime" replaces the fresh stamp.
     */
    public AdData(Map<String, Object> extras) {
        this();
        putAllExtras(extras);
    }

    /**
     * 扩展一对键值对到{@link #extras}，键为空或值为null时忽略
     * @param key 键
     * @param value 值
     */
    private void putExtra(String key, Object value) {
        // Because null values are dropped here, a setter that goes through putExtra cannot clear a
        // field: setTitle(null) leaves any earlier title in place, unlike setters that call
        // extras.put directly.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        extras.put(key, value);
    }

    /**
     * 扩展额外数据
     * @param key 键
     * @param value 值
     */
    public void setExtra(String key, Object value) {
        putExtra(key, value);
    }

    /**
     * 获取额外数据
     *
     * @param key 键
     * @return 值
     */
    public Object getExtra(String key) {
        // Returns null both when the key is absent and when a null was stored through a direct
        // put.
        return extras.get(key);
    }

    /**
     * 扩展一系列额外数据
     * @param extras 一系列额外数据
     */
    public void putAllExtras(Map<String, Object> extras) {
        if (extras == null) {
            return;
        }
        // HashMap.putAll copies references only, so mutable values such as lists are shared with
        // the caller's map; a null map is ignored.
        this.extras.putAll(extras);
    }

    /**
     * 获取广告请求策略
     * @return 广告请求策略
     */
    public AdRequestPolicy getAdRequestPolicy() {
        // Returns null when unset; setAdRequestPolicy writes with extras.put, so a stored null
        // also reads back as null.
        return (AdRequestPolicy) extras.get("AdRequestPolicy");
    }

    /**
     * 设置广告请求策略
     * @param adRequestPolicy 广告请求策略
     */
    public void setAdRequestPolicy(AdRequestPolicy adRequestPolicy) {
        extras.put("AdRequestPolicy", adRequestPolicy);
    }

    /**
     * 根据应用包名应用静默安装、静默唤醒配置
     * @param context 上下文
     */
    public void applyPackageStatus(Context context) {
        // Without a package name there is nothing to match against, and the silent flags keep
        // whatever values they already have.
        String pkgName = getAppPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }

        // Records are looked up by this ad's position id and adsense unique id; either may be null
        // if it was never set.
        List<AdDownloadInfo> adDownloadInfoList =
                AdDownloadInfoDao.query(getAdPosId(), getAdsenseUniId());
        if (adDownloadInfoList != null) {
            for (AdDownloadInfo downloadInfo : adDownloadInfoList) {
                // Only the first record whose pkgName matches is applied; the string "1" maps to
                // true and any other value, including null, maps to false. With no match, neither
                // flag is written.
                if (pkgName.equals(downloadInfo.pkgName)) {
                    setSilentI("1".equals(downloadInfo.silentInstall));
                    setSilentO("1".equals(downloadInfo.silentOpen));
                    break;
                }
            }
        }
    }

    /**
     * 返回{@link #toAdInfoJson()}的json串返回
     */
    @Override
    public String toString() {
        // Produces the same nested {"AdInfo": {...}} document as toAdInfoJson, not the full extras
        // map.
        return toAdInfoJson().toJSONString();
    }

    /**
     * 打开应用详情页后是否自动下载
     */
    public boolean isAppDetailPageAutoDownload() {
        Object obj = extras.get("isAppDetailPageAutoDownload");
        // Unset reads as false; a non-Boolean under the key would fail the cast.
        return obj != null && ((Boolean) obj).booleanValue();
    }

    /**
     * 设置打开应用详情页后是否自动下载
     */
    public void setAppDetailPageAutoDownload(boolean appDetailPageAutoDownload) {
        extras.put("isAppDetailPageAutoDownload", Boolean.valueOf(appDetailPageAutoDownload));
    }

    /**
     * 广告静默安装
     *
     * @return {@code true} 静默安装。
     */
    public boolean isSilentI() {
        Object obj = extras.get("silent_i");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    /**
     * 广告静默安装
     */
    public void setSilentI(boolean silent) {
        extras.put("silent_i", Boolean.valueOf(silent));
    }

    /**
     * 广告静默唤醒
     *
     * @return {@code true} 静默唤醒。
     */
    public boolean isSilentO() {
        Object obj = extras.get("silent_o");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    /**
     * 广告静默唤醒
     */
    public void setSilentO(boolean silent) {
        extras.put("silent_o", Boolean.valueOf(silent));
    }


    /**
     * 是否渲染完成。
     */
    public boolean isRendered() {
        return rendered;
    }

    /**
     * 是否渲染完成。
     */
    public void setRendered(boolean b) {
        rendered = b;
    }

    /**
     * 渲染完成是否加载图片成功。
     *
     * @return {@code true} 加载图片成功，未设置时为false。
     */
    public boolean isRenderSuccessWithLoadImage() {
        Object obj = extras.get("render_success_with_load_image");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    /**
     * 渲染完成是否加载图片成功。
     */
    public void setRenderSuccessWithLoadImage(boolean v) {
        // The boolean is boxed to Boolean before putExtra, so it is never null and is always
        // stored.
        putExtra("render_success_with_load_image", v);
    }

    /**
     * 是否自渲染。
     *
     * @return {@code true} 自渲染。
     */
    public boolean isSelfRender() {
        return selfRender;
    }

    /**
     * 设置是否自渲染。
     */
    public void setSelfRender(boolean b) {
        selfRender = b;
    }

    /**
     * 设置广告位配置。
     */
    public void setReaperAdSense(AdSense c) {
        extras.put("reaper_ad_sense", c);
    }

    /**
     * 获取广告位配置。
     */
    public AdSense getReaperAdSense() {
        Object c = extras.get("reaper_ad_sense");
        // The null check only keeps the explicit branch; casting a null Object already yields
        // null.
        return c == null ? null : (AdSense) c;
    }

    public AdCallBack getAdCallBack() {
        return (AdCallBack) extras.get("ad_callback");
    }


    public void setAdCallBack(AdCallBack adCallBack) {
        extras.put("ad_callback", adCallBack);
    }

    /**
     * Drops the entry under "activity" so this ad no longer refers to that object through extras.
     */
    public void removeActivity() {
        if (extras.containsKey("activity")) {
            extras.remove("activity");
        }
    }

    /**
     * Same as removeActivity, for the entry under "view".
     */
    public void removeView() {
        if (extras.containsKey("view")) {
            extras.remove("view");
        }
    }

    public Map<String, Object> getExtras() {
        // Returns the live map, not a copy: changes made by the caller show up in every getter and
        // in toJsonString.
        return extras;
    }

    public ReaperJSONObject toAdInfoJson() {
        // Each value comes from its typed getter, so defaults apply here too; for example, an
        // unset ContentType is written as 2 and ExpireTime as "0".
        ReaperJSONObject adInfo = new ReaperJSONObject();
        adInfo.put("Uuid", getUuid());
        adInfo.put("RequestId", getRequestId());
        adInfo.put("AdSource", getAdName());
        adInfo.put("AdPosId", getAdPosId());
        adInfo.put("AdStatus", getAdStatus());
        adInfo.put("Title", getTitle());
        adInfo.put("Desc", getDesc());
        adInfo.put("BtnText", getBtnText());
        adInfo.put("AdLocalAppId", getAdLocalAppId());
        adInfo.put("AdLocalPosId", getAdLocalPosId());
        adInfo.put("ContentType", getContentType());
        adInfo.put("ActionType", getActionType());
        adInfo.put("ExpireTime", getExpireTime());
        adInfo.put("SilentI", isSilentI());
        adInfo.put("SilentO", isSilentO());
        adInfo.put("CanCache", canCache());
        adInfo.put("Priority", getPriority());
        adInfo.put("ImgUrl", getImgUrl());
        adInfo.put("ImgSize", getImgSize());
        // ImgFile is null when no path is stored or when the file at that path no longer exists on
        // disk.
        adInfo.put("ImgFile", getImgFile());
        adInfo.put("ImgUrls", getImgUrls());
        adInfo.put("VideoUrl", getVideoUrl());
        adInfo.put("VideoDuration", getVideoDuration());
        adInfo.put("AdSourceLogoUrl", getAdSourceUrl());
        adInfo.put("AdSourceText", getAdSourceText());
        adInfo.put("BtnUrl", getBtnUrl());
        adInfo.put("BrandName", getBrandName());
        adInfo.put("AppIconUrl", getAppIconUrl());
        adInfo.put("AppName", getAppName());
        adInfo.put("AppPackageName", getAppPackageName());
        adInfo.put("AppVersionCode", getAppVersionCode());
        adInfo.put("AppSize", getAppSize());
        adInfo.put("NetworkType", getNetworkType());
        adInfo.put("IsDeepLink", isDeepLink());
        adInfo.put("DeepLinkUrl", getDeepLinkUrl());
        adInfo.put("OpenAppDetailPage", isOpenAppDetailPage());
        adInfo.put("AppDetailPageAutoDownload", isAppDetailPageAutoDownload());
        adInfo.put("ClickFrom", getClickFrom());
        adInfo.put("HasComponent", hasComponent());
        adInfo.put("ComponentName", getComponentName());
        adInfo.put("CmTo", getCmTo());
        adInfo.put("AdTo", getAdTo());
        adInfo.put("AdsAdvType", getAdsAdvType());
        adInfo.put("BasePrice", getBasePrice());
        adInfo.put("ShowDays", getShowDays());
        adInfo.put("ShowHours", getShowHours());
        adInfo.put("ShowInterval", getShowInterval());

        // The field set is wrapped under a single "AdInfo" key, so readers must unwrap one level.
        ReaperJSONObject jsonObject = new ReaperJSONObject();
        jsonObject.put("AdInfo", adInfo);
        return jsonObject;
    }

    public static String toJsonString(AdData adData) {
        // Only ads flagged with setCanCache(true) are serialized; every other ad yields null.
        if (!adData.canCache()) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The entire extras map, object values included, goes under "_CACHE_KEY_", the same
            // key parseFromJson reads back.
            jsonObject.put("_CACHE_KEY_", adData.getExtras());
            return jsonObject.toString();
        } catch (Exception e) {
            // Any serialization failure is printed and swallowed, so callers see null exactly as
            // for a non-cacheable ad.
            e.printStackTrace();
        }
        return null;
    }

    public static AdData parseFromJson(String jsonString) {
        try {
            // A missing "_CACHE_KEY_" entry gives a null map and thus a null result; a parse or
            // cast failure is caught and also returns null.
            JSONObject jsonObject = JsonUtil.parseObject(jsonString);
            Map<String, Object> map = (Map<String, Object>) jsonObject.get("_CACHE_KEY_");
            if (map != null) {
                // The new instance first stamps the current time, then the stored map overwrites
                // it with the cached "adCacheStartTime" if present, so cache age is measured from
                // the original stamp.
                AdData adData = new AdData();
                adData.putAllExtras(map);
                return adData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getUuid() {
        return (String) extras.get("uuid");
    }

    public String getRequestId() {
        return (String) extras.get("request_id");
    }

    public void setRequestId(String requestId) {
        extras.put("request_id", requestId);
    }

    public String getAdName() {
        return (String) extras.get("adName");
    }

    public void setAdName(String adName) {
        putExtra("adName", adName);
    }

    public String getAdPosId() {
        return (String) extras.get("adPosId");
    }

    public void setAdPosId(String adPosId) {
        putExtra("adPosId", adPosId);
    }

    public String getAdStatus() {
        return (String) extras.get("ad_status");
    }

    public void setAdStatus(String adStatus) {
        extras.put("ad_status", adStatus);
    }

    public String getTitle() {
        return (String) extras.get("title");
    }

    public void setTitle(String title) {
        putExtra("title", title);
    }

    public String getDesc() {
        return (String) extras.get("desc");
    }

    public void setDesc(String desc) {
        putExtra("desc", desc);
    }

    public String getBtnText() {
        return (String) extras.get("btnText");
    }

    public void setBtnText(String btnText) {
        putExtra("btnText", btnText);
    }

    public String getAdLocalAppId() {
        return (String) extras.get("adLocalAppId");
    }

    public void setAdLocalAppId(String adLocalAppId) {
        putExtra("adLocalAppId", adLocalAppId);
    }

    public String getAdLocalPosId() {
        return (String) extras.get("adLocalPosId");
    }

    public void setAdLocalPosId(String adLocalPosId) {
        putExtra("adLocalPosId", adLocalPosId);
    }

    public int getContentType() {
        Object o = extras.get("contentType");
        // An unset content type reads as 2.
        return o == null ? 2 : ((Integer) o).intValue();
    }

    public void setContentType(int contentType) {
        putExtra("contentType", Integer.valueOf(contentType));
    }

    public int getActionType() {
        Object o = extras.get("actionType");
        // An unset action type reads as 1, the same value as ACTION_TYPE_LANDING_PAGE.
        return o == null ? 1 : ((Integer) o).intValue();
    }

    public void setActionType(int actionType) {
        putExtra("actionType", Integer.valueOf(actionType));
    }

    public boolean canCache() {
        Object o = extras.get("canCache");
        // Unset counts as not cacheable, which makes toJsonString return null.
        return o != null && ((Boolean) o).booleanValue();
    }

    public void setCanCache(boolean b) {
        putExtra("canCache", Boolean.valueOf(b));
    }

    public String getPriority() {
        return (String) extras.get("priority");
    }

    public void setPriority(String priority) {
        extras.put("priority", priority);
    }

    public String getExpireTime() {
        Object o = extras.get("expire_time");
        // Uses toString, so a number or a string under the key both work; unset reads as "0".
        return o == null ? "0" : o.toString();
    }

    public void setExpireTime(String time) {
        extras.put("expire_time", time);
    }

    /**
     * Multiplies the stored expiry by 1000 to compare with a millisecond clock: with "100", now =
     * 100000 is not expired and 100001 is. The default "0" counts as expired for any positive now,
     * and a non-numeric value throws NumberFormatException.
     */
    public boolean isExpired(long now) {
        // ExpireTime 以秒为单位
        return now > Long.parseLong(getExpireTime()) * 1000;
    }

    public String getImgUrl() {
        return (String) extras.get("imgUrl");
    }

    public void setImgUrl(String imgUrl) {
        putExtra("imgUrl", imgUrl);
    }

    public String getImgSize() {
        return (String) extras.get("imgSize");
    }

    public void setImgSize(int width, int height) {
        // For width 720 and height 1280 this stores "720*1280" plus the two separate integers, so
        // getImgSize and getImgWidth/getImgHeight agree.
        String imgSize = width + "*" + height;
        setImgWidth(width);
        setImgHeight(height);

        putExtra("imgSize", imgSize);
    }

    public int getImgWidth() {
        // Unset width reads as 0 through getIntField.
        return getIntField("imgWidth");
    }

    public void setImgWidth(int width) {
        putExtra("imgWidth", Integer.valueOf(width));
    }

    public int getImgHeight() {
        return getIntField("imgHeight");
    }

    public void setImgHeight(int height) {
        putExtra("imgHeight", Integer.valueOf(height));
    }

    public File getImgFile() {
        String filePath = (String) extras.get("imgFile");
        if (filePath != null) {
            File file = new File(filePath);
            // Returns a File only if the stored path exists at call time, so a cached image
            // deleted from disk reads as null.
            if (file.exists()) return file;
        }
        return null;
    }

    public void setImgFile(String file) {
        putExtra("imgFile", file);
    }

    public List<String> getImgUrls() {
        // Raw cast; the element type is not checked until elements are read.
        return (List) extras.get("imgUrls");
    }

    public void setImgUrls(List<String> imgUrls) {
        putExtra("imgUrls", imgUrls);
    }

    public List<File> getImgFiles() {
        return (List) extras.get("imgFiles");
    }

    public void setImgFiles(List<File> imgFiles) {
        putExtra("imgFiles", imgFiles);
    }

    /**
     * 应用下载中的进度
     */
    public int getDownloadProgress() {
        Object o = extras.get("download_progress");
        // -1 means no progress was ever recorded, which keeps it apart from a real 0.
        return o == null ? -1 : ((Integer) o).intValue();
    }

    /**
     * 应用下载中的进度
     */
    public void setDownloadProgress(int downloadProgress) {
        putExtra("download_progress", Integer.valueOf(downloadProgress));
    }

    public void addImage(ImageItem img) {
        // The list is created lazily on the first image and stored by reference, so later calls
        // append to the same list already in extras.
        List<Map<String, Object>> imageList =
                (List<Map<String, Object>>) extras.get("imageList");

        if (imageList == null) {
            imageList = new ArrayList<Map<String, Object>>();

            putExtra("imageList", imageList);
        }

        // Each image is kept as a plain map from ImageItem.toMap, not as an ImageItem, so entries
        // read back from the map are maps.
        imageList.add(ImageItem.toMap(img));
    }

    public void attachImageFile(String url, File file) {
        // A null url cannot match any entry, so the call exits early.
        if (url == null) {
            return;
        }

        List<Map<String, Object>> imageList =
                (List<Map<String, Object>>) extras.get("imageList");

        // If no image was ever added there is nothing to attach to, and the file is discarded.
        if (imageList == null) {
            return;
        }

        for (Map<String, Object> imageMap : imageList) {
            // Only the first entry with an equal "url" gets the file; a null file leaves the entry
            // unchanged because putFile skips null.
            if (url.equals(imageMap.get("url"))) {
                ImageItem.attachFile(imageMap, file);

                break;
            }
        }
    }

    public String getVideoUrl() {
        return (String) extras.get("videoUrl");
    }

    public void setVideoUrl(String videoUrl) {
        putExtra("videoUrl", videoUrl);
    }

    public int getVideoDuration() {
        Object o = extras.get("videoDuration");
        // Unset duration reads as 0.
        return o == null ? 0 : ((Integer) o).intValue();
    }

    public void setVideoDuration(int duration) {
        putExtra("videoDuration", Integer.valueOf(duration));
    }

    public String getAdSourceUrl() {
        return (String) extras.get("adSourceUrl");
    }

    public void setAdSourceUrl(String adSourceUrl) {
        putExtra("adSourceUrl", adSourceUrl);
    }

    public String getAdSourceText() {
        return (String) extras.get("ad_source_text");
    }

    public void setAdSourceText(String adSourceText) {
        putExtra("ad_source_text", adSourceText);
    }

    public Bitmap getAdSourceBitmap() {
        return (Bitmap) extras.get("adSourceBitmap");
    }

    public void setAdSourceBitmap(Bitmap bitmap) {
        putExtra("adSourceBitmap", bitmap);
    }

    public String getBtnIconUrl() {
        return (String) extras.get("btnIconUrl");
    }

    public void setBtnIconUrl(String btnIconUrl) {
        putExtra("btnIconUrl", btnIconUrl);
    }

    public String getBtnUrl() {
        return (String) extras.get("btnurl");
    }

    public void setBtnUrl(String btnurl) {
        putExtra("btnurl", btnurl);
    }

    public String getBrandName() {
        return (String) extras.get("brandName");
    }

    public void setBrandName(String brandName) {
        putExtra("brandName", brandName);
    }

    public String getAppIconUrl() {
        return (String) extras.get("appIconUrl");
    }

    public void setAppIconUrl(String appIconUrl) {
        putExtra("appIconUrl", appIconUrl);

    }

    public String getAppName() {
        return (String) extras.get("appName");
    }

    public void setAppName(String appName) {
        putExtra("appName", appName);
    }

    public String getAppPackageName() {
        return (String) extras.get("appPackageName");
    }

    public void setAppPackageName(String appPackageName) {
        putExtra("appPackageName", appPackageName);
    }

    public int getAppVersionCode() {
        Object o = extras.get("appVersionCode");
        // Unset version code reads as 0.
        return o == null ? 0 : ((Integer) o).intValue();
    }

    public void setAppVersionCode(int appVersionCode) {
        putExtra("appVersionCode", Integer.valueOf(appVersionCode));
    }

    public long getAppSize() {
        // Accepts either Integer or Long under "appSize"; any other type, or an unset key, yields
        // 0.
        long length = 0;
        if (extras.containsKey("appSize")) {
            Object obj = extras.get("appSize");
            if (obj instanceof Integer) {
                length = (Integer) obj;
            } else if (obj instanceof Long) {
                length = (Long) obj;
            }
        }

        return length;
    }

    public void setAppSize(long size) {
        // The long is boxed to Long, which getAppSize reads through its Long branch.
        putExtra("appSize", size);
    }

    public int getNetworkType() {
        Object o = extras.get("network_type");
        // Unset network type reads as 1.
        return o == null ? 1 : ((Integer) o).intValue();
    }

    public void setNetworkType(int networkType) {
        extras.put("network_type", networkType);
    }

    public boolean isDeepLink() {
        Object obj = extras.get("isDeepLink");

        return obj != null && ((Boolean) obj).booleanValue();
    }

    public void setDeepLink(boolean deepLink) {
        putExtra("isDeepLink", Boolean.valueOf(deepLink));
    }

    public String getDeepLinkUrl() {
        return (String) extras.get("deepLinkUrl");
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        putExtra("deepLinkUrl", deepLinkUrl);
    }

    public boolean isOpenAppDetailPage() {
        Object obj = extras.get("isOpenAppDetailPage");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    public void setOpenAppDetailPage(boolean isOpenAppDetailPage) {
        // Written with extras.put; the boolean is autoboxed, so the stored value is never null.
        extras.put("isOpenAppDetailPage", isOpenAppDetailPage);
    }

    public String getAppDownloadFile() {
        Object obj = extras.get("appDownloadFile");
        // Returns null when unset; the null check only keeps the explicit branch.
        return obj == null ? null : (String) obj;
    }

    public void setAppDownloadFile(String file) {
        putExtra("appDownloadFile", file);
    }

    public void setMute(boolean isMute) {
        putExtra("isMute", Boolean.valueOf(isMute));
    }

    public boolean isMute() {
        Object obj = extras.get("isMute");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    public void setRewardVideo(boolean rewardVideo) {
        putExtra("isRewardVideo", Boolean.valueOf(rewardVideo));
    }

    public boolean isRewardVideo() {
        Object obj = extras.get("isRewardVideo");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    public String getClickFrom() {
        return (String) extras.get("click_from");
    }

    public void setClickFrom(String clickFrom) {
        extras.put("click_from", clickFrom);
    }

    public boolean hasComponent() {
        Object obj = extras.get("hasComponent");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    public void setHasComponent(boolean hasComponent) {
        extras.put("hasComponent", hasComponent);
    }

    public String getComponentName() {
        return (String) extras.get("ComponentName");
    }

    public void setComponentName(String componentName) {
        extras.put("ComponentName", componentName);
    }

    public boolean isComponentClicked() {
        Object obj = extras.get("isComponentClicked");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    public boolean isRenderComponent() {
        Object obj = extras.get("isRenderComponent");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    public String getFullScreenType() {
        // 调试属性优先
        String prop = Device.getSystemProperty("debug.reaper.splash.fullscreen", "");
        if (!TextUtils.isEmpty(prop) && !"null".equals(prop)) {
            return prop;
        }
        String fullScreenType = (String) extras.get("type_splash_full_screen");
        // With no per-ad value, falls back to the static show type last written by
        // setSplashShowType on any AdData instance.
        if (TextUtils.isEmpty(fullScreenType)) {
            fullScreenType = ReaperSplashManager.REAPER_SPLASH_SHOW_TYPE;
        }
        // The static value is cleared on every call, even when this ad had its own value: the
        // first call after setSplashShowType consumes it, and later calls on an ad without a
        // stored type return "".
        ReaperSplashManager.REAPER_SPLASH_SHOW_TYPE = "";

        return fullScreenType;
    }

    public void setSplashShowType(String splashShowType) {
        // Writes process-wide static state as well as this ad's map, so the most recent call on
        // any instance decides the static fallback.
        ReaperSplashManager.REAPER_SPLASH_SHOW_TYPE = splashShowType;
        extras.put("type_splash_full_screen", splashShowType);
    }

    public String getFloatIconStyle() {
        // A non-empty debug property overrides the style stored by setIconStyle.
        String prop = Device.getSystemProperty("debug.reaper.splash.float_icon_style", "");
        if (!TextUtils.isEmpty(prop)) {
            return prop;
        }
        return (String) extras.get("icon_style");
    }

    public String getFloatIconPos() {
        // A non-empty debug property overrides the position stored by setIconPos.
        String prop = Device.getSystemProperty("debug.reaper.splash.float_icon_pos", "");
        if (!TextUtils.isEmpty(prop)) {
            return prop;
        }
        return (String) extras.get("icon_pos");
    }

    public String getFloatIconSize() {
        // A non-empty debug property overrides the size stored by setIconSize.
        String prop = Device.getSystemProperty("debug.reaper.splash.float_icon_size", "");
        if (!TextUtils.isEmpty(prop)) {
            return prop;
        }

        return (String) extras.get("icon_size");
    }

    public void setPictureTextLayout(int pictureTextLayout) {
        putExtra("pictureTextLayout", Integer.valueOf(pictureTextLayout));
    }

    public int getPictureTextLayout() {
        Object obj = extras.get("pictureTextLayout");
        // -1 means no layout was set.
        return obj == null ? -1 : ((Integer) obj).intValue();
    }

    public String getCmTo() {
        return (String) extras.get("cm_to");
    }

    public void setCmTo(String cmTo) {
        extras.put("cm_to", cmTo);
    }

    public String getAdTo() {
        return (String) extras.get("ad_to");
    }

    public void setAdTo(String adTo) {
        extras.put("ad_to", adTo);
    }

    public String getAdsAdvType() {
        return (String) extras.get("ads_adv_type");
    }

    public void setAdsAdvType(String adsAdvType) {
        extras.put("ads_adv_type", adsAdvType);
    }

    public String getPpto() {
        return (String) extras.get("ppto");
    }

    public void setPpto(String ppto) {
        extras.put("ppto", ppto);
    }

    public int getShowDays() {
        return getIntField("show_days");
    }

    public void setShowDays(int showDays) {
        putExtra("show_days", Integer.valueOf(showDays));
    }

    public int getShowHours() {
        return getIntField("show_hours");
    }

    public void setShowHours(int showHours) {
        putExtra("show_hours", Integer.valueOf(showHours));
    }

    public int getShowInterval() {
        return getIntField("show_interval");
    }

    public void setShowInterval(int showInerval) {
        putExtra("show_interval", Integer.valueOf(showInerval));
    }

    /**
     * Shared integer reader with 0 as the default; the key must hold an Integer or the cast fails.
     */
    public int getIntField(String key) {
        Object o = extras.get(key);
        return o == null ? 0 : ((Integer) o).intValue();
    }

    public boolean hasDisplayLimit() {
        // Any one positive value is enough: show_days 0, show_hours 0 and show_interval 30 gives
        // true, and all zero or unset gives false.
        return getShowHours() > 0 || getShowDays() > 0 || getShowInterval() > 0;
    }

    public String getDownloadUrl() {
        return (String) extras.get("download_url");
    }

    public void setDownloadUrl(String downloadUrl) {
        putExtra("download_url", downloadUrl);
    }

    public void setBiddingPrice(int biddingPrice) {
        // Written with extras.put; the int is autoboxed, so the stored value is never null.
        extras.put("bidding_price", biddingPrice);
    }

    public int getBiddingPrice() {
        Object o = extras.get("bidding_price");
        // Unset bidding price reads as 0.
        return o == null ? 0 : ((Integer) o).intValue();
    }

    /**
     * 是否为竞价类广告
     */
    public boolean isBiddingType() {
        Object o = extras.get("is_bidding_type");
        return o != null && ((Boolean) o).booleanValue();
    }

    /**
     * 设置是否为竞价类广告
     */
    public void setBiddingType(boolean biddingType) {
        extras.put("is_bidding_type", biddingType);
    }

    public int getBasePrice() {
        Object o = extras.get("base_price");
        // Unset base price reads as 0.
        return o == null ? 0 : ((Integer) o).intValue();
    }

    public void setPolAdsReq(String polAdsReq) {
        extras.put("pol_ads_req", polAdsReq);
    }

    public String getPolAdsReq() {
        return (String) extras.get("pol_ads_req");
    }

    public void setBasePrice(int basePrice) {
        extras.put("base_price", basePrice);
    }

    public void incrementRetryTimes() {
        // Reads the current count (0 when unset) and stores count + 1, so three calls leave
        // "retry_times" at 3.
        extras.put("retry_times", getRetryTimes() + 1);
    }

    public boolean hasRetried() {
        // True after the first incrementRetryTimes call.
        return getRetryTimes() > 0;
    }

    public boolean canRetry() {
        // Allows retries while fewer than three have been recorded: counts 0, 1 and 2 return true,
        // and 3 or more returns false.
        return getRetryTimes() < 3;
    }

    private int getRetryTimes() {
        Object o = extras.get("retry_times");
        return o == null ? 0 : ((Integer) o).intValue();
    }

    public int getDownX() {
        // -999 stands for no recorded coordinate; the stored value is unboxed as an Integer. The
        // same holds for getDownY, getUpX and getUpY.
        int x = -999;
        Object obj = extras.get("downX");
        if (obj != null) {
            x = (int) obj;
        }
        return x;
    }

    public int getDownY() {
        int y = -999;
        Object obj = extras.get("downY");
        if (obj != null) {
            y = (int) obj;
        }
        return y;
    }

    public int getUpX() {
        int x = -999;
        Object obj = extras.get("upX");
        if (obj != null) {
            x = (int) obj;
        }
        return x;
    }

    public int getUpY() {
        int y = -999;
        Object obj = extras.get("upY");
        if (obj != null) {
            y = (int) obj;
        }
        return y;
    }

    public boolean isSilentEffective() {
        Object obj = extras.get("silent_effective");
        return obj != null && ((Boolean) obj).booleanValue();
    }

    public void markSilentEffective() {
        // One-way marker: nothing in this class clears it again.
        extras.put("silent_effective", true);
    }

    /**
     * 缓存广告的跟踪链接。
     */
    public String getAdLogUrl() {
        return (String) extras.get("adLogUrl");
    }

    public void setAdLogUrl(String logUrl) {
        putExtra("adLogUrl", logUrl);
    }

    public int getCsjSiInterval() {
        Object o = extras.get("csj_si_interval");
        // Unset interval reads as 0.
        return o == null ? 0 : (((Integer) o)).intValue();
    }

    public void setCsjSiInterval(int interval) {
        extras.put("csj_si_interval", interval);
    }

    public String getPolicyId() {
        return (String) extras.get("policy_id");
    }

    public void setPolicyId(String policyId) {
        extras.put("policy_id", policyId);
    }

    public String getAdType() {
        return (String) extras.get("adType");
    }

    public void setAdType(String adType) {
        putExtra("adType", adType);
    }

    public void setOutDesktopStyle(String type) {
        extras.put("out_desktop_style", type);
    }

    public String getOutDesktopStyle() {
        return (String) extras.get("out_desktop_style");
    }

    public void setOutDesktopRequestType(String type) {
        extras.put("out_desktop_request_type", type);
    }

    public String getOutDesktopRequestType() {
        return (String) extras.get("out_desktop_request_type");
    }

    public void setAdsenseUniId(String adsenseUniId) {
        putExtra("adsense_uni_id", adsenseUniId);
    }

    public String getAdsenseUniId() {
        return (String) extras.get("adsense_uni_id");
    }

    public void setOutLockerStyle(String type) {
        extras.put("out_locker_style", type);
    }

    public String getOutLockerStyle() {
        return (String) extras.get("out_locker_style");
    }

    public void setOutLockerRequestType(String type) {
        extras.put("out_locker_request_type", type);
    }

    public String getOutLockerRequestType() {
        return (String) extras.get("out_locker_request_type");
    }

    public void setOst(String type) {
        extras.put("ost", type);
    }

    /**
     * 获取展现类型
     */
    public String getShowType() {
        // A non-empty debug property overrides the show type stored by setOst.
        String prop = Device.getSystemProperty("debug.reaper.splash.show_type", "");
        if (!TextUtils.isEmpty(prop)) {
            return prop;
        }
        return (String) extras.get("ost");
    }

    public void setShowOpenCd(String cd) {
        extras.put("show_open_cd", cd);
    }

    public String getShowOpenCd() {
        // A non-empty debug property overrides the value stored by setShowOpenCd, and
        // isSplashVisibleType reads this result too.
        String prop = Device.getSystemProperty("debug.reaper.skip_show_count", "");
        if (!TextUtils.isEmpty(prop)) {
            return prop;
        }
        return (String) extras.get("show_open_cd");
    }

    public void setSkipBtnPos(String btnPos) {
        extras.put("skip_btn_pos", btnPos);
    }

    public String getSkipBtnPos() {
        String prop = Device.getSystemProperty("debug.reaper.skip.pos", "");
        if (!TextUtils.isEmpty(prop)) {
            return prop;
        }
        return (String) extras.get("skip_btn_pos");
    }

    public void setSkipBtnSize(String size) {
        extras.put("skip_btn_size", size);
    }

    public String getSkipBtnSize() {
        String prop = Device.getSystemProperty("debug.reaper.skip.size", "");
        if (!TextUtils.isEmpty(prop)) {
            return prop;
        }
        return (String) extras.get("skip_btn_size");
    }

    public void setIconPos(String pos) {
        extras.put("icon_pos", pos);
    }

    public void setIconSize(String size) {
        extras.put("icon_size", size);
    }

    public void setIconStyle(String style) {
        extras.put("icon_style", style);
    }

    public boolean isSplashVisibleType() {
        String showOpenCd = getShowOpenCd();
        // Returns false only when the value is exactly "2"; "1", any other string and null all
        // return true.
        return "1".equals(showOpenCd) || !"2".equals(showOpenCd);
    }

    public void deleteAppDownloadFile() {
        // Nothing happens when no download path is stored or the file is already gone; the outcome
        // of a delete is only logged.
        String downloadFile = getAppDownloadFile();
        if (TextUtils.isEmpty(downloadFile)) {
            return;
        }
        File file = new File(downloadFile);
        if (file.exists()) {
            if (file.delete()) {
                ReaperLog.logDebug("delete app download file success. uuid:" + getUuid() + " path:" + downloadFile);
            } else {
                ReaperLog.logDebug("delete app download file failed. uuid:" + getUuid() + " path:" + downloadFile);
            }
        }
    }

    public void setSmallImgUrl(String imgUrl) {
        putExtra("smallImgUrl", imgUrl);
    }

    public String getSmallImgUrl() {
        return (String) extras.get("smallImgUrl");
    }

    public void setSmallImgFile(String imgFile) {
        putExtra("smallImgFile", imgFile);
    }

    public File getSmallImgFile() {
        String filePath = (String) extras.get("smallImgFile");
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) return file;
        }
        return null;
    }

    public boolean isAvail() {
        Object obj = extras.get("isAvail");
        // Unlike the other flags, an unset value reads as true, so an ad counts as available until
        // setAvail(false) is called.
        return obj == null || (Boolean) obj;
    }

    public void setAvail(boolean b) {
        putExtra("isAvail", b);
    }

    public String getAdDownload() {
        return (String) extras.get("ad_download");
    }

    public void setAdDownload(String downloadType) {
        extras.put("ad_download", downloadType);
    }

    public void ensureUuid() {
        // Keeps an existing id, so repeated calls never replace it; once set, the uuid travels in
        // the cached map and in toAdInfoJson.
        if (!extras.containsKey("uuid")) {
            putExtra("uuid", UuidGenerator.generate());
        }
    }

    /**
     * 广告缓存的时间
     */
    public long getAdCacheStartTime() {
        Object time = extras.get("adCacheStartTime");
        if (time == null) {
            return 0;
        } else {
            // The value must be a Long; setAdCacheStartTime and the constructor store a boxed
            // long, and any other numeric type would fail the unboxing cast.
            return (long) time;
        }
    }

    /**
     * 设置广告缓存时间
     */
    public void setAdCacheStartTime(long time) {
        putExtra("adCacheStartTime", time);
    }

    public long getAdCacheElapsed() {
        // Milliseconds since the cache stamp; if the stamp is unset, the start reads as 0 and the
        // result equals the current epoch time in milliseconds.
        return System.currentTimeMillis() - getAdCacheStartTime();
    }

    /**
     * Builder-style holder for one image that is turned into a map before it is stored;
     * TYPE_NORMAL, TYPE_GIF and TYPE_VIDEO are the values for type.
     */
    public static class ImageItem {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_GIF = 1;
        public static final int TYPE_VIDEO = 2;


        /**
         * Fields are public and unchecked, so url may be null; addImage still stores the map, but
         * attachImageFile can never match it.
         */
        public String url;
        public String md5;
        public File file;
        public int width = 0;
        public int height = 0;
        public int type = TYPE_NORMAL;

        public ImageItem(String url) {
            this.url = url;
        }

        public ImageItem(String url, int type) {
            this.url = url;
            this.type = type;
        }

        public ImageItem(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Leaves out null strings and files and zero dimensions, so a reader must treat missing
         * "width" or "height" as 0.
         */
        public static Map<String, Object> buildMap(ImageItem img) {
            Map<String, Object> map = new HashMap<String, Object>();

            if (img.url != null) {
                map.put("url", img.url);
            }

            if (img.md5 != null) {
                map.put("md5", img.md5);
            }

            if (img.file != null) {
                map.put("file", img.file);
            }

            if (img.width != 0) {
                map.put("width", img.width);
            }

            if (img.height != 0) {
                map.put("height", img.height);
            }

            // Type is always written, with TYPE_NORMAL as its default.
            map.put("type", img.type);

            return map;
        }

        /**
         * Delegates to buildMap; addImage stores the map it returns.
         */
        public static Map toMap(ImageItem img) {
            return buildMap(img);
        }

        public static void putFile(Map<String, Object> map, File file) {
            // Null files are skipped, so a map never gains a "file" key holding null.
            if (file != null) {
                map.put("file", file);
            }
        }

        public static void attachFile(Map map, File file) {
            // Delegates to putFile, so a null file leaves the map as it was.
            putFile(map, file);
        }
    }

    /** The third of the content types (1 text, 2 picture, 3 picture with text, 4 video, 5 pictures). */
    public static final int CONTENT_TYPE_THIRD = 3;
    /** A click opens a landing page (2: downloads an app). */
    public static final int ACTION_TYPE_LANDING_PAGE = 1;

    /** Seconds before the ad may be skipped. */
    public void setUnlockLimitTime(int seconds) {
        // The int is boxed to Integer before putExtra, so it is always stored.
        putExtra("unlock_limit_time", seconds);
    }

    public com.norrinix.wrapper.NativeAppInfo getAppInfo() {
        // Returns null when no app info was stored.
        return (com.norrinix.wrapper.NativeAppInfo) extras.get("app_info");
    }

    public void setAppInfo(com.norrinix.wrapper.NativeAppInfo appInfo) {
        putExtra("app_info", appInfo);
    }

    public int getJumpType() {
        // Unset jump type reads as 0 through getIntField.
        return getIntField("jump_type");
    }
}
