/*
 * Binds the activity_redeemactivity layout: a ConstraintLayout root plus twenty-three required
 * views. These are two ConstraintLayouts, a FrameLayout, a LinearLayout, an ImageView, a
 * NestedScrollView, a RecyclerView, an EditText, a Button and fourteen TextViews. The inflate
 * overloads create the tree and hand its root to bind. bind looks up every child by id in
 * alphabetical field order and stops at the first null; otherwise it passes all of them to the
 * private constructor. The public fields are final and set once, so the binding stays tied to the
 * one view tree it was built from.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class ActivityRedeemactivityBinding implements ViewBinding {
  /**
   * The same object as the one passed to bind, typed as ConstraintLayout after the cast there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout ctlAic2stock;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final EditText etAic;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final NestedScrollView nsvContentview;

  /**
   * Only the widget is bound; nothing here sets an adapter or layout manager, so the caller must
   * attach both before the list shows items.
   */
  @NonNull
  public final RecyclerView rcyRule;

  @NonNull
  public final TextView tvAicAllin;

  @NonNull
  public final TextView tvAnchor2;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvInputanchor;

  @NonNull
  public final TextView tvNeedaic;

  @NonNull
  public final TextView tvRemainScore;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText4;

  @NonNull
  public final TextView tvText5;

  @NonNull
  public final TextView tvText6;

  @NonNull
  public final TextView tvText7;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fourteen parameters share the TextView type, so swapping two of them in bind's constructor
   * call still compiles but wires a field to the wrong view; keep the argument order matched to
   * the field order.
   */
  private ActivityRedeemactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout ctlAic2stock,
      @NonNull ConstraintLayout ctlTitle, @NonNull EditText etAic, @NonNull FrameLayout flTop,
      @NonNull ImageView imgBack, @NonNull LinearLayout llBack,
      @NonNull NestedScrollView nsvContentview, @NonNull RecyclerView rcyRule,
      @NonNull TextView tvAicAllin, @NonNull TextView tvAnchor2, @NonNull TextView tvCurrentScore,
      @NonNull TextView tvDistance, @NonNull TextView tvInputanchor, @NonNull TextView tvNeedaic,
      @NonNull TextView tvRemainScore, @NonNull TextView tvSpace, @NonNull TextView tvText3,
      @NonNull TextView tvText4, @NonNull TextView tvText5, @NonNull TextView tvText6,
      @NonNull TextView tvText7, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ctlAic2stock = ctlAic2stock;
    this.ctlTitle = ctlTitle;
    this.etAic = etAic;
    this.flTop = flTop;
    this.imgBack = imgBack;
    this.llBack = llBack;
    this.nsvContentview = nsvContentview;
    this.rcyRule = rcyRule;
    this.tvAicAllin = tvAicAllin;
    this.tvAnchor2 = tvAnchor2;
    this.tvCurrentScore = tvCurrentScore;
    this.tvDistance = tvDistance;
    this.tvInputanchor = tvInputanchor;
    this.tvNeedaic = tvNeedaic;
    this.tvRemainScore = tvRemainScore;
    this.tvSpace = tvSpace;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvText5 = tvText5;
    this.tvText6 = tvText6;
    this.tvText7 = tvText7;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are dropped and addView is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that inflate returns the layout root, not the
    // parent; passing attachToParent true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_redeemactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemactivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // The label spans all twenty-three lookups, and a break jumps past the block, so the return
    // inside it is reached only when no lookup broke out.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so views nested inside containers
      // such as this one or the scroll view are still found from the root.
      id = R.id.ctl_aic2stock;
      ConstraintLayout ctlAic2stock = (ConstraintLayout) rootView.findViewById(id);
      if (ctlAic2stock == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = (ConstraintLayout) rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.et_aic;
      EditText etAic = (EditText) rootView.findViewById(id);
      if (etAic == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = (FrameLayout) rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.nsv_contentview;
      NestedScrollView nsvContentview = (NestedScrollView) rootView.findViewById(id);
      if (nsvContentview == null) {
        break missingId;
      }

      id = R.id.rcy_rule;
      RecyclerView rcyRule = (RecyclerView) rootView.findViewById(id);
      if (rcyRule == null) {
        break missingId;
      }

      id = R.id.tv_aic_allin;
      TextView tvAicAllin = (TextView) rootView.findViewById(id);
      if (tvAicAllin == null) {
        break missingId;
      }

      id = R.id.tv_anchor2;
      TextView tvAnchor2 = (TextView) rootView.findViewById(id);
      if (tvAnchor2 == null) {
        break missingId;
      }

      id = R.id.tv_current_score;
      TextView tvCurrentScore = (TextView) rootView.findViewById(id);
      if (tvCurrentScore == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_inputanchor;
      TextView tvInputanchor = (TextView) rootView.findViewById(id);
      if (tvInputanchor == null) {
        break missingId;
      }

      id = R.id.tv_needaic;
      TextView tvNeedaic = (TextView) rootView.findViewById(id);
      if (tvNeedaic == null) {
        break missingId;
      }

      id = R.id.tv_remain_score;
      TextView tvRemainScore = (TextView) rootView.findViewById(id);
      if (tvRemainScore == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = (TextView) rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      // tv_text3 to tv_text7 are checked in numeric order, so if tv_text4 and tv_text6 are both
      // absent the exception reports tv_text4.
      id = R.id.tv_text3;
      TextView tvText3 = (TextView) rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_text4;
      TextView tvText4 = (TextView) rootView.findViewById(id);
      if (tvText4 == null) {
        break missingId;
      }

      id = R.id.tv_text5;
      TextView tvText5 = (TextView) rootView.findViewById(id);
      if (tvText5 == null) {
        break missingId;
      }

      id = R.id.tv_text6;
      TextView tvText6 = (TextView) rootView.findViewById(id);
      if (tvText6 == null) {
        break missingId;
      }

      id = R.id.tv_text7;
      TextView tvText7 = (TextView) rootView.findViewById(id);
      if (tvText7 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even when every child lookup has passed.
      return new ActivityRedeemactivityBinding((ConstraintLayout) rootView, btnConfirm,
          ctlAic2stock, ctlTitle, etAic, flTop, imgBack, llBack, nsvContentview, rcyRule, tvAicAllin,
          tvAnchor2, tvCurrentScore, tvDistance, tvInputanchor, tvNeedaic, tvRemainScore, tvSpace,
          tvText3, tvText4, tvText5, tvText6, tvText7, tvTitle);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:type/entry
    // form used in the message, for example ending in id/tv_title when only that last view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
