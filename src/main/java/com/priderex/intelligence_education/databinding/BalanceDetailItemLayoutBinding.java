/*
 * Binds the balance_detail_item_layout, a LinearLayout row holding five text views. inflate builds
 * one row and passes it to bind. bind looks up the five views in the order they are declared and
 * stops at the first one absent, throwing with that id's resource name. Because bind needs only a
 * root view, it also works on a row view created elsewhere.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class BalanceDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCashOut;

  @NonNull
  public final TextView txtCashOutState;

  @NonNull
  public final TextView txtCashOutTime;

  @NonNull
  public final TextView txtReviewComments;

  @NonNull
  public final TextView txtRewardType;

  private BalanceDetailItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCashOut, @NonNull TextView txtCashOutState,
      @NonNull TextView txtCashOutTime, @NonNull TextView txtReviewComments,
      @NonNull TextView txtRewardType) {
    this.rootView = rootView;
    this.txtCashOut = txtCashOut;
    this.txtCashOutState = txtCashOutState;
    this.txtCashOutTime = txtCashOutTime;
    this.txtReviewComments = txtReviewComments;
    this.txtRewardType = txtRewardType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a RecyclerView or list parent is passed with attachToParent false, the row gets the
    // parent's layout params but is left for the adapter to attach. Passing true calls addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceDetailItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the missing view. For
    // example, if txt_cashOutTime is absent, the first two lookups succeed and the error names
    // txt_cashOutTime.
    missingId: {
      // These ids use mixed case, so the resource names here and in the layout must match exactly
      // for the lookup to succeed.
      id = R.id.txt_cashOut;
      TextView txtCashOut = rootView.findViewById(id);
      if (txtCashOut == null) {
        break missingId;
      }

      id = R.id.txt_cashOutState;
      TextView txtCashOutState = rootView.findViewById(id);
      if (txtCashOutState == null) {
        break missingId;
      }

      id = R.id.txt_cashOutTime;
      TextView txtCashOutTime = rootView.findViewById(id);
      if (txtCashOutTime == null) {
        break missingId;
      }

      id = R.id.txt_reviewComments;
      TextView txtReviewComments = rootView.findViewById(id);
      if (txtReviewComments == null) {
        break missingId;
      }

      id = R.id.txt_rewardType;
      TextView txtRewardType = rootView.findViewById(id);
      if (txtRewardType == null) {
        break missingId;
      }

      // Reached only when all five lookups return views. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new BalanceDetailItemLayoutBinding((LinearLayout) rootView, txtCashOut, txtCashOutState,
          txtCashOutTime, txtReviewComments, txtRewardType);
    }
    // getResourceName gives the id's full package:type/name string, which is used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
