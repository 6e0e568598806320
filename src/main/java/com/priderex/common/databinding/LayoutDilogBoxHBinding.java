/*
 * Binds R.layout.layout_dilog_box_h, a ConstraintLayout holding four BoxInView views, an inner
 * ConstraintLayout ctl_root, and tips and title TextViews. inflate builds the tree and bind looks
 * up all seven views by ID into final fields. bind checks them in order box1 to box4, then
 * ctl_root, tv_tips and tv_title. The first absent view stops binding with a NullPointerException
 * that names its resource.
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

public final class LayoutDilogBoxHBinding implements ViewBinding {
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

  /**
   * Found by ID like the others, so it can be a descendant or, if the root carries ctl_root, the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private LayoutDilogBoxHBinding(@NonNull ConstraintLayout rootView, @NonNull BoxInView box1,
      @NonNull BoxInView box2, @NonNull BoxInView box3, @NonNull BoxInView box4,
      @NonNull ConstraintLayout ctlRoot, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.box4 = box4;
    this.ctlRoot = ctlRoot;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDilogBoxHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDilogBoxHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on, so the inflater only borrows parent's layout parameters.
    View root = inflater.inflate(R.layout.layout_dilog_box_h, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDilogBoxHBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box1;
      // The cast to BoxInView throws ClassCastException if the view with this ID is another type.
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

      // View.findViewById also tests the view it is called on, so this can match rootView itself.
      id = R.id.ctl_root;
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView.findViewById(id);
      if (ctlRoot == null) {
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

      // The root is cast rather than checked, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new LayoutDilogBoxHBinding((ConstraintLayout) rootView, box1, box2, box3, box4,
          ctlRoot, tvTips, tvTitle);
    }
    // Example: if box3 is absent, id is R.id.box3 at the break, and the message reads as "Missing
    // required view with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
