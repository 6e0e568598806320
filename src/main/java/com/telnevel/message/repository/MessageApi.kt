/*
 * Retrofit interface. Each method is a suspend function, so it must be called from a coroutine,
 * and each path is resolved against the client's base URL.
 */
package com.telnevel.message.repository

import com.telnevel.message.bean.NewMessageBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.message.MessageBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The message service: every message of the user, the unread counts (praise, comment, live
 * attention, platform, system, operation, feedback, subscription) and the unread or older pages of
 * praise, comment and live-attention messages.
 */
interface MessageApi {
    @GET("v2/message/app/all")
    suspend fun getAllMessages(): ResponseBean<MessageBean>

    /**
     * The counts come as a bare list of Int, without names.
     */
    @GET("v2/message/app/unread/count")
    suspend fun getUnReadMessages(): ResponseBean<ArrayList<Int>>

    @GET("v2/message/app/unread/praise")
    suspend fun getUnReadPraiseMessage(): ResponseBean<List<NewMessageBean>>

    @GET("v2/message/app/unread/comment")
    suspend fun getUnReadCommentMessage(): ResponseBean<List<NewMessageBean>>

    @GET("v2/message/app/unread/live")
    suspend fun getUnReadLiveAttentionMessage(): ResponseBean<List<NewMessageBean>>

    /**
     * maxId goes into the query string, so maxId=120 requests
     * v2/message/app/more/praise?maxId=120. The comment and live variants work the same way.
     */
    @GET("v2/message/app/more/praise")
    suspend fun getMorePraiseMessage(@Query("maxId") maxId: Int): ResponseBean<List<NewMessageBean>>

    @GET("v2/message/app/more/comment")
    suspend fun getMoreCommentMessage(@Query("maxId") maxId: Int): ResponseBean<List<NewMessageBean>>

    @GET("v2/message/app/more/live")
    suspend fun getMoreLiveAttentionMessage(@Query("maxId") maxId: Int): ResponseBean<List<NewMessageBean>>
}
