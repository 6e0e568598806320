package com.zalbenex.beans.kotlin

/**
 * User profile; all fields are non-null, so a JSON response must supply each of them.
 */
data class PcenterUserBean(
    /**  地区字段 */
    val userArea: String,
    /**  是否关注了该用户 */
    val attention: Int,
    /**  出生日期 */
    val userBirthday: String,
    /**  头像地址 */
    val headPortrait: String,
    /**  关注的人数 */
    val myAttention: Int,
    /**  收藏数 */
    val myCollect: Int,
    /**  粉丝数 */
    val myFans: Int,
    /**  订阅状态 */
    val mySubscribe: Int,
    /**  用户昵称 */
    val nickName: String,
    /** 注册时间 */
    val registerTime: String,
    /**  自我签名 */
    val selfSignature: String,
    /** 名师账号状态 */
    val teacherStatus: Int,
    /**  用户ID */
    val userId: Int,
    val volunteerStatus: Int,
    /**  性别 */
    val userSex: Int,
    /** 文化币 */
    val aicMoney: Int,
    /** 股票总价值 */
    val stockMoney: Int,
    val status: Int,

)
