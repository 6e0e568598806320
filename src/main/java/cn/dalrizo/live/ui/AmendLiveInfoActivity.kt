/*
 * Lets the user edit one text field of a live room, chosen by the infoType extra: 1 for the name,
 * 2 for the welcome message and 3 for the introduction. initData reads the extras and calls
 * setInfo, which sets the title, the maximum length, the prefilled text, the remaining-character
 * counter and the input filters. A TextWatcher keeps the counter current while the user types. The
 * save button reaches onClick through the callback registered in initData, which sends the text to
 * editLiveRoom. After a 200 code and the user's confirmation, the text goes back to the caller as
 * the info extra with RESULT_OK.
 */
package cn.dalrizo.live.ui

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.dalrizo.live.R

import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.ResponseBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_amend_live_info.*

class AmendLiveInfoActivity : BaseActivity(), BaseActivity.RightOnClickCallBack {
    //    修改直播间名字：1 ；欢迎语：2 ；简介：3
    var infoType = 1


    var infoDetail: String = ""
    var titleString: String = "设置直播间名字"
    // The maximum length for the current type, which is also the starting value of the remaining
    // counter.
    var inputMax: Int = 10
    override fun getLayoutId(): Int {
        return R.layout.activity_amend_live_info
    }

    override fun initView() {
        findViewById<ImageView>(R.id.img_empty_ed).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                findViewById<EditText>(R.id.ed_detail).setText("")
                // Clearing resets the counter to the full limit at once.
                canInputNum = inputMax
                findViewById<TextView>(R.id.txt_surplus_num).setText(canInputNum.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        findViewById<EditText>(R.id.ed_detail).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtils.e("beforeTextChanged-->" + s + "-->" + start + "-->" + count + "-->" + after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.e("onTextChanged-->" + s + "-->" + start + "-->" + before + "-->" + count)

            }

            override fun afterTextChanged(s: Editable?) {
                LogUtils.e("afterTextChanged-->" + s)
                // The counter uses the trimmed length, so leading and trailing spaces are not
                // counted: with a maximum of 10, the text "ab  " shows 8.
                canInputNum = inputMax - s!!.trim().length

                findViewById<TextView>(R.id.txt_surplus_num).setText(canInputNum.toString())
            }

        })
    }

    override fun initData() {
        // Falls back to type 1, the name, when the extra is missing.
        infoType = intent.getIntExtra("infoType", 1)
        // Read before setInfo, which prefills the editor from it.
        infoDetail = intent.getStringExtra("infoDetail")
        LogUtils.e(infoType.toString())

        LogUtils.e(infoDetail)
        setInfo(infoType)
        setSaveTxt(true, "保存")
        // Created here so it exists before any save can finish and show it.
        commonTipsDialog = CommonTipsDialog(this)
        // Registers this activity so that the save button calls onClick.
        addOnSaveCallBack(this)

    }

    // The number of characters left, shown in txt_surplus_num.
    var canInputNum = 10
    var commonTipsDialog: CommonTipsDialog? = null
    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return ""
    }


    fun setInfo(type: Int) {
        when (type) {
            1 -> {
                titleString = "设置直播间名字"
                inputMax = 10
                canInputNum = inputMax
            }
            2 -> {
                titleString = "设置欢迎语"
                inputMax = 40
                canInputNum = inputMax

            }
            3 -> {
                titleString = "设置简介"
                inputMax = 100
                canInputNum = inputMax
            }
        }
        setTitle(titleString)
        if (!TextUtils.isEmpty(infoDetail)) {
            // The text is cut by hand because the LengthFilter is installed only below, after
            // setText. A 15-character name with a maximum of 10 keeps its first 10 characters and
            // leaves 0; a 6-character name leaves 4.
            if (infoDetail.length <= inputMax) {
                findViewById<EditText>(R.id.ed_detail).setText(infoDetail)
                canInputNum -= infoDetail.length
            } else {
                findViewById<EditText>(R.id.ed_detail).setText(infoDetail.substring(0, inputMax))
                canInputNum = 0
            }

        }
        findViewById<TextView>(R.id.txt_surplus_num).setText(canInputNum.toString())
        // Adds EmojiExcludeFilter and caps further input at inputMax characters.
        findViewById<EditText>(R.id.ed_detail).filters = arrayOf(
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(inputMax)
        )

    }

    override fun onClick() {
        // TextUtils.isEmpty checks only the length, so text made of spaces passes this check.
        if (TextUtils.isEmpty(ed_detail.text)) {
            toast("修改信息不能为空")
            return
        }
        val params = TreeMap<String, Any>()
        // For a type outside 1 to 3 no key is added, and the request goes out with empty params.
        when (infoType) {
            1 -> {
                params["liveRoomName"] = ed_detail.text.toString()
            }
            2 -> {
                params["autoPhrase"] = ed_detail.text.toString()
            }
            3 -> {
                params["liveIntroduction"] = ed_detail.text.toString()
            }
        }
        // The loading dialog is dismissed in onError and in onNext, the two paths that end the
        // request here.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        // The request runs on a new thread, and its results are handled on the main thread so that
        // views and dialogs can be touched.
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2.editLiveRoom(
            params
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    this@AmendLiveInfoActivity.toast("请求网络失败")
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

                override fun onComplete() {

                }

                // Any response dismisses the loading dialog, but only code 200 counts as success.
                override fun onNext(t: ResponseBean<Any>) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    if (t.code == 200) {
                        commonTipsDialog!!.showTips()
                        commonTipsDialog!!
                            .setTitle("提示")
                            .setTipsContent("修改信息成功")
                            .setLeftButtonVisiable(View.GONE)
                            .setRightButtonVisiable(View.VISIBLE)
                            .setRightButtonText("确定")
                            .setCanceledOnTouchOutside_(false)
                            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                // Returns the saved text as the info extra and closes the screen
                                // only after the user confirms.
                                override fun onRightClick() {
                                    commonTipsDialog!!.dismiss()
                                    val it = Intent()
                                    it.putExtra("info", ed_detail.text.toString())
                                    setResult(RESULT_OK, it)
                                    finish()
                                }

                                override fun onLeftClick() {

                                }
                            })
                    } else {
                        // A non-200 code leaves the screen open so the user can try again.
                        toast("修改信息失败")
                    }

                }

            })


    }
}
