/*
 * Holds final, typed references to 48 views of one inflated layout rooted at a ConstraintLayout,
 * so callers reach buttons, cards, text fields and images through fields instead of repeated tree
 * searches. Both inflate overloads end in bind, which resolves the views by ID in a fixed order
 * and passes them to the private constructor in that same order. Construction is all-or-nothing:
 * bind returns a fully populated object or throws, so no field of a returned binding is null.
 * Nothing in this class sets listeners or text; it only locates and holds the views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class PopBcCheckresultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirstpatCancle;

  @NonNull
  public final Button btnFirstpatCheck;

  @NonNull
  public final Button btnFirstpatModify;

  @NonNull
  public final Button btnSecondpartCancle;

  @NonNull
  public final Button btnSecondpartCheck;

  @NonNull
  public final Button btnSecondpartModify;

  @NonNull
  public final Button btnThirdpartCancle;

  @NonNull
  public final Button btnThirdpartCheck;

  @NonNull
  public final Button btnThirdpartModify;

  @NonNull
  public final CardView cvRecinfoForthpart;

  @NonNull
  public final CardView cvRecinfoSecondpart;

  @NonNull
  public final CardView cvRecinfoThirddpart;

  @NonNull
  public final TextView etBcBookname;

  @NonNull
  public final EditText etContentpath;

  @NonNull
  public final EditText etRecinfoBriefinfo;

  @NonNull
  public final TextView etRecinfoPublisher;

  @NonNull
  public final ImageView imgClosepop;

  @NonNull
  public final ImageView imgFirstpartStatus;

  @NonNull
  public final ImageView imgNextType;

  @NonNull
  public final ImageView imgSecondpartStatus;

  @NonNull
  public final ImageView imgThirdpartStatus;

  @NonNull
  public final LinearLayout llChoosetime;

  @NonNull
  public final LinearLayout llFirstpartBtngroup;

  @NonNull
  public final LinearLayout llFirstpatCancle;

  @NonNull
  public final LinearLayout llFirstpatCheck;

  @NonNull
  public final LinearLayout llFirstpatModify;

  @NonNull
  public final LinearLayout llSecondpartBtngroup;

  @NonNull
  public final LinearLayout llSecondpartCancle;

  @NonNull
  public final LinearLayout llSecondpartCheck;

  @NonNull
  public final LinearLayout llSecondpartModify;

  @NonNull
  public final LinearLayout llThirdpartBtngroup;

  @NonNull
  public final LinearLayout llThirdpartCancle;

  @NonNull
  public final LinearLayout llThirdpartCheck;

  @NonNull
  public final LinearLayout llThirdpartModify;

  @NonNull
  public final NestedScrollView nsvTop;

  @NonNull
  public final TextView tvBcBoknameLabel;

  @NonNull
  public final TextView tvBcPublisherLabel;

  @NonNull
  public final TextView tvBcPublishtimeLabel;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvLine4;

  @NonNull
  public final TextView tvLine5;

  @NonNull
  public final TextView tvRecinfoBriefinfo;

  @NonNull
  public final TextView tvRecinfoMenuinfo;

  @NonNull
  public final TextView tvRecinfoPublishtime;

  @NonNull
  public final TextView tvSecondSpace;

  @NonNull
  public final TextView tvThirdSpace;

  /**
   * Private, so bind is the only way to create an instance. The 48 child parameters share a
   * handful of types, so swapping two Buttons or two TextViews in the call still compiles but
   * wires the wrong view. The argument order in bind must track this list.
   */
  private PopBcCheckresultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFirstpatCancle, @NonNull Button btnFirstpatCheck,
      @NonNull Button btnFirstpatModify, @NonNull Button btnSecondpartCancle,
      @NonNull Button btnSecondpartCheck, @NonNull Button btnSecondpartModify,
      @NonNull Button btnThirdpartCancle, @NonNull Button btnThirdpartCheck,
      @NonNull Button btnThirdpartModify, @NonNull CardView cvRecinfoForthpart,
      @NonNull CardView cvRecinfoSecondpart, @NonNull CardView cvRecinfoThirddpart,
      @NonNull TextView etBcBookname, @NonNull EditText etContentpath,
      @NonNull EditText etRecinfoBriefinfo, @NonNull TextView etRecinfoPublisher,
      @NonNull ImageView imgClosepop, @NonNull ImageView imgFirstpartStatus,
      @NonNull ImageView imgNextType, @NonNull ImageView imgSecondpartStatus,
      @NonNull ImageView imgThirdpartStatus, @NonNull LinearLayout llChoosetime,
      @NonNull LinearLayout llFirstpartBtngroup, @NonNull LinearLayout llFirstpatCancle,
      @NonNull LinearLayout llFirstpatCheck, @NonNull LinearLayout llFirstpatModify,
      @NonNull LinearLayout llSecondpartBtngroup, @NonNull LinearLayout llSecondpartCancle,
      @NonNull LinearLayout llSecondpartCheck, @NonNull LinearLayout llSecondpartModify,
      @NonNull LinearLayout llThirdpartBtngroup, @NonNull LinearLayout llThirdpartCancle,
      @NonNull LinearLayout llThirdpartCheck, @NonNull LinearLayout llThirdpartModify,
      @NonNull NestedScrollView nsvTop, @NonNull TextView tvBcBoknameLabel,
      @NonNull TextView tvBcPublisherLabel, @NonNull TextView tvBcPublishtimeLabel,
      @NonNull TextView tvLine1, @NonNull TextView tvLine2, @NonNull TextView tvLine3,
      @NonNull TextView tvLine4, @NonNull TextView tvLine5, @NonNull TextView tvRecinfoBriefinfo,
      @NonNull TextView tvRecinfoMenuinfo, @NonNull TextView tvRecinfoPublishtime,
      @NonNull TextView tvSecondSpace, @NonNull TextView tvThirdSpace) {
    // Plain assignments with no null checks; bind has already checked every lookup before it calls
    // this constructor.
    this.rootView = rootView;
    this.btnFirstpatCancle = btnFirstpatCancle;
    this.btnFirstpatCheck = btnFirstpatCheck;
    this.btnFirstpatModify = btnFirstpatModify;
    this.btnSecondpartCancle = btnSecondpartCancle;
    this.btnSecondpartCheck = btnSecondpartCheck;
    this.btnSecondpartModify = btnSecondpartModify;
    this.btnThirdpartCancle = btnThirdpartCancle;
    this.btnThirdpartCheck = btnThirdpartCheck;
    this.btnThirdpartModify = btnThirdpartModify;
    this.cvRecinfoForthpart = cvRecinfoForthpart;
    this.cvRecinfoSecondpart = cvRecinfoSecondpart;
    this.cvRecinfoThirddpart = cvRecinfoThirddpart;
    this.etBcBookname = etBcBookname;
    this.etContentpath = etContentpath;
    this.etRecinfoBriefinfo = etRecinfoBriefinfo;
    this.etRecinfoPublisher = etRecinfoPublisher;
    this.imgClosepop = imgClosepop;
    this.imgFirstpartStatus = imgFirstpartStatus;
    this.imgNextType = imgNextType;
    this.imgSecondpartStatus = imgSecondpartStatus;
    this.imgThirdpartStatus = imgThirdpartStatus;
    this.llChoosetime = llChoosetime;
    this.llFirstpartBtngroup = llFirstpartBtngroup;
    this.llFirstpatCancle = llFirstpatCancle;
    this.llFirstpatCheck = llFirstpatCheck;
    this.llFirstpatModify = llFirstpatModify;
    this.llSecondpartBtngroup = llSecondpartBtngroup;
    this.llSecondpartCancle = llSecondpartCancle;
    this.llSecondpartCheck = llSecondpartCheck;
    this.llSecondpartModify = llSecondpartModify;
    this.llThirdpartBtngroup = llThirdpartBtngroup;
    this.llThirdpartCancle = llThirdpartCancle;
    this.llThirdpartCheck = llThirdpartCheck;
    this.llThirdpartModify = llThirdpartModify;
    this.nsvTop = nsvTop;
    this.tvBcBoknameLabel = tvBcBoknameLabel;
    this.tvBcPublisherLabel = tvBcPublisherLabel;
    this.tvBcPublishtimeLabel = tvBcPublishtimeLabel;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvLine5 = tvLine5;
    this.tvRecinfoBriefinfo = tvRecinfoBriefinfo;
    this.tvRecinfoMenuinfo = tvRecinfoMenuinfo;
    this.tvRecinfoPublishtime = tvRecinfoPublishtime;
    this.tvSecondSpace = tvSecondSpace;
    this.tvThirdSpace = tvThirdSpace;
  }

  /**
   * Returns the root captured at construction, which is the view bind was given. The field is
   * final, so repeated calls yield the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated detached, and the layout_ attributes on
   * its top element are not resolved against any container.
   */
  @NonNull
  public static PopBcCheckresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBcCheckresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and, when attachToParent is true, adds the root with addView. This keeps
    // root referring to the inflated view, which bind needs; inflating with attach set to true
    // would return the parent instead. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_bc_checkresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBcCheckresultBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID just tried, which
    // skips the constructor call. Control cannot fall off the end of the block, because its last
    // statement returns.
    missingId: {
      // Lookup order follows the field declarations. Example: if only tv_line3 were absent, the 40
      // lookups before it succeed, the 41st returns null, and the exception names that ID; the
      // lookups after it never run.
      id = R.id.btn_firstpat_cancle;
      Button btnFirstpatCancle = rootView.findViewById(id);
      if (btnFirstpatCancle == null) {
        break missingId;
      }

      id = R.id.btn_firstpat_check;
      Button btnFirstpatCheck = rootView.findViewById(id);
      if (btnFirstpatCheck == null) {
        break missingId;
      }

      id = R.id.btn_firstpat_modify;
      Button btnFirstpatModify = rootView.findViewById(id);
      if (btnFirstpatModify == null) {
        break missingId;
      }

      id = R.id.btn_secondpart_cancle;
      Button btnSecondpartCancle = rootView.findViewById(id);
      if (btnSecondpartCancle == null) {
        break missingId;
      }

      id = R.id.btn_secondpart_check;
      Button btnSecondpartCheck = rootView.findViewById(id);
      if (btnSecondpartCheck == null) {
        break missingId;
      }

      id = R.id.btn_secondpart_modify;
      Button btnSecondpartModify = rootView.findViewById(id);
      if (btnSecondpartModify == null) {
        break missingId;
      }

      id = R.id.btn_thirdpart_cancle;
      Button btnThirdpartCancle = rootView.findViewById(id);
      if (btnThirdpartCancle == null) {
        break missingId;
      }

      id = R.id.btn_thirdpart_check;
      Button btnThirdpartCheck = rootView.findViewById(id);
      if (btnThirdpartCheck == null) {
        break missingId;
      }

      id = R.id.btn_thirdpart_modify;
      Button btnThirdpartModify = rootView.findViewById(id);
      if (btnThirdpartModify == null) {
        break missingId;
      }

      // If an ID exists in R but not in this layout, its lookup returns null and bind throws. If
      // no resource defines the ID at all, the line does not compile.
      id = R.id.cv_recinfo_forthpart;
      CardView cvRecinfoForthpart = rootView.findViewById(id);
      if (cvRecinfoForthpart == null) {
        break missingId;
      }

      id = R.id.cv_recinfo_secondpart;
      CardView cvRecinfoSecondpart = rootView.findViewById(id);
      if (cvRecinfoSecondpart == null) {
        break missingId;
      }

      id = R.id.cv_recinfo_thirddpart;
      CardView cvRecinfoThirddpart = rootView.findViewById(id);
      if (cvRecinfoThirddpart == null) {
        break missingId;
      }

      id = R.id.et_bc_bookname;
      // findViewById is generic, so its result is cast to the declared variable type here. A view
      // of an incompatible class under this ID throws ClassCastException at this assignment, not
      // the missing-view exception.
      TextView etBcBookname = rootView.findViewById(id);
      if (etBcBookname == null) {
        break missingId;
      }

      id = R.id.et_contentpath;
      EditText etContentpath = rootView.findViewById(id);
      if (etContentpath == null) {
        break missingId;
      }

      // Uses the resource name et_recinfo_briefinfo_, trailing underscore included.
      // tvRecinfoBriefinfo further down uses tv_recinfo_briefinfo, which is a different ID.
      id = R.id.et_recinfo_briefinfo_;
      EditText etRecinfoBriefinfo = rootView.findViewById(id);
      if (etRecinfoBriefinfo == null) {
        break missingId;
      }

      // Stored in a TextView variable, so either an EditText or a plain TextView under this ID
      // will bind.
      id = R.id.et_recinfo_publisher;
      TextView etRecinfoPublisher = rootView.findViewById(id);
      if (etRecinfoPublisher == null) {
        break missingId;
      }

      id = R.id.img_closepop;
      ImageView imgClosepop = rootView.findViewById(id);
      if (imgClosepop == null) {
        break missingId;
      }

      id = R.id.img_firstpart_status;
      ImageView imgFirstpartStatus = rootView.findViewById(id);
      if (imgFirstpartStatus == null) {
        break missingId;
      }

      id = R.id.img_next_type;
      ImageView imgNextType = rootView.findViewById(id);
      if (imgNextType == null) {
        break missingId;
      }

      id = R.id.img_secondpart_status;
      ImageView imgSecondpartStatus = rootView.findViewById(id);
      if (imgSecondpartStatus == null) {
        break missingId;
      }

      id = R.id.img_thirdpart_status;
      ImageView imgThirdpartStatus = rootView.findViewById(id);
      if (imgThirdpartStatus == null) {
        break missingId;
      }

      id = R.id.ll_choosetime;
      LinearLayout llChoosetime = rootView.findViewById(id);
      if (llChoosetime == null) {
        break missingId;
      }

      // A missing button group stops binding here even if its nested per-button layouts exist.
      // Nothing checks parent-child relationships between these views; each lookup only requires
      // that its ID is found somewhere under rootView.
      id = R.id.ll_firstpart_btngroup;
      LinearLayout llFirstpartBtngroup = rootView.findViewById(id);
      if (llFirstpartBtngroup == null) {
        break missingId;
      }

      id = R.id.ll_firstpat_cancle;
      LinearLayout llFirstpatCancle = rootView.findViewById(id);
      if (llFirstpatCancle == null) {
        break missingId;
      }

      id = R.id.ll_firstpat_check;
      LinearLayout llFirstpatCheck = rootView.findViewById(id);
      if (llFirstpatCheck == null) {
        break missingId;
      }

      id = R.id.ll_firstpat_modify;
      LinearLayout llFirstpatModify = rootView.findViewById(id);
      if (llFirstpatModify == null) {
        break missingId;
      }

      id = R.id.ll_secondpart_btngroup;
      LinearLayout llSecondpartBtngroup = rootView.findViewById(id);
      if (llSecondpartBtngroup == null) {
        break missingId;
      }

      id = R.id.ll_secondpart_cancle;
      LinearLayout llSecondpartCancle = rootView.findViewById(id);
      if (llSecondpartCancle == null) {
        break missingId;
      }

      id = R.id.ll_secondpart_check;
      LinearLayout llSecondpartCheck = rootView.findViewById(id);
      if (llSecondpartCheck == null) {
        break missingId;
      }

      id = R.id.ll_secondpart_modify;
      LinearLayout llSecondpartModify = rootView.findViewById(id);
      if (llSecondpartModify == null) {
        break missingId;
      }

      id = R.id.ll_thirdpart_btngroup;
      LinearLayout llThirdpartBtngroup = rootView.findViewById(id);
      if (llThirdpartBtngroup == null) {
        break missingId;
      }

      id = R.id.ll_thirdpart_cancle;
      LinearLayout llThirdpartCancle = rootView.findViewById(id);
      if (llThirdpartCancle == null) {
        break missingId;
      }

      id = R.id.ll_thirdpart_check;
      LinearLayout llThirdpartCheck = rootView.findViewById(id);
      if (llThirdpartCheck == null) {
        break missingId;
      }

      id = R.id.ll_thirdpart_modify;
      LinearLayout llThirdpartModify = rootView.findViewById(id);
      if (llThirdpartModify == null) {
        break missingId;
      }

      id = R.id.nsv_top;
      NestedScrollView nsvTop = rootView.findViewById(id);
      if (nsvTop == null) {
        break missingId;
      }

      id = R.id.tv_bc_bokname_label;
      TextView tvBcBoknameLabel = rootView.findViewById(id);
      if (tvBcBoknameLabel == null) {
        break missingId;
      }

      id = R.id.tv_bc_publisher_label;
      TextView tvBcPublisherLabel = rootView.findViewById(id);
      if (tvBcPublisherLabel == null) {
        break missingId;
      }

      id = R.id.tv_bc_publishtime_label;
      TextView tvBcPublishtimeLabel = rootView.findViewById(id);
      if (tvBcPublishtimeLabel == null) {
        break missingId;
      }

      // tv_line1 to tv_line5 are five separate IDs. Adding a sixth line to the layout needs a new
      // field, constructor parameter, lookup and argument, each placed at the matching position.
      id = R.id.tv_line1;
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_line3;
      TextView tvLine3 = rootView.findViewById(id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tv_line4;
      TextView tvLine4 = rootView.findViewById(id);
      if (tvLine4 == null) {
        break missingId;
      }

      id = R.id.tv_line5;
      TextView tvLine5 = rootView.findViewById(id);
      if (tvLine5 == null) {
        break missingId;
      }

      id = R.id.tv_recinfo_briefinfo;
      TextView tvRecinfoBriefinfo = rootView.findViewById(id);
      if (tvRecinfoBriefinfo == null) {
        break missingId;
      }

      id = R.id.tv_recinfo_menuinfo;
      TextView tvRecinfoMenuinfo = rootView.findViewById(id);
      if (tvRecinfoMenuinfo == null) {
        break missingId;
      }

      id = R.id.tv_recinfo_publishtime;
      TextView tvRecinfoPublishtime = rootView.findViewById(id);
      if (tvRecinfoPublishtime == null) {
        break missingId;
      }

      id = R.id.tv_second_space;
      TextView tvSecondSpace = rootView.findViewById(id);
      if (tvSecondSpace == null) {
        break missingId;
      }

      // Last required ID. Once it is found, every local holds a non-null view and control reaches
      // the return.
      id = R.id.tv_third_space;
      TextView tvThirdSpace = rootView.findViewById(id);
      if (tvThirdSpace == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all 48 lookups have passed.
      return new PopBcCheckresultBinding((ConstraintLayout) rootView, btnFirstpatCancle,
          btnFirstpatCheck, btnFirstpatModify, btnSecondpartCancle, btnSecondpartCheck,
          btnSecondpartModify, btnThirdpartCancle, btnThirdpartCheck, btnThirdpartModify,
          cvRecinfoForthpart, cvRecinfoSecondpart, cvRecinfoThirddpart, etBcBookname, etContentpath,
          etRecinfoBriefinfo, etRecinfoPublisher, imgClosepop, imgFirstpartStatus, imgNextType,
          imgSecondpartStatus, imgThirdpartStatus, llChoosetime, llFirstpartBtngroup,
          llFirstpatCancle, llFirstpatCheck, llFirstpatModify, llSecondpartBtngroup,
          llSecondpartCancle, llSecondpartCheck, llSecondpartModify, llThirdpartBtngroup,
          llThirdpartCancle, llThirdpartCheck, llThirdpartModify, nsvTop, tvBcBoknameLabel,
          tvBcPublisherLabel, tvBcPublishtimeLabel, tvLine1, tvLine2, tvLine3, tvLine4, tvLine5,
          tvRecinfoBriefinfo, tvRecinfoMenuinfo, tvRecinfoPublishtime, tvSecondSpace,
          tvThirdSpace);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, so the message names the layout ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
