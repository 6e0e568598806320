/*
 * Bundles three stock-query entities, one of them a list, into one immutable value.
 */
package com.zalbenex.beans.kotlin

data class AttachmentXX(
    val stockQueryAicBearingReceiveEntity: StockQueryAicBearingReceiveEntity,
    val stockQueryMyStockAndroidEntities: List<StockQueryMyStockAndroidEntity>,
    val stockQueryMyStockExtraMsgEntity: StockQueryMyStockExtraMsgEntity
)
