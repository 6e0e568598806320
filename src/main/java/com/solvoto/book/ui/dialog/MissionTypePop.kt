/*
 * A three-button popup for picking a mission type filter (all, rec or opt). Each button click
 * checks the chosen code against current; on a change it notifies the registered listener,
 * restyles the buttons so only the chosen one looks selected, and stores the new code. A tap on
 * the button that is already selected only logs the analytics click. init never calls a styling
 * helper, so the look before the first change is whatever the inflated layout gives.
 */
package com.solvoto.book.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.R

class MissionTypePop(private val mContext: Context, width: Int, height: Int) :
    PopupWindow(width, height) {

    private var btnAll: Button
    private var btnRec: Button
    private var btnOpt: Button

    // 当前选中的type
    private var current: Int = 2

    interface OnItemClickListener {
        /**
         * @param type 0-rec 1-opt 2-全部
         */
        fun onSelected(type: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_mission_type, null)
        contentView = view
        btnAll = contentView.findViewById<Button>(R.id.btn_all)
        btnRec = contentView.findViewById<Button>(R.id.btn_rec)
        btnOpt = contentView.findViewById<Button>(R.id.btn_opt)
        btnAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Guard against reselection: with current 2, tapping All returns here, so the
                // listener never receives the same type twice in a row.
                if (current == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The listener runs before the restyle and the update of current. If no listener
                // is set, the buttons still restyle.
                mOnItemClickListener?.onSelected(2)
                setAllSelected()
                current = 2
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        btnRec.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (current == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                mOnItemClickListener?.onSelected(0)
                setRecSelected()
                current = 0
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        btnOpt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (current == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                mOnItemClickListener?.onSelected(1)
                setOptSelected()
                current = 1
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // A focusable popup takes key and touch focus. Paired with the non-null background below,
        // the window uses PopupWindow's built-in dismissal handling, while transparent keeps the
        // layout's own look.
        isFocusable = true
        setBackgroundDrawable(mContext.resources.getDrawable(android.R.color.transparent))
        current = 2
    }


    /**
     * Each of the three helpers gives the selected shape to exactly one button and the unselected
     * shape to the other two.
     */
    private fun setAllSelected() {
        btnAll.setBackgroundResource(R.drawable.shape_mission_type_selected)
        btnRec.setBackgroundResource(R.drawable.shape_mission_type_unselected)
        btnOpt.setBackgroundResource(R.drawable.shape_mission_type_unselected)
    }

    private fun setRecSelected() {
        btnAll.setBackgroundResource(R.drawable.shape_mission_type_unselected)
        btnRec.setBackgroundResource(R.drawable.shape_mission_type_selected)
        btnOpt.setBackgroundResource(R.drawable.shape_mission_type_unselected)
    }

    private fun setOptSelected() {
        btnAll.setBackgroundResource(R.drawable.shape_mission_type_unselected)
        btnRec.setBackgroundResource(R.drawable.shape_mission_type_unselected)
        btnOpt.setBackgroundResource(R.drawable.shape_mission_type_selected)
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
