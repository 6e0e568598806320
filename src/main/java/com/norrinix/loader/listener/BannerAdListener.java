package com.norrinix.loader.listener;

/**
 * Listener of a banner policy.
 */
public interface BannerAdListener extends AdListener {
}
