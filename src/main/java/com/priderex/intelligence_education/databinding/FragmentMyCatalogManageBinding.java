/*
 * Binds the fragment_my_catalog_manage layout: inflate builds the tree and hands it to bind, which
 * finds a RecyclerView and a SmartRefreshLayout beneath a LinearLayout root and stores them. If
 * either one is missing, bind throws instead of returning a binding.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyCatalogManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyWshare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMyCatalogManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyWshare, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rcyWshare = rcyWshare;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCatalogManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCatalogManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params; it is added below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_catalog_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCatalogManageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // rcy_wshare is checked before refreshLayout, so when both are missing the error names
    // rcy_wshare.
    missingId: {
      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // The refresh layout's id comes from com.solvoto.setting.R; the lookup uses only its integer
      // value.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentMyCatalogManageBinding((LinearLayout) rootView, rcyWshare, refreshLayout);
    }
    // getResourceName gives the readable name of the first missing id, or throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
