/*
 * Being an abstract class, it is implemented with object expressions; @UnsafeVariance lets the out
 * type T still name onsucess's parameter.
 */
package com.priderex.intelligence_education.contract

/**
 * The view side of a catalog add or update: onsucess on success, onfailed with the server's
 * message, clearRequest with the message when the server asks the screen to close. Callers pass an
 * IUpdateBaseView<Any> where the presenter takes IUpdateBaseView<Any?>, hence out T.
 */
abstract class IUpdateBaseView<out T> {
    abstract fun onsucess(obj: @UnsafeVariance T)
    abstract fun onfailed(msg: String)
    abstract fun clearRequest(msg: String)
}
