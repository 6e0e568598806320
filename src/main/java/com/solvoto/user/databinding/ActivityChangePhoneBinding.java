/*
 * Binds the change-phone layout's eight child views to typed final fields. Both inflate overloads
 * build the tree and hand its root to bind, which looks up each ID in a fixed order and either
 * returns a fully populated binding or throws, so a returned binding never holds a null field.
 */
package com.solvoto.user.databinding;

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

import com.solvoto.user.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgClearPhone;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final Button tvGetverifycode;

  @NonNull
  public final TextView txtErrorCodeHint;

  @NonNull
  public final TextView txtErrorPhoneHint;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView imgClearPhone,
      @NonNull LinearLayout llInfo, @NonNull Button tvGetverifycode,
      @NonNull TextView txtErrorCodeHint, @NonNull TextView txtErrorPhoneHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.imgClearPhone = imgClearPhone;
    this.llInfo = llInfo;
    this.tvGetverifycode = tvGetverifycode;
    this.txtErrorCodeHint = txtErrorCodeHint;
    this.txtErrorPhoneHint = txtErrorPhoneHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view, so the root is attached at most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws a NullPointerException; the
      // one-argument inflate avoids that by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path while id still holds the ID
    // that was missing; reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img_clear_phone;
      ImageView imgClearPhone = rootView.findViewById(id);
      if (imgClearPhone == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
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

      id = R.id.txt_error_phone_hint;
      TextView txtErrorPhoneHint = rootView.findViewById(id);
      if (txtErrorPhoneHint == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, btnNext, etCode, etPhone,
          imgClearPhone, llInfo, tvGetverifycode, txtErrorCodeHint, txtErrorPhoneHint);
    }
    // Turns the failing numeric ID into its resource name, in package:type/entry form, so the
    // message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
