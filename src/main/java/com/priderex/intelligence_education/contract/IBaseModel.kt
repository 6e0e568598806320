/*
 * BooksRecModel keeps the owner in a lateinit field, so set it before any request.
 */
package com.priderex.intelligence_education.contract

import androidx.lifecycle.LifecycleOwner

/**
 * What every model offers its presenter: the lifecycle owner its requests are disposed with.
 */
interface IBaseModel {
    fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner)
}
