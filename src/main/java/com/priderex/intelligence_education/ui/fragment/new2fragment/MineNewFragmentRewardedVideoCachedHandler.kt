/*
 * Runs on the looper it is given. Every message, whatever its content, ends the fragment's loading
 * state and then shows the video ad.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class MineNewFragmentRewardedVideoCachedHandler(
    private val listener: MineNewFragmentRewardedVideoAdListener,
    looper: Looper
) : Handler(looper) {



    override fun handleMessage(msg: Message) {
        listener.fragment.finishLoading()
        listener.fragment.showVideoAd()
    }

}
