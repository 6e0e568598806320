/*
 * Gives typed, non-null access to the children of the item_home_video_have_like layout for binding
 * one list item's data. inflate builds the tree, optionally adds it to a parent, and always
 * finishes by calling bind. bind casts the root and resolves six children in a fixed order, and
 * throws with the resource name of the first one it cannot find. A binding only keeps the
 * references passed to its private constructor.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ItemHomeVideoHaveLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. Both come from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  /**
   * A CircleImageView is required here. A plain ImageView under the same id fails the cast in bind
   * instead of being reported as missing.
   */
  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeVideoHaveLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull CircleImageView imgHeadicon,
      @NonNull RoundAngleImageView imgSeal, @NonNull TextView tvLikeNum,
      @NonNull TextView tvNickname, @NonNull TextView tvPlayDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.imgHeadicon = imgHeadicon;
    this.imgSeal = imgSeal;
    this.tvLikeNum = tvLikeNum;
    this.tvNickname = tvNickname;
    this.tvPlayDuration = tvPlayDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideoHaveLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoHaveLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent only contributes layout params, and
    // the add happens in the next step.
    View root = inflater.inflate(R.layout.item_home_video_have_like, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoHaveLikeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root must be a ConstraintLayout. Otherwise ClassCastException is raised here, before
      // any child is looked up.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // Several of these ids are declared in other R classes. findViewById matches by integer
      // value only, so the layout's views must carry those same values.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      // findViewById searches this root and all its descendants. The first match is cast to the
      // declared widget type at this assignment.
      CircleImageView imgHeadicon = rootView.findViewById(id);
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

      id = R.id.tv_play_duration;
      TextView tvPlayDuration = rootView.findViewById(id);
      if (tvPlayDuration == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeVideoHaveLikeBinding((ConstraintLayout) rootView, ctlRoot, imgHeadicon,
          imgSeal, tvLikeNum, tvNickname, tvPlayDuration, tvTitle);
    }
    // The failing lookup left its id in id. For example, a layout lacking only tv_play_duration
    // passes the first four checks, and the message names tv_play_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
