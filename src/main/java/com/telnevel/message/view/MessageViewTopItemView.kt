/*
 * Custom view built wholly in code, with no layout file. A vertical LinearLayout holds a
 * FrameLayout with the icon and the dot, then the name below it. setIcon2Text fills the icon and
 * name, and setDot is called whenever the unread count changes.
 */
package com.telnevel.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.priderex.common.Utils.TextUtilsHelper

/**
 * One entry of the message center's top row (praise, comment, live, platform): an icon over its
 * name, with a red count dot at the icon's corner while there are unread messages.
 */
class MessageViewTopItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val name = TextView(context)
    private val dot = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // 44 dp converted to pixels: at density 3.0 the icon is 132 px square.
        val size = (44 * resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context)
        frame.addView(icon, FrameLayout.LayoutParams(size, size))
        // These ARGB literals exceed the Int range in Kotlin, so they are written as Long and
        // converted with toInt.
        dot.setTextColor(0xFFFFFFFF.toInt())
        dot.textSize = 10f
        dot.gravity = Gravity.CENTER
        dot.setBackgroundColor(0xFFF5222D.toInt())
        // Hidden until setDot receives a positive count.
        dot.visibility = View.GONE
        // The frame wraps the icon, so END and TOP place the dot over the icon's top-right corner.
        frame.addView(dot, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        addView(frame, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        name.setTextColor(0xFF333333.toInt())
        name.textSize = 13f
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Sets both parts at once; the view shows no icon or name until this is called.
     */
    fun setIcon2Text(@DrawableRes iconRes: Int, text: String) {
        icon.setImageResource(iconRes)
        name.text = text
    }

    /** Shows the unread count, or hides the dot when there is none. */
    fun setDot(count: Int) {
        // A count of zero or less hides the dot.
        if (count > 0) {
            dot.text = TextUtilsHelper.getDotNumStr(count)
            dot.visibility = View.VISIBLE
        } else {
            dot.visibility = View.GONE
        }
    }
}
