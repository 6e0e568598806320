/*
 * Wraps the eleven required child views of an expanded production list item, whose root is a
 * LinearLayout, in typed final fields. The inflate methods inflate production_expand_item_layout
 * and pass the root to bind. bind looks up each child by ID in field order and builds the binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first ID
 * that returned null. The cover image and the user head use custom view classes:
 * RoundAngleImageView from the common base views and CircleImageView from this module's ui.views
 * package.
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

public final class ProductionExpandItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView imgExpandCover;

  @NonNull
  public final CircleImageView imgUserHead;

  /**
   * This is a real child looked up by its own ID, not the root. That differs from the message item
   * binding, where the root doubles as a layout field.
   */
  @NonNull
  public final LinearLayout llLiveData;

  @NonNull
  public final TextView txtButtonUnbind;

  @NonNull
  public final TextView txtCollectNum;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtExpandClass;

  @NonNull
  public final TextView txtExpandTime;

  @NonNull
  public final TextView txtExpandTitle;

  @NonNull
  public final TextView txtExpandUserName;

  @NonNull
  public final TextView txtLikeNum;

  @NonNull
  public final TextView txtWatchNum;

  private ProductionExpandItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imgExpandCover, @NonNull CircleImageView imgUserHead,
      @NonNull LinearLayout llLiveData, @NonNull TextView txtButtonUnbind,
      @NonNull TextView txtCollectNum, @NonNull TextView txtCommentNum,
      @NonNull TextView txtExpandClass, @NonNull TextView txtExpandTime,
      @NonNull TextView txtExpandTitle, @NonNull TextView txtExpandUserName,
      @NonNull TextView txtLikeNum, @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.imgExpandCover = imgExpandCover;
    this.imgUserHead = imgUserHead;
    this.llLiveData = llLiveData;
    this.txtButtonUnbind = txtButtonUnbind;
    this.txtCollectNum = txtCollectNum;
    this.txtCommentNum = txtCommentNum;
    this.txtExpandClass = txtExpandClass;
    this.txtExpandTime = txtExpandTime;
    this.txtExpandTitle = txtExpandTitle;
    this.txtExpandUserName = txtExpandUserName;
    this.txtLikeNum = txtLikeNum;
    this.txtWatchNum = txtWatchNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductionExpandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductionExpandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attachToRoot false so the root gets layout params
    // without being attached. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.production_expand_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductionExpandItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after any break it holds the ID of the view that was
    // not found. With eleven lookups, only the first missing one is reported.
    missingId: {
      id = R.id.img_expand_cover;
      RoundAngleImageView imgExpandCover = rootView.findViewById(id);
      if (imgExpandCover == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      // findViewById is generic, so the result is cast to CircleImageView at this assignment. A
      // view with this ID of any other type throws ClassCastException here instead of reaching the
      // null check.
      CircleImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.ll_live_data;
      LinearLayout llLiveData = rootView.findViewById(id);
      if (llLiveData == null) {
        break missingId;
      }

      id = R.id.txt_button_unbind;
      TextView txtButtonUnbind = rootView.findViewById(id);
      if (txtButtonUnbind == null) {
        break missingId;
      }

      id = R.id.txt_collect_num;
      TextView txtCollectNum = rootView.findViewById(id);
      if (txtCollectNum == null) {
        break missingId;
      }

      id = R.id.txt_comment_num;
      TextView txtCommentNum = rootView.findViewById(id);
      if (txtCommentNum == null) {
        break missingId;
      }

      id = R.id.txt_expand_class;
      TextView txtExpandClass = rootView.findViewById(id);
      if (txtExpandClass == null) {
        break missingId;
      }

      id = R.id.txt_expand_time;
      TextView txtExpandTime = rootView.findViewById(id);
      if (txtExpandTime == null) {
        break missingId;
      }

      id = R.id.txt_expand_title;
      TextView txtExpandTitle = rootView.findViewById(id);
      if (txtExpandTitle == null) {
        break missingId;
      }

      id = R.id.txt_expand_user_name;
      TextView txtExpandUserName = rootView.findViewById(id);
      if (txtExpandUserName == null) {
        break missingId;
      }

      id = R.id.txt_like_num;
      TextView txtLikeNum = rootView.findViewById(id);
      if (txtLikeNum == null) {
        break missingId;
      }

      id = R.id.txt_watch_num;
      TextView txtWatchNum = rootView.findViewById(id);
      if (txtWatchNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ProductionExpandItemLayoutBinding((LinearLayout) rootView, imgExpandCover,
          imgUserHead, llLiveData, txtButtonUnbind, txtCollectNum, txtCommentNum, txtExpandClass,
          txtExpandTime, txtExpandTitle, txtExpandUserName, txtLikeNum, txtWatchNum);
    }
    // getResourceName expands the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
