/*
 * Result callback for the loader's own ads: onSuccess hands over the request id together with
 * every ad info that request returned.
 */
package com.norrinix.loader.listener;

import com.norrinix.loader.AdInfo;

import java.util.List;

/**
 * Listener of the loader's own (non-network) ads: the ad infos of a request.
 */
public interface NormalAdListener extends AdListener {
    void onSuccess(String requestId, List<AdInfo> adInfos);
}
