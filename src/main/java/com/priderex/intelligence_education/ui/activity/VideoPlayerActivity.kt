/*
 * Plays a video full screen from the path passed in the "videolink" intent extra, with a
 * MediaController attached and the screen kept on; initView reads videolink, so initData must have
 * stored it first.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.WindowManager
import android.widget.MediaController
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.R
import kotlinx.android.synthetic.main.activity_videoplayer.*

class VideoPlayerActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_videoplayer
    }

    var videolink: String? = null

    override fun initView() {
        //隐藏状态栏，实现全屏
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //保持屏幕常亮
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val localMediaController = MediaController(this)

        vv_video.setMediaController(localMediaController)
        vv_video.setVideoPath(videolink)
        vv_video.start()
    }

    override fun initData() {
        //外部的Activity带过来的视频地址
        videolink = intent.getStringExtra("videolink")
    }

    // Playback is resumed and restarted whenever the activity comes back to the foreground.
    override fun onResume() {
        super.onResume()
        vv_video.resume()
        vv_video.start()
    }
}
