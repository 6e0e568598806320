/*
 * Maps the my-medal layout's thirteen child views onto final fields: one nested ConstraintLayout,
 * two LinearLayouts, seven TextViews and three SelfDefineTextViews, all under a ConstraintLayout
 * root. Either inflate path ends in bind, which looks up the IDs one at a time and stops at the
 * first that is absent, throwing a NullPointerException that names it. A returned binding
 * therefore has every field set, and callers work with the views through the public fields and
 * reach the root only through getRoot.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.ui.SelfDefineTextView;
import com.solvoto.user.R;

public final class ActivityMymedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvMedalAmount;

  @NonNull
  public final TextView tvMedalnameMiddle;

  @NonNull
  public final TextView tvMedalnamePrimary;

  @NonNull
  public final TextView tvMedalnameSenoir;

  @NonNull
  public final SelfDefineTextView tvMiddleMedal;

  @NonNull
  public final TextView tvMiddleMedalTip;

  @NonNull
  public final TextView tvNomedal;

  @NonNull
  public final SelfDefineTextView tvPrimaryMedal;

  @NonNull
  public final SelfDefineTextView tvSeniorMedal;

  @NonNull
  public final TextView tvSeniorMedalTip;

  /**
   * Private so that the null checks in bind cannot be bypassed; arguments arrive in the order bind
   * resolves them.
   */
  private ActivityMymedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTop, @NonNull LinearLayout llMedal, @NonNull LinearLayout llTop,
      @NonNull TextView tvMedalAmount, @NonNull TextView tvMedalnameMiddle,
      @NonNull TextView tvMedalnamePrimary, @NonNull TextView tvMedalnameSenoir,
      @NonNull SelfDefineTextView tvMiddleMedal, @NonNull TextView tvMiddleMedalTip,
      @NonNull TextView tvNomedal, @NonNull SelfDefineTextView tvPrimaryMedal,
      @NonNull SelfDefineTextView tvSeniorMedal, @NonNull TextView tvSeniorMedalTip) {
    this.rootView = rootView;
    this.ctlTop = ctlTop;
    this.llMedal = llMedal;
    this.llTop = llTop;
    this.tvMedalAmount = tvMedalAmount;
    this.tvMedalnameMiddle = tvMedalnameMiddle;
    this.tvMedalnamePrimary = tvMedalnamePrimary;
    this.tvMedalnameSenoir = tvMedalnameSenoir;
    this.tvMiddleMedal = tvMiddleMedal;
    this.tvMiddleMedalTip = tvMiddleMedalTip;
    this.tvNomedal = tvNomedal;
    this.tvPrimaryMedal = tvPrimaryMedal;
    this.tvSeniorMedal = tvSeniorMedal;
    this.tvSeniorMedalTip = tvSeniorMedalTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view, for example to pass it to an activity as its content view.
    return rootView;
  }

  @NonNull
  public static ActivityMymedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and its layout
    // parameters come from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMymedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only shapes the root's
    // layout parameters; attachment, if requested, happens once below.
    View root = inflater.inflate(R.layout.activity_mymedal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMymedalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so a break leaves the block with id naming the
    // missing view; later IDs are never searched once one fails.
    missingId: {
      id = R.id.ctl_top;
      ConstraintLayout ctlTop = rootView.findViewById(id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.ll_medal;
      LinearLayout llMedal = rootView.findViewById(id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_medal_amount;
      TextView tvMedalAmount = rootView.findViewById(id);
      if (tvMedalAmount == null) {
        break missingId;
      }

      id = R.id.tv_medalname_middle;
      TextView tvMedalnameMiddle = rootView.findViewById(id);
      if (tvMedalnameMiddle == null) {
        break missingId;
      }

      id = R.id.tv_medalname_primary;
      TextView tvMedalnamePrimary = rootView.findViewById(id);
      if (tvMedalnamePrimary == null) {
        break missingId;
      }

      id = R.id.tv_medalname_senoir;
      TextView tvMedalnameSenoir = rootView.findViewById(id);
      if (tvMedalnameSenoir == null) {
        break missingId;
      }

      id = R.id.tv_middle_medal;
      SelfDefineTextView tvMiddleMedal = rootView.findViewById(id);
      if (tvMiddleMedal == null) {
        break missingId;
      }

      id = R.id.tv_middle_medal_tip;
      TextView tvMiddleMedalTip = rootView.findViewById(id);
      if (tvMiddleMedalTip == null) {
        break missingId;
      }

      id = R.id.tv_nomedal;
      TextView tvNomedal = rootView.findViewById(id);
      if (tvNomedal == null) {
        break missingId;
      }

      id = R.id.tv_primary_medal;
      // The typed assignment checks the class at run time, so a view of another class under this
      // ID throws ClassCastException instead of breaking to the missing-ID path.
      SelfDefineTextView tvPrimaryMedal = rootView.findViewById(id);
      if (tvPrimaryMedal == null) {
        break missingId;
      }

      id = R.id.tv_senior_medal;
      SelfDefineTextView tvSeniorMedal = rootView.findViewById(id);
      if (tvSeniorMedal == null) {
        break missingId;
      }

      id = R.id.tv_senior_medal_tip;
      TextView tvSeniorMedalTip = rootView.findViewById(id);
      if (tvSeniorMedalTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout root to be
      // a ConstraintLayout.
      return new ActivityMymedalBinding((ConstraintLayout) rootView, ctlTop, llMedal, llTop,
          tvMedalAmount, tvMedalnameMiddle, tvMedalnamePrimary, tvMedalnameSenoir, tvMiddleMedal,
          tvMiddleMedalTip, tvNomedal, tvPrimaryMedal, tvSeniorMedal, tvSeniorMedalTip);
    }
    // Only the first missing ID is reported; a second absent view shows up only after the first is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
