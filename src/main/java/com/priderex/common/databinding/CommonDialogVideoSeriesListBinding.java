/*
 * Binds the series list dialog layout: a close button, a series name label and a list wrapped in a
 * pull-to-refresh container. inflate builds the tree from the layout resource and passes its root
 * to bind. bind resolves four children by ID and assigns each to its declared widget type. A
 * missing ID raises an exception naming that ID instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 专辑列表弹框
 */
public final class CommonDialogVideoSeriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rcyBase;

  /**
   * Typed as the SmartRefreshLayout class from the smartrefresh library. The view with ID
   * refreshLayout must be that class or a subclass, or the assignment from findViewById throws
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSeriesName;

  private CommonDialogVideoSeriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView rcyBase,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvSeriesName) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rcyBase = rcyBase;
    this.refreshLayout = refreshLayout;
    this.tvSeriesName = tvSeriesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogVideoSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogVideoSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates common_dialog_video_series_list without attaching through the inflater, so the
    // returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.common_dialog_video_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogVideoSeriesListBinding bind(@NonNull View rootView) {
    int id;
    // The search order is img_close, rcy_base, refreshLayout, tv_series_name. The first absent one
    // ends the block with its ID left in id.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rcy_base;
      RecyclerView rcyBase = rootView.findViewById(id);
      if (rcyBase == null) {
        break missingId;
      }

      // This ID is written in camel case, unlike the other IDs, and must match the layout's ID
      // exactly for the lookup to succeed.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_series_name;
      TextView tvSeriesName = rootView.findViewById(id);
      if (tvSeriesName == null) {
        break missingId;
      }

      // The cast makes the root's type part of the contract: a layout rooted in anything but a
      // ConstraintLayout throws here.
      return new CommonDialogVideoSeriesListBinding((ConstraintLayout) rootView, imgClose, rcyBase,
          refreshLayout, tvSeriesName);
    }
    // Runs only on a failed lookup and reports the resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
