/*
 * Gives typed access to the views of the activity_balance_layout layout. inflate builds the view
 * tree and passes its root to bind. bind looks up seven child views by id in a fixed order and
 * returns a binding holding them all, or throws an exception naming the first one it cannot find.
 * A binding holds only final references, so it stays tied to the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityBalanceLayoutBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout and stores it here, so getRoot hands back that same
   * object with its concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final EditText edWithdrawMoney;

  @NonNull
  public final ImageView imgClearEd;

  @NonNull
  public final ImageView imgWaiting;

  @NonNull
  public final LinearLayout llBalanceDetail;

  @NonNull
  public final TextView txtAccountBalance;

  @NonNull
  public final TextView txtBindingZfb;

  private ActivityBalanceLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnWithdraw,
      @NonNull EditText edWithdrawMoney, @NonNull ImageView imgClearEd,
      @NonNull ImageView imgWaiting, @NonNull LinearLayout llBalanceDetail,
      @NonNull TextView txtAccountBalance, @NonNull TextView txtBindingZfb) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.edWithdrawMoney = edWithdrawMoney;
    this.imgClearEd = imgClearEd;
    this.imgWaiting = imgWaiting;
    this.llBalanceDetail = llBalanceDetail;
    this.txtAccountBalance = txtAccountBalance;
    this.txtBindingZfb = txtBindingZfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the layout root keeps no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the returned view as the layout root rather than the
    // parent, so bind searches the right tree; a non-null parent then only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_balance_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; the root is appended as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id, so only
    // the first missing view is reported. For example, if btn_withdraw and ed_withdraw_money are
    // found but img_clear_ed is not, the exception names img_clear_ed, and img_waiting and later
    // views are never searched.
    missingId: {
      id = R.id.btn_withdraw;
      Button btnWithdraw = (Button) rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ed_withdraw_money;
      EditText edWithdrawMoney = (EditText) rootView.findViewById(id);
      if (edWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.img_clear_ed;
      ImageView imgClearEd = (ImageView) rootView.findViewById(id);
      if (imgClearEd == null) {
        break missingId;
      }

      id = R.id.img_waiting;
      ImageView imgWaiting = (ImageView) rootView.findViewById(id);
      if (imgWaiting == null) {
        break missingId;
      }

      id = R.id.ll_balance_detail;
      LinearLayout llBalanceDetail = (LinearLayout) rootView.findViewById(id);
      if (llBalanceDetail == null) {
        break missingId;
      }

      id = R.id.txt_account_balance;
      TextView txtAccountBalance = (TextView) rootView.findViewById(id);
      if (txtAccountBalance == null) {
        break missingId;
      }

      id = R.id.txt_binding_zfb;
      TextView txtBindingZfb = (TextView) rootView.findViewById(id);
      if (txtBindingZfb == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout raises
      // ClassCastException here.
      return new ActivityBalanceLayoutBinding((LinearLayout) rootView, btnWithdraw, edWithdrawMoney,
          imgClearEd, imgWaiting, llBalanceDetail, txtAccountBalance, txtBindingZfb);
    }
    // Converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
