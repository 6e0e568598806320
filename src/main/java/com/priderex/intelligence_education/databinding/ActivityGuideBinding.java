/*
 * Inflates or binds the guide screen layout and keeps typed references to its ConstraintLayout
 * root, a ViewPager, a next Button, a skip TextView and three indicator images in a LinearLayout.
 * Both inflate overloads end in bind. bind looks up each view once by id and builds the holder, so
 * callers read the final fields instead of searching the tree again. A holder exists only when
 * every listed view was found; otherwise bind throws before constructing anything.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.intelligence_education.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgIndicator1;

  @NonNull
  public final ImageView imgIndicator2;

  @NonNull
  public final ImageView imgIndicator3;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager vpGuide;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgIndicator1, @NonNull ImageView imgIndicator2,
      @NonNull ImageView imgIndicator3, @NonNull LinearLayout llIndicator,
      @NonNull TextView tvSkip, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgIndicator1 = imgIndicator1;
    this.imgIndicator2 = imgIndicator2;
    this.imgIndicator3 = imgIndicator3;
    this.llIndicator = llIndicator;
    this.tvSkip = tvSkip;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the root's
    // layout params, and the optional attach is done by addView below.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // Passing attachToParent as true with a null parent fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one. If several views are
    // missing, only the first in this order is named; btn_next comes before vp_guide.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_indicator1;
      ImageView imgIndicator1 = rootView.findViewById(id);
      if (imgIndicator1 == null) {
        break missingId;
      }

      id = R.id.img_indicator2;
      ImageView imgIndicator2 = rootView.findViewById(id);
      if (imgIndicator2 == null) {
        break missingId;
      }

      id = R.id.img_indicator3;
      ImageView imgIndicator3 = rootView.findViewById(id);
      if (imgIndicator3 == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = rootView.findViewById(id);
      if (vpGuide == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, btnNext, imgIndicator1,
          imgIndicator2, imgIndicator3, llIndicator, tvSkip, vpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
