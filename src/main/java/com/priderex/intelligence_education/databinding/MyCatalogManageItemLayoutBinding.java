/*
 * Binds the views of one list-item layout in which a LinearLayout root holds a rounded cover
 * image, a live-data row, a catalog-number button text and text counters for collects, comments,
 * likes and watches, plus class, time and title text. Both inflate overloads create the view tree,
 * add it to a parent only when asked, and hand it to bind. bind looks up each required child by id
 * and builds the instance, or throws NullPointerException that names the first id it failed to
 * find. Callers then reach the views through the public final fields or through getRoot.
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

public final class MyCatalogManageItemLayoutBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to LinearLayout; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final LinearLayout llLiveData;

  @NonNull
  public final TextView txtButtonCatalogNum;

  @NonNull
  public final TextView txtCollectNum;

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
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * each field below is non-null for the life of the instance.
   */
  private MyCatalogManageItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imgLiveCover, @NonNull LinearLayout llLiveData,
      @NonNull TextView txtButtonCatalogNum, @NonNull TextView txtCollectNum,
      @NonNull TextView txtCommentNum, @NonNull TextView txtLikeNum, @NonNull TextView txtLiveClass,
      @NonNull TextView txtLiveTime, @NonNull TextView txtLiveTitle, @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.llLiveData = llLiveData;
    this.txtButtonCatalogNum = txtButtonCatalogNum;
    this.txtCollectNum = txtCollectNum;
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
  public static MyCatalogManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false leaves the new view without layout params
    // from any parent and not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCatalogManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; adding the
    // view to the parent is done separately just below.
    View root = inflater.inflate(R.layout.my_catalog_manage_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCatalogManageItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // This id is read from the cn.com.zalbenex.priderex R class, not the local R. The layout
      // must use that same resource id.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      // findViewById searches rootView and its descendants; if the view at this id is not a
      // RoundAngleImageView, the cast throws ClassCastException rather than reaching the null
      // check.
      RoundAngleImageView imgLiveCover = (RoundAngleImageView) rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = R.id.ll_live_data;
      LinearLayout llLiveData = (LinearLayout) rootView.findViewById(id);
      if (llLiveData == null) {
        break missingId;
      }

      id = R.id.txt_button_catalog_num;
      TextView txtButtonCatalogNum = (TextView) rootView.findViewById(id);
      if (txtButtonCatalogNum == null) {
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // ten lookups have passed.
      return new MyCatalogManageItemLayoutBinding((LinearLayout) rootView, imgLiveCover, llLiveData,
          txtButtonCatalogNum, txtCollectNum, txtCommentNum, txtLikeNum, txtLiveClass, txtLiveTime,
          txtLiveTitle, txtWatchNum);
    }
    // getResourceName gives the full "package:id/name" form. For example, if ll_live_data is
    // absent, id still equals R.id.ll_live_data, and the message ends with ":id/ll_live_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
