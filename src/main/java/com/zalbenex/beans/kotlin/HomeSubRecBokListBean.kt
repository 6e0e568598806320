/*
 * Groups two reassignable ArrayLists of RecordBokBeanV2, named hotspot and latest.
 */
package com.zalbenex.beans.kotlin

import com.zalbenex.beans.book.RecordBokBeanV2

data class HomeSubRecBokListBean(
    var hotspot: ArrayList<RecordBokBeanV2>,
    var latest: ArrayList<RecordBokBeanV2>
)
