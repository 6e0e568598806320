/*
 * Immutable data class of a user's profile text and status or count values; every one of its
 * fifteen fields is non-null, so each must be supplied.
 */
package com.priderex.common.bean.kotlin

data class PcenterUserBean(
    val area: String,
    val attentionStatus: Int,
    val birthday: String,
    val headCover: String,
    val myAttention: Int,
    val myCollect: Int,
    val myFans: Int,
    val mySubscribe: Int,
    val nickName: String,
    val registerTime: String,
    val selfSignature: String,
    val sex: String,
    val teacherStatus: Int,
    val userId: String,
    val volunteerStatus: Int
)
