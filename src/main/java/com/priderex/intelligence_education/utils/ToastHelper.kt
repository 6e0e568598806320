/*
 * Shows short or long toast messages using the application context from
 * IntellApplication.getApp(), so callers need no Activity. Two styles exist: plain system toasts
 * built with makeText, and custom-view toasts that inflate a layout, put the message into its
 * tv_content TextView and optionally set a gravity with zero x and y offsets. Each call creates a
 * new Toast and shows it at once. No Toast is kept between calls, so a later call cannot cancel or
 * update an earlier one.
 */
package com.priderex.intelligence_education.utils

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R

class ToastHelper {
    companion object {
        @SuppressLint("ShowToast")
        fun toastShort(msg:String){
            val toast = Toast.makeText(IntellApplication.getApp(), msg, Toast.LENGTH_SHORT)
            toast.setText(msg)
            toast.show()
        }

        /**
         * resId must be a layout resource. It is inflated with a null parent, so the root's
         * layout_ attributes from the XML are not applied. No text is set, so the layout must
         * carry its own content.
         */
        fun toastShort(resId:Int, gravity:Int){
            val toast = Toast(IntellApplication.getApp())
            val mainView = LayoutInflater.from(IntellApplication.getApp()).inflate(resId, null)
            toast.setView(mainView)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }

        /**
         * The caller builds and fills the view. This method only wraps it with a short duration
         * and the given gravity.
         */
        fun toastShort(view:View, gravity:Int){
            val toast = Toast(IntellApplication.getApp())
            toast.setView(view)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }

        @SuppressLint("ShowToast")
        fun toastLong(msg:String){
            val toast = Toast.makeText(IntellApplication.getApp(), msg, Toast.LENGTH_LONG)
            toast.setText(msg)
            toast.show()
        }

        //长时间Toast提示
        fun toastMultiLong(msg: String) {
            val toast = Toast(IntellApplication.getApp())
            val mainView = LayoutInflater.from(IntellApplication.getApp())
                .inflate(R.layout.layout_toast_view, null)
            val tv_content = mainView.findViewById<TextView>(R.id.tv_content)
            tv_content.setText(msg)
            toast.setView(mainView)
            toast.setDuration(Toast.LENGTH_LONG)
            toast.show()
        }

        // 显示短时间
        fun toastMultiShort(msg: String) {
            val toast = Toast(IntellApplication.getApp())
            val mainView = LayoutInflater.from(IntellApplication.getApp())
                .inflate(R.layout.layout_toast_view, null)
            val tv_content = mainView.findViewById<TextView>(R.id.tv_content)
            tv_content.setText(msg)
            toast.setView(mainView)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.show()
        }

        /**
         * gravity takes Gravity constants, for example Gravity.TOP, with no offset.
         */
        fun toastMultiShort(msg: String, gravity: Int) {
            val toast = Toast(IntellApplication.getApp())
            val mainView = LayoutInflater.from(IntellApplication.getApp())
                .inflate(R.layout.layout_toast_view, null)
            val tv_content = mainView.findViewById<TextView>(R.id.tv_content)
            tv_content.setText(msg)
            toast.setView(mainView)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }

        /**
         * This behaves the same as toastMultiShort(msg, Gravity.CENTER).
         */
        fun toastMultiShortCenter(msg: String) {
            val toast = Toast(IntellApplication.getApp())
            val mainView = LayoutInflater.from(IntellApplication.getApp())
                .inflate(R.layout.layout_toast_view, null)
            val tv_content = mainView.findViewById<TextView>(R.id.tv_content)
            tv_content.setText(msg)
            toast.setView(mainView)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        /**
         * The layout_toast_view_have_img layout also needs tv_content. Only the text is set, so
         * any image shown comes from the layout itself.
         */
        fun toastMultiShortCenterHaveImg(msg: String) {
            val toast = Toast(IntellApplication.getApp())
            val mainView = LayoutInflater.from(IntellApplication.getApp())
                .inflate(R.layout.layout_toast_view_have_img, null)
            val tv_content = mainView.findViewById<TextView>(R.id.tv_content)
            tv_content.setText(msg)
            toast.setView(mainView)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }


    }
}
