/*
 * Binds the views of the common_explain_tips layout to typed fields. Both inflate overloads build
 * the layout and pass its root to bind. bind looks up eight child views by id and stops at the
 * first one that is absent, throwing a NullPointerException that names that id. Otherwise it
 * builds a holder whose final fields are each set once, and getRoot returns the ConstraintLayout
 * root.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class CommonExplainTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBg;

  @NonNull
  public final LinearLayout llDeteil;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips1Content;

  @NonNull
  public final TextView tvTips1Title;

  @NonNull
  public final TextView tvTips2Content;

  @NonNull
  public final TextView tvTips2Title;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind checks every view before calling
   * this, which keeps each NonNull annotation true.
   */
  private CommonExplainTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBg, @NonNull LinearLayout llDeteil,
      @NonNull TextView tvConfirm, @NonNull TextView tvTips1Content,
      @NonNull TextView tvTips1Title, @NonNull TextView tvTips2Content,
      @NonNull TextView tvTips2Title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlBg = ctlBg;
    this.llDeteil = llDeteil;
    this.tvConfirm = tvConfirm;
    this.tvTips1Content = tvTips1Content;
    this.tvTips1Title = tvTips1Title;
    this.tvTips2Content = tvTips2Content;
    this.tvTips2Title = tvTips2Title;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers can use ConstraintLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonExplainTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent; the caller must attach it
    // somewhere, for example as a dialog or activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonExplainTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params;
    // the real attach happens in the next step, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_explain_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonExplainTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Falling out of this block by break skips the constructor call and reaches the exception,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.ctl_bg;
      ConstraintLayout ctlBg = rootView.findViewById(id);
      if (ctlBg == null) {
        break missingId;
      }

      id = R.id.ll_deteil;
      LinearLayout llDeteil = rootView.findViewById(id);
      if (llDeteil == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips1_content;
      TextView tvTips1Content = rootView.findViewById(id);
      if (tvTips1Content == null) {
        break missingId;
      }

      id = R.id.tv_tips1_title;
      TextView tvTips1Title = rootView.findViewById(id);
      if (tvTips1Title == null) {
        break missingId;
      }

      id = R.id.tv_tips2_content;
      TextView tvTips2Content = rootView.findViewById(id);
      if (tvTips2Content == null) {
        break missingId;
      }

      id = R.id.tv_tips2_title;
      TextView tvTips2Title = rootView.findViewById(id);
      if (tvTips2Title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new CommonExplainTipsBinding((ConstraintLayout) rootView, ctlBg, llDeteil, tvConfirm,
          tvTips1Content, tvTips1Title, tvTips2Content, tvTips2Title, tvTitle);
    }
    // Turns the int id into its full package:type/entry name so the message is readable, for
    // example a name ending in id/tv_confirm when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
