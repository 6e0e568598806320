/*
 * Declares the Room queries for seven locally stored message tables. The comment, praise and live
 * calls take a loginId, except their age purges, while the system, subscription,
 * complaint-feedback and operation-inform tables are read and cleared as a whole. Every table gets
 * the same set of calls: the newest 20 rows, the newest single row, a row count, a "mark all read"
 * that sets readType to 1, a batch insert that replaces on conflict, and deletes by id, by age or
 * for everything. The three per-login tables also have a trim call driven by a number.
 */
package com.zalbenex.beans.message

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room generates the implementation. None of these methods suspend, so each one blocks its caller
 * until the SQL has run.
 */
@Dao
interface MessageDao {

    //===============消息表操作===============================
    //======评论消息======
    @Query(value = "select * from message_comment where loginId = :loginId order by createTime desc limit 20")
    fun getCommentMsgs(loginId: Int): MutableList<MessageCommentDTO>

    /**
     * Uses the same ordering as getCommentMsgs but is limited to one row, which is the most recent
     * comment for this login.
     */
    @Query(value = "select * from message_comment where loginId = :loginId order by createTime desc limit 1")
    fun getOneCommentMsgs(loginId: Int): MessageCommentDTO

    /**
     * Counts every row for the login, whether readType is 0 or 1. The SQL is identical to
     * getAllCommentMsgsCount.
     */
    @Query(value = "select count(1) from message_comment where loginId = :loginId")
    fun getCommentMsgsCount(loginId: Int): Int

    /**
     * Sets readType to 1 on all of the login's comments. The number returned by
     * getCommentMsgsCount does not change.
     */
    @Query(value = "update message_comment set readType = 1 where loginId = :loginId")
    fun updateCommentMsgsCount(loginId: Int)

    /**
     * With REPLACE, an incoming row that clashes on a unique key deletes the stored row and takes
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCommentMsgs(praiseList: List<MessageCommentDTO>)

    /**
     * Both id and loginId must match, so an id that belongs to another login removes nothing.
     */
    @Query(value = "delete from message_comment where id = :id and loginId = :loginId")
    fun deleteCommentMsgsById(id: Int, loginId: Int)

    /**
     * Compares createTime as text with SQLite's 'YYYY-MM-DD HH:MM:SS' UTC value for three months
     * ago. This only works when createTime is stored in that sortable form. Rows of every login
     * are affected.
     */
    @Query(value = "delete from message_comment where createTime < datetime('now', '-3 month')")
    fun deleteCommentMsgsBeforeThreeMonth()

    @Query(value = "delete from message_comment where loginId = :loginId")
    fun deleteCommentMsgs(loginId: Int)

    /**
     * Keeps rows whose ids are among the newest num / 2 of the whole table, then deletes this
     * login's other rows. num / 2 is integer division, so num 41 keeps 20, and num 0 or 1 gives
     * limit 0 and clears every row of the login.
     */
    @Query(value = "delete from message_comment where id not in (select id from message_comment order by createTime desc limit :num / 2) and loginId = :loginId")
    fun deleteBeyondCommentMsgsByNum(num: Int, loginId: Int)

    @Query(value = "select count(1) from message_comment where loginId = :loginId")
    fun getAllCommentMsgsCount(loginId: Int): Int

    //====平台消息=====
    @Query(value = "select * from message_system order by createTime desc limit 20")
    fun getSystemMsgs(): MutableList<MessageSystemHintDTO>

    /**
     * Returns the newest platform message. There is no loginId filter, so every login reads the
     * same rows.
     */
    @Query(value = "select * from message_system order by createTime desc limit 1")
    fun getOneSystemMsgs(): MessageSystemHintDTO

    @Query(value = "select count(1) from message_system")
    fun getSystemMsgsCount(): Int

    /**
     * Marks every system row read, with no per-login scope.
     */
    @Query(value = "update message_system set readType = 1")
    fun updateSystemMsgsCount()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSystemMsgs(praiseList: List<MessageSystemHintDTO>)

