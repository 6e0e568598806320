/*
 * Gives typed access to the verification-code dialog layout: a text input, an image, a change-code
 * link and cancel/confirm buttons. Either inflate overload produces a view tree from the layout
 * resource and passes the root to bind. bind requires all six child IDs and a ConstraintLayout
 * root, and throws on the first missing view. The binding only holds references; reading the input
 * or loading the image is left to the caller.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class CommonDialogVerifycodeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view with et_verifycode must be an EditText or a subclass. Otherwise
   * the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final EditText etVerifycode;

  @NonNull
  public final ImageView imgImgcode;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvChangecode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private CommonDialogVerifycodeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVerifycode, @NonNull ImageView imgImgcode, @NonNull TextView tvCancle,
      @NonNull TextView tvChangecode, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etVerifycode = etVerifycode;
    this.imgImgcode = imgImgcode;
    this.tvCancle = tvCancle;
    this.tvChangecode = tvChangecode;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogVerifycodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogVerifycodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attachment is decided
    // separately by attachToParent.
    View root = inflater.inflate(R.layout.common_dialog_verifycode_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogVerifycodeTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If several IDs are missing, the exception reports the earliest
    // one in this sequence, because id is overwritten just before each search.
    missingId: {
      id = R.id.et_verifycode;
      EditText etVerifycode = rootView.findViewById(id);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.img_imgcode;
      ImageView imgImgcode = rootView.findViewById(id);
      if (imgImgcode == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_changecode;
      TextView tvChangecode = rootView.findViewById(id);
      if (tvChangecode == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root cast is the final requirement before the
      // binding is built.
      return new CommonDialogVerifycodeTipsBinding((ConstraintLayout) rootView, etVerifycode,
          imgImgcode, tvCancle, tvChangecode, tvConfirm, tvTitle);
    }
    // Includes the resource name rather than the raw int, so a layout missing img_imgcode produces
    // a message that names img_imgcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
