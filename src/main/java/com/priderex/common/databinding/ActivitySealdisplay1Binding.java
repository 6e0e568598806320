/*
 * Binds activity_sealdisplay_1, exposing ten child views under a ConstraintLayout root: a title
 * bar, the fl_delseal frame and img_delseal image, the ll_back container, a RecyclerView and five
 * text views. inflate builds the tree and passes it to bind, which fetches every id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. A binding is only
 * built when all ten views are present.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class ActivitySealdisplay1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLoginTitle;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final FrameLayout flDelseal;

  @NonNull
  public final ImageView imgDelseal;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rcyContainer1;

  @NonNull
  public final TextView tvChoosestatus;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the same order as the lookups in bind; five of them are TextViews, so the
   * order, not the types, keeps each field matched to its view.
   */
  private ActivitySealdisplay1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoginTitle, @NonNull ConstraintLayout ctlTitle,
      @NonNull FrameLayout flDelseal, @NonNull ImageView imgDelseal, @NonNull LinearLayout llBack,
      @NonNull RecyclerView rcyContainer1, @NonNull TextView tvChoosestatus,
      @NonNull TextView tvComplete, @NonNull TextView tvLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLoginTitle = btnLoginTitle;
    this.ctlTitle = ctlTitle;
    this.flDelseal = flDelseal;
    this.imgDelseal = imgDelseal;
    this.llBack = llBack;
    this.rcyContainer1 = rcyContainer1;
    this.tvChoosestatus = tvChoosestatus;
    this.tvComplete = tvComplete;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySealdisplay1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, leaving attaching and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySealdisplay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_sealdisplay_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySealdisplay1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run btn_login_title, ctl_title, fl_delseal, img_delseal, ll_back, rcy_container_1,
    // tv_choosestatus, tv_complete, tv_line, tv_title; if ll_back is absent, the five ids after it
    // are never searched.
    missingId: {
      id = R.id.btn_login_title;
      // Despite the btn_ prefix the view is taken as a TextView, so the layout must hold a
      // TextView or a subclass of it under this id.
      TextView btnLoginTitle = rootView.findViewById(id);
      if (btnLoginTitle == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.fl_delseal;
      FrameLayout flDelseal = rootView.findViewById(id);
      if (flDelseal == null) {
        break missingId;
      }

      id = R.id.img_delseal;
      ImageView imgDelseal = rootView.findViewById(id);
      if (imgDelseal == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rcy_container_1;
      // The RecyclerView is only located here; setting its adapter and layout manager is left to
      // the caller.
      RecyclerView rcyContainer1 = rootView.findViewById(id);
      if (rcyContainer1 == null) {
        break missingId;
      }

      id = R.id.tv_choosestatus;
      TextView tvChoosestatus = rootView.findViewById(id);
      if (tvChoosestatus == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order; swapping two TextView arguments would
      // still compile but bind the wrong views to the fields.
      return new ActivitySealdisplay1Binding((ConstraintLayout) rootView, btnLoginTitle, ctlTitle,
          flDelseal, imgDelseal, llBack, rcyContainer1, tvChoosestatus, tvComplete, tvLine,
          tvTitle);
    }
    // id still holds the id that failed, so the exception names exactly one missing view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
