/*
 * Gives the my-score layout typed access to thirteen child views under a ConstraintLayout root,
 * among them a NestedScrollView, two ImageViews and a Button. bind walks the IDs in a fixed order
 * and returns a binding only when all are found, throwing on the first missing one. Both inflate
 * overloads build the tree from the activity_myscore layout and delegate to bind, so the same
 * checks apply however the binding is made.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class ActivityMyscoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final NestedScrollView nsvContentview;

  @NonNull
  public final TextView tvMyscore;

  @NonNull
  public final TextView tvMyscoreStatus;

  @NonNull
  public final TextView tvRuleContent;

  @NonNull
  public final TextView tvScoreIntor;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking that each of the thirteen views exists.
   */
  private ActivityMyscoreBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull ConstraintLayout ctlTitle, @NonNull ImageView imgBack, @NonNull ImageView imgMore,
      @NonNull LinearLayout llBack, @NonNull NestedScrollView nsvContentview,
      @NonNull TextView tvMyscore, @NonNull TextView tvMyscoreStatus,
      @NonNull TextView tvRuleContent, @NonNull TextView tvScoreIntor, @NonNull TextView tvSpace,
      @NonNull TextView tvText3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ctlTitle = ctlTitle;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.llBack = llBack;
    this.nsvContentview = nsvContentview;
    this.tvMyscore = tvMyscore;
    this.tvMyscoreStatus = tvMyscoreStatus;
    this.tvRuleContent = tvRuleContent;
    this.tvScoreIntor = tvScoreIntor;
    this.tvSpace = tvSpace;
    this.tvText3 = tvText3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyscoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes null with false, the one argument pair that cannot hit the
    // parent.addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyscoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater never attaches; a given parent only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_myscore, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyscoreBinding bind(@NonNull View rootView) {
    int id;
    // The label marks one exit for all thirteen checks; id is always set before its lookup, so at
    // the exit it names the view that was missing.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.nsv_contentview;
      // The typed assignment throws ClassCastException if this ID belongs to a view that is not a
      // NestedScrollView.
      NestedScrollView nsvContentview = rootView.findViewById(id);
      if (nsvContentview == null) {
        break missingId;
      }

      id = R.id.tv_myscore;
      TextView tvMyscore = rootView.findViewById(id);
      if (tvMyscore == null) {
        break missingId;
      }

      id = R.id.tv_myscore_status;
      TextView tvMyscoreStatus = rootView.findViewById(id);
      if (tvMyscoreStatus == null) {
        break missingId;
      }

      id = R.id.tv_rule_content;
      TextView tvRuleContent = rootView.findViewById(id);
      if (tvRuleContent == null) {
        break missingId;
      }

      id = R.id.tv_score_intor;
      TextView tvScoreIntor = rootView.findViewById(id);
      if (tvScoreIntor == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      TextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityMyscoreBinding((ConstraintLayout) rootView, btnConfirm, ctlTitle, imgBack,
          imgMore, llBack, nsvContentview, tvMyscore, tvMyscoreStatus, tvRuleContent, tvScoreIntor,
          tvSpace, tvText3, tvTitle);
    }
    // Converts the failing numeric ID to its resource name so the message reads as an ID name, not
    // a number; only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
