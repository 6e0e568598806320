/*
 * Shows the user's share-stock figures under a title bar that lies over a transparent status bar
 * and turns opaque as the content scrolls. initView binds the views, sets the window and scroll
 * behaviour, and renders zero placeholders, because no data has been loaded yet. initData creates
 * the FortunePresent. Each onResume asks it for fresh data through refreshData, and a success
 * stores the bean and renders it again. The scroll listener and setAndroidNativeLightStatusBar
 * together switch the status-bar icon style between the transparent and opaque title-bar states.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.present.FortunePresent
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.ShareStockInfoBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * <p>文件描述：本人的股权共享页面<p>
 */
class StockShareActivity : Base2BasePresentActivity<FortuneContract.IFortunePresent>() {


    /**
     * Holds the last successfully loaded data. It is null until the first success, so the first
     * renderPage call from initView shows zeros.
     */
    private var mShareStockInfoBean: ShareStockInfoBean? = null

    /**
     * Alpha of the title-bar background while above the scroll threshold. It is kept within 0..255
     * and changed in steps of 3 per scroll event.
     */
    private var mCurrentAlpha = 0

    var mProgressBar: ProgressBar? = null
    var ctl_title: ConstraintLayout? = null
    var ll_contentview: LinearLayout? = null
    var tv_space: TextView? = null
    var img_back: ImageView? = null
    var tv_title: TextView? = null
    var tv_publish_amount: TextView? = null
    var tv_interest_amount: TextView? = null
    var tv_remainder_amount: TextView? = null
    var tv_faxingdongtai_amount: TextView? = null
    var tv_advance_getgood1_amount: TextView? = null
    var tv_exchange_rate2: TextView? = null
    var nsv_contentview: NestedScrollView? = null


    override fun getPageId(): String {
        return "1.5"
    }


    override fun getTitleStr(): String {
        return "股权共享"
    }

    override fun getTitleBarColor(): Int {
        return R.color.common_color_white
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sharestock
    }

