/*
 * Gives typed access to layout_dilog_share_v: the root ConstraintLayout, two inner
 * ConstraintLayouts, two ImageViews and two TextViews. inflate builds the tree and always returns
 * bind's result. bind checks six child ids in a set order and passes them with the cast root to
 * the private constructor. Callers therefore get either a binding with every view present or an
 * exception naming the first absent id.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class LayoutDilogShareVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlContainer;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView imgShareQuanV;

  @NonNull
  public final ImageView imgShareWechatV;

  @NonNull
  public final TextView tvQuan;

  @NonNull
  public final TextView tvWechat;

  private LayoutDilogShareVBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlContainer, @NonNull ConstraintLayout ctlRoot,
      @NonNull ImageView imgShareQuanV, @NonNull ImageView imgShareWechatV,
      @NonNull TextView tvQuan, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ctlContainer = ctlContainer;
    this.ctlRoot = ctlRoot;
    this.imgShareQuanV = imgShareQuanV;
    this.imgShareWechatV = imgShareWechatV;
    this.tvQuan = tvQuan;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDilogShareVBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDilogShareVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root is never added twice; it is
    // added once below, and only when attachToParent is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dilog_share_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDilogShareVBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order fixes which id gets reported. If tv_quan and tv_wechat are both missing,
      // the message names tv_quan, because the check stops at the first failure.
      id = R.id.ctl_container;
      ConstraintLayout ctlContainer = rootView.findViewById(id);
      if (ctlContainer == null) {
        break missingId;
      }

      id = R.id.ctl_root;
      ConstraintLayout ctlRoot = rootView.findViewById(id);
      if (ctlRoot == null) {
        break missingId;
      }

      id = R.id.img_share_quan_v;
      ImageView imgShareQuanV = rootView.findViewById(id);
      if (imgShareQuanV == null) {
        break missingId;
      }

      id = R.id.img_share_wechat_v;
      ImageView imgShareWechatV = rootView.findViewById(id);
      if (imgShareWechatV == null) {
        break missingId;
      }

      id = R.id.tv_quan;
      TextView tvQuan = rootView.findViewById(id);
      if (tvQuan == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here. This happens only after all six children were found.
      return new LayoutDilogShareVBinding((ConstraintLayout) rootView, ctlContainer, ctlRoot,
          imgShareQuanV, imgShareWechatV, tvQuan, tvWechat);
    }
    // id holds the failed lookup, and getResourceName turns it into a name of the form
    // <package>:id/tv_wechat for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
