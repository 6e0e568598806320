/*
 * Binds the views of the activity_sharestock layout to typed final fields for callers that fill
 * them in. The inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * of forty-three required children by id in a fixed order and stops at the first one that is
 * absent. If all are present, bind passes them with the root, cast to ConstraintLayout, to the
 * private constructor. Each field is assigned once there and never reassigned, so one binding
 * always refers to one inflated tree. A missing view ends in a NullPointerException naming its
 * resource, never a partly filled binding.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivitySharestockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExchange;

  /**
   * A separate ConstraintLayout inside the tree, not the root. The root is only reachable through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgExchange;

  @NonNull
  public final ImageView imgExplain;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContentview;

  /**
   * The scroll container is bound as well as the LinearLayout field below, so callers can reach
   * both the scrolling view and the llContentview layout.
   */
  @NonNull
  public final NestedScrollView nsvContentview;

  /**
   * Bound as a ProgressBar, so its progress and max are set through the ProgressBar API rather
   * than as text.
   */
  @NonNull
  public final ProgressBar pbRemainder;

  @NonNull
  public final TextView tvAdvanceGetgood;

  @NonNull
  public final TextView tvAdvanceGetgood1;

  @NonNull
  public final TextView tvAdvanceGetgood1Amount;

  @NonNull
  public final TextView tvAdvanceLabel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvExchangeRate2;

  @NonNull
  public final TextView tvFaxingdongtai;

  @NonNull
  public final TextView tvFaxingdongtaiAmount;

  @NonNull
  public final TextView tvInterestAmount;

  @NonNull
  public final TextView tvLabelAdvance;

  @NonNull
  public final TextView tvLabelInterest;

  @NonNull
  public final TextView tvLabelRemainder;

  @NonNull
  public final TextView tvPublishAmount;

  @NonNull
  public final TextView tvRemainderAmount;

  @NonNull
  public final TextView tvSpace;

  /**
   * The tvTextN and tvTextN1 fields are bound independently. A pair's shared prefix creates no
   * link in this class, and each field maps only to its own id.
   */
  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText21;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText31;

  @NonNull
  public final TextView tvText4;

  @NonNull
  public final TextView tvText41;

  @NonNull
  public final TextView tvText5;

  @NonNull
  public final TextView tvText51;

  @NonNull
  public final TextView tvText6;

  @NonNull
  public final TextView tvText61;

  @NonNull
  public final TextView tvText7;

  @NonNull
  public final TextView tvText71;

  @NonNull
  public final TextView tvText8;

  @NonNull
  public final TextView tvText81;

  @NonNull
  public final TextView tvText9;

  @NonNull
  public final TextView tvText91;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only source of a binding is bind, which has already checked every argument for
   * null. All forty-three child parameters plus the root are positional, and most are TextView.
   * Reordering two TextView arguments in the bind call still compiles but attaches text to the
   * wrong field. Any change must keep field, parameter, assignment, lookup and argument in step.
   */
  private ActivitySharestockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExchange, @NonNull ConstraintLayout ctlTitle, @NonNull ImageView imgBack,
      @NonNull ImageView imgExchange, @NonNull ImageView imgExplain, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llContentview, @NonNull NestedScrollView nsvContentview,
      @NonNull ProgressBar pbRemainder, @NonNull TextView tvAdvanceGetgood,
      @NonNull TextView tvAdvanceGetgood1, @NonNull TextView tvAdvanceGetgood1Amount,
      @NonNull TextView tvAdvanceLabel, @NonNull TextView tvComplete,
      @NonNull TextView tvExchangeRate, @NonNull TextView tvExchangeRate2,
      @NonNull TextView tvFaxingdongtai, @NonNull TextView tvFaxingdongtaiAmount,
      @NonNull TextView tvInterestAmount, @NonNull TextView tvLabelAdvance,
      @NonNull TextView tvLabelInterest, @NonNull TextView tvLabelRemainder,
      @NonNull TextView tvPublishAmount, @NonNull TextView tvRemainderAmount,
      @NonNull TextView tvSpace, @NonNull TextView tvText1, @NonNull TextView tvText2,
      @NonNull TextView tvText21, @NonNull TextView tvText3, @NonNull TextView tvText31,
      @NonNull TextView tvText4, @NonNull TextView tvText41, @NonNull TextView tvText5,
      @NonNull TextView tvText51, @NonNull TextView tvText6, @NonNull TextView tvText61,
      @NonNull TextView tvText7, @NonNull TextView tvText71, @NonNull TextView tvText8,
      @NonNull TextView tvText81, @NonNull TextView tvText9, @NonNull TextView tvText91,
      @NonNull TextView tvTitle) {
    // Plain assignments in parameter order, with no copying or checks. Validation already happened
    // in bind.
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.ctlTitle = ctlTitle;
    this.imgBack = imgBack;
    this.imgExchange = imgExchange;
    this.imgExplain = imgExplain;
    this.llBack = llBack;
    this.llContentview = llContentview;
    this.nsvContentview = nsvContentview;
    this.pbRemainder = pbRemainder;
    this.tvAdvanceGetgood = tvAdvanceGetgood;
    this.tvAdvanceGetgood1 = tvAdvanceGetgood1;
    this.tvAdvanceGetgood1Amount = tvAdvanceGetgood1Amount;
    this.tvAdvanceLabel = tvAdvanceLabel;
    this.tvComplete = tvComplete;
    this.tvExchangeRate = tvExchangeRate;
    this.tvExchangeRate2 = tvExchangeRate2;
    this.tvFaxingdongtai = tvFaxingdongtai;
    this.tvFaxingdongtaiAmount = tvFaxingdongtaiAmount;
    this.tvInterestAmount = tvInterestAmount;
    this.tvLabelAdvance = tvLabelAdvance;
    this.tvLabelInterest = tvLabelInterest;
    this.tvLabelRemainder = tvLabelRemainder;
    this.tvPublishAmount = tvPublishAmount;
    this.tvRemainderAmount = tvRemainderAmount;
    this.tvSpace = tvSpace;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText21 = tvText21;
    this.tvText3 = tvText3;
    this.tvText31 = tvText31;
    this.tvText4 = tvText4;
    this.tvText41 = tvText41;
    this.tvText5 = tvText5;
    this.tvText51 = tvText51;
    this.tvText6 = tvText6;
    this.tvText61 = tvText61;
    this.tvText7 = tvText7;
    this.tvText71 = tvText71;
    this.tvText8 = tvText8;
    this.tvText81 = tvText81;
    this.tvText9 = tvText9;
    this.tvText91 = tvText91;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root object that bind received, so this and every child field come from one view
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivitySharestockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharestockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here. The parent, if any, only supplies layout params,
    // and attachment is handled explicitly below.
    View root = inflater.inflate(R.layout.activity_sharestock, parent, false);
    // When true, parent must not be null. With a null parent, addView is invoked on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it may have been attached. A failed lookup therefore throws while
    // the view already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySharestockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup jumps past the return to the code after this block, with id set to the
    // id that failed. Only the first missing view in lookup order is named, even if several are
    // absent.
    missingId: {
      id = R.id.btn_exchange;
      Button btnExchange = rootView.findViewById(id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      // findViewById is generic, so assigning to a ConstraintLayout variable casts the result. A
      // view of another class under this id throws ClassCastException instead of taking the
      // missing-view path.
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_exchange;
      ImageView imgExchange = rootView.findViewById(id);
      if (imgExchange == null) {
        break missingId;
      }

      id = R.id.img_explain;
      ImageView imgExplain = rootView.findViewById(id);
      if (imgExplain == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_contentview;
      LinearLayout llContentview = rootView.findViewById(id);
      if (llContentview == null) {
        break missingId;
      }

      id = R.id.nsv_contentview;
      // The NestedScrollView and its LinearLayout are looked up separately from the root. Each
      // must exist somewhere under rootView, not necessarily as a direct child.
      NestedScrollView nsvContentview = rootView.findViewById(id);
      if (nsvContentview == null) {
        break missingId;
      }

      id = R.id.pb_remainder;
      // Checked like the text views. A layout without pb_remainder makes bind fail even though
      // every view before it was found.
      ProgressBar pbRemainder = rootView.findViewById(id);
      if (pbRemainder == null) {
        break missingId;
      }

      id = R.id.tv_advance_getgood;
      TextView tvAdvanceGetgood = rootView.findViewById(id);
      if (tvAdvanceGetgood == null) {
        break missingId;
      }

      id = R.id.tv_advance_getgood1;
      TextView tvAdvanceGetgood1 = rootView.findViewById(id);
      if (tvAdvanceGetgood1 == null) {
        break missingId;
      }

      id = R.id.tv_advance_getgood1_amount;
      TextView tvAdvanceGetgood1Amount = rootView.findViewById(id);
      if (tvAdvanceGetgood1Amount == null) {
        break missingId;
      }

      id = R.id.tv_advance_label;
      TextView tvAdvanceLabel = rootView.findViewById(id);
      if (tvAdvanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView tvExchangeRate = rootView.findViewById(id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate2;
      TextView tvExchangeRate2 = rootView.findViewById(id);
      if (tvExchangeRate2 == null) {
        break missingId;
      }

      id = R.id.tv_faxingdongtai;
      TextView tvFaxingdongtai = rootView.findViewById(id);
      if (tvFaxingdongtai == null) {
        break missingId;
      }

      id = R.id.tv_faxingdongtai_amount;
      TextView tvFaxingdongtaiAmount = rootView.findViewById(id);
      if (tvFaxingdongtaiAmount == null) {
        break missingId;
      }

      id = R.id.tv_interest_amount;
      TextView tvInterestAmount = rootView.findViewById(id);
      if (tvInterestAmount == null) {
        break missingId;
      }

      id = R.id.tv_label_advance;
      TextView tvLabelAdvance = rootView.findViewById(id);
      if (tvLabelAdvance == null) {
        break missingId;
      }

      id = R.id.tv_label_interest;
      TextView tvLabelInterest = rootView.findViewById(id);
      if (tvLabelInterest == null) {
        break missingId;
      }

      id = R.id.tv_label_remainder;
      TextView tvLabelRemainder = rootView.findViewById(id);
      if (tvLabelRemainder == null) {
        break missingId;
      }

      id = R.id.tv_publish_amount;
      TextView tvPublishAmount = rootView.findViewById(id);
      if (tvPublishAmount == null) {
        break missingId;
      }

      id = R.id.tv_remainder_amount;
      TextView tvRemainderAmount = rootView.findViewById(id);
      if (tvRemainderAmount == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      // From here the tvTextN and tvTextN1 ids alternate. A layout that omits any one of them
      // fails at that id, before the pairs after it are checked.
      id = R.id.tv_text1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text21;
      TextView tvText21 = rootView.findViewById(id);
      if (tvText21 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      TextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_text31;
      TextView tvText31 = rootView.findViewById(id);
      if (tvText31 == null) {
        break missingId;
      }

      id = R.id.tv_text4;
      TextView tvText4 = rootView.findViewById(id);
      if (tvText4 == null) {
        break missingId;
      }

      id = R.id.tv_text41;
      TextView tvText41 = rootView.findViewById(id);
      if (tvText41 == null) {
        break missingId;
      }

      id = R.id.tv_text5;
      TextView tvText5 = rootView.findViewById(id);
      if (tvText5 == null) {
        break missingId;
      }

      id = R.id.tv_text51;
      TextView tvText51 = rootView.findViewById(id);
      if (tvText51 == null) {
        break missingId;
      }

      id = R.id.tv_text6;
      TextView tvText6 = rootView.findViewById(id);
      if (tvText6 == null) {
        break missingId;
      }

      id = R.id.tv_text61;
      TextView tvText61 = rootView.findViewById(id);
      if (tvText61 == null) {
        break missingId;
      }

      id = R.id.tv_text7;
      TextView tvText7 = rootView.findViewById(id);
      if (tvText7 == null) {
        break missingId;
      }

      id = R.id.tv_text71;
      TextView tvText71 = rootView.findViewById(id);
      if (tvText71 == null) {
        break missingId;
      }

      id = R.id.tv_text8;
      TextView tvText8 = rootView.findViewById(id);
      if (tvText8 == null) {
        break missingId;
      }

      id = R.id.tv_text81;
      TextView tvText81 = rootView.findViewById(id);
      if (tvText81 == null) {
        break missingId;
      }

      id = R.id.tv_text9;
      TextView tvText9 = rootView.findViewById(id);
      if (tvText9 == null) {
        break missingId;
      }

      id = R.id.tv_text91;
      TextView tvText91 = rootView.findViewById(id);
      if (tvText91 == null) {
        break missingId;
      }

      // The last lookup. tv_title is only required after all other ids have passed, so a missing
      // title is reported only when nothing earlier is missing.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a ConstraintLayout. Any other root type
      // throws ClassCastException here even with all children present. Argument order must match
      // the constructor's parameter order exactly.
      return new ActivitySharestockBinding((ConstraintLayout) rootView, btnExchange, ctlTitle,
          imgBack, imgExchange, imgExplain, llBack, llContentview, nsvContentview, pbRemainder,
          tvAdvanceGetgood, tvAdvanceGetgood1, tvAdvanceGetgood1Amount, tvAdvanceLabel, tvComplete,
          tvExchangeRate, tvExchangeRate2, tvFaxingdongtai, tvFaxingdongtaiAmount, tvInterestAmount,
          tvLabelAdvance, tvLabelInterest, tvLabelRemainder, tvPublishAmount, tvRemainderAmount,
          tvSpace, tvText1, tvText2, tvText21, tvText3, tvText31, tvText4, tvText41, tvText5,
          tvText51, tvText6, tvText61, tvText7, tvText71, tvText8, tvText81, tvText9, tvText91,
          tvTitle);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.priderex.intelligence_education:id/tv_title, so the message names the layout entry that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so callers of bind or either inflate
    // overload never receive a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
