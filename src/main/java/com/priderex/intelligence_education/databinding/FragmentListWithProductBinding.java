/*
 * Binds the product list layout, holding the root ConstraintLayout, a RecyclerView and a
 * SmartRefreshLayout. The inflate overloads create the tree, and bind finds both children by id
 * before the object is built. A missing child stops construction with a NullPointerException
 * naming its resource.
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

public final class FragmentListWithProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyWshare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentListWithProductBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentListWithProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListWithProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching is done below only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_list_with_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListWithProductBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failed id is still known after the break.
    int id;
    missingId: {
      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = (RecyclerView) rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // The refresh layout's id constant comes from another package's R class; the lookup still
      // searches this root's descendants.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Both lookups succeeded. The root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new FragmentListWithProductBinding((ConstraintLayout) rootView, rcyWshare,
          refreshLayout);
    }
    // For example, if rcy_wshare is absent, the first break leaves id at that constant and the
    // refresh layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
