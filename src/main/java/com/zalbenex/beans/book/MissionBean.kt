/*
 * Carries one book mission's details, including AIC amounts, status codes, timing fields and an
 * optional list of partner beans. It is Java-serializable and also a BRVAH multi-item entity.
 * Serializing a non-null perfectUserList also requires its elements to be serializable.
 */
package com.zalbenex.beans.book

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class MissionBean(
    var alreadyAic: Int?,
    var bookName: String?,
    var clickTime: Int?,
    var cover: String?,
    var id: Int?,
    var isbn: String,
    var level: Int,
    var predictAic: Int,
    var status: Int,
    var type: Int,
    var reportStatus: Int,
    var author: String?,
    var completeTime: String?,
    var content: String?,
    var directory: String?,
    var onShelfTime: String?,
    var publishTime: String?,
    var publisher: String?,
    var classify: String?,
    var perfectUserList: List<MissionDetailsPartnerDetailsBean>?,
    var bookAuthorAic: Int,
    var bookContentAic: Int,
    var bookDirectoryAic: Int,
    var countdownTime: Int
) : Serializable, MultiItemEntity {
    /**
     * A multi-type adapter picks the layout from this value; returning 0 puts every MissionBean
     * under the same view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
