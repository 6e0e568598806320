/*
 * Holds one page of Record items with paging numbers (current, pages, size, total) and All, In and
 * Out counts in Attachment.
 */
package com.priderex.common.bean.kotlin

class StockListBean {
    /**
     * Setters are private, so code outside this class can read these fields but not assign them.
     */
    var attachment: Attachment? = null
        private set
    var current = 0
        private set
    var pages = 0
        private set
    var records: List<Record>? = null
        private set
    var size = 0
        private set
    var total = 0
        private set

    class Attachment {
        var All = 0
        var In = 0
        var Out = 0
    }
}
