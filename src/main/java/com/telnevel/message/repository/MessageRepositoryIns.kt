/*
 * Single object in front of both sources: the suspend methods forward straight to MessageApi, and
 * the rest forward to CacheManager's Room tables. insertOrUpdateAllMsg stores a full server
 * answer. getHomeMsgData builds the message-center summary from the stored rows, and the update
 * and delete groups act per kind. Kinds owned by an account take a loginId; the system, operation,
 * feedback and subscription kinds do not. Nothing is cached in the object itself, and both sources
 * are looked up on every use.
 */
package com.telnevel.message.repository

import com.priderex.common.Utils.CacheManager
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.http.OkhttpFactory
import com.telnevel.message.bean.NewMessageBean
import com.telnevel.message.vm.MainVM
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.message.MessageBean
import com.zalbenex.beans.message.MessageCommentDTO
import com.zalbenex.beans.message.MessageComplainFeedbackDTO
import com.zalbenex.beans.message.MessageHomeBean
import com.zalbenex.beans.message.MessageLiveAttentionDTO
import com.zalbenex.beans.message.MessageOperationInformDTO
import com.zalbenex.beans.message.MessagePraiseDTO
import com.zalbenex.beans.message.MessageSubscriptionDTO
import com.zalbenex.beans.message.MessageSystemHintDTO
import com.zalbenex.beans.message.MsgBottomIntroBean

/**
 * The messages of the message center: fetched from the message service (MessageApi) and kept in
 * the Room message tables through CacheManager. Praise, comment and live-attention rows belong to
 * the logged-in account (loginId); a row is unread while its readType is 0.
 */
object MessageRepositoryIns {

    /**
     * A getter, not a stored value: every access calls OkhttpFactory.create with env_prd and reads
     * mLuxgenApiServiceV2 from the result.
     */
    private val api: MessageApi
        get() = OkhttpFactory.create("env_prd", MessageApi::class.java).mLuxgenApiServiceV2

    /**
     * Also a getter, asking CacheManager.getIns() on each access.
     */
    private val cache: CacheManager
        get() = CacheManager.getIns()

    // ---------- the message service ----------

    suspend fun getAllMessages(): ResponseBean<MessageBean> = api.getAllMessages()

    /**
     * The cast is unchecked and, because generics are erased, never fails at run time. Callers
     * receive the ArrayList<Int> typed as Any.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getUnReadMessages(): ResponseBean<Any> = api.getUnReadMessages() as ResponseBean<Any>

    suspend fun getUnReadPraiseMessage(): ResponseBean<List<NewMessageBean>> = api.getUnReadPraiseMessage()

    suspend fun getUnReadCommentMessage(): ResponseBean<List<NewMessageBean>> = api.getUnReadCommentMessage()

    suspend fun getUnReadLiveAttentionMessage(): ResponseBean<List<NewMessageBean>> =
        api.getUnReadLiveAttentionMessage()

    suspend fun getMorePraiseMessage(maxId: Int): ResponseBean<List<NewMessageBean>> = api.getMorePraiseMessage(maxId)

    suspend fun getMoreCommentMessage(maxId: Int): ResponseBean<List<NewMessageBean>> = api.getMoreCommentMessage(maxId)

    suspend fun getMoreLiveAttentionMessage(maxId: Int): ResponseBean<List<NewMessageBean>> =
        api.getMoreLiveAttentionMessage(maxId)

    // ---------- the Room message tables ----------

    /**
     * Stores every list of the bean; the account's own kinds are stamped with the logged-in user.
     */
    fun insertOrUpdateAllMsg(bean: MessageBean) {
        // Read once per call. It is stamped on each praise, comment and live row through copy,
        // which leaves the rest of each row unchanged.
        val loginId = UserInfoManager.getIns().userInfo.userId
        // The other four lists are stored as sent, since their tables are read and cleared without
        // a loginId.
        cache.addAllNewMessage(
            bean.messagePraiseDTOList.map { it.copy(loginId = loginId) },
            bean.messageCommentDTOList.map { it.copy(loginId = loginId) },
            bean.messageLiveAttentionDTOList.map { it.copy(loginId = loginId) },
            bean.messageSystemHintDTOList,
            bean.messageOperationInformDTOList,
            bean.messageComplainFeedbackDTOList,
            bean.messageSubscriptionDTOList
        )
    }

    /**
     * Stored as given: unlike insertOrUpdateAllMsg, these do not stamp loginId, so each row keeps
     * whatever loginId the caller set on it.
     */
    fun insertPraiseMessageDao(list: List<MessagePraiseDTO>) = cache.addPraiseListMessage(list)

    fun insertCommentMessageDao(list: List<MessageCommentDTO>) = cache.addCommentListMessage(list)

    fun insertLiveAttentionMessageDao(list: List<MessageLiveAttentionDTO>) = cache.addLiveAttentionListMessage(list)

    /**
     * num and loginId pass straight to CacheManager, which decides which rows go.
     */
    fun deleteBeyondPraiseMsgsByNum(num: Int, loginId: Int) = cache.deleteBeyondPraiseMsgsByNum(num, loginId)

    fun deleteBeyondCommentMsgsByNum(num: Int, loginId: Int) = cache.deleteBeyondCommentMsgsByNum(num, loginId)

    fun deleteBeyondLiveAttentionMsgsByNum(num: Int, loginId: Int) =
        cache.deleteBeyondLiveAttentionMsgsByNum(num, loginId)

