/*
 * Drives a daily check-in screen. It asks MyScoreViewModel for the user's check-in record, the
 * per-day reward table and the total, observes four LiveData results, and renders the streak
 * count, seven day icons, the per-day rewards and a digit-by-digit total. The fields days and
 * signinSevenList start out unset and are filled by the record and reward observers; the check-in
 * button does nothing until both are present. After a successful check-in, the next cycle day is
 * computed from days, its reward is looked up in signinSevenList, an analytics event is sent and a
 * success dialog opens; closing the dialog updates the streak display and locks the button. Every
 * response is read the same way: code -1 is a network failure, 200 is success, and any other code
 * shows the server message.
 */
package com.solvoto.user.activity

import android.graphics.Typeface
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.MyAicListOutBean
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.solvoto.user.R
import com.solvoto.user.bean.SignInBean
import com.solvoto.user.bean.SignInScoreBean
import com.solvoto.user.dialog.SignInRuleDialog
import com.solvoto.user.dialog.SignInSuccessDialog
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.vm.MyScoreViewModel

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class SignInActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_in
    }


    /**
     * Reward table from the seven-day request. It stays null until that response succeeds and is
     * rebuilt on each success. Indices 1 to 7 are read as days 1 to 7, so it must hold at least
     * eight entries.
     */
    var signinSevenList: ArrayList<SignInScoreBean>? = null

    /**
     * Streak count. The value -1 means the record response has not arrived yet, and the check-in
     * button checks for it before sending. After a successful check-in it holds the position in
     * the seven-day cycle instead of the server total.
     */
    var days: Int? = -1
    /**
     * Reward for the day just checked in, taken from signinSevenList and passed to the success
     * dialog.
     */
    var score: Int? = 0
    /**
     * Total taken from the score response; it only feeds ShowAIC.
     */
    private var aic: Int? = 0
    /**
     * Icons for days 1 to 7 of the cycle, repainted together by changeSignIcon.
     */
    private lateinit var img_day_1_status: ImageView
    private lateinit var img_day_2_status: ImageView
    private lateinit var img_day_3_status: ImageView
    private lateinit var img_day_4_status: ImageView
    private lateinit var img_day_5_status: ImageView
    private lateinit var img_day_6_status: ImageView
    private lateinit var img_day_7_status: ImageView

    /**
     * Animated counters. txt_sign_day shows the streak, and txt_aic1 to txt_aic5 each show one
     * digit of the total, with txt_aic1 as the units digit.
     */
    private lateinit var txt_sign_day: TickerView
    private lateinit var txt_aic5: TickerView
    private lateinit var txt_aic4: TickerView
    private lateinit var txt_aic3: TickerView
    private lateinit var txt_aic2: TickerView
    private lateinit var txt_aic1: TickerView

    /**
     * Created on first use through the factory. ViewModelProvider scopes it to this activity, so
     * the same instance survives configuration changes.
     */
    private val viewModel: MyScoreViewModel by lazy {
        ViewModelProvider(
            this,
            MyInfoViewModelFactory()
        ).get(MyScoreViewModel::class.java)
    }

    /**
     * Binds the views, sets up the counters, fires the loading requests and wires the check-in and
     * rule buttons. The results arrive through LiveData, which keeps the latest value, so
     * observers registered in initListener still receive them.
     */
    override fun initView() {
        img_day_1_status = findViewById(R.id.img_day_1_status)
        img_day_2_status = findViewById(R.id.img_day_2_status)
        img_day_3_status = findViewById(R.id.img_day_3_status)
        img_day_4_status = findViewById(R.id.img_day_4_status)
        img_day_5_status = findViewById(R.id.img_day_5_status)
        img_day_6_status = findViewById(R.id.img_day_6_status)
        img_day_7_status = findViewById(R.id.img_day_7_status)

        txt_sign_day = findViewById(R.id.txt_sign_day)

        txt_aic5 = findViewById(R.id.txt_aic5)
        txt_aic4 = findViewById(R.id.txt_aic4)
        txt_aic3 = findViewById(R.id.txt_aic3)
        txt_aic2 = findViewById(R.id.txt_aic2)
        txt_aic1 = findViewById(R.id.txt_aic1)

        // Each counter animates only through the default digit list. The monospace face keeps all
        // digits the same width, and every counter starts at 0.
        txt_sign_day.apply {
            setCharacterList(
                TickerUtils.getDefaultNumberList())
            animationInterpolator = DecelerateInterpolator()
            setTypeface(Typeface.MONOSPACE)
            setText("0")
        }
        txt_aic5.apply {
            setCharacterList(
                TickerUtils.getDefaultNumberList())
            animationInterpolator = DecelerateInterpolator()
            setTypeface(Typeface.MONOSPACE)
            setText("0")
        }
        txt_aic4.apply {
            setCharacterList(
                TickerUtils.getDefaultNumberList())
            animationInterpolator = DecelerateInterpolator()
            setTypeface(Typeface.MONOSPACE)
            setText("0")
        }
        txt_aic3.apply {
            setCharacterList(
                TickerUtils.getDefaultNumberList())
            animationInterpolator = DecelerateInterpolator()
            setTypeface(Typeface.MONOSPACE)
            setText("0")
        }
        txt_aic2.apply {
            setCharacterList(
                TickerUtils.getDefaultNumberList())
            animationInterpolator = DecelerateInterpolator()
            setTypeface(Typeface.MONOSPACE)
            setText("0")
        }
        txt_aic1.apply {
            setCharacterList(
                TickerUtils.getDefaultNumberList())
            animationInterpolator = DecelerateInterpolator()
            setTypeface(Typeface.MONOSPACE)
            setText("0")
        }


        // Loads the check-in record, which fills days, and the seven-day reward table, which fills
        // signinSevenList; the button below needs both.
        viewModel.searchSignInRecord()
        viewModel.getSevenScore()
        findViewById<Button>(R.id.btn_user_sign_in).setOnClickListener {
            // days stays -1 until the record response succeeds, so an early tap only shows a wait
            // message.
            if (days!! < 0) {
                ToastHelper.toastMultiShortCenter("请先等待数据加载完毕")
                return@setOnClickListener
            }
            // Without the reward table, the reward for the next day could not be looked up after
            // check-in.
            if (signinSevenList == null || signinSevenList?.isEmpty()!!) {
                ToastHelper.toastMultiShortCenter("请先等待数据加载完毕")
                return@setOnClickListener
            }
            // The loading overlay is cleared by finishLoading at the start of the R_SignIn
            // observer, whatever the outcome.
            showLoading(false, false)
            viewModel.UserSignIn()
        }


        // 规则说明
        findViewById<ImageView>(R.id.img_rule_explain).setOnClickListener {
            var signInRuleDialog: SignInRuleDialog =
                SignInRuleDialog(this, R.style.dialogDim)
            signInRuleDialog.showTips()

        }
    }

    override fun initData() {
    }

    override fun hasTitle(): Boolean {
        return true;
    }

    override fun getTitleStr(): String {
        return "每日签到"
    }

    /**
     * Registers the four response observers against this activity's lifecycle, so callbacks only
     * run while it is active and stop once it is destroyed.
     */
    override fun initListener() {
        viewModel.R_Score.observe(this, Observer<ResponseBean<MyAicListOutBean>> {
            // Code -1 marks a network failure. 200 is success, and any other code shows the server
            // message.
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) { // 成功
                // On success, data and totalAic must be non-null, or the !! throws.
                aic = it.data!!.totalAic
                ShowAIC(aic!!)
            } else {
                toast(it.msg)
            }
        })
        viewModel.R_SignInYN.observe(this, Observer<ResponseBean<SignInBean>> {
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) { // 成功
                // 签到次数
                var SignIntimes: Int = it.data!!.signDays!!
                txt_sign_day.setText(SignIntimes.toString())
                days = it.data!!.signDays!!
                changeSignIcon(SignIntimes)
                // signYN true means today's check-in is already done, so the button is disabled
                // and relabelled. False leaves it enabled with its layout label.
                findViewById<Button>(R.id.btn_user_sign_in).isEnabled = !it.data.signYN!!
                if (it.data.signYN!!) {
                    findViewById<Button>(R.id.btn_user_sign_in).setText("已签到")

                }
            } else {
                toast(it.msg)
            }
        })
        viewModel.R_SevenDay.observe(this, Observer<ResponseBean<ArrayList<SignInScoreBean>>> {
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) { // 成功
                // A new list is built on each success and filled with the response items, and the
                // table on screen is refreshed from it.
                signinSevenList = ArrayList<SignInScoreBean>()
                signinSevenList!!.addAll(it.data!!)
                showScore(signinSevenList!!)
            } else {
                toast(it.msg)
            }
        })
        viewModel.R_SignIn.observe(this, Observer<ResponseBean<Any>> {
            // Runs first so the overlay shown by the click handler closes even on failure.
            finishLoading()
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) { // 成功
                // Advances to the next day of the seven-day cycle. For example, 3 becomes 4, 7
                // wraps to 1, 0 becomes 1, and a longer total such as 10 becomes 10 % 7 + 1 = 4.
                if (days != 7) {
                    days = days!! % 7 + 1
                } else {
                    days = 1
                }

                // The index equals the cycle day, 1 to 7, which is why the table is read from
                // index 1.
                score = signinSevenList!!.get(days!!).aic


                // 埋点
                try {
                    // Sends a CLOCK_IN analytics event with the user id and two fixed zero fields,
                    // flushed at once. A JSONException is only printed, so the success dialog
                    // still appears.
                    val properties = JSONObject()
                    properties.put("app_user_id", UserInfoManager.getIns().getUserInfo().getUserId())
                    properties.put("event_relation_id", 0)
                    properties.put("func_usage", 0)

                    SensorsDataAPI.sharedInstance().track("CLOCK_IN", properties)
                    SensorsDataAPI.sharedInstance().flush()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // 签到成功弹窗
                var signInSuccessDialog: SignInSuccessDialog =
                    SignInSuccessDialog(this, R.style.dialogDim)
                signInSuccessDialog.setScore(score!!)
                // The dialog's confirm button closes it and only then updates the streak display,
                // icons and button. Until it is tapped, the screen keeps its pre-check-in state.
                signInSuccessDialog.IGet()
                    .setOnClickListener {
                        signInSuccessDialog.dismiss()
                        // days is the cycle position computed above, so after a wrap the counter
                        // shows 1 rather than the server total.
                        AddScord(days!!)
                        findViewById<Button>(R.id.btn_user_sign_in).isEnabled = false
                        findViewById<Button>(R.id.btn_user_sign_in).setText("已签到")
                    }
                signInSuccessDialog.showTips()
            } else {
                toast(it.msg)
            }
        })
    }

    /**
     * 修改连续签到图标
     */
    fun changeSignIcon(days: Int) {
        // Resets all seven icons first, so a shorter streak never keeps stale success icons.
        img_day_1_status.setImageResource(R.mipmap.icon_sign_in_score)
        img_day_2_status.setImageResource(R.mipmap.icon_sign_in_score)
        img_day_3_status.setImageResource(R.mipmap.icon_sign_in_score)
        img_day_4_status.setImageResource(R.mipmap.icon_sign_in_score)
        img_day_5_status.setImageResource(R.mipmap.icon_sign_in_score)
        img_day_6_status.setImageResource(R.mipmap.icon_sign_in_score)
        img_day_7_status.setImageResource(R.mipmap.icon_sign_in_score)
        // A zero streak leaves all seven unlit; without this return, 0 % 7 would light every icon.
        if (days == 0) {
            return
        }

        // The remainder gives how many leading days are lit. For 9 it is 2, so days 1 and 2 show
        // success; a multiple of 7 such as 14 gives 0 and lights all seven.
        when (days % 7) {
            0 -> {
                img_day_1_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_2_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_3_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_4_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_5_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_6_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_7_status.setImageResource(R.mipmap.icon_sign_in_success)
            }
            1 -> {
                img_day_1_status.setImageResource(R.mipmap.icon_sign_in_success)
            }
            2 -> {
                img_day_1_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_2_status.setImageResource(R.mipmap.icon_sign_in_success)
            }
            3 -> {
                img_day_1_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_2_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_3_status.setImageResource(R.mipmap.icon_sign_in_success)
            }
            4 -> {
                img_day_1_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_2_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_3_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_4_status.setImageResource(R.mipmap.icon_sign_in_success)
            }
            5 -> {
                img_day_1_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_2_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_3_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_4_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_5_status.setImageResource(R.mipmap.icon_sign_in_success)
            }
            6 -> {
                img_day_1_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_2_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_3_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_4_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_5_status.setImageResource(R.mipmap.icon_sign_in_success)
                img_day_6_status.setImageResource(R.mipmap.icon_sign_in_success)
            }
        }
    }

    /**
     * 设置连续签到加分数据
     */
    fun showScore(SignInSeven: ArrayList<SignInScoreBean>) {
        // Shows entries 1 to 7 as the per-day rewards with a leading plus sign. Entry 0 is never
        // shown, and a list shorter than eight entries throws IndexOutOfBoundsException.
        findViewById<TextView>(R.id.txt_day_1_score).setText("+" + SignInSeven.get(1).aic)
        findViewById<TextView>(R.id.txt_day_2_score).setText("+" + SignInSeven.get(2).aic)
        findViewById<TextView>(R.id.txt_day_3_score).setText("+" + SignInSeven.get(3).aic)
        findViewById<TextView>(R.id.txt_day_4_score).setText("+" + SignInSeven.get(4).aic)
        findViewById<TextView>(R.id.txt_day_5_score).setText("+" + SignInSeven.get(5).aic)
        findViewById<TextView>(R.id.txt_day_6_score).setText("+" + SignInSeven.get(6).aic)
        findViewById<TextView>(R.id.txt_day_7_score).setText("+" + SignInSeven.get(7).aic)
    }

    /**
     * 设置连续签到天数
     */
    fun AddScord(days: Int) {
        // Updates the counter and icons from a locally computed streak without making a new
        // request.
        txt_sign_day.setText(days.toString())
        changeSignIcon(days)
    }

    /**
     * AIC显示
     */
    fun ShowAIC(mAic: Int) {
        // Shows the total one digit per counter and hides unused leading counters, with txt_aic1
        // always the units digit. For example, 347 sets txt_aic3 to 3, txt_aic2 to 4 and txt_aic1
        // to 7, and hides txt_aic4 and txt_aic5.
        if (mAic in 0..9) {
            txt_aic5.visibility = View.GONE
            txt_aic4.visibility = View.GONE
            txt_aic3.visibility = View.GONE
            txt_aic2.visibility = View.GONE
            txt_aic1.visibility = View.VISIBLE
            // Each branch takes digits from the decimal string left to right, so the range check
            // guarantees the substring bounds exist.
            txt_aic1.setText(mAic.toString().substring(0, 1))
        } else if (mAic in 10..99) {
            txt_aic5.visibility = View.GONE
            txt_aic4.visibility = View.GONE
            txt_aic3.visibility = View.GONE
            txt_aic2.visibility = View.VISIBLE
            txt_aic1.visibility = View.VISIBLE
            txt_aic2.setText(mAic.toString().substring(0, 1))
            txt_aic1.setText(mAic.toString().substring(1, 2))
        } else if (mAic in 100..999) {
            txt_aic5.visibility = View.GONE
            txt_aic4.visibility = View.GONE
            txt_aic3.visibility = View.VISIBLE
            txt_aic2.visibility = View.VISIBLE
            txt_aic1.visibility = View.VISIBLE
            txt_aic3.setText(mAic.toString().substring(0, 1))
            txt_aic2.setText(mAic.toString().substring(1, 2))
            txt_aic1.setText(mAic.toString().substring(2, 3))

        } else if (mAic in 1000..9999) {
            txt_aic5.visibility = View.GONE
            txt_aic4.visibility = View.VISIBLE
            txt_aic3.visibility = View.VISIBLE
            txt_aic2.visibility = View.VISIBLE
            txt_aic1.visibility = View.VISIBLE
            txt_aic4.setText(mAic.toString().substring(0, 1))
            txt_aic3.setText(mAic.toString().substring(1, 2))
            txt_aic2.setText(mAic.toString().substring(2, 3))
            txt_aic1.setText(mAic.toString().substring(3, 4))
        } else if (mAic in 10000..99999) {
            txt_aic5.visibility = View.VISIBLE
            txt_aic4.visibility = View.VISIBLE
            txt_aic3.visibility = View.VISIBLE
            txt_aic2.visibility = View.VISIBLE
            txt_aic1.visibility = View.VISIBLE
            txt_aic5.setText(mAic.toString().substring(0, 1))
            txt_aic4.setText(mAic.toString().substring(1, 2))
            txt_aic3.setText(mAic.toString().substring(2, 3))
            txt_aic2.setText(mAic.toString().substring(3, 4))
            txt_aic1.setText(mAic.toString().substring(4, 5))
        } else if (mAic > 99999) {
            txt_aic5.visibility = View.VISIBLE
            txt_aic4.visibility = View.VISIBLE
            txt_aic3.visibility = View.VISIBLE
            txt_aic2.visibility = View.VISIBLE
            txt_aic1.visibility = View.VISIBLE
            txt_aic5.setText("9")
            txt_aic4.setText("9")
            txt_aic3.setText("9")
            txt_aic2.setText("9")
            txt_aic1.setText("9")
        }

    }

}
