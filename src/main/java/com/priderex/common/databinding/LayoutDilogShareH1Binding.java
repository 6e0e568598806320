/*
 * Gives typed access to the views of layout_dilog_share_h1: the root ConstraintLayout, ctlRoot and
 * two ImageViews. Both inflate overloads build the tree and pass it to bind. bind looks up each
 * required child once and creates the instance through the private constructor. bind also accepts
 * a tree that was inflated elsewhere. If a child is missing, bind throws before an instance
 * exists, so no field is ever null.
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

public final class LayoutDilogShareH1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView imgShareQuan;

  @NonNull
  public final ImageView imgShareWechat;

  private LayoutDilogShareH1Binding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDilogShareH1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to resolve against and are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDilogShareH1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. So when
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_dilog_share_h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDilogShareH1Binding bind(@NonNull View rootView) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new LayoutDilogShareH1Binding((ConstraintLayout) rootView, ctlRoot, imgShareQuan,
          imgShareWechat);
    }
    // id still holds the first id that failed. For example, if only img_share_wechat is absent,
    // the message ends with a name of the form <package>:id/img_share_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
