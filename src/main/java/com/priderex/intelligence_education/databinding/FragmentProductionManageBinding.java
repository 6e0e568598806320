/*
 * Inflates or wraps the 我的作品管理 layout, whose root is a LinearLayout, and exposes eight children as
 * final fields. They are two ImageViews, a LinearLayout, a RecyclerView, a SmartRefreshLayout and
 * three TextViews. Both inflate methods end in bind, which resolves each child in order and calls
 * the private constructor only when none is missing. Otherwise it throws, naming the first missing
 * id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的作品管理
 */
public final class FragmentProductionManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final LinearLayout llSelectProductType;

  @NonNull
  public final RecyclerView rcyWshare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtAbarbeitung;

  @NonNull
  public final TextView txtChecking;

  @NonNull
  public final TextView txtSearchType;

  private FragmentProductionManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDown, @NonNull ImageView imgUp,
      @NonNull LinearLayout llSelectProductType, @NonNull RecyclerView rcyWshare,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView txtAbarbeitung,
      @NonNull TextView txtChecking, @NonNull TextView txtSearchType) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
    this.llSelectProductType = llSelectProductType;
    this.rcyWshare = rcyWshare;
    this.refreshLayout = refreshLayout;
    this.txtAbarbeitung = txtAbarbeitung;
    this.txtChecking = txtChecking;
    this.txtSearchType = txtSearchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductionManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attaching happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_production_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductionManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Every lookup overwrites id before searching, so the break reports the first absent view in
    // this order. For example, if img_down, img_up and ll_select_product_type are found but
    // rcy_wshare is not, the remaining four lookups are skipped and the message names rcy_wshare.
    missingId: {
      id = R.id.img_down;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = rootView.findViewById(id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.ll_select_product_type;
      LinearLayout llSelectProductType = rootView.findViewById(id);
      if (llSelectProductType == null) {
        break missingId;
      }

      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // The refresh layout id comes from another package's R class, the same constant the 我的拓课
      // binding uses.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_abarbeitung;
      TextView txtAbarbeitung = rootView.findViewById(id);
      if (txtAbarbeitung == null) {
        break missingId;
      }

      id = R.id.txt_checking;
      TextView txtChecking = rootView.findViewById(id);
      if (txtChecking == null) {
        break missingId;
      }

      id = R.id.txt_search_type;
      TextView txtSearchType = rootView.findViewById(id);
      if (txtSearchType == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here, even though all eight
      // children were found.
      return new FragmentProductionManageBinding((LinearLayout) rootView, imgDown, imgUp,
          llSelectProductType, rcyWshare, refreshLayout, txtAbarbeitung, txtChecking, txtSearchType);
    }
    // Turns the id left by the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
