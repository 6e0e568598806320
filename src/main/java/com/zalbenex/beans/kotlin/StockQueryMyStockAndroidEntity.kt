/*
 * Holds one month's stock-in and stock-out totals with display text, as an item for a multi-type
 * list adapter.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StockQueryMyStockAndroidEntity (
        val months:String,//APP转化初的显示  例如2018年4个月出库   出入库按月查看
        var totalInStock:Int,//这年这个月的入库总数
        var totalOutStock:Int,//这年这个月的出库总数
        var year:Int,//2018
        var month:Int,//04
        var showStr: String //入框1232箱
) : MultiItemEntity{
    /**
     * Every instance reports view type 1, so all of them share one item layout.
     */
    override fun getItemType(): Int {
        return 1;
    }
}
