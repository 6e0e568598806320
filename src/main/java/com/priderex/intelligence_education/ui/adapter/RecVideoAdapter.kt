/*
 * Binds each item, cast to SingleVideoBean, into a home video card. The card shows the cover
 * through Glide, the title, the nickname, an author icon picked from the bean's state, and the
 * formatted duration.
 */
package com.priderex.intelligence_education.ui.adapter

import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.priderex.common.Utils.TextUtilsHelper
import com.zalbenex.beans.SingleVideoBean

class RecVideoAdapter(data: MutableList<out MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    data) {
    /**
     * Only item type 0 has a layout, and convert casts every item, so data that is not a
     * SingleVideoBean throws ClassCastException.
     */
    init {
        addItemType(0, R.layout.item_home_video_v2)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val bean = item as SingleVideoBean
        val img_seal = helper.itemView.findViewById<ImageView>(com.solvoto.user.R.id.img_seal)
        val tv_play_count = helper.itemView.findViewById<TextView>(R.id.tv_play_count)
        val tv_title = helper.itemView.findViewById<TextView>(cn.dalrizo.live.R.id.tv_title)

        val img_headicon = helper.itemView.findViewById<ImageView>(cn.com.zalbenex.priderex.R.id.img_headicon)
        val tv_nickname = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_nickname)
        tv_nickname.text = (item as SingleVideoBean).nickName
        // State 0 gets the fixed logo mipmap, and any other state gets the default head icon; no
        // avatar URL is loaded.
        if ((item as SingleVideoBean).state  == 0) img_headicon.setImageResource(R.mipmap.icon_homevideo_goverment_logo)
        else img_headicon.setImageResource(R.mipmap.icon_default_headicon_v2)

        // The default video mipmap covers loading, load errors and a null coverUrl.
        Glide.with(mContext)
            .load((item as SingleVideoBean).coverUrl)
            .error(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default)
            .placeholder(R.mipmap.icon_video_default)
            .into(img_seal)
        tv_title.text = (item as SingleVideoBean).title
        tv_nickname.text = (item as SingleVideoBean).nickName
        Log.d(BaseMultiItemQuickAdapter.TAG, "dealCarechooseVideo: ${TextUtilsHelper.getTimeStrDot((item as SingleVideoBean).duration)}")
        // The view named tv_play_count receives the duration text from getTimeStrDot, the same
        // string logged just above.
        tv_play_count.text = TextUtilsHelper.getTimeStrDot((item as SingleVideoBean).duration)
    }
}
