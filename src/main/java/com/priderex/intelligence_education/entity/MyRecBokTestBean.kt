/*
 * Serializable bundle of course categories, a message, a count, and the AI coin rewards for basic,
 * detailed and summary recordings.
 */
package com.priderex.intelligence_education.entity

import java.io.Serializable

data class MyRecBokTestBean(
    val basicAicMoney: Int, //基础用户录制资料 可获取AI币
    val classifyDtoList: ArrayList<ClassifyDto>, //课程分类
    val contentAicMoney: Int, //细分用户录制资料可获取AI币
    val message: String, //消息
    val summaryAicMoney: Int, //总结用户录制资料可获取AI币
    val biggestRecoCount: Int
) : Serializable
