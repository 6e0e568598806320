/*
 * Holds typed references to the 26 views of the activity_aiclist_new layout plus its
 * ConstraintLayout root. inflate creates the view tree and hands it to bind. bind looks up every
 * view in a fixed order, taking some ids from other modules' R classes. It builds the binding only
 * when no lookup returns null, and otherwise throws naming the first missing id. All fields are
 * final and set once in the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAiclistNewBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot. Every other view is a public final
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdGatheraic;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final ImageView imgIncomeColor;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llGatheraic;

  @NonNull
  public final LinearLayout llGatheraicParent;

  @NonNull
  public final RecyclerView rcyBase;

  /**
   * This field is typed as the library's SmartRefreshLayout, so the view under its id must be that
   * class or a subclass. Otherwise the assignment in bind fails with ClassCastException rather
   * than reaching the null check.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAiccount;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancleColor;

  /**
   * The name has a tv prefix, but the field is typed as ImageView, so the layout must declare an
   * image view under this id. The same holds for tvOutputColor.
   */
  @NonNull
  public final ImageView tvExchange;

  @NonNull
  public final TextView tvFrozen;

  @NonNull
  public final TextView tvGather;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeMonth;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvOutput;

  @NonNull
  public final ImageView tvOutputColor;

  @NonNull
  public final TextView tvOutputMonth;

  @NonNull
  public final TextView tvSpace;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private ActivityAiclistNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdGatheraic, @NonNull ConstraintLayout ctlTitle,
      @NonNull ConstraintLayout ctlTop, @NonNull ImageView imgIncomeColor,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llGatheraic, @NonNull LinearLayout llGatheraicParent,
      @NonNull RecyclerView rcyBase, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvAiccount, @NonNull TextView tvAll, @NonNull TextView tvCancleColor,
      @NonNull ImageView tvExchange, @NonNull TextView tvFrozen, @NonNull TextView tvGather,
      @NonNull TextView tvIn, @NonNull TextView tvIncome, @NonNull TextView tvIncomeMonth,
      @NonNull TextView tvLabel, @NonNull TextView tvMonth, @NonNull TextView tvOut,
      @NonNull TextView tvOutput, @NonNull ImageView tvOutputColor, @NonNull TextView tvOutputMonth,
      @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.cdGatheraic = cdGatheraic;
    this.ctlTitle = ctlTitle;
    this.ctlTop = ctlTop;
    this.imgIncomeColor = imgIncomeColor;
    this.llDate = llDate;
    this.llFilter = llFilter;
    this.llGatheraic = llGatheraic;
    this.llGatheraicParent = llGatheraicParent;
    this.rcyBase = rcyBase;
    this.refreshLayout = refreshLayout;
    this.tvAiccount = tvAiccount;
    this.tvAll = tvAll;
    this.tvCancleColor = tvCancleColor;
    this.tvExchange = tvExchange;
    this.tvFrozen = tvFrozen;
    this.tvGather = tvGather;
    this.tvIn = tvIn;
    this.tvIncome = tvIncome;
    this.tvIncomeMonth = tvIncomeMonth;
    this.tvLabel = tvLabel;
    this.tvMonth = tvMonth;
    this.tvOut = tvOut;
    this.tvOutput = tvOutput;
    this.tvOutputColor = tvOutputColor;
    this.tvOutputMonth = tvOutputMonth;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiclistNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiclistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the inflated view, which bind expects as its
    // root. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_aiclist_new, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException before
      // any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiclistNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is assigned before each lookup, so a break leaves id holding the view that was not
    // found. The lookups after the break are skipped.
    missingId: {
      id = R.id.cd_gatheraic;
      // findViewById searches rootView and all of its descendants, so a view with this id anywhere
      // in the inflated tree satisfies the lookup.
      CardView cdGatheraic = rootView.findViewById(id);
      if (cdGatheraic == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.ctl_top;
      ConstraintLayout ctlTop = rootView.findViewById(id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.img_income_color;
      ImageView imgIncomeColor = rootView.findViewById(id);
      if (imgIncomeColor == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_gatheraic;
      LinearLayout llGatheraic = rootView.findViewById(id);
      if (llGatheraic == null) {
        break missingId;
      }

      id = R.id.ll_gatheraic_parent;
      LinearLayout llGatheraicParent = rootView.findViewById(id);
      if (llGatheraicParent == null) {
        break missingId;
      }

      id = R.id.rcy_base;
      RecyclerView rcyBase = rootView.findViewById(id);
      if (rcyBase == null) {
        break missingId;
      }

      // refreshLayout takes its id from com.solvoto.setting's R class rather than this module's.
      id = com.solvoto.setting.R.id.refreshLayout;
      // If this layout has no view under the other module's refreshLayout id, the lookup returns
      // null and bind throws naming that id.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Several text view ids below come from the cn.com.zalbenex.priderex R class; changing the
      // layout ids means checking which module's R declares them.
      id = cn.com.zalbenex.priderex.R.id.tv_aiccount;
      TextView tvAiccount = rootView.findViewById(id);
      if (tvAiccount == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cancle_color;
      TextView tvCancleColor = rootView.findViewById(id);
      if (tvCancleColor == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      // This is looked up as an ImageView. If a TextView sat under this id, the assignment would
      // fail with ClassCastException, not the null check.
      ImageView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_frozen;
      TextView tvFrozen = rootView.findViewById(id);
      if (tvFrozen == null) {
        break missingId;
      }

      id = R.id.tv_gather;
      TextView tvGather = rootView.findViewById(id);
      if (tvGather == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_in;
      TextView tvIn = rootView.findViewById(id);
      if (tvIn == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_income_month;
      TextView tvIncomeMonth = rootView.findViewById(id);
      if (tvIncomeMonth == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_output;
      TextView tvOutput = rootView.findViewById(id);
      if (tvOutput == null) {
        break missingId;
      }

      id = R.id.tv_output_color;
      ImageView tvOutputColor = rootView.findViewById(id);
      if (tvOutputColor == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_output_month;
      TextView tvOutputMonth = rootView.findViewById(id);
      if (tvOutputMonth == null) {
        break missingId;
      }

      // tv_space comes from com.solvoto.book's R class.
      id = com.solvoto.book.R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivityAiclistNewBinding((ConstraintLayout) rootView, cdGatheraic, ctlTitle,
          ctlTop, imgIncomeColor, llDate, llFilter, llGatheraic, llGatheraicParent, rcyBase,
          refreshLayout, tvAiccount, tvAll, tvCancleColor, tvExchange, tvFrozen, tvGather, tvIn,
          tvIncome, tvIncomeMonth, tvLabel, tvMonth, tvOut, tvOutput, tvOutputColor, tvOutputMonth,
          tvSpace);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the message names
    // the resource rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. For example, if both ll_date and
    // tv_space were absent, the message names ll_date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
