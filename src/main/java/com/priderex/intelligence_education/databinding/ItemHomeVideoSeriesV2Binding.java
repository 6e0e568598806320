/*
 * Exposes the nine child views of the item_home_video_series_v2 layout, plus its root, as typed
 * fields for filling one series entry. Both inflate overloads produce a view tree and pass it to
 * bind. bind casts the root and looks up eight children in a fixed order, and throws with the
 * resource name of the first one absent. The private constructor is reached only from bind, so
 * every field of an instance refers to a view that was found.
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

public final class ItemHomeVideoSeriesV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since both are set from one cast in bind.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView imgHeadicon;

  /**
   * A plain ImageView, so any ImageView subclass with this id passes the lookup.
   */
  @NonNull
  public final ImageView imgPriase;

  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPraisenum;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeVideoSeriesV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull ImageView imgHeadicon,
      @NonNull ImageView imgPriase, @NonNull RoundAngleImageView imgSeal,
      @NonNull TextView tvCreateTime, @NonNull TextView tvNickname, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPraisenum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.imgHeadicon = imgHeadicon;
    this.imgPriase = imgPriase;
    this.imgSeal = imgSeal;
    this.tvCreateTime = tvCreateTime;
    this.tvNickname = tvNickname;
    this.tvPlayCount = tvPlayCount;
    this.tvPraisenum = tvPraisenum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideoSeriesV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoSeriesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A non-null parent only provides layout params for
    // the root, and adding it happens below.
    View root = inflater.inflate(R.layout.item_home_video_series_v2, parent, false);
    // Requesting attachment with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoSeriesV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root must be a ConstraintLayout. Any other class throws ClassCastException here,
      // before child lookups.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // Lookups follow the order head icon, praise image, cover, create time, nickname, play
      // count, praise count, title. The first failure in this order is the one reported.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      // findViewById searches the root and its subtree. A matching view of an incompatible class
      // throws ClassCastException at this assignment rather than breaking out.
      ImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.img_priase;
      ImageView imgPriase = rootView.findViewById(id);
      if (imgPriase == null) {
        break missingId;
      }

      // Several ids here come from other R classes. Matching uses only their integer values, so
      // the views in this layout must carry those exact values.
      id = com.solvoto.user.R.id.img_seal;
      RoundAngleImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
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

      id = R.id.tv_praisenum;
      TextView tvPraisenum = rootView.findViewById(id);
      if (tvPraisenum == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeVideoSeriesV2Binding((ConstraintLayout) rootView, ctlRoot, imgHeadicon,
          imgPriase, imgSeal, tvCreateTime, tvNickname, tvPlayCount, tvPraisenum, tvTitle);
    }
    // id holds the id of the failed lookup. For example, a layout without tv_praisenum passes six
    // checks and then reports tv_praisenum by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
