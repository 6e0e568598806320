/*
 * Gives typed access to the five views of the activity_modifynickname layout. inflate builds that
 * tree and passes it to bind, which finds each view by ID in a fixed order. When all are present
 * it builds the binding; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityModifynicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etSign;

  /**
   * Holds only a reference; any clearing behaviour is attached elsewhere.
   */
  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llSign;

  /**
   * Private, so bind is the sole way to get an instance, and it checks every view for null
   * beforehand.
   */
  private ActivityModifynicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNickname, @NonNull EditText etSign, @NonNull ImageView imgClear,
      @NonNull LinearLayout llNickname, @NonNull LinearLayout llSign) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.etSign = etSign;
    this.imgClear = imgClear;
    this.llNickname = llNickname;
    this.llSign = llSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifynicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifynicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params but is not attached here; attaching with attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_modifynickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifynicknameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_nickname;
      // Lookups run in this order, so with both et_nickname and et_sign absent the error names
      // et_nickname.
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_sign;
      EditText etSign = rootView.findViewById(id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityModifynicknameBinding((ConstraintLayout) rootView, etNickname, etSign,
          imgClear, llNickname, llSign);
    }
    // Reached only through a break; for example, a missing ll_sign yields a message ending in
    // id/ll_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
