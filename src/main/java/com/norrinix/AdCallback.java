/*
 * A single callback that receives the request's activity together with its AdResponse.
 */
package com.norrinix;

import android.app.Activity;

/**
 * Hears how one ad source's request ended (ads or the error).
 */
public interface AdCallback {
    void onResult(Activity activity, AdResponse response);
}
