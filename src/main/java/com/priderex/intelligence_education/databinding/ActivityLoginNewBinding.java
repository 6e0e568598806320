/*
 * Gives typed access to the views of the activity_login_new layout, so callers can reach them
 * without their own ID lookups. Either inflate method builds the view tree from that layout and
 * hands it to bind, which looks up 25 child views by ID. If all of them are found, bind builds the
 * binding with every reference; otherwise it throws, naming the first view it could not find.
 * Every field is final and set once in the private constructor, so a binding always points into
 * the one tree it was bound from.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * Top of the bound tree and the view bind searched under; it is exposed only through getRoot,
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allImgBg;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkbox;

  /**
   * The three EditText fields hold the password, phone and code inputs found by bind; the binding
   * stores references only and keeps none of their text.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  /**
   * Bound from R.id.et_vefifycode; the field name follows that ID's spelling exactly.
   */
  @NonNull
  public final EditText etVefifycode;

  @NonNull
  public final ImageView imgLoginWeixin;

  @NonNull
  public final ImageView imgLoginYunzhangben;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgPwd;

  @NonNull
  public final ImageView imgPwdstatus;

  @NonNull
  public final LinearLayout llInputCode;

  @NonNull
  public final LinearLayout llInputInfo;

  @NonNull
  public final LinearLayout llInputPassword;

  @NonNull
  public final LinearLayout llInputPhone;

  @NonNull
  public final RelativeLayout rlSelectLoginType;

  @NonNull
  public final TextView tvGetpwd;

  /**
   * Typed as Button despite its tv prefix, so the view under R.id.tv_getverifycode must be a
   * Button or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button tvGetverifycode;

  @NonNull
  public final TextView tvLoginCode;

  @NonNull
  public final TextView tvLoginPassword;

  /**
   * The three error-hint TextViews are plain references; showing, hiding or filling them is left
   * to the caller.
   */
  @NonNull
  public final TextView txtErrorCodeHint;

  @NonNull
  public final TextView txtErrorPasswordHint;

  @NonNull
  public final TextView txtErrorPhoneHint;

  @NonNull
  public final TextView txtPrivacyAgree;

  @NonNull
  public final TextView txtUserService;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before calling this.
   */
  private ActivityLoginNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allImgBg,
      @NonNull Button btnLogin, @NonNull CheckBox checkbox, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etVefifycode, @NonNull ImageView imgLoginWeixin,
      @NonNull ImageView imgLoginYunzhangben, @NonNull ImageView imgPhone,
      @NonNull ImageView imgPwd, @NonNull ImageView imgPwdstatus, @NonNull LinearLayout llInputCode,
      @NonNull LinearLayout llInputInfo, @NonNull LinearLayout llInputPassword,
      @NonNull LinearLayout llInputPhone, @NonNull RelativeLayout rlSelectLoginType,
      @NonNull TextView tvGetpwd, @NonNull Button tvGetverifycode, @NonNull TextView tvLoginCode,
      @NonNull TextView tvLoginPassword, @NonNull TextView txtErrorCodeHint,
      @NonNull TextView txtErrorPasswordHint, @NonNull TextView txtErrorPhoneHint,
      @NonNull TextView txtPrivacyAgree, @NonNull TextView txtUserService) {
    this.rootView = rootView;
    this.allImgBg = allImgBg;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVefifycode = etVefifycode;
    this.imgLoginWeixin = imgLoginWeixin;
    this.imgLoginYunzhangben = imgLoginYunzhangben;
    this.imgPhone = imgPhone;
    this.imgPwd = imgPwd;
    this.imgPwdstatus = imgPwdstatus;
    this.llInputCode = llInputCode;
    this.llInputInfo = llInputInfo;
    this.llInputPassword = llInputPassword;
    this.llInputPhone = llInputPhone;
    this.rlSelectLoginType = rlSelectLoginType;
    this.tvGetpwd = tvGetpwd;
    this.tvGetverifycode = tvGetverifycode;
    this.tvLoginCode = tvLoginCode;
    this.tvLoginPassword = tvLoginPassword;
    this.txtErrorCodeHint = txtErrorCodeHint;
    this.txtErrorPasswordHint = txtErrorPasswordHint;
    this.txtErrorPhoneHint = txtErrorPhoneHint;
    this.txtPrivacyAgree = txtPrivacyAgree;
    this.txtUserService = txtUserService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means LayoutInflater has no container to build layout params from for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is refused here, so the root's layout attributes are
    // resolved against parent while the attach below happens only on request.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; the view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this block skips the return and lands on the throw below, with id still
    // holding the ID whose lookup failed.
    missingId: {
      id = R.id.all_img_bg;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException.
      ImageView allImgBg = rootView.findViewById(id);
      if (allImgBg == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vefifycode;
      EditText etVefifycode = rootView.findViewById(id);
      if (etVefifycode == null) {
        break missingId;
      }

      id = R.id.img_login_weixin;
      ImageView imgLoginWeixin = rootView.findViewById(id);
      if (imgLoginWeixin == null) {
        break missingId;
      }

      id = R.id.img_login_yunzhangben;
      ImageView imgLoginYunzhangben = rootView.findViewById(id);
      if (imgLoginYunzhangben == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_pwd;
      ImageView imgPwd = rootView.findViewById(id);
      if (imgPwd == null) {
        break missingId;
      }

      id = R.id.img_pwdstatus;
      ImageView imgPwdstatus = rootView.findViewById(id);
      if (imgPwdstatus == null) {
        break missingId;
      }

      id = R.id.ll_input_code;
      LinearLayout llInputCode = rootView.findViewById(id);
      if (llInputCode == null) {
        break missingId;
      }

      id = R.id.ll_input_info;
      LinearLayout llInputInfo = rootView.findViewById(id);
      if (llInputInfo == null) {
        break missingId;
      }

      id = R.id.ll_input_password;
      LinearLayout llInputPassword = rootView.findViewById(id);
      if (llInputPassword == null) {
        break missingId;
      }

      id = R.id.ll_input_phone;
      LinearLayout llInputPhone = rootView.findViewById(id);
      if (llInputPhone == null) {
        break missingId;
      }

      id = R.id.rl_select_login_type;
      RelativeLayout rlSelectLoginType = rootView.findViewById(id);
      if (rlSelectLoginType == null) {
        break missingId;
      }

      id = R.id.tv_getpwd;
      TextView tvGetpwd = rootView.findViewById(id);
      if (tvGetpwd == null) {
        break missingId;
      }

      id = R.id.tv_getverifycode;
      Button tvGetverifycode = rootView.findViewById(id);
      if (tvGetverifycode == null) {
        break missingId;
      }

      id = R.id.tv_login_code;
      TextView tvLoginCode = rootView.findViewById(id);
      if (tvLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_login_password;
      TextView tvLoginPassword = rootView.findViewById(id);
      if (tvLoginPassword == null) {
        break missingId;
      }

      id = R.id.txt_error_code_hint;
      TextView txtErrorCodeHint = rootView.findViewById(id);
      if (txtErrorCodeHint == null) {
        break missingId;
      }

      id = R.id.txt_error_password_hint;
      TextView txtErrorPasswordHint = rootView.findViewById(id);
      if (txtErrorPasswordHint == null) {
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

      // Reached only when all 25 lookups succeeded; rootView itself must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityLoginNewBinding((ConstraintLayout) rootView, allImgBg, btnLogin, checkbox,
          etPassword, etPhone, etVefifycode, imgLoginWeixin, imgLoginYunzhangben, imgPhone, imgPwd,
          imgPwdstatus, llInputCode, llInputInfo, llInputPassword, llInputPhone, rlSelectLoginType,
          tvGetpwd, tvGetverifycode, tvLoginCode, tvLoginPassword, txtErrorCodeHint,
          txtErrorPasswordHint, txtErrorPhoneHint, txtPrivacyAgree, txtUserService);
    }
    // getResourceName turns the integer ID into its full name; for example, if et_phone is absent,
    // the message ends with com.priderex.intelligence_education:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
