/*
 * Binder callback handed to the in-app web view for one ad. It closes the view through
 * ReaperViewManager, and passes the boolean to the ad's setRendered before raising event 5. It
 * forwards received URLs to the cache manager's handleUrl and returns the URL it was built with.
 */
package com.norrinix.cache;

import android.os.RemoteException;

import com.norrinix.DownloadHandler;
import com.norrinix.loader.ReaperViewManager;

public class WebViewCallback extends DownloadHandler.Stub {
    public final AdWebListener adWebListener;
    public final String url;

    public WebViewCallback(AdWebListener adWebListener, String url) {
        this.adWebListener = adWebListener;
        this.url = url;
    }

    @Override
    public void closeWebView() throws RemoteException {
        ReaperViewManager.getInstance().closeView();
    }

    @Override
    public void onStateChanged(boolean installed) throws RemoteException {
        // Set before handleAdEvent so the event handler sees the updated ad.
        adWebListener.adData.setRendered(installed);
        adWebListener.adCacheManager.handleAdEvent(5, adWebListener.adData);
    }

    @Override
    public void onUrlReceived(String url) throws RemoteException {
        adWebListener.adCacheManager.handleUrl(url, adWebListener.adData);
    }

    @Override
    public String getUrl() throws RemoteException {
        return url;
    }
}
