/*
 * Binds R.layout.fragment_list_withoutsearch, a ConstraintLayout holding a RecyclerView and a
 * SmartRefreshLayout from the SmartRefresh library. inflate creates the tree and bind fetches both
 * by ID into final fields. bind checks rcy_wshare first and then refreshLayout. It throws a
 * NullPointerException naming the first absent one.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentListWithoutsearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyWshare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentListWithoutsearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyWshare, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rcyWshare = rcyWshare;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListWithoutsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListWithoutsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_withoutsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListWithoutsearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = (RecyclerView) rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // This resource ID uses the camelCase entry name refreshLayout rather than the underscore
      // style of the other ID.
      id = R.id.refreshLayout;
      // The cast throws ClassCastException if the view with this ID is some other type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentListWithoutsearchBinding((ConstraintLayout) rootView, rcyWshare,
          refreshLayout);
    }
    // Resolves the numeric ID kept in id to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
