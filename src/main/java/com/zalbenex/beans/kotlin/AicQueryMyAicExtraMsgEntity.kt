/*
 * Totals record whose three counts default to 0, so it can be built without arguments.
 */
package com.zalbenex.beans.kotlin

data class AicQueryMyAicExtraMsgEntity(
    var totalAic: Int = 0, //GOC总额
    var totalInAic: Int = 0, //入账总额
    var totalOutAic: Int = 0 //出账总额

)
