/*
 * Binds the activity_qadetail layout, whose root is a NestedScrollView holding a button, an image
 * and four text views. Both inflate overloads build the tree and pass it to bind. bind looks up
 * every child by id and either returns a binding with all six fields set or throws a
 * NullPointerException naming the first absent view. getRoot returns the scroll view, which is the
 * view to add to a window or parent.
 */
package com.solvoto.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solvoto.setting.R;

public final class ActivityQadetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityQadetailBinding(@NonNull NestedScrollView rootView, @NonNull Button btnConfirm,
      @NonNull ImageView imgQrCode, @NonNull TextView tvContent, @NonNull TextView tvSuggestion,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imgQrCode = imgQrCode;
    this.tvContent = tvContent;
    this.tvSuggestion = tvSuggestion;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no LayoutParams for the root, so its layout_width and
   * layout_height take effect only once a parent applies its own.
   */
  @NonNull
  public static ActivityQadetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQadetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so addView is the only place the view joins the
    // parent; passing true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_qadetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQadetailBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_confirm, img_qr_code, tv_content, tv_suggestion, tv_tip,
    // tv_title. Because id is set before each lookup, the thrown message names the first one that
    // is absent.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = (ImageView) rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      TextView tvSuggestion = (TextView) rootView.findViewById(id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not checked, so a layout whose root is not a NestedScrollView throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityQadetailBinding((NestedScrollView) rootView, btnConfirm, imgQrCode,
          tvContent, tvSuggestion, tvTip, tvTitle);
    }
    // Converts the failing id to its resource name so the message is readable, for example ending
    // in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
