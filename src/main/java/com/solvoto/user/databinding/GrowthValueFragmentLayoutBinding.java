/*
 * Binds growth_value_fragment_layout, a ConstraintLayout root holding one RecyclerView with the id
 * rcy_view. Both inflate overloads hand the inflated root to bind. bind throws a
 * NullPointerException naming rcy_view when that view is absent; otherwise it returns a binding
 * whose getRoot gives back the same root.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class GrowthValueFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is stored; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rcyView;

  private GrowthValueFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyView) {
    this.rootView = rootView;
    this.rcyView = rcyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowthValueFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches the root.
   */
  @NonNull
  public static GrowthValueFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.growth_value_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowthValueFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rcy_view;
      RecyclerView rcyView = rootView.findViewById(id);
      if (rcyView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout even though only rcy_view is looked
      // up.
      return new GrowthValueFragmentLayoutBinding((ConstraintLayout) rootView, rcyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
