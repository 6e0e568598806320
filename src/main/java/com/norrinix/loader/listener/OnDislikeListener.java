/*
 * A dislike callback; SimpleNativeAdCallBack.negativeFeedback is one caller of onDislike.
 */
package com.norrinix.loader.listener;

/**
 * Told when the user closes an ad through its dislike choices.
 */
public interface OnDislikeListener {
    void onDislike(String reason);
}
