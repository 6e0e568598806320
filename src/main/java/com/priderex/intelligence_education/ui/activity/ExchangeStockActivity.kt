/*
 * Lets the user convert in either direction between an AIC balance and stock units at a
 * server-supplied proportion. initData fills a fixed tier table for the rule list and creates the
 * presenter; initView binds views and listeners, then calls refreshCurrentData. On success, that
 * call stores an ExchangeNedDatBean in currentNedDatBean and renderPage resets both input panels.
 * Every input handler returns early until currentNedDatBean is set. exChangeAic decides which
 * panel and which amount the exchange button sends, and a successful exchange refreshes the data,
 * which clears the inputs again.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.entity.StockRuleNewBean
import com.priderex.intelligence_education.present.FortunePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.StockExchangeRuleNewAdapter
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.ExchangeNedDatBean

class ExchangeStockActivity : Base2BasePresentActivity<FortuneContract.IFortunePresent>() {
    var mBtnExchange: Button? = null
    /**
     * Bound in initView to et_aic, but the handlers look the view up again with findViewById
     * instead of reading this field.
     */
    var mEtAic: EditText? = null
    var mEtStock: EditText? = null
    /**
     * Filled by initData and handed to the adapter in initView, so it must hold its rows before
     * initView runs.
     */
    var list: MutableList<MultiItemEntity>? = mutableListOf()
    var mAdapter: StockExchangeRuleNewAdapter? = null
    var mRcyRuleList:RecyclerView?=null
    var imgExchangeMoney:ImageView?=null
    var ctlToggleAic:ConstraintLayout?=null
    var ctlToggleStock:ConstraintLayout?=null
    var ctlAic2stock:ConstraintLayout?=null
    var ctlStock2aic:ConstraintLayout?=null
    var llExchangeAicBg:LinearLayout?=null
    var llExchangeStockBg:LinearLayout?=null
    var tv_aic_lable:TextView?=null
    var tv_aicyue:TextView?=null
    var tv_stock_lable:TextView?=null
    var tv_stockyue:TextView?=null
    var tv_aic_allin:TextView?=null
    var tv_stock2aic_stock_allin:TextView?=null
    /**
     * Latest server snapshot of balances and the exchange proportion; null until the first
     * successful refreshCurrentData.
     */
    var currentNedDatBean:ExchangeNedDatBean?=null
    /**
     * True while the AIC-to-stock panel is shown, false for stock-to-AIC; the exchange button
     * sends direction flag 0 for true and 1 for false.
     */
    var exChangeAic:Boolean=true
    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "申请兑换"
    }

    /**
     * Builds ten static rule rows; basePresent is created here, and initView's closing refresh
     * dereferences it, so this must run before initView.
     */
    override fun initData() {
        val stockRuleNewBean = StockRuleNewBean()
        stockRuleNewBean.needStock = "低于1000万份"
        stockRuleNewBean.exchangeRule = "1000AIC:1证书"
        list!!.add(stockRuleNewBean)

        // For i = 0 the row reads "介于1000万份-2000万份" with "2000AIC:1证书"; for i = 8 it reads
        // "介于9000万份-10000万份" with "10000AIC:1证书".
        for (i in 0..8) {
            val tierRuleBean = StockRuleNewBean()
            tierRuleBean.needStock = "介于" + (1 + i) + "000万份-" + (i + 2) + "000万份"
            // Every branch builds the same (i + 2) + "000AIC:1证书" string, so the grouping does not
            // change any row.
            when (i) {
                0, 1 -> tierRuleBean.exchangeRule = (i + 2).toString() + "000AIC:1证书"
                2,3,4 -> tierRuleBean.exchangeRule = (i + 2).toString() + "000AIC:1证书"
                5,6,7 -> tierRuleBean.exchangeRule = (i + 2).toString() + "000AIC:1证书"
                8 -> tierRuleBean.exchangeRule = (i + 2).toString() + "000AIC:1证书"
            }
            list!!.add(tierRuleBean)
        }

        basePresent = FortunePresent(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exchangestock_new
    }

    override fun initView() {
        // The loading dialog cannot be dismissed by tapping outside it, so it stays up until a
        // presenter callback closes it.
        mCommonLoadingDialogRoot?.setCanceledOnTouchOutside(false)
        mBtnExchange = findViewById(R.id.btn_exchange)
        tv_aic_allin = findViewById(R.id.tv_aic_allin)
        tv_stock2aic_stock_allin = findViewById(R.id.tv_stock2aic_stock_allin)
        mBtnExchange!!.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                // Nothing is sent before the first successful fetch, because the amount depends on
                // proportion.
                if (currentNedDatBean==null) return
                UIUtils.showDialog(mCommonLoadingDialogRoot)
                // In AIC mode this sends the whole stock count times proportion: with proportion
                // 1000 and 2500 typed, tv_can2stock shows 2, so 2000 is sent. In stock mode it
                // divides the shown AIC back down: 3 stock gives 3000 AIC, so 3 is sent.
                basePresent!!.aicStockExchange(if(exChangeAic) findViewById<TextView>(R.id.tv_can2stock).text.toString().toInt()*currentNedDatBean!!.proportion
                else findViewById<TextView>(R.id.tv_stock2aic_can2aic).text.toString().toInt()/currentNedDatBean!!.proportion,
                    if (exChangeAic) 0 else 1,
                    object : IBaseViewT<String> {
                        override fun onFinish() {
                            super.onFinish()
                        }

                        // The dialog stays open here; refreshCurrentData's callbacks close it once
                        // the new balances arrive.
                        override fun onsucess(obj: String) {
                            ToastHelper.toastMultiShortCenter(obj)
                            refreshCurrentData()
                        }

                        override fun onfailed(msg: String) {
                            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                            ToastHelper.toastMultiShortCenter(msg)
                        }

                    })
            }
        })

        tv_aic_allin!!.setOnClickListener{
            if (currentNedDatBean==null)return@setOnClickListener
            // Fills the largest amount that converts without remainder. With aicCount 2500 and
            // proportion 1000, 2500/1000 = 2 and 2*1000 = 2000 goes into et_aic, and 2 goes into
            // tv_can2stock. Setting et_aic also fires its watcher.
            findViewById<EditText>(R.id.et_aic).setText((currentNedDatBean!!.aicCount/currentNedDatBean!!.proportion*currentNedDatBean!!.proportion).toString())
            findViewById<TextView>(R.id.tv_can2stock).setText((currentNedDatBean!!.aicCount/currentNedDatBean!!.proportion).toString())
        }

        tv_stock2aic_stock_allin!!.setOnClickListener{
            if (currentNedDatBean==null)return@setOnClickListener
            // Every unlocked stock unit can be converted, so the full unLockStockCount is used
            // with no rounding.
            findViewById<EditText>(R.id.et_stock2aic_stock).setText(currentNedDatBean!!.unLockStockCount.toString())
            findViewById<TextView>(R.id.tv_stock2aic_can2aic).setText((currentNedDatBean!!.unLockStockCount*currentNedDatBean!!.proportion).toString())
        }
        findViewById<EditText>(R.id.et_stock2aic_stock).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Recomputes the AIC preview and the button state each time the stock input changes.
            override fun afterTextChanged(s: Editable?) {
                if (currentNedDatBean==null)return
                LogUtils.d("et_stock2aic_stock"+s)
                // Empty input resets the preview to "0" and disables the button; renderPage relies
                // on this when it clears the field.
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<TextView>(R.id.tv_stock2aic_can2aic).text = "0"
                    findViewById<Button>(R.id.btn_exchange).isEnabled = false
                } else {
                    // A multi-digit value with a leading zero, such as "05", is rewritten through
                    // removeNumberO. That setText fires this watcher again with the new text.
                    if (s.toString().length > 1 && s.toString().startsWith("0")
                    ) {
                        findViewById<EditText>(R.id.et_stock2aic_stock).setText(TextUtilsHelper.removeNumberO(s.toString()))
                        findViewById<EditText>(R.id.et_stock2aic_stock).setSelection(
                            findViewById<EditText>(R.id.et_stock2aic_stock).text.toString().length
                        )
                    }
                    //输入的股票
                    val inputStock = s.toString().toInt()
                    // Input above the unlocked count is clamped to it. The clamp's setText fires
                    // the watcher again, but this branch still sets the preview, the button state
                    // and the cursor itself, then returns.
                    if (inputStock > currentNedDatBean!!.unLockStockCount) {
                        findViewById<EditText>(R.id.et_stock2aic_stock).setText(
                            currentNedDatBean!!.unLockStockCount.toString()
                        )
                        findViewById<TextView>(R.id.tv_stock2aic_can2aic).text =
                            (currentNedDatBean!!.unLockStockCount * currentNedDatBean!!.proportion).toString()
                        findViewById<Button>(R.id.btn_exchange).isEnabled =
                            currentNedDatBean!!.unLockStockCount * currentNedDatBean!!.proportion > 0
                        findViewById<EditText>(R.id.et_stock2aic_stock).setSelection(
                            findViewById<EditText>(R.id.et_stock2aic_stock).text.toString().length
                        )
                        return
                    }
                    //兑换aic数量
                    val canAic = currentNedDatBean!!.proportion*inputStock
                    findViewById<TextView>(R.id.tv_stock2aic_can2aic).text = canAic.toString()
                    findViewById<Button>(R.id.btn_exchange).isEnabled = canAic > 0
                }
            }

        })
        findViewById<EditText>(R.id.et_aic).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Mirror of the stock watcher for the AIC panel, clamping to aicCount and dividing
            // instead of multiplying.
            override fun afterTextChanged(s: Editable?) {
                if (currentNedDatBean==null)return
                LogUtils.d("et_stock2aic_stock"+s)
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<TextView>(R.id.tv_can2stock).text = "0"
                    findViewById<Button>(R.id.btn_exchange).isEnabled = false
                } else {
                    if (s.toString().length > 1 && s.toString().startsWith("0")
                    ) {
                        findViewById<EditText>(R.id.et_aic).setText(TextUtilsHelper.removeNumberO(s.toString()))
                        findViewById<EditText>(R.id.et_aic).setSelection(
                            findViewById<EditText>(R.id.et_aic).text.toString().length
                        )
                    }
                    //输入的aic数量
                    val inputAic = s.toString().toInt()
                    // Clamping to aicCount rather than to a multiple of proportion means a clamped
                    // 2500 still previews only 2 stock.
                    if (inputAic > currentNedDatBean!!.aicCount) {
                        findViewById<EditText>(R.id.et_aic).setText(
                            currentNedDatBean!!.aicCount.toString()
                        )
                        findViewById<TextView>(R.id.tv_can2stock).text =
                            (currentNedDatBean!!.aicCount / currentNedDatBean!!.proportion).toString()
                        findViewById<Button>(R.id.btn_exchange).isEnabled =
                            currentNedDatBean!!.aicCount / currentNedDatBean!!.proportion > 0
                        findViewById<EditText>(R.id.et_aic).setSelection(
                            findViewById<EditText>(R.id.et_aic).text.toString().length
                        )
                        return
                    }
                    //兑换股票份数
                    val canStock = inputAic/currentNedDatBean!!.proportion
                    findViewById<TextView>(R.id.tv_can2stock).text = canStock.toString()
                    Log.d("canStock",(canStock > 0).toString() )
                    findViewById<Button>(R.id.btn_exchange).isEnabled = canStock > 0
                }
            }

        })
        mRcyRuleList=findViewById(R.id.rcy_rule)
        imgExchangeMoney=findViewById(R.id.img_exchange_money)
        mAdapter = StockExchangeRuleNewAdapter(list)
        val layoutManager = LinearLayoutManager(this)
        mRcyRuleList!!.layoutManager = layoutManager
        mRcyRuleList!!.adapter = mAdapter
        ctlToggleAic=findViewById(R.id.ctl_toggle_aic)
        ctlToggleStock=findViewById(R.id.ctl_toggle_stock)
        ctlAic2stock = findViewById(R.id.ctl_aic2stock)
        ctlStock2aic = findViewById(R.id.ctl_stock2aic)
        tv_aic_lable = findViewById(R.id.tv_aic_lable)
        tv_aicyue= findViewById(R.id.tv_aicyue)
        tv_stock_lable = findViewById(R.id.tv_stock_lable)
        tv_stockyue = findViewById(R.id.tv_stockyue)
        mEtAic = findViewById(R.id.et_aic)
        mEtStock = findViewById(R.id.et_stock2aic_stock)
        llExchangeAicBg = findViewById(R.id.ll_exchange_aic_bg)
        llExchangeStockBg = findViewById(R.id.ll_exchange_stock_bg)
        imgExchangeMoney!!.setOnClickListener {
            if (exChangeAic){
                selectStock()
            }else{
                selectAic()
            }
        }
        ctlToggleAic!!.setOnClickListener{
            selectAic()
        }
        ctlToggleStock!!.setOnClickListener{
            selectStock()
        }
        // Called last because renderPage writes to tv_aicyue and tv_stockyue, which are only
        // assigned above.
        refreshCurrentData()
    }

    /**
     * Fetches current balances and proportion through the presenter. Both outcomes dismiss the
     * loading dialog, which the exchange button also depends on after a successful exchange.
     */
    private fun refreshCurrentData(){
        basePresent!!.returnExchangeMsg(object : IBaseViewT<ExchangeNedDatBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: ExchangeNedDatBean) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // Assigned before renderPage so the watchers fired by its setText("") calls do not
                // return early. They then see empty text, reset the previews and disable the
                // button.
                currentNedDatBean=obj
                renderPage(obj)

            }

            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Shows the rate and balances, formats each hint with the maximum convertible amount and
     * clears both panels to a zero preview.
     */
    private fun renderPage(obj: ExchangeNedDatBean) {
        findViewById<TextView>(R.id.tv_exchange_rate2).text = obj.proportion.toString()+getString(R.string.intelliedu_xuefen_aic_str)
        tv_aicyue!!.text = obj.aicCount.toString()
        tv_stockyue!!.text = obj.stockCount.toString()
        //兑换股票部分
        findViewById<EditText>(R.id.et_aic).hint =
            resources!!.getString(R.string.intelliedu_str_canexchangeaic).let {
                // The AIC hint shows the balance rounded down to a multiple of proportion, for
                // example 2000 for a balance of 2500 at proportion 1000.
                String.format(it,obj.aicCount/obj.proportion*obj.proportion)
            }
        //兑换aic部分
        findViewById<EditText>(R.id.et_stock2aic_stock).hint =
            resources!!.getString(R.string.intelliedu_str_canexchangestock).let {
                String.format(it,obj.unLockStockCount)
            }
        findViewById<EditText>(R.id.et_aic).setText("")
        findViewById<EditText>(R.id.et_stock2aic_stock).setText("")
        findViewById<TextView>(R.id.tv_can2stock).text = "0"
        findViewById<TextView>(R.id.tv_stock2aic_can2aic).text = "0"
    }

    /**
     * Switches to the stock-to-AIC panel and greys the AIC labels. This method only ever disables
     * the button; re-enabling happens in the watchers.
     */
    fun selectStock(){
        llExchangeAicBg!!.setBackgroundResource(R.drawable.intelliedu_shape_exchange_aic_unselected)
        llExchangeStockBg!!.setBackgroundResource(R.drawable.intelliedu_shape_exchange_stock_selected)
        ctlToggleAic!!.setBackgroundColor(resources!!.getColor(R.color.common_color_white))
        ctlToggleStock!!.setBackgroundColor(resources!!.getColor(R.color.common_color_f6f7f9))
        exChangeAic=false
        ctlAic2stock!!.visibility= View.GONE
        ctlStock2aic!!.visibility = View.VISIBLE
        imgExchangeMoney!!.setImageResource(R.mipmap.icon_exchange_money1)
        tv_aic_lable!!.setTextColor(resources!!.getColor(R.color.common_color_999999))
        tv_aicyue!!.setTextColor(resources!!.getColor(R.color.common_color_999999))
        tv_stock_lable!!.setTextColor(resources!!.getColor(R.color.common_color_333333))
        tv_stockyue!!.setTextColor(resources!!.getColor(R.color.common_color_333333))
        // Parses the preview text, which renderPage and the watchers keep as a whole number ("0"
        // when empty).
        if (findViewById<TextView>(R.id.tv_stock2aic_can2aic).text.toString().toInt() <=0)
            findViewById<Button>(R.id.btn_exchange).isEnabled=false
        // With no unlocked stock, the button is disabled and relabelled "锁定期内,暂不可兑换" (within the
        // lock period, exchange not yet possible). selectAic restores the "兑换" label.
        currentNedDatBean?.let{
            if (it.unLockStockCount <= 0) {
                findViewById<Button>(R.id.btn_exchange).isEnabled=false
                findViewById<Button>(R.id.btn_exchange).setText("锁定期内,暂不可兑换")
            }
        }
    }

    /**
     * Switches to the AIC-to-stock panel, the state the screen starts in since exChangeAic
     * defaults to true.
     */
    fun selectAic(){
        llExchangeAicBg!!.setBackgroundResource(R.drawable.intelliedu_shape_exchange_aic_selected)
        llExchangeStockBg!!.setBackgroundResource(R.drawable.intelliedu_shape_exchange_stock_unselected)
        ctlToggleAic!!.setBackgroundColor(resources!!.getColor(R.color.common_color_f6f7f9))
        ctlToggleStock!!.setBackgroundColor(resources!!.getColor(R.color.common_color_white))
        exChangeAic=true
        ctlAic2stock!!.visibility= View.VISIBLE
        ctlStock2aic!!.visibility = View.GONE
        imgExchangeMoney!!.setImageResource(R.mipmap.icon_exchange_money)
        tv_aic_lable!!.setTextColor(resources!!.getColor(R.color.common_color_333333))
        tv_aicyue!!.setTextColor(resources!!.getColor(R.color.common_color_333333))
        tv_stock_lable!!.setTextColor(resources!!.getColor(R.color.common_color_999999))
        tv_stockyue!!.setTextColor(resources!!.getColor(R.color.common_color_999999))
        // Disables the button when the current stock preview is zero, so switching panels cannot
        // leave it enabled from the other direction.
        if (findViewById<TextView>(R.id.tv_can2stock).text.toString().toInt() <=0)
            findViewById<Button>(R.id.btn_exchange).isEnabled=false
        findViewById<Button>(R.id.btn_exchange).setText("兑换")
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleBarColor(): Int {
        return R.color.common_color_white
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getTitleBgColor(): Int {
        return resources!!.getColor(R.color.common_color_white)
    }

    override fun getPageId(): String? {
        return "1.5.0"
    }
}
