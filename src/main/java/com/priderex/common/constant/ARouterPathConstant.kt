/*
 * Holds navigation path strings for screens across modules. Each path is a leading slash, a first
 * segment such as /book, /live or /app, and a last segment naming the screen. Callers that use
 * these constants instead of literal strings pick up any change made here.
 */
package com.priderex.common.constant

/**
 *描述: 路由路径管理类
 */
class ARouterPathConstant {
    /**
     * Each entry is a const val inside a companion object, so it is a compile-time String
     * reachable as ARouterPathConstant.NAME and usable as an annotation argument. Case is not
     * uniform: '/user/GrowthValueActivity' keeps capitals while '/home/homesearchactivity' is all
     * lower case, so any exact string comparison must use the text exactly as written.
     */
    companion object {
        // 热点搜索
        const val HOMESEARCHACTIVITYPATH = "/home/homesearchactivity"
        // 登录
        const val LOGINACTIVITY = "/login/loginactivity"
        // 个人中心
        const val PERSONCENTERACTIVITYPATH = "/personinfo/personcenteractivity"
        // 个人积分
        const val MYSCOREACTIVITYPATH = "/score/myscoreactivity"
        // 成长值
        const val GROWTHVALUEACTIVITYY = "/user/GrowthValueActivity"
        // 签到
        const val MYSIGININACTIVITY = "/user/SignInActivity"
        // 兑换码
        const val REDEEMACTIVITYACTIVITYPATH = "/personinfo/redeemactivity"
        // java
        const val java_X5WEBINFOACTIVITYPATH = "/app/x5webinfoactivity"
        // Kotlin
        const val Kotlin_WEBINFOACTIVITYPATH = "/app/kotlin_x5_webinfoactivity"
        // 书影会
        const val GOBOOKSRECMMENDACTIVITYPATH = "/book/bookrec"

        //任务
        const val MYMISSIONSACTIVITYPATH = "/book/mymissionsactivity"

        /**
         * Unlike its neighbours this entry has no label comment; its path '/book/bokdetail' shares
         * the /book first segment with the missions and platform-build entries.
         */
        const val BOOKBOKDETAIL = "/book/bokdetail"

        // 我的平台搭建
        const val PLATFORMBUILDACTIVITY = "/book/PlatformBuildActivity"
        // 举报规则
        const val REPORTRULEACTIVITYY = "/book/ReportRuleActivity"
        // 阅读报告
        const val BOOKREPORTACTIVITY = "/book/ReportMainActivity"
        // AI发现
        const val ACITIVITYFETCHAICLISTACTIVITYPATH = "/aic/acitivityfetchaiclistactivity"
        // 成为创作者
        const val CREATORCENTERACTIVITYPATH = "/aic/creatorcenteractivity"
        // 系统公告
        const val ANNOUNCEMENTACTIVITYPATH = "/system/announcementactivity"
        // 用户反馈列表
        const val SUGGESTIONSACTIVITY = "/suggestion/suggestionsactivity"
        // 用户反馈创建
        const val SUGGESTIONCREATEACTIVITY = "/suggestion/suggestioncreateactivity"

        // 公开课创建
        const val LIVECREATEACTIVITYPATH = "/live/livecreateactivity"
        // 公开课点播
        const val OPENCOURSEROLLBACKACTIVITYPATH = "/video/opencourserollbackactivity"

        // 直播订单编辑界面
        const val LIVEPREOPENCOURSEACTIVITYPATH = "/live/livepreopencourseactivity"
        //视频直播
        const val AUDIENCE_V3_ACTIVITY = "/livemodule/AudienceV3Activity"
        //直播管理 -主播端
        const val LIVEMANAGER_ACTIVITYPATH = "/livemodule/MyLiveManager"
        //直播详情 -主播端
        const val ANCHOR_LIVEROOM_DETAIL_ACTIVITYPATH = "/livemodule/MyLiveRoomActivity"
        //直播详情 -应援团
        const val AUDIENCEACTIVITYPATH = "/livemodule/audienceactivity"

        //直播预约
        const val LIVEAPPOINTMENT_DETAIL_ACTIVITYPATH = "/livemodule/LiveAppointmentActivity"
        //开启预约
        const val START_APPOINTMENT_LIVE = "/livemodule/AnchorAppointmentActivity"

        /**
         * This entry also has no label; it sits under the /app first segment with the web-info and
         * production entries, and its last segment keeps mixed case.
         */
        const val EXCHANGE_STOCK_ACTIVITYPATH = "/app/ExchangeStockActivity"

        //成为主播
        const val LIVEAPPLYACTIVITY = "/app/LiveApplyActivity"
        //创作保存   作品图鉴
        const val PRODUCTION_CATALOGMANAGE_ACTIVITY = "/app/production_catalog_manage"

        //创作保存   作品评论
        const val PRODUCTION_COMMENTMANAGE_ACTIVITY = "/app/production_comment_manage"

        //创作保存   发行视频成功
        const val PRODUCTION_COMPILE_ACTIVITY = "/app/CompileReleaseVideoSuccussActivity"

        //关联展列表页
        const val PRODUCTION_EXPANDMANAGE_ACTIVITY = "/app/production_expand_manage"

        //重置密码页面
        const val MODIFYPWDACTIVITY = "/main/ModifyPwdActivity"

        //公用的操作成功页面
        const val OPERATIONSUCCESSACTIVITY = "/main/OperationSuccessActivity"
    }
}
