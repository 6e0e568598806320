/*
 * Shows the identity application home screen, where a user can apply for a volunteer identity or a
 * teacher identity. On every onResume the presenter fetches the home data, which is cached in
 * mIdentityHomeDatBean and rendered as counts, a progress bar and a status badge or apply button
 * for each role. The two apply buttons need a login and a cached bean. They then call
 * identityPreInit with 0 or 1, and on success they open the matching auth screen with the returned
 * campaignId. basePresent is created in initData and dereferenced with !! in getHomeData and the
 * click handlers, so it must be set before onResume runs.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.TempCampaignIdBean
import com.zalbenex.beans.kotlin.IdentityHomeDatBean

class IdentityAuthHomeActivity :
    Base2BasePresentActivity<IdentityContact.IdentityPresent>() {
    /**
     * Latest successful home data result. It stays null until the first fetch succeeds, and both
     * apply buttons stop with a toast while it is null. A failed refresh leaves the previous value
     * in place.
     */
    var mIdentityHomeDatBean: IdentityHomeDatBean? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_identityauthhome
    }

    override fun initView() {
        // The safe call means the lifecycle owner is set only if initData has already created the
        // presenter.
        basePresent?.setLifeCycleOwner(this)
        findViewById<TextView>(R.id.tv_complete).textSize=14f
        // A status of exactly 1 hides tv_mybc, and every other value, including unexpected ones,
        // shows it.
        if (UserInfoManager.getIns().userInfo.status==1){
            findViewById<TextView>(R.id.tv_mybc).visibility=View.GONE
        }else{
            findViewById<TextView>(R.id.tv_mybc).visibility=View.VISIBLE
        }

        // The shared title action text is turned into a visible link to AskForListActivity. Unlike
        // the apply buttons, it does no login check.
        findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_complete).text="申请记录"
        findViewById<TextView>(R.id.tv_complete).setTextColor(resources.getColor(R.color.common_color_333333))
        findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            startActivity(
                Intent(
                    this@IdentityAuthHomeActivity,
                    AskForListActivity::class.java
                )
            )
        }
        // Volunteer apply flow. The login check comes before the data check, so a logged-out user
        // is sent to LoginActivity even when no home data has loaded.
        findViewById<ImageView>(R.id.img_askfor_volunteer).setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                startActivity(Intent(this@IdentityAuthHomeActivity, LoginActivity::class.java))
                return@setOnClickListener
            }
            if (mIdentityHomeDatBean == null) {
                ToastHelper.toastMultiShortCenter("网络错误")
                return@setOnClickListener
            }
            // The loading dialog is shown before the request, and both the success and failure
            // callbacks dismiss it, so it cannot be left open by either outcome.
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            // Type 0 selects the volunteer path. The success object is cast to TempCampaignIdBean,
            // so any other type would throw ClassCastException inside the callback.
            basePresent!!.identityPreInit(0, object : IBaseView {
                override fun onsucess(obj: Any) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    Log.d("identityPreInit", (obj as TempCampaignIdBean).campaignId)
                    var intent =
                        Intent(this@IdentityAuthHomeActivity, IdentityVolunteerAuthActivity::class.java)
                    intent.putExtra("campaignId", (obj as TempCampaignIdBean).campaignId)
                    // A logId is passed only for status 3, the state in which renderPager shows
                    // img_nopass_v_btn next to the apply button. For status 4 the screen opens
                    // with only the campaignId.
                    if (mIdentityHomeDatBean!!.particulerApplyStatus==3){
                        intent.putExtra("logId", mIdentityHomeDatBean!!.newestParticulerLogId)
                    }

                    startActivity(intent)
                }

                override fun onfailed(msg: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(msg)
                }

                override fun clearRequest() {

                }

            })
        }
        // Teacher apply flow. It mirrors the volunteer flow with type 1, targets
        // IdentityTeacherAuthActivity and always passes aicMoney from the cached bean.
        findViewById<ImageView>(R.id.img_askfor_btn).setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                startActivity(Intent(this@IdentityAuthHomeActivity, LoginActivity::class.java))
                return@setOnClickListener
            }
            if (mIdentityHomeDatBean == null) {
                ToastHelper.toastMultiShortCenter("网络错误")
                return@setOnClickListener
            }
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            basePresent!!.identityPreInit(1, object : IBaseView {
                override fun onsucess(obj: Any) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    Log.d("identityPreInit", (obj as TempCampaignIdBean).campaignId)
                    var intent =
                        Intent(this@IdentityAuthHomeActivity, IdentityTeacherAuthActivity::class.java)
                    // The logId rule matches the volunteer side: it is passed only when
                    // teacherApplyStatus is 3.
                    if (mIdentityHomeDatBean!!.teacherApplyStatus==3){
                        intent.putExtra("logId", mIdentityHomeDatBean!!.newestTeacherLogId)
                    }
                    intent.putExtra("aicMoney", mIdentityHomeDatBean!!.aicMoney)
                    intent.putExtra("campaignId", (obj as TempCampaignIdBean).campaignId)
                    startActivity(intent)
                }

                override fun onfailed(msg: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(msg)
                }

                override fun clearRequest() {

                }

            })
        }
    }

    /**
     * The home data is refetched on every resume, so returning from an auth or list screen redraws
     * the badges from fresh server state.
     */
    override fun onResume() {
        super.onResume()
        getHomeData()
    }

    private fun getHomeData() {
        basePresent!!.getIdentityHomeData(object : IBaseView {
            override fun onsucess(obj: Any) {
                // The bean is cached before rendering, so the apply buttons read the same data
                // that the screen shows.
                mIdentityHomeDatBean = obj as IdentityHomeDatBean
                renderPager(obj)
            }

            // On failure only a toast is shown. The views and the cached bean keep whatever the
            // last successful fetch set.
            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun clearRequest() {
            }

        })
    }

    private fun renderPager(obj: IdentityHomeDatBean) {
        (findViewById<TextView>(R.id.tv_time)).text = obj.campaignStartTime
        // Remaining volunteer slots are max minus passed. For example, max 100 and passed 37 give
        // 63, and the format string receives 100 then 63. The subtraction is not clamped, so
        // passed above max yields a negative number.
        var remainder = obj!!.maxOfPassParticulerIdentity - obj!!.numOfPassParticulerIdentity
        (findViewById<TextView>(R.id.tv_remainder)).text = String.format(
            resources.getString(R.string.intelliedu_str_iden_remainder),
            obj!!.maxOfPassParticulerIdentity,
            remainder
        )
        // The progress bar uses the same two numbers, so with max 100 and progress 37 it is 37%
        // full.
        findViewById<ProgressBar>(R.id.pb_volunteer_remainder)!!.max =
            obj!!.maxOfPassParticulerIdentity
        findViewById<ProgressBar>(R.id.pb_volunteer_remainder)!!.progress =
            obj!!.numOfPassParticulerIdentity
        (findViewById<TextView>(R.id.tv_teachermount)).text = String.format(
            resources.getString(R.string.intelliedu_str_iden_teamount),
            obj!!.numOfPassTeacherIdentity
        )

        //申请志愿者状态
        if (obj.particulerApplyStatus == 1) {
            // Volunteer status mapping: 1 and 2 show the seal image, each with its own icon, and
            // hide both buttons; 3 shows apply plus the no-pass badge; 4 shows apply alone. Any
            // other value changes nothing, so the views keep their layout defaults or the previous
            // render.
            findViewById<ImageView>(R.id.img_seal_applying2experience_v_btn).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.img_seal_applying2experience_v_btn).setImageResource(R.mipmap.icon_identity_applyingfor)
            findViewById<ImageView>(R.id.img_askfor_volunteer).visibility = View.GONE
            findViewById<ImageView>(R.id.img_nopass_v_btn).visibility = View.GONE
        } else if (obj.particulerApplyStatus == 2) {
            findViewById<ImageView>(R.id.img_seal_applying2experience_v_btn).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.img_seal_applying2experience_v_btn).setImageResource(R.mipmap.icon_indentity_experience)
            findViewById<ImageView>(R.id.img_askfor_volunteer).visibility = View.GONE
            findViewById<ImageView>(R.id.img_nopass_v_btn).visibility = View.GONE
        } else if (obj.particulerApplyStatus == 3) {
            findViewById<ImageView>(R.id.img_seal_applying2experience_v_btn).visibility =
                View.GONE
            findViewById<ImageView>(R.id.img_askfor_volunteer).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_nopass_v_btn).visibility = View.VISIBLE
        } else if (obj.particulerApplyStatus == 4) {
            findViewById<ImageView>(R.id.img_seal_applying2experience_v_btn).visibility =
                View.GONE
            findViewById<ImageView>(R.id.img_askfor_volunteer).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_nopass_v_btn).visibility = View.GONE
        }

        //申请老师状态
        if (obj.teacherApplyStatus == 1) {
            // Teacher status uses the same four-way mapping on its own set of views. Any value
            // outside 1 to 4 likewise leaves those views untouched.
            findViewById<ImageView>(R.id.img_seal_applying2experience_btn).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.img_seal_applying2experience_btn).setImageResource(R.mipmap.icon_identity_applyingfor)
            findViewById<ImageView>(R.id.img_nopass_btn).visibility = View.GONE
            findViewById<ImageView>(R.id.img_askfor_btn).visibility = View.GONE
        } else if (obj.teacherApplyStatus == 2) {
            findViewById<ImageView>(R.id.img_seal_applying2experience_btn).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.img_seal_applying2experience_btn).setImageResource(R.mipmap.icon_indentity_experience)
            findViewById<ImageView>(R.id.img_nopass_btn).visibility = View.GONE
            findViewById<ImageView>(R.id.img_askfor_btn).visibility = View.GONE
        } else if (obj.teacherApplyStatus == 3) {
            findViewById<ImageView>(R.id.img_seal_applying2experience_btn).visibility =
                View.GONE
            findViewById<ImageView>(R.id.img_nopass_btn).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_askfor_btn).visibility = View.VISIBLE
        } else if (obj.teacherApplyStatus == 4) {
            findViewById<ImageView>(R.id.img_seal_applying2experience_btn).visibility =
                View.GONE
            findViewById<ImageView>(R.id.img_nopass_btn).visibility = View.GONE
            findViewById<ImageView>(R.id.img_askfor_btn).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // Creates the presenter bound to this activity. It must run before onResume, because
        // getHomeData dereferences basePresent with !!.
        basePresent = IdentityPresent(this)
    }

    override fun getTitleStr(): String {
        return "标识申请"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * Enables the base class loading dialog root that the apply flows show and dismiss.
     */
    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getPageId(): String {
        return "1.1"
    }


}
