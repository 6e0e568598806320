/*
 * Binds the views of the activity_identityteacherauthsecondsteps layout to typed fields, following
 * the same inflate-then-bind path as the first-step binding. inflate produces the layout root, and
 * bind looks up each required view by ID and passes them all to the private constructor. The
 * screen's inputs are three EditText fields and a Button, alongside LinearLayout containers and
 * TextViews. The first missing view stops the lookups and raises an exception naming that ID, and
 * an instance keeps only the view references.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * Every field is non-null in an instance, because only bind calls the private constructor, and
 * bind checks all seventeen lookups first.
 */
public final class ActivityIdentityteacherauthsecondstepsBinding implements ViewBinding {
  /**
   * The layout's root, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etSchool;

  @NonNull
  public final EditText etSubject;

  /**
   * Declared as a Button, so bind's assignment throws ClassCastException if the view with this ID
   * has an unrelated class.
   */
  @NonNull
  public final Button imgCommit;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final LinearLayout llSchooltype;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddresslabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSchoollabel;

  @NonNull
  public final TextView tvSchooltype;

  @NonNull
  public final TextView tvSchooltypelabel;

  @NonNull
  public final TextView tvSubjectlabel;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters follow the same order as the fields and as bind's constructor call. All three must
   * change together when a view is added or removed.
   */
  private ActivityIdentityteacherauthsecondstepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTop, @NonNull EditText etIntro, @NonNull EditText etSchool,
      @NonNull EditText etSubject, @NonNull Button imgCommit, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llSchool, @NonNull LinearLayout llSchooltype,
      @NonNull LinearLayout llSubject, @NonNull TextView tvAddress, @NonNull TextView tvAddresslabel,
      @NonNull TextView tvLabel, @NonNull TextView tvSchoollabel, @NonNull TextView tvSchooltype,
      @NonNull TextView tvSchooltypelabel, @NonNull TextView tvSubjectlabel,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ctlTop = ctlTop;
    this.etIntro = etIntro;
    this.etSchool = etSchool;
    this.etSubject = etSubject;
    this.imgCommit = imgCommit;
    this.llAddress = llAddress;
    this.llSchool = llSchool;
    this.llSchooltype = llSchooltype;
    this.llSubject = llSubject;
    this.tvAddress = tvAddress;
    this.tvAddresslabel = tvAddresslabel;
    this.tvLabel = tvLabel;
    this.tvSchoollabel = tvSchoollabel;
    this.tvSchooltype = tvSchooltype;
    this.tvSchooltypelabel = tvSchooltypelabel;
    this.tvSubjectlabel = tvSubjectlabel;
    this.tvTips = tvTips;
  }

  /**
   * Returns the view that was passed to bind, as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no parent layout params apply and nothing is attached.
   */
  @NonNull
  public static ActivityIdentityteacherauthsecondstepsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so inflate returns the layout's root rather than the parent, then
   * adds it manually when asked. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityIdentityteacherauthsecondstepsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identityteacherauthsecondsteps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityteacherauthsecondstepsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the return and falling through to the
    // exception. Because lookups run top to bottom, only the first missing ID is named.
    missingId: {
      id = R.id.ctl_top;
      ConstraintLayout ctlTop = rootView.findViewById(id);
      if (ctlTop == null) {
        break missingId;
      }

      // Several IDs here come from an R class other than the layout's own. Each lookup finds its
      // view only if that constant equals the ID set in the inflated layout.
      id = cn.com.zalbenex.priderex.R.id.et_intro;
      EditText etIntro = rootView.findViewById(id);
      if (etIntro == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_school;
      EditText etSchool = rootView.findViewById(id);
      if (etSchool == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_subject;
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_commit;
      Button imgCommit = rootView.findViewById(id);
      if (imgCommit == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = rootView.findViewById(id);
      if (llSchool == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_schooltype;
      LinearLayout llSchooltype = rootView.findViewById(id);
      if (llSchooltype == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      LinearLayout llSubject = rootView.findViewById(id);
      if (llSubject == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_addresslabel;
      TextView tvAddresslabel = rootView.findViewById(id);
      if (tvAddresslabel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_schoollabel;
      TextView tvSchoollabel = rootView.findViewById(id);
      if (tvSchoollabel == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_schooltype;
      TextView tvSchooltype = rootView.findViewById(id);
      if (tvSchooltype == null) {
        break missingId;
      }

      id = R.id.tv_schooltypelabel;
      TextView tvSchooltypelabel = rootView.findViewById(id);
      if (tvSchooltypelabel == null) {
        break missingId;
      }

      id = R.id.tv_subjectlabel;
      TextView tvSubjectlabel = rootView.findViewById(id);
      if (tvSubjectlabel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityIdentityteacherauthsecondstepsBinding((ConstraintLayout) rootView,
          ctlTop, etIntro, etSchool, etSubject, imgCommit, llAddress, llSchool, llSchooltype,
          llSubject, tvAddress, tvAddresslabel, tvLabel, tvSchoollabel, tvSchooltype,
          tvSchooltypelabel, tvSubjectlabel, tvTips);
    }
    // id is left at the failing lookup's value. If tv_tips were absent, the name resolves in
    // package:id/tv_tips form and ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
