/*
 * Binds the activity_list_withtips layout. Its root ConstraintLayout, also exposed as ctlBg, holds
 * a RecyclerView, a SmartRefreshLayout and a TextView, each reached through a field. bind checks
 * these three ids in turn and throws NullPointerException naming the first absent one; the inflate
 * overloads only create the view tree and pass it to bind.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityListWithtipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBg;

  @NonNull
  public final RecyclerView rcyBase;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up after the list and refresh views, so its absence is reported only when those two are
   * present.
   */
  @NonNull
  public final TextView tvMybc;

  private ActivityListWithtipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBg, @NonNull RecyclerView rcyBase,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvMybc) {
    this.rootView = rootView;
    this.ctlBg = ctlBg;
    this.rcyBase = rcyBase;
    this.refreshLayout = refreshLayout;
    this.tvMybc = tvMybc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListWithtipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListWithtipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_withtips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListWithtipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ctlBg is the cast root itself, not a lookup result, so it is never null; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout ctlBg = (ConstraintLayout) rootView;

      id = R.id.rcy_base;
      RecyclerView rcyBase = rootView.findViewById(id);
      if (rcyBase == null) {
        break missingId;
      }

      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_mybc;
      TextView tvMybc = rootView.findViewById(id);
      if (tvMybc == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both fields refer to the same
      // view.
      return new ActivityListWithtipsBinding((ConstraintLayout) rootView, ctlBg, rcyBase,
          refreshLayout, tvMybc);
    }
    // For example, a layout without tv_mybc leaves id equal to R.id.tv_mybc, and the message ends
    // with id/tv_mybc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