    /**
     * Uses the same text comparison against three months ago as the comment table.
     */
    @Query(value = "delete from message_system where createTime < datetime('now', '-3 month')")
    fun deleteSystemMsgsBeforeThreeMonth()

    /**
     * Matches on id only, unlike the per-login tables.
     */
    @Query(value = "delete from message_system where id = :id")
    fun deleteSystemMsgsById(id: Int)

    @Query(value = "delete from message_system")
    fun deleteSystemMsgs()

    @Query(value = "select count(1) from message_system")
    fun getAllSystemMsgsCount(): Int

    //======订阅消息=====
    @Query(value = "select * from message_subscription order by createTime desc limit 20")
    fun getSubscriptionMsgs(): MutableList<MessageSubscriptionDTO>

    @Query(value = "select * from message_subscription order by createTime desc limit 1")
    fun getOneSubscriptionMsgs(): MessageSubscriptionDTO

    @Query(value = "select count(1) from message_subscription")
    fun getSubscriptionMsgsCount(): Int

    @Query(value = "update message_subscription set readType = 1")
    fun updateSubscriptionMsgsCount()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSubscriptionMsgs(praiseList: List<MessageSubscriptionDTO>)

    @Query(value = "delete from message_subscription where createTime < datetime('now', '-3 month')")
    fun deleteSubscriptionMsgsBeforeThreeMonth()

    @Query(value = "delete from message_subscription where id = :id")
    fun deleteSubscriptionMsgsById(id: Int)

    @Query(value = "delete from message_subscription")
    fun deleteSubscriptionMsgs()

    @Query(value = "select count(1) from message_subscription")
    fun getAllSubscriptionMsgsCount(): Int

    //======点赞消息=====
    @Query(value = "select * from message_praise where loginId = :loginId order by createTime desc limit 20")
    fun getPraiseMsgs(loginId: Int): MutableList<MessagePraiseDTO>

    @Query(value = "select * from message_praise where loginId = :loginId order by createTime desc limit 1")
    fun getOnePraiseMsgs(loginId: Int): MessagePraiseDTO

    @Query(value = "select count(1) from message_praise where loginId = :loginId")
    fun getPraiseMsgsCount(loginId: Int): Int

    @Query(value = "update message_praise set readType = 1 where loginId = :loginId")
    fun updatePraiseMsgsCount(loginId: Int)

    /**
     * id is the primary key of MessagePraiseDTO, so an existing id is overwritten even if the
     * stored row has a different loginId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPraiseMsgs(praiseList: List<MessagePraiseDTO>)

    /**
     * The age cut-off ignores loginId and purges old praise rows for all logins.
     */
    @Query(value = "delete from message_praise where createTime < datetime('now', '-3 month')")
    fun deletePraiseMsgsBeforeThreeMonth()

    @Query(value = "delete from message_praise where id = :id and loginId = :loginId")
    fun deletePraiseMsgsById(id: Int, loginId: Int)

    @Query(value = "delete from message_praise where loginId = :loginId")
    fun deletePraiseMsgs(loginId: Int)

    /**
     * Uses the same trim rule as deleteBeyondCommentMsgsByNum: the kept set is the newest num / 2
     * ids across all logins.
     */
    @Query(value = "delete from message_praise where id not in (select id from message_praise order by createTime desc limit :num / 2) and loginId = :loginId")
    fun deleteBeyondPraiseMsgsByNum(num: Int, loginId: Int)

    @Query(value = "select count(1) from message_praise where loginId = :loginId")
    fun getAllPraiseMsgsCount(loginId: Int): Int

    //======直播消息=====
    @Query(value = "select * from message_live where loginId = :loginId order by createTime desc limit 20")
    fun getLiveMsgs(loginId: Int): List<MessageLiveAttentionDTO>

    @Query(value = "select * from message_live where loginId = :loginId order by createTime desc limit 1")
    fun getOneLiveMsgs(loginId: Int): MessageLiveAttentionDTO

    @Query(value = "select count(1) from message_live where loginId = :loginId")
    fun getLiveMsgsCount(loginId: Int): Int

