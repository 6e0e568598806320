/*
 * Holds references to the views of the item_stockexchangerule_new layout: a ConstraintLayout root,
 * a Guideline and two TextViews. Callers either inflate through one of the inflate overloads or
 * pass an existing view to bind. Every path ends in bind, which looks the three children up in
 * order and fails fast on the first one that is absent.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemStockexchangeruleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glLine;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvStockamount;

  private ItemStockexchangeruleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glLine, @NonNull TextView tvExchangeRate, @NonNull TextView tvStockamount) {
    this.rootView = rootView;
    this.glLine = glLine;
    this.tvExchangeRate = tvExchangeRate;
    this.tvStockamount = tvStockamount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the XML root's layout_ attributes have no container to turn them into
   * LayoutParams, so they are dropped; use the three-argument form when the row goes into a
   * ViewGroup.
   */
  @NonNull
  public static ItemStockexchangeruleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockexchangeruleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stockexchangerule_new, parent, false);
    // With attachToParent true, a null parent throws here, so the flag needs a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockexchangeruleNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still holds the id that failed; for
    // example, an absent tv_stockamount leaves id = R.id.tv_stockamount for the message below.
    int id;
    missingId: {
      id = R.id.gl_line;
      Guideline glLine = rootView.findViewById(id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView tvExchangeRate = rootView.findViewById(id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tv_stockamount;
      TextView tvStockamount = rootView.findViewById(id);
      if (tvStockamount == null) {
        break missingId;
      }

      return new ItemStockexchangeruleNewBinding((ConstraintLayout) rootView, glLine,
          tvExchangeRate, tvStockamount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
