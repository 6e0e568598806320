/*
 * Loads another user's profile for the cusUserId argument and shows it in five text fields.
 * dealView finds the views and then calls refreshData, whose success callback passes the bean to
 * renderPage. renderPage writes the fields and then reposts the same bean on the default EventBus.
 * A failure only shows a toast.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.widget.TextView

import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.PcenterUserBean

import org.greenrobot.eventbus.EventBus

class PersonCenterPSFragment : Base2BasePresentFragment<PersonalContract.IPersonalPresent>() {

    private var tv_registertime: TextView? = null
    private var tv_birthday: TextView? = null
    private var tv_sex: TextView? = null
    private var tv_address: TextView? = null
    private var tv_sign: TextView? = null

    //params
    private var mCusUserId = ""


    override fun getLayoutId(): Int {
        return R.layout.fragment_personcenter_ps
    }

    override fun dealData() {
        setBasePresent(PersonalPresent(null))
        if (arguments != null) {
            // The id stays empty when no arguments were supplied, and it is sent as-is to
            // otherMsg.
            mCusUserId = requireArguments().getString("cusUserId", "")
        }
    }

    /**
     * Every view must be found before refreshData runs, because renderPage force-unwraps each one.
     */
    override fun dealView() {
        tv_registertime = mContentView!!.findViewById(R.id.tv_registertime)
        tv_sex = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.tv_sex)
        tv_birthday = mContentView!!.findViewById(R.id.tv_birthday)
        tv_address = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.tv_address)
        tv_sign = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.tv_sign)
        refreshData()
    }

    private fun renderPage(obj: PcenterUserBean) {
        tv_registertime!!.text = obj.registerTime
        tv_address!!.text = obj.userArea
        tv_birthday!!.text = obj.userBirthday
        // Sex code 1 shows 男 and 2 shows 女; any other value, including 0, shows 未知.
        tv_sex!!.text = if (obj.userSex == 1) "男" else if (obj.userSex == 2) "女" else "未知"
        tv_sign!!.text = obj.selfSignature

        // The bean is posted only after the fields are written, and it reaches any EventBus
        // subscriber for PcenterUserBean.
        EventBus.getDefault().post(obj)
    }

    fun refreshData() {
        basePresent!!.otherMsg(mCusUserId, object : IBaseViewT<PcenterUserBean> {

            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: PcenterUserBean) {
                renderPage(obj)
            }

            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }
}
