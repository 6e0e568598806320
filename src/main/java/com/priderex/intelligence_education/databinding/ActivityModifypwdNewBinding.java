/*
 * Gives typed access to the five views of the activity_modifypwd_new layout: a commit Button, two
 * password EditTexts, an ImageView and a container. inflate produces the tree and bind resolves
 * each view by ID. If any view is missing, bind throws with the name of the first one absent
 * instead of returning a partial binding.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityModifypwdNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * etNewpassword and etOriginpassword are separate references; the binding leaves reading and
   * comparing their text to the caller.
   */
  @NonNull
  public final EditText etNewpassword;

  @NonNull
  public final EditText etOriginpassword;

  /**
   * Named for a phone but bound from R.id.img_clear_phone in this password layout; the field
   * follows the ID as it stands.
   */
  @NonNull
  public final ImageView imgClearPhone;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityModifypwdNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etNewpassword, @NonNull EditText etOriginpassword,
      @NonNull ImageView imgClearPhone, @NonNull LinearLayout llInfo) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etNewpassword = etNewpassword;
    this.etOriginpassword = etOriginpassword;
    this.imgClearPhone = imgClearPhone;
    this.llInfo = llInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifypwdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifypwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; when attachToParent is true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_modifypwd_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifypwdNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_commit;
      // Order matters for the error: btn_commit is checked first, so it is the one reported if
      // several views are absent.
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_newpassword;
      EditText etNewpassword = rootView.findViewById(id);
      if (etNewpassword == null) {
        break missingId;
      }

      id = R.id.et_originpassword;
      EditText etOriginpassword = rootView.findViewById(id);
      if (etOriginpassword == null) {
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

      // Runs only after all five lookups succeed, and the root must be a ConstraintLayout for this
      // cast.
      return new ActivityModifypwdNewBinding((ConstraintLayout) rootView, btnCommit, etNewpassword,
          etOriginpassword, imgClearPhone, llInfo);
    }
    // id holds the failing lookup, so a missing et_originpassword yields a message ending in
    // id/et_originpassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
