package com.priderex.common.bean.kotlin

/**
 * forbc我的docker广场
 */
data class BokCategoryBean(
        val id: String,
        val name: String
)
