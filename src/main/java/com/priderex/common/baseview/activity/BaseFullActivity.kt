/*
 * Sets up activities in a fixed order: first the window flags, then setContentView with
 * getLayoutId, then initView. Because initView runs last, subclasses can look up their views
 * there. A subclass opts into drawing under the status bar by overriding isUseFullScreenMode.
 */
package com.priderex.common.baseview.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.priderex.common.baseview.present.BasePresent

/**
 * A screen that may draw under the status bar (isUseFullScreenMode: the bar is transparent and the layout
 * starts at the top of the screen); it shows getLayoutId and then runs initView.
 */
abstract class BaseFullActivity : AppCompatActivity() {
    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()

    open fun isUseFullScreenMode(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isUseFullScreenMode()) {
            // Translucent status is cleared and bar backgrounds are enabled so the status bar
            // colour can be set to transparent. The layout flags let the content start at the top
            // edge while keeping stable insets.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(getLayoutId())
        initView()
    }

    // The screen's presenter, tied to this activity's lifecycle once set.
    protected var basePresent: BasePresent? = null
        set(value) {
            field = value
            value?.setLifeCycleOwner(this)
        }
}
