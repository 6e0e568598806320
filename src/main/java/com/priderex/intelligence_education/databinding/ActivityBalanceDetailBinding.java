/*
 * Binds the activity_balance_detail layout, whose root is a ConstraintLayout, to four typed views:
 * a LinearLayout, a RecyclerView, a SmartRefreshLayout and a TextView. inflate creates the tree
 * and calls bind. bind checks each view in order and builds the binding only when all four are
 * found. The fields are final, so the binding does not change afterwards.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBalanceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSelectMonth;

  @NonNull
  public final RecyclerView rcyBase;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtTime;

  private ActivityBalanceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSelectMonth, @NonNull RecyclerView rcyBase,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.llSelectMonth = llSelectMonth;
    this.rcyBase = rcyBase;
    this.refreshLayout = refreshLayout;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated view, which bind needs as its root.
    // Attaching is done separately below and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_balance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is stored before each lookup, so a break leaves id naming the first view that was not
    // found. For example, a layout missing rcy_base ends here with id set to rcy_base.
    missingId: {
      id = R.id.ll_select_month;
      LinearLayout llSelectMonth = rootView.findViewById(id);
      if (llSelectMonth == null) {
        break missingId;
      }

      id = R.id.rcy_base;
      RecyclerView rcyBase = rootView.findViewById(id);
      if (rcyBase == null) {
        break missingId;
      }

      // refreshLayout's id comes from com.solvoto.setting's R class, not this module's.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityBalanceDetailBinding((ConstraintLayout) rootView, llSelectMonth, rcyBase,
          refreshLayout, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to handle it must
    // catch that type. For example, a layout lacking txt_time yields a message ending in
    // id/txt_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
