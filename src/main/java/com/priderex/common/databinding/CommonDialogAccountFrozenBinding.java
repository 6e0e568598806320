/*
 * Holds typed references to the views of the account-frozen dialog layout, so callers can reach
 * them without looking them up again. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind can also be called directly on a tree inflated
 * elsewhere. It looks up six child views by ID in a fixed order and passes them to the private
 * constructor. All fields are final and set only there, so an instance exists only when every
 * required view was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

/**
 * 账号冻结的弹框
 */
public final class CommonDialogAccountFrozenBinding implements ViewBinding {
  /**
   * The root of the tree. bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another view type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTitle;

  private CommonDialogAccountFrozenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgQrCode, @NonNull LinearLayout llBg,
      @NonNull TextView tvTip, @NonNull TextView tvTip1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgQrCode = imgQrCode;
    this.llBg = llBg;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAccountFrozenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAccountFrozenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.common_dialog_account_frozen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAccountFrozenBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path. id keeps the last ID tried, so the exception
    // names the first missing view. For example, if img_close exists but img_qr_code does not, the
    // break happens with id still equal to R.id.img_qr_code.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonDialogAccountFrozenBinding((ConstraintLayout) rootView, imgClose, imgQrCode,
          llBg, tvTip, tvTip1, tvTitle);
    }
    // The numeric ID is resolved to its package:type/entry resource name only on this failure
    // path, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
