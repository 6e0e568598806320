/*
 * Gives typed access to the views of the download-progress dialog layout. inflate turns the layout
 * resource into a view tree and hands the root to bind. bind finds four TextViews by ID and builds
 * the immutable binding from them. A missing ID or a non-ConstraintLayout root makes bind throw
 * instead of returning a partly filled object.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

/**
 * Requires the layout to contain tv_cancle, tv_confirm, tv_tips_content and tv_title somewhere
 * under its root. findViewById searches the root and all its descendants, so nesting depth does
 * not matter.
 */
public final class CommonDialogDownloadprogressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTitle;

  private CommonDialogDownloadprogressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvTipsContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvTipsContent = tvTipsContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogDownloadprogressBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogDownloadprogressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_downloadprogress, parent, false);
    // Attaching happens here rather than inside inflate. Either way, bind then receives the
    // inflated root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogDownloadprogressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The labeled block exits at the first null, with id still holding
    // that view's ID for the message below.
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = rootView.findViewById(id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonDialogDownloadprogressBinding((ConstraintLayout) rootView, tvCancle,
          tvConfirm, tvTipsContent, tvTitle);
    }
    // getResourceName turns the int ID into a readable name, so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
