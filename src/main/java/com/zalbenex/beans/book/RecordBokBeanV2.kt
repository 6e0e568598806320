/*
 * Carries one book record in mutable fields, and implements Serializable and the chad adapter's
 * MultiItemEntity so it can be shown in a multi-type adapter list.
 */
package com.zalbenex.beans.book

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A plain class rather than a data class, so equality is by reference.
 */
class RecordBokBeanV2 (
        var author:String?,
        var bookId:Int,
        var coverUrl:String?,
        var isbn:String?,
        var name:String?,
        var publishTime:String?,
        var publishTimeStr:String?,
        var publisher:String?,
        var subscriptionNumber:Int?,
        var grade:String?,
        var userSubscribed:Int?,
        var category:String?,
        var catalogContent:String?,
        var intro:String?,
        var published:Int,
        var persistentType:Int,
        var commentNumber:Int,
        var completeStatus:Int,
        var perfectStatus:Int,
        var coverList:ArrayList<String>?,
        var dislikeNumber:Int,
        var likeNumber:Int,
        var reportNumber:Int,
        var watchNumber:Int,
        var idforPersistent:Int
):Serializable,MultiItemEntity {
    /**
     * Always 0, so every record maps to one view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
