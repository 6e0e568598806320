/*
 * Holds one open-course record as a mutable bean that can be serialized and also shown as an item
 * in a multi-item adapter list. A record starts with the property defaults below. It can then be
 * filled by the all-arguments constructor, which runs the empty constructor first and then
 * overwrites every property. getEntityById instead builds a bare record that carries only an id.
 * getItemType returns 0 for every record, so the adapter always maps records to one view type.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class OpenCourseRecord() : Serializable, MultiItemEntity {

    var startTime: String? = null
    var startTimeStr: String? = null
    var cloudRoomId: String? = null
    var cloudRoomKey: String? = null
    var cloudRoomParam: String? = null
    var coverUrl: String? = null
    var categoryId: String? = null


    var id: String = ""
    var introduce: String? = null
    var rowType: Int? = 1
    var liveRoomId: String = ""
    var lookTimes: Int? = 0 // 观看次数
    var name: String? = null
    var nickName: String? = null
    var profileUrl: String? = null
    var recordTime: String? = null
    var recordVideoType: Int? = 1
    var selfSignature: String? = null
    var status: Int? = 1
    var userId: String = ""
    var videoCoverUrl: String = ""
    var videoUrl: String = ""
    var visibility: Int? = 0
    var favorited: Boolean = false
    var attentioned: String? = null
    var isSelf: Boolean = false
    var mySelf: Boolean = false


    companion object {
        /**
         * Builds a new record whose only non-default value is id; everything else keeps its
         * initializer, e.g. rowType 1, lookTimes 0, favorited false, videoUrl empty.
         */
        fun getEntityById(id: String) : OpenCourseRecord {
            val tempBean = OpenCourseRecord()
            tempBean.id = id
            return tempBean
        }

    }

    /**
     * Delegating to this() first runs all property initializers, and then each parameter replaces
     * its property, so the defaults only survive where the caller passes the same value; a null
     * rowType stays null and does not fall back to 1.
     */
    constructor(
        startTime: String?,
        startTimeStr: String?,
        cloudRoomId: String?,
        cloudRoomKey: String?,
        cloudRoomParam: String?,
        coverUrl: String?,
        categoryId: String?,
        id: String,
        introduce: String?,
        rowType: Int?,
        liveRoomId: String,
        lookTimes: Int?,
        name: String?,
        nickName: String?,
        profileUrl: String?,
        recordTime: String?,
        recordVideoType: Int?,
        selfSignature: String?,
        status: Int?,
        userId: String,
        videoCoverUrl: String,
        videoUrl: String,
        visibility: Int?,
        favorited: Boolean,
        attentioned: String?,
        isSelf: Boolean,
        mySelf: Boolean
    ) : this() {
        this.startTime = startTime
        this.startTimeStr = startTimeStr
        this.cloudRoomId = cloudRoomId
        this.cloudRoomKey = cloudRoomKey
        this.cloudRoomParam = cloudRoomParam
        this.coverUrl = coverUrl
        this.categoryId = categoryId
        this.id = id
        this.introduce = introduce
        this.rowType = rowType
        this.liveRoomId = liveRoomId
        this.lookTimes = lookTimes
        this.name = name
        this.nickName = nickName
        this.profileUrl = profileUrl
        this.recordTime = recordTime
        this.recordVideoType = recordVideoType
        this.selfSignature = selfSignature
        this.status = status
        this.userId = userId
        this.videoCoverUrl = videoCoverUrl
        this.videoUrl = videoUrl
        this.visibility = visibility
        this.favorited = favorited
        this.attentioned = attentioned
        this.isSelf = isSelf
        this.mySelf = mySelf
    }

    /**
     * This returns 0 whatever rowType or recordVideoType hold, so a multi-type adapter cannot tell
     * records apart by view type.
     */
    override fun getItemType(): Int = 0
}
