/*
 * Holds typed references to the views of the activity_creator_center layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or call bind on a view hierarchy they already have. bind looks up every
 * view by id in a fixed order and builds an instance only when all thirty-two are found; otherwise
 * it throws, naming the first id that was not found.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircularStatisticsView;

public final class ActivityCreatorCenterBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; bind obtains it by
   * casting the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, this is final, set once in the constructor and never null after
   * a successful bind.
   */
  @NonNull
  public final CircularStatisticsView csv;

  @NonNull
  public final ConstraintLayout ctlOpenCourse;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final ConstraintLayout ctlWShare;

  @NonNull
  public final ImageView imgBg1;

  @NonNull
  public final ImageView imgBg2;

  @NonNull
  public final ImageView imgStandard;

  @NonNull
  public final LinearLayout llListHeader;

  @NonNull
  public final LinearLayout llNoIdentify;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; the caller has to supply
   * both before it shows anything.
   */
  @NonNull
  public final RecyclerView rcvRecorder;

  @NonNull
  public final TextView tvAnchorOp;

  @NonNull
  public final TextView tvAnchorWs;

  @NonNull
  public final TextView tvAwardAic;

  @NonNull
  public final TextView tvAwardCount;

  @NonNull
  public final TextView tvAwardRule;

  @NonNull
  public final TextView tvCountAic;

  @NonNull
  public final TextView tvCountAicIntro;

  @NonNull
  public final TextView tvFetchRule;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final TextView tvHolder1;

  @NonNull
  public final TextView tvOpenCourseLabel;

  @NonNull
  public final TextView tvOpenCourseTime;

  @NonNull
  public final TextView tvRuleGate;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTotalPubAic;

  @NonNull
  public final TextView tvTotalPubAicWShare;

  @NonNull
  public final TextView tvTotalPubLabel;

  @NonNull
  public final TextView tvTotalPubLabelWShare;

  @NonNull
  public final TextView tvWShareLabel;

  @NonNull
  public final TextView tvWShareTime;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vNoIdentifyHolder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private ActivityCreatorCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull CircularStatisticsView csv, @NonNull ConstraintLayout ctlOpenCourse,
      @NonNull ConstraintLayout ctlTop, @NonNull ConstraintLayout ctlWShare,
      @NonNull ImageView imgBg1, @NonNull ImageView imgBg2, @NonNull ImageView imgStandard,
      @NonNull LinearLayout llListHeader, @NonNull LinearLayout llNoIdentify,
      @NonNull RecyclerView rcvRecorder, @NonNull TextView tvAnchorOp, @NonNull TextView tvAnchorWs,
      @NonNull TextView tvAwardAic, @NonNull TextView tvAwardCount, @NonNull TextView tvAwardRule,
      @NonNull TextView tvCountAic, @NonNull TextView tvCountAicIntro,
      @NonNull TextView tvFetchRule, @NonNull TextView tvHolder, @NonNull TextView tvHolder1,
      @NonNull TextView tvOpenCourseLabel, @NonNull TextView tvOpenCourseTime,
      @NonNull TextView tvRuleGate, @NonNull TextView tvSpace, @NonNull TextView tvTotalPubAic,
      @NonNull TextView tvTotalPubAicWShare, @NonNull TextView tvTotalPubLabel,
      @NonNull TextView tvTotalPubLabelWShare, @NonNull TextView tvWShareLabel,
      @NonNull TextView tvWShareTime, @NonNull View vBg, @NonNull View vNoIdentifyHolder) {
    this.rootView = rootView;
    this.csv = csv;
    this.ctlOpenCourse = ctlOpenCourse;
    this.ctlTop = ctlTop;
    this.ctlWShare = ctlWShare;
    this.imgBg1 = imgBg1;
    this.imgBg2 = imgBg2;
    this.imgStandard = imgStandard;
    this.llListHeader = llListHeader;
    this.llNoIdentify = llNoIdentify;
    this.rcvRecorder = rcvRecorder;
    this.tvAnchorOp = tvAnchorOp;
    this.tvAnchorWs = tvAnchorWs;
    this.tvAwardAic = tvAwardAic;
    this.tvAwardCount = tvAwardCount;
    this.tvAwardRule = tvAwardRule;
    this.tvCountAic = tvCountAic;
    this.tvCountAicIntro = tvCountAicIntro;
    this.tvFetchRule = tvFetchRule;
    this.tvHolder = tvHolder;
    this.tvHolder1 = tvHolder1;
    this.tvOpenCourseLabel = tvOpenCourseLabel;
    this.tvOpenCourseTime = tvOpenCourseTime;
    this.tvRuleGate = tvRuleGate;
    this.tvSpace = tvSpace;
    this.tvTotalPubAic = tvTotalPubAic;
    this.tvTotalPubAicWShare = tvTotalPubAicWShare;
    this.tvTotalPubLabel = tvTotalPubLabel;
    this.tvTotalPubLabelWShare = tvTotalPubLabelWShare;
    this.tvWShareLabel = tvWShareLabel;
    this.tvWShareTime = tvWShareTime;
    this.vBg = vBg;
    this.vNoIdentifyHolder = vNoIdentifyHolder;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; the usual choice when the result is passed to setContentView.
   */
  @NonNull
  public static ActivityCreatorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over the parent lets the inflater build layout params
    // suited to that parent without adding the view yet.
    View root = inflater.inflate(R.layout.activity_creator_center, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, so a layout lacking any required id fails here rather
    // than later on field access.
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break it holds the failing view's value.
      // Lookups run top to bottom, and only the first missing view is reported, even when several
      // are absent.
      id = cn.com.zalbenex.priderex.R.id.csv;
      CircularStatisticsView csv = rootView.findViewById(id);
      if (csv == null) {
        break missingId;
      }

      id = R.id.ctl_open_course;
      ConstraintLayout ctlOpenCourse = rootView.findViewById(id);
      if (ctlOpenCourse == null) {
        break missingId;
      }

      id = R.id.ctl_top;
      ConstraintLayout ctlTop = rootView.findViewById(id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.ctl_w_share;
      ConstraintLayout ctlWShare = rootView.findViewById(id);
      if (ctlWShare == null) {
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

      // Some ids are read from R classes of other packages. findViewById matches only on the
      // integer value, so the inflated layout must carry that exact value for the lookup to
      // succeed.
      id = cn.com.zalbenex.priderex.R.id.img_standard;
      ImageView imgStandard = rootView.findViewById(id);
      if (imgStandard == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_list_header;
      LinearLayout llListHeader = rootView.findViewById(id);
      if (llListHeader == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_no_identify;
      LinearLayout llNoIdentify = rootView.findViewById(id);
      if (llNoIdentify == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.rcv_recorder;
      RecyclerView rcvRecorder = rootView.findViewById(id);
      if (rcvRecorder == null) {
        break missingId;
      }

      id = R.id.tv_anchor_op;
      TextView tvAnchorOp = rootView.findViewById(id);
      if (tvAnchorOp == null) {
        break missingId;
      }

      id = R.id.tv_anchor_ws;
      TextView tvAnchorWs = rootView.findViewById(id);
      if (tvAnchorWs == null) {
        break missingId;
      }

      id = R.id.tv_award_aic;
      TextView tvAwardAic = rootView.findViewById(id);
      if (tvAwardAic == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_award_count;
      TextView tvAwardCount = rootView.findViewById(id);
      if (tvAwardCount == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_award_rule;
      TextView tvAwardRule = rootView.findViewById(id);
      if (tvAwardRule == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_count_aic;
      TextView tvCountAic = rootView.findViewById(id);
      if (tvCountAic == null) {
        break missingId;
      }

      id = R.id.tv_count_aic_intro;
      TextView tvCountAicIntro = rootView.findViewById(id);
      if (tvCountAicIntro == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_fetch_rule;
      TextView tvFetchRule = rootView.findViewById(id);
      if (tvFetchRule == null) {
        break missingId;
      }

      id = R.id.tv_holder;
      TextView tvHolder = rootView.findViewById(id);
      if (tvHolder == null) {
        break missingId;
      }

      id = R.id.tv_holder1;
      TextView tvHolder1 = rootView.findViewById(id);
      if (tvHolder1 == null) {
        break missingId;
      }

      id = R.id.tv_open_course_label;
      TextView tvOpenCourseLabel = rootView.findViewById(id);
      if (tvOpenCourseLabel == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_open_course_time;
      TextView tvOpenCourseTime = rootView.findViewById(id);
      if (tvOpenCourseTime == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_rule_gate;
      TextView tvRuleGate = rootView.findViewById(id);
      if (tvRuleGate == null) {
        break missingId;
      }

      // As with the other ids, the view is searched for in rootView and all of its descendants,
      // and the first match in tree order is the one returned.
      id = com.solvoto.book.R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_total_pub_aic;
      TextView tvTotalPubAic = rootView.findViewById(id);
      if (tvTotalPubAic == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_total_pub_aic_w_share;
      TextView tvTotalPubAicWShare = rootView.findViewById(id);
      if (tvTotalPubAicWShare == null) {
        break missingId;
      }

      id = R.id.tv_total_pub_label;
      TextView tvTotalPubLabel = rootView.findViewById(id);
      if (tvTotalPubLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_pub_label_w_share;
      TextView tvTotalPubLabelWShare = rootView.findViewById(id);
      if (tvTotalPubLabelWShare == null) {
        break missingId;
      }

      id = R.id.tv_w_share_label;
      TextView tvWShareLabel = rootView.findViewById(id);
      if (tvWShareLabel == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_w_share_time;
      TextView tvWShareTime = rootView.findViewById(id);
      if (tvWShareTime == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.v_no_identify_holder;
      View vNoIdentifyHolder = rootView.findViewById(id);
      if (vNoIdentifyHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a NestedScrollView, so bind expects
      // the layout's own root view, not one of its children or a wrapper.
      return new ActivityCreatorCenterBinding((NestedScrollView) rootView, csv, ctlOpenCourse,
          ctlTop, ctlWShare, imgBg1, imgBg2, imgStandard, llListHeader, llNoIdentify, rcvRecorder,
          tvAnchorOp, tvAnchorWs, tvAwardAic, tvAwardCount, tvAwardRule, tvCountAic,
          tvCountAicIntro, tvFetchRule, tvHolder, tvHolder1, tvOpenCourseLabel, tvOpenCourseTime,
          tvRuleGate, tvSpace, tvTotalPubAic, tvTotalPubAicWShare, tvTotalPubLabel,
          tvTotalPubLabelWShare, tvWShareLabel, tvWShareTime, vBg, vNoIdentifyHolder);
    }
    // getResourceName gives a name of the form package:type/entry. For example, if every lookup up
    // to tv_space succeeds and tv_space fails, the message ends with its package and id/tv_space.
    // An id unknown to the resources makes this call itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
