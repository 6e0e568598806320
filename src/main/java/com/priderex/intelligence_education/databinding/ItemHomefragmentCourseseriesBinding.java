/*
 * Binds the item_homefragment_courseseries layout, whose root is a LinearLayout holding a
 * BetterGesturesRecyclerView and two text views. inflate builds the tree and passes its root to
 * bind. bind searches the tree for each child in a fixed order and either returns a binding
 * holding all three or throws naming the first absent id. getRoot() returns the same LinearLayout
 * that was passed to bind.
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

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.BetterGesturesRecyclerView;

public final class ItemHomefragmentCourseseriesBinding implements ViewBinding {
  /**
   * The root is a LinearLayout in this layout, so getRoot() returns that type rather than
   * ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterGesturesRecyclerView rcyCourseSeries;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only reachable through bind, which checks all three views for null before calling it.
   */
  private ItemHomefragmentCourseseriesBinding(@NonNull LinearLayout rootView,
      @NonNull BetterGesturesRecyclerView rcyCourseSeries, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rcyCourseSeries = rcyCourseSeries;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomefragmentCourseseriesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomefragmentCourseseriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root. Passing true
    // would make LayoutInflater return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_homefragment_courseseries, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomefragmentCourseseriesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // Lookups run in the order recycler, more label, title. For example, if only tv_more is
      // missing, the recycler is found, the second lookup fails, and the message names tv_more.
      id = R.id.rcy_course_series;
      BetterGesturesRecyclerView rcyCourseSeries = rootView.findViewById(id);
      if (rcyCourseSeries == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookups. A root of another type therefore fails
      // with ClassCastException only once all three children have been found.
      return new ItemHomefragmentCourseseriesBinding((LinearLayout) rootView, rcyCourseSeries,
          tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
