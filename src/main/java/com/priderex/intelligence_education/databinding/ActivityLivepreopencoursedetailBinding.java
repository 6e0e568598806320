/*
 * Binds a detail layout with back, collect and seal images, title, time and status labels, a tab
 * indicator with a ViewPager, and an included comment layout. bind walks twelve ids in order.
 * Eleven of them map to plain view fields. inc_comment is instead found as a View and handed to
 * LayoutCommentBinding.bind, and the resulting binding object is stored in place of the view. The
 * first id not found stops the walk and is named in the thrown exception. Otherwise the private
 * constructor keeps everything, and the caller reads the public fields and shows getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.common.databinding.LayoutCommentBinding;
import com.priderex.intelligence_education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLivepreopencoursedetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlComment;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgSeal;

  /**
   * This field holds a nested binding for the included layout rather than a View, and the views
   * inside the include are reached through that binding's fields.
   */
  @NonNull
  public final LayoutCommentBinding incComment;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvStatusAction;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpWorks;

  private ActivityLivepreopencoursedetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlComment, @NonNull ImageView imgBack,
      @NonNull ImageView imgCollect, @NonNull ImageView imgSeal,
      @NonNull LayoutCommentBinding incComment, @NonNull LinearLayout llOther,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvSpace,
      @NonNull TextView tvStatusAction, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ViewPager vpWorks) {
    this.rootView = rootView;
    this.ctlComment = ctlComment;
    this.imgBack = imgBack;
    this.imgCollect = imgCollect;
    this.imgSeal = imgSeal;
    this.incComment = incComment;
    this.llOther = llOther;
    this.magicIndicator = magicIndicator;
    this.tvSpace = tvSpace;
    this.tvStatusAction = tvStatusAction;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vpWorks = vpWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivepreopencoursedetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivepreopencoursedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is attached by hand afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_livepreopencoursedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivepreopencoursedetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ctl_comment is checked first, so its absence is reported even if other views are missing
      // too.
      id = R.id.ctl_comment;
      ConstraintLayout ctlComment = rootView.findViewById(id);
      if (ctlComment == null) {
        break missingId;
      }

      id = com.solvoto.book.R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      // img_seal is typed ImageView here, so any ImageView with this id satisfies the assignment.
      id = com.solvoto.user.R.id.img_seal;
      ImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = R.id.inc_comment;
      // This is found as a plain View because the included layout's own binding, not this class,
      // decides the types of its children.
      View incComment = rootView.findViewById(id);
      if (incComment == null) {
        break missingId;
      }
      // The nested bind runs before ll_other and the later ids are checked, so any failure it
      // raises surfaces ahead of theirs.
      LayoutCommentBinding binding_incComment = LayoutCommentBinding.bind(incComment);

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = com.solvoto.book.R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_status_action;
      TextView tvStatusAction = rootView.findViewById(id);
      if (tvStatusAction == null) {
        break missingId;
      }

      // tv_time and tv_title come from com.solvoto.school.R and cn.dalrizo.live.R; the layout
      // must use those same ids.
      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_works;
      ViewPager vpWorks = rootView.findViewById(id);
      if (vpWorks == null) {
        break missingId;
      }

      // The nested binding, not the included View, is passed in the incComment slot. The cast
      // requires the layout's root element to be a ConstraintLayout.
      return new ActivityLivepreopencoursedetailBinding((ConstraintLayout) rootView, ctlComment,
          imgBack, imgCollect, imgSeal, binding_incComment, llOther, magicIndicator, tvSpace,
          tvStatusAction, tvTime, tvTitle, vpWorks);
    }
    // id still holds the first missing id, which may be any of the twelve checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
