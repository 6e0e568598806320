/*
 * Fills the live-over screen from a SetHeadImgAction on the UI thread. It loads the avatar with a
 * circle crop, sets the name text, and loads the live image twice with blur. The first copy goes
 * into the background image view. The second copy is blurred more heavily, sized to the real
 * screen and set as the layout's background bitmap. Each image falls back to a default drawable
 * when its source is null or fails to load.
 */
package cn.dalrizo.live.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import cn.dalrizo.live.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.priderex.common.Utils.ScreenHelper
import jp.wasabeef.glide.transformations.BlurTransformation

internal class SetHeadImgTask(val action:SetHeadImgAction):Runnable  {
    override fun run() {
        Glide.with(action.activity).load(action.string).apply(
            RequestOptions.bitmapTransform(CircleCrop())).fallback(R.mipmap.icon_default_headicon).error(R.mipmap.icon_default_headicon).into(action.activity.mLiveOverAnchorAvatar!!)
        action.activity.mLiveOverAnchorName!!.text =action.name
        // BlurTransformation takes the radius and then the sampling; a sampling of 1 keeps full
        // resolution before blurring.
        Glide.with(action.activity).load(action.liveImageUrl).dontAnimate().apply(
            RequestOptions.bitmapTransform(
                BlurTransformation(100, 1))).fallback(R.mipmap.live_over_default_bg).error(R.mipmap.live_over_default_bg).into(action.activity.mLiveOverBg!!)
        Glide.with(action.activity).asBitmap().load(action.liveImageUrl).dontAnimate().apply(
            RequestOptions.bitmapTransform(
                BlurTransformation(150, 1))).fallback(R.mipmap.live_over_default_bg).error(R.mipmap.live_over_default_bg).into(object : SimpleTarget<Bitmap>(ScreenHelper.getScreenRealWidth(action.activity), ScreenHelper.getScreenRealHeight(action.activity)) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                action.activity.mLlView!!.background = BitmapDrawable(resource)
            }
        })
    }
}
