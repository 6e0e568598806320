/*
 * Binds the pop_video_share layout to typed fields: three ImageViews found by id, and the root,
 * which must be a ConstraintLayout. inflate builds the layout from resources and passes its root
 * to bind. bind looks up img_wechat_chat, img_wechat_collect and img_wechat_timeline in that
 * order, throws on the first one missing, and casts the root only once all three are found.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

@SuppressWarnings("unused")
public final class PopVideoShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWechatChat;

  @NonNull
  public final ImageView imgWechatCollect;

  @NonNull
  public final ImageView imgWechatTimeline;

  /**
   * Private, so instances exist only after bind has found all three image views.
   */
  private PopVideoShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgWechatChat, @NonNull ImageView imgWechatCollect,
      @NonNull ImageView imgWechatTimeline) {
    this.rootView = rootView;
    this.imgWechatChat = imgWechatChat;
    this.imgWechatCollect = imgWechatCollect;
    this.imgWechatTimeline = imgWechatTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_video_share, parent, false);
    // attachToParent set to true needs a non-null parent; attaching happens before bind checks any
    // id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Because the ids are checked in field order, if img_wechat_collect and img_wechat_timeline
    // are both absent, only img_wechat_collect is reported.
    missingId: {
      id = R.id.img_wechat_chat;
      ImageView imgWechatChat = rootView.findViewById(id);
      if (imgWechatChat == null) {
        break missingId;
      }

      id = R.id.img_wechat_collect;
      ImageView imgWechatCollect = rootView.findViewById(id);
      if (imgWechatCollect == null) {
        break missingId;
      }

      id = R.id.img_wechat_timeline;
      ImageView imgWechatTimeline = rootView.findViewById(id);
      if (imgWechatTimeline == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, so a root of the wrong type gives
      // ClassCastException only after every lookup succeeds.
      return new PopVideoShareBinding((ConstraintLayout) rootView, imgWechatChat, imgWechatCollect,
          imgWechatTimeline);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
