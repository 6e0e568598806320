/*
 * Holds the views of item_video_detail_series: a ConstraintLayout root, also exposed as ctlRoot,
 * plus a RoundAngleImageView and a title TextView. bind casts the root and then resolves the two
 * children. Both inflate overloads delegate to it, and a caller that already has a row view calls
 * it directly.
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

public final class ItemVideoDetailSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  /**
   * The ids for imgSeal and tvTitle both come from R classes in other packages; only their integer
   * values matter to findViewById.
   */
  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoDetailSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull RoundAngleImageView imgSeal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.imgSeal = imgSeal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_video_detail_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup because the layout root itself carries this field; a root that is not a
      // ConstraintLayout fails here first.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      id = com.solvoto.user.R.id.img_seal;
      RoundAngleImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVideoDetailSeriesBinding((ConstraintLayout) rootView, ctlRoot, imgSeal,
          tvTitle);
    }
    // id still holds whichever of img_seal or tv_title was not found, so the message names that
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
