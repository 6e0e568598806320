/*
 * Shows a bottom-anchored chooser, then launches the gallery picker or the camera through
 * startActivityForResult, and can launch a square crop. Results reach the calling Activity's
 * onActivityResult, told apart by the companion's request codes. For a camera shot, tempFile,
 * temppath and tempuri record where the image was written, so the same instance must launch the
 * capture and handle its result. Every launch casts the given Context to Activity.
 */
package com.priderex.intelligence_education.ui.uihelper

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.R
import com.priderex.common.baseview.activity.TakePhotoActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class PhotoHelper {

    /**
     * Set by takePhoto and adapterXiaoMi each time a capture starts; stays null until then and is
     * replaced by the next capture.
     */
    var tempFile: File ?=null
    var temppath: String?=null

    var tempuri: Uri ?=null

    /**
     * Stamped to the second: a shot at 09:05:03 gets a name ending _090503.jpg, so two shots in
     * the same second share a name and the second file replaces the first.
     */
    private fun getPhotoFileName(): String {
        val date = Date(System.currentTimeMillis())
        val dateFormat = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
        return dateFormat.format(date) + ".jpg"
    }

    /**
     * Each option runs its action and then dismisses; the window gets a transparent decor, 8dp
     * side and 19dp bottom padding, full screen width and bottom gravity.
     */
    fun showPan(mContext: Context) {
        val builder = AlertDialog.Builder(mContext)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_choosephoto, null)
        val mTvTakeFromCamera = contentView.findViewById<TextView>(R.id.tv_takefromcamera)
        val mTvTakeAlbum = contentView.findViewById<TextView>(R.id.tv_takealbum)
        val mTvCancle = contentView.findViewById<TextView>(R.id.tv_cancle)

        builder.setView(contentView)
        val titleDialog = builder.create()
        mTvCancle.setOnClickListener {
            if (titleDialog != null && titleDialog!!.isShowing) {
                titleDialog!!.dismiss()
            }
        }

        mTvTakeAlbum.setOnClickListener {
            //从相册选择
            pickPhoto(mContext)
            if (titleDialog != null && titleDialog!!.isShowing) {
                titleDialog!!.dismiss()
            }
        }

        mTvTakeFromCamera.setOnClickListener {
            takePhoto(mContext)
            if (titleDialog != null && titleDialog!!.isShowing) {
                titleDialog!!.dismiss()
            }
        }

        val window = titleDialog.window
        window!!.decorView.setBackgroundColor(0x00ffffff)
        window.decorView.setPadding(
            UIUtils.dip2px(mContext, 8.0.toDouble()),
            0,
            UIUtils.dip2px(mContext, 8.0.toDouble()),
            UIUtils.dip2px(mContext, 19.0.toDouble())
        )
        window.setWindowAnimations(R.style.dialog_anim)
        val lp = window.context.resources.displayMetrics
        window.setLayout(lp.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleDialog.show()
        window.setGravity(Gravity.BOTTOM)
    }



    /**
     * Same chooser as showPan, but on a plain Dialog with the dialogDim style, with gravity set
     * before show.
     */
    fun showPanDialog(mContext: Context) {
        val dialog = Dialog(mContext, R.style.dialogDim)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_choosephoto, null)
        val mTvTakeFromCamera = contentView.findViewById<TextView>(R.id.tv_takefromcamera)
        val mTvTakeAlbum = contentView.findViewById<TextView>(R.id.tv_takealbum)
        val mTvCancle = contentView.findViewById<TextView>(R.id.tv_cancle)
        dialog.setContentView(contentView)

        mTvCancle.setOnClickListener{
            if (dialog != null && dialog.isShowing){
                dialog.dismiss()
            }
        }
        mTvTakeAlbum.setOnClickListener{
            //从相册选择
            pickPhoto(mContext)
            if (dialog != null && dialog.isShowing){
                dialog.dismiss()
            }

        }
        mTvTakeFromCamera.setOnClickListener{
            takePhoto(mContext)
            if (dialog != null && dialog.isShowing){
                dialog.dismiss()
            }

        }
        val window = dialog.window
        window!!.decorView.setBackgroundColor(0x00ffffff)
        window.decorView.setPadding(UIUtils.dip2px(mContext,8.0),0,UIUtils.dip2px(mContext,8.0),UIUtils.dip2px(mContext,19.0))
        window.setWindowAnimations(R.style.dialog_anim)
        val lp = window.context.resources.displayMetrics
        window.setLayout(lp.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    /**
     * The chosen image comes back in the result intent's data under PHOTO_PICKED_WITH_DATA.
     */
    fun pickPhoto(mContext: Context) {

        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs()
        }

        val intent: Intent? = Intent(Intent.ACTION_PICK, null)
        intent!!.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        (mContext as Activity).startActivityForResult(intent, PHOTO_PICKED_WITH_DATA)
    }


    fun takePhoto(mContext: Context) {
        // Without CAMERA permission this only requests it, with request code 1, and opens no
        // camera, so takePhoto must be called again after the grant.
        if (ContextCompat.checkSelfPermission(mContext,android.Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(mContext as Activity,arrayOf(android.Manifest.permission.CAMERA),1)
        }else{
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs()
            }
            tempFile = File(PHOTO_DIR, getPhotoFileName())
            temppath = tempFile!!.absolutePath
            tempuri = Uri.fromFile(tempFile)

            // With EXTRA_OUTPUT the camera writes the full image to tempuri's file, handed to it as
            // a FileProvider content uri, and the result intent may carry no data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.packageName + ".fileprovider", tempFile!!))
            (mContext as Activity).startActivityForResult(intent, CAMERA_WITH_DATA)
        }

    }

    /**
     * Sends the capture to TakePhotoActivity with the file uri as EXTRA_OUTPUT, reusing
     * CAMERA_WITH_DATA so its result is handled like a camera shot.
     */
    private fun adapterXiaoMi(mContext: Context) {
        val intent: Intent? = Intent(mContext, TakePhotoActivity::class.java)
        tempFile = File(PHOTO_DIR, getPhotoFileName())
        temppath = tempFile!!.absolutePath
        tempuri = Uri.fromFile(tempFile)
        intent!!.putExtra(MediaStore.EXTRA_OUTPUT, tempuri)
        (mContext as Activity).startActivityForResult(intent, CAMERA_WITH_DATA)
    }

    /**
     * Asks for a square selection scaled to 300x300 pixels and written to outFile instead of
     * returned in the intent; the result arrives under the caller's requestCode.
     */
    fun cropPicture(mContext: Activity, pictureUri: Uri, outFile: File, requestCode: Int) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(pictureUri, "image/*")
        intent.putExtra("crop", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 300)
        intent.putExtra("outputY", 300)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)
        intent.putExtra("output", Uri.fromFile(outFile))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        mContext.startActivityForResult(intent, requestCode)
    }

    companion object {

        /**
         * Folder named photo at the external storage root, shared by all instances and created on
         * demand by pickPhoto and takePhoto.
         */
        val PHOTO_DIR = File(Environment.getExternalStorageDirectory().toString() + "/photo/")
        /**
         * Distinct values let onActivityResult tell a camera shot from a gallery pick; only this
         * class can reassign them.
         */
        var CAMERA_WITH_DATA = 10010
            private set
        var PHOTO_PICKED_WITH_DATA = 10086
            private set
    }

}
