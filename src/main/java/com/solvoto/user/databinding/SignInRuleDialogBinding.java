/*
 * Wraps the sign_in_rule_dialog layout, a LinearLayout root with one button, in an object that
 * exposes that button as btnIGet. Both inflate overloads end in bind, which throws if the button's
 * id is not found, so the field is never null.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class SignInRuleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIGet;

  private SignInRuleDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnIGet) {
    this.rootView = rootView;
    this.btnIGet = btnIGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that it, not the parent, is returned. When attachToParent
    // is true, the parent must then be non-null for the addView below.
    View root = inflater.inflate(R.layout.sign_in_rule_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInRuleDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_i_get;
      Button btnIGet = rootView.findViewById(id);
      if (btnIGet == null) {
        break missingId;
      }

      return new SignInRuleDialogBinding((LinearLayout) rootView, btnIGet);
    }
    // This is reached only after the break, when id still holds the button's id; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
