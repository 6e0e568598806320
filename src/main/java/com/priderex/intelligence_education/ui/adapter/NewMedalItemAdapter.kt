/*
 * Binds each MedalItemBean into a grid cell with its name and logo. Medals not yet gained are
 * dimmed to half opacity. Tapping the cell opens a SingleMedalDialog filled with that medal's
 * details.
 */
package com.priderex.intelligence_education.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.MedalBean
import com.priderex.common.ui.SingleMedalDialog
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class NewMedalItemAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.medal_item_item_layout)
    }
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val medalBean = item as MedalBean.MedalItemBean
        val medalName =
            helper!!.itemView.findViewById<TextView>(R.id.txt_medal_name)
        val imgMedal =
            helper.itemView.findViewById<ImageView>(R.id.img_medal)
        val ctlLayout =
            helper.itemView.findViewById<ConstraintLayout>(R.id.ctl_layout)
        medalName.text = medalBean.medalConfigName
        // The same default medal image is used while loading, on failure and when the logo is
        // null.
        Glide.with(mContext)
            .load(medalBean.medalLogo)
            .error(R.mipmap.icon_medal_dafault) //设置错误图片
            .fallback(R.mipmap.icon_medal_dafault) //设置空图片
            .placeholder(R.mipmap.icon_medal_dafault) //设置占位图
            .fitCenter()
            .into(imgMedal)
         // Alpha is set on both branches because cells are recycled. Without the else branch, a
         // gained medal could keep the 0.5 alpha left over from an earlier item.
         if (!medalBean.gainStatus) {
            imgMedal.setAlpha(0.5f)
        } else {
            imgMedal.setAlpha(1f)
        }
        // Each tap creates a new dialog. The medal details are passed only after show() has been
        // called.
        ctlLayout.setOnClickListener(View.OnClickListener { view ->
            val singleMedalDialog = SingleMedalDialog(
                mContext )
            singleMedalDialog.show()
            singleMedalDialog.setMedalDetail(medalBean)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }
}
