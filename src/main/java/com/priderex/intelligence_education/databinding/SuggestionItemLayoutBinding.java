/*
 * Binds the suggestion_item_layout resource to its single RadioButton. inflate builds the tree and
 * passes the root to bind, which finds the radio button or throws with its resource name, then
 * casts the root to ConstraintLayout.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * @PackageName:com.priderex.intelligence_education.databinding
 * @ClassName: SuggestionItemLayoutBinding
 */
@SuppressWarnings("ALL")
public final class SuggestionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  private SuggestionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself rather than parent; attaching, if requested, happens
    // through addView.
    View root = inflater.inflate(R.layout.suggestion_item_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed; a failure throws here directly.
    int id = R.id.radio_button;
    RadioButton radioButton = (RadioButton) rootView.findViewById(id);
    if (radioButton == null) {
      // The thrown message names radio_button by its full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException only when the radio button exists.
    return new SuggestionItemLayoutBinding((ConstraintLayout) rootView, radioButton);
  }
}
