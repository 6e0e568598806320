/*
 * Wraps one inflated row layout that shows status, an icon, a name, times and rejection text, and
 * gives typed, final references to its seven child views. Callers either use one of the two
 * inflate methods, which both end in bind, or call bind on a view they inflated themselves. bind
 * looks up each child by id in a fixed order and builds the binding only once all seven are found.
 * Otherwise it throws an error that names the first id it could not find.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemAskforlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvGet2rejectTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRejectRes;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ItemAskforlistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgStatus, @NonNull TextView tvApplyTime,
      @NonNull TextView tvGet2rejectTime, @NonNull TextView tvName, @NonNull TextView tvRejectRes,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgStatus = imgStatus;
    this.tvApplyTime = tvApplyTime;
    this.tvGet2rejectTime = tvGet2rejectTime;
    this.tvName = tvName;
    this.tvRejectRes = tvRejectRes;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskforlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for the row from
   * parent without attaching it. The row is then added by hand only when attachToParent is true,
   * and in that case parent must be non-null because parent.addView is called directly.
   */
  @NonNull
  public static ItemAskforlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_askforlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskforlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = rootView.findViewById(id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_get2reject_time;
      TextView tvGet2rejectTime = rootView.findViewById(id);
      if (tvGet2rejectTime == null) {
        break missingId;
      }

      // This id is read from the R class of another package rather than this module's R, so the
      // lookup succeeds only if rootView holds a view with that id value.
      id = cn.com.zalbenex.priderex.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reject_res;
      TextView tvRejectRes = rootView.findViewById(id);
      if (tvRejectRes == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of any other type throws
      // ClassCastException here even when all seven children were found.
      return new ItemAskforlistBinding((ConstraintLayout) rootView, imgIcon, imgStatus, tvApplyTime,
          tvGet2rejectTime, tvName, tvRejectRes, tvStatus);
    }
    // id still holds the lookup that failed. For example, if img_icon is found but img_status is
    // absent, id is R.id.img_status and the message ends with its full resource name, of the form
    // package:id/img_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
