/*
 * Gives typed access to the expand-management layout: a root LinearLayout, a RecyclerView, a
 * SmartRefreshLayout and two TextViews. inflate builds the tree and passes it to bind. bind
 * resolves each child in a fixed order and throws a NullPointerException naming the first absent
 * id. Only when all four are found does it construct the holder, so every public field refers to a
 * view that was found.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityProductionExpandManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyWshare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtCreateExpand;

  @NonNull
  public final TextView txtProductionTitle;

  private ActivityProductionExpandManageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyWshare, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView txtCreateExpand, @NonNull TextView txtProductionTitle) {
    this.rootView = rootView;
    this.rcyWshare = rcyWshare;
    this.refreshLayout = refreshLayout;
    this.txtCreateExpand = txtCreateExpand;
    this.txtProductionTitle = txtProductionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionExpandManageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionExpandManageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually after inflation, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_production_expand_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionExpandManageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when several views are
      // missing: with both rcy_wshare and txt_production_title absent, only rcy_wshare is named.
      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the layout's own, so it must
      // equal the id set on the SmartRefreshLayout in this layout.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_create_expand;
      TextView txtCreateExpand = rootView.findViewById(id);
      if (txtCreateExpand == null) {
        break missingId;
      }

      id = R.id.txt_production_title;
      TextView txtProductionTitle = rootView.findViewById(id);
      if (txtProductionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // returns.
      return new ActivityProductionExpandManageLayoutBinding((LinearLayout) rootView, rcyWshare,
          refreshLayout, txtCreateExpand, txtProductionTitle);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
