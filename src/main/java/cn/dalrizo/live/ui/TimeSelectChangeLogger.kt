/*
 * A stateless object listener for the picker's scroll changes, and every change writes one info
 * line under the pvTime tag.
 */
package cn.dalrizo.live.ui

import android.util.Log

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener

import java.util.Date

/**
 * 时间选择器
 */
object TimeSelectChangeLogger : OnTimeSelectChangeListener {
    /**
     * Only logs; the chosen time is not read here.
     */
    override fun onTimeSelectChanged(it: Date?) {
        Log.i("pvTime", "onTimeSelectChanged")
    }
}
