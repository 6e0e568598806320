/*
 * Wraps the generic loading dialog layout, which holds a progress indicator and a status text.
 * inflate builds the tree from the layout resource and delegates to bind. bind requires both child
 * views and a ConstraintLayout root before it constructs the binding.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

/**
 * 通用的等待弹框
 */
public final class CommonDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvStatus;

  private CommonDialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToRoot false, so inflate returns the layout's own
    // root even when a parent is given.
    View root = inflater.inflate(R.layout.common_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Checks pb_loading first, then tv_status. If both are absent, the error reports pb_loading,
    // because the block exits on the first null.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after both lookups have succeeded.
      return new CommonDialogLoadingBinding((ConstraintLayout) rootView, pbLoading, tvStatus);
    }
    // Reached only through a break, and id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
