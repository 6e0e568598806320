/*
 * Holds typed references to three text views, tvIncome, tvMonth and tvOutput, in the
 * item_myaic2stock_date layout under a ConstraintLayout root. The inflate overloads pass the
 * inflated root to bind, which builds an instance only when all three views are found.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemMyaic2stockDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOutput;

  private ItemMyaic2stockDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvIncome, @NonNull TextView tvMonth, @NonNull TextView tvOutput) {
    this.rootView = rootView;
    this.tvIncome = tvIncome;
    this.tvMonth = tvMonth;
    this.tvOutput = tvOutput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyaic2stockDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyaic2stockDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the optional attach below can be done by addView on a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_myaic2stock_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyaic2stockDateBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order tv_income, tv_month, tv_output. When one is missing, id
    // keeps its value and the block is exited. For example, a layout without tv_month fails with
    // that id, and tv_output is never searched for.
    missingId: {
      id = cn.com.zalbenex.priderex.R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_output;
      TextView tvOutput = rootView.findViewById(id);
      if (tvOutput == null) {
        break missingId;
      }

      return new ItemMyaic2stockDateBinding((ConstraintLayout) rootView, tvIncome, tvMonth,
          tvOutput);
    }
    // Reached only through a break; reports the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
