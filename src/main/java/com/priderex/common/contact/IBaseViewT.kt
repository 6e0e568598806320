/*
 * View callback with typed success, message failure and an optional no-op finish.
 */
package com.priderex.common.contact

/**
desc：这个类用来封装view层回调
 */
interface IBaseViewT<T> {
    fun onsucess(t:T)
    fun onfailed(msg:String)
    fun onFinish(){}
}
