/*
 * Holds typed references for layout_sharetowechat_new: two ImageViews, two LinearLayouts and a
 * TextView under a LinearLayout root. inflate creates the tree and defers to bind. bind resolves
 * the five children by ID in the order they are declared, stops at the first one that is absent,
 * and throws NullPointerException with its resource name. The root is cast to LinearLayout only
 * after every child is found.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class LayoutSharetowechatNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWechatChat;

  @NonNull
  public final ImageView imgWechatCircle;

  @NonNull
  public final LinearLayout llWechatChat;

  @NonNull
  public final LinearLayout llWechatCircle;

  @NonNull
  public final TextView tvCancle;

  private LayoutSharetowechatNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgWechatChat, @NonNull ImageView imgWechatCircle,
      @NonNull LinearLayout llWechatChat, @NonNull LinearLayout llWechatCircle,
      @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.imgWechatChat = imgWechatChat;
    this.imgWechatCircle = imgWechatCircle;
    this.llWechatChat = llWechatChat;
    this.llWechatCircle = llWechatCircle;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharetowechatNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharetowechatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_sharetowechat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharetowechatNewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id at the failed lookup. Only the path where every view is found returns from
    // inside the block.
    missingId: {
      id = R.id.img_wechat_chat;
      ImageView imgWechatChat = rootView.findViewById(id);
      if (imgWechatChat == null) {
        break missingId;
      }

      id = R.id.img_wechat_circle;
      ImageView imgWechatCircle = rootView.findViewById(id);
      if (imgWechatCircle == null) {
        break missingId;
      }

      id = R.id.ll_wechat_chat;
      LinearLayout llWechatChat = rootView.findViewById(id);
      if (llWechatChat == null) {
        break missingId;
      }

      id = R.id.ll_wechat_circle;
      LinearLayout llWechatCircle = rootView.findViewById(id);
      if (llWechatCircle == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException at
      // this point.
      return new LayoutSharetowechatNewBinding((LinearLayout) rootView, imgWechatChat,
          imgWechatCircle, llWechatChat, llWechatCircle, tvCancle);
    }
    // For example, if img_wechat_chat is present and img_wechat_circle is absent, the second check
    // breaks out, so the message names img_wechat_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
