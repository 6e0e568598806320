/*
 * Wraps one inflated layout and the single text view inside it, so callers reach that view through
 * a typed field instead of repeated lookups. Either inflate method builds the view tree and passes
 * its root to bind, which finds the child by ID and checks that it exists before calling the
 * private constructor. bind can also be called on its own for a view inflated elsewhere.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class ProductionClassTitleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtProductionClassName;

  private ProductionClassTitleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtProductionClassName) {
    this.rootView = rootView;
    this.txtProductionClassName = txtProductionClassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductionClassTitleItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductionClassTitleItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent, and bind then searches and casts that root; addView afterwards still gives the
    // same tree.
    View root = inflater.inflate(R.layout.production_class_title_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductionClassTitleItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.txt_production_class_name;
      TextView txtProductionClassName = rootView.findViewById(id);
      if (txtProductionClassName == null) {
        break missingId;
      }

      return new ProductionClassTitleItemLayoutBinding((ConstraintLayout) rootView,
          txtProductionClassName);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
