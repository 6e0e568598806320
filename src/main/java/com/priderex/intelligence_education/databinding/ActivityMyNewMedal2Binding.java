/*
 * Binds the activity_my_new_medal2 layout by root only: the binding exposes its ConstraintLayout
 * through getRoot and holds no child references, so bind performs no lookups.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityMyNewMedal2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMyNewMedal2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNewMedal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNewMedal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_new_medal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNewMedal2Binding bind(@NonNull View rootView) {
    // Checked at run time even though the parameter is marked @NonNull, so a null root fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated layout's top view must be a ConstraintLayout, or this cast throws
    // ClassCastException.
    return new ActivityMyNewMedal2Binding((ConstraintLayout) rootView);
  }
}
