/*
 * Binds the activity_withdraw_success layout, a LinearLayout root with one required Button.
 * inflate creates the tree and passes it to bind. bind returns a binding, or throws with the
 * button's resource name if it is not in the tree.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityWithdrawSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetIt;

  private ActivityWithdrawSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetIt) {
    this.rootView = rootView;
    this.btnGetIt = btnGetIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. addView below does
    // that, and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_withdraw_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so the button may sit at any
      // depth.
      id = R.id.btn_get_it;
      Button btnGetIt = rootView.findViewById(id);
      if (btnGetIt == null) {
        break missingId;
      }

      return new ActivityWithdrawSuccessBinding((LinearLayout) rootView, btnGetIt);
    }
    // Only reachable through the break above, so the message always names btn_get_it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
