/*
 * Runs a timed form in which the user fills in a book's missing data and submits it through
 * MissionOptViewModel: author, publisher and publish month, a summary, a table of contents, a
 * title page image and up to two seal images. initData reads the MissionBean from the intent, and
 * initView then uses it to lock the fields the bean already has, start the view model countdown
 * and wire the click handlers. Images go from the gallery or camera through onActivityResult and
 * upLoadFile to a view model upload, and the photoId observer stores both the returned server
 * value and the local path in viewModel.pathMap, which preview, removal and commit all read. Each
 * input change calls renderCommitBtn, which enables commit and shows the expected AIC reward,
 * while countdown events from EventBus drive the remaining-time bar until the expiry dialog closes
 * the page.
 */
package com.solvoto.book.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.priderex.common.Utils.AppManager
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.activity.SealDisplayActivity
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.book.MissionBean
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.MissionOptViewModel
import kotlinx.android.synthetic.main.activity_missionopt.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements TextWatcher for the three author fields, so any edit recomputes the commit button,
 * and View.OnClickListener for the ll_back row only.
 */
class MissionOptActivity : BaseActivity(), TextWatcher, View.OnClickListener {
    /**
     * Toggled by img_rule; while it is false the commit click stops with a toast.
     */
    var agreeRule = false
    /**
     * Built lazily through ViewModelProvider with BookRecViewModelFactory, so every access in this
     * activity uses the same instance.
     */
    private val viewModel: MissionOptViewModel by lazy {
        ViewModelProvider(
            this, BookRecViewModelFactory()
        ).get(MissionOptViewModel::class.java)
    }

    /**
     * Set in initData from the intent, and read by nearly every other method, so initData must run
     * before initView, the click handlers and renderCommitBtn, or the lateinit access throws.
     */
    lateinit var missionBean: MissionBean
    /**
     * Created at the end of initView; the image handlers and the camera result dereference it with
     * !!, which holds because they only run after initView has finished.
     */
    private var mPhotoHelper: PhotoHelper? = null

    /**
     * Built in initTimePicker and shown from the tv_publishtime click.
     */
    private var pvTime: TimePickerView? = null
    /**
     * Set by each image click before the picker or preview opens; upLoadFile reads it after
     * compression to choose the upload call, and -1 matches no branch there, so nothing is
     * uploaded.
     */
    private var isClickSeal = -1 // 0:封面 1：封章1  2：封章2


    override fun getLayoutId(): Int {
        return R.layout.activity_missionopt
    }

