package com.priderex.common.bean.kotlin

/**
 * @Name HomeSubRecBokListBean
 * @Description  app主界面专栏下的子推荐及下面书籍
 */
//专栏子任务的对应的书籍信息
data class HomeSubRecBokListBean(val hotspot: List<RecordBokBean>, val latest: List<RecordBokBean>)
