/*
 * Adds the close view's id and its image resource to NativeViewBinder's fields, both public and
 * read through getters.
 */
package com.norrinix.loader;

/**
 * A native ad layout with a close (dislike) view; closeViewResID is its image, -1 keeps the
 * layout's own.
 */
public class NativeWithDislikeViewBinder extends NativeViewBinder {
    /**
     * Stays 0 until set, like the parent's ids.
     */
    public int adCloseViewId;
    public int closeViewResID = -1;

    public int getAdCloseView() {
        return adCloseViewId;
    }

    public int getCloseViewResID() {
        return closeViewResID;
    }
}
