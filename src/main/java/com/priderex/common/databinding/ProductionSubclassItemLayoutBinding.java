/*
 * Holds typed references to an image view and a text view from one layout, found once so callers
 * need no further lookups. Inflation always ends in bind, which checks both IDs in order and only
 * then builds the object through the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class ProductionSubclassItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSortStar;

  @NonNull
  public final TextView txtProductionSubclassName;

  private ProductionSubclassItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSortStar, @NonNull TextView txtProductionSubclassName) {
    this.rootView = rootView;
    this.imgSortStar = imgSortStar;
    this.txtProductionSubclassName = txtProductionSubclassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductionSubclassItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies no container layout params to the root, and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductionSubclassItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the item root itself; addView then
    // attaches it when asked, and bind still receives the root.
    View root = inflater.inflate(R.layout.production_subclass_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductionSubclassItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // id keeps the last ID tried, and a failed lookup breaks past the return to the code below,
    // which names that ID. If img_sort_star exists but txt_production_subclass_name does not, the
    // exception reports the second.
    missingId: {
      id = R.id.img_sort_star;
      ImageView imgSortStar = rootView.findViewById(id);
      if (imgSortStar == null) {
        break missingId;
      }

      id = R.id.txt_production_subclass_name;
      TextView txtProductionSubclassName = rootView.findViewById(id);
      if (txtProductionSubclassName == null) {
        break missingId;
      }

      return new ProductionSubclassItemLayoutBinding((ConstraintLayout) rootView, imgSortStar,
          txtProductionSubclassName);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
