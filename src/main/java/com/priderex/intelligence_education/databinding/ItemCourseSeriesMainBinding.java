/*
 * Binds the item_course_series_main layout, which holds a RecyclerView and four TextViews under a
 * ConstraintLayout root. ctlRoot is not searched for like the other children: bind takes it to be
 * the root view itself, so getRoot() and ctlRoot return the same object. inflate creates the tree
 * and delegates to bind, which throws if any of the four looked-up children is absent.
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

public final class ItemCourseSeriesMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final RecyclerView rcySeriesSingeVideo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSeriesLabel;

  @NonNull
  public final TextView tvSeriesName;

  @NonNull
  public final TextView tvSeriesVideoCount;

  private ItemCourseSeriesMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull RecyclerView rcySeriesSingeVideo,
      @NonNull TextView tvMore, @NonNull TextView tvSeriesLabel, @NonNull TextView tvSeriesName,
      @NonNull TextView tvSeriesVideoCount) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.rcySeriesSingeVideo = rcySeriesSingeVideo;
    this.tvMore = tvMore;
    this.tvSeriesLabel = tvSeriesLabel;
    this.tvSeriesName = tvSeriesName;
    this.tvSeriesVideoCount = tvSeriesVideoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSeriesMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no parent LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSeriesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, which bind needs; any
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.item_course_series_main, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSeriesMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is not found.
    int id;
    missingId: {
      // The root doubles as ctlRoot, so this cast runs before any lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here and never reaches the missing-ID path.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // Lookups run in the order rcy_series_singe_video, tv_more, tv_series_label, tv_series_name,
      // tv_series_video_count; the first one missing is the one reported.
      id = R.id.rcy_series_singe_video;
      RecyclerView rcySeriesSingeVideo = rootView.findViewById(id);
      if (rcySeriesSingeVideo == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_series_label;
      TextView tvSeriesLabel = rootView.findViewById(id);
      if (tvSeriesLabel == null) {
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

      // rootView and ctlRoot are the same view, so the binding stores one object under two fields.
      return new ItemCourseSeriesMainBinding((ConstraintLayout) rootView, ctlRoot,
          rcySeriesSingeVideo, tvMore, tvSeriesLabel, tvSeriesName, tvSeriesVideoCount);
    }
    // id was set just before the failed lookup, so getResourceName reports the name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
