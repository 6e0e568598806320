/*
 * Binds the margin variant of the list-without-search layout, holding the root ConstraintLayout, a
 * RecyclerView and a SmartRefreshLayout. Its fields and lookup order match the other list
 * bindings, but it inflates its own layout resource. bind returns an instance only once both
 * children are found; otherwise it throws a NullPointerException naming the first absent id.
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

public final class FragmentListWithoutsearchMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyWshare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentListWithoutsearchMarginBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentListWithoutsearchMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no container LayoutParams
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListWithoutsearchMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; attaching happens only through the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_withoutsearch_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListWithoutsearchMarginBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the id of the failed lookup remains readable after the
    // break.
    int id;
    missingId: {
      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = (RecyclerView) rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // This id constant comes from another package's R class; the lookup is still confined to
      // this root's tree.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root element to be a ConstraintLayout, or a
      // ClassCastException follows.
      return new FragmentListWithoutsearchMarginBinding((ConstraintLayout) rootView, rcyWshare,
          refreshLayout);
    }
    // For example, a missing rcy_wshare leaves id at that constant, so the exception names it, and
    // the second lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
