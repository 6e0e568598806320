/*
 * Wraps the activity_unsubscribe_account layout, whose root must be a ConstraintLayout, and
 * exposes its single button through a final field. Both inflate overloads pass the inflated root
 * to bind, which looks up btn_unsubscribe_account and throws a NullPointerException naming that id
 * when it is absent.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class ActivityUnsubscribeAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUnsubscribeAccount;

  private ActivityUnsubscribeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUnsubscribeAccount) {
    this.rootView = rootView;
    this.btnUnsubscribeAccount = btnUnsubscribeAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnsubscribeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation itself never attaches, so the
   * view handed to bind is the layout root and not the parent.
   */
  @NonNull
  public static ActivityUnsubscribeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unsubscribe_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsubscribeAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_unsubscribe_account;
      Button btnUnsubscribeAccount = rootView.findViewById(id);
      if (btnUnsubscribeAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityUnsubscribeAccountBinding((ConstraintLayout) rootView,
          btnUnsubscribeAccount);
    }
    // With only one lookup, the only id this message can name is btn_unsubscribe_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
