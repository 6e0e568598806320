/*
 * Binds the views of the production_manage_item_layout resource to typed fields, so callers reach
 * them without their own lookups. A binding comes from inflate, which builds the view tree and
 * hands its root to bind, or from calling bind directly on a tree that already exists. bind looks
 * up twenty-four views by ID in a fixed order and stops at the first one it cannot find, throwing
 * with that ID's resource name. If every lookup succeeds, it passes all the views to the private
 * constructor, and the resulting fields never change afterwards.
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

/**
 * @PackageName:com.priderex.intelligence_education.databinding
 * @ClassName: ProductionManageItemLayoutBinding
 */
@SuppressWarnings("ALL")
public final class ProductionManageItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the tree's root to LinearLayout, so
   * the layout's top-level view has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved with an ID from a different R class than the other fields, so renaming the view in
   * this module's layout alone would not be enough.
   */
  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final LinearLayout llLiveData;

  /**
   * llProductOperation1 to llProductOperation4 are four separate views with separate IDs, and bind
   * requires all four to be present.
   */
  @NonNull
  public final LinearLayout llProductOperation1;

  @NonNull
  public final LinearLayout llProductOperation2;

  @NonNull
  public final LinearLayout llProductOperation3;

  @NonNull
  public final LinearLayout llProductOperation4;

  @NonNull
  public final LinearLayout llProductionDetail;

  @NonNull
  public final TextView productAbarbeitungReason;

  @NonNull
  public final TextView txtButtonAbarbeitungDelete;

  @NonNull
  public final TextView txtButtonCatalogManage;

  @NonNull
  public final TextView txtButtonCheckingDelete;

  @NonNull
  public final TextView txtButtonCommentManage;

  @NonNull
  public final TextView txtButtonCompile;

  @NonNull
  public final TextView txtButtonDelete;

  @NonNull
  public final TextView txtButtonExpandManage;

  @NonNull
  public final TextView txtChecking;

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
  public final TextView txtProductAbarbeitungCompile;

  @NonNull
  public final TextView txtWatchNum;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field here is
   * ever null.
   */
  private ProductionManageItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imgLiveCover, @NonNull LinearLayout llLiveData,
      @NonNull LinearLayout llProductOperation1, @NonNull LinearLayout llProductOperation2,
      @NonNull LinearLayout llProductOperation3, @NonNull LinearLayout llProductOperation4,
      @NonNull LinearLayout llProductionDetail, @NonNull TextView productAbarbeitungReason,
      @NonNull TextView txtButtonAbarbeitungDelete, @NonNull TextView txtButtonCatalogManage,
      @NonNull TextView txtButtonCheckingDelete, @NonNull TextView txtButtonCommentManage,
      @NonNull TextView txtButtonCompile, @NonNull TextView txtButtonDelete,
      @NonNull TextView txtButtonExpandManage, @NonNull TextView txtChecking,
      @NonNull TextView txtCollectNum, @NonNull TextView txtCommentNum,
      @NonNull TextView txtLikeNum, @NonNull TextView txtLiveClass, @NonNull TextView txtLiveTime,
      @NonNull TextView txtLiveTitle, @NonNull TextView txtProductAbarbeitungCompile,
      @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.llLiveData = llLiveData;
    this.llProductOperation1 = llProductOperation1;
    this.llProductOperation2 = llProductOperation2;
    this.llProductOperation3 = llProductOperation3;
    this.llProductOperation4 = llProductOperation4;
    this.llProductionDetail = llProductionDetail;
    this.productAbarbeitungReason = productAbarbeitungReason;
    this.txtButtonAbarbeitungDelete = txtButtonAbarbeitungDelete;
    this.txtButtonCatalogManage = txtButtonCatalogManage;
    this.txtButtonCheckingDelete = txtButtonCheckingDelete;
    this.txtButtonCommentManage = txtButtonCommentManage;
    this.txtButtonCompile = txtButtonCompile;
    this.txtButtonDelete = txtButtonDelete;
    this.txtButtonExpandManage = txtButtonExpandManage;
    this.txtChecking = txtChecking;
    this.txtCollectNum = txtCollectNum;
    this.txtCommentNum = txtCommentNum;
    this.txtLikeNum = txtLikeNum;
    this.txtLiveClass = txtLiveClass;
    this.txtLiveTime = txtLiveTime;
    this.txtLiveTitle = txtLiveTitle;
    this.txtProductAbarbeitungCompile = txtProductAbarbeitungCompile;
    this.txtWatchNum = txtWatchNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind; the LinearLayout cast already happened
    // there.
    return rootView;
  }

  @NonNull
  public static ProductionManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from a parent, and the root is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductionManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params. With true
    // it would return parent instead of the inflated root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.production_manage_item_layout, parent, false);
    // parent must not be null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductionManageItemLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives a break and still holds the ID that
    // failed.
    int id;
    // Each failed lookup breaks out of this block. The block otherwise ends in a return, so the
    // code after it runs only on a failure.
    missingId: {
      // This ID comes from the cn.com.zalbenex.priderex R class, not from this module's R like
      // the other lookups. The view carrying that ID must be present in this layout.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      // findViewById checks rootView itself and then its descendants, and returns null when no
      // view has this ID.
      RoundAngleImageView imgLiveCover = rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      // From here on, every ID comes from this module's R class.
      id = R.id.ll_live_data;
      LinearLayout llLiveData = rootView.findViewById(id);
      if (llLiveData == null) {
        break missingId;
      }

      id = R.id.ll_product_operation_1;
      LinearLayout llProductOperation1 = rootView.findViewById(id);
      if (llProductOperation1 == null) {
        break missingId;
      }

      id = R.id.ll_product_operation_2;
      LinearLayout llProductOperation2 = rootView.findViewById(id);
      if (llProductOperation2 == null) {
        break missingId;
      }

      id = R.id.ll_product_operation_3;
      LinearLayout llProductOperation3 = rootView.findViewById(id);
      if (llProductOperation3 == null) {
        break missingId;
      }

      id = R.id.ll_product_operation_4;
      LinearLayout llProductOperation4 = rootView.findViewById(id);
      if (llProductOperation4 == null) {
        break missingId;
      }

      id = R.id.ll_production_detail;
      LinearLayout llProductionDetail = rootView.findViewById(id);
      if (llProductionDetail == null) {
        break missingId;
      }

      id = R.id.product_abarbeitung_reason;
      TextView productAbarbeitungReason = rootView.findViewById(id);
      if (productAbarbeitungReason == null) {
        break missingId;
      }

      id = R.id.txt_button_abarbeitung_delete;
      TextView txtButtonAbarbeitungDelete = rootView.findViewById(id);
      if (txtButtonAbarbeitungDelete == null) {
        break missingId;
      }

      id = R.id.txt_button_catalog_manage;
      TextView txtButtonCatalogManage = rootView.findViewById(id);
      if (txtButtonCatalogManage == null) {
        break missingId;
      }

      id = R.id.txt_button_checking_delete;
      TextView txtButtonCheckingDelete = rootView.findViewById(id);
      if (txtButtonCheckingDelete == null) {
        break missingId;
      }

      id = R.id.txt_button_comment_manage;
      TextView txtButtonCommentManage = rootView.findViewById(id);
      if (txtButtonCommentManage == null) {
        break missingId;
      }

      id = R.id.txt_button_compile;
      TextView txtButtonCompile = rootView.findViewById(id);
      if (txtButtonCompile == null) {
        break missingId;
      }

      id = R.id.txt_button_delete;
      TextView txtButtonDelete = rootView.findViewById(id);
      if (txtButtonDelete == null) {
        break missingId;
      }

      id = R.id.txt_button_expand_manage;
      TextView txtButtonExpandManage = rootView.findViewById(id);
      if (txtButtonExpandManage == null) {
        break missingId;
      }

      id = R.id.txt_checking;
      TextView txtChecking = rootView.findViewById(id);
      if (txtChecking == null) {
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

      id = R.id.txt_like_num;
      TextView txtLikeNum = rootView.findViewById(id);
      if (txtLikeNum == null) {
        break missingId;
      }

      id = R.id.txt_live_class;
      TextView txtLiveClass = rootView.findViewById(id);
      if (txtLiveClass == null) {
        break missingId;
      }

      id = R.id.txt_live_time;
      TextView txtLiveTime = rootView.findViewById(id);
      if (txtLiveTime == null) {
        break missingId;
      }

      id = R.id.txt_live_title;
      TextView txtLiveTitle = rootView.findViewById(id);
      if (txtLiveTitle == null) {
        break missingId;
      }

      id = R.id.txt_product_abarbeitung_compile;
      TextView txtProductAbarbeitungCompile = rootView.findViewById(id);
      if (txtProductAbarbeitungCompile == null) {
        break missingId;
      }

      id = R.id.txt_watch_num;
      TextView txtWatchNum = rootView.findViewById(id);
      if (txtWatchNum == null) {
        break missingId;
      }

      // This is reached only after all twenty-four views are found. If the root is not a
      // LinearLayout, the cast throws ClassCastException even though every lookup succeeded.
      return new ProductionManageItemLayoutBinding((LinearLayout) rootView, imgLiveCover,
          llLiveData, llProductOperation1, llProductOperation2, llProductOperation3,
          llProductOperation4, llProductionDetail, productAbarbeitungReason,
          txtButtonAbarbeitungDelete, txtButtonCatalogManage, txtButtonCheckingDelete,
          txtButtonCommentManage, txtButtonCompile, txtButtonDelete, txtButtonExpandManage,
          txtChecking, txtCollectNum, txtCommentNum, txtLikeNum, txtLiveClass, txtLiveTime,
          txtLiveTitle, txtProductAbarbeitungCompile, txtWatchNum);
    }
    // Example: if every view up to txt_live_title is found but txt_live_time is not, id still
    // holds R.id.txt_live_time and the message ends in "<package>:id/txt_live_time".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a dedicated exception type, so
    // callers that want to catch it must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
