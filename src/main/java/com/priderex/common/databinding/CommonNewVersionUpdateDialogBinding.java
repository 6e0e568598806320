/*
 * Binds the views of the common_new_version_update_dialog layout. inflate creates the layout and
 * passes its root to bind. bind treats the root itself as ctlBg and then finds nine child views by
 * id, among them a ProgressBar and a close ImageView. If a view is absent it stops at the first
 * one and throws a NullPointerException naming that id. Otherwise it returns a holder with final
 * fields that are each set once, and getRoot returns the ConstraintLayout root, which is the same
 * object as ctlBg.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.priderex.common.baseview.views.RoundAngleImageView;

public final class CommonNewVersionUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root here without a findViewById call.
   */
  @NonNull
  public final ConstraintLayout ctlBg;

  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final RoundAngleImageView imgBottom;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ProgressBar pbRemainder;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvUpdateNow;

  /**
   * Private, so the only route to an instance is bind, which checks all nine child views first.
   */
  private CommonNewVersionUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBg, @NonNull ConstraintLayout ctlContent,
      @NonNull RoundAngleImageView imgBottom, @NonNull ImageView imgClose,
      @NonNull ImageView imgLogo, @NonNull ImageView imgTop, @NonNull ProgressBar pbRemainder,
      @NonNull ScrollView svContent, @NonNull TextView tvTipsContent,
      @NonNull TextView tvUpdateNow) {
    this.rootView = rootView;
    this.ctlBg = ctlBg;
    this.ctlContent = ctlContent;
    this.imgBottom = imgBottom;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.imgTop = imgTop;
    this.pbRemainder = pbRemainder;
    this.svContent = svContent;
    this.tvTipsContent = tvTipsContent;
    this.tvUpdateNow = tvUpdateNow;
  }

  /**
   * Returns the root typed as ConstraintLayout, identical to ctlBg.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNewVersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params are applied and attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNewVersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; the parent, if given, only shapes layout
    // params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_new_version_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNewVersionUpdateDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Cast before any lookup: a root of another type throws ClassCastException here, not the
      // missing-view exception.
      ConstraintLayout ctlBg = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, so when several views are absent only the first in this
      // order, ctl_content first and tv_update_now last, is reported.
      id = R.id.ctl_content;
      ConstraintLayout ctlContent = rootView.findViewById(id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      RoundAngleImageView imgBottom = rootView.findViewById(id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.pb_remainder;
      ProgressBar pbRemainder = rootView.findViewById(id);
      if (pbRemainder == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = rootView.findViewById(id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_update_now;
      TextView tvUpdateNow = rootView.findViewById(id);
      if (tvUpdateNow == null) {
        break missingId;
      }

      return new CommonNewVersionUpdateDialogBinding((ConstraintLayout) rootView, ctlBg, ctlContent,
          imgBottom, imgClose, imgLogo, imgTop, pbRemainder, svContent, tvTipsContent, tvUpdateNow);
    }
    // The numeric id is resolved to its package:type/entry name so the message identifies which
    // required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
