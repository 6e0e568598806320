/*
 * Fills the anchor name labels and both round avatar images of AnchorAppointmentActivity when
 * called as a no-argument function. Names come from the activity's mLiveRoomInfoV3Bean, which must
 * be set before invoke runs, while both avatars show the logged-in user's head portrait.
 */
package cn.dalrizo.live.ui

import android.widget.ImageView
import android.widget.TextView

import cn.dalrizo.live.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.priderex.common.Utils.UserInfoManager

internal class CoverAndNameLoader internal constructor(private val activity: AnchorAppointmentActivity) : Function0<kotlin.Unit> {
    override fun invoke(){
        // Views may only be changed on the main thread, so the work is posted there and invoke can
        // be called from any thread.
        activity.runOnUiThread {
            // Throws NullPointerException if the bean is still null when the posted block runs.
            activity.findViewById<TextView>(R.id.txt_anchor_name).text = activity.mLiveRoomInfoV3Bean!!.liveRoomName
            activity.findViewById<TextView>(R.id.over_txt_anchor_name).text = activity.mLiveRoomInfoV3Bean!!.nickName
            // Fallback covers a null portrait URL and error covers a failed load; both show the
            // default head icon, cropped to a circle.
            Glide.with(activity)
                .load(UserInfoManager.getIns().userInfo.headPortrait)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .fallback(R.mipmap.icon_default_headicon)
                    .error(R.mipmap.icon_default_headicon)
                    .into(activity.findViewById<ImageView>(R.id.img_live_anchor_cover))
            Glide.with(activity)
                .load(UserInfoManager.getIns().userInfo.headPortrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .fallback(R.mipmap.icon_default_headicon)
                .error(R.mipmap.icon_default_headicon)
                .into(activity.findViewById<ImageView>(R.id.over_img_live_anchor_cover))

        }
    }
}
