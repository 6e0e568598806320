/*
 * Binds the identity authentication home layout and exposes twenty-one child views under a
 * ConstraintLayout root: thirteen ImageViews, one ProgressBar and seven TextViews. inflate creates
 * the tree from activity_identityauthhome, attaches it only on request, and hands the root to
 * bind. bind looks up each view once in a fixed order and stops at the first one it cannot find.
 * It then throws with that view's resource name, so every returned holder has all fields set. The
 * fields are final and assigned only in the private constructor.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityIdentityauthhomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAskforBtn;

  @NonNull
  public final ImageView imgAskforVolunteer;

  @NonNull
  public final ImageView imgBg1;

  @NonNull
  public final ImageView imgBg2;

  @NonNull
  public final ImageView imgNopassBtn;

  @NonNull
  public final ImageView imgNopassVBtn;

  @NonNull
  public final ImageView imgOval1;

  @NonNull
  public final ImageView imgOval2;

  @NonNull
  public final ImageView imgOval3;

  @NonNull
  public final ImageView imgSealApplying2experienceBtn;

  @NonNull
  public final ImageView imgSealApplying2experienceVBtn;

  /**
   * The only ProgressBar in this layout.
   */
  @NonNull
  public final ProgressBar pbVolunteerRemainder;

  @NonNull
  public final TextView tvLabelIntro;

  @NonNull
  public final TextView tvMybc;

  @NonNull
  public final TextView tvMyidentity;

  @NonNull
  public final TextView tvRemainder;

  /**
   * Declared as ImageView despite the tv prefix. bind casts the found view to ImageView, so the
   * layout's view with this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvTeacherCirclebg;

  @NonNull
  public final TextView tvTeacherlabel;

  @NonNull
  public final TextView tvTeachermount;

  @NonNull
  public final TextView tvTime;

  /**
   * Also an ImageView, checked by the same cast in bind as the teacher circle background.
   */
  @NonNull
  public final ImageView tvVolunteerCirclebg;

  /**
   * Stores the twenty-one views in argument order. Many arguments share the ImageView or TextView
   * type, so swapping two in the call from bind would still compile yet bind the wrong views.
   */
  private ActivityIdentityauthhomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAskforBtn, @NonNull ImageView imgAskforVolunteer,
      @NonNull ImageView imgBg1, @NonNull ImageView imgBg2, @NonNull ImageView imgNopassBtn,
      @NonNull ImageView imgNopassVBtn, @NonNull ImageView imgOval1, @NonNull ImageView imgOval2,
      @NonNull ImageView imgOval3, @NonNull ImageView imgSealApplying2experienceBtn,
      @NonNull ImageView imgSealApplying2experienceVBtn,
      @NonNull ProgressBar pbVolunteerRemainder, @NonNull TextView tvLabelIntro,
      @NonNull TextView tvMybc, @NonNull TextView tvMyidentity, @NonNull TextView tvRemainder,
      @NonNull ImageView tvTeacherCirclebg, @NonNull TextView tvTeacherlabel,
      @NonNull TextView tvTeachermount, @NonNull TextView tvTime,
      @NonNull ImageView tvVolunteerCirclebg) {
    this.rootView = rootView;
    this.imgAskforBtn = imgAskforBtn;
    this.imgAskforVolunteer = imgAskforVolunteer;
    this.imgBg1 = imgBg1;
    this.imgBg2 = imgBg2;
    this.imgNopassBtn = imgNopassBtn;
    this.imgNopassVBtn = imgNopassVBtn;
    this.imgOval1 = imgOval1;
    this.imgOval2 = imgOval2;
    this.imgOval3 = imgOval3;
    this.imgSealApplying2experienceBtn = imgSealApplying2experienceBtn;
    this.imgSealApplying2experienceVBtn = imgSealApplying2experienceVBtn;
    this.pbVolunteerRemainder = pbVolunteerRemainder;
    this.tvLabelIntro = tvLabelIntro;
    this.tvMybc = tvMybc;
    this.tvMyidentity = tvMyidentity;
    this.tvRemainder = tvRemainder;
    this.tvTeacherCirclebg = tvTeacherCirclebg;
    this.tvTeacherlabel = tvTeacherlabel;
    this.tvTeachermount = tvTeachermount;
    this.tvTime = tvTime;
    this.tvVolunteerCirclebg = tvVolunteerCirclebg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityauthhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityauthhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself. The addView below is the only attach, and with
    // attachToParent true it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_identityauthhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityauthhomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Twenty-one lookups run in a fixed order, and id is reassigned before each. If both img_bg1
    // and tv_time are absent, the block is left at the third lookup, so the exception names
    // img_bg1 and tv_time is never searched.
    missingId: {
      // Ids here come from several R classes. findViewById matches only the integer, so each
      // constant must equal the id this layout assigns, or the lookup returns null.
      id = cn.com.zalbenex.priderex.R.id.img_askfor_btn;
      ImageView imgAskforBtn = rootView.findViewById(id);
      if (imgAskforBtn == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_askfor_volunteer;
      ImageView imgAskforVolunteer = rootView.findViewById(id);
      if (imgAskforVolunteer == null) {
        break missingId;
      }

      id = R.id.img_bg1;
      ImageView imgBg1 = rootView.findViewById(id);
      if (imgBg1 == null) {
        break missingId;
      }

      id = R.id.img_bg2;
      ImageView imgBg2 = rootView.findViewById(id);
      if (imgBg2 == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_nopass_btn;
      ImageView imgNopassBtn = rootView.findViewById(id);
      if (imgNopassBtn == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_nopass_v_btn;
      ImageView imgNopassVBtn = rootView.findViewById(id);
      if (imgNopassVBtn == null) {
        break missingId;
      }

      id = R.id.img_oval1;
      ImageView imgOval1 = rootView.findViewById(id);
      if (imgOval1 == null) {
        break missingId;
      }

      id = R.id.img_oval2;
      ImageView imgOval2 = rootView.findViewById(id);
      if (imgOval2 == null) {
        break missingId;
      }

      id = R.id.img_oval3;
      ImageView imgOval3 = rootView.findViewById(id);
      if (imgOval3 == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_seal_applying2experience_btn;
      ImageView imgSealApplying2experienceBtn = rootView.findViewById(id);
      if (imgSealApplying2experienceBtn == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_seal_applying2experience_v_btn;
      ImageView imgSealApplying2experienceVBtn = rootView.findViewById(id);
      if (imgSealApplying2experienceVBtn == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.pb_volunteer_remainder;
      ProgressBar pbVolunteerRemainder = rootView.findViewById(id);
      if (pbVolunteerRemainder == null) {
        break missingId;
      }

      id = R.id.tv_label_intro;
      TextView tvLabelIntro = rootView.findViewById(id);
      if (tvLabelIntro == null) {
        break missingId;
      }

      id = R.id.tv_mybc;
      TextView tvMybc = rootView.findViewById(id);
      if (tvMybc == null) {
        break missingId;
      }

      id = R.id.tv_myidentity;
      TextView tvMyidentity = rootView.findViewById(id);
      if (tvMyidentity == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_remainder;
      TextView tvRemainder = rootView.findViewById(id);
      if (tvRemainder == null) {
        break missingId;
      }

      // Typed as ImageView, so a view with this id of another class throws ClassCastException here
      // instead of reaching the null check.
      id = R.id.tv_teacher_circlebg;
      ImageView tvTeacherCirclebg = rootView.findViewById(id);
      if (tvTeacherCirclebg == null) {
        break missingId;
      }

      id = R.id.tv_teacherlabel;
      TextView tvTeacherlabel = rootView.findViewById(id);
      if (tvTeacherlabel == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_teachermount;
      TextView tvTeachermount = rootView.findViewById(id);
      if (tvTeachermount == null) {
        break missingId;
      }

      // tv_time is taken from another package's R class. Like the other foreign ids, it must equal
      // the integer this layout uses.
      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_volunteer_circlebg;
      ImageView tvVolunteerCirclebg = rootView.findViewById(id);
      if (tvVolunteerCirclebg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityIdentityauthhomeBinding((ConstraintLayout) rootView, imgAskforBtn,
          imgAskforVolunteer, imgBg1, imgBg2, imgNopassBtn, imgNopassVBtn, imgOval1, imgOval2,
          imgOval3, imgSealApplying2experienceBtn, imgSealApplying2experienceVBtn,
          pbVolunteerRemainder, tvLabelIntro, tvMybc, tvMyidentity, tvRemainder, tvTeacherCirclebg,
          tvTeacherlabel, tvTeachermount, tvTime, tvVolunteerCirclebg);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into the full
    // resource name for the message. It throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a message, instead of a null holder, so callers never receive a
    // partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
