/*
 * Binds the new home-page layout: a root ConstraintLayout, an included redeem section exposed as
 * its own nested binding, a HeadSearchView, a custom RecyclerView subclass and a
 * SmartRefreshLayout. Both inflate overloads funnel into bind. bind resolves the include first and
 * wraps it through LayoutRedeemBinding.bind, then finds the remaining three views. The object is
 * built only after every lookup succeeds, and a missing id raises a NullPointerException naming
 * it.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.ui.HeadSearchView;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.BetterGesturesRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutRedeemBinding includeRedeem;

  @NonNull
  public final HeadSearchView layoutTitleNew;

  @NonNull
  public final BetterGesturesRecyclerView rcyMain;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentHomeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRedeemBinding includeRedeem, @NonNull HeadSearchView layoutTitleNew,
      @NonNull BetterGesturesRecyclerView rcyMain, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includeRedeem = includeRedeem;
    this.layoutTitleNew = layoutTitleNew;
    this.rcyMain = rcyMain;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root receives no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root; when attachToParent is true, addView attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Declared before the block so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.include_redeem;
      // The include is looked up as a plain View, since its children are resolved by the nested
      // binding, not here.
      View includeRedeem = rootView.findViewById(id);
      if (includeRedeem == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before the later lookups run, so the field
      // holds that binding object rather than the view.
      LayoutRedeemBinding binding_includeRedeem = LayoutRedeemBinding.bind(includeRedeem);

      id = R.id.layout_title_new;
      HeadSearchView layoutTitleNew = (HeadSearchView) rootView.findViewById(id);
      if (layoutTitleNew == null) {
        break missingId;
      }

      id = R.id.rcy_main;
      BetterGesturesRecyclerView rcyMain = (BetterGesturesRecyclerView) rootView.findViewById(id);
      if (rcyMain == null) {
        break missingId;
      }

      // The refresh layout's id constant is taken from another package's R class; the search still
      // runs within this root.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The nested binding, not the raw include view, is passed as the constructor's second
      // argument.
      return new FragmentHomeNewBinding((ConstraintLayout) rootView, binding_includeRedeem,
          layoutTitleNew, rcyMain, refreshLayout);
    }
    // For example, if rcy_main is missing, id equals that constant when the break happens, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
