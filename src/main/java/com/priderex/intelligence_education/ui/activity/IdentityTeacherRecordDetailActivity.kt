/*
 * Shows the details of one teacher submission record, looked up by the "logId" string passed in
 * the launching intent. initData builds an IdentityPresent bound to this screen and stores the id.
 * initView then shows the loading dialog and asks the presenter for the record, so both fields
 * must be set before initView runs. The callback closes the dialog on either outcome, then either
 * fills the form through renderPage or shows the failure message as a toast.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.LogTeacherBean

class IdentityTeacherRecordDetailActivity : Base2BasePresentActivity<IdentityContact.IdentityPresent>() {

    /**
     * Id of the record to request; initView dereferences it with !!, so the intent must carry a
     * "logId" extra or the call throws.
     */
    private var mLogId : String? =null

    override fun initView() {
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        // Only the success and failure callbacks close the loading dialog; onFinish just defers to
        // the interface's default behaviour.
        basePresent!!.logTeacherDetail(mLogId!!,object : IBaseViewT<LogTeacherBean>{
            override fun onFinish() {
                super.onFinish()
            }
            override fun onsucess(obj: LogTeacherBean) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                renderPage(obj)

            }

            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Copies the fetched record into the layout's views. Glide shows the same bundled drawable as
     * placeholder while loading, as error image when a load fails, and as fallback when the URL is
     * null.
     */
    private fun renderPage(logTeacherBean: LogTeacherBean) {
        Glide.with(this@IdentityTeacherRecordDetailActivity).load(logTeacherBean.teacherCardImageUrl)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(findViewById<ImageView>(R.id.img_placeholder))
        // TextUtils.isEmpty is true for both null and "", so a missing job card URL hides the
        // second image rather than showing the fallback drawable, while the teacher card image
        // above is never hidden.
        if(TextUtils.isEmpty(logTeacherBean.jobCardImageUrl)){
            findViewById<ImageView>(R.id.img_placeholder1).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.img_placeholder1).visibility = View.VISIBLE
            Glide.with(this@IdentityTeacherRecordDetailActivity).load(logTeacherBean.jobCardImageUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(findViewById<ImageView>(R.id.img_placeholder1))
        }

        findViewById<EditText>(R.id.et_no).setText(logTeacherBean.teacherCardNo)
        findViewById<TextView>(R.id.tv_address).setText(logTeacherBean.area)
        findViewById<TextView>(R.id.tv_schooltype).setText(logTeacherBean.category)
        findViewById<EditText>(R.id.et_school).setText(logTeacherBean.schoolName)
        findViewById<EditText>(R.id.et_subject).setText(logTeacherBean.major)
        findViewById<EditText>(R.id.et_intro).setText(logTeacherBean.introduce)



    }

    override fun getLayoutId(): Int  = R.layout.activity_identityteacherrecoderdetails

    override fun getTitleStr(): String = "教师提交详情"

    override fun initData() {
        basePresent = IdentityPresent(this)

        mLogId = intent.getStringExtra("logId")
    }

    override fun needCommonLoading(): Boolean = false

    override fun hasTitle(): Boolean = true
}
