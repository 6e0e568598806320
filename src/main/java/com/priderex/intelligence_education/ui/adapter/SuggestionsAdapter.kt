/*
 * Binds feedback records to list rows. Each row shows the record's type name, time and content, a
 * reply state chosen by its status, and up to four pictures taken from a comma-separated string.
 * Items arrive as MultiItemEntity of type 0 and are cast to RecordXX inside convert, so the list
 * must hold only RecordXX objects. On each bind the picture views are all hidden and then shown
 * again as needed, because the library reuses row views between records.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.RecordXX

/**
 * Takes the initial list of items. The only item type registered is 0, and its rows use
 * item_suggestions.
 */
class SuggestionsAdapter(data: MutableList<out MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {


    init {
        addItemType(0, R.layout.item_suggestions)
    }
    /**
     * The base adapter calls this for each row it binds. It finds the row's views by id every time
     * instead of caching them in the holder.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {


        // The cast throws ClassCastException if an item of another class reaches this adapter, so
        // a wrong list fails at bind time.
        val xx = item as RecordXX

        val tv_type = helper.itemView.findViewById<TextView>(R.id.tv_type)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_content = helper.itemView.findViewById<TextView>(R.id.tv_content)
        val tv_serveranswer = helper.itemView.findViewById<TextView>(R.id.tv_serveranswer)
        val tv_status = helper.itemView.findViewById<TextView>(R.id.tv_status)
        val img_status = helper.itemView.findViewById<ImageView>(R.id.img_status)
        val ll_imgcontainer = helper.itemView.findViewById<LinearLayout>(R.id.ll_imgcontainer)
        val img_first = helper.itemView.findViewById<ImageView>(R.id.img_first)
        val img_second = helper.itemView.findViewById<ImageView>(R.id.img_second)
        val img_auth_third = helper.itemView.findViewById<ImageView>(R.id.img_auth_third)
        val img_auth_forth = helper.itemView.findViewById<ImageView>(R.id.img_auth_forth)
        tv_type.text = (item as RecordXX).feedBackName
        tv_time.text = (item as RecordXX).createTime
        tv_content.text = (item as RecordXX).content
        // Only status 1 and 0 are handled. Any other value matches neither branch, so the status
        // icon, label, color and reply view keep whatever the recycled row showed last.
        if ((item as RecordXX).status == 1) {
            img_status.setImageResource(R.mipmap.icon_suggestion_dealed)
            tv_status.text = "客服回复"
            tv_status.setTextColor(
                mContext.getResources()
                    .getColor(R.color.common_color_333333)
            )
            // The reply text view is made visible only for answered records and is hidden again
            // for status 0, because a recycled row may still hold an earlier reply.
            tv_serveranswer.visibility = View.VISIBLE
            tv_serveranswer.text =
                (item as RecordXX).replyMessage.replyContent
        } else if ((item as RecordXX).status == 0) {
            tv_serveranswer.visibility = View.GONE
            tv_status.text = "客服未回复"
            tv_status.setTextColor(
                mContext.getResources()
                    .getColor(R.color.common_color_9F9F9F)
            )
            img_status.setImageResource(R.mipmap.icon_suggestion_todeal)
        }

        // The picture area is hidden first, and only the pictures this item has are shown again
        // below.
        ll_imgcontainer.visibility = View.GONE
        img_first.visibility = View.GONE
        img_second.visibility = View.GONE
        img_auth_third.visibility = View.GONE
        img_auth_forth.visibility = View.GONE
        // TextUtils.isEmpty is true for both null and an empty string. Records without pictures
        // therefore leave the container and all four images hidden, as set above.
        if (!TextUtils.isEmpty((item as RecordXX).picture)) {

            // Show up to four attached pictures
            val split = (item as RecordXX).picture.split(",")
            // A non-empty string always splits into at least one part, so the 0 branch is never
            // reached here. With one part only img_first is made visible, and the other three stay
            // hidden.
            when (split.size) {
                0 -> ll_imgcontainer.visibility = View.GONE
                // For example, the picture string "a.jpg" splits into one part, so the container
                // and img_first are shown and img_first loads that single URL.
                1 -> {
                    ll_imgcontainer.visibility = View.VISIBLE
                    img_first.visibility = View.VISIBLE
                    // The same bookseal drawable is passed as the placeholder while the load runs,
                    // as the error image if it fails, and as the fallback for a null model.
                    Glide.with(mContext)
                        .load(split[0])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_first)
                }
                // Two parts, e.g. from "a,b", fill img_first and img_second in split order. The
                // parts are not trimmed, so a space after a comma stays in the URL.
                2 -> {
                    ll_imgcontainer.visibility = View.VISIBLE
                    img_first.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[0])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_first)
                    img_second.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[1])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_second)

                }

                // Three parts fill the first three slots. A trailing comma, as in "a,b,", also
                // yields three parts, because the empty last part still counts toward the size.
                3 -> {
                    ll_imgcontainer.visibility = View.VISIBLE
                    img_first.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[0])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_first)
                    img_second.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[1])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_second)
                    // img_auth_third is the third picture slot and takes split[2]. Each slot is
                    // loaded by its own request, so a failed load leaves the other slots
                    // unaffected.
                    img_auth_third.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[2])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_auth_third)

                }
                // Four parts fill all four slots in order, from split[0] in img_first through
                // split[3] in img_auth_forth.
                4 -> {
                    ll_imgcontainer.visibility = View.VISIBLE
                    img_first.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[0])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_first)
                    img_second.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[1])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_second)
                    img_auth_third.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[2])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_auth_third)

                    img_auth_forth.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[3])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_auth_forth)


                }
                else -> {
                    // More than four parts, e.g. five from "a,b,c,d,e", run the same steps as the
                    // 4 branch, so only the first four pictures are shown and the rest are
                    // ignored.
                    ll_imgcontainer.visibility = View.VISIBLE
                    img_first.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[0])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_first)
                    img_second.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[1])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_second)
                    img_auth_third.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(split[2])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_auth_third)

                    img_auth_forth.visibility = View.VISIBLE
                    // This last load ends the bind. Nothing after the when touches the views, so
                    // any slot not shown above stays GONE from the reset before the split.
                    Glide.with(mContext)
                        .load(split[3])
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(img_auth_forth)

                }
            }
        }


    }

}
