/*
 * Redraws the whole home adapter on the UI thread; mHomeAdapter must already be non-null.
 */
package com.priderex.intelligence_education.ui.fragment

/**
 * 刷新fragment
 */
internal class CacheFunctionRefresh(private val callback: CacheFunctionCallback) : Runnable {
    override fun run() {
        callback.fragment.mHomeAdapter!!.notifyDataSetChanged()
    }
}
