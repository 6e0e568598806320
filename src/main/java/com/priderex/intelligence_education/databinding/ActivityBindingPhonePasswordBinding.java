/*
 * Gives typed access to the eighteen views of the activity_binding_phone_password layout, whose
 * root is a ConstraintLayout. inflate creates the view tree and always hands its top view to bind,
 * whatever the parent arguments. bind fetches each view by id in the declared order and keeps
 * every result in a local variable. If all eighteen are found, it passes them to the private
 * constructor in one call. The first absent view stops the search and triggers an exception that
 * names that view, so a binding never holds a null field.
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

public final class ActivityBindingPhonePasswordBinding implements ViewBinding {
  /**
   * Stored after bind casts the passed view to ConstraintLayout; getRoot returns this object.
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
  public final EditText etImgcode;

  @NonNull
  public final EditText etInvitorphone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVefifycode;

  @NonNull
  public final ImageView imgImgcode;

  @NonNull
  public final ImageView imgPwdstatus;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Typed as Button, and bind casts to Button, so the view carrying tv_getverifycode must be a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button tvGetverifycode;

  @NonNull
  public final TextView txtErrorCodeHint;

  @NonNull
  public final TextView txtErrorPasswordHint1;

  @NonNull
  public final TextView txtErrorPasswordHint2;

  @NonNull
  public final TextView txtErrorPhoneHint;

  @NonNull
  public final TextView txtPrivacyAgree;

  @NonNull
  public final TextView txtUserService;

  /**
   * Private, so the only route to an instance is bind, after all eighteen views were found.
   */
  private ActivityBindingPhonePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull CheckBox checkbox, @NonNull EditText etConfirmpwd,
      @NonNull EditText etImgcode, @NonNull EditText etInvitorphone, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etVefifycode, @NonNull ImageView imgImgcode,
      @NonNull ImageView imgPwdstatus, @NonNull LinearLayout llInput,
      @NonNull Button tvGetverifycode, @NonNull TextView txtErrorCodeHint,
      @NonNull TextView txtErrorPasswordHint1, @NonNull TextView txtErrorPasswordHint2,
      @NonNull TextView txtErrorPhoneHint, @NonNull TextView txtPrivacyAgree,
      @NonNull TextView txtUserService) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etConfirmpwd = etConfirmpwd;
    this.etImgcode = etImgcode;
    this.etInvitorphone = etInvitorphone;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVefifycode = etVefifycode;
    this.imgImgcode = imgImgcode;
    this.imgPwdstatus = imgPwdstatus;
    this.llInput = llInput;
    this.tvGetverifycode = tvGetverifycode;
    this.txtErrorCodeHint = txtErrorCodeHint;
    this.txtErrorPasswordHint1 = txtErrorPasswordHint1;
    this.txtErrorPasswordHint2 = txtErrorPasswordHint2;
    this.txtErrorPhoneHint = txtErrorPhoneHint;
    this.txtPrivacyAgree = txtPrivacyAgree;
    this.txtUserService = txtUserService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout parameters come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingPhonePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own top view, which bind requires; a
    // non-null parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.activity_binding_phone_password, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingPhonePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every null result breaks out immediately, leaving id as the first missing
    // view's id. Example: if the first six views resolve but et_vefifycode is missing, id equals
    // R.id.et_vefifycode when control reaches the throw, and the ten views after it are never
    // looked up.
    missingId: {
      // Id taken from a different R class than the layout; it resolves only if its value equals
      // the id the layout assigns to this view.
      id = cn.com.zalbenex.priderex.R.id.btn_login;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Likewise drawn from another R class, so its value must match the layout's checkbox id.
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

      id = R.id.et_imgcode;
      EditText etImgcode = (EditText) rootView.findViewById(id);
      if (etImgcode == null) {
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

      // Another id from a different R class, under the same matching requirement.
      id = cn.com.zalbenex.priderex.R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vefifycode;
      EditText etVefifycode = (EditText) rootView.findViewById(id);
      if (etVefifycode == null) {
        break missingId;
      }

      id = R.id.img_imgcode;
      ImageView imgImgcode = (ImageView) rootView.findViewById(id);
      if (imgImgcode == null) {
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

      id = R.id.tv_getverifycode;
      Button tvGetverifycode = (Button) rootView.findViewById(id);
      if (tvGetverifycode == null) {
        break missingId;
      }

      id = R.id.txt_error_code_hint;
      TextView txtErrorCodeHint = (TextView) rootView.findViewById(id);
      if (txtErrorCodeHint == null) {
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

      id = R.id.txt_error_phone_hint;
      TextView txtErrorPhoneHint = (TextView) rootView.findViewById(id);
      if (txtErrorPhoneHint == null) {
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

      // Runs only when every lookup above returned non-null; the root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ActivityBindingPhonePasswordBinding((ConstraintLayout) rootView, btnLogin,
          checkbox, etConfirmpwd, etImgcode, etInvitorphone, etPassword, etPhone, etVefifycode,
          imgImgcode, imgPwdstatus, llInput, tvGetverifycode, txtErrorCodeHint,
          txtErrorPasswordHint1, txtErrorPasswordHint2, txtErrorPhoneHint, txtPrivacyAgree,
          txtUserService);
    }
    // Looks up the readable resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
