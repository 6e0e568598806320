/*
 * Binds a multi-type list of identification entries. Four view types are mapped to layouts, and
 * only type 0 rows get data, taken from IdentifyHomeBean. For such a row, convert fills in the
 * name, icon and apply counts, formats the expire and revert times, and turns them into day
 * offsets from local midnight through compareToday. A chain of status checks then sets which
 * action image and texts are shown. An onOff check and a long-term check run after it and may
 * overwrite that result, so the order of these steps decides what the row finally shows.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.IdentifyHomeBean
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Items must report an itemType from 0 to 3 to match a registered layout. Any item of type 0 is
 * cast to IdentifyHomeBean, so another class using that type throws at bind time.
 */
class IdentifyAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {


    init {
        //通过addItemType()添加自定义布局
        addItemType(1, R.layout.item_identification_top)
        addItemType(2, R.layout.item_identification_bottom)
        // Type 0 is the only type that convert fills; rows of types 1, 2 and 3 show their layout
        // as inflated.
        addItemType(0, R.layout.item_identification_main)
        addItemType(3, R.layout.item_identification_empty)
    }

    /**
     * Views are looked up by id on each bind, and visibilities are set explicitly in the branches
     * below because holders are reused across rows and would otherwise keep an earlier row's
     * state.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> {
                val tv_identify_name=  helper.itemView.findViewById<TextView>(R.id.tv_identify_name)
                val tv_identify_vilidestatus=  helper.itemView.findViewById<TextView>(R.id.tv_identify_vilidestatus)
                val tv_identify_applystatus=  helper.itemView.findViewById<TextView>(R.id.tv_identify_applystatus)
                val tv_identify_history=  helper.itemView.findViewById<TextView>(R.id.tv_identify_history)
                val img_identify_icon=  helper.itemView.findViewById<ImageView>(R.id.img_identify_icon)
                val img_identify_continue=  helper.itemView.findViewById<ImageView>(R.id.img_identify_continue)
                val img_identify_robonce=  helper.itemView.findViewById<ImageView>(R.id.img_identify_robonce)
                val img_identify_rob=  helper.itemView.findViewById<ImageView>(R.id.img_identify_rob)
                val img_checking_status=  helper.itemView.findViewById<ImageView>(R.id.img_checking_status)
                val tv_identify_wait_next_time=  helper.itemView.findViewById<TextView>(R.id.tv_identify_wait_next_time)
                tv_identify_name.text=(item as IdentifyHomeBean).name
                // Glide shows the same bookseal image while loading, when loading fails and when
                // iconUrl is null.
                Glide.with(mContext).load((item as IdentifyHomeBean).iconUrl)
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(img_identify_icon)
                val applyString= mContext.resources.getString(R.string.str_identifiy_apply_status)
                // The string resource is a format pattern filled with count and then applyCount,
                // in that order.
                val formatString =
                    String.format(applyString, (item as IdentifyHomeBean).count,(item as IdentifyHomeBean).applyCount)
                tv_identify_applystatus.setText(formatString)
                // The checking image is set by default; the onOff block further down may swap it
                // for the closed image.
                img_checking_status.setImageResource(R.mipmap.icon_identify_platform_checking)
                val expireTime=(item as IdentifyHomeBean).expireTime
                // SimpleDateFormat.format accepts a Long as epoch milliseconds and renders it as
                // year/month/day in the device's default time zone.
                val formatExpireTime= SimpleDateFormat("yyyy/MM/dd")
                val expireTimeStr=formatExpireTime.format((item as IdentifyHomeBean).expireTime)
                // Whole days from local midnight today. Because the division truncates, 0 covers
                // any time less than one day on either side of that midnight.
                val  expireTimeCompareToday= compareToday((item as IdentifyHomeBean).expireTime)
                Log.d(TAG, "convert:expireTimeStr: $expireTimeStr expireTimeCompareToday:$expireTimeCompareToday")

                val revertTimeStr=formatExpireTime.format((item as IdentifyHomeBean).revertTime)
                val revertTimeCompareToday= compareToday((item as IdentifyHomeBean).revertTime)
                Log.d(TAG, "convert:revertTimeStr: $revertTimeStr revertTimeCompareToday:$revertTimeCompareToday")
                // The normal background and a visible status text are reset here before branching,
                // since the long-term block at the end changes the background and the onOff block
                // can hide this text.
                tv_identify_vilidestatus.setBackgroundResource(R.drawable.shape_identify_vilidestatus_bgshape)
                tv_identify_vilidestatus.visibility=View.VISIBLE
                // applyStatus 1 is tested before any identityStatus, so it wins whatever
                // identityStatus holds; only the rob image is shown.
                if ((item as IdentifyHomeBean).applyStatus == 1){
                    img_identify_rob.visibility=View.VISIBLE
                    img_identify_continue.visibility=View.GONE
                    img_identify_robonce.visibility=View.GONE
                    tv_identify_vilidestatus.text="有效期"+(item as IdentifyHomeBean).term+"天"
                    tv_identify_history.visibility=View.INVISIBLE
                    img_checking_status.visibility=View.GONE
                    tv_identify_wait_next_time.visibility=View.GONE
                }else if (( item as IdentifyHomeBean).identityStatus==1){
                    // For identityStatus 1 no action image is shown; the checking image and a text
                    // saying review is expected within three working days are visible.
                    img_identify_rob.visibility=View.GONE
                    img_identify_continue.visibility=View.GONE
                    img_identify_robonce.visibility=View.GONE
                    tv_identify_vilidestatus.text="有效期"+(item as IdentifyHomeBean).term+"天"
                    tv_identify_history.visibility=View.VISIBLE
                    tv_identify_history.text="预计三个工作日内完成审核"
                    img_checking_status.visibility=View.VISIBLE
                    tv_identify_wait_next_time.visibility=View.GONE
                }
                else if (( item as IdentifyHomeBean).identityStatus==2) {
                    // Long-term items skip the day countdown and take the else branch.
                    if (!longTimeIdentify(item)){
                        // More than 3 whole days left shows only the expiry date and a note that
                        // renewal opens 3 days before expiry. For example, 4 days 2 hours after
                        // today's midnight gives 4 and lands here, while 3 days 23 hours gives 3
                        // and falls through.
                        if (expireTimeCompareToday > 3) {
                            //有效
                            img_identify_rob.visibility=View.GONE
                            img_identify_continue.visibility=View.GONE
                            img_identify_robonce.visibility=View.GONE
                            tv_identify_vilidestatus.text=expireTimeStr+"失效"
                            tv_identify_history.visibility=View.VISIBLE
                            tv_identify_history.text="离失效还有3天才可以续约"
                            img_checking_status.visibility=View.GONE
                            tv_identify_wait_next_time.visibility=View.GONE
                            // With onOff 0 the renewal note is hidden here, because the later
                            // onOff block skips status 2 rows.
                            if (( item as IdentifyHomeBean).onOff==0){
                                //暂停
                                tv_identify_history.visibility=View.GONE

                            }
                        } else {
                            // From 1 to 3 days left, the continue image and the remaining day
                            // count are shown; 0 or less goes to the expired branch.
                            if (1 <= expireTimeCompareToday && 3 >= expireTimeCompareToday) {
                                //有效，即将失效
                                img_identify_rob.visibility=View.GONE
                                img_identify_continue.visibility=View.VISIBLE
                                img_identify_robonce.visibility=View.GONE
                                tv_identify_vilidestatus.text="还有${expireTimeCompareToday}天失效"
                                tv_identify_history.visibility=View.INVISIBLE
                                tv_identify_history.text="离失效还有3天才可以续约"
                                img_checking_status.visibility=View.GONE
                                tv_identify_wait_next_time.visibility=View.GONE
                            } else {
                                //已失效
                                img_identify_rob.visibility=View.GONE
                                img_identify_continue.visibility=View.GONE
                                img_identify_robonce.visibility=View.VISIBLE
                                tv_identify_vilidestatus.text="有效期"+(item as IdentifyHomeBean).term+"天"
                                tv_identify_history.visibility=View.VISIBLE
                                // Here expireTimeCompareToday is 0 or negative, and that value
                                // goes into the text as it is.
                                tv_identify_history.text="${expireTimeCompareToday.toString()}天前您获得了标识"
                                img_checking_status.visibility=View.GONE
                                tv_identify_wait_next_time.visibility=View.GONE

                            }
                        }
                    }else{
                        // Long-term status 2 rows show no action image, and the history text is
                        // set but hidden.
                        img_identify_rob.visibility=View.GONE
                        img_identify_continue.visibility=View.GONE
                        img_identify_robonce.visibility=View.GONE
                        tv_identify_vilidestatus.text="长期有效"
                        tv_identify_history.visibility=View.GONE
                        tv_identify_history.text="${expireTimeCompareToday.toString()}天前您获得了标识"
                        img_checking_status.visibility=View.GONE
                        tv_identify_wait_next_time.visibility=View.GONE
                    }
                }
                else if (( item as IdentifyHomeBean).identityStatus==0) {
                    img_identify_rob.visibility=View.GONE
                    img_identify_continue.visibility=View.GONE
                    img_identify_robonce.visibility=View.VISIBLE
                    tv_identify_vilidestatus.text="有效期"+(item as IdentifyHomeBean).term+"天"
                    tv_identify_history.visibility=View.VISIBLE
                    // Status 0 takes its day count from revertTime rather than expireTime.
                    tv_identify_history.text="${revertTimeCompareToday.toString()}天前您获得了标识"
                    img_checking_status.visibility=View.GONE
                    tv_identify_wait_next_time.visibility=View.GONE
                }
                else if (( item as IdentifyHomeBean).identityStatus==3) {
                // An expireTime of 0 shows the robonce image with no history text.
                if ((item as IdentifyHomeBean).expireTime == 0L) {
                    //无标识
                    img_identify_rob.visibility=View.GONE
                    img_identify_continue.visibility=View.GONE
                    img_identify_robonce.visibility=View.VISIBLE
                    tv_identify_vilidestatus.text="有效期"+(item as IdentifyHomeBean).term+"天"
                    tv_identify_history.visibility=View.INVISIBLE
                    img_checking_status.visibility=View.GONE
                    tv_identify_wait_next_time.visibility=View.GONE
                } else {
                    var expireTime=(item as IdentifyHomeBean).expireTime

                        // With a nonzero expireTime the robonce layout is applied first, then
                        // replaced below when 1 to 3 days remain.
                        img_identify_rob.visibility=View.GONE
                        img_identify_continue.visibility=View.GONE
                        img_identify_robonce.visibility=View.VISIBLE
                        tv_identify_vilidestatus.text="有效期"+(item as IdentifyHomeBean).term+"天"
                        tv_identify_history.visibility=View.VISIBLE
                        tv_identify_history.text="${expireTimeCompareToday.toString()}天前您获得了标识"
                        img_checking_status.visibility=View.GONE
                        tv_identify_wait_next_time.visibility=View.GONE


                    val expireTimeCompareTod=compareToday((item as IdentifyHomeBean).expireTime)
                    // Uses the same 1 to 3 day window as status 2; outside it, the robonce layout
                    // from above stays.
                    if (1 <= expireTimeCompareTod && 3 >= expireTimeCompareTod) {
                            //有效，即将失效
                            img_identify_rob.visibility=View.GONE
                            img_identify_continue.visibility=View.VISIBLE
                            img_identify_robonce.visibility=View.GONE
                            tv_identify_vilidestatus.text="还有${expireTimeCompareToday}天失效"
                            tv_identify_history.visibility=View.INVISIBLE
                            tv_identify_history.text="离失效还有3天才可以续约"
                            img_checking_status.visibility=View.GONE
                            tv_identify_wait_next_time.visibility=View.GONE
                        }

                    }
                }
                // Runs after all status branches, so it overrides them. For onOff 0 rows whose
                // identityStatus is neither 1 nor 2, applyStatus 1 rows included, it shows the
                // closed image and the wait text, hides the status and history texts and both rob
                // images, and greys the name.
                if (((item as IdentifyHomeBean).onOff) == 0) {
                    if (( item as IdentifyHomeBean).identityStatus!=1&& (item as IdentifyHomeBean).identityStatus!=2)
                    {
                        img_checking_status.visibility=View.VISIBLE

                        img_checking_status.setImageResource(R.mipmap.icon_identify_close)

                        tv_identify_wait_next_time.visibility=View.VISIBLE
                        tv_identify_vilidestatus.visibility=View.GONE
                        tv_identify_history.visibility=View.GONE
                        img_identify_rob.visibility=View.GONE
                        img_identify_robonce.visibility=View.GONE
                        tv_identify_name.setTextColor(mContext.resources.getColor(R.color.common_color_999999))

                    }
                }
                // Checked last, so a long-term term always ends with the long-term text,
                // background and color. A status text hidden by the onOff block stays hidden.
                if (longTimeIdentify(item)){
                    tv_identify_vilidestatus.text="长期有效"
                    tv_identify_vilidestatus.setBackgroundResource(R.drawable.shape_identify_vilidestatus_bgshape_longterm)
                    tv_identify_vilidestatus.setTextColor(mContext.resources.getColor(R.color.color_identify_vilidestatus_long))
                }
            }
        }

    }

    /**
     * True only when term equals the exact string 长期; any other term value counts as a fixed
     * period.
     */
    private fun longTimeIdentify(item: IdentifyHomeBean): Boolean {
        return item.term=="长期"
    }





    //与今天零点相差的整天数
    private fun compareToday(expireTime: Long): kotlin.Int {
        // Calendar.getInstance uses the default time zone, so the fields set below give the
        // device's local midnight today.
        val ca = Calendar.getInstance()
        ca.set(Calendar.HOUR_OF_DAY, 0)
        ca[Calendar.MINUTE] = 0
        ca[Calendar.SECOND] = 0
        ca[Calendar.MILLISECOND] = 0
        val timeInMillis: Long = ca.timeInMillis
        Log.d(TAG, "compareToday: timeInMillis:$timeInMillis")
       // Long division truncates toward zero at each step, so partial days are dropped. Midnight
       // plus 2 days 5 hours gives 2, and midnight minus 30 hours gives -1, not -2.
       return  (((expireTime-timeInMillis)/(1000))/60/60/24).toInt()
    }


}
