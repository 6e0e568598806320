/*
 * Binds the activity_production_catalog_manage_layout layout, whose root is a LinearLayout, to
 * final fields for a cover image, a data row, a list, its refresh wrapper and eight text views.
 * Callers use inflate, which inflates the layout and calls bind, or call bind directly on an
 * existing hierarchy. bind checks the twelve views one by one in field order and builds the
 * binding only when all are present; otherwise it throws an exception naming the first id not
 * found.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityProductionCatalogManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RoundAngleImageView from the common baseview package, so the view at
   * img_live_cover must be that class or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final LinearLayout llLiveData;

  @NonNull
  public final RecyclerView rcyWshare;

  /**
   * SmartRefreshLayout from the scwang library; bind finds it by an id taken from another
   * package's R class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtCollectNum;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtCreateCatalog;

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
   * Private, so a binding exists only after bind has found every view; it stores the twelve
   * references and the root without further checks.
   */
  private ActivityProductionCatalogManageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imgLiveCover, @NonNull LinearLayout llLiveData,
      @NonNull RecyclerView rcyWshare, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView txtCollectNum, @NonNull TextView txtCommentNum,
      @NonNull TextView txtCreateCatalog, @NonNull TextView txtLikeNum,
      @NonNull TextView txtLiveClass, @NonNull TextView txtLiveTime,
      @NonNull TextView txtLiveTitle, @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.llLiveData = llLiveData;
    this.rcyWshare = rcyWshare;
    this.refreshLayout = refreshLayout;
    this.txtCollectNum = txtCollectNum;
    this.txtCommentNum = txtCommentNum;
    this.txtCreateCatalog = txtCreateCatalog;
    this.txtLikeNum = txtLikeNum;
    this.txtLiveClass = txtLiveClass;
    this.txtLiveTime = txtLiveTime;
    this.txtLiveTitle = txtLiveTitle;
    this.txtWatchNum = txtWatchNum;
  }

  /**
   * Returns the view given to bind, typed as LinearLayout because bind casts the root to that
   * class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityProductionCatalogManageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionCatalogManageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; the parent, when non-null, is
    // used only to build its layout params.
    View root = inflater.inflate(R.layout.activity_production_catalog_manage_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView, so callers
    // must pass a parent whenever they attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionCatalogManageLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // id is updated before each search, so leaving the block by break keeps the id of the view
    // that was not found; with several missing, the earliest in field order is reported.
    missingId: {
      // This id comes from another package's R class, so the lookup matches only a view carrying
      // that same integer id.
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

      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = (RecyclerView) rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      // Uses the same external id as the other bindings' refreshLayout, so layouts that share that
      // id resolve the view under the same name.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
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

      id = R.id.txt_create_catalog;
      TextView txtCreateCatalog = (TextView) rootView.findViewById(id);
      if (txtCreateCatalog == null) {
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

      // Reached only after all twelve lookups return non-null; the cast of rootView to
      // LinearLayout throws ClassCastException for any other root class.
      return new ActivityProductionCatalogManageLayoutBinding((LinearLayout) rootView, imgLiveCover,
          llLiveData, rcyWshare, refreshLayout, txtCollectNum, txtCommentNum, txtCreateCatalog,
          txtLikeNum, txtLiveClass, txtLiveTime, txtLiveTitle, txtWatchNum);
    }
    // Converts the leftover id into its package:type/entry name; for a missing txt_watch_num, for
    // example, the message ends in id/txt_watch_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
