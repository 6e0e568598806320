/*
 * Shows the user's report score and rule text, refreshes the score from the view model on every
 * resume, and lets the user go back, open a dialog or move to redemption. Each value delivered to
 * the observer in initListener goes through renderPage, which stores the score and threshold in
 * fields and recolours the score views. The confirm button reads score when clicked, so it passes
 * whatever the last successful render stored. The status-bar setup in initWindow must run before
 * the spacer height is set, because the layout is drawn behind the status bar.
 */
package com.solvoto.user.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.MyScoreStatus
import com.zalbenex.beans.ResponseBean
import com.solvoto.user.R
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.utils.ChoiceHelper
import com.solvoto.user.vm.MyScoreViewModel
import java.text.SimpleDateFormat
import java.util.Date

class MyScoreActivity : BaseActivity() {
    val viewModel by lazy {
        ViewModelProvider(this, MyInfoViewModelFactory()).get(MyScoreViewModel::class.java)
    }
    /**
     * Last score from the server; it stays 0 until a response renders, and then it is the value
     * sent to RedeemActivity.
     */
    private var score=0
    /**
     * Holds the server threshold minus one, so "score > critical" means the score is at least the
     * server threshold.
     */
    private var critical=0
    override fun getLayoutId(): Int {
        return R.layout.activity_myscore
    }

    private fun initRuleContent() {
        var content="智能教育运维方对智能教育APP教材推荐功能（仅对标识股东开放使用）的使用规范以及每位股东的良好体验，我们将制定举报记分方式来保证每位股东的良好体验，具体规则如下：\n" +
                "1.每位股东（有标识）可推荐教材，其余股东（有标识）可进行教材完善，当教材完善100%，教材点击量达到100时进行对推荐和完善者发放AIC奖励，同时可进行对教材进行举报记分，当推荐教材、作者、教材目录、内容简介被举报时将增加记分，若股东乱举报者也将会被记分。\n" +
                "2.每位股东初始记分为0分，为正常状态，当记分为6-11分区间时（含6、11)，将限制兑换AIC&股权操作，则不能兑换AIC&股权，当记分大于12分时（含12分），将冻结标识，只允许领取股息。\n" +
                "3.股东记分增加大于0时，需到“我的记分”赎回当前记分，赎回记分需要扣除记分相对AIC。\n" +
                "4.最终解释权归智能教育运维方，为保证每位股东的使用，请务必规范使用智能教育。"
        // Each setSpan below finds a phrase with indexOf and colours it from that start to start
        // plus the phrase length. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of a
        // phrase takes the colour, but text inserted at its end does not.
        var spans=SpannableString(content)
        spans.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0000")),
            content.indexOf("推荐和完善者"),
            content.indexOf("推荐和完善者") + "推荐和完善者".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spans.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0000")),
            content.indexOf("推荐教材、作者、教材目录、内容简介"),
            content.indexOf("推荐教材、作者、教材目录、内容简介") + "推荐教材、作者、教材目录、内容简介".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        Log.d("wasonindex","initRuleContent: "+content.indexOf("将限制兑换AIC&股权操作，则不能兑换AIC&股权"))
        spans.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0000")),
            content.indexOf("将限制兑换AIC&股权操作，则不能兑换AIC&股权"),
            content.indexOf("将限制兑换AIC&股权操作，则不能兑换AIC&股权") + "将限制兑换AIC&股权操作，则不能兑换AIC&股权".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

        spans.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0000")),
            content.indexOf("将冻结标识，只允许领取股息"),
            content.indexOf("将冻结标识，只允许领取股息") + "将冻结标识，只允许领取股息".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

        findViewById<TextView>(R.id.tv_rule_content).text = spans

    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            val intent = Intent(this, RedeemActivity::class.java)
            intent.putExtra("score", score)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.img_more).setOnClickListener {
            ChoiceHelper().showPanDialog(this@MyScoreActivity)
        }

