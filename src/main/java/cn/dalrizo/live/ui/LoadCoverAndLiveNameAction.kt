/*
 * Fills in the anchor's name labels and circle-cropped avatars on the live screen, for both the
 * main view and the "over" view. The work goes through runOnUiThread, so any thread can invoke it.
 * It reads the activity's mLiveRoomInfoV3Bean, which must be non-null by then or the !! throws.
 */
package cn.dalrizo.live.ui

import android.widget.ImageView
import android.widget.TextView
import cn.dalrizo.live.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.priderex.common.Utils.UserInfoManager

internal class LoadCoverAndLiveNameAction(private val activity: AnchorV3Activity) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            // The main label shows the room name, while the over label shows the nickname.
            activity.findViewById<TextView>(R.id.txt_anchor_name).text = activity.mLiveRoomInfoV3Bean!!.liveRoomName
            activity.findViewById<TextView>(R.id.over_txt_anchor_name).text = activity.mLiveRoomInfoV3Bean!!.nickName
            //加载圆形图片
            Glide.with(activity).load(UserInfoManager.getIns().userInfo.headPortrait)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .fallback(R.mipmap.icon_default_headicon)
                    .error(R.mipmap.icon_default_headicon)
                    .into(activity.findViewById<ImageView>(R.id.img_live_anchor_cover))
            // The over-view avatar gets the same load. Fallback applies to a null URL and error to
            // a failed load.
            Glide.with(activity).load(UserInfoManager.getIns().userInfo.headPortrait)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .fallback(R.mipmap.icon_default_headicon)
                    .error(R.mipmap.icon_default_headicon)
                    .into(activity.findViewById<ImageView>(R.id.over_img_live_anchor_cover))
        }
    }
}
