/*
 * Binds item_video_detail_series_virtical, which exposes the same set of fields as
 * ItemVideoDetailSeriesBinding: a ConstraintLayout root also published as ctlRoot, a
 * RoundAngleImageView and a TextView. Both inflate overloads call bind, which casts the root and
 * then requires both children. If either child is absent, it throws with that child's resource
 * name.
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

public final class ItemVideoDetailSeriesVirticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  /**
   * The ids behind this field and tvTitle are the same constants ItemVideoDetailSeriesBinding
   * uses, so both layouts must give these views those ids.
   */
  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoDetailSeriesVirticalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemVideoDetailSeriesVirticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailSeriesVirticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so the XML root's layout_ attributes become real LayoutParams,
    // but attached only by the addView below.
    View root = inflater.inflate(R.layout.item_video_detail_series_virtical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailSeriesVirticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // ctlRoot and the rootView passed here are one object, so getRoot and ctlRoot return the
      // same view.
      return new ItemVideoDetailSeriesVirticalBinding((ConstraintLayout) rootView, ctlRoot, imgSeal,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
