/*
 * Wraps the item_home_video_v2_right layout. inflate builds the view tree and passes its root to
 * bind, which looks up one avatar image, one seal image and four text views by id and keeps them
 * in final fields. Code that already holds an inflated root can call bind directly. ctlRoot is the
 * root itself, cast to ConstraintLayout, so ctlRoot and getRoot() return the same object. If any
 * child view is missing, bind throws rather than returning a partly filled binding.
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

public final class ItemHomeVideoV2RightBinding implements ViewBinding {
  /**
   * Top view of the inflated item, returned by getRoot(); it is set once in the constructor and
   * never replaced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView imgHeadicon;

  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind, and only after every lookup has returned a non-null
   * view.
   */
  private ItemHomeVideoV2RightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull ImageView imgHeadicon,
      @NonNull RoundAngleImageView imgSeal, @NonNull TextView tvLikeNum,
      @NonNull TextView tvNickname, @NonNull TextView tvPlayCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.imgHeadicon = imgHeadicon;
    this.imgSeal = imgSeal;
    this.tvLikeNum = tvLikeNum;
    this.tvNickname = tvNickname;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML produce no LayoutParams, so the
   * container that later receives the view has to supply them.
   */
  @NonNull
  public static ItemHomeVideoV2RightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoV2RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and the view is added afterwards. This keeps root as the
    // item's own view, which bind needs; with true, LayoutInflater would return parent instead. A
    // non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_home_video_v2_right, parent, false);
    // If attachToParent is true and parent is null, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoV2RightBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      // findViewById checks rootView and then its descendants and returns the first match. If an
      // id is duplicated, the first view found is the one bound.
      ImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = com.solvoto.user.R.id.img_seal;
      RoundAngleImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeVideoV2RightBinding((ConstraintLayout) rootView, ctlRoot, imgHeadicon,
          imgSeal, tvLikeNum, tvNickname, tvPlayCount, tvTitle);
    }
    // Converts the numeric id into a package:type/name string for the message; getResourceName
    // throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
