/*
 * Builds encrypted ad requests for one HTTP ad server, turns its decrypted JSON replies into
 * AdData objects, and later resolves click links and sends tracking pings for those ads.
 * initialize must run first: it sets the test-host flag and caches the app's package info and user
 * agent, which every request and ping reads. HuaYiRequestTask drives loading through the static
 * bridges, calling buildRequestUrl and encodeRequestBody and then parseResponse. parseAdInfo
 * stores URLs and tracking lists in each AdData's extras under the *_KEY constants. handleClick,
 * handleClickAsync and onAdEvent later read those extras back, fill in placeholders and fire the
 * HTTP calls.
 */
package com.norrinix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.norrinix.common.Device;
import com.norrinix.common.SplashAdSize;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.SplashNormalPolicy;
import com.norrinix.reaper.BumpVersion;
import com.norrinix.thirdparty.fastjson.JSONArray;
import com.norrinix.thirdparty.fastjson.JSONObject;
import com.norrinix.wrapper.AdOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Adapter that runs in non-SDK mode without preloading: every ad request and every event goes out
 * as a direct HTTP call made by this class.
 */
public class HuaYiAdapter extends BaseAdapter {

    public static final String SDK_VERSION = "1.39";
    public static final String LOG_TAG = "QKHuaYiSDKWrapper_" + SDK_VERSION;
    /**
     * One shared client, taken from AdOkHttpClient in the constructor, carries the ad request, the
     * tracking pings and the second click-link request.
     */
    public HttpClient mHttpClient;

    public static final String API_PATH = "api";
    public static final String SCHEME_HTTP = "http";
    public static final String PULL_ADS_PATH = "sdkPullAds.do";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String VERSION_KEY = "ver";
    public static final String VERSION_VALUE = "1";
    public static final String APP_ID_KEY = "appId";
    public static final String SDK_TYPE = "reaper";
    public static final String SDK_VERSION_CODE = "47";
    /**
     * The two hosts are mutable statics, and buildRequestUrl picks one on each call from
     * useTestHost, so changing either value affects every later request.
     */
    public static String prodHost = "api.adserver.example";
    public static String testHost = "test.api.adserver.example";

    /**
     * Values sent as adspace_type; getAdspaceType maps the request's slot-type string onto them
     * and yields -1 when none matches.
     */
    public static final int ADSPACE_TYPE_BANNER = 1;
    public static final int ADSPACE_TYPE_OPENAPP = 2;
    public static final int ADSPACE_TYPE_INSERT = 3;
    public static final int ADSPACE_TYPE_ORIGINAL = 4;

    /**
     * Returned by getCarrierId and sent as carrier_id; the raw operator string is sent next to it
     * as real_carrier_id.
     */
    public static final int CARRIER_ID_CMCC = 70120;
    public static final int CARRIER_ID_CTCC = 70121;
    public static final int CARRIER_ID_CUCC = 70123;

    public static final int ACTION_TYPE_DEFAULT = 1;
    public static final int ACTION_TYPE_DOWNLOAD = 2;
    public static final int ACTION_TYPE_OTHER = 3;
    public static final int IMPRESSION_NUM = 1;
    public static final String PLATFORM_ADMASTER = "ADMASTER";
    public static final String PLATFORM_MIAOZHEN = "MIAOZHEN";
    /**
     * Placeholder in a template tracking URL (event_type "0"); parseAdInfo expands one template
     * into one URL per event code by replacing it.
     */
    public static final String EVENT_TYPE_PLACEHOLDER = "__EVENTTYPE__";

    /**
     * Set only in initialize, from a system property, and read by buildRequestUrl to choose
     * testHost over prodHost.
     */
    public static boolean useTestHost = false;

    public static final String CODE_ZERO_ALT = "0";
    public static final String CODE_ONE_ALT = "1";
    public static final String CODE_TWO_ALT = "2";
    public static final String CODE_THREE_ALT = "3";
    public static final String CODE_SEVEN_ALT = "7";
    public static final String CODE_EIGHT_ALT = "8";

    /**
     * Event-type codes in the reply's event_track array. Code "0" marks a template URL, and the
     * other codes mark URLs bound to one event.
     */
    public static final String CODE_ZERO = "0"; //全部
    public static final String CODE_ONE = "1"; //曝光
    public static final String CODE_TWO = "2"; //点击
    public static final String CODE_THREE = "3"; //下载开始
    public static final String CODE_FOUR = "4"; //下载完成
    public static final String CODE_FIVE = "5"; //安装完成
    public static final String CODE_SIX = "6"; // 激活
    public static final String CODE_SEVEN = "7";
    public static final String CODE_EIGHT = "8"; //安装开始
    public static final String CODE_NINE = "9"; //deeplink 打开
    public static final String CODE_TEN = "10"; //打开
    public static final String CODE_ELE = "11"; //用户跳过
    public static final String CODE_TWELVE = "12"; //外链跳转
    public static final String CODE_THIRTEEN = "13"; //视频加载
    public static final String CODE_FOURTEEN = "14"; //视频开始播放
    public static final String CODE_FIFTEEN = "15"; //视频播放进度
    public static final String CODE_SIXTEEN = "16"; //视频播放完成
    public static final String CODE_SEVENTEEN = "17"; //视频点击暂停
    public static final String CODE_EIGHTEEN = "18"; //视频点击继续
    public static final String CODE_NINETEEN = "19"; //关闭广告
    public static final String CODE_TWENTY = "20"; //视频缓冲失败
    public static final String CODE_TWENTYONE = "21"; // 激励视频回调
    public static final String CODE_TWENTYTWO = "22"; // 竞价成功
    public static final String CODE_TWENTYTHREE = "23"; // 竞价失败

    /**
     * Filled by loadPackageInfo; they stay null if initialize has not run or the package lookup
     * failed, and are then sent as null in the request JSON.
     */
    public String appName;
    public String packageName;
    public String versionName;
    public String versionCode;
    public String userAgent;
    public PackageManager pm;

    /**
     * Only binds the shared HTTP client; the package fields and the test-host flag stay unset
     * until initialize.
     */
    public HuaYiAdapter(Context context) {
        super(context);
        mHttpClient = AdOkHttpClient.INSTANCE.getOkHttpClient();
    }

    /**
     * Static bridges that give HuaYiRequestTask access to the private request-building and parsing
     * methods of a given adapter.
     */
    public static HttpRequestBody buildRequestBodyFor(HuaYiAdapter adapter, AdRequest adRequest) {
        return adapter.encodeRequestBody(adRequest);
    }

    public static AdRequestUrl buildRequestUrlFor(HuaYiAdapter adapter, AdRequest adRequest) {
        return adapter.buildRequestUrl(adRequest);
    }

    public static String getAdspaceIdFor(HuaYiAdapter adapter, AdRequest adRequest) {
        return adapter.getAdspaceId(adRequest);
    }

    public static String getUserAgent(HuaYiAdapter adapter) {
        return adapter.userAgent;
    }

    public static AdLoadController parseResponseFor(HuaYiAdapter adapter, AdRequest adReq,
                                                    HttpResponse
                                                            response) throws IOException {
        return adapter.parseResponse(adReq, response);
    }

    @Override
    public String getName() {
        return "huayi";
    }

    @Override
    public String getVersion() {
        return SDK_VERSION;
    }

    @Override
    public boolean isSdkMode() {
        return false;
    }

    @Override
    public boolean isSupportPreload() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void initialize(Map<String, Object> pluginConfig) {
        // The property name takes the adapter name, so the flag is read from
        // "debug.reaper.huayi.test", and it is false when unset.
        useTestHost = Device.getBooleanProperty("debug.reaper." + getName() + ".test", false);
        // Must run before any request is built, because buildAppObject, buildRootObject and the
        // tracking pings read the fields it fills.
        loadPackageInfo();
        // Starts loading installed packages early so that buildAdspaces can send them as
        // installed_pkgs later.
        InstalledAppsProvider.getInstance().preload(mContext);
    }

    /**
     * Create request task.
     *
     * @param request {@link AdRequest}
     * @return {@link BaseRequestTask}
     */
    @Override
    public BaseRequestTask createRequestTask(AdRequest request) {
        return new HuaYiRequestTask(this, mContext, request);
    }

    /**
     * Turns a successful HTTP reply into the load result: decrypt, parse JSON, convert each entry
     * of "ads", then report success or a no-ad error.
     */
    private AdLoadController parseResponse(AdRequest request, HttpResponse
            response) throws IOException {
        AdLoadController.AdLoadCallback builder = request.getResultBuilder();
        HttpResponseBody responseBody = response.body();
        // The whole body is read into memory and decoded with the platform's default charset
        // before it is decrypted.
        byte[] bResBody = responseBody.bytes();
        String resBody = new String(bResBody);
        ReaperLog.logDebugWithTag(LOG_TAG, "resBody:" + resBody);
        // The body is decrypted with the same key id, key and IV that encodeRequestBody uses to
        // encrypt, so both sides must change together.
        String resBodyD = AdCipher.decrypt(resBody, AdCipher.KEY_ID,
                AdCipher.KEYS.get(AdCipher.KEY_ID),
                AdCipher.IVS.get(AdCipher.KEY_ID));
        // A null here means decryption failed; the method stops before any JSON parsing.
        if (resBodyD == null) {
            return onDecryptFailed(builder);
        }
        ReaperLog.logDebugWithTag(LOG_TAG, "resBody after decode:" + resBodyD);
        JSONObject adsSdkResponse = JsonUtil.parseObject(resBodyD);
        if (adsSdkResponse == null) {
            return onParseFailed(builder);
        }
        JSONArray jsonArray = adsSdkResponse.getJSONArray("ads");

        // Entries that are null or that parseAdInfo rejects are skipped, so a reply of three ads
        // can still yield one or two.
        if (jsonArray != null && !jsonArray.isEmpty()) {
            for (int i = 0; i < jsonArray.size(); i++) {
                if ((JSONObject) jsonArray.get(i) != null) {
                    AdData adInfo = parseAdInfo(request, (JSONObject) jsonArray.get(i));
                    if (adInfo != null) {
                        ReaperLog.logDebugWithTag(LOG_TAG, "adInfo = " + adInfo.toString());
                        builder.addAdInfo(adInfo);
                    }
                }
            }
        }
        // Success is judged by what was added to the builder, not by error_code. A reply with
        // usable ads and a non-zero error_code still counts as success.
        if (builder.isEmpty()) {
            int errorCode = adsSdkResponse.getIntValue("error_code");
            String errorMsg = adsSdkResponse.getString("error_msg");
            buildNoAdResult(builder, getAdspaceId(request), errorCode, errorMsg);
        } else {
            // 成功拉取到广告，不回调用广告请求失败错误码
            builder.setSuccess(true);
        }
        return builder.build();
    }

