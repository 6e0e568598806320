/*
 * Extends WebView so that each overridden load method first resets the listener's page session.
 * One WebViewListener supplies the WebViewClient, WebChromeClient and DownloadListener together.
 * The listener reduces the platform callbacks to onLoadStarted, onLoadFinished(success), onError
 * with a coarse code, progress and title. A PageSession holds the current page URL: an override or
 * page start opens a session, errors count only when their URL matches it, and a finish with that
 * URL closes it once. Non-web URLs are offered to other apps through ExternalLaunchGate. Downloads
 * go to a DownloadHandler, after which the hosting Activity may be finished.
 */
package com.norrinix.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrinix.ActionResolver;
import com.norrinix.DownloadHandler;
import com.norrinix.ExternalLaunchGate;
import com.norrinix.ReaperLog;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public class WeakWebView extends WebView {
    public static final String TAG = "WeakWebView";
    public Context mContext;
    public WebViewListener mWebViewListener;

    /**
     * The reset clears the previous page URL and error flag, so a late finish or error for the old
     * URL cannot close or fail the session of the page loaded here.
     */
    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (mWebViewListener != null) {
            mWebViewListener.resetSession();
        }
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        if (mWebViewListener != null) {
            mWebViewListener.resetSession();
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        if (mWebViewListener != null) {
            mWebViewListener.resetSession();
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (mWebViewListener != null) {
            mWebViewListener.resetSession();
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void reload() {
        if (mWebViewListener != null) {
            mWebViewListener.resetSession();
        }
        super.reload();
    }

    public WeakWebView(Context context) {
        super(context);
        init(context);
    }

    public WeakWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only this constructor turns on the vertical scroll bar; the other two keep the WebView
     * default.
     */
    public WeakWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setVerticalScrollBarEnabled(true);

        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    public abstract static class WebViewListener {

        /**
         * These codes are static and mutable, so assigning one changes what every listener reports
         * from reportError.
         */
        public static int netErrorCode = -2;
        public static int genericErrorCode = -1;
        public static int lastErrorCode = 0;

        public Context context;
        public DownloadHandler downloadHandler;
        /**
         * self always refers to this listener, and the anonymous clients below route every
         * callback through it.
         */
        public WebViewListener self;
        public PageSession session;

        public WebViewListener(Context ctx) {
            context = ctx;
            self = this;
            session = new PageSession();
        }

        /**
         * Field initializers run before the constructor body sets self, but self is read only when
         * a callback arrives, after construction has finished.
         */
        public WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each callback is wrapped so that an exception from a hook is printed rather than
                // thrown back into the WebView.
                try {
                    self.onProgress(view, newProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                try {
                    self.onTitleReceived(view, title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        public WebChromeClient getChromeClient() {
            return chromeClient;
        }

        public WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    self.onPageStarted2(view, url, favicon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    self.onPageFinished2(view, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                try {
                    self.onReceivedError2(view, request, error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse response) {
                try {
                    self.onHttpError(view, request, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This is the older int-code error callback. It feeds the same reportError path as the
            // request-based overload above.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                try {
                    self.onLegacyError(view, errorCode, description, failingUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // Every SSL error cancels that load. This callback makes no onError call of its
                // own.
                sslErrorHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                try {
                    // A null result lets the WebView fetch the resource itself, which is also what
                    // happens if the default implementation throws.
                    return super.shouldInterceptRequest(view, request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    // The hook runs before the decision, so a forced session for this URL is
                    // already open even when handleExternalUrl returns true and the WebView does
                    // not load it.
                    self.onOverrideRequest(view, request);
                    return handleExternalUrl(view, request.getUrl().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When a hook or the URL check throws, false lets the WebView load the URL
                // normally.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    self.onUrlLoading(view, url);
                    return handleExternalUrl(view, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

        };

        public WebViewClient getWebViewClient() {
            return webViewClient;
        }

        public DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // If no handler was set, download throws a NullPointerException, which is caught.
                // The page then stays open because hasExp is true.
                boolean hasExp = false;
                try {
                    downloadHandler.download(url);
                } catch (Exception e) {
                    hasExp = true;
                    e.printStackTrace();
                } finally {
                    // 下载交由处理类后关闭当前页
                    if (!hasExp && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        };

        public DownloadListener getDownloadListener() {
            return downloadListener;
        }

        /**
         * 设置自定义WebView下载执行类
         *
         * @param downloadHandler 自定义下载执行类
         */
        public void setDownloadHandler(DownloadHandler downloadHandler) {
            this.downloadHandler = downloadHandler;
        }

        /**
         * Returns true when the WebView must not load the URL itself. An empty URL returns true
         * and nothing is loaded. http, https and file: URLs return false and load in place. Every
         * other URL returns true whether or not an intent is built. For example, "tel:123" becomes
         * an ACTION_VIEW intent and is blocked in the page.
         */
        private boolean handleExternalUrl(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return true;
            }

            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }

            if (url.startsWith("file:")) {
                return false;
            }

            Intent intent = null;
            // Only these exact prefixes take the direct ACTION_VIEW path; any other geo: URL goes
            // through the parse branch below.
            if (url.startsWith("tel:") || url.startsWith("mailto:")
                    || url.startsWith("geo:0,0?q=")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // Other schemes are parsed only when ActionResolver.canResolve accepts them.
                // Otherwise intent stays null, nothing is launched, and true is still returned.
                if (ActionResolver.canResolve(context, url)) {
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // BROWSABLE limits matching to activities that accept links from a
                        // browser; the page's own component and selector are dropped.
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // Only whether the result list is empty is used; the resolved filters
                        // themselves are not read.
                        List<ResolveInfo> resolves = context.getPackageManager()
                                .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
                        if (!resolves.isEmpty()) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The intent is tagged with this app's package under the browser
                            // application-id extra.
                            intent.putExtra("com.android.browser.application_id",
                                    context.getPackageName());
                        } else {
                            Log.i(TAG, "intent: " + intent);
                            intent = null;
                        }
                    } catch (URISyntaxException ex) {
                        // parseUri threw before the assignment, so intent is still null and no
                        // launch is attempted.
                        Log.e(TAG, "URISyntaxException: " + ex.getLocalizedMessage());
                    }
                }
            }

            if (intent != null) {
                final Intent finalIntent = intent;
                // The return value below does not depend on the gate. The launch and the finish
                // happen only if the gate calls success.
                ExternalLaunchGate.check(context, new ExternalLaunchGate.GateCallback() {
                    @Override
                    public void success() {

                        boolean started = false;
                        try {
                            context.startActivity(finalIntent);
                            started = true;
                        } catch (Exception e) {
                            Log.e(TAG, "ActivityNotFoundException: " + e.getLocalizedMessage());
                        }

                        try {
                            // The page-finish hook is called with the external URL. It closes the
                            // session only if that URL matches the page URL set by the override
                            // hook just before.
                            self.onPageFinished2(view, url);

                            // If context is not an Activity, the cast throws, the catch below
                            // prints it, and the page stays open.
                            if (started) {
                                ((Activity) context).finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            return true;
        }

        /**
         * Override callbacks pass force=true, so a new navigation replaces any open session. Page
         * starts pass false, so they open one only when none is active. For example, after
         * loadUrl("x") resets the session, onPageStarted("x") opens it and fires onLoadStarted
         * once.
         */
        private void beginLoad(String url, boolean force) {
            if (session.startSession(url, force)) {
                ReaperLog.logDebugWithTag(TAG, String.format("onStart url=%s", url));
                self.onLoadStarted();
            }
        }

        private void endLoad(String url) {
            if (session.endSession(url)) {
                // success is true only if no error matching the page URL arrived since the session
                // opened.
                boolean success = !session.sessionError;
                ReaperLog.logDebugWithTag(TAG, "onFinish success=" + success);
                self.onLoadFinished(success);
            }
        }

        private void reportError(int code, String url) {
            // Only errors for the session's own page URL count; subresource failures are dropped.
            if (session.checkError(url)) {
                ReaperLog.logDebugWithTag(TAG, String.format("onError code=%d", code));
                // 网络类错误上报为 netErrorCode，其余为 genericErrorCode
                int outCode;
                // These platform codes map to netErrorCode; everything else maps to
                // genericErrorCode. For example, ERROR_HOST_LOOKUP is reported as -2, while an
                // HTTP 404 or the 0 passed below API 23 is reported as -1.
                if (code == WebViewClient.ERROR_TIMEOUT ||
                        code == WebViewClient.ERROR_IO ||
                        code == WebViewClient.ERROR_CONNECT ||
                        code == WebViewClient.ERROR_PROXY_AUTHENTICATION ||
                        code == WebViewClient.ERROR_HOST_LOOKUP) {
                    outCode = netErrorCode;
                } else {
                    outCode = genericErrorCode;
                }
                self.onError(outCode, url);
            }
        }

        /**
         * Overriding any of these public hooks without calling super skips beginLoad, endLoad or
         * reportError. onLoadStarted, onLoadFinished or onError then stop firing for that path.
         */
        public void onUrlLoading(WebView view, String url) {
            ReaperLog.logDebugWithTag(TAG, "shouldOverrideUrlLoading: url= " + url);
            beginLoad(url, true);
        }

        public void onProgress(WebView view, int p) {
            self.onProgressChanged2(p);
        }

        public void onTitleReceived(WebView view, String title) {
            self.onTitleChanged(title);
        }

        public void onPageStarted2(WebView view, String url, Bitmap favicon) {
            beginLoad(url, false);
        }

        public void onPageFinished2(WebView view, String url) {
            endLoad(url);
        }

        public void onReceivedError2(WebView view, WebResourceRequest request,
                                     WebResourceError error) {
            // WebResourceError.getErrorCode needs API 23, so older devices report code 0, which
            // maps to genericErrorCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                reportError(error.getErrorCode(), request.getUrl().toString());
            } else {
                reportError(0, request.getUrl().toString());
            }
        }

        public void onHttpError(WebView view, WebResourceRequest request,
                                WebResourceResponse response) {
            reportError(response.getStatusCode(), request.getUrl().toString());
        }

        public void onLegacyError(WebView view, int errorCode, String description,
                                  String failingUrl) {
            reportError(errorCode, failingUrl);
        }

        public void onOverrideRequest(WebView view, WebResourceRequest request) {
            ReaperLog.logDebugWithTag(TAG,
                    "shouldOverrideUrlLoading: url=" + request.getUrl().toString());
            beginLoad(request.getUrl().toString(), true);
        }

        public void resetSession() {
            session.reset();
        }

        public abstract void onError(int code, String url);

        public abstract void onTitleChanged(String title);

        public abstract void onProgressChanged2(int p);

        public abstract void onLoadStarted();

        public abstract void onLoadFinished(boolean success);

        /**
         * Every method locks on the session, so a reset and a callback cannot interleave within
         * one method.
         */
        public static class PageSession {
            public boolean inSession = false;
            public boolean sessionError = false;
            public String pageUrl;

            public synchronized void reset() {
                inSession = false;
                sessionError = false;
                pageUrl = null;
            }

            public synchronized boolean checkError(String failUrl) {
                // The flag stays set once the page fails; a subresource's error does not clear it.
                boolean pageError = TextUtils.equals(failUrl, pageUrl);
                sessionError |= pageError;
                ReaperLog.logDebugWithTag(TAG, "onError. sessionError:" + sessionError
                        + " url:" + failUrl
                        + " pageUrl:" + pageUrl);
                return pageError;
            }

            public synchronized boolean tryStartSession(String url) {
                return startSession(url, false);
            }

            public synchronized boolean startSession(String url, boolean hookRequest) {
                // A forced start replaces an open session and clears its error flag. An unforced
                // start is refused while a session is open. For example, override "a" then page
                // start "a" leaves a single session for "a".
                if (inSession && !hookRequest) {
                    return false;
                }
                inSession = true;
                sessionError = false;
                pageUrl = url;
                return true;
            }

            public synchronized boolean endSession(String url) {
                // A finish ends the session, so the next page start (back, forward or a form post,
                // which pass no override) begins a new one, and a repeated finish is not reported.
                boolean endSession = inSession && TextUtils.equals(url, pageUrl);
                // inSession drops to false only when this call closes the session; pageUrl and
                // sessionError are left as they were.
                inSession &= !endSession;
                ReaperLog.logDebugWithTag(TAG, "endSession. endSession:" + endSession
                        + " inSession:" + inSession
                        + " url:" + url
                        + " pageUrl:" + pageUrl);
                return endSession;
            }
        }
    }

    public WeakWebView setWebViewListener(WebViewListener webViewListener) {
        // 先释放之前的WebView监听器持有的视图引用
        if (mWebViewListener != null && webViewListener == null) {
            mWebViewListener.resetSession();
            setWebViewClient(null);
            setWebChromeClient(null);
            setDownloadListener(null);
            mWebViewListener = null;
        }
        mWebViewListener = webViewListener;

        if (mWebViewListener != null) {
            setWebViewClient(mWebViewListener.getWebViewClient());
            setWebChromeClient(mWebViewListener.getChromeClient());
            setDownloadListener(mWebViewListener.getDownloadListener());
        }

        return this;
    }
}
