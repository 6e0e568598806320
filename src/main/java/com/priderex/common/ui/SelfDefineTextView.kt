/*
 * A text view that applies the bundled helvetica font on creation and lets callers swap in another
 * font resource afterwards.
 */
package com.priderex.common.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.priderex.common.R

class SelfDefineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val typeface = ResourcesCompat.getFont(context, R.font.helvetica)
        setTypeface(typeface)
    }

    /**
     * Replaces the typeface with the given font resource, keeping the default style.
     */
    fun setFont(fontId: Int) {
        val typeface = ResourcesCompat.getFont(context, fontId)
        setTypeface(typeface)
    }
}
