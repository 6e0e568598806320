/*
 * Turns the typed arguments of ISchoolPresent into string TreeMaps and forwards them to one
 * SchoolModel, returning its ResponseBean untouched. Each call builds a fresh map, so no request
 * state carries over between calls. A TreeMap iterates its keys in sorted order, so inviteSchool's
 * map lists collegeId before userId.
 */
package com.solvoto.school.present

import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolListBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import com.solvoto.school.model.SchoolModel
import java.util.TreeMap

class SchoolPresent : ISchoolPresent {
    /**
     * The model holds no state of its own, because the API it calls lives in SchoolModel's
     * companion.
     */
    var mBooksRecModel = SchoolModel()

    /**
     * 获取系统推荐学校
     */
    override suspend fun getSchoolRegion(pageNum: Int, pageSize: Int): ResponseBean<SchoolRegionListBean> {
        val params = TreeMap<String, String>()
        // Numbers are sent as decimal strings, so pageNum 1 and pageSize 8 become "1" and "8".
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        return mBooksRecModel.getSchoolRegion(params)
    }

    /**
     * 获取学校列表（搜索）
     */
    override suspend fun searchCollege(
        nameOrRegion: String,
        pageNum: Int,
        pageSize: Int
    ): ResponseBean<SchoolListBean> {
        val params = TreeMap<String, String>()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        // Only paging goes into the map; the model receives nameOrRegion separately.
        return mBooksRecModel.searchCollege(nameOrRegion, params)
    }

    /**
     * 获取学校提示词
     */
    override suspend fun getProvinceLenovo(tempKeyStr: String): ResponseBean<List<String>> {
        val params = TreeMap<String, String>()
        params["name"] = tempKeyStr.toString()

        return mBooksRecModel.getProvinceLenovo(params)
    }

    /**
     * 获取学校详情
     */
    override suspend fun getSchoolDetails(collegeId: String): ResponseBean<SchoolBean> {
        val params = TreeMap<String, String>()
        params["collegeId"] = collegeId

        return mBooksRecModel.getSchoolDetails(params)
    }

    /**
     * 邀请学校
     */
    override suspend fun inviteSchool(collegeId: String, userId: String): ResponseBean<Any> {
        val params = TreeMap<String, String>()
        params["collegeId"] = collegeId
        params["userId"] = userId
        return mBooksRecModel.inviteSchool(params)
    }

}
