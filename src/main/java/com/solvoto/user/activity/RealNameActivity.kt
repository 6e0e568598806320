/*
 * Collects a name and an ID number, checks them locally, and passes them with the stored user's
 * phone to the view model for real-name verification. initView looks up the views once into
 * nullable fields, and every later callback dereferences them with !!, so those callbacks depend
 * on initView having run. A submit shows a loading indicator. The observer set up in initListener
 * hides it and reports the result; on code 200 it marks the cached user as verified and closes the
 * screen.
 */
package com.solvoto.user.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.user.R
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.vm.MyScoreViewModel

class RealNameActivity : BaseActivity() {

    private var et_name: EditText? = null
    private var et_IDcard: EditText? = null
    private var img_clear_phone: ImageView? = null
    private var txt_error_name_hint: TextView? = null
    private var txt_error_idcard_hint: TextView? = null
    private var btn_commit: Button? = null
    private val viewModel by lazy { ViewModelProvider(this,MyInfoViewModelFactory()).get(MyScoreViewModel::class.java) }


    override fun getLayoutId(): Int {
        return R.layout.activity_real_name
    }

    override fun initView() {
        et_name = findViewById<EditText>(R.id.et_name)
        et_IDcard = findViewById<EditText>(R.id.et_IDcard)
        img_clear_phone = findViewById<ImageView>(R.id.img_clear_phone)
        txt_error_name_hint = findViewById<TextView>(R.id.txt_error_name_hint)
        txt_error_idcard_hint = findViewById<TextView>(R.id.txt_error_idcard_hint)
        btn_commit = findViewById<Button>(R.id.btn_commit)
        // Any edit clears this field's error hint, so a message set by the commit checks goes away
        // once the user starts correcting it.
        et_name!!.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                txt_error_name_hint!!.text = ""
            }

        })
        et_IDcard!!.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                txt_error_idcard_hint!!.text = ""
            }

        })
        // Clears the name field, which also clears its hint through the watcher above.
        img_clear_phone!!.setOnClickListener {
            et_name!!.text.clear()
        }
        // The checks run in order: name present, ID present, then ID format. The first failure
        // sets its hint and returns before the loading indicator or any request.
        btn_commit!!.setOnClickListener {
            //实名认证
            if (TextUtils.isEmpty(et_name!!.text.toString())) {
                //提示没有姓名
                txt_error_name_hint!!.text = "请输入姓名"
                return@setOnClickListener
            }else{
                txt_error_name_hint!!.text = ""
            }
            if (TextUtils.isEmpty(et_IDcard!!.text.toString())) {
                //提示没有身份证号
                txt_error_idcard_hint!!.text = "请输入身份证号码"
                return@setOnClickListener
            }else{
                txt_error_idcard_hint!!.text = ""
            }
            if (!TextUtilsHelper.personIdValidation(et_IDcard!!.text.toString())) {
                //提示身份证号不合法
                txt_error_idcard_hint!!.text = "身份证不合法"
                return@setOnClickListener
            }else{
                txt_error_idcard_hint!!.text = ""
            }
            showLoading(false,false)
             LogUtils.e(UserInfoManager.getIns().userInfo.phone.toString())
            // Arguments go ID number, phone, name. The phone comes from the cached user info, not
            // from this form.
            viewModel.RealNameAuth(et_IDcard!!.text.toString(),UserInfoManager.getIns().userInfo.phone,et_name!!.text.toString())

        }
    }

    override fun initData() {
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "实名认证"
    }

    override fun initListener() {
        viewModel.R_RealNameAuth.observe(this, Observer {
            // This runs before the code is checked, so the loading indicator from the commit
            // handler is hidden on every outcome.
            finishLoading()
            // Code -1 gets a fixed network-error toast instead of the server's msg.
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if(it.code == 200){
                // Sets status to 1 on the cached user and writes the whole object back as JSON
                // through Gson, so the stored copy holds the new status.
                val info = UserInfoManager.getIns().userInfo
                info.status = 1
                UserInfoManager.getIns().putUserInfo(
                    Gson().toJson(
                        info
                    )
                )
                toast("认证成功")
                finish()
            }else{
                toast(it.msg)
            }

        })
    }
}
