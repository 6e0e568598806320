/*
 * Binds an expanded-item layout whose LinearLayout root holds a rounded cover, a circular user
 * avatar, an expanded opus-name row with its name text, three action texts (compile, share and
 * unbind), a live-data row, four counters, and class, time and title text. inflate builds the view
 * tree from the expand item layout, optionally attaches it, and passes it to bind. bind resolves
 * all fifteen child views one after another and constructs the binding only if every lookup
 * succeeds; otherwise it throws NullPointerException that names the failing id. After construction
 * the fields never change, so one binding serves a given row view for as long as the caller keeps
 * it.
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

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class MyExpandItemLayoutBinding implements ViewBinding {
  /**
   * Set once by the constructor from the view that bind received; getRoot returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final CircleImageView imgUserHead;

  /**
   * Holds the row for the expanded name; txtExpandedName is looked up separately and is not taken
   * from inside this field.
   */
  @NonNull
  public final LinearLayout llExpandedOpusName;

  @NonNull
  public final LinearLayout llLiveData;

  @NonNull
  public final TextView txtButtonCompile;

  @NonNull
  public final TextView txtButtonShare;

  @NonNull
  public final TextView txtButtonUnbind;

  @NonNull
  public final TextView txtCollectNum;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtExpandedName;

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
   * Called only from bind, after each of the fifteen lookups has returned a view; the argument
   * order must match the order in the return statement of bind.
   */
  private MyExpandItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imgLiveCover, @NonNull CircleImageView imgUserHead,
      @NonNull LinearLayout llExpandedOpusName, @NonNull LinearLayout llLiveData,
      @NonNull TextView txtButtonCompile, @NonNull TextView txtButtonShare,
      @NonNull TextView txtButtonUnbind, @NonNull TextView txtCollectNum,
      @NonNull TextView txtCommentNum, @NonNull TextView txtExpandedName,
      @NonNull TextView txtLikeNum, @NonNull TextView txtLiveClass, @NonNull TextView txtLiveTime,
      @NonNull TextView txtLiveTitle, @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.imgUserHead = imgUserHead;
    this.llExpandedOpusName = llExpandedOpusName;
    this.llLiveData = llLiveData;
    this.txtButtonCompile = txtButtonCompile;
    this.txtButtonShare = txtButtonShare;
    this.txtButtonUnbind = txtButtonUnbind;
    this.txtCollectNum = txtCollectNum;
    this.txtCommentNum = txtCommentNum;
    this.txtExpandedName = txtExpandedName;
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
  public static MyExpandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no layout params taken from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyExpandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved; attachToRoot
    // stays false so that bind receives the item root.
    View root = inflater.inflate(R.layout.my_expand_item_layout, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyExpandItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; a break leaves it pointing at the absent view for
    // the message below.
    int id;
    missingId: {
      // Resolved through the cn.com.zalbenex.priderex R class. Renaming that resource there
      // changes this lookup as well.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = (RoundAngleImageView) rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      // The avatar must be this app's ui.views CircleImageView; a view of another type under this
      // id makes the cast throw ClassCastException.
      CircleImageView imgUserHead = (CircleImageView) rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      // The resource name ll_expanded_opusName mixes underscores and camel case, and the layout
      // must use exactly this spelling.
      id = R.id.ll_expanded_opusName;
      LinearLayout llExpandedOpusName = (LinearLayout) rootView.findViewById(id);
      if (llExpandedOpusName == null) {
        break missingId;
      }

      id = R.id.ll_live_data;
      LinearLayout llLiveData = (LinearLayout) rootView.findViewById(id);
      if (llLiveData == null) {
        break missingId;
      }

      id = R.id.txt_button_compile;
      // The compile, share and unbind texts are required just like the display fields; a layout
      // variant without any one of them makes bind throw.
      TextView txtButtonCompile = (TextView) rootView.findViewById(id);
      if (txtButtonCompile == null) {
        break missingId;
      }

      id = R.id.txt_button_share;
      TextView txtButtonShare = (TextView) rootView.findViewById(id);
      if (txtButtonShare == null) {
        break missingId;
      }

      id = R.id.txt_button_unbind;
      TextView txtButtonUnbind = (TextView) rootView.findViewById(id);
      if (txtButtonUnbind == null) {
        break missingId;
      }

      id = R.id.txt_collect_num;
      TextView txtCollectNum = (TextView) rootView.findViewById(id);
      if (txtCollectNum == null) {
        break missingId;
      }

      id = R.id.txt_comment_num;
      TextView txtCommentNum = (TextView) rootView.findViewById(id);
      if (txtCommentNum == null) {
        break missingId;
      }

      id = R.id.txt_expanded_name;
      TextView txtExpandedName = (TextView) rootView.findViewById(id);
      if (txtExpandedName == null) {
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

      // The root is cast to LinearLayout, so a layout whose top element is another ViewGroup
      // throws ClassCastException here.
      return new MyExpandItemLayoutBinding((LinearLayout) rootView, imgLiveCover, imgUserHead,
          llExpandedOpusName, llLiveData, txtButtonCompile, txtButtonShare, txtButtonUnbind,
          txtCollectNum, txtCommentNum, txtExpandedName, txtLikeNum, txtLiveClass, txtLiveTime,
          txtLiveTitle, txtWatchNum);
    }
    // getResourceName returns "package:id/entry". For example, a layout lacking txt_button_share
    // leaves id equal to R.id.txt_button_share, so the message ends with ":id/txt_button_share",
    // even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