    /**
     * The unread counts of the account's praise, comment and live messages, and one row per kind
     * of the other messages that has any (system, operation, feedback, subscription), with its
     * unread count and newest message.
     */
    fun getHomeMsgData(loginId: Int): MessageHomeBean {
        val home = MessageHomeBean()
        // Unread rows are counted in memory over every stored row of the account: rows with
        // readType 0, 1, 0 give 2.
        home.praiseCount = cache.getPraiseMsgs(loginId).count { it.readType == 0 }
        home.commentCount = cache.getCommentMsgs(loginId).count { it.readType == 0 }
        home.liveCount = cache.getLiveMsgs(loginId).count { it.readType == 0 }
        // Each kind is reduced to (readType, createTime, intro) triples. System rows use the fixed
        // intro 系统提示, operation rows their title, feedback rows a fixed sentence, and subscription
        // rows bookName and liveTitle joined by a space. The call order fixes the row order in
        // bottomList.
        addBottom(home, MainVM.BOTTOMTYPE_SYSTEM, "系统提示", cache.getSystemMsgs().map { Triple(it.readType, it.createTime, "系统提示") })
        addBottom(home, MainVM.BOTTOMTYPE_OPERATION, "运营通知", cache.getOperationInformMsgs().map { Triple(it.readType, it.createTime, it.title) })
        addBottom(home, MainVM.BOTTOMTYPE_FEEDBACK, "投诉反馈", cache.getComplainFeedbackMsgs().map { Triple(it.readType, it.createTime, "您的投诉反馈有了新的进展") })
        addBottom(home, MainVM.BOTTOMTYPE_SUB, "订阅消息", cache.getSubscriptionMsgs().map { Triple(it.readType, it.createTime, "${it.bookName} ${it.liveTitle}") })
        return home
    }

    private fun addBottom(home: MessageHomeBean, type: Int, typeStr: String, rows: List<Triple<Int, String, String>>) {
        // A kind with no stored rows gets no row at all, so bottomList may hold zero to four
        // entries.
        if (rows.isEmpty()) return
        val bean = MsgBottomIntroBean()
        bean.type = type
        bean.typeStr = typeStr
        // count is the number of unread rows of that kind: triples with readType 0, 0, 1 give 2.
        bean.count = rows.count { it.first == 0 }
        // the lists come newest first
        bean.time = rows[0].second
        // rows[0] exists here because empty lists returned above.
        bean.intro = rows[0].third
        home.bottomList.add(bean)
    }

    /**
     * Plain read-throughs; the account kinds take a loginId, the others do not.
     */
    fun getSystemMsgs(): List<MessageSystemHintDTO> = cache.getSystemMsgs()
    fun getOperationInformMsgs(): List<MessageOperationInformDTO> = cache.getOperationInformMsgs()
    fun getComplainFeedbackMsgs(): List<MessageComplainFeedbackDTO> = cache.getComplainFeedbackMsgs()
    fun getSubscriptionMsgs(): List<MessageSubscriptionDTO> = cache.getSubscriptionMsgs()
    fun getPraiseMsgs(loginId: Int): List<MessagePraiseDTO> = cache.getPraiseMsgs(loginId)
    fun getCommentMsgs(loginId: Int): List<MessageCommentDTO> = cache.getCommentMsgs(loginId)
    fun getLiveMsgs(loginId: Int): List<MessageLiveAttentionDTO> = cache.getLiveMsgs(loginId)

    /**
     * Passed straight to CacheManager; only the praise, comment and live variants are scoped by
     * loginId.
     */
    fun updateSystemMsgsCount() = cache.updateSystemMsgsCount()
    fun updateOperationInformMsgsCount() = cache.updateOperationInformMsgsCount()
    fun updateComplainFeedbackMsgsCount() = cache.updateComplainFeedbackMsgsCount()
    fun updateSubscriptionMsgsCount() = cache.updateSubscriptionMsgsCount()
    fun updatePraiseMsgsCount(loginId: Int) = cache.updatePraiseMsgsCount(loginId)
    fun updateCommentMsgsCount(loginId: Int) = cache.updateCommentMsgsCount(loginId)
    fun updateLiveMsgsCount(loginId: Int) = cache.updateLiveMsgsCount(loginId)

    /**
     * Each call clears one kind as a whole; the account kinds clear only the given loginId's rows
     * as CacheManager applies it.
     */
    fun deleteSystemMsgs() = cache.deleteSystemMsgs()
    fun deleteOperationInformMsgs() = cache.deleteOperationInformMsgs()
    fun deleteComplainFeedbackMsgs() = cache.deleteComplainFeedbackMsgs()
    fun deleteSubscriptionMsgs() = cache.deleteSubscriptionMsgs()
    fun deletePraiseMsgs(loginId: Int) = cache.deletePraiseMsgs(loginId)
    fun deleteCommentMsgs(loginId: Int) = cache.deleteCommentMsgs(loginId)
    fun deleteLiveMsgs(loginId: Int) = cache.deleteLiveMsgs(loginId)

    /**
     * Removes one row by its id; the account kinds also pass loginId alongside the id.
     */
    fun deleteSystemMsgsById(id: Int) = cache.deleteSystemMsgsById(id)
    fun deleteOperationInformMsgsById(id: Int) = cache.deleteOperationInformMsgsById(id)
    fun deleteComplainFeedbackMsgsById(id: Int) = cache.deleteComplainFeedbackMsgsById(id)
    fun deleteSubscriptionMsgsById(id: Int) = cache.deleteSubscriptionMsgsById(id)
    fun deletePraiseMsgsById(id: Int, loginId: Int) = cache.deletePraiseMsgsById(id, loginId)
    fun deleteCommentMsgsById(id: Int, loginId: Int) = cache.deleteCommentMsgsById(id, loginId)
    fun deleteLiveMsgsById(id: Int, loginId: Int) = cache.deleteLiveMsgsById(id, loginId)
}
