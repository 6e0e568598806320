/*
 * Collects seven message lists, one per category, into one immutable record; each list is declared
 * non-null, so callers can iterate it without null checks.
 */
package com.zalbenex.beans.message

data class MessageBean(
    val messageCommentDTOList: List<MessageCommentDTO>,
    val messageComplainFeedbackDTOList: List<MessageComplainFeedbackDTO>,
    val messageLiveAttentionDTOList: List<MessageLiveAttentionDTO>,
    val messageOperationInformDTOList: List<MessageOperationInformDTO>,
    val messagePraiseDTOList: List<MessagePraiseDTO>,
    val messageSubscriptionDTOList: List<MessageSubscriptionDTO>,
    val messageSystemHintDTOList: List<MessageSystemHintDTO>
)