        // Sets up the translucent layout first; the spacer is then given the status-bar height so
        // that content starts below the bar.
        initWindow()
        findViewById<TextView>(R.id.tv_space).run {
            setHeight(ScreenHelper.getStatusBarHeight(this@MyScoreActivity))
        }


    }

    override fun hasTitle(): Boolean {
       return  false
    }

    /**
     * Runs again each time the screen comes back to the front, such as after RedeemActivity, so
     * the score shown stays current.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getScoreStatus()
    }

    private fun initWindow() {
        // 在5.x版本及以上 修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the content is laid out under the status bar and the bar is
            // made transparent. Older versions only have the translucent-status flag.
            val window = window
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // This call replaces the whole systemUiVisibility value, so it runs after the decorView
        // flags set above.
        setFitSystemWindow(false)
        setAndroidNativeLightStatusBar(this, false)
    }

    override fun initListener() {

        viewModel.R.observe(this, Observer {
            // Any code other than 200 shows the message as a toast and skips rendering, which
            // leaves the earlier values on screen.
            if (it.code != 200) {
                toast(it.msg)
                return@Observer
            }

            try {
                // If parsing the date or reading the data throws, the stack trace is printed and
                // the page stays as it was.
                renderPage(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
    }

    private fun renderPage(it: ResponseBean<MyScoreStatus>) {
        score=it.data.score
        critical=it.data.critical-1
        // Puts the server threshold in place of each "6" in the rule text. For example, a
        // threshold of 8 turns the range 6-11 into 8-11.
        findViewById<TextView>(R.id.tv_rule_content).text=findViewById<TextView>(R.id.tv_rule_content).text.toString().replace("6",(critical+1).toString())
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val waitDate = format.parse(it.data.scoreTime)
        val nowDate = Date()

        val diff = nowDate.time.minus(waitDate.time)
        // This is a whole-day count from integer division of milliseconds. For example, 36 hours
        // gives 1, and the message then shows 2 days.
        var minute = (diff) / (24 * 60 * 60 * 1000)

        if(it.data.score>critical){
            findViewById<TextView>(R.id.tv_myscore_status).text = "您已经连续${minute + 1}" + "天超过" + it.data.score + "分,请尽快赎回"
        }else{
            findViewById<TextView>(R.id.tv_myscore_status).text = "您已经连续${minute + 1}" + "天保持优秀行为啦,继续保持"
        }


        findViewById<TextView>(R.id.tv_myscore).text=it.data.score.toString()
        // With a server threshold of 6, critical is 5. A score of 5 is shown blue with no note, 8
        // is orange and restricted, and 12 is orange-red and frozen.
        if(it.data.score<=critical){
            findViewById<TextView>(R.id.tv_score_intor).visibility=View.GONE
            findViewById<TextView>(R.id.tv_myscore).setTextColor(Color.parseColor("#2696FF"))
        }else{
            if(critical+1<=it.data.score&&11>=it.data.score){
                findViewById<TextView>(R.id.tv_myscore).setTextColor(Color.parseColor("#F5A623"))
                findViewById<TextView>(R.id.tv_score_intor).text="您当前已被限制兑换学分&证书。"
                findViewById<TextView>(R.id.tv_score_intor).visibility=View.VISIBLE
            }else{
                findViewById<TextView>(R.id.tv_myscore).setTextColor(Color.parseColor("#FB560A"))
                findViewById<TextView>(R.id.tv_score_intor).text="您当前标识已被冻结,只允许领取学分,请尽快赎回"
                findViewById<TextView>(R.id.tv_score_intor).visibility=View.VISIBLE
            }
        }

    }

    override fun initData() {
        // Stores a per-user flag, with the user id appended to the key, to record that this user
        // has opened the score page.
        SpUtil.Companion.getIns().putBoolContent(
            "hasCheckMyScore" + UserInfoManager.getIns()
                .getUserInfo().userId,
            true
        )
    }

    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val window: Window = activity.window
        val decor: View = window.decorView
        // When dark is true, the light-status-bar flag is added so the icons are drawn dark. When
        // it is false, the flags are the same as those set in initWindow.
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

}
