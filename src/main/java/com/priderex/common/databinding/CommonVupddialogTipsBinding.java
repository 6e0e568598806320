/*
 * Binds the views of the common_vupddialog_tips layout. The inflate overloads create the layout,
 * attach it only when asked, and pass the root to bind. bind uses the root itself as ctlBg and
 * then finds ten child views by id, including a ProgressBar and three TextViews. It throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns a holder whose
 * final fields are each set once, and getRoot and ctlBg both give the same ConstraintLayout root.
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

public final class CommonVupddialogTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, since bind assigns it from rootView directly rather than searching for
   * a child.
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
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPacksize;

  @NonNull
  public final TextView tvTipsContent;

  /**
   * Private, so only bind builds instances, and it does so after confirming all ten child views
   * exist.
   */
  private CommonVupddialogTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBg, @NonNull ConstraintLayout ctlContent,
      @NonNull RoundAngleImageView imgBottom, @NonNull ImageView imgClose,
      @NonNull ImageView imgLogo, @NonNull ImageView imgTop, @NonNull ProgressBar pbRemainder,
      @NonNull ScrollView svContent, @NonNull TextView tvConfirm, @NonNull TextView tvPacksize,
      @NonNull TextView tvTipsContent) {
    this.rootView = rootView;
    this.ctlBg = ctlBg;
    this.ctlContent = ctlContent;
    this.imgBottom = imgBottom;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.imgTop = imgTop;
    this.pbRemainder = pbRemainder;
    this.svContent = svContent;
    this.tvConfirm = tvConfirm;
    this.tvPacksize = tvPacksize;
    this.tvTipsContent = tvTipsContent;
  }

  /**
   * Typed as ConstraintLayout and identical to ctlBg, so either reference reaches the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVupddialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVupddialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, and a true
    // attachToParent requires that parent to be non-null for the addView below.
    View root = inflater.inflate(R.layout.common_vupddialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVupddialogTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException and never reaches the missing-view report.
      ConstraintLayout ctlBg = (ConstraintLayout) rootView;

      // id is set before each lookup and before any break, so the error path always reports the
      // view that was being searched for.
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

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Searched after tv_confirm, so if both are absent only tv_confirm is reported.
      id = R.id.tv_packsize;
      TextView tvPacksize = rootView.findViewById(id);
      if (tvPacksize == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = rootView.findViewById(id);
      if (tvTipsContent == null) {
        break missingId;
      }

      return new CommonVupddialogTipsBinding((ConstraintLayout) rootView, ctlBg, ctlContent,
          imgBottom, imgClose, imgLogo, imgTop, pbRemainder, svContent, tvConfirm, tvPacksize,
          tvTipsContent);
    }
    // Resolves the numeric id to its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
