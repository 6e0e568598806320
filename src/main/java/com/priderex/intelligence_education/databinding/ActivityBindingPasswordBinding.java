/*
 * Gives typed access to the views of the activity_binding_password layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind fetches eleven
 * views by id, one after another, and stops at the first that is absent, throwing an exception
 * that names it. On success, every field of the returned binding refers to a view inside that
 * single tree. The two inflate overloads differ only in whether a parent is used and whether the
 * new root is added to it.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityBindingPasswordBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after a ConstraintLayout cast; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etConfirmpwd;

  @NonNull
  public final EditText etInvitorphone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgPwdstatus;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView txtErrorPasswordHint1;

  @NonNull
  public final TextView txtErrorPasswordHint2;

  @NonNull
  public final TextView txtPrivacyAgree;

  @NonNull
  public final TextView txtUserService;

  /**
   * Private, so instances exist only after bind has checked every reference for null.
   */
  private ActivityBindingPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull CheckBox checkbox, @NonNull EditText etConfirmpwd,
      @NonNull EditText etInvitorphone, @NonNull EditText etPassword,
      @NonNull ImageView imgPwdstatus, @NonNull LinearLayout llInput,
      @NonNull TextView txtErrorPasswordHint1, @NonNull TextView txtErrorPasswordHint2,
      @NonNull TextView txtPrivacyAgree, @NonNull TextView txtUserService) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etConfirmpwd = etConfirmpwd;
    this.etInvitorphone = etInvitorphone;
    this.etPassword = etPassword;
    this.imgPwdstatus = imgPwdstatus;
    this.llInput = llInput;
    this.txtErrorPasswordHint1 = txtErrorPasswordHint1;
    this.txtErrorPasswordHint2 = txtErrorPasswordHint2;
    this.txtPrivacyAgree = txtPrivacyAgree;
    this.txtUserService = txtUserService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's own top view;
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_binding_password, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: the first null lookup jumps past the constructor call
    // with id set to the view that failed. For instance, if btn_login, checkbox and et_confirmpwd
    // resolve but et_invitorphone does not, the thrown message names et_invitorphone and the
    // remaining seven ids are not searched.
    missingId: {
      // This id constant comes from a different R class than the layout; the lookup succeeds only
      // if its value matches the id given to the view in this layout.
      id = cn.com.zalbenex.priderex.R.id.btn_login;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Also taken from a different R class, with the same requirement that its value match the id
      // in the layout.
      id = com.kwad.sdk.R.id.checkbox;
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_confirmpwd;
      EditText etConfirmpwd = (EditText) rootView.findViewById(id);
      if (etConfirmpwd == null) {
        break missingId;
      }

      id = R.id.et_invitorphone;
      EditText etInvitorphone = (EditText) rootView.findViewById(id);
      if (etInvitorphone == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.img_pwdstatus;
      ImageView imgPwdstatus = (ImageView) rootView.findViewById(id);
      if (imgPwdstatus == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = (LinearLayout) rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.txt_error_password_hint_1;
      TextView txtErrorPasswordHint1 = (TextView) rootView.findViewById(id);
      if (txtErrorPasswordHint1 == null) {
        break missingId;
      }

      id = R.id.txt_error_password_hint_2;
      TextView txtErrorPasswordHint2 = (TextView) rootView.findViewById(id);
      if (txtErrorPasswordHint2 == null) {
        break missingId;
      }

      id = R.id.txt_privacy_agree;
      TextView txtPrivacyAgree = (TextView) rootView.findViewById(id);
      if (txtPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.txt_user_service;
      TextView txtUserService = (TextView) rootView.findViewById(id);
      if (txtUserService == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root cast throws ClassCastException if the passed view
      // is not a ConstraintLayout.
      return new ActivityBindingPasswordBinding((ConstraintLayout) rootView, btnLogin, checkbox,
          etConfirmpwd, etInvitorphone, etPassword, imgPwdstatus, llInput, txtErrorPasswordHint1,
          txtErrorPasswordHint2, txtPrivacyAgree, txtUserService);
    }
    // The exception message carries the resource name, not the raw int, of the first id whose view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
