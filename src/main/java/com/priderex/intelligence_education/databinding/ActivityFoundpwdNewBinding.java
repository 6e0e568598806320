/*
 * Turns the activity_foundpwd_new layout into one object holding its root ConstraintLayout and
 * fourteen child views: five EditTexts, two Buttons, two ImageViews, a LinearLayout and four
 * TextViews. Either inflate overload builds the view tree and passes it to bind, which can also
 * take a tree inflated elsewhere. bind looks up each child by id in alphabetical order of field
 * name. It calls the private constructor only once all are found, so a returned object never has a
 * null view field, and nothing is reassigned afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityFoundpwdNewBinding implements ViewBinding {
  /**
   * Private, reachable only through getRoot; its type is ConstraintLayout because bind casts the
   * given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etConfirmpwd;

  @NonNull
  public final EditText etImgcode;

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
   * Declared as Button despite the tv prefix, so the view under tv_getverifycode must be a Button
   * or a subclass of it; a plain TextView there makes bind throw ClassCastException.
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

  /**
   * Private so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityFoundpwdNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etConfirmpwd, @NonNull EditText etImgcode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etVefifycode, @NonNull ImageView imgImgcode,
      @NonNull ImageView imgPwdstatus, @NonNull LinearLayout llInput,
      @NonNull Button tvGetverifycode, @NonNull TextView txtErrorCodeHint,
      @NonNull TextView txtErrorPasswordHint1, @NonNull TextView txtErrorPasswordHint2,
      @NonNull TextView txtErrorPhoneHint) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etConfirmpwd = etConfirmpwd;
    this.etImgcode = etImgcode;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoundpwdNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and, with no parent to generate
    // them, gets no LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoundpwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated root and bind would search the wrong view; a non-null parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_foundpwd_new, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoundpwdNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // This id and et_phone come from the cn.com.zalbenex.priderex R class and not the local R,
      // so the layout depends on that module's ids.
      id = cn.com.zalbenex.priderex.R.id.btn_commit;
      // findViewById checks rootView and then its descendants; the generic result is cast to
      // Button on assignment, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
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

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout, even if all children were found.
      return new ActivityFoundpwdNewBinding((ConstraintLayout) rootView, btnCommit, etConfirmpwd,
          etImgcode, etPassword, etPhone, etVefifycode, imgImgcode, imgPwdstatus, llInput,
          tvGetverifycode, txtErrorCodeHint, txtErrorPasswordHint1, txtErrorPasswordHint2,
          txtErrorPhoneHint);
    }
    // id still holds the first id that failed, so the error names it: if only et_imgcode is
    // absent, btn_commit and et_confirmpwd pass, the third lookup breaks, and getResourceName
    // gives a string ending in id/et_imgcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
