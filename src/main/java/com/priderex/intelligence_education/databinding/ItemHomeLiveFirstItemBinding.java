/*
 * Wraps the item_home_live_first_item layout so callers get one typed reference per child view
 * instead of looking views up on each use. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id, or throws with the resource name of the first
 * child it cannot find. Instances only hold the references they are given; they keep no other
 * state.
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

public final class ItemHomeLiveFirstItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root. Changing this view
   * changes what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeLiveFirstItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull RoundAngleImageView imgSeal,
      @NonNull TextView tvDuration, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.imgSeal = imgSeal;
    this.tvDuration = tvDuration;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params for the root. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_home_live_first_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveFirstItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The layout root must be a ConstraintLayout. Any other root throws ClassCastException here,
      // before any child lookup.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // This id comes from a different R class than the layout. The lookup compares only the
      // integer id value.
      id = com.solvoto.user.R.id.img_seal;
      RoundAngleImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeLiveFirstItemBinding((ConstraintLayout) rootView, ctlRoot, imgSeal,
          tvDuration, tvRight, tvTitle);
    }
    // id still holds the last id assigned before the break. For example, if img_seal and
    // tv_duration are found but tv_right is absent, the message names the tv_right resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
