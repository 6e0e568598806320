/*
 * Gives typed access to the registration layout: a ConstraintLayout root and eighteen child views,
 * covering text inputs, two image views, two buttons, a checkbox and several hint and link
 * TextViews. inflate creates the tree from the layout resource and passes it to bind. bind looks
 * up every child in a fixed order and gives up at the first one it cannot find. Otherwise it
 * passes all eighteen to the private constructor, so each public field refers to a found view and
 * stays fixed for the life of the instance.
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

public final class ActivityRegisterNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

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
   * The field is typed Button, so the view the layout gives this id must be a Button or subclass;
   * otherwise the assignment in bind throws ClassCastException.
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
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a view.
   */
  private ActivityRegisterNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull CheckBox checkbox, @NonNull EditText etConfirmpwd,
      @NonNull EditText etImgcode, @NonNull EditText etInvitorphone, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etVefifycode, @NonNull ImageView imgImgcode,
      @NonNull ImageView imgPwdstatus, @NonNull LinearLayout llInput,
      @NonNull Button tvGetverifycode, @NonNull TextView txtErrorCodeHint,
      @NonNull TextView txtErrorPasswordHint1, @NonNull TextView txtErrorPasswordHint2,
      @NonNull TextView txtErrorPhoneHint, @NonNull TextView txtPrivacyAgree,
      @NonNull TextView txtUserService) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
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
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent is used only for layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterNewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found; the labeled block lets every failure share the single throw below.
    int id;
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the layout's own, so the lookup depends
      // on that id being the one set on the layout's CheckBox.
      id = com.kwad.sdk.R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_confirmpwd;
      EditText etConfirmpwd = rootView.findViewById(id);
      if (etConfirmpwd == null) {
        break missingId;
      }

      id = R.id.et_imgcode;
      EditText etImgcode = rootView.findViewById(id);
      if (etImgcode == null) {
        break missingId;
      }

      id = R.id.et_invitorphone;
      EditText etInvitorphone = rootView.findViewById(id);
      if (etInvitorphone == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // Like the checkbox id, this one is read from a different package's R class and must match
      // the id on the phone EditText in this layout.
      id = cn.com.zalbenex.priderex.R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vefifycode;
      EditText etVefifycode = rootView.findViewById(id);
      if (etVefifycode == null) {
        break missingId;
      }

      id = R.id.img_imgcode;
      ImageView imgImgcode = rootView.findViewById(id);
      if (imgImgcode == null) {
        break missingId;
      }

      id = R.id.img_pwdstatus;
      ImageView imgPwdstatus = rootView.findViewById(id);
      if (imgPwdstatus == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_getverifycode;
      Button tvGetverifycode = rootView.findViewById(id);
      if (tvGetverifycode == null) {
        break missingId;
      }

      id = R.id.txt_error_code_hint;
      TextView txtErrorCodeHint = rootView.findViewById(id);
      if (txtErrorCodeHint == null) {
        break missingId;
      }

      // The two password hints are separate views with their own ids, looked up one after another;
      // if only the second is absent, the error names txt_error_password_hint_2.
      id = R.id.txt_error_password_hint_1;
      TextView txtErrorPasswordHint1 = rootView.findViewById(id);
      if (txtErrorPasswordHint1 == null) {
        break missingId;
      }

      id = R.id.txt_error_password_hint_2;
      TextView txtErrorPasswordHint2 = rootView.findViewById(id);
      if (txtErrorPasswordHint2 == null) {
        break missingId;
      }

      id = R.id.txt_error_phone_hint;
      TextView txtErrorPhoneHint = rootView.findViewById(id);
      if (txtErrorPhoneHint == null) {
        break missingId;
      }

      id = R.id.txt_privacy_agree;
      TextView txtPrivacyAgree = rootView.findViewById(id);
      if (txtPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.txt_user_service;
      TextView txtUserService = rootView.findViewById(id);
      if (txtUserService == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, the type getRoot
      // returns.
      return new ActivityRegisterNewBinding((ConstraintLayout) rootView, btnRegister, checkbox,
          etConfirmpwd, etImgcode, etInvitorphone, etPassword, etPhone, etVefifycode, imgImgcode,
          imgPwdstatus, llInput, tvGetverifycode, txtErrorCodeHint, txtErrorPasswordHint1,
          txtErrorPasswordHint2, txtErrorPhoneHint, txtPrivacyAgree, txtUserService);
    }
    // Example: if every view exists except txt_user_service, all seventeen earlier lookups
    // succeed. The last one breaks with id still set to txt_user_service, so the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
