/*
 * Clicking only installs a ClearNicClickListener on img_clear, so the field is cleared by that
 * icon's next click, not by this one.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import kotlinx.android.synthetic.main.activity_modifynickname.*

internal class ImgClearClickListener(var activity:ModifyNicActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.img_clear.setOnClickListener(ClearNicClickListener(this))
        }
}
