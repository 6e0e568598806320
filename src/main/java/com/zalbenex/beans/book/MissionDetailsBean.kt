/*
 * Holds details as nullable vars; as a data class it gets value equality, copy and toString
 * generated.
 */
package com.zalbenex.beans.book

data class MissionDetailsBean (
        var author:String?,
        var completeTime:String?,
        var content:String?,
        var cover:String?,
        var directory:String?,
        var onShelfTime:String?,
        var publishTime:String?,
        var publisher:String?,
        var perfectUserList:ArrayList<MissionDetailsPartnerDetailsBean>?
)
