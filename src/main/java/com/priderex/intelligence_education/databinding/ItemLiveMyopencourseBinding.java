/*
 * Holds typed references into the item_live_myopencourse layout: a RoundAngleImageView and seven
 * text views under a ConstraintLayout root. The inflate overloads create the tree and pass it to
 * bind. bind looks up the eight children in order and returns an instance only if all are present.
 * Its ids are read from the R classes of several packages, while the layout comes from this
 * package's R. findViewById resolves every one of those ids against the same root.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class ItemLiveMyopencourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvIsaward;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusAction;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; called only from bind after all eight lookups succeed.
   */
  private ItemLiveMyopencourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imgSeal, @NonNull TextView tvDelete,
      @NonNull TextView tvIsaward, @NonNull TextView tvRight, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusAction, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgSeal = imgSeal;
    this.tvDelete = tvDelete;
    this.tvIsaward = tvIsaward;
    this.tvRight = tvRight;
    this.tvStatus = tvStatus;
    this.tvStatusAction = tvStatusAction;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMyopencourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMyopencourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching, when asked for, is a separate addView, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_live_myopencourse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMyopencourseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the block is left at the first null result with id
    // naming that view. For example, if tv_status_action is absent, id keeps that value and
    // tv_time and tv_title are never looked up.
    missingId: {
      id = com.solvoto.user.R.id.img_seal;
      RoundAngleImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_isaward;
      TextView tvIsaward = rootView.findViewById(id);
      if (tvIsaward == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_status_action;
      TextView tvStatusAction = rootView.findViewById(id);
      if (tvStatusAction == null) {
        break missingId;
      }

      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemLiveMyopencourseBinding((ConstraintLayout) rootView, imgSeal, tvDelete,
          tvIsaward, tvRight, tvStatus, tvStatusAction, tvTime, tvTitle);
    }
    // Converts the failing id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
