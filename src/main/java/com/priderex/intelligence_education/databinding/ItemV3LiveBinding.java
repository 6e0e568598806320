/*
 * Binds the item_v3_live layout, whose ConstraintLayout root also serves as the ctlRoot field, to
 * a RoundAngleImageView cover and two TextViews. Inflation always ends in bind, which casts the
 * root, then looks up the three children in turn and throws with the resource name of the first
 * one that is absent.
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

public final class ItemV3LiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its layout id; getRoot returns it as well.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final TextView txtAppointmentLive;

  @NonNull
  public final TextView txtLiveTitle;

  private ItemV3LiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull RoundAngleImageView imgLiveCover,
      @NonNull TextView txtAppointmentLive, @NonNull TextView txtLiveTitle) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.imgLiveCover = imgLiveCover;
    this.txtAppointmentLive = txtAppointmentLive;
    this.txtLiveTitle = txtLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemV3LiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemV3LiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_v3_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemV3LiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // Resolved from an R class outside this package; the lookup matches only the integer value.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = R.id.txt_appointment_live;
      TextView txtAppointmentLive = rootView.findViewById(id);
      if (txtAppointmentLive == null) {
        break missingId;
      }

      id = R.id.txt_live_title;
      TextView txtLiveTitle = rootView.findViewById(id);
      if (txtLiveTitle == null) {
        break missingId;
      }

      return new ItemV3LiveBinding((ConstraintLayout) rootView, ctlRoot, imgLiveCover,
          txtAppointmentLive, txtLiveTitle);
    }
    // Reached only by a break, with id holding the last assigned value: an absent txt_live_title
    // is reported as txt_live_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
