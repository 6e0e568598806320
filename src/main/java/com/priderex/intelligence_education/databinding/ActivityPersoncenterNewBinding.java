/*
 * Holds typed references to the views of the activity_personcenter_new layout, so callers read
 * fields instead of repeating id lookups. The one-argument inflate delegates to the three-argument
 * inflate, which inflates the layout and hands the root to bind. bind looks up each of the
 * thirty-one child views by id and passes them, with the root, to the private constructor. Every
 * field is final and set once, so a binding is either complete or never created: a missing view
 * makes bind throw before construction.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.common.ui.SelfDefineTextView;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPersoncenterNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; its type is
   * CoordinatorLayout because bind casts the root view to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView allImgBg;

  @NonNull
  public final ConstraintLayout ctlPersoninfo;

  @NonNull
  public final FrameLayout flHeadicon;

  @NonNull
  public final ImageView imgBack;

  /**
   * Declared as the app's CircleImageView, so the view with id img_headicon must be that class or
   * a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final ImageView imgTeacher;

  @NonNull
  public final ImageView imgVolunteer;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final LinearLayout llPerinfo;

  @NonNull
  public final LinearLayout llSubscribe;

  /**
   * MagicIndicator comes from the lucode magicindicator library; the view at magic_indicator must
   * be of that class for the cast in bind to succeed.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvFocus;

  /**
   * The three medal text fields and tvNoMedal all use the common SelfDefineTextView type, while
   * the other text fields are plain TextView, so each layout view's class must match its field.
   */
  @NonNull
  public final SelfDefineTextView tvMiddleMedal;

  @NonNull
  public final TextView tvMycollectioncount;

  @NonNull
  public final TextView tvMyfanscount;

  @NonNull
  public final TextView tvMyfocuscount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final SelfDefineTextView tvNoMedal;

  @NonNull
  public final SelfDefineTextView tvPrimaryMedal;

  @NonNull
  public final TextView tvSelfintro;

  @NonNull
  public final SelfDefineTextView tvSeniorMedal;

  @NonNull
  public final TextView tvSubscribecount;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvVolunteer;

  /**
   * Typed as androidx ViewPager, so the view at vp_personalcenter must be that class or a subclass
   * of it.
   */
  @NonNull
  public final ViewPager vpPersonalcenter;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself stores references and checks nothing.
   */
  private ActivityPersoncenterNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView allImgBg, @NonNull ConstraintLayout ctlPersoninfo,
      @NonNull FrameLayout flHeadicon, @NonNull ImageView imgBack,
      @NonNull CircleImageView imgHeadicon, @NonNull ImageView imgSetting, @NonNull ImageView imgSex,
      @NonNull ImageView imgTeacher, @NonNull ImageView imgVolunteer,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llFans, @NonNull LinearLayout llFocus,
      @NonNull LinearLayout llFunction, @NonNull LinearLayout llMedal,
      @NonNull LinearLayout llPerinfo, @NonNull LinearLayout llSubscribe,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvFocus,
      @NonNull SelfDefineTextView tvMiddleMedal, @NonNull TextView tvMycollectioncount,
      @NonNull TextView tvMyfanscount, @NonNull TextView tvMyfocuscount,
      @NonNull TextView tvNickname, @NonNull SelfDefineTextView tvNoMedal,
      @NonNull SelfDefineTextView tvPrimaryMedal, @NonNull TextView tvSelfintro,
      @NonNull SelfDefineTextView tvSeniorMedal, @NonNull TextView tvSubscribecount,
      @NonNull TextView tvTeacher, @NonNull TextView tvVolunteer,
      @NonNull ViewPager vpPersonalcenter) {
    // Plain assignments into final fields, so no reference can be replaced later and each keeps
    // pointing at the view bind found.
    this.rootView = rootView;
    this.allImgBg = allImgBg;
    this.ctlPersoninfo = ctlPersoninfo;
    this.flHeadicon = flHeadicon;
    this.imgBack = imgBack;
    this.imgHeadicon = imgHeadicon;
    this.imgSetting = imgSetting;
    this.imgSex = imgSex;
    this.imgTeacher = imgTeacher;
    this.imgVolunteer = imgVolunteer;
    this.llCollect = llCollect;
    this.llFans = llFans;
    this.llFocus = llFocus;
    this.llFunction = llFunction;
    this.llMedal = llMedal;
    this.llPerinfo = llPerinfo;
    this.llSubscribe = llSubscribe;
    this.magicIndicator = magicIndicator;
    this.tvFocus = tvFocus;
    this.tvMiddleMedal = tvMiddleMedal;
    this.tvMycollectioncount = tvMycollectioncount;
    this.tvMyfanscount = tvMyfanscount;
    this.tvMyfocuscount = tvMyfocuscount;
    this.tvNickname = tvNickname;
    this.tvNoMedal = tvNoMedal;
    this.tvPrimaryMedal = tvPrimaryMedal;
    this.tvSelfintro = tvSelfintro;
    this.tvSeniorMedal = tvSeniorMedal;
    this.tvSubscribecount = tvSubscribecount;
    this.tvTeacher = tvTeacher;
    this.tvVolunteer = tvVolunteer;
    this.vpPersonalcenter = vpPersonalcenter;
  }

  /**
   * Returns the same root on every call, the view bind received, typed as CoordinatorLayout to
   * match the cast made there.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent from which to build layout params for
   * the root, and nothing is attached.
   */
  @NonNull
  public static ActivityPersoncenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersoncenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root and not the
    // parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_personcenter_new, parent, false);
    // Attaching is done by hand here instead; attachToParent true with a null parent throws
    // NullPointerException on addView, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated hierarchy, not only one from inflate, provided it contains every
   * required id with the expected view class.
   */
  @NonNull
  public static ActivityPersoncenterNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Each step sets id before searching, so when break leaves the block, id still names the view
    // that was not found; lookups run in field order, so if both all_img_bg and tv_nickname are
    // missing, only all_img_bg is reported.
    missingId: {
      id = R.id.all_img_bg;
      // findViewById searches rootView and its descendants; a view with this id but a different
      // class makes the cast throw ClassCastException before the null check is reached.
      ImageView allImgBg = (ImageView) rootView.findViewById(id);
      if (allImgBg == null) {
        break missingId;
      }

      id = R.id.ctl_personinfo;
      ConstraintLayout ctlPersoninfo = (ConstraintLayout) rootView.findViewById(id);
      if (ctlPersoninfo == null) {
        break missingId;
      }

      id = R.id.fl_headicon;
      FrameLayout flHeadicon = (FrameLayout) rootView.findViewById(id);
      if (flHeadicon == null) {
        break missingId;
      }

      // This id, and several below, is read from another package's R class rather than this
      // package's R; the lookup succeeds only if the layout's view carries that same integer id.
      id = com.solvoto.book.R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = (CircleImageView) rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = (ImageView) rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_sex;
      ImageView imgSex = (ImageView) rootView.findViewById(id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.img_teacher;
      ImageView imgTeacher = (ImageView) rootView.findViewById(id);
      if (imgTeacher == null) {
        break missingId;
      }

      id = R.id.img_volunteer;
      ImageView imgVolunteer = (ImageView) rootView.findViewById(id);
      if (imgVolunteer == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = (LinearLayout) rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = (LinearLayout) rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = (LinearLayout) rootView.findViewById(id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = (LinearLayout) rootView.findViewById(id);
      if (llFunction == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_medal;
      LinearLayout llMedal = (LinearLayout) rootView.findViewById(id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.ll_perinfo;
      LinearLayout llPerinfo = (LinearLayout) rootView.findViewById(id);
      if (llPerinfo == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = (LinearLayout) rootView.findViewById(id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_focus;
      TextView tvFocus = (TextView) rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_middle_medal;
      SelfDefineTextView tvMiddleMedal = (SelfDefineTextView) rootView.findViewById(id);
      if (tvMiddleMedal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_mycollectioncount;
      TextView tvMycollectioncount = (TextView) rootView.findViewById(id);
      if (tvMycollectioncount == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_myfanscount;
      TextView tvMyfanscount = (TextView) rootView.findViewById(id);
      if (tvMyfanscount == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_myfocuscount;
      TextView tvMyfocuscount = (TextView) rootView.findViewById(id);
      if (tvMyfocuscount == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_no_medal;
      SelfDefineTextView tvNoMedal = (SelfDefineTextView) rootView.findViewById(id);
      if (tvNoMedal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_primary_medal;
      SelfDefineTextView tvPrimaryMedal = (SelfDefineTextView) rootView.findViewById(id);
      if (tvPrimaryMedal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_selfintro;
      TextView tvSelfintro = (TextView) rootView.findViewById(id);
      if (tvSelfintro == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_senior_medal;
      SelfDefineTextView tvSeniorMedal = (SelfDefineTextView) rootView.findViewById(id);
      if (tvSeniorMedal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_subscribecount;
      TextView tvSubscribecount = (TextView) rootView.findViewById(id);
      if (tvSubscribecount == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = (TextView) rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_volunteer;
      TextView tvVolunteer = (TextView) rootView.findViewById(id);
      if (tvVolunteer == null) {
        break missingId;
      }

      id = R.id.vp_personalcenter;
      ViewPager vpPersonalcenter = (ViewPager) rootView.findViewById(id);
      if (vpPersonalcenter == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null; the cast of rootView to
      // CoordinatorLayout throws ClassCastException if the layout root is any other class.
      return new ActivityPersoncenterNewBinding((CoordinatorLayout) rootView, allImgBg,
          ctlPersoninfo, flHeadicon, imgBack, imgHeadicon, imgSetting, imgSex, imgTeacher,
          imgVolunteer, llCollect, llFans, llFocus, llFunction, llMedal, llPerinfo, llSubscribe,
          magicIndicator, tvFocus, tvMiddleMedal, tvMycollectioncount, tvMyfanscount,
          tvMyfocuscount, tvNickname, tvNoMedal, tvPrimaryMedal, tvSelfintro, tvSeniorMedal,
          tvSubscribecount, tvTeacher, tvVolunteer, vpPersonalcenter);
    }
    // Turns the leftover id into its full package:type/entry resource name so the message names
    // the absent view; getResourceName throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // With no tv_nickname in the hierarchy, for example, the message ends in id/tv_nickname.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
