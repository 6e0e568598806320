/*
 * Shows a screen where the user spends AIC to lower their current score. initView wires the input
 * and the confirm button and requests the score page. The R_SCORE observer stores score and
 * critical, then requests the rules. The R observer stores the AIC balance and refills the list
 * that the rule adapter shows. Each edit recomputes the cost from the RULE values, and confirm
 * sends cost and count to commitRedeem. R_REDEEM then updates score and balance and caches the new
 * score for the user.
 */
package com.solvoto.user.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.MyScoreStatus
import com.solvoto.user.R
import com.solvoto.user.adapter.RedeemRuleAdapter
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.vm.RedeemViewModel
import kotlinx.android.synthetic.main.activity_redeemactivity.*
import java.util.ArrayList

class RedeemActivity : BaseActivity() {

    /**
     * Created lazily with the factory on first access. The cost helpers below read
     * viewModel.R.value!!, so they need a rules response to be present.
     */
    val viewModel by lazy {
        ViewModelProvider(this@RedeemActivity,MyInfoViewModelFactory()).get(RedeemViewModel::class.java)
    }
    var list: List<MultiItemEntity> = ArrayList()
    private lateinit var mAdapter : RedeemRuleAdapter
    // 当前的分数
    private var score = 0
    // 分数下限
    private var critical = 0
    /**
     * Stays 0 until the rules response arrives, so remainAicCanRedeemScore returns 0 early without
     * reading RULE.
     */
    private var remainAic = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_redeemactivity
    }
    override fun initView() {
        // The loading dialog shown on confirm can only be closed by the R_REDEEM observer, not by
        // a touch outside it.
        mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)
        // setText fires the watcher below, which fills in the matching cost and enables confirm.
        tv_aic_allin.setOnClickListener {
            val remainAicCanRedeemScore = remainAicCanRedeemScore()
            et_aic.setText("${remainAicCanRedeemScore}")
        }
        et_aic.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                Log.e("wason--->>>","inputnum:${s}")
                // Returning here also keeps the empty string away from toInt.
                if (TextUtils.isEmpty(s.toString())) {
                    tv_needaic.text = "0"
                    btn_confirm.isEnabled = false
                    return
                }
                // For example "05" becomes "5". setText runs this watcher again on the stripped
                // text. The cursor is then moved to the end.
                if (s.toString().length > 1 && s.toString().startsWith("0")) {
                    et_aic.setText(TextUtilsHelper.removeNumberO(s.toString()))
                    et_aic.setSelection(et_aic.text.toString().length)
                }
                val tempInputMount = s.toString().toInt()
                val remainAicCanRedeemScore = remainAicCanRedeemScore()
                // The returned total is discarded, and it is only computed once rules have arrived.
                if (!viewModel.R.value?.data?.RULE.isNullOrEmpty()) {
                    countRedeemAllNedAic()
                }
                // For example, if the balance covers 3 points and the user types 5, the field is
                // reset to 3 and the cost of 3 is shown. The nested setText runs the watcher
                // again, which now takes the else branch.
                if (tempInputMount > remainAicCanRedeemScore){  //输入的分数已经超过剩余Aic所能赎回的最大值
                    et_aic.setText("${remainAicCanRedeemScore}")
                    tv_needaic.text = countRedeemAllNedAic(remainAicCanRedeemScore).toString()
                    // Confirm stays disabled when the balance cannot pay for even one point.
                    btn_confirm.isEnabled = if (remainAicCanRedeemScore > 0) true else false
                    et_aic.setSelection(et_aic.text.toString().length)
                } else {
                    val needAic = countRedeemAllNedAic(tempInputMount)
                    tv_needaic.text = needAic.toString()
                    Log.e("needAic","${needAic}")
                    btn_confirm.isEnabled = if (tempInputMount > 0) true else false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        ll_back.setOnClickListener {
            finish()
        }
        initWindow()
        initRedeemRule()
        tv_space!!.height = ScreenHelper.getStatusBarHeight(this@RedeemActivity)
        tv_current_score.text = "当前记分:${score}"
        // score and critical are still 0 here, so this shows 0 until the score response calls
        // renderPage.
        tv_distance.text = "距离恢复正常使用还需赎回${if (score-critical >= 0 ) score-critical else 0}分"
        btn_confirm.setOnClickListener(object :OnDelayClickListener(){
            override fun onMultiClick(v: View?) {
                UIUtils.showDialog(mCommonLoadingDialogRoot)
                // Both values come from the watcher's last pass, so the cost always matches the
                // count in the field.
                viewModel.commitRedeem(tv_needaic.text.toString().toInt(), et_aic.text.toString().toInt())
            }
        })
        viewModel.getScoreHomePage()
    }

    /**
     * Spends the balance from the highest point down, index score-1 to 0, and stops at the first
     * point it cannot pay. An index at or past the last rule uses the last rule's value. Example:
     * score 3, values [10,20,30], balance 55: 55-30=25, 25-20=5, 5<10, so it returns 2. The result
     * never exceeds score.
     */
    private fun remainAicCanRedeemScore(): Int {
        if (remainAic <= 0) {
            return 0
        }
        var temRemainAic = remainAic
        var temScore = 0
        for (index in score-1 downTo 0 ){
            val maxIndex = viewModel.R.value!!.data.RULE.size - 1
            val value = if (index >= maxIndex) viewModel.R.value!!.data.RULE[maxIndex].VALUE else viewModel.R.value!!.data.RULE[index].VALUE
            if (temRemainAic < value) {
                return temScore // 已经不足以再赎回这分了，直接返回已经赎回的分数
            }
            temScore++
            temRemainAic -= value
        }
        return temScore
    }

    /**
     * 赎回剩余的分将要消耗的aic
     */
    private fun countRedeemAllNedAic(): Int {
        // Sums the value of every point from index score-1 to 0. With score 3 and values
        // [10,20,30] it gives 60.
        if (score <= 0) {
            return 0
        }
        var temAic = 0
        val maxIndex = viewModel.R.value!!.data.RULE.size - 1
        for (index in score-1 downTo 0 ){
            if (index >= maxIndex) {
                temAic += viewModel.R.value!!.data.RULE[maxIndex].VALUE
            } else{
                temAic += viewModel.R.value!!.data.RULE[index].VALUE
            }
        }
        return temAic
    }

    /**
     * Costs the top needScore points, from index score-1 down to score-needScore, in the same
     * order remainAicCanRedeemScore spends them. So the cost of its count never exceeds the
     * balance. Example: score 3, needScore 2 gives 30+20=50. Callers keep needScore at or below
     * score.
     */
    private fun countRedeemAllNedAic(needScore:Int): Int {
        if (needScore <= 0) {
            return 0
        }
        var temAic = 0
        val maxIndex = viewModel.R.value!!.data.RULE.size - 1
        val end = score - needScore
        for (index in score-1 downTo end ){
            if (index >= maxIndex) {
                temAic += viewModel.R.value!!.data.RULE[maxIndex].VALUE
            } else {
                temAic += viewModel.R.value!!.data.RULE[index].VALUE
            }
        }
        return temAic
    }


    private fun initRedeemRule() {
        // The adapter shares viewModel.data. The R observer clears and refills that list, then
        // notifies the adapter.
        mAdapter = RedeemRuleAdapter(viewModel.data)
        rcy_rule!!.layoutManager = LinearLayoutManager(this@RedeemActivity)
        rcy_rule!!.adapter = mAdapter
    }

    override fun initData() {

    }

    override fun initListener() {
        // On a non-200 code only the message is shown, and the balance and rules stay as they
        // were. The hint reads RULE through viewModel.R.value, which already holds this response.
        viewModel.R.observe(this, Observer {
            if (it.code != 200) {
                toast(it.msg)
                return@Observer
            }
            remainAic = it.data.AIC
            tv_remain_score.text = "剩余AIC ${it.data.AIC}"
            et_aic.hint = "可赎回记分:${remainAicCanRedeemScore()}"
            viewModel.data.clear()
            viewModel.data.addAll(it.data.RULE)
            mAdapter.notifyDataSetChanged()
        })
        // Rules are requested only after score is stored, so the first hint is computed with the
        // real score.
        viewModel.R_SCORE.observe(this, Observer {
            if (it.code != 200) {
                toast(it.msg)
                return@Observer
            }
            val gson = Gson()
            // Round-tripping through JSON turns whatever type data holds into MyScoreStatus.
            val myScoreStatusBean = gson.fromJson(gson.toJson(it.data), MyScoreStatus::class.java)
            score = myScoreStatusBean.score
            // Storing critical minus one means the distance counts one extra point. Example: score
            // 12, critical 10 gives 12-9=3.
            critical = myScoreStatusBean.critical - 1
            renderPage()
            viewModel.getRedeemRule()
        })
        viewModel.R_REDEEM.observe(this, Observer {
            // Dismissed before the code check, so both failure and success close the dialog.
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            if (it.code != 200) {
                toast(it.msg)
                return@Observer
            }
            toast(it.msg)
            val gson = Gson()
            val redeemResultBean = gson.fromJson(gson.toJson(it.data), RedeemViewModel.RedeemResultBean::class.java)
            score = redeemResultBean.score
            remainAic = redeemResultBean.aic
            tv_remain_score.text = "剩余AIC ${redeemResultBean.aic}"
            renderPage()
            val ins = SpUtil.getIns()
            // Both keys include the userId, so each user keeps a separate cached score and checked
            // flag.
            val scoreKey = "myScore_MineModule${UserInfoManager.getIns().userInfo.userId}"
            val scoreCheckedKey = "hasCheckMyScore${UserInfoManager.getIns().userInfo.userId}"
            ins.putIntConent(scoreKey, score)
            ins.putBoolContent(scoreCheckedKey,true)
            // Clearing the field fires the watcher's empty branch, which resets the cost to 0 and
            // disables confirm. The hint is then recomputed with the new score and balance.
            et_aic.setText("")
            et_aic.hint = "可赎回记分:${remainAicCanRedeemScore()}"
        })
    }


    private fun renderPage() {
        tv_current_score.text = "当前记分:${score}"
        // Clamped at 0 once the score falls below critical+1.
        tv_distance.text = "距离恢复正常使用还需赎回${if (score-critical < 0 ) 0 else score-critical}分"
    }

    /**
     * Makes the status bar transparent on Lollipop and later, and translucent below that. Content
     * then draws under the bar, and initView sets tv_space to the bar's height to push the content
     * down.
     */
    private fun initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setFitSystemWindow(false)
        setAndroidNativeLightStatusBar(this, false)
    }

    /**
     * When dark is true it sets the light-status-bar flag. When false it sets the same flags as
     * initWindow. Here it is only called with false.
     */
    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val decor: View = activity.window.decorView
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override fun needCommonLoading(): Boolean {
        return true
    }
}
