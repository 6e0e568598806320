/*
 * Binds the item_series_all layout: a ConstraintLayout root holding a RecyclerView and two
 * TextViews. inflate builds the view and calls bind, which looks up the three children by ID
 * before constructing the object. If any child is missing, bind throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemSeriesAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested list inside this item; the binding only holds the reference and sets neither adapter
   * nor layout manager.
   */
  @NonNull
  public final RecyclerView rcySeries;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSeriesName;

  private ItemSeriesAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcySeries, @NonNull TextView tvMore, @NonNull TextView tvSeriesName) {
    this.rootView = rootView;
    this.rcySeries = rcySeries;
    this.tvMore = tvMore;
    this.tvSeriesName = tvSeriesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root with addView when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_series_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run rcy_series, tv_more, tv_series_name; if rcy_series is found but tv_more is not,
      // id is left at R.id.tv_more and tv_series_name is not searched.
      id = R.id.rcy_series;
      RecyclerView rcySeries = rootView.findViewById(id);
      if (rcySeries == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_series_name;
      TextView tvSeriesName = rootView.findViewById(id);
      if (tvSeriesName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ItemSeriesAllBinding((ConstraintLayout) rootView, rcySeries, tvMore,
          tvSeriesName);
    }
    // The resource name of the failing ID makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
