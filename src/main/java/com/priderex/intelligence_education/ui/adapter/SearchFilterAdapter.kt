/*
 * Shows ClassifyBean names as labels and tints each label's background from its isChoose flag. The
 * colour pair comes from the scheme held in type. Calling setClassifyType changes only rows bound
 * afterwards, so the caller has to refresh the list for rows already on screen to change.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.ClassifyBean

class SearchFilterAdapter(data: MutableList<out MultiItemEntity>?): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as MutableList<MultiItemEntity>?)  {



    /**
     * Scheme 0 uses gray for chosen and white for not chosen. Scheme 1 uses F2EEF2 for chosen and
     * gray for not chosen. Scheme 2 colours every row F2EEF2 whatever the flag. Any other value,
     * including null, matches no branch, so the background is never set.
     */
    var type:Int?=null



    init {
        addItemType(0, R.layout.item_searchfilter)
        type = 0
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {

        var tv_type = helper!!.itemView.findViewById<TextView>(R.id.tv_type)
        tv_type.text = (item as ClassifyBean).name

        when(type){
                0->
                    if((item as ClassifyBean).isChoose!!){
                        tv_type.setBackgroundColor(mContext.resources.getColor(R.color.common_color_gray_ea))
                    }else{
                        tv_type.setBackgroundColor(mContext.resources.getColor(R.color.common_color_white))
                    }
                1->
                   if((item as ClassifyBean).isChoose!!){
                       tv_type.setBackgroundColor(mContext.resources.getColor(R.color.common_color_F2EEF2))
                   }else{
                       tv_type.setBackgroundColor(mContext.resources.getColor(R.color.common_color_gray_ea))
                   }

                2->
                   tv_type.setBackgroundColor(mContext.resources.getColor(R.color.common_color_F2EEF2))

        }

    }



     /**
      * Calling this with no argument brings back scheme 0. Passing null on purpose stores null.
      */
     fun setClassifyType(type: Int?=0) {
        this.type = type
    }


}
