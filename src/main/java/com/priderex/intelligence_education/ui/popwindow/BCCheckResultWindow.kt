/*
 * Shows the result of checking a draft in a popup. The layout is inflated and its views are bound
 * during construction, so updateView can be called once the window exists; it fills the text
 * fields, picks a stamp image per section, and hides the sections whose text is empty. Showing the
 * popup dims the host activity's window through its alpha, and every dismissal sets the alpha back
 * to 1. The two long-text fields scroll their own content and keep the parent from taking the drag
 * while they can still scroll.
 */
package com.priderex.intelligence_education.ui.popwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.BCMyBCDraftBean

/**
 * The class is its own OnDismissListener, so PopupWindow's dismiss callback runs the same alpha
 * restore as the close icon.
 */
class BCCheckResultWindow(
    private val mContext: Context,
    width: Int,
    height: Int
) : PopupWindow(width, height), PopupWindow.OnDismissListener {

    companion object {
        private const val TAG = "BCCheckResultWindow"
    }

    /**
     * This is assigned once in init, and every view lookup in the class goes through it.
     */
    private val mMainView: View
    private var et_bc_bookname: TextView? = null
    private var et_recinfo_publisher: TextView? = null
    private var tv_recinfo_publishtime: TextView? = null
    private var et_recinfo_briefinfo_: EditText? = null
    private var et_contentpath: EditText? = null
    private var cv_recinfo_thirddpart: CardView? = null
    private var cv_recinfo_forthpart: CardView? = null

    private var img_firstpart_status: ImageView? = null
    private var img_secondpart_status: ImageView? = null
    private var img_thirdpart_status: ImageView? = null

    init {
        mMainView = LayoutInflater.from(mContext).inflate(
            R.layout.pop_bc_checkresult, null
        )
        contentView = mMainView
        // The close icon calls onDismiss rather than dismiss, so the activity's alpha is restored
        // before the popup closes.
        mMainView.findViewById<View>(R.id.img_closepop).setOnClickListener {
            onDismiss()
        }
        // Being focusable, together with the non-null background drawable set next, lets the popup
        // take input and close when touched outside.
        isFocusable = true
        //背景图片
        setBackgroundDrawable(BitmapDrawable())
        initData()
        initView()
        // With this listener registered, a dismissal that does not come from the close icon still
        // restores the activity's alpha.
        setOnDismissListener(this)
    }

    private fun initData() {
    }

    private fun initView() {
        setAnimationStyle(R.style.dialog_anim)

        cv_recinfo_thirddpart = mMainView.findViewById(R.id.cv_recinfo_thirddpart)
        cv_recinfo_forthpart = mMainView.findViewById(R.id.cv_recinfo_forthpart)

        img_firstpart_status = mMainView.findViewById(R.id.img_firstpart_status)
        img_secondpart_status = mMainView.findViewById(R.id.img_secondpart_status)
        img_thirdpart_status = mMainView.findViewById(R.id.img_thirdpart_status)

        et_bc_bookname = mMainView.findViewById<TextView>(R.id.et_bc_bookname)
        et_recinfo_publisher = mMainView.findViewById<TextView>(R.id.et_recinfo_publisher)
        tv_recinfo_publishtime = mMainView.findViewById<TextView>(R.id.tv_recinfo_publishtime)
        et_recinfo_briefinfo_ = mMainView.findViewById<EditText>(R.id.et_recinfo_briefinfo_)

        et_contentpath = mMainView.findViewById<EditText>(R.id.et_contentpath)

        // Scrolling movement lets these fields scroll their text inside their fixed height instead
        // of growing.
        et_contentpath!!.movementMethod = ScrollingMovementMethod.getInstance()
        et_recinfo_briefinfo_!!.movementMethod = ScrollingMovementMethod.getInstance()

        // While the field can scroll, the parent is asked not to intercept, so a drag scrolls the
        // text. That request is released on ACTION_UP. Returning false leaves normal EditText
        // handling in place.
        et_contentpath!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (canVerticalScroll(et_contentpath!!)) {
                    v!!.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v!!.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }

        })
        // This applies the same touch rule as the content-path field, for the brief-info field.
        et_recinfo_briefinfo_!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (canVerticalScroll(et_recinfo_briefinfo_!!)) {
                    v!!.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v!!.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }

        })
    }

    /**
     * Scrollable range is the text layout's height minus the visible height inside the compound
     * padding. For example, with 500 px of text and 300 px visible, the difference is 200: at
     * scrollY 0 the check 0 < 199 gives true. With text shorter than the view, the difference is
     * negative, so scrollY 0 gives false. A difference of 1 also gives false at scrollY 0.
     */
    private fun canVerticalScroll(contentEt: EditText): Boolean {
        //滚动的距离
        val scrollY = contentEt.getScrollY()
        //控件内容的总高度
        val scrollRange = contentEt.layout.height;
        //控件实际显示的高度
        val scrollExtent =
            contentEt.height - contentEt.getCompoundPaddingTop() - contentEt.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        val scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    fun setBackgroundAlpha(bgAlpha: Float) {
        // mContext must be an Activity, or the cast throws. The alpha applies to the whole
        // activity window behind the popup.
        val lp = (mContext as Activity)!!.getWindow()
            .getAttributes()
        lp.alpha = bgAlpha
        (mContext as Activity).getWindow().setAttributes(lp)
    }

    /**
     * 显示 dialog
     *
     * @param parent
     * @param gravity
     * @param x
     * @param y
     */
    fun showBCCheckWindow(parent: View, gravity: Int, x: Int, y: Int, alpha: Float) {
        // The window is dimmed before it is shown, so it never appears undimmed.
        setBackgroundAlpha(alpha)
        showAtLocation(parent, gravity, x, y)
    }

    /**
     * Alpha 1 makes the activity window fully opaque again.
     */
    override fun onDismiss() {
        setBackgroundAlpha(1f)
        dismiss()
    }

    fun updateView(obj: BCMyBCDraftBean) {
        // A status of 2 selects the modify stamp, and any other value selects the check stamp. The
        // first section shows modify if any of the name, publisher or publish-time statuses is 2.
        if (obj.nameStatus == 2 || obj.publishingStatus == 2 || obj.publishingTimeStatus == 2)
            img_firstpart_status!!.setImageResource(R.mipmap.icon_bc_dotask_stamp_modify)
        else
            img_firstpart_status!!.setImageResource(R.mipmap.icon_bc_dotask_stamp_check)

        // The catalog status drives the third stamp, and the intro status drives the second.
        if (obj.catalogContentStatus == 2)
            img_thirdpart_status!!.setImageResource(R.mipmap.icon_bc_dotask_stamp_modify)
        else
            img_thirdpart_status!!.setImageResource(R.mipmap.icon_bc_dotask_stamp_check)

        if (obj.introContentStatus == 2)
            img_secondpart_status!!.setImageResource(R.mipmap.icon_bc_dotask_stamp_modify)
        else
            img_secondpart_status!!.setImageResource(R.mipmap.icon_bc_dotask_stamp_check)



        et_bc_bookname!!.setText(
            obj.name
        )
        et_recinfo_publisher!!.setText(obj.publishing)
        tv_recinfo_publishtime!!.setText(obj.publishingTime)
        et_recinfo_briefinfo_!!.setText(obj.introContent)
        et_contentpath!!.setText(obj.catalogContent)

        // TextUtils.isEmpty treats null and "" alike, so a missing intro hides the third card and
        // a missing catalog hides the fourth.
        if (TextUtils.isEmpty(obj.introContent)) {
            cv_recinfo_thirddpart!!.visibility = View.GONE
        } else {
            cv_recinfo_thirddpart!!.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(obj.catalogContent)) {
            cv_recinfo_forthpart!!.visibility = View.GONE
        } else {
            cv_recinfo_forthpart!!.visibility = View.VISIBLE
        }
    }

}
