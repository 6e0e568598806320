/*
 * Wraps the four required child views of the catalog item variant that has no compile or delete
 * buttons. Its root is a ConstraintLayout. The inflate methods inflate
 * production_catalog_item_layout_no_button and hand the root to bind. bind looks up the cover
 * image, time, position and title views in that order, and either builds the binding or throws
 * naming the first missing ID.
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

public final class ProductionCatalogItemLayoutNoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final TextView tvCatalogTime;

  @NonNull
  public final TextView txtCatalogPosition;

  @NonNull
  public final TextView txtCatalogTitle;

  private ProductionCatalogItemLayoutNoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imgLiveCover, @NonNull TextView tvCatalogTime,
      @NonNull TextView txtCatalogPosition, @NonNull TextView txtCatalogTitle) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.tvCatalogTime = tvCatalogTime;
    this.txtCatalogPosition = txtCatalogPosition;
    this.txtCatalogTitle = txtCatalogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductionCatalogItemLayoutNoButtonBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // The root is inflated without a parent and without attaching, so the caller must place
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductionCatalogItemLayoutNoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false here. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.production_catalog_item_layout_no_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductionCatalogItemLayoutNoButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The value left in id when a lookup breaks out is the one reported by the code after this
    // block.
    missingId: {
      // Uses the cn.com.zalbenex.priderex R class for this ID, as the buttoned catalog binding
      // does.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      // The remaining IDs are read from this package's imported R, unlike the cover image ID
      // above.
      id = R.id.tv_catalog_time;
      TextView tvCatalogTime = rootView.findViewById(id);
      if (tvCatalogTime == null) {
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

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ProductionCatalogItemLayoutNoButtonBinding((ConstraintLayout) rootView,
          imgLiveCover, tvCatalogTime, txtCatalogPosition, txtCatalogTitle);
    }
    // getResourceName gives the full resource name of the missing ID, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
