/*
 * Binds the activity_withdraw_fail layout: a LinearLayout root holding a Button and a TextView.
 * inflate builds the view tree and then calls bind. bind checks the button first and then the text
 * view, and throws a NullPointerException naming the first id missing. Callers therefore either
 * get both views non-null or an exception, never a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityWithdrawFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetIt;

  @NonNull
  public final TextView txtFailReason;

  private ActivityWithdrawFailBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetIt,
      @NonNull TextView txtFailReason) {
    this.rootView = rootView;
    this.btnGetIt = btnGetIt;
    this.txtFailReason = txtFailReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching is done by addView afterwards,
    // so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_withdraw_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawFailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Any failed lookup breaks out with id still set to
    // that lookup's id.
    missingId: {
      id = R.id.btn_get_it;
      Button btnGetIt = rootView.findViewById(id);
      if (btnGetIt == null) {
        break missingId;
      }

      id = R.id.txt_fail_reason;
      // Reached only if btn_get_it was found. If both views are missing, the error reports
      // btn_get_it because it is checked first.
      TextView txtFailReason = rootView.findViewById(id);
      if (txtFailReason == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException if the layout root
      // is a different view type.
      return new ActivityWithdrawFailBinding((LinearLayout) rootView, btnGetIt, txtFailReason);
    }
    // Only reached through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
