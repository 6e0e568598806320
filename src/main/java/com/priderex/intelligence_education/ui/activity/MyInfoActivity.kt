/*
 * Shows the signed-in user's profile from UserInfoManager and lets each field be edited: nickname
 * and signature open ModifyNicActivity, sex, birthday and area use pickers, and the head image
 * goes through a storage permission check, picking or capture, cropping, compression and upload.
 * Each picker edit calls basePresent.updSecurityMsgV5 with only its own argument set and -1 in the
 * sex slot, then calls freshUserInfo, whose user object is stored as JSON and re-rendered in
 * onsucess. basePresent is set in initData and is dereferenced with !! in every callback. The area
 * picker gets its three item lists from a worker thread that parses a bundled JSON file.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.priderex.common.Utils.FileUtilCorp
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract.IPersonalPresent
import com.priderex.intelligence_education.contract.PersonalContract.IUploadFileBack
import com.priderex.intelligence_education.entity.AddBean
import com.priderex.intelligence_education.entity.AddBean.DistrictsBeanXXX
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.views.CircleImageView
import com.priderex.intelligence_education.utils.BitmapUtils
import com.priderex.intelligence_education.utils.FileUtils
import com.priderex.intelligence_education.utils.ToastHelper

import java.io.File
import java.io.StringReader
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 个人信息
 */
class MyInfoActivity : Base2BasePresentActivity<IPersonalPresent>(), IUploadFileBack {

    /**
     * Single-column sex picker built in intPickerType; its items are set again from
     * options1ItemsSex on every tap of the sex row.
     */
    private var pvOptionsType: OptionsPickerView<String>? = null
    private var pvTime: TimePickerView? = null

    private var mPhotoHelper: PhotoHelper? = null
    /**
     * Server-side value from the last successful upload (the msg argument of uploadFileSuccess);
     * it is only written in this class.
     */
    var currentSealPath = ""
    /**
     * Local file path of the last uploaded image, written together with currentSealPath.
     */
    var currentAbsoluteSealPath = ""

    override fun onAccountFrozen() {
        super.onAccountFrozen()
    }

