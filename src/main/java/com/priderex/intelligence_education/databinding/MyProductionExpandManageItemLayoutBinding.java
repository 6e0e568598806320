/*
 * Binds a production-management list item whose LinearLayout root holds a user-head image, a
 * user-name text, a rounded cover, a manage-button text, a live-data row, counters for collects,
 * comments, likes and watches, and class, time and title text. inflate creates the tree from the
 * production expand manage item layout and attaches it only on request, then delegates to bind.
 * bind finds every child by id in a fixed order and either returns a complete binding or throws
 * NullPointerException that names the first missing id. All view references are public final
 * fields, and getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class MyProductionExpandManageItemLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout; it stays private and is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass in the layout under this id binds
   * without a cast failure.
   */
  @NonNull
  public final ImageView imgExpandUserHead;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final LinearLayout llLiveData;

  @NonNull
  public final TextView txtButtonExpandManage;

  @NonNull
  public final TextView txtCollectNum;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtExpandUserName;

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
   * Reached only from bind after all twelve lookups succeed, so each field assigned here is
   * non-null.
   */
  private MyProductionExpandManageItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgExpandUserHead, @NonNull RoundAngleImageView imgLiveCover,
      @NonNull LinearLayout llLiveData, @NonNull TextView txtButtonExpandManage,
      @NonNull TextView txtCollectNum, @NonNull TextView txtCommentNum,
      @NonNull TextView txtExpandUserName, @NonNull TextView txtLikeNum,
      @NonNull TextView txtLiveClass, @NonNull TextView txtLiveTime, @NonNull TextView txtLiveTitle,
      @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.imgExpandUserHead = imgExpandUserHead;
    this.imgLiveCover = imgLiveCover;
    this.llLiveData = llLiveData;
    this.txtButtonExpandManage = txtButtonExpandManage;
    this.txtCollectNum = txtCollectNum;
    this.txtCommentNum = txtCommentNum;
    this.txtExpandUserName = txtExpandUserName;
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
  public static MyProductionExpandManageItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProductionExpandManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned root is the item itself; attaching
    // happens in the branch below.
    View root = inflater.inflate(R.layout.my_production_expand_manage_item_layout, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProductionExpandManageItemLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      // Unlike the other bindings, the first lookup here is a local-R id; a missing user-head
      // image is therefore reported before the cover.
      id = R.id.img_expand_user_head;
      ImageView imgExpandUserHead = (ImageView) rootView.findViewById(id);
      if (imgExpandUserHead == null) {
        break missingId;
      }

      // This id comes from the cn.com.zalbenex.priderex R class rather than the local one.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = (RoundAngleImageView) rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = R.id.ll_live_data;
      LinearLayout llLiveData = (LinearLayout) rootView.findViewById(id);
      if (llLiveData == null) {
        break missingId;
      }

      id = R.id.txt_button_expand_manage;
      // findViewById searches rootView and all its descendants, so the manage button may sit at
      // any depth in the item.
      TextView txtButtonExpandManage = (TextView) rootView.findViewById(id);
      if (txtButtonExpandManage == null) {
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

      id = R.id.txt_expand_user_name;
      TextView txtExpandUserName = (TextView) rootView.findViewById(id);
      if (txtExpandUserName == null) {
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

      // The root cast requires the layout's top element to be a LinearLayout; otherwise it throws
      // ClassCastException after every child was found.
      return new MyProductionExpandManageItemLayoutBinding((LinearLayout) rootView,
          imgExpandUserHead, imgLiveCover, llLiveData, txtButtonExpandManage, txtCollectNum,
          txtCommentNum, txtExpandUserName, txtLikeNum, txtLiveClass, txtLiveTime, txtLiveTitle,
          txtWatchNum);
    }
    // Turns the numeric id into its "package:id/name" form for the message. For example, if
    // img_expand_user_head is absent, the first check breaks and the message ends with
    // ":id/img_expand_user_head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
