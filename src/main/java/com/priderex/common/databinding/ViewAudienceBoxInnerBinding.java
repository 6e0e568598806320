/*
 * Binds a layout with a constraint layout root to five child views: an image, a nested constraint
 * layout, two text views and a plain view. inflate builds the tree and passes its root to bind,
 * which looks up each ID in order, throws naming the first absent one, and otherwise creates the
 * binding through the private constructor. Only bind calls that constructor, so every final field
 * of a returned binding is non-null.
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

public final class ViewAudienceBoxInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allImgBg;

  /**
   * A separate ConstraintLayout inside the tree, distinct from rootView; it is found by
   * ctl_click_event, and a view of another class under that ID makes the assignment throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ctlClickEvent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTime;

  /**
   * Typed as plain View, so the lookup needs no cast and any view class under v_filter passes;
   * only a missing ID fails.
   */
  @NonNull
  public final View vFilter;

  private ViewAudienceBoxInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allImgBg, @NonNull ConstraintLayout ctlClickEvent,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusTime, @NonNull View vFilter) {
    this.rootView = rootView;
    this.allImgBg = allImgBg;
    this.ctlClickEvent = ctlClickEvent;
    this.tvStatus = tvStatus;
    this.tvStatusTime = tvStatusTime;
    this.vFilter = vFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudienceBoxInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudienceBoxInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than parent; addView
    // attaches it afterwards when asked, and bind casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_audience_box_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudienceBoxInnerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The lookups break out of this block on the first null with id still set. If tv_status_time
    // is absent, id equals R.id.tv_status_time at the break, v_filter is never looked up, and the
    // message names tv_status_time.
    missingId: {
      id = R.id.all_img_bg;
      ImageView allImgBg = rootView.findViewById(id);
      if (allImgBg == null) {
        break missingId;
      }

      id = R.id.ctl_click_event;
      ConstraintLayout ctlClickEvent = rootView.findViewById(id);
      if (ctlClickEvent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_time;
      TextView tvStatusTime = rootView.findViewById(id);
      if (tvStatusTime == null) {
        break missingId;
      }

      id = R.id.v_filter;
      View vFilter = rootView.findViewById(id);
      if (vFilter == null) {
        break missingId;
      }

      return new ViewAudienceBoxInnerBinding((ConstraintLayout) rootView, allImgBg, ctlClickEvent,
          tvStatus, tvStatusTime, vFilter);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
