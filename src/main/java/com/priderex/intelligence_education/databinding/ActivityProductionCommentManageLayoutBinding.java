/*
 * Gives typed access to the comment-management layout: a root LinearLayout, two buttons, the
 * LinearLayout that contains them, a RecyclerView and a SmartRefreshLayout. inflate builds the
 * tree from the layout resource and passes it to bind. bind looks up the five children in a fixed
 * order and throws at the first one it cannot find. Otherwise it returns a holder whose fields all
 * refer to found views.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityProductionCommentManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final Button btnShield;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RecyclerView rcyWshare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityProductionCommentManageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReport, @NonNull Button btnShield, @NonNull LinearLayout llButton,
      @NonNull RecyclerView rcyWshare, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.btnShield = btnShield;
    this.llButton = llButton;
    this.rcyWshare = rcyWshare;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionCommentManageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionCommentManageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the attach step is explicit; when attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_production_comment_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionCommentManageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the failing id for the error message.
    // For example, if btn_report and btn_shield exist but ll_button does not, the exception names
    // ll_button and the two later lookups never run.
    missingId: {
      id = R.id.btn_report;
      Button btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_shield;
      Button btnShield = rootView.findViewById(id);
      if (btnShield == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is taken from another package's R class, and it must
      // match the id the layout gives its SmartRefreshLayout.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityProductionCommentManageLayoutBinding((LinearLayout) rootView, btnReport,
          btnShield, llButton, rcyWshare, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
