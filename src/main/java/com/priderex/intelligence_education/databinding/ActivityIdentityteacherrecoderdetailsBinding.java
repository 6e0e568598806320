/*
 * Binds the views of the activity_identityteacherrecoderdetails layout to typed final fields, so
 * callers can use them without looking each one up again. Callers either use inflate, which
 * inflates the layout and hands its root to bind, or call bind directly on a view tree that
 * already exists. bind looks up each required id in a fixed order and returns a binding only when
 * every lookup succeeds. Otherwise it throws, naming the first id it could not find.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * Every public field is final and non-null once constructed, because bind reaches the constructor
 * only after all lookups succeed; the fields hold references to views owned by the inflated tree.
 */
public final class ActivityIdentityteacherrecoderdetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout ctlTop;

  public final EditText etIntro;

  public final EditText etNo;

  public final EditText etSchool;

  public final EditText etSubject;

  /**
   * Declared as a Button, and bind casts the found view to Button, so changing this view's type in
   * the layout makes bind throw ClassCastException.
   */
  public final Button imgCommit;

  public final ImageView imgPlaceholder;

  public final ImageView imgPlaceholder1;

  public final LinearLayout llAddress;

  public final LinearLayout llSchool;

  public final LinearLayout llSchooltype;

  public final LinearLayout llSubject;

  public final TextView tvAddress;

  public final TextView tvAddresslabel;

  public final TextView tvLabel;

  public final TextView tvLabelRes;

  public final TextView tvNumber;

  public final TextView tvSchoollabel;

  public final TextView tvSchooltype;

  public final TextView tvSchooltypelabel;

  public final TextView tvSplit;

  public final TextView tvSplit1;

  public final TextView tvSubjectlabel;

  public final TextView tvTips;

  /**
   * Private, so bind is the only way to build an instance; arguments arrive in the same order as
   * the fields.
   */
  private ActivityIdentityteacherrecoderdetailsBinding(ConstraintLayout rootView,
      ConstraintLayout ctlTop, EditText etIntro, EditText etNo, EditText etSchool,
      EditText etSubject, Button imgCommit, ImageView imgPlaceholder, ImageView imgPlaceholder1,
      LinearLayout llAddress, LinearLayout llSchool, LinearLayout llSchooltype,
      LinearLayout llSubject, TextView tvAddress, TextView tvAddresslabel, TextView tvLabel,
      TextView tvLabelRes, TextView tvNumber, TextView tvSchoollabel, TextView tvSchooltype,
      TextView tvSchooltypelabel, TextView tvSplit, TextView tvSplit1, TextView tvSubjectlabel,
      TextView tvTips) {
    this.rootView = rootView;
    this.ctlTop = ctlTop;
    this.etIntro = etIntro;
    this.etNo = etNo;
    this.etSchool = etSchool;
    this.etSubject = etSubject;
    this.imgCommit = imgCommit;
    this.imgPlaceholder = imgPlaceholder;
    this.imgPlaceholder1 = imgPlaceholder1;
    this.llAddress = llAddress;
    this.llSchool = llSchool;
    this.llSchooltype = llSchooltype;
    this.llSubject = llSubject;
    this.tvAddress = tvAddress;
    this.tvAddresslabel = tvAddresslabel;
    this.tvLabel = tvLabel;
    this.tvLabelRes = tvLabelRes;
    this.tvNumber = tvNumber;
    this.tvSchoollabel = tvSchoollabel;
    this.tvSchooltype = tvSchooltype;
    this.tvSchooltypelabel = tvSchooltypelabel;
    this.tvSplit = tvSplit;
    this.tvSplit1 = tvSplit1;
    this.tvSubjectlabel = tvSubjectlabel;
    this.tvTips = tvTips;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root is detached and any layout_
   * attributes on the root element get no parent to produce LayoutParams from.
   */
  public static ActivityIdentityteacherrecoderdetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  public static ActivityIdentityteacherrecoderdetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; with attach set, LayoutInflater.inflate would
    // return the parent instead of the layout root. A non-null parent still supplies LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.activity_identityteacherrecoderdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Adding the root to the parent before bind is harmless, since findViewById searches only
    // rootView and its descendants.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, since it is cast to ConstraintLayout at the end.
   * Views are found anywhere below it, not only among direct children.
   */
  public static ActivityIdentityteacherrecoderdetailsBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this labeled block early, skipping the return and falling through to the
    // exception below.
    missingId: {
      id = R.id.ctl_top;
      ConstraintLayout ctlTop = (ConstraintLayout) rootView.findViewById(id);
      if (ctlTop == null) {
        break missingId;
      }

      // This id and several later ones come from a second R class rather than the imported one;
      // findViewById compares only the int values, so each must equal the id used in the inflated
      // layout.
      id = cn.com.zalbenex.priderex.R.id.et_intro;
      EditText etIntro = (EditText) rootView.findViewById(id);
      if (etIntro == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_no;
      EditText etNo = (EditText) rootView.findViewById(id);
      if (etNo == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_school;
      EditText etSchool = (EditText) rootView.findViewById(id);
      if (etSchool == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_subject;
      EditText etSubject = (EditText) rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_commit;
      Button imgCommit = (Button) rootView.findViewById(id);
      if (imgCommit == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_placeholder;
      ImageView imgPlaceholder = (ImageView) rootView.findViewById(id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_placeholder1;
      ImageView imgPlaceholder1 = (ImageView) rootView.findViewById(id);
      if (imgPlaceholder1 == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_address;
      LinearLayout llAddress = (LinearLayout) rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = (LinearLayout) rootView.findViewById(id);
      if (llSchool == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_schooltype;
      LinearLayout llSchooltype = (LinearLayout) rootView.findViewById(id);
      if (llSchooltype == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      LinearLayout llSubject = (LinearLayout) rootView.findViewById(id);
      if (llSubject == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_addresslabel;
      TextView tvAddresslabel = (TextView) rootView.findViewById(id);
      if (tvAddresslabel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_res;
      TextView tvLabelRes = (TextView) rootView.findViewById(id);
      if (tvLabelRes == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_schoollabel;
      TextView tvSchoollabel = (TextView) rootView.findViewById(id);
      if (tvSchoollabel == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_schooltype;
      TextView tvSchooltype = (TextView) rootView.findViewById(id);
      if (tvSchooltype == null) {
        break missingId;
      }

      id = R.id.tv_schooltypelabel;
      TextView tvSchooltypelabel = (TextView) rootView.findViewById(id);
      if (tvSchooltypelabel == null) {
        break missingId;
      }

      id = R.id.tv_split;
      TextView tvSplit = (TextView) rootView.findViewById(id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tv_split1;
      TextView tvSplit1 = (TextView) rootView.findViewById(id);
      if (tvSplit1 == null) {
        break missingId;
      }

      id = R.id.tv_subjectlabel;
      TextView tvSubjectlabel = (TextView) rootView.findViewById(id);
      if (tvSubjectlabel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view; the cast of rootView is the last
      // check that can fail.
      return new ActivityIdentityteacherrecoderdetailsBinding((ConstraintLayout) rootView, ctlTop,
          etIntro, etNo, etSchool, etSubject, imgCommit, imgPlaceholder, imgPlaceholder1, llAddress,
          llSchool, llSchooltype, llSubject, tvAddress, tvAddresslabel, tvLabel, tvLabelRes,
          tvNumber, tvSchoollabel, tvSchooltype, tvSchooltypelabel, tvSplit, tvSplit1,
          tvSubjectlabel, tvTips);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry; for example,
    // if tv_tips is absent, the message ends with ":id/tv_tips". getResourceName throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
