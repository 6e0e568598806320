/*
 * Every toast goes through show(), which inflates the given layout on the Application from
 * MyApplication, writes the message into its tv_content view and shows it centred for the short
 * duration. The Context overload ignores its argument, so all toasts are built the same way.
 * show() constructs a Toast, so it must be called from a thread with a Looper, normally the main
 * thread.
 */
package com.priderex.common.Utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.priderex.common.MyApplication
import com.priderex.common.R

/**
 * Centred toasts in the app's own toast layouts, raised on the Application context.
 */
class ToastHelper {
    companion object {
        fun toastMultiShortCenter(msg: String) {
            show(R.layout.layout_toast_view, msg)
        }

        /** The callers that hold a Context; the toast is still raised on the Application context. */
        fun toastMultiShortCenter(context: Context, msg: String) {
            toastMultiShortCenter(msg)
        }

        /** The same toast in layout_toast_view_have_img, which shows an icon above the text. */
        fun toastMultiShortCenterHaveImg(msg: String) {
            show(R.layout.layout_toast_view_have_img, msg)
        }

        private fun show(layout: Int, msg: String) {
            val app = MyApplication.getGlApplication()
            val toast = Toast(app)
            val mainView = LayoutInflater.from(app).inflate(layout, null)
            // Any layout passed here needs a TextView with id tv_content, or this line throws.
            mainView.findViewById<TextView>(R.id.tv_content).text = msg
            toast.view = mainView
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
