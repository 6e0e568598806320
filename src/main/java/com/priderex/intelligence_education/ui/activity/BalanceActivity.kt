/*
 * Shows the account balance and withdrawable amount, lets the user bind or unbind an Alipay
 * account, and sends withdrawal requests through the PersonalPresent created in initData. initView
 * wires the views, then asks the presenter for binding status and wealth; the bindingZFBStatus
 * flag set by those replies gates both the withdraw click and the button look in setButtonStype. A
 * withdraw click sets withDrawing and starts the spinner, and the presenter answers through this
 * activity's own onSucess and onFailed. Binding runs from PayIns.getCode to mHandler to
 * BindingZFB, and each reply updates the label and the flag.
 */
package com.priderex.intelligence_education.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.bean.AlipayBindingBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.utils.PointLengthFilter
import com.priderex.intelligence_education.utils.SoftKeyBoardListener
import com.priderex.intelligence_education.utils.ToastHelper
import com.solvoto.pay.PayIns
import java.net.HttpURLConnection
import java.net.URL

/**
 * The activity passes itself as the withdrawal callback, so the ICallBack methods below handle
 * withdrawal results; of the login callbacks only Loginonfailed does anything, showing a centred
 * toast.
 */
class BalanceActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(),
    PersonalContract.ILoginV5CallBack,
    PersonalContract.ICallBack {
    private lateinit var mTxtUserMoney: TextView
    private lateinit var mEdUsableMoney: EditText
    private lateinit var mImgClose: ImageView
    private lateinit var mTxtBandingZFB: TextView
    private lateinit var mLlBalanceDetail: LinearLayout
    private lateinit var mBtnWithDraw: Button
    private lateinit var mImgWait: ImageView
    /**
     * Loaded once in initView and used both to attach the rotation to mImgWait and to restart it
     * in startImgAnimation.
     */
    var animation: Animation? = null
    /**
     * Stays false until queryUserAlipayBing replies, so a withdraw click before that reply is
     * refused with the not-bound toast.
     */
    var bindingZFBStatus = false //是否绑定了支付宝
    /**
     * Set by the withdraw click and cleared by stopAnimation and onFailed; while it is true, more
     * clicks return early.
     */
    private var withDrawing = false //是否正在提现中
    private var url: URL? = null
    private var con: HttpURLConnection? = null
    private var state = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_balance_layout
    }

    override fun getTitleStr(): String {
        return "账户余额"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun initData() {
        // initView dereferences basePresent with !!, so it relies on this assignment having run
        // first.
        basePresent = PersonalPresent(this)
    }


    override fun initView() {
        mTxtUserMoney = findViewById(R.id.txt_account_balance)
        mEdUsableMoney = findViewById(R.id.ed_withdraw_money)
        mImgClose = findViewById(R.id.img_clear_ed)
        mTxtBandingZFB = findViewById(R.id.txt_binding_zfb)
        mLlBalanceDetail = findViewById(R.id.ll_balance_detail)
        mBtnWithDraw = findViewById(R.id.btn_withdraw)
        mImgWait = findViewById(R.id.img_waiting)
        animation = AnimationUtils.loadAnimation(this, R.anim.img_ratate)
        mImgWait.setAnimation(animation) //给控件加上动画效果
        // Clearing the text fires the TextWatcher from addTextListener, so the button is restyled
        // to grey.
        mImgClose.setOnClickListener { mEdUsableMoney.text.clear() }
        addTextListener()
        mLlBalanceDetail.setOnClickListener {
            val intent = Intent(this@BalanceActivity, BalanceDetailActivity::class.java)
            startActivity(intent)
        }
        mBtnWithDraw.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val withdraw_money = mEdUsableMoney.text.toString()
                // The checks run in order: empty text, then binding, then the in-flight flag, so
                // an unbound user sees the binding toast even while a request is running.
                if (withdraw_money.isEmpty()) {
                    toast("请输入提现金额")
                    return
                } else if (!bindingZFBStatus) {
                    toast("暂未绑定支付账户，请先绑定")
                    return
                }
                if (withDrawing) { //防止重复点击
                    return
                }
                // The flag is set before the network check so a second tap during the request is
                // ignored; in the offline branch stopAnimation clears it again.
                withDrawing = true
                startImgAnimation()
                if (isNetSystemUsable(this@BalanceActivity)) {
                    // The raw field text is sent, already limited by the input filters from
                    // addTextListener; the result comes back to this activity's onSucess or
                    // onFailed.
                    basePresent!!.wealthWithdrawal(
                        mEdUsableMoney.text.toString(),
                        this@BalanceActivity
                    )
                } else {
                    toast("网络不可用，请稍后重试")
                    stopAnimation()
                }
            }
        })
        //查询是否绑定了支付宝
        basePresent!!.queryUserAlipayBing(false,object : IBaseViewT<AlipayBindingBean>{
            override fun onfailed(msg: String) {
                LogUtils.e("获取用户是否绑定支付宝失败")
            }

            // Sets the label to 解绑 or 添加 to match the reply; on failure only a log is written and
            // bindingZFBStatus keeps its previous value.
            override fun onsucess(obj: AlipayBindingBean) {
                if (obj.bindAlipay) { //已经绑定了
                    mTxtBandingZFB.text = "解绑"
                    bindingZFBStatus = true
                } else {
                    mTxtBandingZFB.text = "添加"
                    bindingZFBStatus = false
                }
            }
        })

        basePresent!!.queryWealth(object : IBaseViewT<AlipayBindingBean> {
            // The same bean carries both amounts: userMoney fills the balance text, and
            // usableMoney becomes the input hint, for example "120.50" gives the hint
            // 可提现金额120.50元.
            override fun onsucess(obj: AlipayBindingBean) {
                mTxtUserMoney!!.text = obj.userMoney
                val ss =
                    SpannableString("可提现金额" + obj.usableMoney + "元")
                val absoluteSizeSpan =
                    AbsoluteSizeSpan(13, true) //第二个参数boolean dip
                // The span covers index 0 to the full length, so the whole hint is drawn at 13dp
                // and not just the number.
                ss.setSpan(absoluteSizeSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mEdUsableMoney!!.hint = ss
            }

            override fun onfailed(msg: String) {
                toast(msg)
            }
        })

        //监听键盘的高度，不准确
        SoftKeyBoardListener.setListener(this,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {}
                // Appends .00 only when the whole text parses as an Int. For example "50" becomes
                // "50.00" with the cursor at the end. Text such as "12.5", "" or a number too
                // large for Int throws NumberFormatException, which is caught and logged, and the
                // text stays unchanged. So "50.00" is never extended a second time.
                override fun keyBoardHide(height: Int) {
                    LogUtils.e("软键盘消失")
                    try {
                        val finalNum =
                            mEdUsableMoney!!.text.toString().toInt()
                        LogUtils.e("最后的数字$finalNum")
                        // setText fires the TextWatcher again, which resets the text colour and
                        // restyles the button.
                        mEdUsableMoney!!.setText(mEdUsableMoney!!.text.toString() + ".00")
                        mEdUsableMoney!!.setSelection(mEdUsableMoney!!.text.toString().length)
                    } catch (e: Exception) {
                        LogUtils.e("奔溃" + e.toString())
                    }
                }
            })
    }

    override fun initListener() {
        mTxtBandingZFB.setOnClickListener(object :
            OnDelayClickListener() {
            // When unbound, this requests an auth code from PayIns.getCode, which answers through
            // mHandler. When bound, it asks for confirmation before calling unBindingZFB.
            override fun onMultiClick(v: View) {
                if (!bindingZFBStatus) {
                    PayIns.getCode(this@BalanceActivity, "YOUR_ALIPAY_APP_ID", mHandler)
                }else{
                    //解绑
                    val commonTipsDialog  = CommonTipsDialog(this@BalanceActivity)
                    commonTipsDialog.showTips()
                    commonTipsDialog.setTitle("解绑提示")
                    commonTipsDialog.setLeftButtonText("取消")
                    commonTipsDialog.setLeftButtonTextColor(
                        resources.getColor(
                            R.color.common_color_999999
                        )
                    )
                    commonTipsDialog.setRightButtonText("确定")
                    commonTipsDialog.setRightButtonTextColor(
                        resources.getColor(
                            R.color.common_color_333333
                        )
                    )
                    commonTipsDialog.setTipsContent("确认解绑该支付宝号?")
                    // Both buttons dismiss the dialog; only the right (确定) button goes on to
                    // unBindingZFB.
                    commonTipsDialog.setOnClickListener(object :
                        CommonTipsDialog.TipsClickListener {
                        override fun onRightClick() {
                            commonTipsDialog.dismiss()
                            unBindingZFB()
                        }

                        override fun onLeftClick() {
                            commonTipsDialog.dismiss()
                        }
                    })
                }
            }
        })
    }

    /**
     * Handler() with no Looper binds to the looper of the thread that creates it. The field is
     * initialised when the activity is constructed, so the messages are handled on the main thread
     * and may touch views.
     */
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("ErrorReporting")
        override fun handleMessage(msg: Message) { //支付宝授权码
            Log.e("wasonlog-->>", "handleMessage: $msg")
            when (msg.what) {
                // what 1 carries the auth code in obj; any other what shows obj's text as a toast.
                1 -> {
                    // The loading indicator shown here is hidden by finishLoading in both the
                    // success and failure callbacks of BindingZFB.
                    showLoading(false, false)
                    BindingZFB(msg.obj.toString())
                }
                else -> toast(msg.obj.toString())
            }
        }
    }

    /**
     * 绑定支付宝
     */
    fun BindingZFB(authCode: String) {
        // Only onSucess and onFailed of this callback do anything; the lower-case onsucess and
        // onfailed are left empty.
        basePresent!!.bindingZFB(authCode, object : PersonalContract.ICallBack {
            override fun onSucess(obj: Any) {
                finishLoading()
                toast("绑定成功")
                mTxtBandingZFB.text = "解绑"
                bindingZFBStatus = true
                setButtonStype()
            }

            override fun onFailed(code: Int, msg: String) {
                finishLoading()
                toast(msg)
                // As the inline comment notes, 10034 means the account is already bound, so the
                // state becomes bound even though the call failed; any other code marks it
                // unbound.
                if (code == 10034) { //用户已经绑定了
                    bindingZFBStatus = true
                    mTxtBandingZFB.text = "解绑"
                } else {
                    bindingZFBStatus = false
                }
            }

            override fun onsucess(obj: Any) {}
            override fun onfailed(msg: String) {}
        })
    }

    fun unBindingZFB() {
        basePresent!!.unBindingZFB(object : IBaseViewT<Any> {
            // On success the state becomes unbound, and setButtonStype then greys the button
            // whatever is typed; on failure only a toast is shown and the state stays bound.
            override fun onsucess(obj: Any) {
                toast("解绑成功")
                mTxtBandingZFB.text = "添加"
                bindingZFBStatus = false
                setButtonStype()
            }

            override fun onfailed(msg: String) {
                toast(msg)
            }
        })
    }


    /**
     * super is not called, so the back key does not close this activity.
     */
    override fun onBackPressed() {
        //屏蔽掉back
    }

    override fun LoginonSucess(obj: Any) {}
    override fun LoginonAccountFrozen() {}
    override fun Loginonfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun LoginonFailedByNum() {}

    override fun onSucess(obj: Any) {
        // On withdrawal success, stopAnimation also clears withDrawing; then this page finishes
        // and WithdrawSuccessActivity opens.
        stopAnimation()
        finish()
        val intent = Intent(this@BalanceActivity, WithdrawSuccessActivity::class.java)
        startActivity(intent)
    }

    /**
     * 提现
     */
    override fun onFailed(code: Int, msg: String) {
        stopAnimation()
        withDrawing = false
        // Codes 1, 10030 and 10032 show the server message, and 404 shows a fixed message. Codes
        // 10029 and 10031 also turn the amount red, and onTextChanged resets that colour on the
        // next edit. Any other code opens WithdrawFailActivity without a toast.
        when (code) {
            1 -> toast(msg)
            404 -> toast("服务异常，请稍后重试")
            10029, 10031 -> {
                mEdUsableMoney!!.setTextColor(resources.getColor(R.color.balance_red_1))
                toast(msg)
            }
            10030, 10032 -> toast(msg)
            else -> {
                val intent = Intent(this, WithdrawFailActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onsucess(obj: Any) {}
    override fun onfailed(msg: String) {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter(msg)
    }

    private fun dissMissDialog() {}

    override fun getPageId(): String {
        return "0.1"
    }

    fun startImgAnimation() {
        // The button label is emptied so the rotating image shown over it is the only content;
        // stopAnimation puts the label back.
        mBtnWithDraw.text = ""
        mImgWait.visibility = View.VISIBLE
        mImgWait.startAnimation(animation) //给控件加上动画效果
    }

    fun stopAnimation() {
        mBtnWithDraw.text = "提  现"
        mImgWait.clearAnimation()
        mImgWait.visibility = View.GONE
        // Clearing the flag here means every path that stops the spinner also allows a new
        // withdraw click.
        withDrawing = false
    }

    /**
     * 根据账户情况及输入框变换提现按钮
     * 1 绑定了支付宝则
     * 2
     */
    fun setButtonStype() {
        // The enabled look needs both a bound account and non-empty text; for example, bound with
        // "" or unbound with "30" both get the grey drawable. Only the background and text colour
        // change, because the click handler does its own checks.
        if (bindingZFBStatus) {
            if (mEdUsableMoney.text.toString().length > 0) {
                mBtnWithDraw.background = resources.getDrawable(R.mipmap.ic_common_btn)
                mBtnWithDraw.setTextColor(resources.getColor(R.color.white))
            } else {
                mBtnWithDraw.background =
                    resources.getDrawable(R.mipmap.icon_common_btn_enable_gray)
                mBtnWithDraw.setTextColor(resources.getColor(R.color.common_color_999999))
            }
        } else {
            mBtnWithDraw.background =
                resources.getDrawable(R.mipmap.icon_common_btn_enable_gray)
            mBtnWithDraw.setTextColor(resources.getColor(R.color.common_color_999999))
        }
    }


    private fun addTextListener() {
        // setFilters replaces the whole filter array, so any filters declared on the view in the
        // layout no longer apply.
        mEdUsableMoney!!.setFilters(
            arrayOf<InputFilter>(
                EmojiExcludeFilter(),
                PointLengthFilter(2)
            )
        )
        mEdUsableMoney!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Runs on every change, including setText and clear, which undoes the red colour
                // set by onFailed for 10029 and 10031.
                mEdUsableMoney!!.setTextColor(resources.getColor(R.color.common_color_333333))
            }

            override fun afterTextChanged(editable: Editable) {
                // Restyles after every edit, so the button turns active on the first character and
                // grey again when the field becomes empty.
                setButtonStype()
            }
        })
    }


    /**
     * 网络情况的检测
     * 可检测是否有可用的网络
     */
    fun isNetOnline(): Boolean {
        var isNetOnline = true
        var counts = 0
        while (counts < 2) {
            try {
                url = URL("https://www.baidu.com")
                con = url!!.openConnection() as HttpURLConnection
                state = con!!.getResponseCode()
                Log.e("FragmentNet", "isNetOnline counts: $counts=state: $state")
                if (state == 200) {
                    isNetOnline = true
                    break
                }
                break
            } catch (e: Exception) {
                isNetOnline = false
                counts++
                Log.e("FragmentNet", "isNetOnline URL不可用，连接第 $counts 次")
                continue
            }
        }
        return isNetOnline
    }

    /**
     * 网络情况的检测
     * 可检测是否有可用的网络
     */
    fun isNetSystemUsable(context: Context): Boolean {
        // Reports only whether the active network claims internet access; it opens no connection
        // to test that a server can actually be reached.
        var isNetUsable = false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below API 23 the active network info is checked for a connection instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            // When there is no active network or its capabilities come back null, the elvis
            // operator gives false.
            isNetUsable =
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } else {
            isNetUsable = manager.activeNetworkInfo?.isConnected ?: false
        }
        return isNetUsable
    }

    companion object {
        private val TAG = BalanceActivity::class.java.simpleName
    }
}
