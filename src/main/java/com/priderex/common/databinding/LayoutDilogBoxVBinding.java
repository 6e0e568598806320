/*
 * Binds R.layout.layout_dilog_box_v, a ConstraintLayout with four BoxInView views, an inner
 * ConstraintLayout ctl_root and four TextViews. It holds the same views as LayoutDilogBoxHBinding
 * plus tv_bottom_line and tv_has_get. inflate builds the tree and bind fills ten final fields from
 * nine lookups. Lookups run box1 to box4, ctl_root, tv_bottom_line, tv_has_get, tv_tips, tv_title.
 * Any absent view ends binding with a NullPointerException naming it.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.priderex.common.baseview.views.BoxInView;

public final class LayoutDilogBoxVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxInView box1;

  @NonNull
  public final BoxInView box2;

  @NonNull
  public final BoxInView box3;

  @NonNull
  public final BoxInView box4;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final TextView tvBottomLine;

  @NonNull
  public final TextView tvHasGet;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to build one is through bind, after every lookup has returned a view.
   */
  private LayoutDilogBoxVBinding(@NonNull ConstraintLayout rootView, @NonNull BoxInView box1,
      @NonNull BoxInView box2, @NonNull BoxInView box3, @NonNull BoxInView box4,
      @NonNull ConstraintLayout ctlRoot, @NonNull TextView tvBottomLine, @NonNull TextView tvHasGet,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.box4 = box4;
    this.ctlRoot = ctlRoot;
    this.tvBottomLine = tvBottomLine;
    this.tvHasGet = tvHasGet;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDilogBoxVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDilogBoxVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters until the optional
    // addView below.
    View root = inflater.inflate(R.layout.layout_dilog_box_v, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDilogBoxVBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure message names the view just searched for.
    int id;
    missingId: {
      id = R.id.box1;
      BoxInView box1 = (BoxInView) rootView.findViewById(id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.box2;
      BoxInView box2 = (BoxInView) rootView.findViewById(id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.box3;
      BoxInView box3 = (BoxInView) rootView.findViewById(id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.box4;
      BoxInView box4 = (BoxInView) rootView.findViewById(id);
      if (box4 == null) {
        break missingId;
      }

      // findViewById checks the root too, so ctlRoot may be rootView itself if the root has this
      // ID.
      id = R.id.ctl_root;
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView.findViewById(id);
      if (ctlRoot == null) {
        break missingId;
      }

      // The two lookups unique to this layout sit between ctl_root and tv_tips, so their order
      // decides which absent view gets reported.
      id = R.id.tv_bottom_line;
      TextView tvBottomLine = (TextView) rootView.findViewById(id);
      if (tvBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_has_get;
      TextView tvHasGet = (TextView) rootView.findViewById(id);
      if (tvHasGet == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDilogBoxVBinding((ConstraintLayout) rootView, box1, box2, box3, box4,
          ctlRoot, tvBottomLine, tvHasGet, tvTips, tvTitle);
    }
    // Example: if tv_has_get is absent while all earlier views exist, id equals R.id.tv_has_get
    // here and that entry's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
