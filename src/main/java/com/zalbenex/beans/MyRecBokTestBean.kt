/*
 * Immutable holder of integer amounts and ids, a message and a ClassifyDto list, marked
 * Serializable so whole instances can be written out.
 */
package com.zalbenex.beans

import java.io.Serializable

data class MyRecBokTestBean(
        val countdownTime: Int,
        val classifyDtoList: ArrayList<ClassifyDto>,
        val authorAic: Int,
        val contentAic: Int,
        val directoryAic: Int,
        val bookId: Int,
        val basicAicMoney: Int,
        val contentAicMoney: Int,
        val message: String,
        val summaryAicMoney: Int
) : Serializable
