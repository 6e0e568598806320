/*
 * Immutable reply entry holding the content, the replier and the reply time as plain strings.
 */
package com.priderex.common.bean.kotlin

data class ReplyMessage(
    val replyContent: String,
    val replyPeople: String,
    val replyTime: String
)
