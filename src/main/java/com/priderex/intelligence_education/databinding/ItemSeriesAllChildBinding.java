/*
 * Binds the item_series_all_child layout, a ConstraintLayout root with one RoundAngleImageView and
 * two TextViews. Either inflate overload creates the view and passes it to bind, which finds the
 * three children by ID and hands them to the private constructor. bind fails fast with a
 * NullPointerException naming the first ID it cannot find, so a binding never holds a null
 * reference.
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

public final class ItemSeriesAllChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imgVideoSeal;

  @NonNull
  public final TextView tvSeriesName;

  @NonNull
  public final TextView tvSeriesVideoCount;

  /**
   * Called only from bind, after every argument has been checked as non-null.
   */
  private ItemSeriesAllChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imgVideoSeal, @NonNull TextView tvSeriesName,
      @NonNull TextView tvSeriesVideoCount) {
    this.rootView = rootView;
    this.imgVideoSeal = imgVideoSeal;
    this.tvSeriesName = tvSeriesName;
    this.tvSeriesVideoCount = tvSeriesVideoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesAllChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesAllChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the view is added by hand below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_series_all_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesAllChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment to id comes before each lookup so the error path can report it. If
      // img_video_seal is missing, id stays R.id.img_video_seal and neither text view is searched.
      id = R.id.img_video_seal;
      RoundAngleImageView imgVideoSeal = rootView.findViewById(id);
      if (imgVideoSeal == null) {
        break missingId;
      }

      id = R.id.tv_series_name;
      TextView tvSeriesName = rootView.findViewById(id);
      if (tvSeriesName == null) {
        break missingId;
      }

      id = R.id.tv_series_video_count;
      TextView tvSeriesVideoCount = rootView.findViewById(id);
      if (tvSeriesVideoCount == null) {
        break missingId;
      }

      // All three children were found; the remaining risk is the cast, which throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ItemSeriesAllChildBinding((ConstraintLayout) rootView, imgVideoSeal, tvSeriesName,
          tvSeriesVideoCount);
    }
    // getResourceName gives the package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
