/*
 * Binds the loading dialog variant that adds a text field for showing progress beside the
 * indicator and the status line. Both inflate overloads end in bind. bind looks up three children
 * by ID and fails fast if any is absent. Unlike the plain loading binding, this one needs
 * tv_loading_progress as well, so the two layouts are not interchangeable.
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
 * 通用的等待弹框(带进度条)
 */
public final class CommonDialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The extra view this binding requires; bind fails on a layout without tv_loading_progress.
   */
  @NonNull
  public final TextView tvLoadingProgress;

  @NonNull
  public final TextView tvStatus;

  private CommonDialogLoadingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingProgress,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvLoadingProgress = tvLoadingProgress;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates common_dialog_loading_progress. The parent, if given, only supplies layout params
    // for the root unless attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order pb_loading, tv_loading_progress, tv_status decides which ID the exception
    // names when several are missing.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = rootView.findViewById(id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new CommonDialogLoadingProgressBinding((ConstraintLayout) rootView, pbLoading,
          tvLoadingProgress, tvStatus);
    }
    // Converts the failing ID to its resource name so the thrown message points at the exact view
    // the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
