/*
 * Paged stock list; records and attachment default to null, counters to 0.
 */
package com.zalbenex.beans.kotlin

/**
 * Filled by deserialization; only readable from outside.
 */
class StockListBean {

    var current = 0
        private set
    var pages = 0
        private set
    var size = 0
        private set
    var total = 0
        private set
    var attachment:Attachment? = null
        private set
    var records:List<Record>? = null
        private set


    /**
     * Nested counters, unlike the outer fields, are publicly writable.
     */
    class Attachment {
        var In = 0
        var All = 0
        var Out = 0
    }
}
