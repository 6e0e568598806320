/*
 * Binds the recommend_video_item_layout resource to typed fields for a cover image, a title, a
 * user name and a watch count. inflate builds the tree and passes its root to bind. bind casts the
 * root, then looks up the other views in order and throws with the resource name of the first ID
 * it cannot find.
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

/**
 * @PackageName:com.priderex.intelligence_education.databinding
 * @ClassName: RecommendVideoItemLayoutBinding
 */
@SuppressWarnings("ALL")
public final class RecommendVideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, so ctlNextPlay and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout ctlNextPlay;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final TextView txtLiveTitle;

  @NonNull
  public final TextView txtVideoUserName;

  @NonNull
  public final TextView txtWatchNum;

  private RecommendVideoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlNextPlay, @NonNull RoundAngleImageView imgLiveCover,
      @NonNull TextView txtLiveTitle, @NonNull TextView txtVideoUserName,
      @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.ctlNextPlay = ctlNextPlay;
    this.imgLiveCover = imgLiveCover;
    this.txtLiveTitle = txtLiveTitle;
    this.txtVideoUserName = txtVideoUserName;
    this.txtWatchNum = txtWatchNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root and not parent. parent is used only to
    // build layout params, and attaching happens through the addView call below.
    View root = inflater.inflate(R.layout.recommend_video_item_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendVideoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any ID is checked.
      ConstraintLayout ctlNextPlay = (ConstraintLayout) rootView;

      // The cover ID is taken from the cn.com.zalbenex.priderex R class, unlike the other IDs
      // here.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = R.id.txt_live_title;
      TextView txtLiveTitle = rootView.findViewById(id);
      if (txtLiveTitle == null) {
        break missingId;
      }

      id = R.id.txt_video_user_name;
      TextView txtVideoUserName = rootView.findViewById(id);
      if (txtVideoUserName == null) {
        break missingId;
      }

      id = R.id.txt_watch_num;
      TextView txtWatchNum = rootView.findViewById(id);
      if (txtWatchNum == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; the root is passed twice, as rootView and as
      // ctlNextPlay.
      return new RecommendVideoItemLayoutBinding((ConstraintLayout) rootView, ctlNextPlay,
          imgLiveCover, txtLiveTitle, txtVideoUserName, txtWatchNum);
    }
    // id holds the last ID assigned before the break. If the user-name view is absent, for
    // example, the message names txt_video_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
