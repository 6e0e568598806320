/*
 * Pairs a list of monthly entries with one shared summary entity.
 */
package com.priderex.common.bean.kotlin

data class AttachmentX(
    val aicQueryMyAicAndroidEntities: List<AicQueryMyAicAndroidEntity>,
    val aicQueryMyAicExtraMsgEntity: AicQueryMyAicExtraMsgEntity
)
