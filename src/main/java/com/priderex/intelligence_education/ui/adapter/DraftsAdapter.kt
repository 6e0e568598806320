/*
 * Lists locally saved drafts, view type 0, from UploadProductionBean items, showing a cover, name,
 * creation time and category. Edit and delete buttons forward the row's current position and bean
 * to an optional OnClickListener set by the host, then report the click to Sensors Analytics.
 * Clicks made before a listener is set are only tracked.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.Button
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.UploadProductionBean
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 草稿适配器
 */
class DraftsAdapter(data: MutableList<out MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.drafts_item_layout)
    }

    /**
     * This stays null until setOnClickListener is called. The click handlers check it at click
     * time, so a listener can be attached after rows are bound.
     */
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {

        var uploadProductionBean = item as UploadProductionBean
        var position = helper!!.position

        var img_production_cover = helper!!.itemView.findViewById<RoundAngleImageView>(R.id.img_production_cover)

        var txt_production_name = helper!!.itemView.findViewById<TextView>(R.id.txt_production_name)
        var txt_production_class = helper!!.itemView.findViewById<TextView>(R.id.txt_production_class)
        var txt_production_create_time = helper!!.itemView.findViewById<TextView>(R.id.txt_production_create_time)

        var btn_compile = helper!!.itemView.findViewById<Button>(R.id.btn_compile)
        var btn_delete = helper!!.itemView.findViewById<Button>(R.id.btn_delete)

        // Uses the local cover image path when it is non-empty, and otherwise the local video
        // path. Null or failed loads show the default video image.
        Glide.with(mContext).load(if (uploadProductionBean.videoCoverLocalPath.isNullOrEmpty()) uploadProductionBean.videoLocalPath else uploadProductionBean.videoCoverLocalPath).fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default).into(img_production_cover)

        txt_production_name.text = uploadProductionBean.name
        txt_production_create_time.text = uploadProductionBean.createTime
        // The category text is written only when a label exists, so rows without one leave the
        // TextView's existing text untouched.
        if (uploadProductionBean.simpleProductionSubClassLabel != null) {
            // Joins the parent and sort names with a hyphen. For example, parent "Art" and sort
            // "Drawing" give "Art-Drawing".
            txt_production_class.text = uploadProductionBean.simpleProductionSubClassLabel.parentName + "-" + uploadProductionBean.simpleProductionSubClassLabel.sortName
        }

        // helper.position is read when the click happens, not when the row is bound. After rows
        // above are removed, the callback gets the row's updated position.
        btn_compile.setOnClickListener { view ->
            if (onClickListener != null) {
                onClickListener?.onCompileClick(helper.position, uploadProductionBean)
            }
            // Tracking runs even when no listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        btn_delete.setOnClickListener { view ->
            if (onClickListener != null) {
                onClickListener?.onDeleteClick(helper.position, uploadProductionBean)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * The host implements this interface to edit or remove drafts. Each callback receives the
     * clicked row's position and the bean bound to that row.
     */
    interface OnClickListener {
        fun onCompileClick(position: Int, info: UploadProductionBean)
        fun onDeleteClick(position: Int, info: UploadProductionBean)
    }

}
