/*
 * Binds the list-without-search layout, exposing its root ConstraintLayout, a RecyclerView and a
 * SmartRefreshLayout. The fields and lookups are the same as the product list binding; only the
 * layout resource inflated differs. bind resolves both ids in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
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
    // With no parent, the root gets no container LayoutParams and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListWithoutsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; the optional addView assumes a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_withoutsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListWithoutsearchBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = (RecyclerView) rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // The id constant for the refresh layout is taken from another package's R class, but it
      // must match a view inside this root.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The private constructor is reached only here, so every instance holds non-null views.
      return new FragmentListWithoutsearchBinding((ConstraintLayout) rootView, rcyWshare,
          refreshLayout);
    }
    // For example, if the refresh layout is missing, id still holds its constant from the second
    // lookup, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
