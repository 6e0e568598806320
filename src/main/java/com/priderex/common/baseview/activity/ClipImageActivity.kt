/*
 * Reads the crop settings from the intent extras in onCreate, picks one of two ClipViewLayouts by
 * type and loads the intent's picture into it. Every later step goes through clipView(), which
 * picks the layout from the same type, so the layout that is shown is always the one that is
 * cropped. Back and cancel both answer RESULT_CANCELED. OK crops the picture, rescales it if sizes
 * were given, writes a JPEG and answers with its file Uri.
 */
package com.priderex.common.baseview.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.baseview.views.ClipViewLayout
import com.priderex.common.databinding.ActivityClipImageBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Crops the picture of the intent's data (PhotoHelper.cropSelfActivity). Type 2: a rectangle of
 * width:height, scaled to widthPX x heightPX when given, saved in PhotoHelper.PHOTO_DIR; type 3: a circle
 * frame (a head picture), saved to filePath. OK answers RESULT_OK with the saved file's Uri as data.
 */
class ClipImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityClipImageBinding
    private var type = 2
    private var widthPX = 0
    private var heightPX = 0
    private var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClipImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any type other than 3 gets the rectangle crop, and 2 is the default when the extra is
        // missing.
        type = intent.getIntExtra("type", 2)
        widthPX = intent.getIntExtra("widthPX", 0)
        heightPX = intent.getIntExtra("heightPX", 0)
        filePath = intent.getStringExtra("filePath")
        if (type == 3) {
            binding.clipViewLayout1.visibility = View.VISIBLE
            binding.clipViewLayout2.visibility = View.GONE
            binding.clipViewLayout1.setClipType(ClipViewLayout.CLIP_CIRCLE)
        } else {
            binding.clipViewLayout1.visibility = View.GONE
            binding.clipViewLayout2.visibility = View.VISIBLE
            binding.clipViewLayout2.setClipType(ClipViewLayout.CLIP_RECTANGLE)
            // Missing width or height extras default to 1:1, and setClipRatio ignores a zero or
            // negative side.
            binding.clipViewLayout2.setClipRatio(intent.getIntExtra("width", 1), intent.getIntExtra("height", 1))
        }
        // Without data no picture is loaded, so OK later gets a null bitmap and answers canceled.
        intent.data?.let { clipView().setImageSrc(it) }
        binding.ivBack.setOnClickListener { cancel() }
        binding.btnCancel.setOnClickListener { cancel() }
        binding.btOk.setOnClickListener { generateUriAndReturn() }
    }

    private fun clipView(): ClipViewLayout = if (type == 3) binding.clipViewLayout1 else binding.clipViewLayout2

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** Saves the cropped picture and answers with its Uri; without a picture it answers canceled. */
    private fun generateUriAndReturn() {
        var bitmap = clipView().clip()
        if (bitmap == null) {
            cancel()
            return
        }
        // Scaling happens only when both sizes are positive. For example, widthPX 750 with
        // heightPX 0 keeps the cropped size.
        if (widthPX > 0 && heightPX > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, widthPX, heightPX, true)
        }
        // Only type 3 with a non-empty filePath writes to that path. Every other case makes a new
        // timestamped file, such as IMG_<millis>_clip.jpeg, in PHOTO_DIR.
        val file = if (type == 3 && !filePath.isNullOrEmpty()) {
            File(filePath!!)
        } else {
            File(PhotoHelper.PHOTO_DIR, "IMG_" + System.currentTimeMillis() + "_clip.jpeg")
        }
        // Missing parent folders are created so the stream can open the file.
        file.parentFile?.mkdirs()
        // use closes the stream after compressing at quality 90, even if compressing throws.
        FileOutputStream(file).use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        finish()
    }
}
