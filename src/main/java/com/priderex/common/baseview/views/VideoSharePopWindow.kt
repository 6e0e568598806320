/*
 * Builds a focusable popup whose content is inflated from pop_video_share and which uses the
 * video_pop_anim animation style. All setup runs once in the init block, so the content view is
 * already set when initData and then initView are called.
 */
package com.priderex.common.baseview.views

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.priderex.common.R

class VideoSharePopWindow(private val mContext: Context, width:Int, height:Int):
        PopupWindow(width,height){
    private val mMainView: View
    companion object{
        private const val TAG = "VideoSharePopWindow"
    }
    init { // 初始化主视图
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.pop_video_share, null)
        setContentView(mMainView)
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        initData()
        initView()
    }

    private fun initData(){}

    private fun initView(){
        animationStyle = R.style.video_pop_anim

    }
}
