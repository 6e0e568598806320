/*
 * Binds the series_video_item_layout resource to a cover image and a title view, with the root
 * ConstraintLayout also exposed as ctlSeries. inflate builds the tree and passes its root to bind.
 * bind casts the root first, then looks up the two views in order, throwing with the resource name
 * of the first ID that cannot be found.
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

/**
 * @PackageName:com.priderex.intelligence_education.databinding
 * @ClassName: SeriesVideoItemLayoutBinding
 */
@SuppressWarnings("ALL")
public final class SeriesVideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, so ctlSeries and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout ctlSeries;

  @NonNull
  public final RoundAngleImageView imgSeriesCover;

  @NonNull
  public final TextView txtSeriesTitle;

  private SeriesVideoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlSeries, @NonNull RoundAngleImageView imgSeriesCover,
      @NonNull TextView txtSeriesTitle) {
    this.rootView = rootView;
    this.ctlSeries = ctlSeries;
    this.imgSeriesCover = imgSeriesCover;
    this.txtSeriesTitle = txtSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root for bind; parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.series_video_item_layout, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesVideoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout fails before either ID is
      // checked.
      ConstraintLayout ctlSeries = (ConstraintLayout) rootView;

      id = R.id.img_series_cover;
      RoundAngleImageView imgSeriesCover = rootView.findViewById(id);
      if (imgSeriesCover == null) {
        break missingId;
      }

      // Reassigning id keeps it pointing at the lookup in progress, so a break reports this view
      // rather than the cover.
      id = R.id.txt_series_title;
      TextView txtSeriesTitle = rootView.findViewById(id);
      if (txtSeriesTitle == null) {
        break missingId;
      }

      return new SeriesVideoItemLayoutBinding((ConstraintLayout) rootView, ctlSeries, imgSeriesCover,
          txtSeriesTitle);
    }
    // Example: if the cover is found but the title is not, the message ends in
    // "id/txt_series_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
