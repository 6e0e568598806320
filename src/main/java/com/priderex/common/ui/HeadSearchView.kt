/*
 * Builds the home title bar and wires three tap areas: search opens the search route, the
 * bookshelf area only notifies the host, and publish shows a HomeChoicePop under its icon. Picking
 * a popup item sends logged-out users to login, otherwise asks the server through the shared
 * okHttpHelper whether they may create it, covering the request with the view's own loading
 * dialog.
 */
package com.priderex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.R
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.zalbenex.beans.ResponseBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HeadSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mainView: View
    /**
     * Created once per view and reused by every verifyStatus call, which shows it before the
     * request and hides it in both onNext and onError.
     */
    private val mCommonLoadingDialogRoot: CommonLoadingDialog
    /**
     * Stays null until setOnHeaderClickListener is called; every handler uses a safe call, so taps
     * still navigate even with no listener.
     */
    private var mHeaderClickListener: HeaderClickListener? = null

    init {
        mCommonLoadingDialogRoot = CommonLoadingDialog(context)
        mainView = LayoutInflater.from(context).inflate(R.layout.layout_include_title_home, this, true)

        val ll_search = mainView.findViewById<LinearLayout>(R.id.ll_search)
        val ll_publish = mainView.findViewById<LinearLayout>(R.id.ll_publish)
        val ll_bookself = mainView.findViewById<LinearLayout>(R.id.ll_bookself)
        val img_publish = mainView.findViewById<ImageView>(R.id.img_publish)
        ll_search.setOnClickListener {
            mHeaderClickListener?.search();
            ARouter.getInstance().build("/home/homesearchactivity")
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        // 弹出发布选择弹窗
        ll_publish.setOnClickListener {

            mHeaderClickListener?.rightIcon();
            // A new popup is built on each publish tap, sized 150dp by 113.5dp, the same 150dp
            // width used in the offset below.
            val homeChoicePop = HomeChoicePop(
                context,
                UIUtils.dip2px(context, 150.0),
                UIUtils.dip2px(context, 113.5)
            )
            //弹窗偏移量计算
            val xOff =
                -UIUtils.dip2px(
                    context,
                    150.0
                ) + UIUtils.dip2px(context, 17.5) + img_publish.width / 2
            homeChoicePop.showAsDropDown(
                img_publish,
                xOff,
                UIUtils.dip2px(
                    context,
                    4.0
                )
            )
            // Attaching the listener after showing is enough, since no item can be tapped before
            // this click handler returns.
            homeChoicePop.setOnItemClickListener(object : HomeChoicePop.OnItemClickListener {
                override fun onCreateOpenCourse() {

                    mHeaderClickListener?.createOpenCourse();

                    if (homeChoicePop.isShowing) {
                        homeChoicePop.dismiss()
                    }

                    // Open course checks right type 1 and passes myOpenCourseFlag true; the share
                    // branch below uses type 2 and false.
                    if (UserInfoManager.getIns().isLogin()){
                        verifyStatus(context,1,true);
                    }else{
                        ARouter.getInstance().build("/login/loginactivity").navigation()
                    }
                }

                override fun onCreateLittleShare() {

                    mHeaderClickListener?.createShare();

                    if (homeChoicePop.isShowing) {
                        homeChoicePop.dismiss()
                    }
                    if (UserInfoManager.getIns().isLogin()){
                        verifyStatus(context,2,false);

                    }else{
                        ARouter.getInstance().build("/login/loginactivity").navigation()
                    }
                }
            })
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        ll_bookself.setOnClickListener {
            mHeaderClickListener?.leftIcon()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    /**
     * Sends the type as a string to verifyCreateRightV2 and navigates to the live-create route
     * only when the response code is exactly 200.
     */
    private fun verifyStatus(context: Context,type:Int,myOpenCourseFlag: Boolean) {
        UIUtils.showDialog(mCommonLoadingDialogRoot);
        okHttpHelper.mLuxgenApiServiceV2.verifyCreateRightV2(type.toString())
            .compose(RxSchedulersHelper.io_main())
            .subscribe(object : Observer<ResponseBean<Any?>> {
                override fun onSubscribe(d: Disposable) {

                }

                // Any response, success or not, dismisses the dialog first, so it never stays up
                // after a reply.
                override fun onNext(t: ResponseBean<Any?>) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                    if (t.code == 200){
                        ARouter.getInstance().build("/live/livecreateactivity").withBoolean("myOpenCourseFlag",myOpenCourseFlag).navigation()
                    }else{
                        // A non-200 reply shows the server's own msg text rather than a fixed
                        // message.
                        val msg = t.msg
                        ToastHelper.toastMultiShortCenter(msg)
                    }
                }

                // Transport or parsing failures end here instead of onNext, so the dialog is
                // hidden on this path too.
                override fun onError(e: Throwable) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter("网络连接错误")
                }

                override fun onComplete() {
                }

            })
    }

    fun setOnHeaderClickListener(mHeaderClickListener: HeaderClickListener) {
        this.mHeaderClickListener = mHeaderClickListener
    }

    interface HeaderClickListener {
        fun search() //搜索按钮

        fun leftIcon()//左侧icon-我的课程

        fun rightIcon()//右侧icon-添加icon

        fun createOpenCourse()
        fun createShare()
    }

    companion object {
        /**
         * Lives in the companion, so one helper is shared by all HeadSearchView instances and
         * built when the class is first used.
         */
        var okHttpHelper: OkhttpHelper<IntelligenceEduApiV2> = OkhttpFactory.create(
            "env_prd",
            IntelligenceEduApiV2::class.java
        )
    }
}
