/*
 * Wraps the item_identification_top layout, whose root is a ConstraintLayout and which exposes no
 * child views. inflate builds the tree, and bind only checks and casts the root, so getRoot is the
 * only way to reach the layout.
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

public final class ItemIdentificationTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemIdentificationTopBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentificationTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentificationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_identification_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentificationTopBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only check is on rootView itself. A null root fails
    // with the message "rootView", and a root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemIdentificationTopBinding((ConstraintLayout) rootView);
  }
}
