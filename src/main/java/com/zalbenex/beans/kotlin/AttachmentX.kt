/*
 * Bundles a list of AicQueryMyAicAndroidEntity rows with one AicQueryMyAicExtraMsgEntity totals
 * record, both read-only.
 */
package com.zalbenex.beans.kotlin

data class AttachmentX(
    val aicQueryMyAicAndroidEntities: List<AicQueryMyAicAndroidEntity>,
    val aicQueryMyAicExtraMsgEntity: AicQueryMyAicExtraMsgEntity
)
