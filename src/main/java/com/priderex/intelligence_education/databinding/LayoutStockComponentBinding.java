/*
 * Gives typed access to the eight child views of the layout_stock_component layout, with the root
 * ConstraintLayout kept privately for getRoot(). Either inflate path builds the tree and forwards
 * its root to bind. bind finds each child by ID in a fixed order, stops at the first one missing
 * and reports it by resource name. On success all eight references go to the private constructor,
 * and the root is reachable only through getRoot().
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class LayoutStockComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFetchaic;

  @NonNull
  public final Button btnWaitfetch;

  @NonNull
  public final LinearLayout llStockDividend;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvStockIntro;

  @NonNull
  public final TextView tvStockLabel;

  @NonNull
  public final TextView tvStockdividend;

  @NonNull
  public final TextView tvTofetchpage;

  private LayoutStockComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFetchaic, @NonNull Button btnWaitfetch,
      @NonNull LinearLayout llStockDividend, @NonNull TextView tvSpace,
      @NonNull TextView tvStockIntro, @NonNull TextView tvStockLabel,
      @NonNull TextView tvStockdividend, @NonNull TextView tvTofetchpage) {
    this.rootView = rootView;
    this.btnFetchaic = btnFetchaic;
    this.btnWaitfetch = btnWaitfetch;
    this.llStockDividend = llStockDividend;
    this.tvSpace = tvSpace;
    this.tvStockIntro = tvStockIntro;
    this.tvStockLabel = tvStockLabel;
    this.tvStockdividend = tvStockdividend;
    this.tvTofetchpage = tvTofetchpage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent: no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout's own root rather than the parent,
    // and that root is what bind expects. Passing attachToParent true with a null parent would
    // throw at addView.
    View root = inflater.inflate(R.layout.layout_stock_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStockComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // There are eight lookups, each guarded the same way. If tv_stock_label is missing, for
    // example, the first five succeed, id is left at tv_stock_label's ID, and control jumps past
    // the return to the throw.
    missingId: {
      id = R.id.btn_fetchaic;
      Button btnFetchaic = rootView.findViewById(id);
      if (btnFetchaic == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.btn_waitfetch;
      Button btnWaitfetch = rootView.findViewById(id);
      if (btnWaitfetch == null) {
        break missingId;
      }

      id = R.id.ll_stock_dividend;
      LinearLayout llStockDividend = rootView.findViewById(id);
      if (llStockDividend == null) {
        break missingId;
      }

      id = com.solvoto.book.R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_stock_intro;
      TextView tvStockIntro = rootView.findViewById(id);
      if (tvStockIntro == null) {
        break missingId;
      }

      id = R.id.tv_stock_label;
      TextView tvStockLabel = rootView.findViewById(id);
      if (tvStockLabel == null) {
        break missingId;
      }

      id = R.id.tv_stockdividend;
      TextView tvStockdividend = rootView.findViewById(id);
      if (tvStockdividend == null) {
        break missingId;
      }

      id = R.id.tv_tofetchpage;
      TextView tvTofetchpage = rootView.findViewById(id);
      if (tvTofetchpage == null) {
        break missingId;
      }

      // The root is cast only once every child has been found. A missing child is therefore
      // reported before a root of the wrong type raises ClassCastException.
      return new LayoutStockComponentBinding((ConstraintLayout) rootView, btnFetchaic, btnWaitfetch,
          llStockDividend, tvSpace, tvStockIntro, tvStockLabel, tvStockdividend, tvTofetchpage);
    }
    // Reached only through a break. The exception type is NullPointerException even though the
    // cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
