/*
 * Wraps the school service endpoints as suspend functions. Each method passes the caller's
 * parameter map to a shared schoolApi and returns its ResponseBean unchanged. The map itself is
 * built by SchoolPresent. Nothing here adds, checks or catches anything, so any exception from the
 * call reaches the caller's coroutine.
 */
package com.solvoto.school.model

import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolListBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import com.solvoto.school.api.SchoolApi
import java.util.TreeMap

class SchoolModel {


    /**
     * 配置一个实例对象调用服务端接口
     */
    companion object {
        /**
         * Companion state is shared by every SchoolModel instance, so all of them send through
         * this one OkhttpHelper, created from "env_prd" and SchoolApi.
         */
        var schoolRequestService: OkhttpHelper<SchoolApi> = OkhttpFactory.create("env_prd", SchoolApi::class.java)
        /**
         * This value is read once, when the companion is initialised, and every method below calls
         * it.
         */
        val schoolApi = schoolRequestService.mLuxgenApiServiceV2
    }

    /**
     * 获取系统推荐学校
     */
    suspend fun getSchoolRegion(params: TreeMap<String, String>): ResponseBean<SchoolRegionListBean> {
        return schoolApi.getSchoolRegion(params)
    }

    /**
     * 获取学校列表（搜索）
     */
    suspend fun searchCollege(
        nameOrRegion: String,
        params: TreeMap<String, String>
    ): ResponseBean<SchoolListBean> {
        // The search text travels as its own argument, apart from the paging map.
        return schoolApi.searchCollege(nameOrRegion,params)
    }

    /**
     * 获取学校提示词
     */
    suspend fun getProvinceLenovo(params: TreeMap<String, String>): ResponseBean<List<String>> {
        return schoolApi.getProvinceLenovo(params)
    }

    /**
     * 获取学校详情
     */
    suspend fun getSchoolDetails(params: TreeMap<String, String>): ResponseBean<SchoolBean> {
        return schoolApi.getSchoolDetails(params)
    }

    /**
     * 邀请学校
     */
    suspend fun inviteSchool(params: TreeMap<String, String>): ResponseBean<Any> {
        return schoolApi.inviteSchool(params)
    }
}
