/*
 * Binds the catalog item layout without a button: a LinearLayout root with a rounded cover image
 * and time, position and title texts. The views come either from
 * video_catalog_item_layout_no_button through inflate or from an existing tree through bind. bind
 * takes IDs from two R classes, so its lookups succeed only if the layout gives the cover image
 * the other module's ID and the three texts this module's IDs.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class VideoCatalogItemLayoutNoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final TextView tvCatalogTime;

  @NonNull
  public final TextView txtCatalogPosition;

  @NonNull
  public final TextView txtCatalogTitle;

  private VideoCatalogItemLayoutNoButtonBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCatalogItemLayoutNoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCatalogItemLayoutNoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so the return value is always the
    // layout's LinearLayout and never the parent.
    View root = inflater.inflate(R.layout.video_catalog_item_layout_no_button, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCatalogItemLayoutNoButtonBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This ID comes from the cn.com.zalbenex.priderex R class, not this module's R, so renaming
      // it there breaks this lookup.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      // Reached only after the cover image is found, so a missing cover is reported ahead of any
      // missing text view.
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

      return new VideoCatalogItemLayoutNoButtonBinding((LinearLayout) rootView, imgLiveCover,
          tvCatalogTime, txtCatalogPosition, txtCatalogTitle);
    }
    // The printed name comes from whichever R class supplied the failed ID, resolved through the
    // root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
