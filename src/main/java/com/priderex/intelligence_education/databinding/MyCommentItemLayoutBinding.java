/*
 * Binds a comment list item with a LinearLayout root that holds a rounded cover image, a circular
 * user avatar, an expandable comment text, a delete-comment button text, a live-data row and
 * counters for collects, comments, likes and watches, along with class, time and title text.
 * inflate creates the tree from the comment item layout, attaches it to a parent only on request,
 * and passes it to bind. bind resolves twelve child views in a fixed order and fails fast on the
 * first one that is absent. The finished binding exposes each view as a public final field and the
 * root through getRoot.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.ExpandableTextView;
import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class MyCommentItemLayoutBinding implements ViewBinding {
  /**
   * This is the root that bind was given; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final LinearLayout llLiveData;

  @NonNull
  public final TextView txtButtonDeleteComment;

  @NonNull
  public final TextView txtCollectNum;

  @NonNull
  public final ExpandableTextView txtComment;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtLikeNum;

  @NonNull
  public final TextView txtLiveClass;

  @NonNull
  public final TextView txtLiveTime;

  @NonNull
  public final TextView txtLiveTitle;

  @NonNull
  public final TextView txtWatchNum;

  /**
   * Private so that instances exist only through bind, which guarantees that all twelve child
   * references are non-null before this runs.
   */
  private MyCommentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imgLiveCover, @NonNull CircleImageView imgUserHead,
      @NonNull LinearLayout llLiveData, @NonNull TextView txtButtonDeleteComment,
      @NonNull TextView txtCollectNum, @NonNull ExpandableTextView txtComment,
      @NonNull TextView txtCommentNum, @NonNull TextView txtLikeNum, @NonNull TextView txtLiveClass,
      @NonNull TextView txtLiveTime, @NonNull TextView txtLiveTitle, @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.imgUserHead = imgUserHead;
    this.llLiveData = llLiveData;
    this.txtButtonDeleteComment = txtButtonDeleteComment;
    this.txtCollectNum = txtCollectNum;
    this.txtComment = txtComment;
    this.txtCommentNum = txtCommentNum;
    this.txtLikeNum = txtLikeNum;
    this.txtLiveClass = txtLiveClass;
    this.txtLiveTime = txtLiveTime;
    this.txtLiveTitle = txtLiveTitle;
    this.txtWatchNum = txtWatchNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached view with no parent layout params, and leaves adding it to
    // a container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView manually keeps the returned root
    // equal to the inflated item, not the parent.
    View root = inflater.inflate(R.layout.my_comment_item_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCommentItemLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup; when a lookup fails, the block exits with id still set to that
    // lookup's id, which the error message then names.
    int id;
    missingId: {
      // img_live_cover comes from the cn.com.zalbenex.priderex R class, while every other id
      // comes from the local R.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = (RoundAngleImageView) rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      // CircleImageView is the class from this app's ui.views package, not the common baseview
      // package; the view in the layout must be that class or a subclass of it.
      CircleImageView imgUserHead = (CircleImageView) rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.ll_live_data;
      LinearLayout llLiveData = (LinearLayout) rootView.findViewById(id);
      if (llLiveData == null) {
        break missingId;
      }

      id = R.id.txt_button_delete_comment;
      TextView txtButtonDeleteComment = (TextView) rootView.findViewById(id);
      if (txtButtonDeleteComment == null) {
        break missingId;
      }

      id = R.id.txt_collect_num;
      TextView txtCollectNum = (TextView) rootView.findViewById(id);
      if (txtCollectNum == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      // The comment view must be the common ExpandableTextView type; a plain TextView with this id
      // would make the cast throw ClassCastException.
      ExpandableTextView txtComment = (ExpandableTextView) rootView.findViewById(id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txt_comment_num;
      TextView txtCommentNum = (TextView) rootView.findViewById(id);
      if (txtCommentNum == null) {
        break missingId;
      }

      id = R.id.txt_like_num;
      TextView txtLikeNum = (TextView) rootView.findViewById(id);
      if (txtLikeNum == null) {
        break missingId;
      }

      id = R.id.txt_live_class;
      TextView txtLiveClass = (TextView) rootView.findViewById(id);
      if (txtLiveClass == null) {
        break missingId;
      }

      id = R.id.txt_live_time;
      TextView txtLiveTime = (TextView) rootView.findViewById(id);
      if (txtLiveTime == null) {
        break missingId;
      }

      id = R.id.txt_live_title;
      TextView txtLiveTitle = (TextView) rootView.findViewById(id);
      if (txtLiveTitle == null) {
        break missingId;
      }

      id = R.id.txt_watch_num;
      TextView txtWatchNum = (TextView) rootView.findViewById(id);
      if (txtWatchNum == null) {
        break missingId;
      }

      // All twelve views are found at this point; the root cast requires the layout's top element
      // to be a LinearLayout.
      return new MyCommentItemLayoutBinding((LinearLayout) rootView, imgLiveCover, imgUserHead,
          llLiveData, txtButtonDeleteComment, txtCollectNum, txtComment, txtCommentNum, txtLikeNum,
          txtLiveClass, txtLiveTime, txtLiveTitle, txtWatchNum);
    }
    // When several ids are missing, only the first one checked is reported. For example, if both
    // txt_comment and txt_like_num are absent, the message names txt_comment, because it is looked
    // up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