    /**
     * Stores the received user object as JSON in UserInfoManager so that renderPage, which reads
     * only from there, shows the new values. The success callbacks of the edits below do not hide
     * the loading dialog; this method does.
     */
    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        UserInfoManager.getIns().putUserInfo(Gson().toJson(obj))
        // A late response can arrive after finish() was called, so the views are not refilled in
        // that case.
        if (!isFinishing) {
            renderPage()
        }
    }

    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * msg is the server value for the uploaded image and is passed as the third argument of
     * updSecurityMsgV5; both arguments are forced with !!, so a null value throws here.
     */
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        currentSealPath = msg!!
        currentAbsoluteSealPath = absolutePath!!
        basePresent!!.updSecurityMsgV5(null, null, msg, null, null, -1, UserInfoManager.getIns().token, object : IBaseViewT<String> {
            override fun onsucess(obj: String) {
                ToastHelper.toastMultiShortCenter(obj)
                // The head view is loaded from the local file path rather than the server value,
                // and the default seal icon is shown if that path is null or fails to load.
                Glide.with(this@MyInfoActivity)
                    .load(absolutePath)
                    .fallback(R.mipmap.icon_gorecommend_updseal)
                    .error(R.mipmap.icon_gorecommend_updseal)
                    .into(findViewById<CircleImageView>(R.id.img_headicon))
                freshUserInfo()
            }

            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Ends the upload path that upLoadFile started, either from upLoadFileV5 or before it.
     */
    override fun uploadFileFailed(msg: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShort(msg!!, Gravity.CENTER)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_myinfo
    }

    /**
     * The three pickers are built before the click listeners that show them are set. intPicker
     * runs before loadAreaaData, whose UI-thread callback calls pvOptions!!.setPicker. renderPage
     * shows cached data at once, and onResume fetches fresh data.
     */
    override fun initView() {
        intPickerType()
        initTimePicker()
        intPicker()
        loadAreaaData()
        renderPage()
        findViewById<LinearLayout>(R.id.ll_nickname).setOnClickListener {
            val intent = Intent(this, ModifyNicActivity::class.java)
            intent.putExtra("modifytype", "nickname")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ll_sex).setOnClickListener {
            pvOptionsType!!.setPicker(options1ItemsSex)
            pvOptionsType!!.show()
        }
        findViewById<LinearLayout>(R.id.ll_birth).setOnClickListener { pvTime!!.show() }
        // The area items are supplied later by loadAreaaData, not here.
        findViewById<LinearLayout>(R.id.ll_address).setOnClickListener { pvOptions!!.show() }
        findViewById<LinearLayout>(R.id.ll_sign).setOnClickListener {
            val intent = Intent(this, ModifyNicActivity::class.java)
            intent.putExtra("modifytype", "sign")
            startActivity(intent)
        }

        // Shared by the permission callback and onActivityResult, which both dereference it with
        // !!.
        mPhotoHelper = PhotoHelper()
        findViewById<LinearLayout>(R.id.ll_headicon).setOnClickListener {
            checkPublishPermission()
        }


    }

    /**
     * Reads every field from the cached user info. Sex code 1 shows 男, 2 shows 女, and any other
     * value, for example 0, shows 未知.
     */
    private fun renderPage() {
        val userInfo = UserInfoManager.getIns().userInfo
        findViewById<TextView>(R.id.tv_nickname).text = userInfo.nickName
        findViewById<TextView>(R.id.tv_sex).text = when (userInfo.userSex) {
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
        findViewById<TextView>(R.id.tv_birth).text = userInfo.userBirthday
        findViewById<TextView>(R.id.tv_address).text = userInfo.userArea
        findViewById<TextView>(R.id.tv_sign).text = userInfo.selfSignature
        findViewById<TextView>(R.id.tv_phonenum).text = userInfo.phone

        // The sex-based default icon stays as a placeholder until headPortrait has loaded.
        Glide.with(this)
            .load(UserInfoManager.getIns().userInfo.headPortrait)
            .placeholder(getHeadIcon(userInfo.userSex))
            .into(findViewById<CircleImageView>(R.id.img_headicon)!!)

    }

    /**
     * Same mapping as renderPage: 1 and 2 pick the male and female defaults, and any other code
     * picks the neutral icon.
     */
    private fun getHeadIcon(userSex: Int): Int {
        return when (userSex) {
            1 -> R.mipmap.icon_default_man_headicon
            2 -> R.mipmap.icon_default_woman_headicon
            else -> R.mipmap.icon_default_headicon
        }
    }

    /**
     * Written on each area selection; no shown code reads it.
     */
    private var mAreaId: String? = null
    private var pvOptions: OptionsPickerView<IPickerViewData>? = null
    fun intPicker() {
        // options1 indexes options1Items, options2 indexes options2Items[options1] and options3
        // indexes options3Items[options1][options2], so the three lists must stay index-aligned.
        // The names are joined without a separator. For a province without cities and not matched
        // by name, areaStr is the province name followed by two empty names.
        pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val areaStr =
                options1Items[options1].name + options2Items[options1][options2].name + options3Items[options1][options2][options3].name
            val currentchosen = options3Items[options1][options2][options3].adcode
            val provinceId = options1Items[options1].adcode
            // TextUtils.isEmpty treats null and "" alike, so a third-level entry without an adcode
            // falls back to the province adcode.
            val areaId = if (!TextUtils.isEmpty(currentchosen)) {
                currentchosen
            } else provinceId
            mAreaId = areaId
            Log.d("intPicker", "onOptionsSelect: $areaStr")
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            // Only the area string is sent, in the first slot. Unlike the sex slot, the other
            // fields are null.
            basePresent!!.updSecurityMsgV5(areaStr, null, null, null, null, -1, UserInfoManager.getIns().token, object : IBaseViewT<String> {
                override fun onsucess(obj: String) {
                    ToastHelper.toastMultiShortCenter(obj)
                    findViewById<TextView>(R.id.tv_address).text = areaStr
                    freshUserInfo()
                }

                override fun onfailed(msg: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
        })
            .setTitleText("地区选择")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setCyclic(false, false, false)
            .setSelectOptions(1, 1, 1)  //设置默认选中项
            .setOutSideCancelable(false) //点击外部dismiss default true
            .isDialog(false)
            .isRestoreItem(true)
            .build<IPickerViewData>()
    }

    /**
     * Province list (first column). Entry i lines up with options2Items[i] and options3Items[i].
     */
    private val options1Items: ArrayList<DistrictsBeanXXX.DistrictsBeanXX> = ArrayList()
    /**
     * Cities per province (second column); options2Items[i][c] is city c of province i.
     */
    private val options2Items: ArrayList<List<DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX>> = ArrayList()
    /**
     * Districts per city (third column); options3Items[i][c] lists the districts of city c of
     * province i.
     */
    private val options3Items: ArrayList<ArrayList<ArrayList<DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>>> = ArrayList()
    private fun loadAreaaData() {
        // One worker thread with a queue of up to ten tasks runs the parsing off the UI thread.
        val threadPoolExecutor = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, ArrayBlockingQueue(10))
        threadPoolExecutor.execute(object : Runnable {
            override fun run() {
                val addStr = FileUtils.file2Json(this@MyInfoActivity, "address.json")
                Log.d("loadAreaaData", "run: $addStr")
                val gson = Gson()
                val rdr = JsonReader(StringReader(addStr))
                // Lenient mode lets the JsonReader accept input that strict JSON parsing would
                // reject.
                rdr.isLenient = true
                val addBean = gson.fromJson<AddBean>(rdr, AddBean::class.java)
                options1Items.removeAll(options1Items)
                // The provinces are the children of the first top-level district; an empty
                // top-level list throws here.
                options1Items.addAll(addBean.districts[0].districts)

                val count = options1Items.size
                for (i in 0 until count) {//遍历省份
                    val cityList = ArrayList<DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX>() //该省的城市列表（第二级）
                    val province_AreaList = ArrayList<ArrayList<DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>>() //该省的所有地区列表（第三级）
                    // A province with no cities gets one placeholder city and one placeholder
                    // district carrying the province adcode, so the second and third columns are
                    // never empty for it and a choice resolves to the province code.
                    if (options1Items[i].districts == null || options1Items[i].districts.size <= 0) {
                        val city_AreaList = ArrayList<DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>() //该城市的所有地区列表
                        val districtsBean = DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean()
                        val districts = DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX()
                        // Only the province whose name matches this literal repeats its own name
                        // in the placeholders; every other such province gets empty names.
                        if (options1Items[i].name == "台湾省") {
                            districts.name = "台湾省"
                            cityList.add(districts)
                            districtsBean.name = "台湾省"
                            districtsBean.adcode = options1Items[i].adcode
                        } else {
                            districts.name = ""
                            cityList.add(districts)
                            districtsBean.name = ""
                            districtsBean.adcode = options1Items[i].adcode
                        }
                        city_AreaList.add(districtsBean)
                        province_AreaList.add(city_AreaList)
                    }

                    for (c in 0 until options1Items[i].districts.size) {//遍历该省份的所有城市
                        val city_AreaList = ArrayList<DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>() //该城市的所有地区列表
                        // A city without districts gets one default DistrictsBean, so its third
                        // column still has one selectable item.
                        if (options1Items[i].districts[c].districts == null || options1Items[i].districts[c].districts.size == 0
                        ) {
                            city_AreaList.add(DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean())
                        } else {
                            city_AreaList.addAll(options1Items[i].districts[c].districts)
                        }
                        province_AreaList.add(city_AreaList)//添加该省所有地区数据
                    }

                    //添加城市数据
                    options2Items.add(if (cityList.isEmpty()) options1Items[i].districts else cityList)
                    //添加地区数据
                    options3Items.add(province_AreaList)
                }
                // The picker is fed once, after the last province, so the UI thread never reads
                // the lists while this worker is still appending to them.
                runOnUiThread(Runnable {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    // The casts only change the static generic types so the picker accepts the
                    // bean lists; the picker shows their entries through IPickerViewData.
                    pvOptions!!.setPicker(options1Items as MutableList<IPickerViewData>, options2Items as MutableList<MutableList<IPickerViewData>>, options3Items as MutableList<MutableList<MutableList<IPickerViewData>>>)
                })
            }

        })
    }


    /**
     * Creates the presenter that every edit, upload and refresh goes through, and fills the two
     * sex options that the sex picker shows.
     */
    override fun initData() {
        basePresent = PersonalPresent(this)
        options1ItemsSex.add("男")
        options1ItemsSex.add("女")
    }

    override fun getTitleStr(): String {
        return "个人信息"
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    private var options1ItemsSex = ArrayList<String>()
    /**
     * Maps the chosen label to the sex code sent in the sixth slot: 男 gives 1 and anything else
     * gives 2.
     */
    private fun intPickerType() {
        pvOptionsType = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            basePresent!!.updSecurityMsgV5(null, null, null, null, null, if (options1ItemsSex[options1] == "男") 1 else 2, UserInfoManager.getIns().token, object : IBaseViewT<String> {
                override fun onsucess(obj: String) {
                    ToastHelper.toastMultiShortCenter(obj)
                    findViewById<TextView>(R.id.tv_sex).text = options1ItemsSex[options1]
                    freshUserInfo()
                }

                override fun onfailed(msg: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
        })
            .setTitleText("")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setCyclic(false, false, false)
            .setSelectOptions(0, 0, 0)  //设置默认选中项
            .setOutSideCancelable(false) //点击外部dismiss default true
            .isDialog(false)
            .isRestoreItem(true)
            .build<String>()
    }

    /**
     * Builds a year-month-day picker limited to dates up to now. The birthday string pads only the
     * month: 5 March 2001 gives month 2 + 1 = 3, written as "03", and day 5, written as "5", so
     * the result is "2001-03-5".
     */
    private fun initTimePicker() {
        pvTime = TimePickerBuilder(this) { date, v -> //选中事件回调
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar.time = date
            val selectedCalendar_date = date


            // Date.month is zero-based, so 1 is added, and Date.date is the day of the month.
            val bithday = selectedCalendar[Calendar.YEAR].toString() + "-" +
                (if (selectedCalendar_date.month + 1 < 10) "0" + (selectedCalendar_date.month + 1).toString() else (selectedCalendar_date.month + 1).toString()) + "-" + selectedCalendar_date.date.toString()


            Log.d("pvTime", "onTimeSelect" + selectedCalendar_date + selectedCalendar_date.year)
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            // The birthday string goes in the second slot; sex stays -1.
            basePresent!!.updSecurityMsgV5(null, bithday, null, null, null, -1, UserInfoManager.getIns().token, object : IBaseViewT<String> {
                override fun onsucess(obj: String) {
                    ToastHelper.toastMultiShortCenter(obj)
                    findViewById<TextView>(R.id.tv_birth).text = bithday
                    freshUserInfo()
                }

                override fun onfailed(msg: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })

        }
            .setTitleText("选择时间")
            .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(false)
            .addOnCancelClickListener { v -> Log.i("pvTime", "onCancelClickListener") }
            .setRangDate(null, Calendar.getInstance())
            .build()
        // The picker is built with isDialog(false), so it may have no dialog. The bottom layout
        // and window styling run only when one exists.
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.getDialogContainerLayout().setLayoutParams(params)
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }


    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * Logs every permission that the named package requests. A missing package or any other error
     * is caught and logged instead of thrown.
     */
    fun getAppPemission() {
        val pm: PackageManager = this.getPackageManager()
        try {
            val info: PackageInfo = pm.getPackageInfo(
                "cn.com.zalbenex.priderex",
                PackageManager.GET_PERMISSIONS
            )
            val list: Array<String>? = info.requestedPermissions
            if (list != null) {
                for (i in list.indices) {
                    LogUtils.e(list[i].toString())
                }
            } else {
                LogUtils.e("list为空")
            }
        } catch (e: Exception) {
            LogUtils.e("出错了" + e)
        }
    }

    /**
     * Both storage permissions must be granted before the photo source panel opens. A partial
     * grant only shows a toast, and a permanent denial opens the system permission settings for
     * this app.
     */
    fun checkPublishPermission() {
        XXPermissions.with(this)
            .permission(Permission.READ_EXTERNAL_STORAGE)//读取权限
            .permission(Permission.WRITE_EXTERNAL_STORAGE)//存储权限
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String>,
                    all: Boolean
                ) {
                    if (all) {
                        mPhotoHelper!!.showPanDialog(this@MyInfoActivity)
                    } else {
                        toast("部分权限未授予")
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        toast("被永久拒绝授权，请手动授予相关权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@MyInfoActivity, permissions)
                    } else {
                        toast("获取相关权限失败")
                    }
                }

            })
    }

    /**
     * Handles three PhotoHelper request codes in turn: a gallery pick is checked and sent to
     * cropping, a camera capture is sent to cropping, and a crop result is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e("myinfoactivity onActivityResult  requestCode->$requestCode  resultCode->$resultCode")
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            if (data != null && data.data != null) {
                // 用户选择了从相册获取图片后的处理
                val selectedImage = data.data!!
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                // The file path is read from the legacy DATA column of the picked content Uri. No
                // cursor, no row or no such column gives an empty path.
                val cursor =
                    getContentResolver().query(selectedImage, filePathColumn, null, null, null)
                val picturePath: String = cursor?.use {
                    val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                } ?: ""
                Log.d("photoformat", "onActivityResult: " + picturePath)
                if (TextUtils.isEmpty(picturePath)) {
                    return
                } else {
                    var mFormat = ""
                    // The extension is the text after the last dot. With no dot, lastIndexOf gives
                    // -1, so the whole path becomes the extension and fails the check below.
                    val currentindexof = picturePath!!.lastIndexOf(".") + 1
                    mFormat = picturePath.substring(currentindexof, picturePath.length)
                    Log.d("photoformat", mFormat!!)
                    // The match is exact and case-sensitive: "pic.JPG" is accepted, while
                    // "pic.Jpg" or "pic.webp" only shows the format tip.
                    var mFormats = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                    var mPhotoFormat =
                        picturePath!!.substring(picturePath.lastIndexOf(".") + 1, picturePath.length)
                    if (!mFormats!!.contains(mPhotoFormat)) {
                        ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                    } else {
                        mPhotoHelper!!.cropSelfActivity(
                            this@MyInfoActivity,
                            Uri.fromFile(File(picturePath))
                        )
                    }
                }
            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) { // 发送照片
            // Cropping of the camera temp file is attempted only when the capture was not
            // cancelled. Failures, such as a missing temp uri, are only logged.
            if (resultCode == RESULT_CANCELED) {
                return
            }
            try {
                mPhotoHelper!!.cropSelfActivity(
                    this@MyInfoActivity,
                    mPhotoHelper!!.tempuri!!,
                    mPhotoHelper!!.temppath!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == PhotoHelper.REQ_CROP && resultCode == RESULT_OK) {
            val uri = data!!.data ?: return
            val cropImagePath =
                FileUtilCorp.getRealFilePathFromUri(getApplicationContext(), uri)
            upLoadFile(cropImagePath)
        }
        // Every other path reaches the base class handler after its own handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compresses the cropped image first and then uploads the compressed file through the
     * presenter, with this activity as the callback that receives uploadFileSuccess or
     * uploadFileFailed. The loading dialog shown here is hidden by those callbacks or on
     * compression error.
     */
    private fun upLoadFile(getdata: String) {
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(getdata, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                basePresent!!.upLoadFileV5(
                    file,
                    this@MyInfoActivity
                )
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The failure toast is posted to the UI thread with runOnUiThread.
                runOnUiThread {
                    ToastHelper.toastMultiShortCenter("图片压缩失败")
                }
            }

        })
    }

    /**
     * Re-fetching on every resume shows changes made in ModifyNicActivity when the user returns.
     */
    override fun onResume() {
        super.onResume()
        freshUserInfo()

    }

    fun freshUserInfo() {
        basePresent!!.getUserInfoV5()
    }

    override fun getPageId(): String {
        return "4.9"
    }

    /**
     * Returning true turns on the base class's common loading support; this class shows and hides
     * it through mCommonLoadingDialogRoot.
     */
    override fun needCommonLoading(): Boolean {
        return true
    }

}
