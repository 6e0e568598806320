/*
 * Keeps one IWXAPI, registered on first use on the application context, and builds share requests
 * on it. shareUrlToWx assembles a web-page message on a new thread, because fetching the thumbnail
 * with Glide blocks, then sends it through the same api. Callers get no result back from the
 * share.
 */
package com.priderex.common.Utils.wechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.priderex.common.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one door to the WeChat open SDK: the registered IWXAPI, the broadcast actions the
 * wxapi entry activities send (login code, pay result), and sharing a web page to a chat (0),
 * the moments (1) or the favourites (2).
 */
public class WRKShareUtil {

    /** The app's WeChat open-platform id (set at release). */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static final WRKShareUtil INSTANCE = new WRKShareUtil();

    private IWXAPI api;

    public static WRKShareUtil getInstance() {
        return INSTANCE;
    }

    public synchronized IWXAPI getWxApi(Context context) {
        if (api == null) {
            // The application context keeps the shared api from holding an activity, and
            // registerApp runs once before any request is sent. synchronized stops the share
            // thread and the main thread from creating two.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
            api.registerApp(WX_APP_ID);
        }
        return api;
    }

    /** Action of the broadcast WXEntryActivity sends with the login code. */
    public String getAppReceiver() {
        return "cn.com.zalbenex.priderex.loginWX";
    }

    /** Action of the broadcast WXPayEntryActivity sends with the pay result code. */
    public String getAppReceiverByWxPay() {
        return "cn.com.zalbenex.priderex.payWX";
    }

    public boolean isWeiXinAppInstall(Context context) {
        // Creates and registers the api first if that has not happened yet.
        return getWxApi(context).isWXAppInstalled();
    }

    public void shareUrlToWx(String webUrl, String title, String desc, String iconUrl, int scene) {
        shareUrlToWx(webUrl, title, desc, iconUrl, scene, MyApplication.getGlApplication());
    }

    /** Shares webUrl with its thumbnail (fetched from iconUrl off the main thread). */
    public void shareUrlToWx(String webUrl, String title, String desc, String iconUrl, int scene, Context context) {
        // Taken before the thread starts, so the thread holds only the application context.
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = webUrl;
            WXMediaMessage msg = new WXMediaMessage(page);
            msg.title = title;
            msg.description = desc;
            if (iconUrl != null && !iconUrl.isEmpty()) {
                try {
                    // Requests a 120 by 120 bitmap and waits for it. Any failure, a bad url
                    // included, is printed and the message goes without a thumbnail.
                    Bitmap thumb = Glide.with(app).asBitmap().load(iconUrl).submit(120, 120).get();
                    msg.setThumbImage(thumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The time suffix keeps transaction texts distinct for requests sent in different
            // milliseconds.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // 1 picks the moments and 2 the favourites; any other value, 0 included, shares to a
            // chat.
            req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline
                    : scene == 2 ? SendMessageToWX.Req.WXSceneFavorite : SendMessageToWX.Req.WXSceneSession;
            getWxApi(app).sendReq(req);
        }).start();
    }
}
