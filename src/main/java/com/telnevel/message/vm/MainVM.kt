/*
 * Holds message-center state for the UI as LiveData and routes each user action to
 * MessageRepositoryIns by message category. The category codes 0 to 7 in the companion object pick
 * which repository call runs in the clear, delete, list and load-more methods. Network fetches run
 * inside coroutineScope and publish their responses to LiveData. Local count and delete changes
 * run synchronously and usually end with getHomeMsgData, which refreshes both
 * adater_home_statistics and R_HOME_STATISTICS. getAllMessages chains these steps: it fetches,
 * stores, and only then rebuilds the home statistics.
 */
package com.telnevel.message.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.priderex.common.Utils.UserInfoManager
import com.telnevel.message.bean.NewMessageBean
import com.telnevel.message.repository.MessageRepositoryIns
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.message.MessageCommentDTO
import com.zalbenex.beans.message.MessageHomeBean
import com.zalbenex.beans.message.MessageLiveAttentionDTO
import com.zalbenex.beans.message.MessagePraiseDTO

import kotlinx.coroutines.launch

class MainVM : BaseViewModel() {

    /**
     * Set by getHomeMsgData to the repository's MessageHomeBean. Its bottomList is also copied
     * into adater_home_statistics.
     */
    val R_HOME_STATISTICS = MutableLiveData<MessageHomeBean>()
    /**
     * Receives whole category lists from getMsgByType but only the next page from loadMoreById, so
     * an observer that keeps a longer list has to merge the pages itself.
     */
    val R_MSG_LIST_BYTYPE: MutableLiveData<List<MultiItemEntity>> = MutableLiveData()
    /**
     * This is the same instance for the ViewModel's lifetime. getHomeMsgData refills its
     * bottomList in place instead of replacing the object, so anything holding that list sees the
     * new rows.
     */
    val adater_home_statistics = MessageHomeBean()
    val adater_msg_list: ArrayList<MultiItemEntity> = arrayListOf()
    /**
     * Both unread LiveData are filled from one getUnreadMessages response. R_UnReadList gets its
     * data cast to a list of ints, and this one gets the whole response.
     */
    val R_UnReadArray = MutableLiveData<ResponseBean<Any>>()
    val R_UnReadList = MutableLiveData<ArrayList<Int>>()
    /**
     * Each of these three holds the raw response of the matching unread call, including its code,
     * for the observer to check.
     */
    val R_PRAISE = MutableLiveData<ResponseBean<List<NewMessageBean>>>()
    val R_COMMENT = MutableLiveData<ResponseBean<List<NewMessageBean>>>()
    val R_LIVEATTENTION = MutableLiveData<ResponseBean<List<NewMessageBean>>>()
    /**
     * These category codes are shared by clearStatus, deleteMsgByType, deleteMsgById, getMsgByType
     * and loadMoreById, where a when branch picks the repository call for each.
     */
    companion object {
        const val BOTTOMTYPE_SYSTEM = 0//系统消息
        const val BOTTOMTYPE_OPERATION = 1//运营通知
        const val BOTTOMTYPE_FEEDBACK = 2//反馈投诉
        const val BOTTOMTYPE_SUB = 3//订阅信息
        const val BOTTOMTYPE_PRAISE = 4//点赞信息
        const val BOTTOMTYPE_COMMENT = 5//评论信息
        const val BOTTOMTYPE_LIVE = 6//直播关注
        const val BOTTOMTYPE_PLAT = 7//平台动态

    }
    /**
     * Fetches all messages, stores them through the repository, then refreshes the home
     * statistics. The store must finish before the refresh so the counts read the new data. Any
     * failure, including a null result.data, is only printed, and no LiveData is updated.
     */
    fun getAllMessages(loginId:Int) {
        coroutineScope.launch {
            try {
                // 调用你的API方法
                val result = MessageRepositoryIns.getAllMessages()
                // 将获取到的数据插入到数据库中
                val messBeanAll= result.data
                MessageRepositoryIns.insertOrUpdateAllMsg(messBeanAll)
                getHomeMsgData(loginId)
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }
    }

    /**
     * Sets R_UnReadList before R_UnReadArray. If data is not an ArrayList, the cast throws, the
     * catch prints it, and neither LiveData changes.
     */
    fun getUnreadMessages() {
        coroutineScope.launch {
            try{
                val result=MessageRepositoryIns.getUnReadMessages()
                R_UnReadList.value=result.data as ArrayList<Int>
                R_UnReadArray.value=result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Publishes the unread praise response exactly as returned. A failure is logged and printed,
     * and R_PRAISE keeps its last value. The comment and live-attention methods below follow the
     * same pattern.
     */
    fun getUnReadPraiseMessage() {
        coroutineScope.launch {
            try{
                val result=MessageRepositoryIns.getUnReadPraiseMessage()
                R_PRAISE.value=result
            } catch (e: Exception) {
                Log.e("TAG", "getUnReadPraiseMessage: ${e.toString()}", )
                e.printStackTrace()
            }
        }
    }
    fun getUnReadCommentMessage() {
        coroutineScope.launch {
            try{
                val result=MessageRepositoryIns.getUnReadCommentMessage()
                R_COMMENT.value=result
            } catch (e: Exception) {
                Log.e("TAG", "getUnReadPraiseMessage: ${e.toString()}", )
                e.printStackTrace()
            }
        }
    }
    fun getUnReadLiveAttentionMessage() {
        coroutineScope.launch {
            try{
                val result=MessageRepositoryIns.getUnReadLiveAttentionMessage()
                R_LIVEATTENTION.value=result
            } catch (e: Exception) {
                Log.e("TAG", "getUnReadPraiseMessage: ${e.toString()}", )
                e.printStackTrace()
            }
        }
    }
    /**
     * Reads the counts synchronously and sets LiveData.value directly, so it must be called on the
     * main thread. The other methods call it last so that observers see counts that already
     * include their change.
     */
    fun getHomeMsgData(loginId:Int) {
       val result=MessageRepositoryIns.getHomeMsgData(loginId)
        // the message center's list is built on adater_home_statistics.bottomList
        adater_home_statistics.bottomList.clear()
        adater_home_statistics.bottomList.addAll(result.bottomList)
        R_HOME_STATISTICS.value=result
    }

    /**
     * 清除指定类型消息的未读状态
     */
    fun clearStatus(position:Int, loginId: Int) {
        // Example: position 5 runs updateCommentMsgsCount(loginId) and then refreshes home data.
        // Only praise, comment and live need loginId; the other four categories are cleared
        // without it.
        when(position) {
            BOTTOMTYPE_SYSTEM ->{
                MessageRepositoryIns.updateSystemMsgsCount()
            }
            BOTTOMTYPE_OPERATION ->{
                MessageRepositoryIns.updateOperationInformMsgsCount()
            }
            BOTTOMTYPE_FEEDBACK ->{
                MessageRepositoryIns.updateComplainFeedbackMsgsCount()
            }
            BOTTOMTYPE_SUB ->{
                MessageRepositoryIns.updateSubscriptionMsgsCount()
            }
            BOTTOMTYPE_PRAISE ->{
                MessageRepositoryIns.updatePraiseMsgsCount(loginId)
            }
            BOTTOMTYPE_COMMENT ->{
                MessageRepositoryIns.updateCommentMsgsCount(loginId)
            }
            BOTTOMTYPE_LIVE ->{
                MessageRepositoryIns.updateLiveMsgsCount(loginId)
            }
            // Platform updates, and any unknown position, change no counts, but home data is still
            // refreshed below.
            BOTTOMTYPE_PLAT ->{}//平台动态
        }
        getHomeMsgData(loginId)
    }

    /**
     * 全部清除
     */
    fun clearAllStatus(loginId: Int) {
        // Clears the seven categories that have count updates, leaving out platform, and then
        // refreshes once at the end instead of after each one.
        MessageRepositoryIns.updatePraiseMsgsCount(loginId)
        MessageRepositoryIns.updateCommentMsgsCount(loginId)
        MessageRepositoryIns.updateLiveMsgsCount(loginId)
        MessageRepositoryIns.updateSystemMsgsCount()
        MessageRepositoryIns.updateOperationInformMsgsCount()
        MessageRepositoryIns.updateComplainFeedbackMsgsCount()
        MessageRepositoryIns.updateSubscriptionMsgsCount()
        getHomeMsgData(loginId)
    }

    /**
     * 删除全部消息
     */
    fun deleteAllMsg() {
    }

    /**
     * 按类型删除消息
     */
    fun deleteMsgByType(type:Int, loginId: Int) {
        // Uses the same dispatch as clearStatus but deletes the category's messages instead.
        // Platform and unknown types delete nothing, yet the refresh below still runs.
        when(type) {
            BOTTOMTYPE_SYSTEM ->{
                MessageRepositoryIns.deleteSystemMsgs()
            }
            BOTTOMTYPE_OPERATION ->{
                MessageRepositoryIns.deleteOperationInformMsgs()
            }
            BOTTOMTYPE_FEEDBACK ->{
                MessageRepositoryIns.deleteComplainFeedbackMsgs()
            }
            BOTTOMTYPE_SUB ->{
                MessageRepositoryIns.deleteSubscriptionMsgs()
            }
            BOTTOMTYPE_PRAISE ->{
                MessageRepositoryIns.deletePraiseMsgs(loginId)
            }
            BOTTOMTYPE_COMMENT ->{
                MessageRepositoryIns.deleteCommentMsgs(loginId)
            }
            BOTTOMTYPE_LIVE ->{
                MessageRepositoryIns.deleteLiveMsgs(loginId)
            }
            BOTTOMTYPE_PLAT ->{}//平台动态
        }
        getHomeMsgData(loginId)
    }

    /**
     * 按ID删除消息
     */
    fun deleteMsgById(type: Int,id: Int, loginId: Int) {
        // Removes one message by its id. No home refresh follows, so callers that show counts must
        // call getHomeMsgData afterwards.
        when(type) {
            BOTTOMTYPE_SYSTEM ->{
                MessageRepositoryIns.deleteSystemMsgsById(id)
            }
            BOTTOMTYPE_OPERATION ->{
                MessageRepositoryIns.deleteOperationInformMsgsById(id)
            }
            BOTTOMTYPE_FEEDBACK ->{
                MessageRepositoryIns.deleteComplainFeedbackMsgsById(id)
            }
            BOTTOMTYPE_SUB ->{
                MessageRepositoryIns.deleteSubscriptionMsgsById(id)
            }
            BOTTOMTYPE_PRAISE ->{
                MessageRepositoryIns.deletePraiseMsgsById(id,loginId)
            }
            BOTTOMTYPE_COMMENT ->{
                MessageRepositoryIns.deleteCommentMsgsById(id,loginId)
            }
            BOTTOMTYPE_LIVE ->{
                MessageRepositoryIns.deleteLiveMsgsById(id,loginId)
            }
            BOTTOMTYPE_PLAT ->{}//平台动态
        }
    }

    /**
     * 按类型获取消息列表
     */
    fun getMsgByType(msgPgType: Int, loginId: Int) {

        // Each branch loads the category's full list and emits it; for example, type 4 emits
        // getPraiseMsgs(loginId).
        when(msgPgType) {
            BOTTOMTYPE_SYSTEM ->{
                R_MSG_LIST_BYTYPE.value=MessageRepositoryIns.getSystemMsgs()
            }
            BOTTOMTYPE_OPERATION ->{
                R_MSG_LIST_BYTYPE.value=MessageRepositoryIns.getOperationInformMsgs()
            }
            BOTTOMTYPE_FEEDBACK ->{
                R_MSG_LIST_BYTYPE.value=MessageRepositoryIns.getComplainFeedbackMsgs()
            }
            BOTTOMTYPE_SUB ->{
                R_MSG_LIST_BYTYPE.value=MessageRepositoryIns.getSubscriptionMsgs()
            }
            BOTTOMTYPE_PRAISE ->{
                R_MSG_LIST_BYTYPE.value=MessageRepositoryIns.getPraiseMsgs(loginId)
            }
            BOTTOMTYPE_COMMENT ->{
                R_MSG_LIST_BYTYPE.value=MessageRepositoryIns.getCommentMsgs(loginId)
            }
            BOTTOMTYPE_LIVE ->{
                R_MSG_LIST_BYTYPE.value=MessageRepositoryIns.getLiveMsgs(loginId)
            }
            // Platform emits nothing, so observers keep the previous list. Unknown codes fall to
            // else and emit an empty list.
            BOTTOMTYPE_PLAT ->{}//平台动态
            else->{
                R_MSG_LIST_BYTYPE.value=emptyList()
            }
        }
    }
    /**
     * Loads the page after entity for the praise, comment or live categories and emits only the
     * new items. entity must be the last item of the current list and of that category's DTO type.
     * A null or mismatched entity fails the cast and throws, and with no catch here the exception
     * reaches the caller.
     */
    suspend fun loadMoreById(msgPgType: Int, entity:MultiItemEntity?){
        when(msgPgType) {
            BOTTOMTYPE_PRAISE ->{
                val data: MutableList<MessagePraiseDTO> =
                    mutableListOf<MessagePraiseDTO>()
                val indata=entity as MessagePraiseDTO
                // The last shown item's id is passed to the repository as maxId, the cursor for
                // the next page.
                val maxId=indata.id
                val resultpraise=MessageRepositoryIns.getMorePraiseMessage(maxId)
                // Any code other than 200 skips parsing, so an empty list is emitted. With code
                // 200 and three items, three DTOs are emitted.
                if (resultpraise.code == 200) {
                    val newdatabean = resultpraise.data as ArrayList<NewMessageBean>
                    val newSize=newdatabean.size
                    for (i in 0  until newSize){
                        // Each item's content is a JSON string. Every backslash is removed before
                        // Gson parses it, and a null content throws at the non-null assertion.
                        val bean=Gson().fromJson(newdatabean[i].content!!.replace("\\",""),
                            MessagePraiseDTO::class.java)
                        // The DTO is rebuilt rather than used as parsed. Its id comes from the
                        // wrapper item, so the next load's cursor is the wrapper id. A missing
                        // headPortrait becomes a single space, and the logged-in user's id fills
                        // the argument after userId.
                        val mBean= MessagePraiseDTO(
                            bean.cover,
                            bean.createTime,
                            bean.headPortrait?:" ",
                            newdatabean[i].id!!,
                            bean.nickName,
                            bean.userId,
                            UserInfoManager.getIns().getUserInfo().userId,
                            bean.videoId,
                            bean.readType
                        )
                        data.add(mBean)
                    }
                }
                //消息处理
                R_MSG_LIST_BYTYPE.value=data
            }
            BOTTOMTYPE_COMMENT ->{
                val data: MutableList<MessageCommentDTO> =
                    mutableListOf<MessageCommentDTO>()
                val indata=entity as MessageCommentDTO
                val maxId=indata.id
                val resultComment=MessageRepositoryIns.getMoreCommentMessage(maxId)
                if (resultComment.code == 200) {
                    val newdatabean = resultComment.data as ArrayList<NewMessageBean>
                    val newSize=newdatabean.size
                    for (i in 0  until newSize){
                        // Parses into entity's runtime class, which the cast above guarantees is
                        // MessageCommentDTO or a subclass. The constructor below then builds a
                        // plain MessageCommentDTO from it.
                        val bean=Gson().fromJson(newdatabean[i].content!!.replace("\\",""),indata.javaClass)
                        val mBean= MessageCommentDTO(
                            bean.content,
                            bean.contentId,
                            bean.createTime,
                            bean.headPortrait?:" ",
                            newdatabean[i].id!!,
                            bean.nickName,
                            bean.type,
                            bean.title,
                            bean.cover,
                            bean.userId,
                            UserInfoManager.getIns().getUserInfo().userId,
                            bean.readType
                        )
                        data.add(mBean)
                    }
                }
                //消息处理
                R_MSG_LIST_BYTYPE.value=data
            }
            // Follows the praise steps, with the same id, user id and backslash-stripping rules,
            // but casts entity before creating the result list.
            BOTTOMTYPE_LIVE ->{
                val indata=entity as MessageLiveAttentionDTO
                val maxId=indata.id

                val data: MutableList<MessageLiveAttentionDTO> =
                    mutableListOf<MessageLiveAttentionDTO>()
                val resultLiveAttention=MessageRepositoryIns.getMoreLiveAttentionMessage(maxId)
                if (resultLiveAttention.code == 200) {
                    val newdatabean = resultLiveAttention.data as ArrayList<NewMessageBean>
                    val newSize=newdatabean.size
                    for (i in 0  until newSize){
                        val bean=Gson().fromJson(newdatabean[i].content!!.replace("\\",""),MessageLiveAttentionDTO::class.java)
                        val mBean= MessageLiveAttentionDTO(
                            bean.createTime,
                            newdatabean[i].id!!,
                            bean.liveTitle,
                            bean.nickName,
                            bean.videoId,
                            UserInfoManager.getIns().getUserInfo().userId,
                            bean.readType
                        )
                        data.add(mBean)
                    }
                }
                //消息处理
                R_MSG_LIST_BYTYPE.value=data
            }
            // Platform emits nothing. Any other code emits an empty list without calling the
            // repository.
            BOTTOMTYPE_PLAT ->{}//平台动态
            else->{
                R_MSG_LIST_BYTYPE.value=emptyList()
            }
        }
    }
}
