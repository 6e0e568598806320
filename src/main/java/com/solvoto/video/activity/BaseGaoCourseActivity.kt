/*
 * Shared base for course screens: it asks the server whether the user has bought every course and
 * shows or hides the "buy all" bar, starts an order when that bar's button is tapped, and opens
 * CashierActivity with the order result. It also compares the medal counts returned by the server
 * with a copy saved per user. initView creates medalDialog, sets the click listener and registers
 * three LiveData observers. onResume asks again for the purchase status each time the screen comes
 * back while the user is logged in. Subclasses can read and override the three open flags.
 */
package com.solvoto.video.activity

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.MedalBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.video.R
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.ui.MedalDialog
import com.solvoto.video.vm.GaoCoursePlayerVM
import com.solvoto.video.vm.GoCourseListFragmentVM

abstract class BaseGaoCourseActivity : BaseActivity() {
    /**
     * Set to true only when the server reports the courses are not all bought, even on screens
     * where the bar itself stays hidden.
     */
    open var shouldShowBuyAll = false
    /**
     * Set to true on each button tap; nothing here resets it.
     */
    open var goBuyAll = false
    open var goToLogin = false

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var medalDialog:MedalDialog
    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun initData() {}
    /**
     * Both view models are created on first use and scoped to this activity through
     * VideoVMFactory.
     */
    private val viewModelOrder: GaoCoursePlayerVM by lazy {
        ViewModelProvider(this, VideoVMFactory())[GaoCoursePlayerVM::class.java]
    }
    /**
     * Views are looked up on first access, so they must not be read before the layout is set.
     */
    val btn_buyall by lazy { findViewById<Button>(R.id.btn_buyall) }
    val ctl_buyall by lazy { findViewById<ConstraintLayout>(R.id.ctl_buyall) }
    val vp by lazy { findViewById<ViewPager>(R.id.vp) }
    private val viewModel: GoCourseListFragmentVM by lazy {
        ViewModelProvider(this, VideoVMFactory())[GoCourseListFragmentVM::class.java]
    }

    override fun onResume() {
        super.onResume()
        if(!goToLogin){
            if (UserInfoManager.getIns().isLogin){
            }
        }
        // In GaoCourseDetailsActivity the flag is cleared on resume, so the check above sees it
        // only once.
        if(this is GaoCourseDetailsActivity){
            if(goToLogin){
                goToLogin = false
            }
        }
        if (UserInfoManager.getIns().isLogin) {
            // With a zero delay, the query runs on a later pass of the main looper, after onResume
            // returns. Login is checked again at that point.
            Handler().postDelayed({
                if (UserInfoManager.getIns().isLogin) {
                    //获取是否购买全部
                    viewModel.queryIsPayAll()
                }
            }, 0)
        }
    }

    override fun initView() {
        medalDialog = MedalDialog(this)
        // The loading dialog shown here is dismissed in the R_CREATEORDER observer, whatever the
        // result.
        btn_buyall.setOnClickListener {
            goBuyAll = true
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            viewModelOrder.createOrder(1, 1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        viewModel.R_QUERY_BUYALL_STATUS.observe(this, Observer {
            // A code of -1 means a network error. For 200, data is cast to Boolean.
            if (it.code == -1) {
                toast("网络连接错误")
            } else if (it.code == 200) {

                if (it.data as Boolean) {
                    //购买了全部
                    shouldShowBuyAll = false
                    ctl_buyall.visibility = View.GONE
                } else {
                    shouldShowBuyAll = true
                    // The video play screen keeps the bar hidden even when the courses are not all
                    // bought.
                    if (this is GaoCourseVideoPlayActivity) {
                        ctl_buyall.visibility = View.GONE
                    } else {
                        ctl_buyall.visibility = View.VISIBLE
                    }
                }

            } else {
                toast(it.msg)
            }
        })
        viewModelOrder.R_CREATEORDER.observe(this, Observer {
            mCommonLoadingDialogRoot?.let {
                if (it.isShowing && !isFinishing)
                    it.dismiss()
            }
            if (it.code == 200) {
                val intent = Intent(this, CashierActivity::class.java)
                // The order data is passed as a JSON string, together with the video id held by
                // the order view model.
                intent.putExtra("orderparam_server", Gson().toJson(it.data))
                intent.putExtra("buy_video_id", viewModelOrder.buyVideoId)
                Log.d("orderparam_server", "orderparam_server: "+ Gson().toJson(it.data))
                startActivity(intent)
            } else {
                ToastHelper.toastMultiShortCenter(it.msg)
            }
        })
        viewModel.R_QUERY_MEDALINFO.observe(this, Observer {
            if (it.code == 200) {
                // Converting to JSON and back turns the untyped data into a MedalBean.
                val medalBean =
                    Gson().fromJson(Gson().toJson(it.data), MedalBean::class.java)
                val oldMedalBean =
                    Gson().fromJson(SpUtil.ins.getContent("${UserInfoManager.getIns().userInfo.userId}_medalinfo"), MedalBean::class.java)
                if (oldMedalBean == null) {
                    // No earlier snapshot is stored for this user yet, so there is nothing to compare.
                } else if (medalBean.senior.count>oldMedalBean.senior.count){
                    medalDialog?.let {
                        if(!it.isShowing && !isFinishing){
                        }
                    }
                }else if (medalBean.middle.count>oldMedalBean.middle.count){
                    medalDialog?.let {
                        if(!it.isShowing && !isFinishing){
                        }
                    }
                }else if (medalBean.primary.count>oldMedalBean.primary.count){
                }
                // The new copy is saved in every branch, so the next response is compared with
                // this one.
                SpUtil.ins.putContent("${UserInfoManager.getIns().userInfo.userId}_medalinfo",Gson().toJson(medalBean))
            }else{
                toast(it.msg)
            }
        })
    }
}
