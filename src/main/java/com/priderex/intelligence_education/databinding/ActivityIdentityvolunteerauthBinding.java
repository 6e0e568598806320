/*
 * Binds the views of the activity_identityvolunteerauth layout to typed final fields, so callers
 * reach each view without looking it up themselves. A caller either inflates the layout through
 * one of the two inflate overloads, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up every view by id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. Only when every lookup succeeds does it
 * hand the views to the private constructor, whose instance then exposes them as public fields and
 * returns the ConstraintLayout root from getRoot.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityIdentityvolunteerauthBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts its argument to ConstraintLayout and stores it here,
   * and getRoot returns this same instance every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although prefixed cb, this and cbTimebankCaptainNo are RadioButton fields, and bind reads both
   * of their ids from the second R class, not from this package's R.
   */
  @NonNull
  public final RadioButton cbTimebankCaptainIs;

  @NonNull
  public final RadioButton cbTimebankCaptainNo;

  /**
   * One of two ConstraintLayout containers below the root. ctlBottom's id comes from this
   * package's R, while ctlTouzi's comes from the second R class.
   */
  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final ConstraintLayout ctlTouzi;

  /**
   * The only editable field, an EditText whose id bind reads from the second R class.
   */
  @NonNull
  public final EditText etIntro;

  /**
   * Together with the First, Second, Third and Forth image fields, its id comes from the second R
   * class, so changing those ids means changing that class's resources.
   */
  @NonNull
  public final ImageView imgAuthAdd;

  @NonNull
  public final ImageView imgAuthFirst;

  @NonNull
  public final ImageView imgAuthForth;

  @NonNull
  public final ImageView imgAuthSecond;

  @NonNull
  public final ImageView imgAuthThird;

  /**
   * Declared as Button despite its img prefix. bind assigns the lookup to a Button, so the view
   * with id img_commit must be a Button or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final Button imgCommit;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvDescrip;

  @NonNull
  public final TextView tvIntroLable;

  @NonNull
  public final TextView tvLableFifth;

  @NonNull
  public final TextView tvLableFirst;

  @NonNull
  public final TextView tvLableForth;

  @NonNull
  public final TextView tvLableSecond;

  /**
   * Bound to tv_lable_second_, and tvLableSecond2 is bound to tv_lable_second__. The digit in each
   * field name counts the trailing underscores of its id.
   */
  @NonNull
  public final TextView tvLableSecond1;

  @NonNull
  public final TextView tvLableSecond2;

  @NonNull
  public final TextView tvLableThird;

  /**
   * Bound to tv_lable_third_, which is an id separate from the plain tv_lable_third behind
   * tvLableThird.
   */
  @NonNull
  public final TextView tvLableThird1;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvSpace2;

  @NonNull
  public final TextView tvSpace3;

  @NonNull
  public final TextView tvTimebankCaptain;

  @NonNull
  public final TextView tvTimebankCaptainIsLabel;

  @NonNull
  public final TextView tvTimebankCaptainNoLable;

  /**
   * Each of the four touzi RadioButtons takes its id from the second R class, while its paired
   * Label TextView takes its id from this package's R.
   */
  @NonNull
  public final RadioButton tvTimebankCaptainTouzi1;

  @NonNull
  public final TextView tvTimebankCaptainTouzi1Label;

  @NonNull
  public final RadioButton tvTimebankCaptainTouzi2;

  @NonNull
  public final TextView tvTimebankCaptainTouzi2Label;

  @NonNull
  public final RadioButton tvTimebankCaptainTouzi3;

  @NonNull
  public final TextView tvTimebankCaptainTouzi3Label;

  @NonNull
  public final RadioButton tvTimebankCaptainTouzi4;

  @NonNull
  public final TextView tvTimebankCaptainTouzi4Label;

  @NonNull
  public final TextView tvTimebankLz;

  /**
   * Like tvTimebankLzNo, this RadioButton's id comes from the second R class, while the
   * tvTimebankLz TextView and both Lz label fields use this package's R.
   */
  @NonNull
  public final RadioButton tvTimebankLzIs;

  @NonNull
  public final TextView tvTimebankLzIsLabel;

  @NonNull
  public final RadioButton tvTimebankLzNo;

  @NonNull
  public final TextView tvTimebankLzNoLable;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only references it has
   * already checked for null. The constructor just copies the references and runs no checks of its
   * own.
   */
  private ActivityIdentityvolunteerauthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton cbTimebankCaptainIs, @NonNull RadioButton cbTimebankCaptainNo,
      @NonNull ConstraintLayout ctlBottom, @NonNull ConstraintLayout ctlTouzi,
      @NonNull EditText etIntro, @NonNull ImageView imgAuthAdd, @NonNull ImageView imgAuthFirst,
      @NonNull ImageView imgAuthForth, @NonNull ImageView imgAuthSecond,
      @NonNull ImageView imgAuthThird, @NonNull Button imgCommit, @NonNull TextView tvAnchor,
      @NonNull TextView tvDescrip, @NonNull TextView tvIntroLable, @NonNull TextView tvLableFifth,
      @NonNull TextView tvLableFirst, @NonNull TextView tvLableForth,
      @NonNull TextView tvLableSecond, @NonNull TextView tvLableSecond1,
      @NonNull TextView tvLableSecond2, @NonNull TextView tvLableThird,
      @NonNull TextView tvLableThird1, @NonNull TextView tvLine, @NonNull TextView tvSpace2,
      @NonNull TextView tvSpace3, @NonNull TextView tvTimebankCaptain,
      @NonNull TextView tvTimebankCaptainIsLabel, @NonNull TextView tvTimebankCaptainNoLable,
      @NonNull RadioButton tvTimebankCaptainTouzi1, @NonNull TextView tvTimebankCaptainTouzi1Label,
      @NonNull RadioButton tvTimebankCaptainTouzi2, @NonNull TextView tvTimebankCaptainTouzi2Label,
      @NonNull RadioButton tvTimebankCaptainTouzi3, @NonNull TextView tvTimebankCaptainTouzi3Label,
      @NonNull RadioButton tvTimebankCaptainTouzi4, @NonNull TextView tvTimebankCaptainTouzi4Label,
      @NonNull TextView tvTimebankLz, @NonNull RadioButton tvTimebankLzIs,
      @NonNull TextView tvTimebankLzIsLabel, @NonNull RadioButton tvTimebankLzNo,
      @NonNull TextView tvTimebankLzNoLable) {
    this.rootView = rootView;
    this.cbTimebankCaptainIs = cbTimebankCaptainIs;
    this.cbTimebankCaptainNo = cbTimebankCaptainNo;
    this.ctlBottom = ctlBottom;
    this.ctlTouzi = ctlTouzi;
    this.etIntro = etIntro;
    this.imgAuthAdd = imgAuthAdd;
    this.imgAuthFirst = imgAuthFirst;
    this.imgAuthForth = imgAuthForth;
    this.imgAuthSecond = imgAuthSecond;
    this.imgAuthThird = imgAuthThird;
    this.imgCommit = imgCommit;
    this.tvAnchor = tvAnchor;
    this.tvDescrip = tvDescrip;
    this.tvIntroLable = tvIntroLable;
    this.tvLableFifth = tvLableFifth;
    this.tvLableFirst = tvLableFirst;
    this.tvLableForth = tvLableForth;
    this.tvLableSecond = tvLableSecond;
    this.tvLableSecond1 = tvLableSecond1;
    this.tvLableSecond2 = tvLableSecond2;
    this.tvLableThird = tvLableThird;
    this.tvLableThird1 = tvLableThird1;
    this.tvLine = tvLine;
    this.tvSpace2 = tvSpace2;
    this.tvSpace3 = tvSpace3;
    this.tvTimebankCaptain = tvTimebankCaptain;
    this.tvTimebankCaptainIsLabel = tvTimebankCaptainIsLabel;
    this.tvTimebankCaptainNoLable = tvTimebankCaptainNoLable;
    this.tvTimebankCaptainTouzi1 = tvTimebankCaptainTouzi1;
    this.tvTimebankCaptainTouzi1Label = tvTimebankCaptainTouzi1Label;
    this.tvTimebankCaptainTouzi2 = tvTimebankCaptainTouzi2;
    this.tvTimebankCaptainTouzi2Label = tvTimebankCaptainTouzi2Label;
    this.tvTimebankCaptainTouzi3 = tvTimebankCaptainTouzi3;
    this.tvTimebankCaptainTouzi3Label = tvTimebankCaptainTouzi3Label;
    this.tvTimebankCaptainTouzi4 = tvTimebankCaptainTouzi4;
    this.tvTimebankCaptainTouzi4Label = tvTimebankCaptainTouzi4Label;
    this.tvTimebankLz = tvTimebankLz;
    this.tvTimebankLzIs = tvTimebankLzIs;
    this.tvTimebankLzIsLabel = tvTimebankLzIsLabel;
    this.tvTimebankLzNo = tvTimebankLzNo;
    this.tvTimebankLzNoLable = tvTimebankLzNoLable;
  }

  /**
   * Returns the view that was passed to bind, not a copy, so changes made through it affect the
   * same hierarchy the fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityvolunteerauthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. Because attachToParent is false, the
    // null parent never reaches addView, and the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityvolunteerauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent rather than the inflated view, and bind needs the layout's own root. A
    // non-null parent still lets the inflater build layout params for the root that match the
    // parent's type.
    View root = inflater.inflate(R.layout.activity_identityvolunteerauth, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityvolunteerauthBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block knows which view was missing. The only normal exit from the
    // block is the return at its end.
    missingId: {
      // Ids are read from two different R classes, cn.com.zalbenex.priderex.R and this package's
      // R; each id must match one declared in the inflated layout, or the lookup returns null and
      // bind throws.
      id = cn.com.zalbenex.priderex.R.id.cb_timebank_captain_is;
      // findViewById searches rootView and all of its descendants. The result is cast to the
      // variable's declared type, so a view with this id but a different class throws
      // ClassCastException instead of reaching the null check.
      RadioButton cbTimebankCaptainIs = rootView.findViewById(id);
      if (cbTimebankCaptainIs == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.cb_timebank_captain_no;
      RadioButton cbTimebankCaptainNo = rootView.findViewById(id);
      if (cbTimebankCaptainNo == null) {
        break missingId;
      }

      // ctl_bottom is the first id read from this package's R. From here on, lookups switch
      // between the two R classes, so an id moved from one to the other must be updated in the
      // matching line.
      id = R.id.ctl_bottom;
      ConstraintLayout ctlBottom = rootView.findViewById(id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ctl_touzi;
      ConstraintLayout ctlTouzi = rootView.findViewById(id);
      if (ctlTouzi == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_intro;
      EditText etIntro = rootView.findViewById(id);
      if (etIntro == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_add;
      ImageView imgAuthAdd = rootView.findViewById(id);
      if (imgAuthAdd == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_first;
      ImageView imgAuthFirst = rootView.findViewById(id);
      if (imgAuthFirst == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_forth;
      ImageView imgAuthForth = rootView.findViewById(id);
      if (imgAuthForth == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_second;
      ImageView imgAuthSecond = rootView.findViewById(id);
      if (imgAuthSecond == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_third;
      ImageView imgAuthThird = rootView.findViewById(id);
      if (imgAuthThird == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_commit;
      Button imgCommit = rootView.findViewById(id);
      if (imgCommit == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = rootView.findViewById(id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_descrip;
      TextView tvDescrip = rootView.findViewById(id);
      if (tvDescrip == null) {
        break missingId;
      }

      id = R.id.tv_intro_lable;
      TextView tvIntroLable = rootView.findViewById(id);
      if (tvIntroLable == null) {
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

      // tv_lable_second_ and tv_lable_second__ differ from tv_lable_second only by trailing
      // underscores. They are three distinct ids and are checked in this order, so the first of
      // them that is absent is the one reported.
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

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_space2;
      TextView tvSpace2 = rootView.findViewById(id);
      if (tvSpace2 == null) {
        break missingId;
      }

      id = R.id.tv_space3;
      TextView tvSpace3 = rootView.findViewById(id);
      if (tvSpace3 == null) {
        break missingId;
      }

      // From here the captain and Lz groups are checked as main label, then the options. Each
      // RadioButton is immediately followed by its label, so a missing label is reported only
      // after its button was found.
      id = R.id.tv_timebank_captain;
      TextView tvTimebankCaptain = rootView.findViewById(id);
      if (tvTimebankCaptain == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_is_label;
      TextView tvTimebankCaptainIsLabel = rootView.findViewById(id);
      if (tvTimebankCaptainIsLabel == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_no_lable;
      TextView tvTimebankCaptainNoLable = rootView.findViewById(id);
      if (tvTimebankCaptainNoLable == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_captain_touzi1;
      RadioButton tvTimebankCaptainTouzi1 = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi1 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_touzi1_label;
      TextView tvTimebankCaptainTouzi1Label = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi1Label == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_captain_touzi2;
      RadioButton tvTimebankCaptainTouzi2 = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi2 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_touzi2_label;
      TextView tvTimebankCaptainTouzi2Label = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi2Label == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_captain_touzi3;
      RadioButton tvTimebankCaptainTouzi3 = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi3 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_touzi3_label;
      TextView tvTimebankCaptainTouzi3Label = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi3Label == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_captain_touzi4;
      RadioButton tvTimebankCaptainTouzi4 = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi4 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_touzi4_label;
      TextView tvTimebankCaptainTouzi4Label = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi4Label == null) {
        break missingId;
      }

      id = R.id.tv_timebank_lz;
      TextView tvTimebankLz = rootView.findViewById(id);
      if (tvTimebankLz == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_lz_is;
      RadioButton tvTimebankLzIs = rootView.findViewById(id);
      if (tvTimebankLzIs == null) {
        break missingId;
      }

      id = R.id.tv_timebank_lz_is_label;
      TextView tvTimebankLzIsLabel = rootView.findViewById(id);
      if (tvTimebankLzIsLabel == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_lz_no;
      RadioButton tvTimebankLzNo = rootView.findViewById(id);
      if (tvTimebankLzNo == null) {
        break missingId;
      }

      id = R.id.tv_timebank_lz_no_lable;
      TextView tvTimebankLzNoLable = rootView.findViewById(id);
      if (tvTimebankLzNoLable == null) {
        break missingId;
      }

      // Reached only when all 41 lookups have returned non-null views. The cast requires the bound
      // view itself to be a ConstraintLayout, so any other root type throws ClassCastException
      // here, after every lookup has passed.
      return new ActivityIdentityvolunteerauthBinding((ConstraintLayout) rootView,
          cbTimebankCaptainIs, cbTimebankCaptainNo, ctlBottom, ctlTouzi, etIntro, imgAuthAdd,
          imgAuthFirst, imgAuthForth, imgAuthSecond, imgAuthThird, imgCommit, tvAnchor, tvDescrip,
          tvIntroLable, tvLableFifth, tvLableFirst, tvLableForth, tvLableSecond, tvLableSecond1,
          tvLableSecond2, tvLableThird, tvLableThird1, tvLine, tvSpace2, tvSpace3, tvTimebankCaptain,
          tvTimebankCaptainIsLabel, tvTimebankCaptainNoLable, tvTimebankCaptainTouzi1,
          tvTimebankCaptainTouzi1Label, tvTimebankCaptainTouzi2, tvTimebankCaptainTouzi2Label,
          tvTimebankCaptainTouzi3, tvTimebankCaptainTouzi3Label, tvTimebankCaptainTouzi4,
          tvTimebankCaptainTouzi4Label, tvTimebankLz, tvTimebankLzIs, tvTimebankLzIsLabel,
          tvTimebankLzNo, tvTimebankLzNoLable);
    }
    // Example: if every view up to tv_line is found but tv_space2 is absent, the break leaves id
    // equal to R.id.tv_space2. getResourceName then returns its full name in package:id/tv_space2
    // form, which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers never receive a binding with an absent
    // field. Only the first missing view is named, even when several are absent, so fixing one may
    // expose the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
