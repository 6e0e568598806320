/*
 * Callback contract for a typed success value or a failure message.
 */
package com.priderex.intelligence_education.contract

interface IBaseViewT<T> {
    fun onsucess(obj: T)
    fun onfailed(msg: String)
    /**
     * Empty by default, so implementers override it only when needed.
     */
    fun onFinish() {
    }

}