    override fun initView() {

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // On Lollipop and later the layout extends under a transparent status bar; older versions
        // fall back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorViews: View = window.getDecorView()
            decorViews.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setFitSystemWindow(false)
        setAndroidNativeLightStatusBar(this, false)

        findViewById<Button>(R.id.btn_exchange).setOnClickListener {
            if (UserInfoManager.getIns().isLogin()) {
                startActivity(Intent(this, ExchangeStockActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        nsv_contentview = (findViewById<NestedScrollView>(R.id.nsv_contentview))
        mProgressBar = (findViewById<ProgressBar>(R.id.pb_remainder))
        ctl_title = (findViewById<ConstraintLayout>(R.id.ctl_title))
        ll_contentview = (findViewById<LinearLayout>(R.id.ll_contentview))
        tv_space = (findViewById<TextView>(R.id.tv_space))
        img_back = (findViewById<ImageView>(R.id.img_back))
        tv_title = (findViewById<TextView>(R.id.tv_title))
        tv_publish_amount = (findViewById<TextView>(R.id.tv_publish_amount))
        tv_interest_amount = (findViewById<TextView>(R.id.tv_interest_amount))
        tv_remainder_amount = (findViewById<TextView>(R.id.tv_remainder_amount))
        tv_faxingdongtai_amount = (findViewById<TextView>(R.id.tv_faxingdongtai_amount))
        tv_advance_getgood1_amount = (findViewById<TextView>(R.id.tv_advance_getgood1_amount))
        tv_exchange_rate2 = (findViewById<TextView>(R.id.tv_exchange_rate2))

        // Top padding is the status-bar height plus 50.5dp, so content starts below the title bar
        // that is drawn over it.
        ll_contentview!!.setPadding(
            0,
            ScreenHelper.getStatusBarHeight(this) + UIUtils.dip2px(this, 50.5.toDouble()),
            0,
            0
        )
        // tv_space fills exactly the status-bar area.
        tv_space!!.height = ScreenHelper.getStatusBarHeight(this)
        nsv_contentview!!.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                scrollView: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                Log.d("nsv_contentview", "p1:" + scrollX + "  p2:" + scrollY + "   p3:" + oldScrollX + "   p4:" + oldScrollY)
                // The threshold is the status-bar height plus 40dp. At or past it the title bar is
                // fully opaque white with dark text, a dark back icon and dark status-bar icons.
                if (scrollY >= ScreenHelper.getStatusBarHeight(this@StockShareActivity) + UIUtils.dip2px(this@StockShareActivity, 40.toDouble())) {
                    //将drawable的透明度设置成(0~255)
                    ctl_title!!.background.alpha = 255
                    ctl_title!!.setBackgroundColor(Color.WHITE)
                    img_back!!.setImageResource(R.mipmap.icon_back_new)
                    tv_title!!.setTextColor(resources!!.getColor(R.color.common_color_333333))
                    setAndroidNativeLightStatusBar(this@StockShareActivity,true)
                } else {
                    // Below the threshold the background is reset to white and given the tracked
                    // alpha. It then moves by 3 per event in the scroll direction, counting events
                    // rather than pixels: ten downward events from 0 give alpha 30.
                    ctl_title!!.setBackgroundColor(Color.WHITE)
                    ctl_title!!.background.alpha = mCurrentAlpha
                    if (scrollY > oldScrollY) {
                        /**alpha递增，标题栏变不透明*/
                        mCurrentAlpha += 3
                        if (mCurrentAlpha > 255) {
                            mCurrentAlpha = 255
                        }
                        ctl_title!!.background.alpha = mCurrentAlpha
                    } else if (scrollY < oldScrollY) {
                        /**alpha递减，标题栏变透明*/
                        mCurrentAlpha -= 3
                        if (mCurrentAlpha < 0) {
                            mCurrentAlpha = 0
                        }
                        ctl_title!!.background.alpha = mCurrentAlpha
                    }
                    Log.d("nsv_contentview", "onScrollChanged: alpha:" + ctl_title!!.background.alpha)
                    // Below the threshold the back icon and title stay white and the status-bar
                    // icons light, whatever the current alpha.
                    img_back!!.setImageResource(R.mipmap.icon_back_white_new)
                    tv_title!!.setTextColor(resources!!.getColor(R.color.common_color_white))
                    setAndroidNativeLightStatusBar(this@StockShareActivity,false)
                }
            }

        })

        // At this point mShareStockInfoBean is still null, so this renders the zero placeholders.
        renderPage(mShareStockInfoBean)

    }

    override fun initData() {
        // The presenter must be assigned here before onResume runs, since refreshData dereferences
        // basePresent with !!.
        basePresent = FortunePresent(this)
    }


    /**
     * 拉取股权共享数据并刷新页面
     */
    fun refreshData() {
        // On success the bean is cached and the page is re-rendered; on failure only a toast is
        // shown and the previous content stays.
        basePresent!!.getStockShareInof(object : IBaseViewT<ShareStockInfoBean> {
            override fun onsucess(obj: ShareStockInfoBean) {
                mShareStockInfoBean = obj
                renderPage(obj)
            }

            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * A null bean gives zeros in every field and an empty progress bar. Otherwise each field is
     * filled from the bean, with the remaining amount always followed by "/".
     */
    private fun renderPage(shareStockInfoBean: ShareStockInfoBean?) {
        if (shareStockInfoBean == null) {
            mProgressBar!!.progress = 0
            tv_publish_amount!!.text =
                java.lang.String.format(resources!!.getString(R.string.intelliedu_str_maxpubstock), 0)
            tv_interest_amount!!.text =
                java.lang.String.format(resources!!.getString(R.string.intelliedu_str_dayinterest), 0)
            tv_remainder_amount!!.text = "0" + "/"
            tv_faxingdongtai_amount!!.text = "0"
            tv_advance_getgood1_amount!!.text = "0"
            tv_exchange_rate2!!.text = java.lang.String.format(
                resources!!.getString(R.string.intelliedu_str_proprotion),
                0
            )
        } else {
            tv_publish_amount!!.text = java.lang.String.format(
                resources!!.getString(R.string.intelliedu_str_maxpubstock),
                TextUtilsHelper.addComma(shareStockInfoBean.stockIssueMax.toString())
            )
            tv_interest_amount!!.text = java.lang.String.format(
                resources!!.getString(R.string.intelliedu_str_dayinterest),
                shareStockInfoBean.stockDayInterest
            )
            tv_remainder_amount!!.text =
                TextUtilsHelper.addComma(shareStockInfoBean.stockRemain.toString()) + "/"
            // The dynamic issue amount is shown as an absolute value, but the progress bar below
            // uses the signed value.
            tv_faxingdongtai_amount!!.text =
                TextUtilsHelper.addComma(if (shareStockInfoBean.stockIssueDynamic < 0) (-shareStockInfoBean.stockIssueDynamic).toString() else shareStockInfoBean.stockIssueDynamic.toString())
            // The progress is the dynamic issue amount as a percentage of the maximum, computed in
            // floating point and truncated. For example, 2500 of 10000 gives 25, and 999 of 10000
            // gives 9.
            mProgressBar!!.progress =
                ((shareStockInfoBean.stockIssueDynamic.toFloat() / shareStockInfoBean.stockIssueMax) * 100).toInt()
            tv_advance_getgood1_amount!!.text =
                TextUtilsHelper.addComma(shareStockInfoBean.raiseAmount.toString())
            tv_exchange_rate2!!.text = java.lang.String.format(
                resources!!.getString(R.string.intelliedu_str_proprotion),
                shareStockInfoBean.proportion.toString()
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // Data is reloaded every time the page returns to the foreground, not only on first
        // creation.
        refreshData()
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    /**
     * setSystemUiVisibility replaces all flags at once. true keeps the fullscreen layout, drops
     * LAYOUT_STABLE and adds the light-status-bar flag, which gives dark icons. false restores
     * fullscreen plus stable layout without that flag, which gives light icons. This runs on every
     * scroll event.
     */
    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val window = activity.getWindow()
        val decor = window.getDecorView()
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        }
    }
}
