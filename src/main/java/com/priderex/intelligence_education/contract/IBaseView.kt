/*
 * Screens implement it directly; BooksRecContact.toViewT wraps one as a typed IBaseViewT,
 * forwarding only onsucess and onfailed.
 */
package com.priderex.intelligence_education.contract

/**
 * The view side of a request that reports through one untyped result: the presenters call
 * onsucess with the answer's data or message, onfailed with the server's message or the network
 * error text, and clearRequest when a request is dropped.
 */
interface IBaseView {
    fun onsucess(obj: Any)
    fun onfailed(msg: String)
    fun clearRequest()
}
