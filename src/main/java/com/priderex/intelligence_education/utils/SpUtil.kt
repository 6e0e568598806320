/*
 * Wraps one private SharedPreferences file in a single shared instance reached through SpUtil.ins.
 * Writes use commit(), which blocks the caller until the file is written.
 */
package com.priderex.intelligence_education.utils

import android.content.Context
import android.content.SharedPreferences

import com.priderex.intelligence_education.IntellApplication

class SpUtil private constructor() {

    private val mIntellieduSp: SharedPreferences = IntellApplication.getApp().getSharedPreferences("intelliedu_sp", Context.MODE_PRIVATE)

    fun putContent(key: String, content: String) {
        mIntellieduSp.edit().putString(key, content).commit()
    }

    fun putBoolContent(key: String, content: Boolean) {
        mIntellieduSp.edit().putBoolean(key, content).commit()
    }

    fun getContent(key: String): String {
        // An absent key returns the default given here.
        return mIntellieduSp.getString(key, "")!!
    }

    fun getBoolContent(key: String): Boolean {
        return mIntellieduSp.getBoolean(key, false)
    }

    fun getBoolContent(key: String, def: Boolean): Boolean {
        return mIntellieduSp.getBoolean(key, def)
    }

    /**
     * The instance is created the first time ins is read, so IntellApplication.getApp() has to be
     * usable by then.
     */
    object SpUtilHolder {
        val spUtil = SpUtil()
    }

    companion object {
        val ins: SpUtil
            get() = SpUtilHolder.spUtil
    }

}
