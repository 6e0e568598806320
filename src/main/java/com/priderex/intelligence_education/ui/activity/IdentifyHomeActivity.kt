/*
 * Shows the identification entries loaded through the presenter between fixed header and footer
 * rows, and sends taps to an H5 application page or to a notice that applying is closed. initData
 * seeds listBase with the header and footer. initView binds the adapter to that same list, and
 * onResume reloads it each time the screen comes back. After each successful load, rejected
 * entries are flagged and shown one at a time in a dialog. SpUtil records each logId that has been
 * shown so that entry does not pop up again.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.IdentifyAdapter
import com.priderex.common.Utils.LogUtils
import com.zalbenex.beans.IdentifyHomeBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.Date

class IdentifyHomeActivity : Base2BasePresentActivity<IdentityContact.IdentityPresent>()  {
    private var mRcy: RecyclerView?=null
    private var mAdapter: IdentifyAdapter?=null
    var mRefreshLayout:SmartRefreshLayout?=null
    /**
     * When isPull is false the loading dialog is shown first. Both callbacks dismiss it and end
     * the refresh layout's refresh state.
     */
    fun refreshData(isPull:Boolean){
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        basePresent!!.getIdentifyHomeData(object :IBaseViewT<List<IdentifyHomeBean>>{
            override fun onsucess(obj: List<IdentifyHomeBean>) {

                // The rows between the header at index 0 and the footer at the last index hold the
                // previous results. For [header, A, B, footer], subList(1, 3) picks A and B, which
                // are removed before the new entries are inserted at index 1.
                val subList = listBase.subList(1, listBase.size-1)
                listBase.removeAll(subList)
                listBase.addAll(1, obj)
                Log.d(TAG, "onsucess: ")
                // An empty result still leaves one row between header and footer, giving [header,
                // RefreshSuccessEntity, footer].
                if(obj.isEmpty()){
                    listBase.add(1,RefreshSuccessEntity)
                }
                mAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                if (listBase != null && !listBase.isEmpty()) {
                    // Flags rejected entries (status 3) whose expireTime is 0 or later than the
                    // current time in milliseconds, so an expireTime of 0 never expires.
                    for (index in listBase) {
                        if (index.itemType == 0) {
                            (index as IdentifyHomeBean).isRefuseDialog =
                                index.identityStatus == 3 && (index.expireTime == 0L || index.expireTime > Date().time)
                        }
                    }
                }
                // Runs after the flags are set so that judgePopDialog sees the results of this
                // load.
                showRefuseDialog()
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh(false)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The failure placeholder goes right after the header, and earlier rows are not
                // removed on this path.
                listBase.add(1,RefreshFailedEntity)
                mAdapter!!.notifyDataSetChanged()
            }

        })
    }

    /**
     * Shows the first rejected entry that has not yet been acknowledged, with the rejection reason
     * as the body and the entry's name on the reapply button.
     */
    private fun showRefuseDialog() {
        val judgePopDialog = judgePopDialog()
        if (judgePopDialog != null) {
            val tipsDialog = CommonTipsDialog(this)
            tipsDialog.showTips()
                .setTitle("驳回原因").setTipsContent(judgePopDialog.refuseReason)
                .setLeftButtonText("取消")
                .setRightButtonText("申请" + judgePopDialog.name)
                .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    override fun onRightClick() {
                        tipsDialog.dismiss()
                        // Marks the logId as seen before leaving, so the same rejection does not
                        // pop up again when onResume reloads the list.
                        SpUtil.getIns().putContent(judgePopDialog.logId.toString(), "ok")
                        val intent = Intent(this@IdentifyHomeActivity, WebInfoActivity::class.java)
                        // The H5 route is the entry id after "#/", with the token and logId as
                        // query parameters. A logId of 0 is sent empty, so id 5 with logId 0 gives
                        // "#/5?token=…&logId=".
                        intent.putExtra(
                            "weburl",
                            IntelligenceEduUrlConstant.BASE_URL_H5 + "#/" + judgePopDialog.id + "?token=" + UserInfoManager.getIns()
                                .getToken() + "&logId=" + (if (judgePopDialog.logId == 0) "" else judgePopDialog.logId)
                        )
                        intent.putExtra("title", judgePopDialog.name + "申请")
                        // Logs the same URL with the token replaced by ***.
                        LogUtils.d(
                            IntelligenceEduUrlConstant.BASE_URL_H5 + "#/" + judgePopDialog.id + "?token=***"
                                + "&logId=" + (if (judgePopDialog.logId == 0) "" else judgePopDialog.logId)
                        )
                        startActivity(intent)
                    }

                    override fun onLeftClick() {
                        tipsDialog.dismiss()
                        SpUtil.getIns().putContent(judgePopDialog.logId.toString(), "ok")

                        // After this entry is marked, the recursive call shows the next
                        // unacknowledged rejected entry. It stops once judgePopDialog returns
                        // null.
                        showRefuseDialog()
                    }
                })
        }
    }

    /**
     * Returns the first type-0 row that is flagged and has no SpUtil value stored under its logId,
     * or null if there is none. Each row's flag comes from the last successful refresh.
     */
    private fun judgePopDialog(): IdentifyHomeBean? {
            for (index in listBase) {
                if (index.itemType == 0){
                    if ((index as IdentifyHomeBean).isRefuseDialog && TextUtils.isEmpty(
                            SpUtil.getIns().getContent(index.logId.toString())
                        )
                    ) {
                        return index
                    }
                }
            }

        return null
    }

    override fun initView() {
        // On Lollipop and later the content is laid out under a transparent status bar. Older
        // versions fall back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setFitSystemWindow(false)
        // Passing false sets the fullscreen and stable flags without the light-status-bar flag, so
        // the status bar icons stay light.
        setAndroidNativeLightStatusBar(this@IdentifyHomeActivity, false)

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        mRefreshLayout = findViewById(com.solvoto.setting.R.id.refreshLayout)
        mRcy = findViewById(R.id.recyclerview)
        // Refresh and load-more gestures are both disabled, so in this class reloads come from
        // onResume rather than from pulling.
        mRefreshLayout!!.setEnableLoadMore(false)
        mRefreshLayout!!.setEnableRefresh(false)
        mRcy!!.layoutManager = LinearLayoutManager(this)
        // The adapter is given listBase itself, so refreshData's in-place edits show up after
        // notifyDataSetChanged.
        mAdapter = IdentifyAdapter(listBase)
        mRcy!!.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (listBase[position].itemType == 0) {
                val temBean = listBase[position] as IdentifyHomeBean
                // With onOff at 0, entries whose identityStatus is 1 or 2 ignore the tap, and any
                // other status gets the closed-platform notice.
                if (temBean.onOff == 0) {
                    if (temBean.identityStatus == 1 || temBean.identityStatus == 2){

                    }else{
                        showCloseDialog(temBean)
                    }
                }else{
                    // With onOff not 0, applyStatus 1, or identityStatus 3 or 0, opens the same H5
                    // application page; any other combination does nothing.
                    if (temBean.applyStatus == 1) {
                        val intent = Intent(this@IdentifyHomeActivity, WebInfoActivity::class.java)
                        intent.putExtra(
                            "weburl",
                            IntelligenceEduUrlConstant.BASE_URL_H5 + "#/" + temBean.id + "?token=" + UserInfoManager.getIns()
                                .getToken() + "&logId=" + (if (temBean.logId == 0) "" else temBean.logId)
                        )
                        intent.putExtra("title", temBean.name + "申请")
                        LogUtils.d(
                            IntelligenceEduUrlConstant.BASE_URL_H5 + "#/" + temBean.id + "?token=***"
                                + "&logId=" + (if (temBean.logId == 0) "" else temBean.logId)
                        )
                        startActivity(intent)
                    } else if (temBean.identityStatus == 3 || temBean.identityStatus == 0) {
                        val intent = Intent(this@IdentifyHomeActivity, WebInfoActivity::class.java)
                        intent.putExtra(
                            "weburl",
                            IntelligenceEduUrlConstant.BASE_URL_H5 + "#/" + temBean.id + "?token=" + UserInfoManager.getIns()
                                .getToken() + "&logId=" + (if (temBean.logId == 0) "" else temBean.logId)
                        )
                        intent.putExtra("title", temBean.name + "申请")
                        LogUtils.d(
                            IntelligenceEduUrlConstant.BASE_URL_H5 + "#/" + temBean.id + "?token=***"
                                + "&logId=" + (if (temBean.logId == 0) "" else temBean.logId)
                        )
                        startActivity(intent)
                    }
                }


            }
        }
        // The spacer takes the status bar height so the content below it is not covered by the
        // transparent status bar.
        val textView = findViewById<TextView>(R.id.tv_space)
        textView.height = ScreenHelper.getStatusBarHeight(this)
    }

    /**
     * Shows a single-button notice that applying is closed. The left button is hidden, and both
     * handlers only dismiss the dialog.
     */
    private fun showCloseDialog(temBean: IdentifyHomeBean) {
        val tipsDialog = CommonTipsDialog(this)
        tipsDialog.showTips().setTitle("温馨提示")
            .setTipsContent("当前标识申请平台已关闭，请等待开放后再次申请")
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonText("我知道了")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    tipsDialog.dismiss()
                }

                override fun onLeftClick() {
                    tipsDialog.dismiss()
                }

            })
    }

    /**
     * Replaces the decor view's system UI flags rather than adding to them. Passing dark as true
     * adds the light-status-bar flag, which gives dark icons.
     */
    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads with the loading dialog on every resume, including the return from the H5 page,
        // so status changes appear.
        refreshData(false)
    }
    /**
     * refreshData dereferences basePresent with !!, so it needs this assignment first. The header
     * and footer are added once here, and refreshData keeps them at the two ends.
     */
    override fun initData() {
        basePresent = IdentityPresent(this)
        listBase.add(IdentifyHeaderEntity)
        listBase.add(IdentifyFooterEntity)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_identifications_home
    }




    /**
     * There is no base title bar; the layout provides its own back image, which calls finish.
     */
    override fun hasTitle(): Boolean {
        return false
    }

    override fun getTitleStr(): String {
        return getString(R.string.str_identification)
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }
    companion object {
        const val TAG = "StockListActivity"
    }

    override fun needCommonLoading() = true


    override fun getPageId(): String? {
        return "1.1"
    }
}
