/*
 * Shows a full-width share panel at the bottom with two image buttons; each tap calls the matching
 * listener method, onFriendClick or onQuanClick. The buttons are wired in onCreate, which runs on
 * first show, and the listener is read at tap time, so it may be set before or after showing.
 */
package cn.dalrizo.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.dalrizo.live.R;

/**
 * The live room's share panel: WeChat friends or WeChat moments, reported to the listener.
 */
public class LiveRoomshareDialog extends Dialog {
    private LiveRoomOkClickListener mListener;

    public interface LiveRoomOkClickListener {
        void onFriendClick();

        void onQuanClick();
    }

    public LiveRoomshareDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setOnClickListener(LiveRoomOkClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(R.layout.layout_dilog_share_v);
        window.setWindowAnimations(R.style.dialog_anim_bottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        findViewById(R.id.img_share_wechat_v).setOnClickListener(v -> {
            // With no listener a tap does nothing. Neither tap dismisses the panel, so closing it
            // is left to the listener.
            if (mListener != null) mListener.onFriendClick();
        });
        findViewById(R.id.img_share_quan_v).setOnClickListener(v -> {
            if (mListener != null) mListener.onQuanClick();
        });
    }
}
