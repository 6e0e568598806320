/*
 * Wraps the activity_real_name layout in an object holding its root ConstraintLayout and seven
 * required child views. The inflate overloads build the tree and pass its root to bind. bind finds
 * each child by id in a fixed order and only then calls the private constructor, so every public
 * final field is non-null. A missing id ends bind with a NullPointerException naming that id.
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

public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etIDcard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgClearPhone;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView txtErrorIdcardHint;

  @NonNull
  public final TextView txtErrorNameHint;

  private ActivityRealNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etIDcard, @NonNull EditText etName, @NonNull ImageView imgClearPhone,
      @NonNull LinearLayout llInfo, @NonNull TextView txtErrorIdcardHint,
      @NonNull TextView txtErrorNameHint) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etIDcard = etIDcard;
    this.etName = etName;
    this.imgClearPhone = imgClearPhone;
    this.llInfo = llInfo;
    this.txtErrorIdcardHint = txtErrorIdcardHint;
    this.txtErrorNameHint = txtErrorNameHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so addView is never reached and the root gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; attaching happens
    // afterwards, so the view passed to bind is the layout root.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in constructor argument order starting with btn_commit; with et_name and ll_info
    // both missing, the exception names et_name because it is checked first.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = (Button) rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_IDcard;
      EditText etIDcard = (EditText) rootView.findViewById(id);
      if (etIDcard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      // The same id name img_clear_phone is also bound for the new-phone layout; findViewById
      // searches only rootView and its descendants, so the two layouts do not clash.
      id = R.id.img_clear_phone;
      ImageView imgClearPhone = (ImageView) rootView.findViewById(id);
      if (imgClearPhone == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.txt_error_idcard_hint;
      TextView txtErrorIdcardHint = (TextView) rootView.findViewById(id);
      if (txtErrorIdcardHint == null) {
        break missingId;
      }

      id = R.id.txt_error_name_hint;
      TextView txtErrorNameHint = (TextView) rootView.findViewById(id);
      if (txtErrorNameHint == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityRealNameBinding((ConstraintLayout) rootView, btnCommit, etIDcard, etName,
          imgClearPhone, llInfo, txtErrorIdcardHint, txtErrorNameHint);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
