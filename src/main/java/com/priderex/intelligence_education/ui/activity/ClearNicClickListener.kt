/*
 * Clicking empties the nickname input of the activity held by the wrapped ImgClearClickListener,
 * which it reaches through that listener's activity field.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import kotlinx.android.synthetic.main.activity_modifynickname.*

internal class ClearNicClickListener(var listener:ImgClearClickListener) : View.OnClickListener {
        override fun onClick(view: View) {
            listener.activity.et_nickname.setText("")
        }

}
