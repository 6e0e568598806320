/*
 * Shows a live room's cover, name, auto phrase and introduction, lets the user edit each one, and
 * starts a broadcast. The room arrives as JSON in the intent extra "LiveRoomInfoV3Bean". initData
 * parses it into liveRoomInfoV3Bean, and every later edit writes back into that one bean. The bean
 * is then turned back into JSON for the history screen and the anchor screen. Text edits go
 * through AmendLiveInfoActivity with request codes 1 to 3. A cover change runs through pick or
 * camera, crop, PNG compression and a multipart upload. Starting a live checks permissions, reads
 * the location and opens AnchorV3Activity with request code 4.
 */
package cn.dalrizo.live.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.net.Uri

import cn.dalrizo.live.R

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.FileUtilCorp
import com.priderex.common.Utils.LocationUtils
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MyLiveRoomActivity : BaseActivity(), BaseActivity.RightOnClickCallBack {


    /**
     * Shared model for every screen action; the click handlers and result branches dereference it
     * with !!, so they rely on initData having parsed a non-null bean.
     */
    var liveRoomInfoV3Bean: LiveRoomInfoV3Bean? = null

    private var mPhotoHelper: PhotoHelper? = null
    private var PERMISSION_REQUEST_CAMERA_AUDIOREC = 1

    var currentSealPath = ""
    var currentAbsoluteSealPath = ""

    /**
     * Time of the last accepted start-live click; it starts at 0, so the first click always passes
     * the debounce.
     */
    var lastClickTime: Long? = 0
    /**
     * Both stay "0" until initLocation gets a fix, so without any fix the anchor screen receives
     * the address "0,0".
     */
    var Longitude = ("0")
    var latitude = "0"

    override fun getLayoutId(): Int {
        return R.layout.activity_my_live_room
    }


    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "直播间"
    }

    override fun initView() {
        // mPhotoHelper is created in initData. The pick, camera and crop request codes are handled
        // in onActivityResult.
        findViewById<View>(R.id.rl_live_cover).setOnClickListener {
            mPhotoHelper!!.showPanDialog(this)
        }
        // infoType and the request code are both 1; onActivityResult's code 1 branch writes the
        // returned "info" extra into liveRoomName.
        findViewById<View>(R.id.ll_live_name).setOnClickListener {
            val intent = Intent(this, AmendLiveInfoActivity::class.java)
            intent.putExtra("infoType", 1)
            intent.putExtra("infoDetail", liveRoomInfoV3Bean!!.liveRoomName)
            startActivityForResult(intent, 1)
        }
        // Code 2 pairs with the autoPhrase branch in onActivityResult.
        findViewById<View>(R.id.ll_amend_autoPhrase).setOnClickListener {
            val intent = Intent(this, AmendLiveInfoActivity::class.java)
            intent.putExtra("infoType", 2)
            intent.putExtra("infoDetail", liveRoomInfoV3Bean!!.autoPhrase)
            startActivityForResult(intent, 2)
        }

        // Code 3 pairs with the liveIntroduction branch in onActivityResult.
        findViewById<View>(R.id.ll_amend_liveIntroduction).setOnClickListener {
            val intent = Intent(this, AmendLiveInfoActivity::class.java)
            intent.putExtra("infoType", 3)
            intent.putExtra("infoDetail", liveRoomInfoV3Bean!!.liveIntroduction)
            startActivityForResult(intent, 3)
        }

        findViewById<Button>(R.id.btn_start_live).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores clicks within 2000 ms of the last accepted one. Only accepted clicks move
            // lastClickTime: after an accepted click at 10000, clicks at 11500 and 12000 are
            // dropped, and one at 12100 passes.
            if (currentTimeMillis - lastClickTime!! <= 2000) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            checkPublishPermission()
        }
    }

    /**
     * Asks for storage, camera, audio, phone-state and fine-location permissions together. Only
     * when all are granted does it go on to initLocation, which launches the anchor screen. If any
     * are permanently denied, it opens the app's permission settings for them.
     */
    fun checkPublishPermission() {
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .permission(Permission.RECORD_AUDIO)
            .permission(Permission.READ_PHONE_STATE)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        initLocation()
                    } else {
                        toast("部分权限未授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        toast("被永久拒绝授权，请手动授予相关权限")
                        XXPermissions.startPermissionActivity(this@MyLiveRoomActivity, permissions)
                    } else {
                        toast("获取相关权限失败")
                    }
                }
            })
    }

    /**
     * Requests only fine location, under request code 200, which onRequestPermissionsResult
     * matches; if location is already granted it goes straight to initLocation.
     */
    fun checkLocalAddress() {
        val permissionList: MutableList<String> = ArrayList()
        if (ContextCompat.checkSelfPermission(
                this@MyLiveRoomActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
            ActivityCompat.requestPermissions(
                this@MyLiveRoomActivity,
                permissionList.toTypedArray(),
                200
            )
        } else {
            initLocation()
        }
    }

    override fun initData() {
        setRightTxt(true, "直播历史数据")
        // Registers this activity as the right-title callback, so tapping "直播历史数据" runs onClick.
        addOnFaceCallBack(this)
        mPhotoHelper = PhotoHelper()
        // When the extra is absent, Gson returns null and the views keep their layout contents.
        liveRoomInfoV3Bean = Gson().fromJson(
            intent.getStringExtra("LiveRoomInfoV3Bean"),
            LiveRoomInfoV3Bean::class.java
        )
        if (liveRoomInfoV3Bean != null) {
            // fallback covers a null URL, and error covers a failed load; both show the same
            // default image.
            Glide.with(this).load(liveRoomInfoV3Bean!!.liveImageUrl)
                .fallback(R.mipmap.icon_video_default_vertical)
                .error(R.mipmap.icon_video_default_vertical).into(
                    findViewById<RoundAngleImageView>(
                        R.id.img_live_cover
                    )
                )
            findViewById<TextView>(R.id.txt_live_name).text = liveRoomInfoV3Bean!!.liveRoomName
            findViewById<TextView>(R.id.txt_liveIntroduction).text =
                liveRoomInfoV3Bean!!.liveIntroduction
            findViewById<TextView>(R.id.txt_autoPhrase).text = liveRoomInfoV3Bean!!.autoPhrase
        }
    }

    override fun onClick() {
        val intent = Intent(this, HistoryLiveActivity::class.java)
        val gson = Gson()
        // Sends the bean as it stands now, including any edits made on this screen.
        intent.putExtra("LiveRoomInfoV3Bean", gson.toJson(liveRoomInfoV3Bean!!))
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e("$requestCode   $resultCode")
        // Turns the picked content URI into a file path by reading the MediaStore DATA column.
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) { //专辑选取图片
            if (data != null && null != data.data) {
                val selectedImage = data.data
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = selectedImage?.let {
                    contentResolver.query(
                        it,
                        filePathColumn, null, null, null
                    )
                }
                // A null or empty cursor, or a missing data column, ends the handling here.
                val picturePath = cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(filePathColumn[0])
                        if (columnIndex >= 0) it.getString(columnIndex) else null
                    } else {
                        null
                    }
                } ?: return

                Log.d("图片格式", "onActivityResult: $picturePath")
                if (TextUtils.isEmpty(picturePath)) {
                    return
                }
                // The suffix is the text after the last dot and must match exactly. "photo.JPG"
                // gives "JPG" and is accepted. "photo.Jpg" and "photo.webp" are rejected with a
                // tip. A path with no dot yields the whole path, which never matches.
                val suffixList = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                val suffix = picturePath.substring(picturePath.lastIndexOf(".") + 1)
                if (!suffixList.contains(suffix)) {
                    val tip = getString(R.string.intelliedu_str_photo_tips)
                    ToastHelper.toastMultiShortCenter(tip)
                } else {
                    val uri = Uri.fromFile(File(picturePath))
                    // The gallery and camera branches call the crop with identical arguments. The
                    // REQ_CROP branch below handles the cropped result.
                    mPhotoHelper!!.cropSelfActivity(this, uri, 2, 3, 200, 300, 2)
                }
            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) { //拍摄
            // RESULT_CANCELED means the camera was closed without a shot,
            // so tempuri holds no image to crop.
            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }
            try {
                // If tempuri is null, the !! throws inside the try; the exception is only printed
                // and no crop starts.
                val tmpuri = mPhotoHelper!!.tempuri!!
                mPhotoHelper!!.cropSelfActivity(this, tmpuri, 2, 3, 200, 300, 2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == PhotoHelper.REQ_CROP) { //裁剪返回，进行显示替换
            if (resultCode == Activity.RESULT_OK) {
                // A missing result URI ends the handling. Otherwise the URI is resolved to a file
                // path and passed to compressFile, which uploads it.
                val uri = data!!.data ?: return

                val cropImagePath =
                    FileUtilCorp.getRealFilePathFromUri(applicationContext, uri)
                compressFile(cropImagePath)
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val info = data!!.getStringExtra("info")
                // An empty result leaves both the bean and the shown text unchanged; the same rule
                // holds for codes 2 to 4.
                if (TextUtils.isEmpty(info)) {
                    return
                }
                liveRoomInfoV3Bean!!.liveRoomName = info
                findViewById<TextView>(R.id.txt_live_name).text = info
            }

        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                val info = data!!.getStringExtra("info")
                if (TextUtils.isEmpty(info)) {
                    return
                }
                liveRoomInfoV3Bean!!.autoPhrase = info
                findViewById<TextView>(R.id.txt_autoPhrase).text = info
            }

        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                val info = data!!.getStringExtra("info")
                if (TextUtils.isEmpty(info)) {
                    return
                }
                liveRoomInfoV3Bean!!.liveIntroduction = info
                findViewById<TextView>(R.id.txt_liveIntroduction).text = info
            }

        } else if (requestCode == 4) {
            // Code 4 comes back from AnchorV3Activity. Its "info" extra replaces the cover URL and
            // reloads the cover image.
            if (resultCode == Activity.RESULT_OK) {
                val info = data!!.getStringExtra("info")

                if (TextUtils.isEmpty(info)) {
                    return
                }
                liveRoomInfoV3Bean!!.liveImageUrl = info
                Glide.with(this)
                    .load(liveRoomInfoV3Bean!!.liveImageUrl)
                    .fallback(R.mipmap.icon_video_default_vertical)
                    .error(R.mipmap.icon_video_default_vertical)
                    .into(findViewById<RoundAngleImageView>(R.id.img_live_cover))
            }

        }
        // The early returns above leave the method before reaching this call.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the loading dialog and compresses the file. On success it hides the dialog and uploads
     * the result. The bean's cover URL changes only when the server answers with code 200.
     */
    private fun compressFile(filePath: String) {
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPNGPicFile(filePath, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                val imageBody =
                    RequestBody.create(MediaType.parse("file/octet-stream"), file)
                builder.addFormDataPart("file", file.name, imageBody)
                // This part, named "file", is what the request sends.
                val build = MultipartBody.Part.createFormData("file", file.name, imageBody)
                OkhttpFactory.create(
                    "env_prd",
                    IntelligenceEduApiV3::class.java
                ).mLuxgenApiServiceV2.editLiveCoverV3(
                    build
                ).subscribeOn(
                    Schedulers.newThread()
                )
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(object : Observer<ResponseBean<String>> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: ResponseBean<String>) {
                            if (t.code == 200) {
                                toast("封面修改成功")
                                // Shows the local compressed file at once and stores the server's
                                // returned URL in the bean. The later history and anchor screens
                                // receive that URL.
                                Glide.with(this@MyLiveRoomActivity)
                                    .load(file.absoluteFile)
                                    .fallback(R.mipmap.icon_video_default_vertical)
                                    .error(R.mipmap.icon_video_default_vertical)
                                    .into(findViewById<RoundAngleImageView>(R.id.img_live_cover))
                                liveRoomInfoV3Bean!!.liveImageUrl = t.data
                            } else {
                                // On a non-200 code the bean keeps its previous cover URL, though
                                // no error detail is shown.
                                toast("封面修改失败")
                            }
                        }

                        override fun onError(e: Throwable) {
                            toast("封面修改失败")
                        }

                        override fun onComplete() {

                        }

                    })
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The toast is posted with runOnUiThread so it shows on the UI thread whichever
                // thread delivers this callback.
                runOnUiThread {
                    e!!.message?.let { ToastHelper.toastMultiShortCenter(it) }
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 200 is the one checkLocalAddress uses. This branch calls initLocation without
        // inspecting grantResults.
        if (requestCode == 200) {
            initLocation()
        }
    }

    private fun initLocation() {
        // With no fix, latitude and Longitude keep their previous values: "0" at first, or the
        // last fix.
        val bestLoction: Location? = LocationUtils.getInstance(this).showLocation()
        if (bestLoction != null) {
            latitude = bestLoction.getLatitude().toString()
            Longitude = bestLoction.getLongitude().toString()
            val adds: String =
                "纬度：" + bestLoction.getLatitude()
                    .toString() + "经度：" + bestLoction.getLongitude()
            LogUtils.e("FLY.LocationUtils  $adds")
        }
        val intent = Intent(this, AnchorV3Activity::class.java)
        val gson = Gson()
        intent.putExtra("LiveRoomInfoV3Bean", gson.toJson(liveRoomInfoV3Bean!!))
        // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9", the reverse
        // of the order in the log line above.
        intent.putExtra("address", "$Longitude,$latitude")
        // Request code 4 lets the anchor screen return a new cover URL, which onActivityResult
        // applies.
        startActivityForResult(intent, 4)
    }
}
