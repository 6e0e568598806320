/*
 * Binds a card for each liked game production. The card shows a cover image, the play duration,
 * the title, the author's avatar and nickname, and the like count followed by "点赞". The view ids
 * come from the R classes of several modules, so item_home_video_have_like must contain views
 * carrying each of those ids. Images load through Glide with default icons, and the numbers are
 * formatted by TextUtilsHelper.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.SearchGameProductionResultBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.views.CircleImageView

class GameProductionHaveLikeAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as MutableList<MultiItemEntity>?) {
    protected override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        item as SearchGameProductionResultBean.GameProductionRecords
        // helper is asserted non-null once here, so later lookups use it directly.
        val img_video_cover = helper!!.itemView.findViewById<RoundAngleImageView>(com.solvoto.user.R.id.img_seal)
        val txt_play_duration = helper.itemView.findViewById<TextView>(R.id.tv_play_duration)
        val tv_title = helper.itemView.findViewById<TextView>(cn.dalrizo.live.R.id.tv_title)
        val img_headicon = helper.itemView.findViewById<CircleImageView>(cn.com.zalbenex.priderex.R.id.img_headicon)
        val tv_nickname = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_nickname)
        val tv_like_num = helper.itemView.findViewById<TextView>(R.id.tv_like_num)
        // When resCoverUrl is null or empty, playUrl is passed to Glide as the cover source
        // instead. The default video icon covers loading, failure and a null address.
        Glide.with(mContext)
                .load(if (TextUtils.isEmpty(item.resCoverUrl)) item.playUrl else item.resCoverUrl)
                .error(R.mipmap.icon_video_default)
                .fallback(R.mipmap.icon_video_default)
                .placeholder(R.mipmap.icon_video_default)
                .into(img_video_cover)
        // The avatar uses the v2 default head icon while loading, on error and for a null
        // userImgUrl.
        Glide.with(mContext).load(item.userImgUrl)
                .error(R.mipmap.icon_default_headicon_v2)
                .fallback(R.mipmap.icon_default_headicon_v2)
                .placeholder(R.mipmap.icon_default_headicon_v2)
                .into(img_headicon)
        // TextUtilsHelper formats both duration and likeNum; the like text is its result with "点赞"
        // appended.
        txt_play_duration.text = TextUtilsHelper.getTimeStrDot(item.duration)
        tv_title.setText(item.opusName)
        tv_nickname.setText(item.nickName)
        tv_like_num.setText(TextUtilsHelper.getNumStr(item.likeNum) + "点赞")
    }

    init {
        addItemType(0, R.layout.item_home_video_have_like)
    }
}
