/*
 * Screen for editing either the nickname or the personal signature, chosen by the "modifytype"
 * intent extra. initView fills both fields from the cached user info and wires the confirm and
 * clear buttons. It then shows one input row and sets that row's title and filters. The modifyNic
 * flag it sets steers CompleteClickListener and getPageId. initData creates the presenter that
 * CompleteClickListener later calls.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.EmojiExcludeFilter
import kotlinx.android.synthetic.main.activity_modifynickname.*

class ModifyNicActivity: Base2BasePresentActivity<PersonalContract.IPersonalPresent>(){
    // True for nickname mode and false for signature mode; it stays true when the extra is missing
    // or unrecognised.
    var modifyNic:Boolean =true
    override fun initView() {
        findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_complete).setTextColor(resources!!.getColor(R.color.common_color_333333))
        findViewById<TextView>(R.id.tv_complete).text = "确定"
        //完成/保存
        findViewById<TextView>(R.id.tv_complete).setOnClickListener(CompleteClickListener(this))

        if(!TextUtils.isEmpty(UserInfoManager.getIns().getUserInfo().nickName)) {
            et_nickname.setText(UserInfoManager.getIns().getUserInfo().nickName)
        }

        if(!TextUtils.isEmpty(UserInfoManager.getIns().getUserInfo().selfSignature)) {
            et_sign.setText(UserInfoManager.getIns().getUserInfo().selfSignature)
        }

        img_clear.setOnClickListener(ImgClearClickListener(this))

        val type: String? = intent.getStringExtra("modifytype")

        if(!TextUtils.isEmpty(type)){
            if(type == "nickname"){
                modifyNic = true
                ll_nickname.visibility = View.VISIBLE
                findViewById<TextView>(cn.dalrizo.live.R.id.tv_title).text = "设置昵称"
                // InputFilter.LengthFilter keeps at most 15 characters, so pasting 20 characters
                // keeps the first 15.
                et_nickname.filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(15))
            } else if(type == "sign"){
                modifyNic = false
                ll_sign.visibility = View.VISIBLE
                findViewById<TextView>(cn.dalrizo.live.R.id.tv_title).text = "设置个性签名"
                // The signature is capped at 20 characters in the same way.
                et_sign.filters =  arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
            }
        }
    }

    // Depends on modifyNic, so a call made before initView sets it reports the nickname page id.
    override fun getPageId(): String? {
        if(modifyNic){
           return "4.9.0"
        } else {
            return "4.9.1"
        }
    }

    override fun initData() {
      // CompleteClickListener dereferences basePresent with !!, so it must be set before the
      // confirm button is clicked.
      basePresent = PersonalPresent(null)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_modifynickname
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int = BaseActivity.BACKTYPE_BACK

    // Fixed title; initView overwrites tv_title with the text for the chosen mode.
    override fun getTitleStr(): String = "设置昵称"

    override fun needCommonLoading(): Boolean = true
}
