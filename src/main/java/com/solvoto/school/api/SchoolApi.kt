/*
 * Declares Retrofit suspend endpoints for school regions, search, details, invitations and
 * province suggestions, each returning its payload wrapped in a ResponseBean. Query parameters are
 * passed as TreeMap, so they are appended in key order.
 */
package com.solvoto.school.api

import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolListBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.util.TreeMap

interface SchoolApi {
    /**
     *Method  获取学校区域
     *param  各种筛选条件的集合
     */
    @GET("v2/complain/app/college/region")
    suspend fun getSchoolRegion(@QueryMap type: TreeMap<String,String>):ResponseBean<SchoolRegionListBean>
    /**
     *Method  学校搜索
     *param  各种筛选条件的集合
     */
    @GET("v2/complain/app/college/search/{nameOrRegion}?version=v1")
    suspend fun searchCollege(@Path("nameOrRegion")nameOrRegion:String, @QueryMap param: TreeMap<String,String>):ResponseBean<SchoolListBean>
    /**
     *Method  学校详情
     *param  各种筛选条件的集合
     */
    @GET("v2/complain/app/college/search/collegeDetail")
    suspend fun getSchoolDetails(@QueryMap param: TreeMap<String,String>):ResponseBean<SchoolBean>
    /**
     *Method  邀请学校
     */
    @POST("v2/complain/app/college/invite")
    suspend fun inviteSchool(@Body param: TreeMap<String, String>): ResponseBean<Any>
    /**
     *Method  获取联想省份
     */
    @GET("v2/complain/app/college/likequery/area")
    suspend fun getProvinceLenovo(@QueryMap param: TreeMap<String,String>):ResponseBean<List<String>>

}
