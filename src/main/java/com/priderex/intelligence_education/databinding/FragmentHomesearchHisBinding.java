/*
 * Binds the home-search history layout, exposing its root ConstraintLayout, a RecyclerView and
 * three TextViews. Callers go through an inflate overload or call bind on an existing tree. bind
 * checks the four ids in field order and constructs the object only when all four are found. The
 * first absent id is turned into a resource name and thrown as a NullPointerException.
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

public final class FragmentHomesearchHisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyHomesearchHistory;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvLabelHistory;

  @NonNull
  public final TextView tvSpace;

  private FragmentHomesearchHisBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyHomesearchHistory, @NonNull TextView tvClear,
      @NonNull TextView tvLabelHistory, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.rcyHomesearchHistory = rcyHomesearchHistory;
    this.tvClear = tvClear;
    this.tvLabelHistory = tvLabelHistory;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomesearchHisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so container LayoutParams are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomesearchHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the separate addView attaches it only on
    // request, and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_homesearch_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomesearchHisBinding bind(@NonNull View rootView) {
    // After a break, this holds the id of the lookup that found nothing.
    int id;
    missingId: {
      id = R.id.rcy_homesearch_history;
      // The cast assumes the view with this id is a RecyclerView; another type throws
      // ClassCastException before the null check runs.
      RecyclerView rcyHomesearchHistory = (RecyclerView) rootView.findViewById(id);
      if (rcyHomesearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = (TextView) rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_label_history;
      TextView tvLabelHistory = (TextView) rootView.findViewById(id);
      if (tvLabelHistory == null) {
        break missingId;
      }

      // The id constant comes from another package's R class, but the view is still looked up in
      // this root.
      id = com.solvoto.book.R.id.tv_space;
      TextView tvSpace = (TextView) rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      // Reached only when all four views exist, and the root must be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentHomesearchHisBinding((ConstraintLayout) rootView, rcyHomesearchHistory,
          tvClear, tvLabelHistory, tvSpace);
    }
    // For example, a missing tv_label_history leaves id set to that constant, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
