/*
 * Pairs an id with a name; picker views show the name as the option text.
 */
package com.zalbenex.beans

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class ClassifyDto(val id: Int, val name: String) : IPickerViewData, Serializable {

    override fun getPickerViewText(): String {
        return name
    }
}
