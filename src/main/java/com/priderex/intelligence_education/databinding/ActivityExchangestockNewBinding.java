/*
 * Wraps the view tree inflated from R.layout.activity_exchangestock_new and holds one final
 * reference per child view that the exchange screen needs. Callers either inflate through one of
 * the two inflate overloads or hand an existing tree to bind. Both inflate overloads end in bind.
 * bind looks up every child by id, in a fixed order. If every lookup succeeds, bind passes the
 * results to the private constructor. If any lookup fails, bind throws instead of returning a
 * partly filled object.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * Instances can only come from bind, so the constructor's view references are either all present
 * or no instance exists.
 */
public final class ActivityExchangestockNewBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout; returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field from here down is assigned exactly once in the constructor from a lookup
   * that bind already checked against null, so none of them is null on a live instance.
   */
  @NonNull
  public final Button btnExchange;

  @NonNull
  public final ConstraintLayout ctlAic2stock;

  @NonNull
  public final ConstraintLayout ctlStock2aic;

  @NonNull
  public final ConstraintLayout ctlToggleAic;

  @NonNull
  public final ConstraintLayout ctlToggleStock;

  @NonNull
  public final EditText etAic;

  @NonNull
  public final EditText etStock2aicStock;

  @NonNull
  public final ImageView imgAicLabel;

  @NonNull
  public final ImageView imgExchangeMoney;

  @NonNull
  public final ImageView imgExchangeTop;

  @NonNull
  public final ImageView imgIconExchangeTop;

  @NonNull
  public final ImageView imgStock2aicAicLabel;

  @NonNull
  public final ImageView imgStock2aicStockLabel;

  @NonNull
  public final ImageView imgStockLabel;

  @NonNull
  public final LinearLayout llExchangeAicBg;

  @NonNull
  public final LinearLayout llExchangeStockBg;

  @NonNull
  public final LinearLayout llText3;

  @NonNull
  public final RecyclerView rcyRule;

  @NonNull
  public final TextView tvAicAllin;

  @NonNull
  public final TextView tvAicLable;

  @NonNull
  public final TextView tvAicyue;

  @NonNull
  public final TextView tvAnchor2;

  @NonNull
  public final TextView tvAnchor3;

  @NonNull
  public final TextView tvCan2stock;

  @NonNull
  public final TextView tvExchangeRate1;

  @NonNull
  public final TextView tvExchangeRate2;

  @NonNull
  public final TextView tvInputanchor;

  @NonNull
  public final TextView tvInputanchor1;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvLine4;

  @NonNull
  public final TextView tvStock2aicCan2aic;

  @NonNull
  public final TextView tvStock2aicStockAllin;

  @NonNull
  public final TextView tvStockLable;

  @NonNull
  public final TextView tvStockyue;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText33;

  @NonNull
  public final TextView tvText4;

  @NonNull
  public final TextView tvText5;

  @NonNull
  public final TextView tvText6;

  @NonNull
  public final TextView tvText7;

  private ActivityExchangestockNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExchange, @NonNull ConstraintLayout ctlAic2stock,
      @NonNull ConstraintLayout ctlStock2aic, @NonNull ConstraintLayout ctlToggleAic,
      @NonNull ConstraintLayout ctlToggleStock, @NonNull EditText etAic,
      @NonNull EditText etStock2aicStock, @NonNull ImageView imgAicLabel,
      @NonNull ImageView imgExchangeMoney, @NonNull ImageView imgExchangeTop,
      @NonNull ImageView imgIconExchangeTop, @NonNull ImageView imgStock2aicAicLabel,
      @NonNull ImageView imgStock2aicStockLabel, @NonNull ImageView imgStockLabel,
      @NonNull LinearLayout llExchangeAicBg, @NonNull LinearLayout llExchangeStockBg,
      @NonNull LinearLayout llText3, @NonNull RecyclerView rcyRule, @NonNull TextView tvAicAllin,
      @NonNull TextView tvAicLable, @NonNull TextView tvAicyue, @NonNull TextView tvAnchor2,
      @NonNull TextView tvAnchor3, @NonNull TextView tvCan2stock,
      @NonNull TextView tvExchangeRate1, @NonNull TextView tvExchangeRate2,
      @NonNull TextView tvInputanchor, @NonNull TextView tvInputanchor1,
      @NonNull TextView tvLine1, @NonNull TextView tvLine2, @NonNull TextView tvLine3,
      @NonNull TextView tvLine4, @NonNull TextView tvStock2aicCan2aic,
      @NonNull TextView tvStock2aicStockAllin, @NonNull TextView tvStockLable,
      @NonNull TextView tvStockyue, @NonNull TextView tvText3, @NonNull TextView tvText33,
      @NonNull TextView tvText4, @NonNull TextView tvText5, @NonNull TextView tvText6,
      @NonNull TextView tvText7) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.ctlAic2stock = ctlAic2stock;
    this.ctlStock2aic = ctlStock2aic;
    this.ctlToggleAic = ctlToggleAic;
    this.ctlToggleStock = ctlToggleStock;
    this.etAic = etAic;
    this.etStock2aicStock = etStock2aicStock;
    this.imgAicLabel = imgAicLabel;
    this.imgExchangeMoney = imgExchangeMoney;
    this.imgExchangeTop = imgExchangeTop;
    this.imgIconExchangeTop = imgIconExchangeTop;
    this.imgStock2aicAicLabel = imgStock2aicAicLabel;
    this.imgStock2aicStockLabel = imgStock2aicStockLabel;
    this.imgStockLabel = imgStockLabel;
    this.llExchangeAicBg = llExchangeAicBg;
    this.llExchangeStockBg = llExchangeStockBg;
    this.llText3 = llText3;
    this.rcyRule = rcyRule;
    this.tvAicAllin = tvAicAllin;
    this.tvAicLable = tvAicLable;
    this.tvAicyue = tvAicyue;
    this.tvAnchor2 = tvAnchor2;
    this.tvAnchor3 = tvAnchor3;
    this.tvCan2stock = tvCan2stock;
    this.tvExchangeRate1 = tvExchangeRate1;
    this.tvExchangeRate2 = tvExchangeRate2;
    this.tvInputanchor = tvInputanchor;
    this.tvInputanchor1 = tvInputanchor1;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvStock2aicCan2aic = tvStock2aicCan2aic;
    this.tvStock2aicStockAllin = tvStock2aicStockAllin;
    this.tvStockLable = tvStockLable;
    this.tvStockyue = tvStockyue;
    this.tvText3 = tvText3;
    this.tvText33 = tvText33;
    this.tvText4 = tvText4;
    this.tvText5 = tvText5;
    this.tvText6 = tvText6;
    this.tvText7 = tvText7;
  }

  /**
   * Returns the root of the inflated layout, not any parent it may have been added to; this is the
   * view to place on screen or to search further.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangestockNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a
    // container; this suits a view that will become the whole content of a window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangestockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // cast and search the wrong view. The parent, if given, is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_exchangestock_new, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever branch ran, the returned binding wraps the layout's own root, not the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExchangestockNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block knows
    // which view was absent.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception.
    // Only the path where every lookup finds its view reaches the constructor call.
    missingId: {
      // Some ids come from the cn.com.zalbenex.priderex R class and others from the local R. Ids
      // merged from a library module resolve to the same values, so any prefix works as long as
      // the layout actually holds that id.
      id = cn.com.zalbenex.priderex.R.id.btn_exchange;
      // findViewById searches rootView itself and all of its descendants and returns the first
      // match, so the id has to appear somewhere in this layout's tree, not only in a resource
      // class.
      Button btnExchange = rootView.findViewById(id);
      if (btnExchange == null) {
        break missingId;
      }

      // From here on each lookup follows the same pattern: set id, search, break on null. Views
      // are checked in declaration order, so only the first absent one is reported and later ones
      // are never searched.
      id = R.id.ctl_aic2stock;
      ConstraintLayout ctlAic2stock = rootView.findViewById(id);
      if (ctlAic2stock == null) {
        break missingId;
      }

      id = R.id.ctl_stock2aic;
      ConstraintLayout ctlStock2aic = rootView.findViewById(id);
      if (ctlStock2aic == null) {
        break missingId;
      }

      id = R.id.ctl_toggle_aic;
      ConstraintLayout ctlToggleAic = rootView.findViewById(id);
      if (ctlToggleAic == null) {
        break missingId;
      }

      id = R.id.ctl_toggle_stock;
      ConstraintLayout ctlToggleStock = rootView.findViewById(id);
      if (ctlToggleStock == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_aic;
      EditText etAic = rootView.findViewById(id);
      if (etAic == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_stock2aic_stock;
      EditText etStock2aicStock = rootView.findViewById(id);
      if (etStock2aicStock == null) {
        break missingId;
      }

      id = R.id.img_aic_label;
      ImageView imgAicLabel = rootView.findViewById(id);
      if (imgAicLabel == null) {
        break missingId;
      }

      id = R.id.img_exchange_money;
      ImageView imgExchangeMoney = rootView.findViewById(id);
      if (imgExchangeMoney == null) {
        break missingId;
      }

      id = R.id.img_exchange_top;
      ImageView imgExchangeTop = rootView.findViewById(id);
      if (imgExchangeTop == null) {
        break missingId;
      }

      id = R.id.img_icon_exchange_top;
      ImageView imgIconExchangeTop = rootView.findViewById(id);
      if (imgIconExchangeTop == null) {
        break missingId;
      }

      id = R.id.img_stock2aic_aic_label;
      ImageView imgStock2aicAicLabel = rootView.findViewById(id);
      if (imgStock2aicAicLabel == null) {
        break missingId;
      }

      id = R.id.img_stock2aic_stock_label;
      ImageView imgStock2aicStockLabel = rootView.findViewById(id);
      if (imgStock2aicStockLabel == null) {
        break missingId;
      }

      id = R.id.img_stock_label;
      ImageView imgStockLabel = rootView.findViewById(id);
      if (imgStockLabel == null) {
        break missingId;
      }

      id = R.id.ll_exchange_aic_bg;
      LinearLayout llExchangeAicBg = rootView.findViewById(id);
      if (llExchangeAicBg == null) {
        break missingId;
      }

      id = R.id.ll_exchange_stock_bg;
      LinearLayout llExchangeStockBg = rootView.findViewById(id);
      if (llExchangeStockBg == null) {
        break missingId;
      }

      id = R.id.ll_text3;
      LinearLayout llText3 = rootView.findViewById(id);
      if (llText3 == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set, so the caller
      // must configure it before it shows items.
      id = R.id.rcy_rule;
      RecyclerView rcyRule = rootView.findViewById(id);
      if (rcyRule == null) {
        break missingId;
      }

      id = R.id.tv_aic_allin;
      TextView tvAicAllin = rootView.findViewById(id);
      if (tvAicAllin == null) {
        break missingId;
      }

      id = R.id.tv_aic_lable;
      TextView tvAicLable = rootView.findViewById(id);
      if (tvAicLable == null) {
        break missingId;
      }

      id = R.id.tv_aicyue;
      TextView tvAicyue = rootView.findViewById(id);
      if (tvAicyue == null) {
        break missingId;
      }

      id = R.id.tv_anchor2;
      TextView tvAnchor2 = rootView.findViewById(id);
      if (tvAnchor2 == null) {
        break missingId;
      }

      id = R.id.tv_anchor3;
      TextView tvAnchor3 = rootView.findViewById(id);
      if (tvAnchor3 == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_can2stock;
      TextView tvCan2stock = rootView.findViewById(id);
      if (tvCan2stock == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate1;
      TextView tvExchangeRate1 = rootView.findViewById(id);
      if (tvExchangeRate1 == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_exchange_rate2;
      TextView tvExchangeRate2 = rootView.findViewById(id);
      if (tvExchangeRate2 == null) {
        break missingId;
      }

      id = R.id.tv_inputanchor;
      TextView tvInputanchor = rootView.findViewById(id);
      if (tvInputanchor == null) {
        break missingId;
      }

      id = R.id.tv_inputanchor1;
      TextView tvInputanchor1 = rootView.findViewById(id);
      if (tvInputanchor1 == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_line3;
      TextView tvLine3 = rootView.findViewById(id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tv_line4;
      TextView tvLine4 = rootView.findViewById(id);
      if (tvLine4 == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_stock2aic_can2aic;
      TextView tvStock2aicCan2aic = rootView.findViewById(id);
      if (tvStock2aicCan2aic == null) {
        break missingId;
      }

      id = R.id.tv_stock2aic_stock_allin;
      TextView tvStock2aicStockAllin = rootView.findViewById(id);
      if (tvStock2aicStockAllin == null) {
        break missingId;
      }

      id = R.id.tv_stock_lable;
      TextView tvStockLable = rootView.findViewById(id);
      if (tvStockLable == null) {
        break missingId;
      }

      id = R.id.tv_stockyue;
      TextView tvStockyue = rootView.findViewById(id);
      if (tvStockyue == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      TextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_text33;
      TextView tvText33 = rootView.findViewById(id);
      if (tvText33 == null) {
        break missingId;
      }

      id = R.id.tv_text4;
      TextView tvText4 = rootView.findViewById(id);
      if (tvText4 == null) {
        break missingId;
      }

      id = R.id.tv_text5;
      TextView tvText5 = rootView.findViewById(id);
      if (tvText5 == null) {
        break missingId;
      }

      id = R.id.tv_text6;
      TextView tvText6 = rootView.findViewById(id);
      if (tvText6 == null) {
        break missingId;
      }

      id = R.id.tv_text7;
      TextView tvText7 = rootView.findViewById(id);
      if (tvText7 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. If it is not, this throws
      // ClassCastException even though every child lookup succeeded.
      return new ActivityExchangestockNewBinding((ConstraintLayout) rootView, btnExchange,
          ctlAic2stock, ctlStock2aic, ctlToggleAic, ctlToggleStock, etAic, etStock2aicStock,
          imgAicLabel, imgExchangeMoney, imgExchangeTop, imgIconExchangeTop, imgStock2aicAicLabel,
          imgStock2aicStockLabel, imgStockLabel, llExchangeAicBg, llExchangeStockBg, llText3,
          rcyRule, tvAicAllin, tvAicLable, tvAicyue, tvAnchor2, tvAnchor3, tvCan2stock,
          tvExchangeRate1, tvExchangeRate2, tvInputanchor, tvInputanchor1, tvLine1, tvLine2,
          tvLine3, tvLine4, tvStock2aicCan2aic, tvStock2aicStockAllin, tvStockLable, tvStockyue,
          tvText3, tvText33, tvText4, tvText5, tvText6, tvText7);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, if
    // tv_line3 were absent, the message would end in a name ending with :id/tv_line3. An id
    // unknown to the Resources would make this call throw its own exception before the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a checked exception, so
    // callers that inflate this layout get a runtime failure at bind time, not a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
