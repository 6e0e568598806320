/*
 * Drives android.hardware.Camera through the activity and surface lifecycles. onResume opens the
 * camera and onPause releases it, while the surface callbacks start or stop the preview as the
 * SurfaceView appears and goes. The state is the camera field and pictureData: a non-null
 * pictureData means a shot is waiting for confirm or cancel, which also decides what the cancel
 * button does. The picture is only ever written to the path of the EXTRA_OUTPUT Uri.
 */
package com.priderex.common.baseview.activity

import android.app.Activity
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.priderex.common.databinding.ActivityTakephotoBinding
import java.io.File
import java.io.FileOutputStream

/**
 * The app's own camera screen (PhotoHelper.adapterXiaoMi): a preview, a capture button, then confirm (the
 * picture is written to the file of MediaStore.EXTRA_OUTPUT and RESULT_OK returned) or cancel (back to the
 * preview); the switch button changes between the back and front cameras.
 */
class TakePhotoActivity : AppCompatActivity(), SurfaceHolder.Callback {
    private lateinit var binding: ActivityTakephotoBinding
    private var camera: Camera? = null
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
    private var outputUri: Uri? = null
    private var pictureData: ByteArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTakephotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
        binding.sfvMain.holder.addCallback(this)
        binding.imgCapture.setOnClickListener { capture() }
        binding.imgConfirm.setOnClickListener { confirm() }
        binding.imgCancle.setOnClickListener { cancel() }
        binding.imgSwitchcam.setOnClickListener { switchCamera() }
        showCaptureControls(true)
    }

    override fun onResume() {
        super.onResume()
        openCamera()
    }

    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    private fun openCamera() {
        // A camera that is already held is kept, so repeated calls do nothing.
        if (camera != null) return
        // If the camera cannot be opened, camera stays null, and startPreview, capture and
        // surfaceChanged then return without acting.
        camera = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            null
        }
        startPreview()
    }

    /**
     * Called from openCamera, surfaceCreated and cancel, whichever comes first. Errors from the
     * camera are only printed.
     */
    private fun startPreview() {
        val cam = camera ?: return
        try {
            cam.setPreviewDisplay(binding.sfvMain.holder)
            cam.startPreview()
            cam.setDisplayOrientation(displayOrientation())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works out how far to turn the preview so it looks upright, from the sensor's mounting angle
     * and the screen rotation; the front camera's result is mirrored. Front example: orientation
     * 270 with the screen at 90 gives (360 - (270 + 90) % 360) % 360 = 0. Back example:
     * orientation 90 with the screen at 0 gives (90 - 0 + 360) % 360 = 90.
     */
    private fun displayOrientation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    /**
     * Clearing the field after release lets openCamera open a camera again later.
     */
    private fun releaseCamera() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    private fun capture() {
        val cam = camera ?: return
        // The third callback receives the JPEG bytes. The preview stays stopped so the taken frame
        // remains while confirm or cancel is chosen, and the controls switch to confirm.
        cam.takePicture(null, null) { data, c ->
            pictureData = data
            c?.stopPreview()
            showCaptureControls(false)
        }
    }

    private fun confirm() {
        // Confirm does nothing until a picture has been taken.
        val data = pictureData ?: return
        val path = outputUri?.path
        if (path != null) {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { it.write(data) }
        }
        // Answers with the intent that started this screen, so the caller gets its own
        // EXTRA_OUTPUT back.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun cancel() {
        // With no shot waiting, cancel leaves the screen; with one waiting, it drops the shot and
        // returns to the live preview.
        if (pictureData == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        pictureData = null
        showCaptureControls(true)
        startPreview()
    }

    private fun switchCamera() {
        // On a device with fewer than two cameras, the switch does nothing. Otherwise the held
        // camera is released before the other facing is opened.
        if (Camera.getNumberOfCameras() < 2) return
        releaseCamera()
        cameraId = if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        openCamera()
    }

    /**
     * imgCancle is never hidden here, so the same button leaves the screen before a shot and
     * discards the shot after one.
     */
    private fun showCaptureControls(capturing: Boolean) {
        binding.imgCapture.visibility = if (capturing) View.VISIBLE else View.GONE
        binding.imgSwitchcam.visibility = if (capturing) View.VISIBLE else View.GONE
        binding.imgConfirm.visibility = if (capturing) View.GONE else View.VISIBLE
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val size = camera?.parameters?.previewSize ?: return
        // the preview is shown upright, so its long side runs down the screen
        binding.sfvMain.resize(width, width * size.width / size.height)
    }

    /**
     * Only the preview is stopped here; the camera itself is released in onPause.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
    }
}
