/*
 * Holds typed references to the views of the activity_compile_release_success_production_layout
 * layout, whose root is a RelativeLayout. Both inflate overloads end in bind, which looks up 29
 * child views by ID in alphabetical order of the ID names. An instance is built only when every
 * lookup succeeds. The private constructor just stores the found views, so each public field is
 * set once and is non-null in any instance a caller receives. A missing view stops bind at the
 * first failing ID and raises a NullPointerException that names it.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.ui.XCFlowLayout;
import com.priderex.intelligence_education.R;

/**
 * Implements ViewBinding so callers reach the root through getRoot; the class is final and has no
 * setters, so the set of bound views is fixed once bind returns.
 */
public final class ActivityCompileReleaseSuccessProductionLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; it is only kept to be returned by getRoot and
   * is never searched again after construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox allowCreateCatalog;

  @NonNull
  public final CheckBox allowCreateExpand;

  @NonNull
  public final Button btnReleaseProduction;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etProductionTitle;

  @NonNull
  public final EditText etProductionVideoIntroduce;

  /**
   * Typed as XCFlowLayout rather than a framework widget, so the flow_my_select entry must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final XCFlowLayout flowMySelect;

  @NonNull
  public final ImageView imgCreateCatalogQuery;

  @NonNull
  public final ImageView imgCreateExpandQuery;

  @NonNull
  public final ImageView imgPlayProduction;

  @NonNull
  public final RelativeLayout llCheckCatalogExpand;

  @NonNull
  public final LinearLayout llRelease;

  @NonNull
  public final LinearLayout llSelectClass;

  @NonNull
  public final LinearLayout llSelectLocalVideo;

  @NonNull
  public final LinearLayout llSelectTips;

  @NonNull
  public final LinearLayout llSelectVideo;

  @NonNull
  public final LinearLayout llShootVideo;

  @NonNull
  public final RadioButton rbProductionTypeByOther;

  @NonNull
  public final RadioButton rbProductionTypeBySelf;

  /**
   * Looked up on its own, apart from the two RadioButtons; bind does not check that those buttons
   * are children of this group.
   */
  @NonNull
  public final RadioGroup rgProductionType;

  @NonNull
  public final RelativeLayout rtlVideoThumbnail;

  @NonNull
  public final ScrollView srcDetail;

  @NonNull
  public final TextView txtChangeCover;

  @NonNull
  public final TextView txtIntroduceNum;

  @NonNull
  public final TextView txtProductionClass;

  @NonNull
  public final TextView txtReleaseRule;

  @NonNull
  public final TextView txtTitleNum;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Declared as plain View, so any widget under the view ID satisfies it, unlike the typed fields
   * whose lookups can fail on a type mismatch.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances exist only through bind; it runs no checks of its own and relies on bind
   * having verified every argument.
   */
  private ActivityCompileReleaseSuccessProductionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox allowCreateCatalog, @NonNull CheckBox allowCreateExpand,
      @NonNull Button btnReleaseProduction, @NonNull CheckBox checkbox,
      @NonNull EditText etProductionTitle, @NonNull EditText etProductionVideoIntroduce,
      @NonNull XCFlowLayout flowMySelect, @NonNull ImageView imgCreateCatalogQuery,
      @NonNull ImageView imgCreateExpandQuery, @NonNull ImageView imgPlayProduction,
      @NonNull RelativeLayout llCheckCatalogExpand, @NonNull LinearLayout llRelease,
      @NonNull LinearLayout llSelectClass, @NonNull LinearLayout llSelectLocalVideo,
      @NonNull LinearLayout llSelectTips, @NonNull LinearLayout llSelectVideo,
      @NonNull LinearLayout llShootVideo, @NonNull RadioButton rbProductionTypeByOther,
      @NonNull RadioButton rbProductionTypeBySelf, @NonNull RadioGroup rgProductionType,
      @NonNull RelativeLayout rtlVideoThumbnail, @NonNull ScrollView srcDetail,
      @NonNull TextView txtChangeCover, @NonNull TextView txtIntroduceNum,
      @NonNull TextView txtProductionClass, @NonNull TextView txtReleaseRule,
      @NonNull TextView txtTitleNum, @NonNull ImageView videoThumbnail, @NonNull View view) {
    this.rootView = rootView;
    this.allowCreateCatalog = allowCreateCatalog;
    this.allowCreateExpand = allowCreateExpand;
    this.btnReleaseProduction = btnReleaseProduction;
    this.checkbox = checkbox;
    this.etProductionTitle = etProductionTitle;
    this.etProductionVideoIntroduce = etProductionVideoIntroduce;
    this.flowMySelect = flowMySelect;
    this.imgCreateCatalogQuery = imgCreateCatalogQuery;
    this.imgCreateExpandQuery = imgCreateExpandQuery;
    this.imgPlayProduction = imgPlayProduction;
    this.llCheckCatalogExpand = llCheckCatalogExpand;
    this.llRelease = llRelease;
    this.llSelectClass = llSelectClass;
    this.llSelectLocalVideo = llSelectLocalVideo;
    this.llSelectTips = llSelectTips;
    this.llSelectVideo = llSelectVideo;
    this.llShootVideo = llShootVideo;
    this.rbProductionTypeByOther = rbProductionTypeByOther;
    this.rbProductionTypeBySelf = rbProductionTypeBySelf;
    this.rgProductionType = rgProductionType;
    this.rtlVideoThumbnail = rtlVideoThumbnail;
    this.srcDetail = srcDetail;
    this.txtChangeCover = txtChangeCover;
    this.txtIntroduceNum = txtIntroduceNum;
    this.txtProductionClass = txtProductionClass;
    this.txtReleaseRule = txtReleaseRule;
    this.txtTitleNum = txtTitleNum;
    this.videoThumbnail = videoThumbnail;
    this.view = view;
  }

  /**
   * Returns the exact view bind received, so after inflate it is the freshly inflated layout and
   * never the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompileReleaseSuccessProductionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a container's layout params
    // and is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompileReleaseSuccessProductionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the new view, and bind would then search and cast the wrong root; the parent is
    // still passed so the root gets its layout params.
    View root = inflater.inflate(R.layout.activity_compile_release_success_production_layout, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly; a null parent with true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing the exception escapes with
    // the half-used root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 29 IDs, not only one from inflate; the root itself
   * must be a RelativeLayout, or the cast at construction throws ClassCastException after all
   * lookups pass.
   */
  @NonNull
  public static ActivityCompileReleaseSuccessProductionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A labeled block: any break skips the return and falls through to the throw below, and id
    // still holds the ID of the lookup that failed. For example, if allow_create_catalog is found
    // but allow_create_expand is not, id is left at R.id.allow_create_expand.
    missingId: {
      id = R.id.allow_create_catalog;
      // The generic findViewById result is cast on assignment, so a view with the right ID but the
      // wrong class throws ClassCastException here rather than taking the missing-view path.
      CheckBox allowCreateCatalog = rootView.findViewById(id);
      if (allowCreateCatalog == null) {
        break missingId;
      }

      id = R.id.allow_create_expand;
      CheckBox allowCreateExpand = rootView.findViewById(id);
      if (allowCreateExpand == null) {
        break missingId;
      }

      id = R.id.btn_release_production;
      Button btnReleaseProduction = rootView.findViewById(id);
      if (btnReleaseProduction == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_production_title;
      EditText etProductionTitle = rootView.findViewById(id);
      if (etProductionTitle == null) {
        break missingId;
      }

      id = R.id.et_production_video_introduce;
      EditText etProductionVideoIntroduce = rootView.findViewById(id);
      if (etProductionVideoIntroduce == null) {
        break missingId;
      }

      id = R.id.flow_my_select;
      XCFlowLayout flowMySelect = rootView.findViewById(id);
      if (flowMySelect == null) {
        break missingId;
      }

      id = R.id.img_create_catalog_query;
      ImageView imgCreateCatalogQuery = rootView.findViewById(id);
      if (imgCreateCatalogQuery == null) {
        break missingId;
      }

      id = R.id.img_create_expand_query;
      ImageView imgCreateExpandQuery = rootView.findViewById(id);
      if (imgCreateExpandQuery == null) {
        break missingId;
      }

      id = R.id.img_play_production;
      ImageView imgPlayProduction = rootView.findViewById(id);
      if (imgPlayProduction == null) {
        break missingId;
      }

      id = R.id.ll_check_catalog_expand;
      RelativeLayout llCheckCatalogExpand = rootView.findViewById(id);
      if (llCheckCatalogExpand == null) {
        break missingId;
      }

      id = R.id.ll_release;
      LinearLayout llRelease = rootView.findViewById(id);
      if (llRelease == null) {
        break missingId;
      }

      id = R.id.ll_select_class;
      LinearLayout llSelectClass = rootView.findViewById(id);
      if (llSelectClass == null) {
        break missingId;
      }

      id = R.id.ll_select_local_video;
      LinearLayout llSelectLocalVideo = rootView.findViewById(id);
      if (llSelectLocalVideo == null) {
        break missingId;
      }

      id = R.id.ll_select_tips;
      LinearLayout llSelectTips = rootView.findViewById(id);
      if (llSelectTips == null) {
        break missingId;
      }

      id = R.id.ll_select_video;
      LinearLayout llSelectVideo = rootView.findViewById(id);
      if (llSelectVideo == null) {
        break missingId;
      }

      id = R.id.ll_shoot_video;
      LinearLayout llShootVideo = rootView.findViewById(id);
      if (llShootVideo == null) {
        break missingId;
      }

      id = R.id.rb_production_type_by_other;
      RadioButton rbProductionTypeByOther = rootView.findViewById(id);
      if (rbProductionTypeByOther == null) {
        break missingId;
      }

      id = R.id.rb_production_type_by_self;
      RadioButton rbProductionTypeBySelf = rootView.findViewById(id);
      if (rbProductionTypeBySelf == null) {
        break missingId;
      }

      id = R.id.rg_production_type;
      RadioGroup rgProductionType = rootView.findViewById(id);
      if (rgProductionType == null) {
        break missingId;
      }

      id = R.id.rtl_video_thumbnail;
      RelativeLayout rtlVideoThumbnail = rootView.findViewById(id);
      if (rtlVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.src_detail;
      ScrollView srcDetail = rootView.findViewById(id);
      if (srcDetail == null) {
        break missingId;
      }

      id = R.id.txt_change_cover;
      TextView txtChangeCover = rootView.findViewById(id);
      if (txtChangeCover == null) {
        break missingId;
      }

      id = R.id.txt_introduce_num;
      TextView txtIntroduceNum = rootView.findViewById(id);
      if (txtIntroduceNum == null) {
        break missingId;
      }

      id = R.id.txt_production_class;
      TextView txtProductionClass = rootView.findViewById(id);
      if (txtProductionClass == null) {
        break missingId;
      }

      id = R.id.txt_release_rule;
      TextView txtReleaseRule = rootView.findViewById(id);
      if (txtReleaseRule == null) {
        break missingId;
      }

      id = R.id.txt_title_num;
      TextView txtTitleNum = rootView.findViewById(id);
      if (txtTitleNum == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = rootView.findViewById(id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.view;
      // Only a null result can fail this lookup, because every view is a View.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null; the RelativeLayout cast is the one
      // check left, and it applies to the root, not to any child.
      return new ActivityCompileReleaseSuccessProductionLayoutBinding((RelativeLayout) rootView,
          allowCreateCatalog, allowCreateExpand, btnReleaseProduction, checkbox, etProductionTitle,
          etProductionVideoIntroduce, flowMySelect, imgCreateCatalogQuery, imgCreateExpandQuery,
          imgPlayProduction, llCheckCatalogExpand, llRelease, llSelectClass, llSelectLocalVideo,
          llSelectTips, llSelectVideo, llShootVideo, rbProductionTypeByOther, rbProductionTypeBySelf,
          rgProductionType, rtlVideoThumbnail, srcDetail, txtChangeCover, txtIntroduceNum,
          txtProductionClass, txtReleaseRule, txtTitleNum, videoThumbnail, view);
    }
    // Reached only by a break, so id is the first failing ID in lookup order; getResourceName
    // gives the package:type/entry form, so a failure at the third lookup yields a name ending in
    // id/btn_release_production.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no try block; no binding object exists when
    // this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
