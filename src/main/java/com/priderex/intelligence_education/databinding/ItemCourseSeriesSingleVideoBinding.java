/*
 * Binds the item_course_series_single_video layout, holding an ImageView, a RoundAngleImageView
 * and two TextViews under a ConstraintLayout root. Each inflate overload creates the tree and
 * passes it to bind. bind looks the four children up in order and builds the binding only when
 * every one is present. One of the IDs comes from another package's R class, so the layout must
 * define it there.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class ItemCourseSeriesSingleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDefaultHeadicon;

  @NonNull
  public final RoundAngleImageView imgVideoSeal;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVideoName;

  private ItemCourseSeriesSingleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDefaultHeadicon, @NonNull RoundAngleImageView imgVideoSeal,
      @NonNull TextView tvNickname, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.imgDefaultHeadicon = imgDefaultHeadicon;
    this.imgVideoSeal = imgVideoSeal;
    this.tvNickname = tvNickname;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSeriesSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied as LayoutParams
    // at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSeriesSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (attachToRoot false), so it returns the item root and not the
    // parent; attachment, if requested, is done below.
    View root = inflater.inflate(R.layout.item_course_series_single_video, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSeriesSingleVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is not found.
    int id;
    missingId: {
      // Order is img_default_headicon, img_video_seal, tv_nickname, tv_video_name; if
      // img_video_seal and tv_video_name were both missing, the error names img_video_seal.
      id = R.id.img_default_headicon;
      ImageView imgDefaultHeadicon = rootView.findViewById(id);
      if (imgDefaultHeadicon == null) {
        break missingId;
      }

      id = R.id.img_video_seal;
      RoundAngleImageView imgVideoSeal = rootView.findViewById(id);
      if (imgVideoSeal == null) {
        break missingId;
      }

      // tv_nickname is taken from the cn.com.zalbenex.priderex R class, not the module's R, so
      // the layout must use that resource package's ID.
      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = rootView.findViewById(id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The constructor takes the root as a ConstraintLayout, so a layout with another root type
      // throws ClassCastException here even when all children exist.
      return new ItemCourseSeriesSingleVideoBinding((ConstraintLayout) rootView,
          imgDefaultHeadicon, imgVideoSeal, tvNickname, tvVideoName);
    }
    // Builds the exception message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
