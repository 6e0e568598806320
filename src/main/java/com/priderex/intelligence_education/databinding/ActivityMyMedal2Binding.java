/*
 * Gives typed access to the seven views of the activity_my_medal2 layout, among them a
 * NestedScrollView, a title TextView and a plain View used as a line. inflate builds the tree and
 * passes its root to bind, which looks up each view by ID. When all are present bind builds the
 * binding; otherwise it throws, naming the first ID it could not find. The binding holds
 * references only and keeps no scroll or text state.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityMyMedal2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed LinearLayout despite the fl prefix, so the view under R.id.fl_top must be a LinearLayout
   * or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMedalBg;

  @NonNull
  public final LinearLayout llDetail;

  /**
   * From androidx.core; the view under R.id.my_scrollView must be a NestedScrollView or a
   * subclass, not a framework ScrollView.
   */
  @NonNull
  public final NestedScrollView myScrollView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under R.id.v_title_line satisfies the lookup.
   */
  @NonNull
  public final View vTitleLine;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private ActivityMyMedal2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout flTop,
      @NonNull ImageView imgBack, @NonNull ImageView imgMedalBg, @NonNull LinearLayout llDetail,
      @NonNull NestedScrollView myScrollView, @NonNull TextView tvTitle,
      @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.imgBack = imgBack;
    this.imgMedalBg = imgMedalBg;
    this.llDetail = llDetail;
    this.myScrollView = myScrollView;
    this.tvTitle = tvTitle;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMedal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMedal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_medal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMedal2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fl_top;
      // flTop is checked first, so it is the one reported when several views are absent.
      LinearLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_medal_bg;
      ImageView imgMedalBg = rootView.findViewById(id);
      if (imgMedalBg == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.my_scrollView;
      // The lookup's result is cast to NestedScrollView, so a different class under this ID throws
      // ClassCastException.
      NestedScrollView myScrollView = rootView.findViewById(id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new ActivityMyMedal2Binding((ConstraintLayout) rootView, flTop, imgBack, imgMedalBg,
          llDetail, myScrollView, tvTitle, vTitleLine);
    }
    // For example, a missing tv_title makes the message end in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
