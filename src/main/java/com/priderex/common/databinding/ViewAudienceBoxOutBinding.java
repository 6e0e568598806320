/*
 * Holds typed references to the views of the view_audience_box_out layout. That layout has a
 * ConstraintLayout root holding a background image, a clickable inner layout, a status text and a
 * plain filter view. Either inflate path creates the layout and passes it to bind, which looks up
 * each view by id and builds the holder. Callers then read the public fields or getRoot.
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

public final class ViewAudienceBoxOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allImgBg;

  @NonNull
  public final ConstraintLayout ctlClickEvent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vFilter;

  private ViewAudienceBoxOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allImgBg, @NonNull ConstraintLayout ctlClickEvent,
      @NonNull TextView tvStatus, @NonNull View vFilter) {
    this.rootView = rootView;
    this.allImgBg = allImgBg;
    this.ctlClickEvent = ctlClickEvent;
    this.tvStatus = tvStatus;
    this.vFilter = vFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudienceBoxOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudienceBoxOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply the layout params, without
    // adding the view to it. The add happens explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_audience_box_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudienceBoxOutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check. Breaking out of this block therefore leaves
    // id naming the first view that was not found, and the exception below reports that id by
    // resource name.
    missingId: {
      id = R.id.all_img_bg;
      ImageView allImgBg = (ImageView) rootView.findViewById(id);
      if (allImgBg == null) {
        break missingId;
      }

      id = R.id.ctl_click_event;
      ConstraintLayout ctlClickEvent = (ConstraintLayout) rootView.findViewById(id);
      if (ctlClickEvent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_filter;
      View vFilter = rootView.findViewById(id);
      if (vFilter == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, so binding a view of any other
      // type throws a ClassCastException.
      return new ViewAudienceBoxOutBinding((ConstraintLayout) rootView, allImgBg, ctlClickEvent,
          tvStatus, vFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
