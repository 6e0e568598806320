/*
 * Holds a single image URL, null until a caller sets it.
 */
package com.zalbenex.beans.kotlin

/**
 * One picture of a banner (HomeNewAdapter builds them from the home item's cover URLs for ImageAdapter).
 */
class BannerBean {
    var url: String? = null
}
