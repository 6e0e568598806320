/*
 * Inflates or wraps the comments layout, whose root is itself a SmartRefreshLayout holding a
 * RecyclerView. Both inflate methods end in bind. bind looks up only the RecyclerView, and reuses
 * the root as the refresh layout instead of searching for it, so rootView and refreshLayout refer
 * to the same object.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWorksDetailCommentsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rcyComments;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentWorksDetailCommentsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rcyComments, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rcyComments = rcyComments;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksDetailCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksDetailCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_works_detail_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksDetailCommentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.rcy_comments;
      RecyclerView rcyComments = rootView.findViewById(id);
      if (rcyComments == null) {
        break missingId;
      }

      // No lookup is made: the root is the refresh layout. A root of any other type throws
      // ClassCastException here rather than reaching the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentWorksDetailCommentsBinding((SmartRefreshLayout) rootView, rcyComments,
          refreshLayout);
    }
    // id is assigned only for rcy_comments, so this message can only ever name rcy_comments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
