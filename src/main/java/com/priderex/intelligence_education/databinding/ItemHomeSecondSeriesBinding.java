/*
 * Holds typed references to the three children of the item_home_second_series layout. Callers
 * either inflate a new tree or pass an existing root to bind, and both routes end in bind. bind
 * looks up the image and two text views in order, and throws with the resource name of the first
 * one absent. The root is reachable only through getRoot, because no public field aliases it.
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

public final class ItemHomeSecondSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imgVideoSeal;

  @NonNull
  public final TextView tvSeriesVideoCount;

  @NonNull
  public final TextView tvVideoName;

  private ItemHomeSecondSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imgVideoSeal, @NonNull TextView tvSeriesVideoCount,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.imgVideoSeal = imgVideoSeal;
    this.tvSeriesVideoCount = tvSeriesVideoCount;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSecondSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSecondSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means only a non-null parent's layout params are applied. Adding the view to
    // parent is handled separately below.
    View root = inflater.inflate(R.layout.item_home_second_series, parent, false);
    // A null parent combined with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSecondSeriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Unlike roots that are cast before lookups, this root is cast only at construction. A
      // non-ConstraintLayout root therefore fails with ClassCastException only if all three
      // children are found.
      id = R.id.img_video_seal;
      RoundAngleImageView imgVideoSeal = rootView.findViewById(id);
      if (imgVideoSeal == null) {
        break missingId;
      }

      id = R.id.tv_series_video_count;
      TextView tvSeriesVideoCount = rootView.findViewById(id);
      if (tvSeriesVideoCount == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = rootView.findViewById(id);
      if (tvVideoName == null) {
        break missingId;
      }

      return new ItemHomeSecondSeriesBinding((ConstraintLayout) rootView, imgVideoSeal,
          tvSeriesVideoCount, tvVideoName);
    }
    // id holds the id assigned just before the failed lookup. For example, if the image and the
    // count text exist but tv_video_name does not, the message names tv_video_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
