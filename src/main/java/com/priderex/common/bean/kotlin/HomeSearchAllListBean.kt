/*
 * Bundles four separate HomeSearchBean lists, named for book, course, share and user results, in
 * one immutable value.
 */
package com.priderex.common.bean.kotlin

data class HomeSearchAllListBean(
        val homePageBookMessageEntityList: List<HomeSearchBean>,
        val homePageCourseMessageEntityList: List<HomeSearchBean>,
        val homePageShareMessageEntityList: List<HomeSearchBean>,
        val homePageUserMessageEntityList: List<HomeSearchBean>
)