    /**
     * 时间选择
     */
    private fun initTimePicker() {
        // The earliest selectable date is year 1970 with Calendar.MONTH 1, which is February in
        // Calendar's zero-based months, with day and time kept from today; the latest is now.
        var startTime = Calendar.getInstance()
        startTime.set(Calendar.YEAR, 1970)
        startTime.set(Calendar.MONTH, 1)
        // Writes the pick as the year and the one-based month without padding, e.g. March 2021
        // gives "2021-3"; date.month is the zero-based Date.getMonth, hence the +1. Setting the
        // text fires the TextWatcher, so renderCommitBtn reruns.
        var timeSelect = OnTimeSelectListener { date, v ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            tv_publishtime.text = "$year" + "-" + (date!!.month + 1).toString()
            Log.d("pvTime", "onTimeSelect" + date + date!!.year)
        }
        pvTime = TimePickerBuilder(
            this@MissionOptActivity,
            timeSelect
        )
            .setTitleText("选择时间")
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date?) {
                    Log.i("pvTime", "onTimeSelectChanged")
                }
            })
            .setType(booleanArrayOf(true, true, false, false, false, false)) //只显示年月
            .isDialog(false)
            .addOnCancelClickListener {
                Log.i("pvTime", "onCancelClickListener")
            }
            .setRangDate(startTime, Calendar.getInstance())
            .build()
        // Opens the picker on the current month.
        pvTime!!.setDate(Calendar.getInstance())
        //在屏幕底部显示
        val mDialog: Dialog? = pvTime?.getDialog()
        // With isDialog(false) the picker may have no dialog, so the bottom layout and the window
        // styling apply only when getDialog returns one.
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.dialogContainerLayout.setLayoutParams(params)
            val dialogWindow: Window? = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f) //设置灰度[0,1] 0.0f完全不灰色
            }
        }
    }

    /**
     * Summary text returned by the editor for request 100; empty means the user has entered none.
     */
    var content: String = ""
    /**
     * Table-of-contents text returned by the editor for request 101; empty means none entered.
     */
    var directory: String = ""
    override fun initView() {
        // Registered here and unregistered in onDestroy; this is what lets onMessageEvent receive
        // the countdown ticks.
        EventBus.getDefault().register(this)
        var text = et_author
        text.filters

        // Opens the rules page in the web activity through ARouter, built from the H5 base plus
        // the recommend route.
        tv_rec_rule.setOnClickListener {
            ARouter.getInstance().build("/app/x5webinfoactivity")
                .withString("weburl", IntelligenceEduUrlConstant.BASE_URL_H5 + "#/recommend")
                .withString("title", "推荐完善相关规则")
                .navigation()
        }
        initTimePicker()

        // Starts disabled; renderCommitBtn enables it once some missing item has a value.
        ctl_commit.isEnabled = false
        // Starts the view model timer from the bean's countdownTime; its ticks arrive in
        // onMessageEvent, and onDestroy cancels it.
        viewModel.countDown(missionBean.countdownTime)
        ll_back.setOnClickListener(this)
        // Runs after missionBean is set; fills the fixed book data and locks the items the bean
        // already has.
        renderPageInit(missionBean)

        // Opens the shared editor with type 1 and the current summary; the reply comes back to
        // onActivityResult with request 100 and replaces content. renderPageInit disables this row
        // when the bean already has content.
        ll_briefinfo.setOnClickListener {
            var intent: Intent = Intent()
            intent.putExtra("content", content)
            intent.putExtra("type", 1)
            BookEditeMenu2DirectoryActivity.turnToWithResult(this, intent, 100)

        }

        // Same editor with type 2 for the directory, answered on request 101.
        ll_menu.setOnClickListener {
            var intent: Intent = Intent()
            intent.putExtra("content", directory)
            intent.putExtra("type", 2)
            BookEditeMenu2DirectoryActivity.turnToWithResult(this, intent, 101)

        }

        tv_tip_title_page.setOnClickListener {
            TitlePageIntroActivity.turnTo(this)
        }


        // Underlines the title-page hint so it reads as a link.
        var mPaint: TextPaint = tv_tip_title_page.getPaint()
        mPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        // With no uploaded title page, this opens the photo source dialog; otherwise it previews
        // the local copy in SealDisplayActivity with request 1029, where the user may remove it.
        img_title_page.setOnClickListener {
            isClickSeal = 0
            if (TextUtils.isEmpty(viewModel.pathMap["titlePath"])) {
                mPhotoHelper!!.showPanDialog(this)
            } else {
                var intent: Intent = Intent(this, SealDisplayActivity::class.java)
                intent.putStringArrayListExtra("imgPathArr", getPathArray(false))
                intent.putExtra("currentPos", 0)
                intent.putIntegerArrayListExtra("remainPathArrPos", temPathArrayPos)
                startActivityForResult(intent, 1029)
            }
        }

        // Previews the seal list from getPathArray(true) starting at index 1, tagged "seal" so the
        // result branch rebuilds the seal slots.
        img_seal_2.setOnClickListener {
            isClickSeal = 2
            var intent: Intent = Intent(this, SealDisplayActivity::class.java)

            intent.putStringArrayListExtra("imgPathArr", getPathArray(true))
            intent.putExtra("tag", "seal")
            intent.putExtra("currentPos", 1)
            intent.putIntegerArrayListExtra("remainPathArrPos", temPathArrayPos)
            startActivityForResult(intent, 1028)
        }
        // Fills the first free seal slot: slot 1 while img_seal is hidden, else slot 2. For
        // example, no seals gives 1, only the first shown gives 2, and only the second shown gives
        // 1.
        img_auth_add.setOnClickListener {

            if (img_seal.visibility == View.GONE) {
                isClickSeal = 1
            } else {
                isClickSeal = 2
            }
            mPhotoHelper!!.showPanDialog(this)
        }

        // Same preview as img_seal_2, starting at index 0.
        img_seal.setOnClickListener {
            isClickSeal = 1
            var intent: Intent = Intent(this, SealDisplayActivity::class.java)
            intent.putStringArrayListExtra("imgPathArr", getPathArray(true))
            intent.putExtra("tag", "seal")
            intent.putExtra("currentPos", 0)
            intent.putIntegerArrayListExtra("remainPathArrPos", temPathArrayPos)
            startActivityForResult(intent, 1028)
        }

        // These watchers only recompute the button; the text is copied into the view model at
        // commit.
        et_author.addTextChangedListener(this)
        et_publisher.addTextChangedListener(this)
        tv_publishtime.addTextChangedListener(this)
        // Hides the keyboard opened from the publisher field before the picker slides up from the
        // bottom.
        tv_publishtime.setOnClickListener {
            UIUtils.hideKeyboardWithEt(et_publisher)
            pvTime!!.show()
        }
        mPhotoHelper = PhotoHelper()

    }

    /**
     * Clears and refills the shared temPathArray and temPathArrayPos, and returns temPathArray
     * itself. The position list tells SealDisplayActivity which slot, 1 or 2, each path belongs
     * to. For seals only the visible slots are added, e.g. only img_seal_2 shown gives
     * sealLocalPath2 with position [2]; the title page gives one entry at position 1. A visible
     * slot needs its local path in pathMap, since !! throws on null.
     */
    private fun getPathArray(seal: Boolean): ArrayList<String> {
        temPathArray.clear()
        temPathArrayPos.clear()

        if (seal) {
            if (img_seal.visibility == View.VISIBLE) {
                temPathArray.add(viewModel.pathMap["sealLocalPath1"]!!)
                temPathArrayPos.add(1)
            }
            if (img_seal_2.visibility == View.VISIBLE) {
                temPathArray.add(viewModel.pathMap["sealLocalPath2"]!!)
                temPathArrayPos.add(2)

            }
        } else {

            temPathArray.add(viewModel.pathMap["titleLocalPath"]!!)
            temPathArrayPos.add(1)
        }
        return temPathArray
    }

    /**
     * Wires the rule toggle, the commit button and the two view model observers, with this
     * activity as lifecycle owner.
     */
    override fun initListener() {
        img_rule.setOnClickListener {
            agreeRule = !agreeRule
            img_rule.setImageResource(
                if (agreeRule) R.mipmap.icon_radiobutton_checked
                else R.mipmap.icon_radiobutton_unchecked
            )
        }


        // Builds the request from the items that were missing and sends it.
        ctl_commit.setOnClickListener {
            if (!agreeRule) {
                toast("请勾选'我已阅读推荐完善相关规则'")
                return@setOnClickListener
            }
            showLoading(false)
            // Reset here because the steps below only add to it.
            viewModel.predictAic = 0// 预计获得AIC
            // Author, publish time and publisher are copied only when the bean lacked an author;
            // otherwise the view model keeps whatever values it held.
            if (missionBean.author == null) {
                viewModel.author = et_author.text.toString()
                viewModel.publishTime = tv_publishtime.text.toString()
                viewModel.publisher = et_publisher.text.toString()

            }

            viewModel.content = content
            viewModel.directory = directory
            viewModel.isbn = missionBean.isbn


            // Counts three groups (the author fields together, the summary and the directory),
            // each counting whether its value came from the bean or from this page. All three set
            // status "1", otherwise "0". E.g. author preset, summary entered here and directory
            // missing gives statusTem 2, status "0" and predictAic bookContentAic.
            var statusTem = 0
            if (!TextUtils.isEmpty(et_author.text.toString())
                && !TextUtils.isEmpty(et_publisher.text.toString())
                && !TextUtils.isEmpty(tv_publishtime.text.toString())
            ) {
                statusTem++
            }

            // Adds the author reward when the bean had no author and the author field has text;
            // publisher and time are not checked for this.
            if (missionBean.author == null && !TextUtils.isEmpty(et_author.text.toString())) {
                viewModel.predictAic += missionBean.bookAuthorAic

            }

            if (missionBean.content == null) {
                if (!TextUtils.isEmpty(content)) {
                    viewModel.predictAic += missionBean.bookContentAic
                    statusTem++
                }

            } else {
                statusTem++
            }

            // For the directory, the bean value counts as missing when empty as well as when null.
            if (TextUtils.isEmpty(missionBean.directory)) {
                if (!TextUtils.isEmpty(directory)) {
                    viewModel.predictAic += missionBean.bookDirectoryAic
                    statusTem++
                }


            } else {
                statusTem++
            }


            if (statusTem == 3) {
                viewModel.status = "1"
            } else {
                viewModel.status = "0"

            }
            // pathMap holds the server values under titlePath, sealPath1 and sealPath2, set by the
            // photoId observer; empty means never uploaded or removed.
            if (!TextUtils.isEmpty(viewModel.pathMap["titlePath"])) {
                viewModel.titlePage = viewModel.pathMap["titlePath"]!!
            }

            // Seals are sent as one comma-joined string: both uploaded gives "a,b", one gives that
            // value alone, and none leaves cover empty.
            var seal: String = ""
            if (!TextUtils.isEmpty(viewModel.pathMap["sealPath1"])) {
                seal = viewModel.pathMap["sealPath1"]!!
            }

            if (!TextUtils.isEmpty(viewModel.pathMap["sealPath2"])) {
                if (!TextUtils.isEmpty(seal)) {
                    seal += ("," + viewModel.pathMap["sealPath2"]!!)
                } else {
                    seal = viewModel.pathMap["sealPath2"]!!
                }
            }
            viewModel.cover = seal
            // The result arrives in the commitResut observer, which ends the loading shown above.
            viewModel.commitOpt()



        }


        // Upload results. On code 200 the image is shown in the slot named by position, res.data
        // is stored as the server value and showPath as the local preview path. On failure there
        // is only a toast and pathMap is unchanged.
        viewModel.photoId.observe(this) {
            finishLoading()
            if (it.res!!.code != 200) {
                toast(it.res!!.msg)
                return@observe
            }
            when (it.position) {
                1 -> {
                    img_seal.visibility = View.VISIBLE

                    Glide.with(this).load(it.showPath!!)
                        .fallback(R.mipmap.icon_gorecommend_updseal)
                        .error(R.mipmap.icon_gorecommend_updseal)
                        .into(img_seal)

                    viewModel.pathMap["sealPath1"] = it.res!!.data.toString()
                    viewModel.pathMap["sealLocalPath1"] = it.showPath!!
                }
                2 -> {
                    img_seal_2.visibility = View.VISIBLE

                    Glide.with(this).load(it.showPath!!)
                        .fallback(R.mipmap.icon_gorecommend_updseal)
                        .error(R.mipmap.icon_gorecommend_updseal)
                        .into(img_seal_2)

                    viewModel.pathMap["sealPath2"] = it.res!!.data.toString()
                    viewModel.pathMap["sealLocalPath2"] = it.showPath!!
                }
                0 -> {

                    Glide.with(this).load(it.showPath!!)
                        .fallback(R.mipmap.icon_gorecommend_updseal)
                        .error(R.mipmap.icon_gorecommend_updseal)
                        .into(img_title_page)


                    viewModel.pathMap["titlePath"] = it.res!!.data.toString()
                    viewModel.pathMap["titleLocalPath"] = it.showPath!!
                }
            }
            // With both seals shown there is no free slot, so the add button hides; removal in
            // onActivityResult shows it again.
            if (img_seal.visibility == View.VISIBLE && img_seal_2.visibility == View.VISIBLE) {
                img_auth_add.visibility = View.GONE
            }
            renderCommitBtn()

        }

        // Code -1 is shown as a toast and the page stays. Code 200 opens the success page, removes
        // MissionDetailActivity from the app stack and closes this page. Any other code opens the
        // failure page with that code, and this page stays open.
        viewModel.commitResut.observe(this) {
            finishLoading()
            if (it.code == -1) {
                toast(it.msg)
                return@observe
            }
            if (it.code == 200) {
                val intent = Intent()
                intent.putExtra("msg", it.msg.toString())
                GoBooksRecmmendSucActivity.turnTo(this, intent)
                AppManager.getAppManager()
                    .removeActivityDis(Class.forName("com.solvoto.book.ui.activity.MissionDetailActivity"))


                finish()

            } else {
                val failIntent = Intent()
                failIntent.putExtra("errorCode", it.code.toString())
                failIntent.putExtra("type", 1)



                GoBooksRecmmendFailActivity.turnTo(this, failIntent)
            }

        }
    }

    /**
     * Non-cancelable notice whose single button closes both this page and MissionDetailActivity.
     */
    private fun showFinishDialog() {
        val mTipsDialog =
            CommonTipsDialog(this)
        mTipsDialog.showTips()
        mTipsDialog.setTitle("提示")
            .setTipsContent("完善提交成功")
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonText("我知道了")
            .setCancleable_(false)
            .setCanceledOnTouchOutside_(false)
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onLeftClick() {

                }

                override fun onRightClick() {
                    mTipsDialog.dismiss()
                    AppManager.getAppManager()
                        .removeActivityDis(Class.forName("com.solvoto.book.ui.activity.MissionDetailActivity"))
                    finish()

                }

            })
    }

    /**
     * The cast throws when the intent carries no MissionBean under "missionBean", so callers of
     * turnTo must put one.
     */
    override fun initData() {
        missionBean = (intent.getSerializableExtra(
            "missionBean"
        )) as MissionBean
    }


    /**
     * A null bean leaves the page as laid out.
     */
    private fun renderPageInit(missionDetail: MissionBean?) {
        if (missionDetail == null) {
            return
        }
        tv_booktype.setText(missionDetail.classify)
        tv_bookname.setText(missionDetail.bookName)
        tv_isbn.setText("ISBN " + missionDetail.isbn)
        Glide.with(this)
            .load(missionDetail.cover)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(img_bookseal)

        // The summary row stays tappable and shows its reward when the bean lacks a summary;
        // otherwise it reads "已填写", hides its arrow and is disabled.
        if (missionDetail.content == null) {
            ll_briefinfo.setEnabled(true)
            img_content_next.setVisibility(View.VISIBLE)
            tv_content_text_flag.setText("预计奖励" + missionDetail.bookContentAic + "AIC")
            tv_content_text_flag.setTextColor(Color.parseColor("#999999"))
        } else {
            ll_briefinfo.setEnabled(false)
            img_content_next.setVisibility(View.INVISIBLE)

            tv_content_text_flag.setText("已填写")
            tv_content_text_flag.setTextColor(Color.parseColor("#999999"))
        }

        // Same rule for the directory row, with a null check only.
        if (missionDetail.directory == null) {
            ll_menu.setEnabled(true)
            img_directory_next.setVisibility(View.VISIBLE)
            tv_directory_text_flag.setText("预计奖励" + missionDetail.bookDirectoryAic + "AIC")
            tv_directory_text_flag.setTextColor(Color.parseColor("#999999"))

        } else {
            ll_menu.setEnabled(false)
            img_directory_next.setVisibility(View.INVISIBLE)

            tv_directory_text_flag.setText("已填写")
            tv_directory_text_flag.setTextColor(Color.parseColor("#999999"))
        }

        // With an author in the bean, publisher must also be non-null or !! throws; all three
        // fields are then filled and locked, so the picker cannot open and renderCommitBtn gives
        // no author reward.
        if (missionDetail.author == null) {
            et_author.setHint("未填写")
            et_publisher.setHint("未填写")
            tv_publishtime.setHint("未填写")
            et_author.setEnabled(true)
            et_publisher.setEnabled(true)
            tv_publishtime.setEnabled(true)
        } else {
            et_author.setText(missionDetail.author!!)
            et_publisher.setText(missionDetail.publisher!!)
            tv_publishtime.setText(missionDetail.publishTime)
            et_author.setEnabled(false)
            et_publisher.setEnabled(false)
            tv_publishtime.setEnabled(false)

        }


    }


    override fun getTitleStr(): String {
        return "教材完善"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * Shared buffers refilled by getPathArray and passed to SealDisplayActivity.
     */
    val temPathArray: ArrayList<String> = ArrayList()
    val temPathArrayPos: ArrayList<Int> = ArrayList()

    /**
     * Handles preview replies marked by result code 1028, gallery and camera picks that start an
     * upload, and editor replies on requests 100 and 101; renderCommitBtn runs after each path
     * that gets that far.
     */
    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Tests resultCode, not requestCode, so a preview opened with 1028 or 1029 lands here
        // whenever it replies with 1028; the "seal" tag tells the two apart.
        if (resultCode == 1028) {
            data!!.getStringArrayListExtra("remainPathArr")
            // Slots still present after the preview, 1 or 2; the list must be in the reply or !!
            // throws.
            var formArrPos: ArrayList<Int> = data.getIntegerArrayListExtra("remainPathArrPos")!!
            var tag: String? = data.getStringExtra("tag")
            if ("seal" == tag) {
                // Hides both seals, then shows only the ones left. E.g. [2] left keeps img_seal
                // hidden, shows img_seal_2 and the add button, and clears sealPath1 and
                // sealLocalPath1 so commit and preview skip that slot.
                img_seal.visibility = View.GONE
                img_seal_2.visibility = View.GONE
                if (formArrPos.size == 2) {
                    img_auth_add.visibility = View.GONE
                    img_seal.visibility = View.VISIBLE
                    img_seal_2.visibility = View.VISIBLE
                } else {
                    img_auth_add.visibility = View.VISIBLE
                }

                formArrPos.forEach {
                    if (it == 1) {
                        img_seal.visibility = View.VISIBLE

                    } else {
                        img_seal_2.visibility = View.VISIBLE

                    }
                }
                if (img_seal.visibility == View.GONE) {
                    viewModel.pathMap["sealLocalPath1"] = ""
                    viewModel.pathMap["sealPath1"] = ""
                }
                if (img_seal_2.visibility == View.GONE) {
                    viewModel.pathMap["sealLocalPath2"] = ""
                    viewModel.pathMap["sealPath2"] = ""
                }


            } else {
                // An empty list means the title page was removed. Both title entries are cleared
                // and the placeholder returns, so the next tap opens the picker.
                if (formArrPos.size == 0) {
                    viewModel.pathMap["titleLocalPath"] = ""
                    viewModel.pathMap["titlePath"] = ""
                    img_title_page.setImageResource(R.mipmap.icon_gorecommend_updseal)

                }

            }
            renderCommitBtn()

        }
        // Gallery pick: the content Uri is resolved to a file path through the MediaStore DATA
        // column. An empty path returns at once, skipping the rest of this method.
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            if (data != null && data.getData() != null) {
                val selectedImage: Uri?
                selectedImage = data.getData()!!
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = contentResolver.query(
                    selectedImage!!,
                    filePathColumn, null, null, null
                )
                val columnIndex = cursor!!.getColumnIndex(filePathColumn[0])
                val picturePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else ""
                cursor.close()
                Log.d("图片格式", "onActivityResult: " + picturePath)

                if (TextUtils.isEmpty(picturePath)) {
                    return
                }
                // The extension check is exact-case against this list, so "a.JPEG" passes and
                // "a.Jpg" does not. A path with no dot yields the whole path as the format and is
                // rejected.
                val formatArray =
                    arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                val format =
                    picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length)
                if (!formatArray.contains(format)) {
                    val tips = getString(R.string.intelliedu_str_photo_tips)
                    ToastHelper.toastMultiShortCenter(tips)
                } else {
                    upLoadFile(picturePath)
                }
            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
            // Camera: a cancel returns. Otherwise the file behind PhotoHelper's tempuri is
            // uploaded, and any exception is swallowed without a message.
            if (resultCode == Activity.RESULT_CANCELED) {
                return

            }
            try {
                val path = mPhotoHelper!!.tempuri!!.path
                upLoadFile(path)
            } catch (e: Exception) {
            }
        }
        // Editor replies: a missing data intent or extra throws inside the try and is swallowed,
        // so content or directory keeps its old value.
        try {
            if (requestCode == 100) {
                content = data!!.getStringExtra("content")!!
            } else if (requestCode == 101) {
                directory = data!!.getStringExtra("content")!!

            }
        } catch (e: Exception) {
        }
        renderCommitBtn()

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compresses the file, then uploads it into the slot chosen by isClickSeal. The loading shown
     * here ends in the photoId observer after an upload, or in onError when compression fails;
     * that toast is posted through runOnUiThread.
     */
    private fun upLoadFile(filePath: String?) {
        showLoading(false, false)

        BitmapUtils.compressPicFile(filePath, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())

            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                when (isClickSeal) {
                    0 -> {
                        viewModel.uploadTitle(file)
                    }
                    1 -> {
                        viewModel.uploadSeal1(file)
                    }
                    2 -> {
                        viewModel.uploadSeal2(file)

                    }
                }
            }

            override fun onError(e: Throwable?) {
                finishLoading()
                runOnUiThread(Runnable {
                    ToastHelper.toastMultiShortCenter("图片压缩失败")
                })

            }
        })
    }

    /**
     * Also cancels the countdown, but only once the view model has created its timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        BitmapUtils.cleanBitmapCache()
        EventBus.getDefault().unregister(this)
        if (viewModel.isCountDownTimerInit && viewModel.countDownTimer != null) {
            viewModel.countDownTimer.cancel()
        }
    }


    /**
     * Enables commit when at least one missing item now has a value, and sums its reward. The
     * author reward needs all three author fields; the directory and summary rewards need a null
     * bean value and local text. E.g. the user enters only a summary with bookContentAic 5:
     * enabled, "预计共奖励5AIC".
     */
    private fun renderCommitBtn() {
        var btnEnable = false
        var temAic = 0
        if (missionBean.author == null && !TextUtils.isEmpty(et_author.text.toString())
            && !TextUtils.isEmpty(et_publisher.text.toString())
            && !TextUtils.isEmpty(tv_publishtime.text.toString())
        ) {
            btnEnable = true
            temAic += missionBean.bookAuthorAic
        }
        if (missionBean.directory == null && !TextUtils.isEmpty(directory)) {
            btnEnable = true

            temAic += missionBean.bookDirectoryAic
        }
        if (missionBean.content == null && !TextUtils.isEmpty(content)) {
            btnEnable = true

            temAic += missionBean.bookContentAic
        }

        if (img_seal.visibility == View.VISIBLE ||
            img_seal_2.visibility == View.VISIBLE ||
            !TextUtils.isEmpty(viewModel.pathMap["titleLocalPath"])
        ) {
        }




        // Both commit views follow the same flag.
        btn_commit.isEnabled = btnEnable
        ctl_commit.isEnabled = btnEnable

        tv_btn_text2.text = "预计共奖励" + temAic + "AIC"

    }

    override fun afterTextChanged(s: Editable?) {
        renderCommitBtn()

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Back goes through the exit confirmation instead of closing directly.
     */
    override fun onBackPressed() {
        showEditeTips()
    }

    /**
     * Only ll_back is registered on this listener.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.ll_back) {
            showEditeTips()
        }
    }

    /**
     * Choosing exit calls cancleOpt with the book's ISBN before finishing; continuing only
     * dismisses the dialog.
     */
    private fun showEditeTips() {
        val mTipsDialog =
            CommonTipsDialog(this)
        mTipsDialog.showTips()
        mTipsDialog.setTitle("提示")
            .setTipsContent("退出当前编辑页,数据不保存")
            .setLeftButtonText("退出")
            .setRightButtonText("继续编辑")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onLeftClick() {
                    viewModel.cancleOpt(missionBean.isbn)
                    finish()
                }

                override fun onRightClick() {
                    UIUtils.dissMissDialog(mTipsDialog)

                }

            })
    }

    /**
     * Non-cancelable; its one button closes the page. Shown from onMessageEvent when the countdown
     * finishes.
     */
    private fun showExpireDialog() {
        val mTipsDialog =
            CommonTipsDialog(this)
        mTipsDialog.showTips()
        mTipsDialog.setTitle("提示")
            .setTipsContent("您已超过120分钟完成任务时间上限")
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonText("返回上一页")
            .setCanceledOnTouchOutside_(false)
            .setCancleable_(false)
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onLeftClick() {
                }

                override fun onRightClick() {
                    UIUtils.dissMissDialog(mTipsDialog)
                    finish()
                }

            })
    }


    // 倒计时逻辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GoBooksRecmmendSecondStepActivity.WrapperMessage) {
        // Formats countDown as two-digit MM:SS without wrapping minutes into hours, e.g. 3605
        // gives "60:05" and 65 gives "01:05".
        tv_reminder.text =
            "距结束" + (if (event.countDown / 60 < 10) "0" + event.countDown / 60 else event.countDown / 60) + ":" +
                    (if (event.countDown % 60 < 10) "0" + event.countDown % 60 else event.countDown % 60)

        // Truncated percentage of a 7200-unit span, e.g. 3600 gives 50. A non-zero count under 72,
        // such as 30, computes to 0 and is shown as 1, so the bar reads 0 only at the end.
        var temPercent = ((event.countDown / (2 * 60 * 60f)) * 100).toInt()
        if (event.countDown > 0 && ((event.countDown / (2 * 60 * 60f)) * 100).toInt() <= 0) {
            temPercent = 1
        }
        tv_countdown_percent.text =
            "剩余" + temPercent + "%"
        pb_remainder.progress = temPercent

        // On finish the display is forced to zero and the expiry dialog opens, which closes the
        // page.
        if (event.isFinish) {
            tv_countdown_percent.text =
                "剩余0%"
            pb_remainder.progress = 0
            tv_reminder.text = "00:00"

            showExpireDialog()
        }
    }

    companion object {
        /**
         * Sets the target class on the caller's intent, so extras such as "missionBean" travel
         * with it.
         */
        fun turnTo(context: Context, intent: Intent) {
            intent.setClass(context, MissionOptActivity::class.java)
            context.startActivity(intent)
        }
    }

}
