/*
 * Groups three values: a receive entity, a list of stock entries and an extra-message entity.
 */
package com.priderex.common.bean.kotlin

data class AttachmentXX(
    val stockQueryAicBearingReceiveEntity: StockQueryAicBearingReceiveEntity,
    val stockQueryMyStockAndroidEntities: List<StockQueryMyStockAndroidEntity>,
    val stockQueryMyStockExtraMsgEntity: StockQueryMyStockExtraMsgEntity
)
