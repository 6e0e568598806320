/*
 * Wraps the six required child views of a production catalog list item, whose root is a
 * ConstraintLayout, in typed final fields. Both inflate methods inflate
 * production_catalog_item_layout and pass the root to bind, which checks every ID in order before
 * building the binding. If any view is missing, bind throws a NullPointerException that names the
 * first missing ID. The two button text views are what set this binding apart from the no-button
 * catalog binding, which requires only the other four views.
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

public final class ProductionCatalogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final TextView tvCatalogTime;

  @NonNull
  public final TextView txtButtonCatalogCompile;

  @NonNull
  public final TextView txtButtonCatalogDelete;

  @NonNull
  public final TextView txtCatalogPosition;

  @NonNull
  public final TextView txtCatalogTitle;

  private ProductionCatalogItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imgLiveCover, @NonNull TextView tvCatalogTime,
      @NonNull TextView txtButtonCatalogCompile, @NonNull TextView txtButtonCatalogDelete,
      @NonNull TextView txtCatalogPosition, @NonNull TextView txtCatalogTitle) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.tvCatalogTime = tvCatalogTime;
    this.txtButtonCatalogCompile = txtButtonCatalogCompile;
    this.txtButtonCatalogDelete = txtButtonCatalogDelete;
    this.txtCatalogPosition = txtCatalogPosition;
    this.txtCatalogTitle = txtCatalogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductionCatalogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and not attached, so the caller decides where getRoot
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductionCatalogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root without attaching it. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.production_catalog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductionCatalogItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and id is overwritten before each one, so after a break it
    // still names the view that was not found.
    missingId: {
      // This ID comes from the cn.com.zalbenex.priderex R class, not the package's own R, so the
      // layout must use the ID defined there.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      // From here on the IDs come from this package's own imported R. A single lookup therefore
      // mixes IDs from two R classes, and each one must resolve under the class it is read from.
      id = R.id.tv_catalog_time;
      TextView tvCatalogTime = rootView.findViewById(id);
      if (tvCatalogTime == null) {
        break missingId;
      }

      id = R.id.txt_button_catalog_compile;
      TextView txtButtonCatalogCompile = rootView.findViewById(id);
      if (txtButtonCatalogCompile == null) {
        break missingId;
      }

      id = R.id.txt_button_catalog_delete;
      TextView txtButtonCatalogDelete = rootView.findViewById(id);
      if (txtButtonCatalogDelete == null) {
        break missingId;
      }

      id = R.id.txt_catalog_position;
      TextView txtCatalogPosition = rootView.findViewById(id);
      if (txtCatalogPosition == null) {
        break missingId;
      }

      id = R.id.txt_catalog_title;
      TextView txtCatalogTitle = rootView.findViewById(id);
      if (txtCatalogTitle == null) {
        break missingId;
      }

      // Here the root is only cast and is not also exposed as a child field. The cast throws
      // ClassCastException unless the view passed to bind is a ConstraintLayout.
      return new ProductionCatalogItemLayoutBinding((ConstraintLayout) rootView, imgLiveCover,
          tvCatalogTime, txtButtonCatalogCompile, txtButtonCatalogDelete, txtCatalogPosition,
          txtCatalogTitle);
    }
    // The resource name of the ID that failed goes into the message, so the error points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
