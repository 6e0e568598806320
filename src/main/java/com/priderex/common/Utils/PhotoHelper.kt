/*
 * Shows a bottom sheet that lets the user pick an image from the gallery or take one with the
 * camera, then starts the matching activity for a result and offers crop steps through the system
 * crop action or ClipImageActivity. Results come back to the calling Activity's onActivityResult
 * under the request codes in the companion object, so every method that starts an activity needs a
 * Context that really is an Activity. takePhoto and crop store the file and URI they write to in
 * instance fields, so the same PhotoHelper instance must be kept until the result arrives and read
 * there.
 */
package com.priderex.common.Utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.priderex.common.MyApplication
import com.priderex.common.R
import com.priderex.common.baseview.activity.ClipImageActivity
import com.priderex.common.baseview.activity.TakePhotoActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class PhotoHelper {
    /*相片存储地址*/
    var temppath: String? = null
    /**
     * tempFile, temppath and tempuri are overwritten on each takePhoto call, so they describe only
     * the latest capture; a second launch before the first result replaces them.
     */
    var tempFile: File? = null
    /**
     * Passed to the camera as EXTRA_OUTPUT; on API 24 and up it is a content URI from FileProvider
     * rather than a file URI, so use temppath or tempFile to reach the file on disk.
     */
    var tempuri: Uri? = null
    /**
     * Set only by crop, to the URI of the file the system crop action writes; read it after a
     * REQ_CROP result.
     */
    var tempuriForCorp: Uri? = null

    /**
     * Names have one-second resolution, in the form IMG_yyyyMMdd_HHmmss.jpeg with IMG quoted as a
     * literal, so two captures in the same second get the same name and the later one overwrites
     * the earlier file.
     */
    private fun getPhotoFileName(): String? {
        val date = Date(System.currentTimeMillis())
        val dateFormat = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
        return dateFormat.format(date) + ".jpeg"
    }

    /**
     * Same pattern as getPhotoFileName with a crop suffix, giving IMG_yyyyMMdd_HHmmsscrop.jpeg, so
     * a crop made in the same second as its photo still gets a separate file.
     */
    private fun getPhotoCropFileName(): String? {
        val date = Date(System.currentTimeMillis())
        val dateFormat = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
        return dateFormat.format(date) + "crop.jpeg"
    }

    /**
     * Builds the chooser as an AlertDialog around layout_choosephoto; each option starts its
     * activity first and then dismisses, while Cancel only dismisses. The window is stretched to
     * full screen width with wrapped height and padded so the sheet sits 8dp from the sides and
     * 19dp above the bottom.
     */
    fun showPan(mContext: Context) {
        val builder = android.app.AlertDialog.Builder(mContext)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_choosephoto, null)
        val mTvTakeFromCamera = contentView.findViewById<TextView>(R.id.tv_takefromcamera)
        val mTvTakeAlbum = contentView.findViewById<TextView>(R.id.tv_takealbum)
        val mTvCancle = contentView.findViewById<TextView>(R.id.tv_cancle)
        builder.setView(contentView)
        val titleDialog = builder.create()
        mTvCancle.setOnClickListener {
            if (titleDialog != null && titleDialog.isShowing) {
                titleDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mTvTakeAlbum.setOnClickListener {
            pickPhoto(mContext)
            if (titleDialog != null && titleDialog.isShowing) {
                titleDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mTvTakeFromCamera.setOnClickListener {
            takePhoto(mContext)
            if (titleDialog != null && titleDialog.isShowing) {
                titleDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // If the created dialog has no window, this throws before anything is shown.
        val window = titleDialog.window ?: throw NullPointerException()
        // 透明背景
        window.decorView.setBackgroundColor(0x00FFFFFF)
        window.decorView.setPadding(
            UIUtils.dip2px(mContext, 8.0), 0,
            UIUtils.dip2px(mContext, 8.0), UIUtils.dip2px(mContext, 19.0)
        )
        window.setWindowAnimations(R.style.dialog_anim)

        window.setLayout(
            window.context.resources.displayMetrics.widthPixels,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // Gravity.BOTTOM is applied after show here, while showPanDialog applies
        // it before.
        titleDialog.show()
        window.setGravity(Gravity.BOTTOM)
    }
    /**
     * Same sheet as showPan, but on a plain Dialog with the dialogDim style, gravity set before
     * show, and an optional listener told of every dismissal, whether from Cancel, an option or a
     * touch outside.
     */
    fun showPanDialog(mContext:Context, dissMissDialogListener: DialogInterface.OnDismissListener?=null){
        val dialog = Dialog(mContext, R.style.dialogDim)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_choosephoto, null)
        val mTvTakeFromCamera = contentView.findViewById<TextView>(R.id.tv_takefromcamera)
        val mTvTakeAlbum = contentView.findViewById<TextView>(R.id.tv_takealbum)
        val mTvCancle = contentView.findViewById<TextView>(R.id.tv_cancle)
        dialog.setContentView(contentView)
        mTvCancle.setOnClickListener {
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mTvTakeAlbum.setOnClickListener {
            pickPhoto(mContext)
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mTvTakeFromCamera.setOnClickListener {
            takePhoto(mContext)
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val window = dialog.window ?: throw NullPointerException()
        // 透明背景
        window.decorView.setBackgroundColor(0x00FFFFFF)
        window.decorView.setPadding(
            UIUtils.dip2px(mContext, 8.0), 0,
            UIUtils.dip2px(mContext, 8.0), UIUtils.dip2px(mContext, 19.0)
        )
        window.setWindowAnimations(R.style.dialog_anim)

        window.setLayout(
            window.context.resources.displayMetrics.widthPixels,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
        dialog.show()
        dialog.setOnDismissListener {
            dissMissDialogListener?.onDismiss(it)
        }
    }

    /**
     * Same as the two-argument form with no dismiss listener.
     */
    fun showPanDialog(mContext: Context) {
        showPanDialog(mContext, null)
    }

    /**
     * Opens the image picker over MediaStore external images; the chosen image's URI arrives as
     * the result intent's data under PHOTO_PICKED_WITH_DATA. PHOTO_DIR is created here even though
     * picking writes nothing to it.
     */
    fun pickPhoto(mContext: Context) {
        val photoDir = PHOTO_DIR
        if (!photoDir.exists()) {
            photoDir.mkdirs()
        }
        val intent = Intent(
            Intent.ACTION_PICK,
            null
        )

        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        (mContext as Activity).startActivityForResult(intent, PHOTO_PICKED_WITH_DATA)
    }

    /**
     * Without CAMERA permission it only requests it with request code 1 and returns, launching
     * nothing, so the caller must call takePhoto again after onRequestPermissionsResult reports a
     * grant. With permission it makes a new file in PHOTO_DIR, records it in the temp fields and
     * asks the camera to write the full image to its URI.
     */
    fun takePhoto(mContext: Context) {
        if (ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                (mContext as Activity),
                arrayOf(Manifest.permission.CAMERA),
                1
            )
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val photoDir = PHOTO_DIR
            // 目录不存在创建目录
            if (!photoDir.exists()) {
                photoDir.mkdirs()// 创建照片的存储目录
                LogUtils.e("创建拍照的文件夹目录")
            }
            tempFile = File(photoDir, getPhotoFileName())
            temppath = tempFile!!.absolutePath
            //从文件中创建uri
            tempuri = getUriForFile(MyApplication.getGlApplication(), tempFile!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempuri)
            (mContext as Activity).startActivityForResult(intent, CAMERA_WITH_DATA)
        }

    }

    /**
     * A null context or file throws at once. On API 24 and up the platform rejects file URIs
     * handed to other apps, so those versions get a content URI from FileProvider under
     * packageName plus .fileprovider; that provider must be declared with paths covering the file,
     * or FileProvider throws. Older versions get a plain file URI.
     */
    fun getUriForFile(context: Context?, file: File?): Uri {
        if (context == null || file == null) {
            throw NullPointerException()
        }
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                context,
                (MyApplication.getGlApplication()).packageName + ".fileprovider",
                file
            )
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    /**
     * Starts TakePhotoActivity instead of the system camera, with a file URI on every API level
     * and no permission check, recording the target in the same temp fields as takePhoto.
     */
    private fun adapterXiaoMi(mContext: Context?) {

        val intent = Intent(mContext, TakePhotoActivity::class.java)
        tempFile = File(PHOTO_DIR, getPhotoFileName())

        temppath = tempFile!!.absolutePath
        tempuri = Uri.fromFile(tempFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempuri)

        (mContext as Activity).startActivityForResult(intent, CAMERA_WITH_DATA)
    }

    /**
     * * 裁剪图片方法实现
     *
     */
    fun cropPicture(
        mContext: Activity, pictureUri: Uri,
        outFile: File, requestCode: Int
    ) {
        // Asks the system crop action for a square 300 by 300 crop of pictureUri, written to
        // outFile.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(pictureUri, "image/*")
        intent.putExtra("crop", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 300)
        intent.putExtra("outputY", 300)
        intent.putExtra("scale", true)
        val outUri = getUriForFile(mContext, outFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        // The output URI also goes into clipData because the grant flags cover URIs in the data
        // and clipData, not in extras; without it the crop app could not write to a content URI.
        intent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("return-data", false)
        // Unlike crop there is no resolveActivity check, so with no handler for the action this
        // call throws ActivityNotFoundException.
        mContext.startActivityForResult(intent, requestCode)
    }

    /**
     * Returns false when no activity handles the crop action, so the caller can fall back, for
     * example to cropSelfActivity. The output goes to a new crop-named file in PHOTO_DIR whose URI
     * is kept in tempuriForCorp.
     */
    fun crop(context: Activity, uri: Uri): Boolean {
        Log.i("crop", "crop: " + uri.getPath().toString())
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs()
        }
        tempuriForCorp =
            getUriForFile(context, File(PHOTO_DIR, getPhotoCropFileName()))
        val cropIntent = Intent("com.android.camera.action.CROP")
        cropIntent.setDataAndType(uri, "image/*")
        // 768 to 768 is a 1:1 ratio, the same square shape cropPicture requests with 1 and 1.
        cropIntent.putExtra("aspectX", 768) // 图片截切比例
        cropIntent.putExtra("aspectY", 768)
        cropIntent.putExtra("outputX", 768) //输出图片大小
        cropIntent.putExtra("outputY", 768)
        cropIntent.putExtra("scale", true)
        cropIntent.putExtra("return-data", false) //false：返回uri，不直接返回截切后的图片bitmap
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempuriForCorp)
        cropIntent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, tempuriForCorp!!)
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cropIntent.putExtra(
            "outputFormat",
            Bitmap.CompressFormat.JPEG.toString()
        )
        cropIntent.putExtra("noFaceDetection", false)
        if (cropIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivityForResult(cropIntent, REQ_CROP)
            return true
        }
        return false
    }

    /**
     * 探测图片是否需要截取功能
     */
    fun cropSelfActivity(context: Activity, uri: Uri) {
        // Crops in ClipImageActivity with type 2 and no size extras; all three overloads use
        // REQ_CROP, so the result handler cannot tell them apart by request code.
        val intent = Intent()
        intent.setClass(context, ClipImageActivity::class.java)
        intent.putExtra("type", 2)
        intent.data = uri
        context.startActivityForResult(intent, REQ_CROP)
    }

    /**
     * 探测图片是否需要截取功能
     * 这里我给出自己所需要 宽 高 以及压缩比例
     * picType 头像不同尺寸 类型 有很多
     */
    fun cropSelfActivity(
        context: Activity,
        uri: Uri,
        width: Int,
        height: Int,
        widthPX: Int,
        heightPX: Int,
        picType: Int
    ) {
        // Same as the two-argument form, plus the sizes and picType as extras for
        // ClipImageActivity to read.
        val intent = Intent()
        intent.setClass(context, ClipImageActivity::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        intent.putExtra("widthPX", widthPX)
        intent.putExtra("heightPX", heightPX)
        intent.putExtra("picType", picType)
        intent.data = uri
        context.startActivityForResult(intent, REQ_CROP)
    }

    /**
     * 裁剪头像，结果保存到 filePath
     */
    fun cropSelfActivity(context: Activity, uri: Uri, filePath: String) {
        val intent = Intent()
        intent.setClass(context, ClipImageActivity::class.java)
        // Type 3 with filePath, unlike the type 2 forms.
        intent.putExtra("type", 3)
        intent.putExtra("filePath", filePath)
        intent.data = uri
        context.startActivityForResult(intent, REQ_CROP)
    }

    companion object {
        /**
         * Request codes are distinct so onActivityResult can tell the results apart.
         */
        val CAMERA_WITH_DATA = 10010
        val PHOTO_PICKED_WITH_DATA = 10086
        val REQ_CROP = 10087
        val VIDEO_PICKED_WITH_DATA = 10090
        val VIDEO_DELETE_WITH_DATA = 10091
        val VIDEO_TRANSCRIBE_WITH_DATA = 10092

        /**
         * Resolved once, on first use of the companion object, so MyApplication must be
         * initialized by then. The slashes in /photo/ are normalized away, giving the app's
         * external Documents directory plus photo; if getExternalFilesDir returns null, File uses
         * the child alone, giving /photo at the root.
         */
        val PHOTO_DIR = File(
            MyApplication.getGlApplication().getExternalFilesDir(
                Environment.DIRECTORY_DOCUMENTS
            ), "/photo/"
        )
    }
}
