/*
 * Shows the author panel of an open-course replay: avatar, nickname, expandable intro, signature
 * and a follow button. dealData creates the presenters and dealView binds the views and click
 * handlers. renderPage fills the views from a MyVideoPreBean and keeps that bean in mMyCourseBean.
 * The avatar click opens PersonCenterActivity for the bean's user. The follow click calls focusV2
 * on a separate PersonalPresent and, on success, posts an empty Bundle on EventBus.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import org.greenrobot.eventbus.EventBus

import com.bumptech.glide.Glide
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.baseview.views.ExpandableTextView
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.activity.PersonCenterActivity
import com.priderex.intelligence_education.ui.views.CircleImageView
import com.priderex.intelligence_education.utils.LoginUtls
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.MyVideoPreBean
import com.zalbenex.beans.kotlin.FBean

class OpenCourseRollBackInfoFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {
    private var img_headicon: CircleImageView? = null
    private var tv_nickname: TextView? = null
    private var tv_briefinfo: ExpandableTextView? = null
    private var tv_focus: TextView? = null
    private var tv_intro: TextView? = null
    private var mCourseId: String? = null
    /**
     * Holds the last bean passed to renderPage; while it is null, both click handlers return
     * without acting.
     */
    private var mMyCourseBean: MyVideoPreBean? = null
    /**
     * A second presenter used only for following; it is built with a null argument and tied to
     * this fragment's lifecycle in dealData.
     */
    private var mPersonalPresentTemp: PersonalPresent? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_opencourserollbackinfofragment
    }

    override fun dealData() {
        // The context is cast to Activity, which throws if the fragment's context is not an
        // Activity.
        basePresent = LivePresent(context as Activity)
        mPersonalPresentTemp = PersonalPresent(null)
        mPersonalPresentTemp!!.setLifeCycleOwner(this)
    }

    override fun dealView() {
        // Some ids come from cn.com.zalbenex.priderex.R and others from the app's R, but all are
        // looked up in mContentView.
        img_headicon =
            mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.img_headicon) as CircleImageView
        img_headicon!!.setOnClickListener {
            if (null == mMyCourseBean) {
                return@setOnClickListener
            }

            val intent = Intent(context, PersonCenterActivity::class.java)
            // The user id is passed as a String extra under "cusUserId".
            intent.putExtra("cusUserId", mMyCourseBean!!.userId.toString())
            startActivity(intent)
        }

        tv_nickname = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.tv_nickname)
        tv_briefinfo = mContentView!!.findViewById(R.id.tv_briefinfo)

        tv_focus =
            mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.tv_focus) as TextView
        tv_intro = mContentView!!.findViewById(R.id.tv_intro) as TextView

        tv_focus!!.setOnClickListener {
            // The login check runs first, so a logged-out user is sent to login even before any
            // bean has loaded.
            if (!IntellApplication.getApp().isLogin()) {
                LoginUtls.toLogin(context)
                return@setOnClickListener
            }

            if (null == mMyCourseBean) {
                return@setOnClickListener
            }

            // A userId of 0 is treated as no user, so no follow request is sent.
            if (mMyCourseBean!!.userId == 0) {
                return@setOnClickListener
            }

            mPersonalPresentTemp!!.focusV2(mMyCourseBean!!.userId.toString(),
                object : PersonalContract.IFocusBack {
                    override fun focusSuccess(fbBean: FBean, currentId: String) {
                        ToastHelper.toastMultiShortCenter(fbBean.message)
                        // An empty Bundle is posted so that any EventBus subscriber for Bundle
                        // hears of the follow.
                        EventBus.getDefault().post(Bundle())
                    }

                    override fun focusFailed(msg: String) {
                        ToastHelper.toastMultiShortCenter(msg)
                    }
                }
            )
        }

        if (arguments != null) {
            mCourseId = requireArguments().getString("courseId")
            // A bean stored by an earlier renderPage call is drawn again now that the views are
            // bound; this only happens when arguments are present.
            if (null != mMyCourseBean) {
                renderPage(mMyCourseBean!!, false)
            }
        }
    }

    fun renderPage(myVideoSingleBean: MyVideoPreBean, livePreFlag: Boolean) {
        // The bean is stored before the detached check, so a call made while activity is null
        // still keeps it for dealView to render.
        mMyCourseBean = myVideoSingleBean

        if (null == activity) {
            return
        }

        if (null == mMyCourseBean) {
            return
        }

        // 默认头像
        if (mMyCourseBean!!.state == 0) {
            // For state 0 the default icon is set first; the Glide load below still replaces it.
            img_headicon!!.setImageResource(R.mipmap.icon_default_headicon)
        }

        tv_nickname!!.text = mMyCourseBean!!.nickName

        if (TextUtils.isEmpty(mMyCourseBean!!.intro)) {
            // A null or empty intro shows a placeholder text in place of the description.
            tv_briefinfo!!.setOriginalText("暂无简介")
        } else {
            tv_briefinfo!!.setOriginalText(mMyCourseBean!!.intro)
        }

        tv_intro!!.text = mMyCourseBean!!.selfSignature

        tv_focus!!.setBackgroundResource(R.drawable.intelliedu_shape_corner3dp_bgf5)

        // The visibility set here is overwritten by the state check at the end of renderPage,
        // which runs last.
        if (mMyCourseBean!!.status == 1) {
            tv_focus!!.visibility = View.GONE
        } else {
            tv_focus!!.visibility = View.VISIBLE
        }

        // An empty or null headPortrait loads an empty string, which fails. The error drawable,
        // the default icon, then shows, and the same icon is used while loading.
        Glide.with(this)
            .load(if (TextUtils.isEmpty(mMyCourseBean!!.headPortrait)) "" else mMyCourseBean!!.headPortrait)
            .error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon)
            .into(img_headicon!!)

        // attention 1 shows the followed label; any other value shows the follow label.
        tv_focus!!.text =
            if (mMyCourseBean!!.attention == 1) "已关注" else "关注"
        // This check decides the final visibility: state 1 hides the follow button, and any other
        // state, such as 0, shows it.
        if (mMyCourseBean!!.state == 1) {
            tv_focus!!.visibility = View.GONE
        } else {
            tv_focus!!.visibility = View.VISIBLE
        }
    }
}
