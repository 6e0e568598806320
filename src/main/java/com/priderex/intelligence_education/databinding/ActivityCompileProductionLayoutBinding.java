/*
 * Gives typed access to the views of the activity_compile_production_layout layout. The inflate
 * overloads build the view hierarchy from that layout and hand its root to bind. bind finds each
 * required child by ID, stores them all in one immutable instance, and fails fast if any child is
 * absent. Callers then use getRoot() as the screen content and read the public fields instead of
 * calling findViewById themselves.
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
 * Every field is final and set once by the private constructor, so instances come only from bind
 * or inflate, and every view reference is non-null once construction succeeds.
 */
public final class ActivityCompileProductionLayoutBinding implements ViewBinding {
  /**
   * The same view object handed to bind, narrowed to RelativeLayout; getRoot() exposes it and the
   * public fields are all descendants of it.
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
   * The only field typed with a project class rather than a platform widget; bind looks it up and
   * null-checks it exactly like the others.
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

  @NonNull
  public final RadioGroup rgProductionType;

  @NonNull
  public final RelativeLayout rtlVideoThumbnail;

  @NonNull
  public final TextView saveDrafts;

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
   * Declared as plain View, so bind accepts whatever widget class the layout places under this ID
   * without a cast failing.
   */
  @NonNull
  public final View view;

  /**
   * Parameters are positional and several share a type, such as the three CheckBoxes or the five
   * TextViews; reordering them here without matching the call in bind would still compile but
   * would wire fields to the wrong widgets.
   */
  private ActivityCompileProductionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox allowCreateCatalog, @NonNull CheckBox allowCreateExpand,
      @NonNull Button btnReleaseProduction, @NonNull CheckBox checkbox,
      @NonNull EditText etProductionTitle, @NonNull EditText etProductionVideoIntroduce,
      @NonNull XCFlowLayout flowMySelect, @NonNull ImageView imgCreateCatalogQuery,
      @NonNull ImageView imgCreateExpandQuery, @NonNull ImageView imgPlayProduction,
      @NonNull LinearLayout llRelease, @NonNull LinearLayout llSelectClass,
      @NonNull LinearLayout llSelectLocalVideo, @NonNull LinearLayout llSelectTips,
      @NonNull LinearLayout llSelectVideo, @NonNull LinearLayout llShootVideo,
      @NonNull RadioButton rbProductionTypeByOther, @NonNull RadioButton rbProductionTypeBySelf,
      @NonNull RadioGroup rgProductionType, @NonNull RelativeLayout rtlVideoThumbnail,
      @NonNull TextView saveDrafts, @NonNull ScrollView srcDetail,
      @NonNull TextView txtChangeCover, @NonNull TextView txtIntroduceNum,
      @NonNull TextView txtProductionClass, @NonNull TextView txtReleaseRule,
      @NonNull TextView txtTitleNum, @NonNull ImageView videoThumbnail, @NonNull View view) {
    // Straight field copies; no view is touched or configured here, so listeners and state are
    // left to the caller.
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
    this.saveDrafts = saveDrafts;
    this.srcDetail = srcDetail;
    this.txtChangeCover = txtChangeCover;
    this.txtIntroduceNum = txtIntroduceNum;
    this.txtProductionClass = txtProductionClass;
    this.txtReleaseRule = txtReleaseRule;
    this.txtTitleNum = txtTitleNum;
    this.videoThumbnail = videoThumbnail;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout's top-level view, which the caller typically installs as content or adds
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityCompileProductionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy: no parent supplies layout parameters and nothing is attached,
    // so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompileProductionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent, when given, still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_compile_production_layout, parent, false);
    // Attaching is done by hand after inflating, which keeps root as the value passed to bind; a
    // true flag with a null parent reaches addView on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation are shared with callers that inflated the layout themselves and call
    // bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityCompileProductionLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the last ID tried after a break, which
    // is the ID reported in the error.
    int id;
    // Each lookup breaks out of this block on null; the only normal exit is the return at the end,
    // so falling through to the code after the block always means some view was not found.
    missingId: {
      id = R.id.allow_create_catalog;
      // findViewById searches rootView and all its descendants; the checks run in field order, so
      // only the first absent ID is reported even when several are missing.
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

      // The generic ID name still maps to one specific widget in this layout; a second view with
      // the same ID deeper in the tree would not be picked up if this one is found first.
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

      // Typed as TextView even though it acts as a tap target; any subclass of TextView under this
      // ID satisfies the lookup.
      id = R.id.save_drafts;
      TextView saveDrafts = rootView.findViewById(id);
      if (saveDrafts == null) {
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

      // Last required view; once it is found, every lookup above has succeeded and no null reaches
      // the constructor.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a RelativeLayout
      // fails here with a ClassCastException rather than the missing-ID message below.
      return new ActivityCompileProductionLayoutBinding((RelativeLayout) rootView,
          allowCreateCatalog, allowCreateExpand, btnReleaseProduction, checkbox,
          etProductionTitle, etProductionVideoIntroduce, flowMySelect, imgCreateCatalogQuery,
          imgCreateExpandQuery, imgPlayProduction, llRelease, llSelectClass, llSelectLocalVideo,
          llSelectTips, llSelectVideo, llShootVideo, rbProductionTypeByOther,
          rbProductionTypeBySelf, rgProductionType, rtlVideoThumbnail, saveDrafts, srcDetail,
          txtChangeCover, txtIntroduceNum, txtProductionClass, txtReleaseRule, txtTitleNum,
          videoThumbnail, view);
    }
    // getResourceName yields the full package:type/entry form, so a missing save_drafts view gives
    // a message ending in ":id/save_drafts", which points at the exact layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a layout that drifts out of step with this class stops
    // at bind time instead of failing later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
