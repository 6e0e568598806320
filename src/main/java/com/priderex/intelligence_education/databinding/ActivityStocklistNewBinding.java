/*
 * Gives typed access to every required view of the stock list screen, including a nested binding
 * for an included component. inflate creates the tree from the layout and passes the root to bind.
 * bind looks up two dozen children in a fixed order, stopping at the first one absent. A complete
 * set goes to the private constructor, so every field is non-null and final once a binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStocklistNewBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final ImageView imgIncomeColor;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final ImageView imgTopbg;

  /**
   * Holds the binding made from the view with this id, not the view itself, so callers reach the
   * component's children through it.
   */
  @NonNull
  public final LayoutStockComponentBinding includeStockid;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rcyBase;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAiccount;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancleColor;

  /**
   * Declared as ImageView despite its prefix, because bind assigns the lookup result to an
   * ImageView variable.
   */
  @NonNull
  public final ImageView tvExchange;

  @NonNull
  public final TextView tvFrozen;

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

  /**
   * Also an ImageView, matching the type used for its lookup in bind.
   */
  @NonNull
  public final ImageView tvOutputColor;

  @NonNull
  public final TextView tvOutputMonth;

  /**
   * Private, so bind is the only place a binding is built, and only after every lookup has
   * succeeded.
   */
  private ActivityStocklistNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTitle, @NonNull ConstraintLayout ctlTop,
      @NonNull ImageView imgIncomeColor, @NonNull ImageView imgQuestion,
      @NonNull ImageView imgTopbg, @NonNull LayoutStockComponentBinding includeStockid,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llFilter, @NonNull RecyclerView rcyBase,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvAiccount,
      @NonNull TextView tvAll, @NonNull TextView tvCancleColor, @NonNull ImageView tvExchange,
      @NonNull TextView tvFrozen, @NonNull TextView tvIn, @NonNull TextView tvIncome,
      @NonNull TextView tvIncomeMonth, @NonNull TextView tvLabel, @NonNull TextView tvMonth,
      @NonNull TextView tvOut, @NonNull TextView tvOutput, @NonNull ImageView tvOutputColor,
      @NonNull TextView tvOutputMonth) {
    this.rootView = rootView;
    this.ctlTitle = ctlTitle;
    this.ctlTop = ctlTop;
    this.imgIncomeColor = imgIncomeColor;
    this.imgQuestion = imgQuestion;
    this.imgTopbg = imgTopbg;
    this.includeStockid = includeStockid;
    this.llDate = llDate;
    this.llFilter = llFilter;
    this.rcyBase = rcyBase;
    this.refreshLayout = refreshLayout;
    this.tvAiccount = tvAiccount;
    this.tvAll = tvAll;
    this.tvCancleColor = tvCancleColor;
    this.tvExchange = tvExchange;
    this.tvFrozen = tvFrozen;
    this.tvIn = tvIn;
    this.tvIncome = tvIncome;
    this.tvIncomeMonth = tvIncomeMonth;
    this.tvLabel = tvLabel;
    this.tvMonth = tvMonth;
    this.tvOut = tvOut;
    this.tvOutput = tvOutput;
    this.tvOutputColor = tvOutputColor;
    this.tvOutputMonth = tvOutputMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, which leaves the root unattached for the caller to
   * place, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityStocklistNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView by hand keeps layout parameters from parent
   * while attachment stays under attachToParent. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityStocklistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stocklist_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, whether freshly inflated or already on screen, because it only searches the
   * subtree under rootView.
   */
  @NonNull
  public static ActivityStocklistNewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and falls through to the throw
    // below. id always holds the last id tried, which is the one that failed.
    missingId: {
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

      id = R.id.img_question;
      ImageView imgQuestion = rootView.findViewById(id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.img_topbg;
      ImageView imgTopbg = rootView.findViewById(id);
      if (imgTopbg == null) {
        break missingId;
      }

      id = R.id.include_stockid;
      // Found as a plain View so it can be handed to the nested binding's bind. Any exception that
      // bind throws propagates unchanged out of this method.
      View includeStockid = rootView.findViewById(id);
      if (includeStockid == null) {
        break missingId;
      }
      LayoutStockComponentBinding binding_includeStockid = LayoutStockComponentBinding.bind(includeStockid);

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

      id = R.id.rcy_base;
      RecyclerView rcyBase = rootView.findViewById(id);
      if (rcyBase == null) {
        break missingId;
      }

      // This id and several below come from the R classes of other packages. findViewById compares
      // only the integer, so a view matches whenever its id equals that value.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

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
      // Assigned to an ImageView, so the view with this id must be an ImageView or an ImageView
      // subclass.
      ImageView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_frozen;
      TextView tvFrozen = rootView.findViewById(id);
      if (tvFrozen == null) {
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

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new ActivityStocklistNewBinding((ConstraintLayout) rootView, ctlTitle, ctlTop,
          imgIncomeColor, imgQuestion, imgTopbg, binding_includeStockid, llDate, llFilter, rcyBase,
          refreshLayout, tvAiccount, tvAll, tvCancleColor, tvExchange, tvFrozen, tvIn, tvIncome,
          tvIncomeMonth, tvLabel, tvMonth, tvOut, tvOutput, tvOutputColor, tvOutputMonth);
    }
    // Builds the message from the failing id's resource name, e.g. a missing ll_date reports that
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