    /**
     * Also called by HuaYiRequestTask for HTTP 400 replies. The error code is the server status as
     * text, and the message comes from the switch below.
     */
    public AdLoadController buildNoAdResult(AdLoadController.AdLoadCallback builder, String
            adSpaceId, int status, String statusMsg) {
        ReaperLog
                .logErrorWithTag(LOG_TAG, "onLoadSuccessNoAd : code: " + status + " , msg : " +
                        statusMsg);
        String errorCode = String.valueOf(status);
        String errorMsg;
        // Known statuses map to fixed labels, and any other value maps to "". For example, status
        // 5 gives code "5" and message "SPACE_UNEXIST", while status 0 gives code "0" and an empty
        // message.
        switch (status) {
            case 1:
                errorMsg = "Protocol error";
                break;
            case 2:
                errorMsg = "APPLICATION_ERROR";
                break;
            case 3:
                errorMsg = "NO_RESULT";
                break;
            case 4:
                errorMsg = "BLACKLIST_ERROR";
                break;
            case 5:
                errorMsg = "SPACE_UNEXIST";
                break;
            case 6:
                errorMsg = "SPACE_UNMATCH";
                break;
            case 7:
                errorMsg = "SPACE_STATUS";
                break;
            case 8:
                errorMsg = "SPACE_FLOWDAYLIMIT";
                break;
            case 80:
                errorMsg = "MEDIAID_UNEXIST";
                break;
            case 81:
                errorMsg = "Key error";
                break;
            case 82:
                errorMsg = "Decryption failure";
                break;
            default:
                errorMsg = "";
                break;
        }
        // The label is used as a format string. None of the labels contains a format specifier, so
        // the three arguments are ignored and the label passes through unchanged.
        errorMsg = String.format(errorMsg, adSpaceId, String.valueOf(status), statusMsg);
        return builder.setSuccess(false)
                .setErrorType("AD_LOAD_SUCCESS_NO_AD")
                .setErrorCode(errorCode)
                .setErrorMessage(errorMsg)
                .build();
    }

    /**
     * Extras keys: the request size is stored per ad in parseAdInfo for requestClickUrl, and the
     * click size is cached by the click-URL builders.
     */
    public static final String REQUEST_WIDTH_KEY = "huayi_request_width";
    public static final String REQUEST_HEIGHT_KEY = "huayi_request_height";
    public static final String CLICK_WIDTH_KEY = "huayi_click_width";
    public static final String CLICK_HEIGHT_KEY = "huayi_click_height";

    /**
     * Maps one entry of "ads" to an AdData, or returns null when it has no creative or has no
     * usable landing page, download or resolvable deeplink. Only the first creative is read.
     */
    private AdData parseAdInfo(AdRequest adRequest, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AdData adInfo = adRequest.createAdInfo();
        // Stored before any validation, so requestClickUrl can later fill __REQ_WIDTH__ and
        // __WIDTH__ from them.
        adInfo.setExtra(REQUEST_WIDTH_KEY, adRequest.getWidth()); // 请求参数中的宽度
        adInfo.setExtra(REQUEST_HEIGHT_KEY, adRequest.getHeight()); // 请求参数中的高度

        JSONArray creativeArray = jsonObject.getJSONArray("creative");
        if (creativeArray == null || creativeArray.size() == 0) {
            return null;
        }
        JSONObject creative = creativeArray.getJSONObject(0);
        String adSrc = creative.getString("adSrc");
        int price = creative.getIntValue("price");
        String dspAppId = creative.getString("dspAppId");
        String dspSpaceId = creative.getString("dspSpaceId");
        int admType = creative.getIntValue("adm_type");
        ReaperLog.logDebugWithTag(LOG_TAG,
                "parseAdInfo adSrc: " + adSrc +
                        ", dspAppId: " + dspAppId +
                        ", dspSpaceId: " + dspSpaceId +
                        ", price: " + price +
                        ", admType: " + admType);

        // A price of 0, or a missing price (read as 0), leaves the bidding price unset.
        if (price > 0) {
            adInfo.setBiddingPrice(price);
        }
        final String AD_SRC_KEY = "huayi_ad_src";
        final String DSP_APP_ID_KEY = "huayi_dsp_app_id";
        final String DSP_SPACE_ID_KEY = "huayi_dsp_space_id";
        adInfo.setExtra(AD_SRC_KEY, adSrc);
        adInfo.setExtra(DSP_APP_ID_KEY, dspAppId);
        adInfo.setExtra(DSP_SPACE_ID_KEY, dspSpaceId);

        String interactionType = creative.getString("interaction_type");
        JSONObject interactionObject = creative.getJSONObject("interaction_object");
        String scanUrl = null;
        String convertedUrl = null;
        // An interaction object marks the ad as a landing-page ad (action type 1). A download
        // object with a URL below switches it to type 2.
        if (interactionObject != null) {
            adInfo.setActionType(1);
            scanUrl = interactionObject.getString("url");
            final String URL_TYPE_KEY = "url_type";
            int urlType = interactionObject.getIntValue("url_type");
            // url_type is kept in extras because requestClickUrl reads it later to decide whether
            // a second request is needed for the real link.
            adInfo.setExtra(URL_TYPE_KEY, urlType);
            final String INTRO_URL_KEY = "intro_url";
            String introUrl = interactionObject.getString("intro_url");
            adInfo.setExtra(INTRO_URL_KEY, introUrl);
            ReaperLog.logDebugWithTag(LOG_TAG,
                    "parseAdInfo url_type = " + urlType + " , intro_url = " + introUrl);
            if (!TextUtils.isEmpty(scanUrl)) {
                if (urlType == 2) {
                    convertedUrl = UrlUtil.convertInteractionUrl(scanUrl);
                }
            }
            // A non-empty scan URL becomes both the button URL and the stored landing URL that
            // requestClickUrl reads for action type 1.
            if (!TextUtils.isEmpty(scanUrl)) {
                final String AD_SCAN_URL_KEY = "huayi_ad_scan_url";
                adInfo.setExtra(AD_SCAN_URL_KEY, scanUrl);
                adInfo.setBtnUrl(scanUrl);
            } else {
                scanUrl = convertedUrl;
            }
            String deeplink = interactionObject.getString("deeplink");
            if (!TextUtils.isEmpty(deeplink)) {
                adInfo.setDeepLinkUrl(deeplink);
                adInfo.setDeepLink(true);
            }
        }
        String downUrl = null;
        JSONObject downloadObject = creative.getJSONObject("download_object");
        // Only a non-empty download URL switches the ad to download (action type 2). That URL
        // overwrites the button URL set from the interaction object.
        if (downloadObject != null) {
            downUrl = downloadObject.getString("url");
            if (!TextUtils.isEmpty(downUrl)) {
                adInfo.setActionType(2);
                final String AD_DOWN_URL_KEY = "huayi_ad_down_url";
                adInfo.setExtra(AD_DOWN_URL_KEY, downUrl);
                adInfo.setBtnUrl(downUrl);

                adInfo.setSilentO(downloadObject.getBooleanValue("open_silence"));
                final String DOWN_TYPE_KEY = "down_type";
                adInfo.setExtra(DOWN_TYPE_KEY, downloadObject.getIntValue("down_type")); // 下载类型

                adInfo.setSilentI(downloadObject.getBooleanValue("install_silence"));
                String pkgName = downloadObject.getString("package_name");
                // The package name is recorded before applyPackageStatus so the ad can carry the
                // install state of that package.
                if (!TextUtils.isEmpty(pkgName)) {
                    adInfo.setAppPackageName(pkgName);
                    adInfo.applyPackageStatus(mContext);
                }
            }
        }

        // An ad without a landing URL or a download URL is kept only if its deeplink exists and
        // can be resolved on this device; otherwise parseAdInfo returns null and the ad is
        // dropped.
        if (TextUtils.isEmpty(scanUrl) && TextUtils.isEmpty(downUrl)) {
            String deepLinkUrl = adInfo.getDeepLinkUrl();
            if (TextUtils.isEmpty(deepLinkUrl) || !ActionResolver.canResolve(mContext, deepLinkUrl)) {
                // 没有可用的落地页、下载链接和deeplink，直接抛弃广告
                ReaperLog.logErrorWithTag(LOG_TAG, "parseAdInfo only deepLinkUrl,but not " +
                        "resolveAction");
                return null;
            }
        }

        JSONObject admObject = creative.getJSONObject("adm");
        if (admObject != null) {
            // adm_type 4 marks a reward video, and the style is then not read. Any other adm_type
            // maps the style to a content type and a layout code.
            if (admType == 4) {
                adInfo.setRewardVideo(true);
            } else {
                int style = admObject.getIntValue("style");
                adInfo.setContentType(getAdInfoType(style));
                adInfo.setPictureTextLayout(getReportActionCode(style));
            }

            JSONObject nativObject = admObject.getJSONObject("nativ");
            if (nativObject != null) {
                JSONObject titleObject = nativObject.getJSONObject("title");
                if (titleObject != null) {
                    adInfo.setTitle(titleObject.getString("text"));
                }
                String desc = nativObject.getString("desc");
                if (!TextUtils.isEmpty(desc)) {
                    adInfo.setDesc(desc);
                }
                String source = nativObject.getString("source");
                if (!TextUtils.isEmpty(source)) {
                    adInfo.setAdSourceText(source);
                }
                String btnText = nativObject.getString("buttonTxt");
                if (!TextUtils.isEmpty(btnText)) {
                    adInfo.setBtnText(btnText);
                }

                JSONArray imgListArray = nativObject.getJSONArray("imgList");
                // Each image goes through a filter: non-object entries and entries without a URL
                // are skipped, and a width or height of 0 or less falls back to the requested
                // size.
                if (imgListArray != null && imgListArray.size() > 0) {
                    List<String> imgs = new ArrayList<>();
                    for (Object element : imgListArray) {
                        if (!(element instanceof JSONObject)) {
                            continue;
                        }
                        JSONObject imgObj = (JSONObject) element;
                        String url = imgObj.getString("url");
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }

                        int width = imgObj.getIntValue("width");
                        if (width <= 0) {
                            width = adRequest.getWidth();
                        }
                        int height = imgObj.getIntValue("height");
                        if (height <= 0) {
                            height = adRequest.getHeight();
                        }

                        int type = imgObj.getIntValue("type");
                        String md5 = imgObj.getString("md5");

                        AdData.ImageItem imageItem = new AdData.ImageItem(url, width, height);
                        if (!TextUtils.isEmpty(md5)) {
                            imageItem.setMd5(md5);
                        }
                        // Image type 1 is a main picture, type 2 the app icon and type 3 the
                        // button icon. Other types are still added, with the ImageItem's default
                        // type.
                        switch (type) {
                            case 1:
                                imgs.add(url);
                                adInfo.setImgSize(width, height);
                                imageItem.setType(0);
                                break;
                            case 3:
                                adInfo.setBtnIconUrl(url);
                                imageItem.setType(2);
                                break;
                            case 2:
                                adInfo.setAppIconUrl(url);
                                imageItem.setType(1);
                                break;
                        }

                        adInfo.addImage(imageItem);
                    }

                    // Exactly one main picture gives a single-image ad. Zero or several go through
                    // setImgUrls, so the list may be empty.
                    if (imgs.size() == 1) { // single image ad
                        String imgUrl = imgs.get(0);
                        adInfo.setImgUrl(imgUrl);
                    } else {
                        adInfo.setImgUrls(imgs);
                    }
                }

                JSONObject vidObj = nativObject.getJSONObject("vid");
                // A video object forces content type 4, overriding the style mapping above. The
                // cover image, imgSrc, then replaces any picture URL set from imgList.
                if (vidObj != null) {
                    adInfo.setContentType(4);
                    String vidUrl = vidObj.getString("url");
                    int vidWidth = vidObj.getIntValue("width");
                    int vidHeight = vidObj.getIntValue("height");
                    String imgSrc = vidObj.getString("imgSrc");
                    int duration = vidObj.getIntValue("duration");
                    ReaperLog.logDebugWithTag(LOG_TAG,
                            "parseAdInfo vidUrl: " + vidUrl +
                                    ", width: " + vidWidth +
                                    ", height: " + vidHeight +
                                    ", imgSrc: " + imgSrc +
                                    ", duration: " + duration);

                    adInfo.setVideoUrl(vidUrl);
                    adInfo.setImgUrl(imgSrc);
                    adInfo.setImgWidth(vidWidth);
                    adInfo.setImgHeight(vidHeight);
                    adInfo.setVideoDuration(duration);
                }
            }
        }

