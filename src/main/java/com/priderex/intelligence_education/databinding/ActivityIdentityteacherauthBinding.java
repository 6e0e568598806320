/*
 * Binds the views of the activity_identityteacherauth layout to typed fields, so callers can reach
 * each view without doing their own lookups. Callers start with one of the inflate methods, which
 * inflate the layout and pass its root to bind, or they call bind directly on a view tree that is
 * already inflated. bind looks up every required view by ID in a fixed order and, if all are
 * found, hands them to the private constructor. The first absent view stops the lookups and raises
 * an exception naming its ID. An instance holds only references to these views and keeps no other
 * state.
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

/**
 * Holds one final reference per required view. The constructor is private and only bind calls it,
 * after a null check on every lookup, so every field is non-null in any instance.
 */
public final class ActivityIdentityteacherauthBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final EditText etNo;

  /**
   * Declared as a Button, not an ImageView, so bind's assignment throws ClassCastException if the
   * view with this ID is of another class.
   */
  @NonNull
  public final Button imgCommit;

  @NonNull
  public final ImageView imgPlaceholder;

  @NonNull
  public final ImageView imgPlaceholder1;

  @NonNull
  public final ImageView imgSteps1;

  @NonNull
  public final ImageView imgSteps2;

  @NonNull
  public final ImageView imgSteps3;

  @NonNull
  public final ImageView imgSteps4;

  @NonNull
  public final LinearLayout llAnchor;

  @NonNull
  public final TextView tvIntroLable;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLableFifth;

  @NonNull
  public final TextView tvLableFirst;

  @NonNull
  public final TextView tvLableFirst1;

  @NonNull
  public final TextView tvLableForth;

  @NonNull
  public final TextView tvLableSecond;

  @NonNull
  public final TextView tvLableSecond1;

  @NonNull
  public final TextView tvLableSecond2;

  @NonNull
  public final TextView tvLableThird;

  @NonNull
  public final TextView tvLableThird1;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  /**
   * Stores the views in the same order bind passes them. Adding a view means changing the field
   * list, this parameter list, and both the lookup and the constructor call in bind together.
   */
  private ActivityIdentityteacherauthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBottom, @NonNull EditText etNo, @NonNull Button imgCommit,
      @NonNull ImageView imgPlaceholder, @NonNull ImageView imgPlaceholder1,
      @NonNull ImageView imgSteps1, @NonNull ImageView imgSteps2, @NonNull ImageView imgSteps3,
      @NonNull ImageView imgSteps4, @NonNull LinearLayout llAnchor, @NonNull TextView tvIntroLable,
      @NonNull TextView tvLabel, @NonNull TextView tvLableFifth, @NonNull TextView tvLableFirst,
      @NonNull TextView tvLableFirst1, @NonNull TextView tvLableForth,
      @NonNull TextView tvLableSecond, @NonNull TextView tvLableSecond1,
      @NonNull TextView tvLableSecond2, @NonNull TextView tvLableThird,
      @NonNull TextView tvLableThird1, @NonNull TextView tvNumber, @NonNull TextView tvSpace,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips3) {
    this.rootView = rootView;
    this.ctlBottom = ctlBottom;
    this.etNo = etNo;
    this.imgCommit = imgCommit;
    this.imgPlaceholder = imgPlaceholder;
    this.imgPlaceholder1 = imgPlaceholder1;
    this.imgSteps1 = imgSteps1;
    this.imgSteps2 = imgSteps2;
    this.imgSteps3 = imgSteps3;
    this.imgSteps4 = imgSteps4;
    this.llAnchor = llAnchor;
    this.tvIntroLable = tvIntroLable;
    this.tvLabel = tvLabel;
    this.tvLableFifth = tvLableFifth;
    this.tvLableFirst = tvLableFirst;
    this.tvLableFirst1 = tvLableFirst1;
    this.tvLableForth = tvLableForth;
    this.tvLableSecond = tvLableSecond;
    this.tvLableSecond1 = tvLableSecond1;
    this.tvLableSecond2 = tvLableSecond2;
    this.tvLableThird = tvLableThird;
    this.tvLableThird1 = tvLableThird1;
    this.tvNumber = tvNumber;
    this.tvSpace = tvSpace;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  /**
   * Returns the same view bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityIdentityteacherauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards with addView. The parent still
   * supplies layout params during inflation, but bind receives the layout's own root instead of
   * the parent. When attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityIdentityteacherauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identityteacherauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityteacherauthBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump with break to the error path below, skipping
    // the constructor call. Lookups run in field order, so when several views are absent only the
    // first one is reported.
    missingId: {
      id = R.id.ctl_bottom;
      // findViewById searches rootView itself and all its descendants. The assignment casts the
      // result to the declared type, so a view with this ID but an unrelated class throws
      // ClassCastException instead of reaching the null check.
      ConstraintLayout ctlBottom = rootView.findViewById(id);
      if (ctlBottom == null) {
        break missingId;
      }

      // This ID, and several below, come from an R class other than the layout's own. The lookup
      // succeeds only if that constant's value matches the ID assigned in the inflated layout.
      id = cn.com.zalbenex.priderex.R.id.et_no;
      EditText etNo = rootView.findViewById(id);
      if (etNo == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_commit;
      Button imgCommit = rootView.findViewById(id);
      if (imgCommit == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_placeholder;
      ImageView imgPlaceholder = rootView.findViewById(id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_placeholder1;
      ImageView imgPlaceholder1 = rootView.findViewById(id);
      if (imgPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.img_steps1;
      ImageView imgSteps1 = rootView.findViewById(id);
      if (imgSteps1 == null) {
        break missingId;
      }

      id = R.id.img_steps2;
      ImageView imgSteps2 = rootView.findViewById(id);
      if (imgSteps2 == null) {
        break missingId;
      }

      id = R.id.img_steps3;
      ImageView imgSteps3 = rootView.findViewById(id);
      if (imgSteps3 == null) {
        break missingId;
      }

      id = R.id.img_steps4;
      ImageView imgSteps4 = rootView.findViewById(id);
      if (imgSteps4 == null) {
        break missingId;
      }

      id = R.id.ll_anchor;
      LinearLayout llAnchor = rootView.findViewById(id);
      if (llAnchor == null) {
        break missingId;
      }

      id = R.id.tv_intro_lable;
      TextView tvIntroLable = rootView.findViewById(id);
      if (tvIntroLable == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_lable_fifth;
      TextView tvLableFifth = rootView.findViewById(id);
      if (tvLableFifth == null) {
        break missingId;
      }

      id = R.id.tv_lable_first;
      TextView tvLableFirst = rootView.findViewById(id);
      if (tvLableFirst == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_lable_first_;
      TextView tvLableFirst1 = rootView.findViewById(id);
      if (tvLableFirst1 == null) {
        break missingId;
      }

      id = R.id.tv_lable_forth;
      TextView tvLableForth = rootView.findViewById(id);
      if (tvLableForth == null) {
        break missingId;
      }

      id = R.id.tv_lable_second;
      TextView tvLableSecond = rootView.findViewById(id);
      if (tvLableSecond == null) {
        break missingId;
      }

      id = R.id.tv_lable_second_;
      TextView tvLableSecond1 = rootView.findViewById(id);
      if (tvLableSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_lable_second__;
      TextView tvLableSecond2 = rootView.findViewById(id);
      if (tvLableSecond2 == null) {
        break missingId;
      }

      id = R.id.tv_lable_third;
      TextView tvLableThird = rootView.findViewById(id);
      if (tvLableThird == null) {
        break missingId;
      }

      id = R.id.tv_lable_third_;
      TextView tvLableThird1 = rootView.findViewById(id);
      if (tvLableThird1 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // This ID comes from yet another R class, and the same matching rule applies.
      id = com.solvoto.book.R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      TextView tvTips3 = rootView.findViewById(id);
      if (tvTips3 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. Casting rootView to ConstraintLayout
      // throws ClassCastException if the layout's root is some other type.
      return new ActivityIdentityteacherauthBinding((ConstraintLayout) rootView, ctlBottom, etNo,
          imgCommit, imgPlaceholder, imgPlaceholder1, imgSteps1, imgSteps2, imgSteps3, imgSteps4,
          llAnchor, tvIntroLable, tvLabel, tvLableFifth, tvLableFirst, tvLableFirst1, tvLableForth,
          tvLableSecond, tvLableSecond1, tvLableSecond2, tvLableThird, tvLableThird1, tvNumber,
          tvSpace, tvTips1, tvTips2, tvTips3);
    }
    // id still holds the value that failed. For example, if tv_number is absent, the loop breaks
    // right after assigning R.id.tv_number, and getResourceName returns a name in
    // package:id/tv_number form.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces at bind time as a NullPointerException that names the view, rather than
    // as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