    @Query(value = "update message_live set readType = 1 where loginId = :loginId")
    fun updateLiveMsgsCount(loginId: Int)

    /**
     * MessageLiveAttentionDTO uses id as its primary key, so REPLACE overwrites any row with an
     * existing id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addLiveMsgs(praiseList: List<MessageLiveAttentionDTO>)

    /**
     * Live rows expire after seven days instead of the three months used by the other tables.
     */
    @Query(value = "delete from message_live where createTime < datetime('now', '-7 day')")
    fun deleteLiveMsgsBeforeSevenDay()

    @Query(value = "delete from message_live where id = :id and loginId = :loginId")
    fun deleteLiveMsgsById(id: Int, loginId: Int)

    @Query(value = "delete from message_live where loginId = :loginId")
    fun deleteLiveMsgs(loginId: Int)

    /**
     * Works like the comment and praise trims. For example, num 10 keeps at most the 5 newest ids
     * in the whole table.
     */
    @Query(value = "delete from message_live where id not in (select id from message_live order by createTime desc limit :num / 2) and loginId = :loginId")
    fun deleteBeyondLiveMsgsByNum(num: Int, loginId: Int)

    @Query(value = "select count(1) from message_live where loginId = :loginId")
    fun getAllLiveMsgsCount(loginId: Int): Int

    //======投诉反馈消息=====
    @Query(value = "select * from message_complain_feedback order by createTime desc limit 20")
    fun getComplainFeedbackMsgs(): MutableList<MessageComplainFeedbackDTO>

    @Query(value = "select * from message_complain_feedback order by createTime desc limit 1")
    fun getOneComplainFeedbackMsgs(): MessageComplainFeedbackDTO

    @Query(value = "select count(1) from message_complain_feedback")
    fun getComplainFeedbackMsgsCount(): Int

    /**
     * Marks all complaint-feedback rows read at once. No per-row variant exists.
     */
    @Query(value = "update message_complain_feedback set readType = 1")
    fun updateComplainFeedbackMsgsCount()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addComplainFeedbackMsgs(praiseList: List<MessageComplainFeedbackDTO>)

    @Query(value = "delete from message_complain_feedback where createTime < datetime('now', '-3 month')")
    fun deleteComplainFeedbackMsgsBeforeThreeMonth()

    @Query(value = "delete from message_complain_feedback where id = :id")
    fun deleteComplainFeedbackMsgsById(id: Int)

    @Query(value = "delete from message_complain_feedback")
    fun deleteComplainFeedbackMsgs()

    @Query(value = "select count(1) from message_complain_feedback")
    fun getAllComplainFeedbackMsgsCount(): Int

    //======运营告知消息=====
    @Query(value = "select * from message_operation_inform order by createTime desc limit 20")
    fun getOperationInformMsgs(): MutableList<MessageOperationInformDTO>

    @Query(value = "select * from message_operation_inform order by createTime desc limit 1")
    fun getOneOperationInformMsgs(): MessageOperationInformDTO

    @Query(value = "select count(1) from message_operation_inform")
    fun getOperationInformMsgsCount(): Int

    @Query(value = "update message_operation_inform set readType = 1")
    fun updateOperationInformMsgsCount()

    /**
     * MessageOperationInformDTO keys on id, so re-inserting a message replaces the stored copy and
     * resets readType to whatever the new object holds, which is 0 by default.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOperationInformMsgs(praiseList: List<MessageOperationInformDTO>)

    @Query(value = "delete from message_operation_inform where createTime < datetime('now', '-3 month')")
    fun deleteOperationInformMsgsBeforeThreeMonth()

    @Query(value = "delete from message_operation_inform where id = :id")
    fun deleteOperationInformMsgsById(id: Int)

    @Query(value = "delete from message_operation_inform")
    fun deleteOperationInformMsgs()

    /**
     * Identical to getOperationInformMsgsCount.
     */
    @Query(value = "select count(1) from message_operation_inform")
    fun getAllOperationInformMsgsCount(): Int

}
