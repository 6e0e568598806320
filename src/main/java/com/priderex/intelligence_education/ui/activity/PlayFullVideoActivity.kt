/*
 * Plays one video full-screen from the "videoPath" extra and offers back and delete actions.
 * Nothing is removed here: a delete request only sets RESULT_OK with an empty intent and finishes,
 * leaving the caller to act on that result. Plain back finishes without setting a result. Delete
 * can come from the img_delete view or from the base class's right-button callback, which initData
 * registers. The video view receives the activity's onResume and onDestroy calls.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.widget.ImageView
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.views.FullScreenVideoView
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.UtilContract
import com.priderex.intelligence_education.present.UtilPresent
import com.priderex.common.Utils.LogUtils

class PlayFullVideoActivity : Base2BasePresentActivity<UtilContract.IUtilPresent>(), BaseActivity.RightOnClickCallBack{
    companion object {
        private const val TAG = "SettingActivity"
    }
    var mHandler: Handler? = null

    private lateinit var mCommonTips: CommonTipsDialog //提示框工具
    internal lateinit var mAvvvMain: FullScreenVideoView
    private var videoPath: String = ""
    private lateinit var img_back: ImageView
    private lateinit var img_delete: ImageView
    override fun initView() {
        mCommonTips = CommonTipsDialog(this)
        setStatusBarFullTransparent()
        setFitSystemWindow(true)
        mAvvvMain = findViewById(R.id.avvv_main)
        // This back button id comes from the com.solvoto.book R class, not this module's R, so the
        // layout must contain a view with that id.
        img_back = findViewById(com.solvoto.book.R.id.img_back)
        img_delete = findViewById(R.id.img_delete)
        // If the extra is absent, getStringExtra returns null and that null is passed to
        // setVideoPath.
        mAvvvMain.setVideoPath(intent.getStringExtra("videoPath"))
        img_back.setOnClickListener {
            // No setResult here, so the caller receives the default cancelled result and can tell
            // back apart from delete.
            finish()
        }
        img_delete.setOnClickListener {
            val intent = Intent()
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    override fun initData() {
        basePresent = UtilPresent(this)
        mHandler = Handler()
        setDeleteImg(true, R.mipmap.delete_video)
        // Registers this activity as the RightOnClickCallBack, so the base class can call onClick
        // below, which gives the same result as img_delete.
        addOnSaveCallBack(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_video_layout
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "作品"
    }

    override fun onClick() {
        LogUtils.e("用户点击了删除")
        val intent = Intent()
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The video view gets the lifecycle calls after the activity's own, so it can resume and
        // release itself with the screen.
        mAvvvMain.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAvvvMain.onDestroy()
    }

}
