/*
 * Binds the generic notice dialog layout: title, content text, cancel and confirm buttons, and a
 * progress section. inflate builds the tree from the layout resource and hands its root to bind.
 * bind resolves eight children by ID and constructs the binding only when every one is found. It
 * throws with the name of the first missing ID otherwise.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

/**
 * 通用声明弹窗
 */
public final class CommonDialogTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root, held apart from rootView. findViewById also checks
   * the view it is called on, so this would be the root itself if the root carried the ctl_bg ID.
   */
  @NonNull
  public final ConstraintLayout ctlBg;

  /**
   * Container for the progress widgets. pbGrogress and tvProgress are looked up separately, so
   * callers can reach the container and its contents independently.
   */
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbGrogress;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTitle;

  private CommonDialogTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBg, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar pbGrogress, @NonNull TextView tvCancle, @NonNull TextView tvConfirm,
      @NonNull TextView tvProgress, @NonNull TextView tvTipsContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlBg = ctlBg;
    this.llProgress = llProgress;
    this.pbGrogress = pbGrogress;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvProgress = tvProgress;
    this.tvTipsContent = tvTipsContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the layout's own root as the binding root and never the parent, regardless of
    // attachToParent.
    View root = inflater.inflate(R.layout.common_dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogTipsBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order. The first null breaks out with id naming that view; later
    // views are not searched at all.
    missingId: {
      id = R.id.ctl_bg;
      ConstraintLayout ctlBg = rootView.findViewById(id);
      if (ctlBg == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.pb_grogress;
      ProgressBar pbGrogress = rootView.findViewById(id);
      if (pbGrogress == null) {
        break missingId;
      }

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

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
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

      // Casting rootView, not ctlBg, fixes the binding root as the top of the inflated tree. The
      // root must therefore be a ConstraintLayout too.
      return new CommonDialogTipsBinding((ConstraintLayout) rootView, ctlBg, llProgress, pbGrogress,
          tvCancle, tvConfirm, tvProgress, tvTipsContent, tvTitle);
    }
    // Turns the failing int ID into its entry name so the error identifies which of the eight
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
