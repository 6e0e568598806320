/*
 * Wraps one SharedPreferences file in a singleton that is built on first use. Every typed put or
 * get reaches the file through MyApplication.getGlApplication(), so nothing may be read or written
 * before that application is set. Writes use commit(), which writes synchronously.
 */
package com.priderex.common.Utils

import android.content.Context
import android.content.SharedPreferences

import com.priderex.common.MyApplication
import com.priderex.common.constant.Constant

/**
 * The app's key-value store ("intelliedu_sp", the same file the app module's SpUtil uses), opened
 * on the Application that MyApplication.init received.
 */
class SpUtil private constructor() {

    /**
     * A getter with no backing field, so each access looks the file up through the Application
     * again.
     */
    private val mIntellieduSp: SharedPreferences
        get() = MyApplication.getGlApplication().getSharedPreferences(Constant.SP_KEY, Context.MODE_PRIVATE)

    fun putContent(key: String, content: String) {
        mIntellieduSp.edit().putString(key, content).commit()
    }

    fun getContent(key: String): String {
        // The "" default makes the !! hold for a missing key. Reading a key stored as another type
        // throws ClassCastException.
        return mIntellieduSp.getString(key, "")!!
    }

    fun putBoolContent(key: String, content: Boolean) {
        mIntellieduSp.edit().putBoolean(key, content).commit()
    }

    fun getBoolContent(key: String): Boolean {
        return mIntellieduSp.getBoolean(key, false)
    }

    fun getBoolContent(key: String, def: Boolean): Boolean {
        return mIntellieduSp.getBoolean(key, def)
    }

    fun putIntConent(key: String, content: Int) {
        mIntellieduSp.edit().putInt(key, content).commit()
    }

    fun getIntContent(key: String): Int {
        return mIntellieduSp.getInt(key, 0)
    }

    fun removeIntConent(key: String) {
        mIntellieduSp.edit().remove(key).commit()
    }

    /** The server's advertising switch: a bit set (1 splash, 2 home banner, 4 fetch centre). */
    fun putAdFlgIntContent(flag: Int) {
        // Example: 5 (1 | 4) turns on the splash and the fetch centre but not the home banner.
        putIntConent(AD_FLAG_KEY, flag)
    }

    fun getAdFlgIntContent(): Int = getIntContent(AD_FLAG_KEY)

    /** The same value as getAdFlgIntContent, for callers that read it as a property. */
    val adFlgIntContent: Int
        /**
         * JvmName gives this getter a different JVM name, since getAdFlgIntContent already holds
         * the plain getter name.
         */
        @JvmName("adFlgIntContentValue") get() = getAdFlgIntContent()

    object SpUtilHolder {
        val spUtil = SpUtil()
    }

    companion object {
        private const val AD_FLAG_KEY = "sp_advertising_switch_key"

        val ins: SpUtil
            /**
             * The getter is renamed for the same reason, so that it does not clash with the
             * JvmStatic getIns() below.
             */
            @JvmName("insValue") get() = SpUtilHolder.spUtil

        @JvmStatic
        fun getIns(): SpUtil = SpUtilHolder.spUtil
    }
}
