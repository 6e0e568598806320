/*
 * Binds the item_qalist layout: an arrow image and a title text under a ConstraintLayout root.
 * inflate creates the views and hands them to bind. bind checks both children by id, so any
 * returned binding has both set; otherwise it throws a NullPointerException naming the absent
 * view.
 */
package com.solvoto.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvoto.setting.R;

public final class ItemQalistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvTitle;

  private ItemQalistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQalistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the parent only supplies layout params and the caller must add
   * getRoot() itself; when true, the parent must not be null.
   */
  @NonNull
  public static ItemQalistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qalist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQalistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_arrow is checked before tv_title, so if both are absent the error names img_arrow.
      id = R.id.img_arrow;
      ImageView imgArrow = (ImageView) rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-ConstraintLayout root throws ClassCastException
      // here.
      return new ItemQalistBinding((ConstraintLayout) rootView, imgArrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
