/*
 * Shows a popup window that lists a video series, lets the user pick an episode and reports the
 * chosen position through OnVideoSelectCallBack. The constructor inflates the layout and wires up
 * the list, so setDatas can be called right after construction; it returns the popup so calls can
 * be chained. Clicking an episode dismisses the popup, moves the single isSelect flag to that item
 * and notifies the callback. Clicking the episode that is already selected only dismisses the
 * popup.
 */
package com.priderex.intelligence_education.ui.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.adapter.new2adapter.VideoDetailsPopSeriesListAdapter
import com.zalbenex.beans.VideoDetailSeriesBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList

class VideoSeriesListPop(
    private val mContext: Context,
    width: Int,
    height: Int,
    private var onVideoSelectCallBack: OnVideoSelectCallBack
) : PopupWindow(width, height) {

    private var refreshLayout: SmartRefreshLayout? = null
    private var rcy_base: RecyclerView? = null
    /**
     * The same list instance is handed to the adapter, so it is changed in place rather than
     * replaced.
     */
    private lateinit var listBase: ArrayList<MultiItemEntity>
    private var mVideoDetailsPopSeriesListAdapter: VideoDetailsPopSeriesListAdapter? = null
    private var img_close: ImageView? = null
    private var tv_series_name: TextView? = null

    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_video_series_list, null)
        setBackgroundDrawable(BitmapDrawable())
        initView()
    }


    private fun initView() {
        img_close = contentView.findViewById(R.id.img_close)
        tv_series_name = contentView.findViewById(R.id.tv_series_name)
        refreshLayout = contentView.findViewById(R.id.refreshLayout)
        rcy_base = contentView.findViewById(R.id.rcy_base)
        rcy_base!!.setLayoutManager(LinearLayoutManager(mContext))
        listBase = ArrayList()
        mVideoDetailsPopSeriesListAdapter =
            VideoDetailsPopSeriesListAdapter(listBase)
        rcy_base!!.setAdapter(mVideoDetailsPopSeriesListAdapter)
        // Refresh and load more are both turned off, so the SmartRefreshLayout only holds the
        // list.
        refreshLayout!!.setEnableLoadMore(false)
        refreshLayout!!.setEnableRefresh(false)
        mVideoDetailsPopSeriesListAdapter!!.setOnItemClickListener { adapter, view, position ->
            val videoDetaiSeriesBean = listBase[position] as VideoDetailSeriesBean
            dismiss()
            // Skipping an item that is already selected avoids a needless redraw and callback.
            if (!videoDetaiSeriesBean.isSelect) {
                // This cast assumes that every entry passed to setDatas is a
                // VideoDetailSeriesBean.
                setSelect(listBase as List<VideoDetailSeriesBean>, position)
                adapter.notifyDataSetChanged()
                if (onVideoSelectCallBack != null) {
                    onVideoSelectCallBack!!.onVideoSelect(position)
                }
            }
        }
        img_close!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

        /**
         * Replaces the shown episodes and the series title. listBase is cleared first, so passing
         * an empty list empties the popup.
         */
        fun setDatas(datas: List<MultiItemEntity>, seriesName: String): VideoSeriesListPop {
            tv_series_name!!.text = seriesName
            listBase.clear()
            listBase.addAll(datas)
            mVideoDetailsPopSeriesListAdapter!!.notifyDataSetChanged()
            return this
        }

    interface OnVideoSelectCallBack {
        fun onVideoSelect(position: Int)
    }

    /**
     * 设置选择
     * @param videoDetaiSeriesEntities
     * @param index
     */
    private fun setSelect(videoDetaiSeriesEntities: List<VideoDetailSeriesBean>, index: Int) {
        // Sets true only at index and false everywhere else. For example, size 3 with index 1
        // gives false, true, false. An index outside the list leaves nothing selected.
        if (videoDetaiSeriesEntities.isNotEmpty()) {
            val size = videoDetaiSeriesEntities.size
            for (i in 0 until size) {
                if (i == index) {
                    videoDetaiSeriesEntities[index].isSelect = true
                } else {
                    videoDetaiSeriesEntities[i].isSelect = false
                }
            }
        }
    }

}
