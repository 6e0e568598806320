/*
 * Serializable id-and-name pair that picker views can list.
 */
package com.priderex.intelligence_education.entity

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class ClassifyDto(
    val id: String,
    val name: String,
    ) : Serializable, IPickerViewData{
    /**
     * Picker text is the name alone; the id is never shown.
     */
    override fun getPickerViewText(): String {
        return name
    }
}
