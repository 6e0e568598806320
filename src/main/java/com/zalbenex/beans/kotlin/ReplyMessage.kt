/*
 * Holds one reply's content, sender and time, each as a plain string.
 */
package com.zalbenex.beans.kotlin

data class ReplyMessage(
        val replyContent: String,
        val replyPeople: String,
        val replyTime: String
)
