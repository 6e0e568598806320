/*
 * Groups home search results into four HomeSearchBean lists: books, courses, shares, users.
 */
package com.zalbenex.beans.kotlin

data class HomeSearchAllListBean (
    val homePageBookMessageEntityList: List<HomeSearchBean>,
    val homePageCourseMessageEntityList: List<HomeSearchBean>,
    val homePageShareMessageEntityList: List<HomeSearchBean>,
    val homePageUserMessageEntityList: List<HomeSearchBean>
)
