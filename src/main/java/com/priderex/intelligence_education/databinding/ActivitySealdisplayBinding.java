/*
 * Binds the ten children of the activity_sealdisplay layout to final fields, with a
 * ConstraintLayout as the root. inflate produces the layout and passes its root to bind. bind
 * looks up each id in field order and then either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.priderex.intelligence_education.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.intelligence_education.R;

public final class ActivitySealdisplayBinding implements ViewBinding {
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
  public final TextView tvChoosestatus;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpDispalyimg;

  /**
   * Five of the parameters are TextViews, so the order here must match the call in bind exactly; a
   * swap would compile and bind the wrong views.
   */
  private ActivitySealdisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoginTitle, @NonNull ConstraintLayout ctlTitle,
      @NonNull FrameLayout flDelseal, @NonNull ImageView imgDelseal, @NonNull LinearLayout llBack,
      @NonNull TextView tvChoosestatus, @NonNull TextView tvComplete, @NonNull TextView tvLine,
      @NonNull TextView tvTitle, @NonNull ViewPager vpDispalyimg) {
    this.rootView = rootView;
    this.btnLoginTitle = btnLoginTitle;
    this.ctlTitle = ctlTitle;
    this.flDelseal = flDelseal;
    this.imgDelseal = imgDelseal;
    this.llBack = llBack;
    this.tvChoosestatus = tvChoosestatus;
    this.tvComplete = tvComplete;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.vpDispalyimg = vpDispalyimg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySealdisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySealdisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the return value the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_sealdisplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return throws ClassCastException even
   * though every lookup succeeded.
   */
  @NonNull
  public static ActivitySealdisplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Bound as a TextView, so the view with this id may be a TextView or any subclass of it,
      // such as a Button.
      id = R.id.btn_login_title;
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

      // This is the last lookup, so a missing vp_dispalyimg is reported only when every earlier id
      // was found.
      id = R.id.vp_dispalyimg;
      ViewPager vpDispalyimg = rootView.findViewById(id);
      if (vpDispalyimg == null) {
        break missingId;
      }

      return new ActivitySealdisplayBinding((ConstraintLayout) rootView, btnLoginTitle, ctlTitle,
          flDelseal, imgDelseal, llBack, tvChoosestatus, tvComplete, tvLine, tvTitle,
          vpDispalyimg);
    }
    // Resolves the id left by the failed lookup to its resource name, so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
