/*
 * Gives typed access to the views of layout_dilog_share_h: the root ConstraintLayout, ctlRoot and
 * two ImageViews. Each inflate overload ends in bind, which resolves the children in a fixed
 * order. bind can also wrap a tree built elsewhere. Construction stops at the first missing child
 * with an exception naming it, so every public field is set once and is non-null.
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

public final class LayoutDilogShareHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView imgShareQuan;

  @NonNull
  public final ImageView imgShareWechat;

  private LayoutDilogShareHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull ImageView imgShareQuan,
      @NonNull ImageView imgShareWechat) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.imgShareQuan = imgShareQuan;
    this.imgShareWechat = imgShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDilogShareHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDilogShareHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout params without adding it. Attachment
    // is done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_dilog_share_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDilogShareHBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ctl_root;
      ConstraintLayout ctlRoot = rootView.findViewById(id);
      if (ctlRoot == null) {
        break missingId;
      }

      id = R.id.img_share_quan;
      ImageView imgShareQuan = rootView.findViewById(id);
      if (imgShareQuan == null) {
        break missingId;
      }

      id = R.id.img_share_wechat;
      ImageView imgShareWechat = rootView.findViewById(id);
      if (imgShareWechat == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      return new LayoutDilogShareHBinding((ConstraintLayout) rootView, ctlRoot, imgShareQuan,
          imgShareWechat);
    }
    // Only the first missing id is reported. If both img_share_quan and img_share_wechat are
    // absent, the message names img_share_quan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