        // Tracking lists are stored only when event_track is present and non-empty. Otherwise none
        // of these extras exists, and reportEvent logs every event as ignored.
        JSONArray eventArray = creative.getJSONArray("event_track");
        if (eventArray != null && eventArray.size() > 0) {
            List<String> showMMAList = new ArrayList<>();
            List<String> clickMMAList = new ArrayList<>();
            List<String> downloadMMAList = new ArrayList<>();
            List<String> downloadfinishMMAList = new ArrayList<>();
            List<String> installfinishMMAList = new ArrayList<>();
            List<String> activedeMMAList = new ArrayList<>();
            List<String> openMMAList = new ArrayList<>();
            List<String> openfinishMMAList = new ArrayList<>();
            List<String> ignoreMMAList = new ArrayList<>();
            List<String> userSkipMMAList = new ArrayList<>();
            List<String> openWebviewMMAList = new ArrayList<>();
            List<String> installStartMMAList = new ArrayList<>();

            List<String> videoLoadMMAList = new ArrayList<>();
            List<String> videoStartMMAList = new ArrayList<>();
            List<String> videoMiddleMMAList = new ArrayList<>();
            List<String> videoCompleteMMAList = new ArrayList<>();
            List<String> videoPauseMMAList = new ArrayList<>();
            List<String> videoResumeMMAList = new ArrayList<>();
            List<String> videoRewardMMAList = new ArrayList<>();
            List<String> videoErrorMMAList = new ArrayList<>();
            List<String> biddingSuccMMAList = new ArrayList<>();
            List<String> biddingFailMMAList = new ArrayList<>();

            for (int j = 0; j < eventArray.size(); j++) {
                if (!(eventArray.get(j) instanceof JSONObject)) {
                    continue;
                }
                JSONObject object = (JSONObject) eventArray.get(j);
                String evenNtype = object.getString("event_type");
                int urlType = object.getIntValue("url_type");
                String url = object.getString("notify_url");
                String platform = object.getString("plat");
                // The platform-specific builders rewrite the URL before the url_type 2 conversion.
                // Both steps run before the event type is looked at.
                if (PLATFORM_ADMASTER.equals(platform)) {
                    url = UrlUtil.buildAdMasterUrl(mContext, url);
                } else if (PLATFORM_MIAOZHEN.equals(platform)) {
                    url = UrlUtil.buildMiaozhenUrl(mContext, url);
                }
                if (urlType == 2) {
                    url = UrlUtil.convertTrackUrl(url);
                }
                // A type "0" entry is a template. One URL per event code is made by substituting
                // __EVENTTYPE__, and a template with an empty URL is skipped.
                if (CODE_ZERO.equals(evenNtype)) {
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    String nUrl1 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_ONE);
                    showMMAList.add(nUrl1);
                    String nUrl2 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_TWO);
                    clickMMAList.add(nUrl2);
                    // Template URLs for download, install, activation and open events are made
                    // only for deeplink ads or for interaction_type "3".
                    if (adInfo.isDeepLink() || "3".equals(interactionType)) {
                        String nUrl3 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_THREE);
                        downloadMMAList.add(nUrl3);
                        String nUrl4 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_FOUR);
                        downloadfinishMMAList.add(nUrl4);
                        String nUrl5 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_FIVE);
                        installfinishMMAList.add(nUrl5);
                        String nUrl6 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_SIX);
                        activedeMMAList.add(nUrl6);
                        String nUrl7 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_EIGHT);
                        installStartMMAList.add(nUrl7);
                        String nUrl8 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_NINE);
                        openMMAList.add(nUrl8);
                        String nUrl9 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_TEN);
                        openfinishMMAList.add(nUrl9);
                    }
                    // This reads the content type set in the adm block above, so the video
                    // templates depend on the adm block being parsed before the tracking loop.
                    if (adInfo.getContentType() == 4) {
                        //视频加载
                        String nUrl3 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_THIRTEEN);
                        videoLoadMMAList.add(nUrl3);
                        //开始播放
                        String nUrl4 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_FOURTEEN);
                        videoStartMMAList.add(nUrl4);
                        //播放进度
                        String nUrl5 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_FIFTEEN);
                        videoMiddleMMAList.add(nUrl5);
                        //播放完成
                        String nUrl6 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_SIXTEEN);
                        videoCompleteMMAList.add(nUrl6);
                        //点击暂停
                        String nUrl7 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_SEVENTEEN);
                        videoPauseMMAList.add(nUrl7);
                        //点击继续
                        String nUrl8 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_EIGHTEEN);
                        videoResumeMMAList.add(nUrl8);
                        //缓冲失败
                        String nUrl13 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_TWENTY);
                        videoErrorMMAList.add(nUrl13);
                    }
                    if (adInfo.isRewardVideo()) {
                        //激励回调
                        String nUrl15 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_TWENTYONE);
                        videoRewardMMAList.add(nUrl15);
                    }
                    // Close, skip, open-link and bidding URLs are made from every template,
                    // whatever kind the ad is.
                    String nUrl16 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_NINETEEN);
                    ignoreMMAList.add(nUrl16);
                    String nUrl11 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_ELE);
                    userSkipMMAList.add(nUrl11);
                    String nUrl12 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_TWELVE);
                    openWebviewMMAList.add(nUrl12);
                    String nUrl18 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_TWENTYTWO);
                    biddingSuccMMAList.add(nUrl18);
                    String nUrl19 = url.replace(EVENT_TYPE_PLACEHOLDER, CODE_TWENTYTHREE);
                    biddingFailMMAList.add(nUrl19);
                } else if (CODE_ONE.equals(evenNtype)) {
                    //曝光
                    showMMAList.add(url);
                } else if (CODE_TWO.equals(evenNtype)) {
                    // 点击
                    clickMMAList.add(url);
                } else if (CODE_THREE.equals(evenNtype)) {
                    //下载开始
                    downloadMMAList.add(url);
                } else if (CODE_FOUR.equals(evenNtype)) {
                    // 下载完成
                    downloadfinishMMAList.add(url);
                } else if (CODE_FIVE.equals(evenNtype)) {
                    //安装完成
                    installfinishMMAList.add(url);
                } else if (CODE_SIX.equals(evenNtype)) {
                    // 激活
                    activedeMMAList.add(url);
                } else if (CODE_EIGHT.equals(evenNtype)) {
                    //安装开始
                    installStartMMAList.add(url);
                } else if (CODE_NINE.equals(evenNtype)) {
                    // deeplink 打开
                    openMMAList.add(url);
                } else if (CODE_TEN.equals(evenNtype)) {
                    // 打开
                    openfinishMMAList.add(url);
                } else if (CODE_TWELVE.equals(evenNtype)) {
                    // 外链跳转
                    openWebviewMMAList.add(url);
                } else if (CODE_THIRTEEN.equals(evenNtype)) {
                    // 视频加载
                    videoLoadMMAList.add(url);
                } else if (CODE_FOURTEEN.equals(evenNtype)) {
                    // 视频播放
                    videoStartMMAList.add(url);
                } else if (CODE_SIXTEEN.equals(evenNtype)) {
                    // 视频播完
                    videoCompleteMMAList.add(url);
                } else if (CODE_FIFTEEN.equals(evenNtype)) {
                    // 视频播放进度
                    videoMiddleMMAList.add(url);
                } else if (CODE_SEVENTEEN.equals(evenNtype)) {
                    //视频点击暂停
                    videoPauseMMAList.add(url);
                } else if (CODE_EIGHTEEN.equals(evenNtype)) {
                    //视频点击继续
                    videoResumeMMAList.add(url);
                } else if (CODE_TWENTYONE.equals(evenNtype)) {
                    //激励视频回调
                    videoRewardMMAList.add(url);
                } else if (CODE_TWENTY.equals(evenNtype)) {
                    //视频缓冲失败
                    videoErrorMMAList.add(url);
                } else if (CODE_NINETEEN.equals(evenNtype)) {
                    //关闭广告
                    ignoreMMAList.add(url);
                } else if (CODE_TWENTYTWO.equals(evenNtype)) {
                    // 竞价成功
                    biddingSuccMMAList.add(url);
                } else if (CODE_TWENTYTHREE.equals(evenNtype)) {
                    // 竞价失败
                    biddingFailMMAList.add(url);
                }
            }
            // Each list is stored under its key, and reportEvent later reads the list back for one
            // event code.
            adInfo.setExtra(SHOW_URLS_KEY, showMMAList);
            adInfo.setExtra(CLICK_URLS_KEY, clickMMAList);
            adInfo.setExtra(START_DOWNLOAD_URLS_KEY, downloadMMAList);
            adInfo.setExtra(DOWNLOADED_URLS_KEY, downloadfinishMMAList);
            adInfo.setExtra(START_INSTALL_URLS_KEY, installStartMMAList);
            adInfo.setExtra(INSTALLED_URLS_KEY, installfinishMMAList);
            adInfo.setExtra(OPEN_URLS_KEY, openfinishMMAList);
            adInfo.setExtra(OPEN_DEEPLINK_URLS_KEY, openMMAList);
            adInfo.setExtra(USER_SKIP_URLS_KEY, userSkipMMAList);
            adInfo.setExtra(ACTIVE_URLS_KEY, activedeMMAList);
            adInfo.setExtra(OPEN_WEBVIEW_URLS_KEY, openWebviewMMAList);
            adInfo.setExtra(VIDEO_LOAD_URLS_KEY, videoLoadMMAList);
            adInfo.setExtra(VIDEO_START_URLS_KEY, videoStartMMAList);
            adInfo.setExtra(VIDEO_MIDDLE_URLS_KEY, videoMiddleMMAList);
            adInfo.setExtra(VIDEO_COMPLETE_URLS_KEY, videoCompleteMMAList);
            adInfo.setExtra(VIDEO_PAUSE_URLS_KEY, videoPauseMMAList);
            adInfo.setExtra(VIDEO_RESUME_URLS_KEY, videoResumeMMAList);
            adInfo.setExtra(CLOSE_URLS_KEY, ignoreMMAList);
            adInfo.setExtra(VIDEO_ERROR_URLS_KEY, videoErrorMMAList);
            adInfo.setExtra(VIDEO_REWARD_URLS_KEY, videoRewardMMAList);
            adInfo.setExtra(BIDDING_WIN_URLS_KEY, biddingSuccMMAList);
            adInfo.setExtra(BIDDING_LOSS_URLS_KEY, biddingFailMMAList);
        }
        return adInfo;
    }


    /**
     * Same text as the local constants in parseAdInfo and requestClickUrl, so a key changed in one
     * place must be changed in all of them.
     */
    public static final String AD_SCAN_URL_KEY = "huayi_ad_scan_url";
    public static final String AD_DOWN_URL_KEY = "huayi_ad_down_url";
    public static final String APP_DOWNLOAD_ID_KEY = "huayi_app_download_id";
    public static final String SHOW_URLS_KEY = "huayi_show_urls";
    public static final String CLICK_URLS_KEY = "huayi_click_urls";
    public static final String START_DOWNLOAD_URLS_KEY = "huayi_start_download_urls";
    public static final String START_INSTALL_URLS_KEY = "huayi_start_installed_urls";
    public static final String DOWNLOADED_URLS_KEY = "huayi_downloaded_urls";
    public static final String INSTALLED_URLS_KEY = "huayi_installed_urls";
    public static final String OPEN_URLS_KEY = "huayi_open_urls";
    public static final String OPEN_DEEPLINK_URLS_KEY = "huayi_open_deeplink_urls";
    public static final String USER_SKIP_URLS_KEY = "huayi_user_skip_urls";
    public static final String ACTIVE_URLS_KEY = "huayi_active_urls";
    public static final String OPEN_WEBVIEW_URLS_KEY = "huayi_open_webview_urls";
    public static final String VIDEO_LOAD_URLS_KEY = "huayi_video_load_urls";
    public static final String VIDEO_START_URLS_KEY = "huayi_video_start_urls";
    public static final String VIDEO_MIDDLE_URLS_KEY = "huayi_video_middle_urls";
    public static final String VIDEO_COMPLETE_URLS_KEY = "huayi_video_complete_urls";
    public static final String VIDEO_PAUSE_URLS_KEY = "huayi_video_pause_urls";
    public static final String VIDEO_RESUME_URLS_KEY = "huayi_video_resume_urls";
    public static final String CLOSE_URLS_KEY = "huayi_close_urls";
    public static final String VIDEO_ERROR_URLS_KEY = "huayi_video_error_urls";
    public static final String VIDEO_REWARD_URLS_KEY = "huayi_video_reward_urls";
    public static final String BIDDING_WIN_URLS_KEY = "huayi_bidding_win_urls";
    public static final String BIDDING_LOSS_URLS_KEY = "huayi_bidding_loss_urls";

    public static final String URL_TYPE_KEY = "url_type";
    public static final String INTRO_URL_KEY = "intro_url";
    public static final String DOWN_TYPE_KEY = "down_type";

    public static final int LINK_TYPE_URL = 1;
    public static final int LINK_TYPE_DEEPLINK = 2;
    public static final int LINK_TYPE_INTRO = 3;
    public static final int LINK_TYPE_NONE = 0;

    /**
     * Returns null after reporting a build failure to the request's result builder when encryption
     * gives null. A non-null result is the encrypted text sent as bytes with a JSON content type.
     */
    private HttpRequestBody encodeRequestBody(AdRequest adRequest) {
        String encpydata = null;
        JSONObject params = buildRootObject(adRequest);
        if (params != null) {
            ReaperLog
                    .logDebugWithTag(LOG_TAG, "spliceRequestAdBody , params = " + params.toString());
            encpydata = AdCipher.encrypt(params.toString(), AdCipher.KEY_ID,
                    AdCipher.KEYS.get(AdCipher.KEY_ID),
                    AdCipher.IVS.get(AdCipher.KEY_ID));
            ReaperLog.logDebugWithTag(LOG_TAG, "spliceRequestAdBody , encpydata = " + encpydata);
        }

        if (encpydata == null) {
            onBuildBodyFailed(adRequest.getResultBuilder());
            return null;
        }
        return HttpRequestBody.create(MediaType2.parse(CONTENT_TYPE_JSON),
                encpydata.getBytes());
    }

    private AdRequestUrl buildRequestUrl(AdRequest adRequest) {
        AdRequestUrl.AdRequestUrlBuilder requestUrlBuilder = new AdRequestUrl.AdRequestUrlBuilder();
        requestUrlBuilder.scheme(SCHEME_HTTP).host(useTestHost ? testHost : prodHost)
                .addPathSegment(API_PATH).addPathSegment(PULL_ADS_PATH);
        requestUrlBuilder.addQueryParameter(VERSION_KEY, VERSION_VALUE);
        requestUrlBuilder.addQueryParameter(APP_ID_KEY, getAppId(adRequest));
        ReaperLog.logDebugWithTag(LOG_TAG, "url = " + requestUrlBuilder.toString());
        return requestUrlBuilder.build();
    }

    /**
     * Fills click placeholders in each click-tracking URL with the touch points, the view size and
     * a made-up press interval. It returns a new list, empty when there are no URLs.
     */
    private List<String> replaceClickUrls(AdData adData, List<String> keyUrl) {
        int DEFAILT_WIDTH = -999;

        // 首先拿重定位的信息，获取开发者获取的按钮上的信息
        Map<String, Object> extraInfo = adData.getExtras();
        // Touch coordinates default to -999 when the caller did not put downX, downY, upX or upY
        // in extras. The casts need Integer values.
        int __DOWN_X__ = DEFAILT_WIDTH;
        int __DOWN_Y__ = DEFAILT_WIDTH;
        int __UP_X__ = DEFAILT_WIDTH;
        int __UP_Y__ = DEFAILT_WIDTH;
        if (extraInfo != null) {
            if (extraInfo.containsKey("downX")) {
                __DOWN_X__ = (int) extraInfo.get("downX");
            }
            if (extraInfo.containsKey("downY")) {
                __DOWN_Y__ = (int) extraInfo.get("downY");
            }
            if (extraInfo.containsKey("upX")) {
                __UP_X__ = (int) extraInfo.get("upX");
            }
            if (extraInfo.containsKey("upY")) {
                __UP_Y__ = (int) extraInfo.get("upY");
            }
        }

        // 拿图片宽高信息，可能从开发者的view的高度拿，如果拿不到，在直接读取之前保存的值
        int width, height;
        // When a view is present, its size is cached in extras so that later calls without a view
        // reuse it. Without a view or a cached size, both are 0.
        View view = extraInfo != null ? (View) extraInfo.get("view") : null;
        if (view != null) {
            width = view.getWidth();
            height = view.getHeight();
            adData.setExtra(CLICK_WIDTH_KEY, width);
            adData.setExtra(CLICK_HEIGHT_KEY, height);
        } else {
            Integer widthInteger = (Integer) adData.getExtra(CLICK_WIDTH_KEY);
            width = widthInteger != null ? widthInteger.intValue() : 0;
            Integer heightInteger = (Integer) adData.getExtra(CLICK_HEIGHT_KEY);
            height = heightInteger != null ? heightInteger.intValue() : 0;
        }

        // 做个假数据，假定停留时间在40->160毫秒之内
        long endTime = System.currentTimeMillis();
        // nextInt(120) gives 0 to 119, so the interval is 40 to 159 ms. For example, endTime
        // 1000000 and delta 100 give startTime 999900.
        int delta = 40 + new Random().nextInt(120);

        // 计算开始时间
        long startTime = endTime - delta;

        ReaperLog.logDebug("onAdClicked width: " + width + " height: " + height + " startTime: " +
                startTime + " intervalTime: "
                + delta + " endTime: " + endTime);

        List<String> showMMAList = new ArrayList<>();
        if (keyUrl == null) {
            return showMMAList;
        }
        for (String url : keyUrl) {
            ReaperLog.logDebugWithTag(LOG_TAG, "replaceClickUrls original url:" + url);
            // Both the %%NAME%% and the __NAME__ placeholder spellings are filled with the same
            // values.
            url = url.replace("%%DOWNX%%", String.valueOf(__DOWN_X__))
                    .replace("%%DOWNY%%", String.valueOf(__DOWN_Y__))
                    .replace("%%UPX%%", String.valueOf(__UP_X__))
                    .replace("%%UPY%%", String.valueOf(__UP_Y__))

                    .replace("__DOWN_X__", String.valueOf(__DOWN_X__))
                    .replace("__DOWN_Y__", String.valueOf(__DOWN_Y__))
                    .replace("__UP_X__", String.valueOf(__UP_X__))
                    .replace("__UP_Y__", String.valueOf(__UP_Y__))

                    .replace("%%WIDTH%%", String.valueOf(width))
                    .replace("%%HEIGHT%%", String.valueOf(height))
                    .replace("%%EVENT_TIME_START%%", String.valueOf(startTime))
                    .replace("%%EVENT_TIME_END%%", String.valueOf(endTime))
                    .replace("%%EVENT_TIME%%", String.valueOf(delta));
            ReaperLog.logDebugWithTag(LOG_TAG, "replaceClickUrls replaced url:" + url);
            showMMAList.add(url);
        }
        return showMMAList;
    }

    /**
     * Picks the stored tracking list for one event code, fills placeholders for click, download,
     * install and open-link events, and sends every URL. Unknown codes or missing lists give null.
     */
    private AdResult reportEvent(int adEvent, AdData adInfo) {
        List<String> eventReportUrls = null;
        switch (adEvent) {
            case 0:
                eventReportUrls = (List<String>) adInfo.getExtra(SHOW_URLS_KEY);
                break;
            case 1:
                eventReportUrls = (List<String>) adInfo.getExtra(CLICK_URLS_KEY);
                // Clicks always go through replaceClickUrls, which also turns a null list into an
                // empty one.
                eventReportUrls = replaceClickUrls(adInfo, eventReportUrls);
                break;
            case 2:
                eventReportUrls = (List<String>) adInfo.getExtra(CLOSE_URLS_KEY);
                break;
            case 110:
                eventReportUrls = (List<String>) adInfo.getExtra(START_DOWNLOAD_URLS_KEY);
                // Download start, download end and install end fill __ACTION_ID__, __CLICK_ID__
                // and __INSTALL_PKGNAME__; install start (115) is sent without that substitution.
                eventReportUrls = replaceAppEventUrls(adInfo, adEvent,
                        eventReportUrls);
                break;
            case 112:
                eventReportUrls = (List<String>) adInfo.getExtra(DOWNLOADED_URLS_KEY);
                eventReportUrls = replaceAppEventUrls(adInfo, adEvent,
                        eventReportUrls);
                break;
            case 115:
                eventReportUrls = (List<String>) adInfo.getExtra(START_INSTALL_URLS_KEY);
                break;
            case 116:
                eventReportUrls = (List<String>) adInfo.getExtra(INSTALLED_URLS_KEY);
                eventReportUrls = replaceAppEventUrls(adInfo, adEvent,
                        eventReportUrls);
                break;
            case 120:
                eventReportUrls = (List<String>) adInfo.getExtra(OPEN_DEEPLINK_URLS_KEY);
                break;
            case 119:
                eventReportUrls = (List<String>) adInfo.getExtra(OPEN_URLS_KEY);
                break;
            case 6:
                eventReportUrls = (List<String>) adInfo.getExtra(USER_SKIP_URLS_KEY);
                break;
            case 5:
                eventReportUrls = (List<String>) adInfo.getExtra(OPEN_WEBVIEW_URLS_KEY);
                eventReportUrls = replaceOpenWebviewUrls(adInfo, eventReportUrls);
                break;
            case 118:
                eventReportUrls = (List<String>) adInfo.getExtra(ACTIVE_URLS_KEY);
                break;
            case 21:
                eventReportUrls = (List<String>) adInfo.getExtra(VIDEO_START_URLS_KEY);
                break;
            case 22:
                eventReportUrls = (List<String>) adInfo.getExtra(VIDEO_PAUSE_URLS_KEY);
                break;
            case 23:
                eventReportUrls = (List<String>) adInfo.getExtra(VIDEO_RESUME_URLS_KEY);
                break;
            case 24:
                eventReportUrls = (List<String>) adInfo.getExtra(VIDEO_MIDDLE_URLS_KEY);
                break;
            case 25:
                eventReportUrls = (List<String>) adInfo.getExtra(VIDEO_COMPLETE_URLS_KEY);
                break;
            case 28: // 影像素材加载完成
                eventReportUrls = (List<String>) adInfo.getExtra(VIDEO_LOAD_URLS_KEY);
                break;
            case 29: // 缓冲失败
                eventReportUrls = (List<String>) adInfo.getExtra(VIDEO_ERROR_URLS_KEY);
                break;
            case 30: //激励回调
                eventReportUrls = (List<String>) adInfo.getExtra(VIDEO_REWARD_URLS_KEY);
                break;
            case 7: // 竞价成功
                eventReportUrls = (List<String>) adInfo.getExtra(BIDDING_WIN_URLS_KEY);
                break;
            case 8: // 竞价失败
                eventReportUrls = (List<String>) adInfo.getExtra(BIDDING_LOSS_URLS_KEY);
                break;
            default:
                break;
        }
        AdResult adReportResult = null;
        // A null or empty list sends nothing and returns null, and the caller gets no result
        // object.
        if (eventReportUrls != null && eventReportUrls.size() != 0) {
            adReportResult = reportEvents(eventReportUrls, adEvent);
            ReaperLog
                    .logDebugWithTag(LOG_TAG, "adInfo " + adInfo.getUuid() + " report event "
                            + AdEvent
                            .getAdEventDesc(adEvent)
                            + " report succeed " + adReportResult);
        } else {
            ReaperLog.logDebugWithTag(LOG_TAG, "ignore event type " +
                    AdEvent.getAdEventDesc(adEvent));
        }
        return adReportResult;
    }

    /**
     * Sends each non-empty URL in order, retrying each failure once, and collects one result per
     * URL. An empty list gives a result with no entries.
     */
    private AdResult reportEvents(List<String> urlList, int adEvent) {
        if (urlList == null) {
            return null;
        }

        AdResult.EventReportResultBuilder resultBuilder = new AdResult.EventReportResultBuilder();
        for (String urlInfo : urlList) {
            if (TextUtils.isEmpty(urlInfo)) {
                continue;
            }
            AdResult postResult = reportEventUrl(urlInfo, adEvent);

            // Only the second attempt's outcome is recorded; the first failure is replaced.
            if (!postResult.isSuccess()) {
                // Retry once.
                postResult = reportEventUrl(urlInfo, adEvent);
            }
            resultBuilder.addResult(postResult);
        }
        return resultBuilder.build();
    }

    /**
     * Sends a GET with the cached user agent and returns a per-URL result that starts as failed
     * and becomes successful only under the rules below.
     */
    private AdResult reportEventUrl(String url, int adEvent) {
        AdResult.EventReportResultBuilder resultBuilder = new AdResult.EventReportResultBuilder(url);
        resultBuilder.setSuccess(false);
        HttpRequest request = new HttpRequest.HttpRequestBuilder().url(url)
                .addHeader("User-Agent", userAgent).build();
        HttpResponse response = null;
        try {
            response = mHttpClient.newCall(request).execute();
            // For this one host, success is read from the body's JSON ret field (0 means success)
            // rather than from the HTTP status.
            if (TextUtils.equals(request.url().host(), "t.gdt.qq.com")) {
                // 该域名的上报结果以响应内容中的 ret 为准
                JSONObject result = JsonUtil.parseObject(response.body().string());
                int ret = result.getIntValue("ret");
                String msg = result.getString("msg");
                resultBuilder.setCode(String.valueOf(ret)).setMessage(msg);
                if (ret == 0) {
                    resultBuilder.setSuccess(true);
                    ReaperLog.logDebugWithTag(LOG_TAG,
                            "Event report requestTrackUrl succeed adEvent is "
                                    + AdEvent.getAdEventDesc(adEvent) + ", trackUrl: " + url);
                } else {
                    resultBuilder.setMessage(msg).setCode(String.valueOf(ret));
                    ReaperLog.logDebugWithTag(LOG_TAG,
                            "Event report requestTrackUrl failed adEvent is "
                                    + AdEvent.getAdEventDesc(adEvent));
                }
            } else if (response.isSuccessful()) {
                ReaperLog.logDebugWithTag(LOG_TAG,
                        "Event report requestTrackUrl succeed adEvent is "
                                + AdEvent.getAdEventDesc(adEvent) + ", trackUrl: " + url);
                resultBuilder.setSuccess(true);
            } else {
                ReaperLog.logDebugWithTag(LOG_TAG,
                        "Event report requestTrackUrl failed adEvent is "
                                + AdEvent.getAdEventDesc(adEvent));
                resultBuilder.setMessage(response.message()).setCode(String.valueOf(response.code()));
            }
        } catch (IOException e) {
            ReaperLog.logErrorWithTag(LOG_TAG, "report event failed " + e.toString());
            // A network exception is recorded as code "-1" with message "no net" and is not
            // rethrown.
            resultBuilder.setCode("-1").setMessage("no net").setErrorDetail(e.toString());
            e.printStackTrace();
        } finally {
            // Runs on every path so the response is released even after an exception.
            ResponseCloser.closeQuietly(response);
        }
        return resultBuilder.build();
    }

    /**
     * Fills app-event placeholders. Events 110, 112 and 116 map to action ids 5, 7 and 6, and any
     * other event gives -1.
     */
    private List<String> replaceAppEventUrls(AdData adInfo, int adEventType,
                                             List<String>
            appAdUrlList) {
        // This id is set only by requestAdDetailUrl. Before a click has fetched it, __CLICK_ID__
        // stays in the URL unchanged.
        String downloadId = (String) adInfo.getExtra(APP_DOWNLOAD_ID_KEY);
        int actionId = -1;
        switch (adEventType) {
            case 112:
                actionId = 7;
                break;
            case 110:
                actionId = 5;
                break;
            case 116:
                actionId = 6;
                break;
            default:
                break;
        }

        ReaperLog.logDebug("replaceAppEventUrls clickId: " + downloadId + ", actionId: " +
                actionId);

        List<String> showMMAList = new ArrayList<>();
        if (appAdUrlList == null) {
            return showMMAList;
        }
        for (String url : appAdUrlList) {
            ReaperLog.logDebugWithTag(LOG_TAG, "replaceAppEventUrls original url:" + url);

            url = url.replace("__ACTION_ID__", String.valueOf(actionId));
            final String CLICK_ID_KEY = "__CLICK_ID__";
            final String INSTALL_PKGNAME_KEY = "__INSTALL_PKGNAME__";
            // An empty click id or package name leaves its placeholder in place rather than
            // blanking it.
            if (!TextUtils.isEmpty(downloadId)) {
                url = url.replace(CLICK_ID_KEY, downloadId);
            }
            String pkgName = adInfo.getAppPackageName();
            if (!TextUtils.isEmpty(pkgName)) {
                url = url.replace(INSTALL_PKGNAME_KEY, pkgName);
            }
            ReaperLog.logDebugWithTag(LOG_TAG, "replaceAppEventUrls replaced url:" + url);
            showMMAList.add(url);
        }
        return showMMAList;
    }

    /**
     * Sets the result code of the open-link ping to "0" when the ad was rendered and to "1"
     * otherwise.
     */
    private List<String> replaceOpenWebviewUrls(AdData adInfo,
                                                List<String> openWebviewList) {
        // The key ends with a space, so only that exact text, trailing space included, is replaced
        // in the URL.
        final String RESULTCODE_KEY = "__RESULTCODE__ ";
        final String SUCC = CODE_ZERO;
        final String FAIL = CODE_ONE;
        boolean isOpenWebviewSuccess = adInfo.isRendered();
        ReaperLog.logDebug("replaceOpenWebviewUrls isOpenWebviewSuccess: " +
                isOpenWebviewSuccess);

        List<String> openWebviewUrl = new ArrayList<>();
        if (openWebviewList == null) {
            return openWebviewUrl;
        }
        for (String url : openWebviewList) {
            url = url.replace(RESULTCODE_KEY, isOpenWebviewSuccess ? SUCC : FAIL);
            openWebviewUrl.add(url);
        }
        return openWebviewUrl;
    }

    /**
     * Builds the URL to open on click: the stored download or landing URL with size, touch and
     * time placeholders filled. Download ads may go through a second request for the real link. It
     * returns "" when no URL is stored.
     */
    private String requestClickUrl(AdData adInfo) {
        String url;
        final String AD_DOWN_URL_KEY = "huayi_ad_down_url";
        final String AD_SCAN_URL_KEY = "huayi_ad_scan_url";
        // Action type 2 comes from a non-empty download URL in parseAdInfo; every other type uses
        // the landing URL.
        if (adInfo.getActionType() == 2) {
            url = (String) adInfo.getExtra(AD_DOWN_URL_KEY);
        } else {
            url = (String) adInfo.getExtra(AD_SCAN_URL_KEY);
        }
        if (TextUtils.isEmpty(url)) {
            ReaperLog.logErrorWithTag(LOG_TAG, "[requestUrlInner] click_link is null");
            return "";
        }
        ReaperLog.logDebugWithTag(LOG_TAG, "requestUrlInner original click_link:" + url);

        final String REQ_WIDTH_KEY = "__REQ_WIDTH__";
        final String REQ_HEIGHT_KEY = "__REQ_HEIGHT__";
        final String WIDTH_KEY = "__WIDTH__";
        final String HEIGHT_KEY = "__HEIGHT__";
        // __REQ_*__ and __*__ both take the requested size stored at parse time. A missing extra
        // would become the text "null".
        url = url.replace(REQ_WIDTH_KEY, String.valueOf(adInfo.getExtra(REQUEST_WIDTH_KEY)))
                .replace(REQ_HEIGHT_KEY, String.valueOf(adInfo.getExtra(REQUEST_HEIGHT_KEY)))
                .replace(WIDTH_KEY, String.valueOf(adInfo.getExtra(REQUEST_WIDTH_KEY)))
                .replace(HEIGHT_KEY, String.valueOf(adInfo.getExtra(REQUEST_HEIGHT_KEY)));

        // 首先拿重定位的信息，获取开发者获取的按钮上的信息
        final int DEFAILT_WIDTH = -999;
        Map<String, Object> extraInfo = adInfo.getExtras();
        // 拿图片宽高信息，可能从开发者的view的高度拿，如果拿不到，在直接读取之前保存的值
        int width, height;
        View view = extraInfo != null ? (View) extraInfo.get("view") : null;
        if (view != null) {
            width = view.getWidth();
            height = view.getHeight();
            adInfo.setExtra(CLICK_WIDTH_KEY, width);
            adInfo.setExtra(CLICK_HEIGHT_KEY, height);
        } else {
            Integer widthInteger = (Integer) adInfo.getExtra(CLICK_WIDTH_KEY);
            width = widthInteger != null ? widthInteger : 0;
            Integer heightInteger = (Integer) adInfo.getExtra(CLICK_HEIGHT_KEY);
            height = heightInteger != null ? heightInteger : 0;
        }

        // 做个假数据，假定停留时间在40->160毫秒之内
        long curClickTime = System.currentTimeMillis();
        // Same 40 to 159 ms made-up interval as replaceClickUrls. Each call draws a new value, so
        // the click link and the click pings may carry different times.
        int clickDuration = 40 + new Random().nextInt(120);
        long firstClickTime = curClickTime - clickDuration;

        ReaperLog.logDebug("onAdClicked width: " + width + " height: " + height + " startTime: " +
                firstClickTime + " intervalTime: "
                + clickDuration + " endTime: " + curClickTime);

        int __DOWN_X__ = DEFAILT_WIDTH;
        int __DOWN_Y__ = DEFAILT_WIDTH;
        int __UP_X__ = DEFAILT_WIDTH;
        int __UP_Y__ = DEFAILT_WIDTH;
        if (extraInfo != null) {
            if (extraInfo.containsKey("downX")) {
                __DOWN_X__ = (int) extraInfo.get("downX");
            }
            if (extraInfo.containsKey("downY")) {
                __DOWN_Y__ = (int) extraInfo.get("downY");
            }
            if (extraInfo.containsKey("upX")) {
                __UP_X__ = (int) extraInfo.get("upX");
            }
            if (extraInfo.containsKey("upY")) {
                __UP_Y__ = (int) extraInfo.get("upY");
            }
        }
        url = url.replace("%%DOWNX%%", String.valueOf(__DOWN_X__))
                .replace("%%DOWNY%%", String.valueOf(__DOWN_Y__))
                .replace("%%UPX%%", String.valueOf(__UP_X__))
                .replace("%%UPY%%", String.valueOf(__UP_Y__))

                .replace("__DOWN_X__", String.valueOf(__DOWN_X__))
                .replace("__DOWN_Y__", String.valueOf(__DOWN_Y__))
                .replace("__UP_X__", String.valueOf(__UP_X__))
                .replace("__UP_Y__", String.valueOf(__UP_Y__))

                .replace("%%WIDTH%%", String.valueOf(width))
                .replace("%%HEIGHT%%", String.valueOf(height))
                .replace("%%EVENT_TIME_START%%", String.valueOf(firstClickTime))
                .replace("%%EVENT_TIME_END%%", String.valueOf(curClickTime))
                .replace("%%EVENT_TIME%%", String.valueOf(clickDuration));
        ReaperLog.logDebugWithTag(LOG_TAG, "requestUrlInner " + url);


        final String URL_TYPE_KEY = "url_type";
        Object urlType = adInfo.getExtra(URL_TYPE_KEY);
        int url_type = 0;
        // Both flags default to 0 when the extra is missing or is not an Integer, for example when
        // the ad had no interaction object.
        if (urlType instanceof Integer) {
            url_type = (int) urlType;
        }
        final String DOWN_TYPE_KEY = "down_type";
        Object downType = adInfo.getExtra(DOWN_TYPE_KEY);
        int down_type = 0;
        if (downType instanceof Integer) {
            down_type = (int) downType;
        }
        ReaperLog.logDebugWithTag(LOG_TAG,
                "requestUrlInner url_type = " + urlType + " , downType = " + down_type);

        // A download ad fetches its real link again when url_type is 1 or 2 or down_type is 1. In
        // every other case the filled URL is used as is.
        if (adInfo.getActionType() == 2 &&
                (url_type == 1 || url_type == 2 || down_type == 1)) {
            // 再次请求获取实际链接
            return requestAdDetailUrl(url, adInfo);
        }
        return url;
    }

    /**
     * Requests the click URL and pulls the final link from the reply. It returns "" on HTTP
     * failure, an empty body, a network exception or an unhandled action type or status.
     */
    private String requestAdDetailUrl(String url, AdData adInfo) {
        ReaperLog.logDebugWithTag(LOG_TAG, "requestAdDetailUrl " + url);
        String url_result = "";
        HttpRequest requestClient = new HttpRequest.HttpRequestBuilder().url(url).build();
        HttpResponse response = null;
        try {
            response = mHttpClient.newCall(requestClient).execute();
            // isSuccessful holds only for 2xx, so a non-2xx reply is logged and gives "".
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    ReaperLog.logErrorWithTag(LOG_TAG, "requestAdDetailUrl fail response get code "
                            + response.code() + " msg " +
                            response.message());
                }
            } else {
                boolean isRedirect = response.isRedirect();
                // The reply's request URL may differ from the one sent if the client followed
                // redirects; it is the fallback link for large bodies.
                String requestUrl = response.request().url().toString();
                ReaperLog.logDebugWithTag(LOG_TAG,
                        "adInfo requestAdDetailUrl response success code " + response.code() +
                                ", isRedirect:" + isRedirect);
                ReaperLog.logDebugWithTag(LOG_TAG,
                        "adInfo requestAdDetailUrl requestUrl: " + requestUrl);

                int code = response.code();
                HttpResponseBody responseBody = response.body();
                if (adInfo.getActionType() == 1 && code == 302) {
                    ReaperLog
                            .logDebugWithTag(LOG_TAG,
                                    "adInfo get action type is browser and code is 302");
                    url_result = responseBody.string();
                    ReaperLog.logDebugWithTag(LOG_TAG, "browser url " + url_result);
                } else if (adInfo.getActionType() == 2 && code == 200) {
                    ReaperLog.logDebugWithTag(LOG_TAG,
                            "adInfo get action type is download and code is 200");
                    long contentLength = responseBody.contentLength();
                    ReaperLog.logDebugWithTag(LOG_TAG,
                            "adInfo requestAdDetailUrl. contentLength: " +
                                    contentLength);
                    // A body over 10,000 bytes is treated as the file itself, so the final request
                    // URL is returned without reading the body.
                    if (contentLength > 10 * 1000) {// 内容过大时直接使用请求地址
                        url_result = requestUrl;
                    } else {
                        String result = responseBody.string();
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject appResponse = JsonUtil.parseObject(result);
                            if (appResponse != null) {
                                appResponse.getIntValue("ret");
                                JSONObject data = appResponse.getJSONObject("data");
                                // dstlink becomes the download URL, and clickid is saved for the
                                // __CLICK_ID__ placeholder in later app-event pings.
                                url_result = data.getString("dstlink");
                                if (!TextUtils.isEmpty(url_result)) {
                                    adInfo.setDownloadUrl(url_result);
                                }
                                String id = data.getString("clickid");
                                if (!TextUtils.isEmpty(id)) {
                                    adInfo.setExtra(APP_DOWNLOAD_ID_KEY, id);
                                }
                            } else {
                                ReaperLog
                                        .logDebugWithTag(LOG_TAG,
                                                "adInfo requestAdDetailUrl. appResponse " +
                                                        "is null.");
                            }
                        } else {
                            ReaperLog.logDebugWithTag(LOG_TAG,
                                    "adInfo requestAdDetailUrl. result is empty.");
                            return "";
                        }
                    }
                } else {
                    url_result = "";
                }
            }
        } catch (IOException e) {
            ReaperLog
                    .logErrorWithTag(LOG_TAG, "requestAdDetailUrl error. exception: " +
                            e.getMessage());
            e.printStackTrace();
            url_result = "";
        } finally {
            ResponseCloser.closeQuietly(response);
        }
        ReaperLog.logDebugWithTag(LOG_TAG, "adInfo requestAdDetailUrl. url_result: " + url_result);
        return url_result;
    }

    /**
     * Builds the "device" part of the request. buildDeviceIds also writes "bid" into the root
     * object passed in, so the root must exist first.
     */
    private JSONObject buildDeviceObject(JSONObject rootObject) {
        JSONObject deviceObject = new JSONObject();

        int deviceType;

        JSONArray deviceIdArray = buildDeviceIds(rootObject);
        deviceObject.put("device_id", deviceIdArray);

        // os_type and device_type are both fixed at 2 and do not depend on the device.
        deviceType = 2;
        deviceObject.put("os_type", deviceType);

        String osVersion = Device.getOsVersion();
        deviceObject.put("os_version", osVersion);

        deviceObject.put("os_api_level", Device.getApiLevel());

        String brand = Device.getBrand();
        deviceObject.put("brand", brand);

        String model = Device.getModel();
        deviceObject.put("model", model);

        String channel = Device.getChannel();
        deviceObject.put("channel", channel);

        deviceType = 2;
        deviceObject.put("device_type", deviceType);

        String language = Device.getLanguage();
        deviceObject.put("language", language);

        int screenWidth = Device.getScreenWidth(mContext);
        deviceObject.put("screen_width", screenWidth);

        int screenHeight = Device.getScreenHeight(mContext);
        deviceObject.put("screen_height", screenHeight);

        int dpi = (int) Device.getScreenDensity(mContext);
        deviceObject.put("screen_density", dpi);

        // Landscape is sent as 2 and portrait as 1.
        int screenOrientation = Device
                .isLandscape(mContext) ? 2 : 1;
        deviceObject.put("screen_orientation", screenOrientation);

        deviceObject.put("jailbreaked", false);

        String webvUa = Device.getWebViewUserAgent(mContext);
        deviceObject.put("webv_ua", webvUa);

        String oaid = Device.getOaid();
        deviceObject.put("oaid ", oaid);

        long memTotal = Device.getTotalMemory();
        deviceObject.put("mem_total", memTotal);

        long storageTotal = Device.getTotalDiskSize();
        deviceObject.put("disk_total", storageTotal);

        String updateMark =
                Device.getUpdateMark();
        deviceObject.put("update_mark", updateMark);

        String bootMark = Device.getBootMark();
        deviceObject.put("boot_mark", bootMark);

        return deviceObject;
    }

    /**
     * Builds the "network" part: IP, a connection-type code, an abroad flag from a system
     * property, and the carrier id together with the raw operator string.
     */
    private JSONObject buildNetworkObject() {
        JSONObject networkObject = new JSONObject();

        String ip = Device.getIpAddress(mContext);
        networkObject.put("ip", ip);

        int networkType = getNetworkType();
        networkObject.put("network_type", networkType);

        String is_abroad = Device.getSystemProperty("persist.qiku.operators.isabroad", "0");
        int isAbroad = 0;
        // A non-numeric property value is sent as is_abroad 0 instead of failing the request.
        try {
            isAbroad = Integer.parseInt(is_abroad);
            networkObject.put("is_abroad", isAbroad);
        } catch (Exception e) {
            networkObject.put("is_abroad", 0);
        }

        String carrierIdStr = Device.getSimOperator(mContext);
        // Without a SIM operator, carrier_id is 0 and real_carrier_id is "".
        if (!TextUtils.isEmpty(carrierIdStr)) {
            int carrierId = getCarrierId(carrierIdStr);
            networkObject.put("carrier_id", carrierId);
            networkObject.put("real_carrier_id", carrierIdStr);
        } else {
            networkObject.put("carrier_id", 0);
            networkObject.put("real_carrier_id", "");
        }

        return networkObject;
    }

    private JSONObject buildUserObject() {
        JSONObject userObject = new JSONObject();

        String userId = DeviceIdProvider.getInstance(mContext).getUserId();
        userObject.put("user_id", userId);

        return userObject;
    }

    /**
     * Builds the full plain request JSON before encryption. The user agent, app name and package
     * fields come from loadPackageInfo, so initialize must have run.
     */
    private JSONObject buildRootObject(AdRequest adRequest) {
        JSONObject rootJsonObject = new JSONObject();

        rootJsonObject.put("sdk_type", SDK_TYPE);

        rootJsonObject.put("api_version", SDK_VERSION);
        rootJsonObject.put("ua", userAgent);
        rootJsonObject.put("browser_ua", userAgent);
        rootJsonObject.put("sdk_version_code", SDK_VERSION_CODE);
        rootJsonObject.put("sdk_version", BumpVersion.value());

        JSONObject appObject = buildAppObject(adRequest);
        rootJsonObject.put("app", appObject);

        JSONObject userObject = buildUserObject();
        rootJsonObject.put("user", userObject);

        // The device part is built after the root exists because buildDeviceIds writes "bid" into
        // the root.
        JSONObject deviceObject = buildDeviceObject(rootJsonObject);
        rootJsonObject.put("device", deviceObject);

        JSONObject networkObject = buildNetworkObject();
        rootJsonObject.put("network", networkObject);

        JSONArray adspaces = buildAdspaces(adRequest);
        rootJsonObject.put("adspaces", adspaces);

        rootJsonObject.put("is_debug", false);

        return rootJsonObject;
    }

    /**
     * Builds a one-element adspaces array for this request, with the size, accepted interaction
     * and asset types and installed packages.
     */
    private JSONArray buildAdspaces(AdRequest adRequest) {
        JSONArray adspacesArray = new JSONArray();
        JSONObject object = new JSONObject();

        String adSpaceId = getAdspaceId(adRequest);
        object.put("adspace_id", adSpaceId);

        int floorPrice = adRequest.getFloorPrice();
        object.put("base_price", floorPrice);

        int adspaceType = getAdspaceType(adRequest);
        object.put("adspace_type", adspaceType);

        // webview
        boolean allowHtml = false;
        object.put("allowed_html", allowHtml);

        int adWidth;
        int adHeight;
        // Splash slots start from the full screen size. When the policy gives a positive view
        // height, SplashAdSize picks the best-fitting size for that view, which replaces the
        // screen size.
        if (adspaceType == ADSPACE_TYPE_OPENAPP) {
            adWidth = Device.getScreenWidth(mContext);
            adHeight = Device.getScreenHeight(mContext);
            AdRequestPolicy adRequestPolicy = adRequest.getAdRequestPolicy();
            if (adRequestPolicy instanceof SplashNormalPolicy) {
                SplashNormalPolicy splashPolicy = (SplashNormalPolicy) adRequestPolicy;
                int width = splashPolicy.getViewWidth();
                int height = splashPolicy.getViewHeight();
                if (height > 0) {
                    SplashAdSize adSize
                            = SplashAdSize.getOptimalSplashAdSize(mContext, width, height);
                    adWidth = adSize.getWidth();
                    adHeight = adSize.getHeight();
                }
            }
        } else {
            // Other slots send the request's own size, which parseAdInfo also uses as the fallback
            // for image sizes.
            adWidth = adRequest.getWidth();
            adHeight = adRequest.getHeight();
        }
        object.put("width", adWidth);
        object.put("height", adHeight);

        int allowReqAdNums = 1;
        object.put("impression_num", allowReqAdNums);

        int medialKind = 0;
        object.put("open_type", medialKind);

        List<Integer> interactionTypeList = new ArrayList<>();
        // Accepted interaction types are fixed as 2, 3 and 7.
        interactionTypeList.add(2);
        interactionTypeList.add(3);
        interactionTypeList.add(7);
        object.put("interaction_type", interactionTypeList);

        List<Integer> mediaTypeList = getInteractionTypes();
        object.put("asset", mediaTypeList);

        int position = 0;
        object.put("adspace_position", position);

        String keyWords = "";
        object.put("keywords", keyWords);

        String pageId = "";
        object.put("page_id", pageId);

        String sessionData = "";
        object.put("session_data", sessionData);

        int adShowTintInterval = 8;
        object.put("impression_time", adShowTintInterval);

        // Uses the package list that initialize started preloading.
        object.put("installed_pkgs", InstalledAppsProvider.getInstance().getInstalledPackages(mContext));

        adspacesArray.add(object);
        return adspacesArray;
    }

    private JSONObject buildAppObject(AdRequest adRequest) {
        JSONObject appObject = new JSONObject();
        String appId = getAppId(adRequest);
        appObject.put("app_id", appId);
        appObject.put("app_name", appName);
        appObject.put("package_name", packageName);
        // app_version carries the numeric version code as text, not the version name.
        appObject.put("app_version", versionCode);
        appObject.put("channel_id", "");
        appObject.put("category", "");
        appObject.put("app_keywords", "");
        return appObject;
    }

    private int getAdspaceType(AdRequest adRequest) {
        int type = -1;
        String adSlotType = adRequest.getAdSlotType();
        if ("banner_adv".equals(adSlotType)) {
            type = ADSPACE_TYPE_BANNER;
        } else if ("openapp_adv".equals(adSlotType)) {
            type = ADSPACE_TYPE_OPENAPP;
        } else if ("insert_adv".equals(adSlotType)) {
            type = ADSPACE_TYPE_INSERT;
        } else if ("original_adv".equals(adSlotType)) {
            type = ADSPACE_TYPE_ORIGINAL;
        }
        return type;
    }

    /**
     * Returns the request's ad unit id, except when debug logging is on and
     * "debug.reaper.video.test" is "true", which gives a fixed id. The same check exists in
     * getAppId.
     */
    private String getAdspaceId(AdRequest
                                        adRequest) {
        String adUnitId = adRequest.getAdUnitId();
        boolean isDebug = ReaperLog.debugEnabled && TextUtils.equals("true",
                Device.getSystemProperty(
                        "debug.reaper.video.test", ""));
        if (isDebug) {
            adUnitId = "100003143";
        }
        return adUnitId;
    }

    private String getAppId(AdRequest adRequest) {
        String appId = adRequest.getAppId();
        boolean isDebug = ReaperLog.debugEnabled && TextUtils.equals("true",
                Device.getSystemProperty(
                        "debug.reaper.video.test", ""));
        if (isDebug) {
            appId = "1036";
        }
        return appId;
    }

    /**
     * Collects each non-empty device identifier with its type code and no hash type, and builds
     * the request "bid" from them.
     */
    private JSONArray buildDeviceIds(JSONObject rootObject) {
        JSONArray deviceIds = new JSONArray();
        String bid = "";
        String deviceId = Device.getDeviceId(mContext);
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceIdInfo deviceIdInfo = new DeviceIdInfo();
            deviceIdInfo.deviceId = deviceId;
            deviceIdInfo.deviceIdType = DeviceIdInfo.DEVICE_ID_TYPE_3;
            deviceIdInfo.hashType = DeviceIdInfo.HASH_TYPE_0;
            bid += deviceIdInfo.deviceId;
            deviceIds.add(deviceIdInfo.toJson());
        }
        String simOperator = Device.getSimOperator(mContext);
        if (!TextUtils.isEmpty(simOperator)) {
            DeviceIdInfo deviceIdInfo = new DeviceIdInfo();
            deviceIdInfo.deviceId = simOperator;
            deviceIdInfo.deviceIdType = DeviceIdInfo.DEVICE_ID_TYPE_8;
            deviceIdInfo.hashType = DeviceIdInfo.HASH_TYPE_0;
            bid += deviceIdInfo.deviceId;
            deviceIds.add(deviceIdInfo.toJson());
        }

        String serialId = Device.getSerial(mContext);
        if (!TextUtils.isEmpty(serialId)) {
            DeviceIdInfo deviceIdInfo = new DeviceIdInfo();
            deviceIdInfo.deviceId = serialId;
            deviceIdInfo.deviceIdType = DeviceIdInfo.DEVICE_ID_TYPE_4;
            deviceIdInfo.hashType = DeviceIdInfo.HASH_TYPE_0;
            bid += deviceIdInfo.deviceId;
            deviceIds.add(deviceIdInfo.toJson());
        }

        // The MAC value is sent only hashed, as lower-case MD5 (type 1) and lower-case SHA-1 (type
        // 9).
        String m1 = Device.getMacAddress(mContext);
        ReaperLog.logDebugWithTag(LOG_TAG, "m1 = " + m1);
        if (!TextUtils.isEmpty(m1)) {
            String m1Hash = AdCipher.md5(m1);
            if (m1Hash != null) {
                m1Hash = m1Hash.toLowerCase();
                DeviceIdInfo deviceIdInfo = new DeviceIdInfo();
                deviceIdInfo.deviceId = m1Hash;
                deviceIdInfo.deviceIdType = DeviceIdInfo.DEVICE_ID_TYPE_1;
                deviceIdInfo.hashType = DeviceIdInfo.HASH_TYPE_0;
                bid += deviceIdInfo.deviceId;
                deviceIds.add(deviceIdInfo.toJson());
            }
        }

        if (!TextUtils.isEmpty(m1)) {
            DeviceIdInfo deviceIdInfo = new DeviceIdInfo();
            String m1Hash = AdCipher.sha1(m1);
            if (m1Hash != null) {
                m1Hash = m1Hash.toLowerCase();
                DeviceIdInfo sha1IdInfo = new DeviceIdInfo();
                sha1IdInfo.deviceId = m1Hash;
                sha1IdInfo.deviceIdType = DeviceIdInfo.DEVICE_ID_TYPE_9;
                sha1IdInfo.hashType = DeviceIdInfo.HASH_TYPE_0;
                bid += deviceIdInfo.deviceId;
                deviceIds.add(sha1IdInfo.toJson());
            }
        }

        // OAID
        String oaid = Device.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            DeviceIdInfo deviceIdInfo = new DeviceIdInfo();
            deviceIdInfo.deviceId = oaid;
            deviceIdInfo.deviceIdType = DeviceIdInfo.DEVICE_ID_TYPE_10;
            deviceIdInfo.hashType = DeviceIdInfo.HASH_TYPE_0;
            bid += deviceIdInfo.deviceId;
            deviceIds.add(deviceIdInfo.toJson());
        }
        // Adding System.nanoTime before hashing makes bid differ on every request, even when no
        // identifier is available and the concatenation is empty.
        bid = AdCipher.md5(bid + System.nanoTime());
        rootObject.put("bid", bid);
        return deviceIds;
    }


    /**
     * Maps the connection type to 1 for Wi-Fi, 2, 3 and 4 for 2G, 3G and 4G, and 0 for anything
     * else, including 5G or no network.
     */
    private int getNetworkType() {
        int networkType;
        Device.NetworkType curNetworkType = Device.getNetworkType(mContext);
        switch (curNetworkType) {
            case NETWORK_WIFI:
                networkType = 1;
                break;
            case NETWORK_2G:
                networkType = 2;
                break;
            case NETWORK_3G:
                networkType = 3;
                break;
            case NETWORK_4G:
                networkType = 4;
                break;
            default:
                networkType = 0;
                break;
        }
        return networkType;
    }

    /**
     * Matches the operator string by its MCC-MNC prefix. For example, "46001" gives
     * CARRIER_ID_CUCC and "46011" gives 0; null or unknown prefixes also give 0.
     */
    public static int getCarrierId(String
                                           operator) {

        if (operator != null) {
            if (operator.startsWith("46000") || operator.startsWith("46002") ||
                    operator.startsWith("46007")) {
                return CARRIER_ID_CMCC;
            } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
                return CARRIER_ID_CUCC;
            } else if (operator.startsWith("46003") || operator.startsWith("46005")) {
                return CARRIER_ID_CTCC;
            }
        }

        return 0;
    }

    /**
     * Caches the version, app label, package name and WebView user agent. If the package lookup
     * fails it returns early, and every field stays null.
     */
    private void loadPackageInfo() {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return;
        }

        versionName = packageInfo.versionName;
        versionCode = String.valueOf(packageInfo.versionCode);
        pm = mContext.getPackageManager();
        try {
            // The label is cast to String. If loading or casting fails, appName keeps its previous
            // value.
            appName = (String) mContext.getApplicationInfo().loadLabel(pm);
        } catch (Exception e) {
            // 获取不到应用名时保持原值
        }
        packageName = mContext.getPackageName();

        userAgent = Device.getWebViewUserAgent(mContext);
    }

    /**
     * One entry of the device_id array: the identifier, its type code and its hash type, converted
     * to and from JSON.
     */
    public static class DeviceIdInfo {
        public static final int DEVICE_ID_TYPE_0 = 0;
        public static final int DEVICE_ID_TYPE_1 = 1;
        public static final int DEVICE_ID_TYPE_2 = 2;
        public static final int DEVICE_ID_TYPE_3 = 3;
        public static final int DEVICE_ID_TYPE_4 = 4;
        public static final int DEVICE_ID_TYPE_5 = 5;
        public static final int DEVICE_ID_TYPE_6 = 6;
        public static final int DEVICE_ID_TYPE_7 = 7;
        public static final int DEVICE_ID_TYPE_8 = 8;
        public static final int DEVICE_ID_TYPE_9 = 9;
        public static final int DEVICE_ID_TYPE_10 = 10;

        public static final int HASH_TYPE_0 = 0; // 原值
        public static final int HASH_TYPE_1 = 1;
        public static final int HASH_TYPE_2 = 2;
        public static final int HASH_TYPE_3 = 3;

        /**
         * Each field is read in its own try block, so a failure on one field leaves the others
         * still parsed.
         */
        public void parseFrom(JSONObject json) {
            try {
                deviceId = json.getString("device_id");
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                deviceIdType = json.getIntValue("device_id_type");
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                hashType = json.getIntValue("hash_type");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // A null identifier is written as "" so the key is always present.
                json.put("device_id", deviceId == null ? "" : deviceId);
                json.put("device_id_type", deviceIdType);
                json.put("hash_type", hashType);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return json;
        }

        public String deviceId;
        public int deviceIdType; // 设备类型 int
        public int hashType; // hash类型 int
    }

    /**
     * Fixed list of asset types 1 to 4 sent as "asset" in every adspace.
     */
    private List<Integer> getInteractionTypes() {
        List<Integer> mediaTypeList = new ArrayList<>();
        mediaTypeList.add(1);
        mediaTypeList.add(2);
        mediaTypeList.add(3);
        mediaTypeList.add(4);
        return mediaTypeList;
    }

    @Override
    public void handleClick(AdData adInfo, ClickUrlCallback clickCallback) throws
            Exception {
        //二次请求广告详情页链接
        String url = requestClickUrl(adInfo);
        adInfo.setBtnUrl(url);
        clickCallback.onClickUrl(url);
    }

    @Override
    public void handleClickAsync(AdData adInfo, ClickUrlCallback clickCallback)
            throws Exception {
        //二次请求广告详情页链接
        String url = requestClickUrl(adInfo);
        adInfo.setBtnUrl(url);
        clickCallback.onClickUrl(url);
    }

    /**
     * 上报广告事件
     *
     * @param adEvent -- 事件类型
     * @param adInfo  -- 业务数据
     * @return 上报广告事件结果
     */
    @Override
    public AdResult onAdEvent(int adEvent, AdData adInfo) {
        ReaperLog.logDebugWithTag(LOG_TAG, "adEvent " + AdEvent.getAdEventDesc(adEvent) + " adInfo " +
                adInfo);
        // Sending is synchronous: every tracking URL is requested, and retried once on failure,
        // before this returns.
        return reportEvent(adEvent, adInfo);
    }

    /**
     * Maps the creative style to a content type: styles 11, 13 to 16, 21 and 31 give 3, style 12
     * gives 5, style 1 gives 2, and anything else gives -1. A vid object later overrides this with
     * 4.
     */
    private int getAdInfoType(int style) {
        ReaperLog.logDebugWithTag(LOG_TAG, "getAdInfoType. adType:" + style);
        int adType = -1;
        switch (style) {
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
                adType = 3;
                break;
            case 12:
                adType = 5;
                break;
            case 1:
                adType = 2;
                break;
            case 21:
            case 31:
                adType = 3;
                break;
            default:
                break;
        }
        return adType;
    }

    /**
     * Maps the style to a picture-text layout code. For example, style 12 gives 7 and style 1
     * gives 5. Styles with no case, including 31, give -1.
     */
    private int getReportActionCode(int style) {
        int adType = -1;
        switch (style) {
            case 11:
                adType = 6;
                break;
            case 12:
                adType = 7;
                break;
            case 13:
                adType = 1;
                break;
            case 14:
                adType = 2;
                break;
            case 15:
                adType = 3;
                break;
            case 16:
                adType = 4;
                break;
            case 1:
                adType = 5;
                break;
            case 21:
                adType = 7;
                break;
        }
        return adType;
    }
}
