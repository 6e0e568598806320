/*
 * Binds the suggestion form layout to typed fields: a commit button, contact and description
 * inputs, image slots, a RadioGroupEx and several labels. inflate creates the tree and passes the
 * root to bind. bind looks up each view in field order and aborts with a NullPointerException
 * naming the first id missing. Only a complete set reaches the private constructor, so callers can
 * use any field without null checks.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.RadioGroupEx;

public final class ActivitySuggestioncreateNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view found for this id must be a Button or a subclass.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etIntro;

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
   * Uses the app's own RadioGroupEx type, so the layout element with this id must be that class
   * for the assignment in bind to work.
   */
  @NonNull
  public final RadioGroupEx rgpSuggestion;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvDescrip;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvSpace1;

  @NonNull
  public final TextView tvSpace3;

  @NonNull
  public final TextView tvSpace4;

  @NonNull
  public final TextView tvTimebankCaptain;

  /**
   * Stores each argument unchanged. The only caller is bind, which passes the root cast to
   * ConstraintLayout.
   */
  private ActivitySuggestioncreateNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommit, @NonNull ConstraintLayout ctlBottom,
      @NonNull EditText etContact, @NonNull EditText etIntro, @NonNull ImageView imgAuthAdd,
      @NonNull ImageView imgAuthFirst, @NonNull ImageView imgAuthForth,
      @NonNull ImageView imgAuthSecond, @NonNull ImageView imgAuthThird,
      @NonNull RadioGroupEx rgpSuggestion, @NonNull TextView tvAnchor, @NonNull TextView tvDescrip,
      @NonNull TextView tvLine, @NonNull TextView tvSpace1, @NonNull TextView tvSpace3,
      @NonNull TextView tvSpace4, @NonNull TextView tvTimebankCaptain) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ctlBottom = ctlBottom;
    this.etContact = etContact;
    this.etIntro = etIntro;
    this.imgAuthAdd = imgAuthAdd;
    this.imgAuthFirst = imgAuthFirst;
    this.imgAuthForth = imgAuthForth;
    this.imgAuthSecond = imgAuthSecond;
    this.imgAuthThird = imgAuthThird;
    this.rgpSuggestion = rgpSuggestion;
    this.tvAnchor = tvAnchor;
    this.tvDescrip = tvDescrip;
    this.tvLine = tvLine;
    this.tvSpace1 = tvSpace1;
    this.tvSpace3 = tvSpace3;
    this.tvSpace4 = tvSpace4;
    this.tvTimebankCaptain = tvTimebankCaptain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestioncreateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added to parent only if attachToParent is true. With
   * true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivitySuggestioncreateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_suggestioncreate_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView, so it can bind an existing tree as well as one returned by
   * inflate.
   */
  @NonNull
  public static ActivitySuggestioncreateNewBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so after a break id identifies the view that was
    // missing, and the throw below reports exactly that one.
    missingId: {
      // Comes from another package's R class. Matching uses only the integer id, so the resource
      // name in any error message shows that package.
      id = cn.com.zalbenex.priderex.R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.ctl_bottom;
      ConstraintLayout ctlBottom = rootView.findViewById(id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_contact;
      EditText etContact = rootView.findViewById(id);
      if (etContact == null) {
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

      id = R.id.rgp_suggestion;
      // Is null if no view carries this id. The generic findViewById infers RadioGroupEx here, so
      // a view of another class fails with ClassCastException instead of a null result.
      RadioGroupEx rgpSuggestion = rootView.findViewById(id);
      if (rgpSuggestion == null) {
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

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_space1;
      TextView tvSpace1 = rootView.findViewById(id);
      if (tvSpace1 == null) {
        break missingId;
      }

      id = R.id.tv_space3;
      TextView tvSpace3 = rootView.findViewById(id);
      if (tvSpace3 == null) {
        break missingId;
      }

      id = R.id.tv_space4;
      TextView tvSpace4 = rootView.findViewById(id);
      if (tvSpace4 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain;
      TextView tvTimebankCaptain = rootView.findViewById(id);
      if (tvTimebankCaptain == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout is detected only
      // after every child lookup has passed.
      return new ActivitySuggestioncreateNewBinding((ConstraintLayout) rootView, btnCommit,
          ctlBottom, etContact, etIntro, imgAuthAdd, imgAuthFirst, imgAuthForth, imgAuthSecond,
          imgAuthThird, rgpSuggestion, tvAnchor, tvDescrip, tvLine, tvSpace1, tvSpace3, tvSpace4,
          tvTimebankCaptain);
    }
    // Converts the failing id to its resource name so the exception text identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
