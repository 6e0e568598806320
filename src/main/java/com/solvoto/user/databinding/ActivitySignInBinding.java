/*
 * Binds the views of the activity_sign_in layout to typed, final fields so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up twenty-three child ids in a fixed order and builds an instance only when every one
 * is found; otherwise it throws, naming the first absent id. The instance holds no other state,
 * and getRoot hands back the LinearLayout that the lookups ran against.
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
import androidx.viewbinding.ViewBinding;

import com.robinhood.ticker.TickerView;
import com.solvoto.user.R;

/**
 * Every public field is final and set only by the private constructor, so a binding never points
 * at a different view after bind returns it.
 */
public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUserSignIn;

  @NonNull
  public final ImageView imgDay1Status;

  @NonNull
  public final ImageView imgDay2Status;

  @NonNull
  public final ImageView imgDay3Status;

  @NonNull
  public final ImageView imgDay4Status;

  @NonNull
  public final ImageView imgDay5Status;

  @NonNull
  public final ImageView imgDay6Status;

  @NonNull
  public final ImageView imgDay7Status;

  @NonNull
  public final ImageView imgRuleExplain;

  /**
   * txtAic1 through txtAic5, and txtSignDay further down, are typed as TickerView from the
   * com.robinhood.ticker library, unlike the seven day score fields and txtSign, which are plain
   * TextView.
   */
  @NonNull
  public final TickerView txtAic1;

  @NonNull
  public final TickerView txtAic2;

  @NonNull
  public final TickerView txtAic3;

  @NonNull
  public final TickerView txtAic4;

  @NonNull
  public final TickerView txtAic5;

  /**
   * Seven TextView fields, one per numbered day id, filled by bind in numeric order from day 1 to
   * day 7.
   */
  @NonNull
  public final TextView txtDay1Score;

  @NonNull
  public final TextView txtDay2Score;

  @NonNull
  public final TextView txtDay3Score;

  @NonNull
  public final TextView txtDay4Score;

  @NonNull
  public final TextView txtDay5Score;

  @NonNull
  public final TextView txtDay6Score;

  @NonNull
  public final TextView txtDay7Score;

  @NonNull
  public final TextView txtSign;

  @NonNull
  public final TickerView txtSignDay;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already rejected
   * every null lookup before calling here.
   */
  private ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull Button btnUserSignIn,
      @NonNull ImageView imgDay1Status, @NonNull ImageView imgDay2Status,
      @NonNull ImageView imgDay3Status, @NonNull ImageView imgDay4Status,
      @NonNull ImageView imgDay5Status, @NonNull ImageView imgDay6Status,
      @NonNull ImageView imgDay7Status, @NonNull ImageView imgRuleExplain,
      @NonNull TickerView txtAic1, @NonNull TickerView txtAic2, @NonNull TickerView txtAic3,
      @NonNull TickerView txtAic4, @NonNull TickerView txtAic5, @NonNull TextView txtDay1Score,
      @NonNull TextView txtDay2Score, @NonNull TextView txtDay3Score,
      @NonNull TextView txtDay4Score, @NonNull TextView txtDay5Score,
      @NonNull TextView txtDay6Score, @NonNull TextView txtDay7Score, @NonNull TextView txtSign,
      @NonNull TickerView txtSignDay) {
    this.rootView = rootView;
    this.btnUserSignIn = btnUserSignIn;
    this.imgDay1Status = imgDay1Status;
    this.imgDay2Status = imgDay2Status;
    this.imgDay3Status = imgDay3Status;
    this.imgDay4Status = imgDay4Status;
    this.imgDay5Status = imgDay5Status;
    this.imgDay6Status = imgDay6Status;
    this.imgDay7Status = imgDay7Status;
    this.imgRuleExplain = imgRuleExplain;
    this.txtAic1 = txtAic1;
    this.txtAic2 = txtAic2;
    this.txtAic3 = txtAic3;
    this.txtAic4 = txtAic4;
    this.txtAic5 = txtAic5;
    this.txtDay1Score = txtDay1Score;
    this.txtDay2Score = txtDay2Score;
    this.txtDay3Score = txtDay3Score;
    this.txtDay4Score = txtDay4Score;
    this.txtDay5Score = txtDay5Score;
    this.txtDay6Score = txtDay6Score;
    this.txtDay7Score = txtDay7Score;
    this.txtSign = txtSign;
    this.txtSignDay = txtSignDay;
  }

  /**
   * Returns the exact view that was passed to bind, already cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and is not attached to
   * anything.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root. With true it
    // would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel through bind, so a freshly inflated layout gets the same
    // missing-view check as an existing view.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids. Even when every id is found, the cast to
   * LinearLayout throws ClassCastException if rootView is another type.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup reassigns id before searching, so on a break id still holds the id that failed.
    // For example, if btn_user_sign_in and img_day_1_status resolve but img_day_2_status does not,
    // the block exits with id equal to R.id.img_day_2_status and no later id is searched.
    missingId: {
      // Lookups stop at the first null, so when several views are missing only the earliest one in
      // this order is reported.
      id = R.id.btn_user_sign_in;
      Button btnUserSignIn = rootView.findViewById(id);
      if (btnUserSignIn == null) {
        break missingId;
      }

      id = R.id.img_day_1_status;
      ImageView imgDay1Status = rootView.findViewById(id);
      if (imgDay1Status == null) {
        break missingId;
      }

      id = R.id.img_day_2_status;
      ImageView imgDay2Status = rootView.findViewById(id);
      if (imgDay2Status == null) {
        break missingId;
      }

      id = R.id.img_day_3_status;
      ImageView imgDay3Status = rootView.findViewById(id);
      if (imgDay3Status == null) {
        break missingId;
      }

      id = R.id.img_day_4_status;
      ImageView imgDay4Status = rootView.findViewById(id);
      if (imgDay4Status == null) {
        break missingId;
      }

      id = R.id.img_day_5_status;
      ImageView imgDay5Status = rootView.findViewById(id);
      if (imgDay5Status == null) {
        break missingId;
      }

      id = R.id.img_day_6_status;
      ImageView imgDay6Status = rootView.findViewById(id);
      if (imgDay6Status == null) {
        break missingId;
      }

      id = R.id.img_day_7_status;
      ImageView imgDay7Status = rootView.findViewById(id);
      if (imgDay7Status == null) {
        break missingId;
      }

      id = R.id.img_rule_explain;
      ImageView imgRuleExplain = rootView.findViewById(id);
      if (imgRuleExplain == null) {
        break missingId;
      }

      // The target type is applied at the assignment, so a view with this id that is not a
      // TickerView fails with ClassCastException rather than with the missing-view error below.
      id = R.id.txt_aic1;
      TickerView txtAic1 = rootView.findViewById(id);
      if (txtAic1 == null) {
        break missingId;
      }

      id = R.id.txt_aic2;
      TickerView txtAic2 = rootView.findViewById(id);
      if (txtAic2 == null) {
        break missingId;
      }

      id = R.id.txt_aic3;
      TickerView txtAic3 = rootView.findViewById(id);
      if (txtAic3 == null) {
        break missingId;
      }

      id = R.id.txt_aic4;
      TickerView txtAic4 = rootView.findViewById(id);
      if (txtAic4 == null) {
        break missingId;
      }

      id = R.id.txt_aic5;
      TickerView txtAic5 = rootView.findViewById(id);
      if (txtAic5 == null) {
        break missingId;
      }

      id = R.id.txt_day_1_score;
      TextView txtDay1Score = rootView.findViewById(id);
      if (txtDay1Score == null) {
        break missingId;
      }

      id = R.id.txt_day_2_score;
      TextView txtDay2Score = rootView.findViewById(id);
      if (txtDay2Score == null) {
        break missingId;
      }

      id = R.id.txt_day_3_score;
      TextView txtDay3Score = rootView.findViewById(id);
      if (txtDay3Score == null) {
        break missingId;
      }

      id = R.id.txt_day_4_score;
      TextView txtDay4Score = rootView.findViewById(id);
      if (txtDay4Score == null) {
        break missingId;
      }

      id = R.id.txt_day_5_score;
      TextView txtDay5Score = rootView.findViewById(id);
      if (txtDay5Score == null) {
        break missingId;
      }

      id = R.id.txt_day_6_score;
      TextView txtDay6Score = rootView.findViewById(id);
      if (txtDay6Score == null) {
        break missingId;
      }

      id = R.id.txt_day_7_score;
      TextView txtDay7Score = rootView.findViewById(id);
      if (txtDay7Score == null) {
        break missingId;
      }

      id = R.id.txt_sign;
      TextView txtSign = rootView.findViewById(id);
      if (txtSign == null) {
        break missingId;
      }

      id = R.id.txt_sign_day;
      TickerView txtSignDay = rootView.findViewById(id);
      if (txtSignDay == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast assumes the layout root is
      // a LinearLayout.
      return new ActivitySignInBinding((LinearLayout) rootView, btnUserSignIn, imgDay1Status,
          imgDay2Status, imgDay3Status, imgDay4Status, imgDay5Status, imgDay6Status, imgDay7Status,
          imgRuleExplain, txtAic1, txtAic2, txtAic3, txtAic4, txtAic5, txtDay1Score, txtDay2Score,
          txtDay3Score, txtDay4Score, txtDay5Score, txtDay6Score, txtDay7Score, txtSign,
          txtSignDay);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
