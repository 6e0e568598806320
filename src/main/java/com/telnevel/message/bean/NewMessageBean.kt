/*
 * All four fields are nullable and stay null when the service leaves them out.
 */
package com.telnevel.message.bean

/**
 * One message as the message service sends it: id is the message's own id (the paging cursor),
 * content the JSON of its DTO (praise, comment or live attention) with escaped quotes.
 */
class NewMessageBean {
    var id: Int? = null
    var type: Int? = null
    var content: String? = null
    var createTime: String? = null
}
