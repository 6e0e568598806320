/*
 * Binds the item_home_video_new layout's children to typed fields used to show one video entry.
 * inflate creates the view tree and defers to bind. bind casts the root, then finds six children
 * in a set order, and throws with the resource name of the first absent one. A finished binding
 * only holds references, so it stays valid as long as the views exist.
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

public final class ItemHomeVideoNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView. bind stores the one cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  /**
   * Typed as a plain ImageView, so any ImageView subclass under this id is accepted.
   */
  @NonNull
  public final ImageView imgHeadicon;

  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtLikeNum;

  private ItemHomeVideoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull ImageView imgHeadicon,
      @NonNull RoundAngleImageView imgSeal, @NonNull TextView tvNickname,
      @NonNull TextView tvPlayCount, @NonNull TextView tvTitle, @NonNull TextView txtLikeNum) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.imgHeadicon = imgHeadicon;
    this.imgSeal = imgSeal;
    this.tvNickname = tvNickname;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
    this.txtLikeNum = txtLikeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the branch below. A non-null parent here only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.item_home_video_new, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root of any class other than ConstraintLayout throws ClassCastException here, before
      // child lookups start.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // The lookup order is head icon, cover, nickname, play count, title, like count. This order
      // decides which id is reported when more than one view is missing.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      // findViewById returns the first match in the root or its descendants. A view of the wrong
      // class under this id throws ClassCastException instead of breaking out.
      ImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = com.solvoto.user.R.id.img_seal;
      RoundAngleImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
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

      id = R.id.txt_like_num;
      TextView txtLikeNum = rootView.findViewById(id);
      if (txtLikeNum == null) {
        break missingId;
      }

      return new ItemHomeVideoNewBinding((ConstraintLayout) rootView, ctlRoot, imgHeadicon, imgSeal,
          tvNickname, tvPlayCount, tvTitle, txtLikeNum);
    }
    // id keeps the id assigned just before the failed lookup. For example, if txt_like_num alone
    // is missing, all five earlier checks pass and the message names txt_like_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
