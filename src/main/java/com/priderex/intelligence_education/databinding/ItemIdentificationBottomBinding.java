/*
 * Binds the item_identification_bottom layout, which exposes only its ConstraintLayout root and no
 * child views. inflate creates the view and passes it to bind, which checks for null, casts it,
 * and wraps it.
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

public final class ItemIdentificationBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Takes only the root, because this layout has no child views with fields in the binding.
   */
  private ItemIdentificationBottomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentificationBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no LayoutParams from its XML until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentificationBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_identification_bottom, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentificationBottomBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this null check is the only guard. A null root is reported as a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new ItemIdentificationBottomBinding((ConstraintLayout) rootView);
  }
}
