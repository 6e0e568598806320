/*
 * Binds one row of a guessing leaderboard from GuessEventInfo.GuessRankList. The row shows the
 * rank, avatar, nickname, the win rate followed by "%", and the bet count followed by "次". The row
 * whose userId equals the current user's id from UserInfoManager gets a blue background and white
 * text, and its name reads "我". Every other row gets a white background, grey text and a red win
 * rate. Both branches set every colour, because a recycled view keeps the previous row's styling.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.views.views.CircleImageView
import com.priderex.common.bean.GuessEventInfo
import com.priderex.intelligence_education.R

class GuessItemAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as MutableList<MultiItemEntity>?) {
    protected override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        item as GuessEventInfo.GuessRankList
        val position = helper!!.position
        val ll_bg = helper.itemView.findViewById<LinearLayout?>(R.id.ll_bg)
        val txt_record = helper.itemView.findViewById<TextView?>(R.id.txt_record)
        val img_headicon = helper.itemView.findViewById<CircleImageView>(cn.com.zalbenex.priderex.R.id.img_headicon)
        val txt_name = helper.itemView.findViewById<TextView?>(R.id.txt_name)
        val txt_guess_win_rate = helper.itemView.findViewById<TextView>(R.id.txt_guess_win_rate)
        val txt_guess_win_rate_hint = helper.itemView.findViewById<TextView?>(R.id.txt_guess_win_rate_hint)
        val txt_guess_num = helper.itemView.findViewById<TextView?>(R.id.txt_guess_num)
        val txt_guess_num_hint = helper.itemView.findViewById<TextView?>(R.id.txt_guess_num_hint)
        // The ranking is printed as given, so 1 shows "1". The on-screen order follows the data
        // list, not this value.
        txt_record!!.setText(item.ranking.toString())
        Glide.with(mContext)
                .load(item.headPortraitUrl)
                .error(R.mipmap.icon_default_headicon)
                .fallback(R.mipmap.icon_default_headicon)
                .placeholder(R.mipmap.icon_default_headicon)
                .into(img_headicon)
        // The value's own toString is followed by "%", so 62 shows "62%".
        txt_guess_win_rate.setText(item.winningProbability.toString() + "%")
        txt_name!!.setText(item.nickName)
        txt_guess_num!!.setText(item.bettingNumber.toString() + "次")
        val userId = item.userId
        // Kotlin == compares by value, and the current user is fetched again on every bind, so a
        // change of user takes effect on the next rebind.
        if (userId == UserInfoManager.getIns().userInfo.getUserId()) {
            ll_bg!!.setBackground(mContext.getResources().getDrawable(R.drawable.intelliedu_blue))
            // Overrides the nickname that was set a few lines above, only for the current user's
            // row.
            txt_name.setText("我")
            txt_name.setTextColor(mContext.getResources().getColor(R.color.white))
            txt_guess_win_rate.setTextColor(mContext.getResources().getColor(R.color.white))
            txt_guess_win_rate_hint!!.setTextColor(mContext.getResources().getColor(R.color.white))
            txt_guess_num.setTextColor(mContext.getResources().getColor(R.color.white))
            txt_guess_num_hint!!.setTextColor(mContext.getResources().getColor(R.color.white))
        } else {
            // Undoes everything the current-user branch changed, except the name text, which was
            // already rewritten from nickName above.
            ll_bg!!.setBackground(mContext.getResources().getDrawable(R.drawable.intelliedu_white))
            txt_name.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_666))
            txt_guess_win_rate.setTextColor(mContext.getResources().getColor(R.color.word_cup_red))
            txt_guess_win_rate_hint!!.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_666))
            txt_guess_num.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_666))
            txt_guess_num_hint!!.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_666))
        }
    }

    init {
        // Registers guess_item_layout as the only layout, under view type 0.
        addItemType(0, R.layout.guess_item_layout)
    }
}
