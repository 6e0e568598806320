/*
 * Holds typed references to a list screen layout: a title FrameLayout, a back ImageView, a
 * RecyclerView, a SmartRefreshLayout and three TextViews, all under a ConstraintLayout root.
 * inflate creates the tree from activity_identifications_home and passes its root to bind. bind
 * searches once per field and builds the holder only when all seven views are found. Fields are
 * final and set only in the private constructor, so a holder's references never change after
 * binding.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityIdentificationsHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBeautiSplitLine;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvSpace;

  private ActivityIdentificationsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvBeautiSplitLine, @NonNull TextView tvBg, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.imgBack = imgBack;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvBeautiSplitLine = tvBeautiSplitLine;
    this.tvBg = tvBg;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identifications_home, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationsHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // findViewById searches the root and its descendants and returns the first match. Its result
    // is cast to the declared local type, so a view with the right id but another class throws
    // ClassCastException instead of reaching the null check.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = com.solvoto.book.R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // This id comes from another package's R class. It has to match the integer assigned in this
      // layout, or the lookup returns null and bind throws with this id's name.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_beauti_split_line;
      TextView tvBeautiSplitLine = rootView.findViewById(id);
      if (tvBeautiSplitLine == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = com.solvoto.book.R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Several share the TextView type, so swapping two
      // of them would still compile but bind the wrong views.
      return new ActivityIdentificationsHomeBinding((ConstraintLayout) rootView, flTitle, imgBack,
          recyclerview, refreshLayout, tvBeautiSplitLine, tvBg, tvSpace);
    }
    // id still holds the value of the failed lookup, because each break leaves the block right
    // after the assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
