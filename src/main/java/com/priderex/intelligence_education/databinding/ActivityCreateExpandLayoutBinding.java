/*
 * Holds typed references to the views of the activity_create_expand_layout layout, whose root is a
 * RelativeLayout. Each inflate overload calls bind, which finds 22 child views by ID in
 * alphabetical order and builds an instance only when all are found. The IDs are those of
 * ActivityCompileReleaseSuccessProductionLayoutBinding minus seven: the two allow_create
 * checkboxes, their two query images, ll_check_catalog_expand, ll_select_class and
 * txt_production_class. A missing ID aborts bind with a NullPointerException naming the first one
 * absent.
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
 * Final and setter-free; every view reference is fixed when bind constructs the object, and
 * getRoot is the only ViewBinding method it supplies.
 */
public final class ActivityCreateExpandLayoutBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and non-null, because bind only calls the constructor after every
   * lookup has returned a view.
   */
  @NonNull
  public final Button btnReleaseProduction;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etProductionTitle;

  @NonNull
  public final EditText etProductionVideoIntroduce;

  /**
   * Must be an XCFlowLayout or a subclass under flow_my_select, since the typed lookup casts the
   * found view to that class.
   */
  @NonNull
  public final XCFlowLayout flowMySelect;

  @NonNull
  public final ImageView imgPlayProduction;

  @NonNull
  public final LinearLayout llRelease;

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
   * Bound separately from rbProductionTypeByOther and rbProductionTypeBySelf; nothing here ties
   * the buttons to this group.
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
  public final TextView txtReleaseRule;

  @NonNull
  public final TextView txtTitleNum;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Typed only as View, so any widget carrying the view ID passes.
   */
  @NonNull
  public final View view;

  /**
   * Private and unchecked; bind is the only caller, and it supplies views it has already confirmed
   * to be non-null.
   */
  private ActivityCreateExpandLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReleaseProduction, @NonNull CheckBox checkbox,
      @NonNull EditText etProductionTitle, @NonNull EditText etProductionVideoIntroduce,
      @NonNull XCFlowLayout flowMySelect, @NonNull ImageView imgPlayProduction,
      @NonNull LinearLayout llRelease, @NonNull LinearLayout llSelectLocalVideo,
      @NonNull LinearLayout llSelectTips, @NonNull LinearLayout llSelectVideo,
      @NonNull LinearLayout llShootVideo, @NonNull RadioButton rbProductionTypeByOther,
      @NonNull RadioButton rbProductionTypeBySelf, @NonNull RadioGroup rgProductionType,
      @NonNull RelativeLayout rtlVideoThumbnail, @NonNull ScrollView srcDetail,
      @NonNull TextView txtChangeCover, @NonNull TextView txtIntroduceNum,
      @NonNull TextView txtReleaseRule, @NonNull TextView txtTitleNum,
      @NonNull ImageView videoThumbnail, @NonNull View view) {
    this.rootView = rootView;
    this.btnReleaseProduction = btnReleaseProduction;
    this.checkbox = checkbox;
    this.etProductionTitle = etProductionTitle;
    this.etProductionVideoIntroduce = etProductionVideoIntroduce;
    this.flowMySelect = flowMySelect;
    this.imgPlayProduction = imgPlayProduction;
    this.llRelease = llRelease;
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
    this.txtReleaseRule = txtReleaseRule;
    this.txtTitleNum = txtTitleNum;
    this.videoThumbnail = videoThumbnail;
    this.view = view;
  }

  /**
   * Gives back the root bind received, which after inflate is the new layout and not any parent it
   * was added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root rather than the parent;
    // attaching is done by hand below, and the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_create_expand_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent if attaching was requested, so a failure inside bind leaves it
    // attached.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all 22 IDs; a root that is not a RelativeLayout
   * passes every lookup and then fails the cast with ClassCastException.
   */
  @NonNull
  public static ActivityCreateExpandLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw, with id left at the failing lookup; if
    // btn_release_production is absent, the first lookup fails and id stays
    // R.id.btn_release_production.
    missingId: {
      id = R.id.btn_release_production;
      // A view found under this ID but of another class throws ClassCastException on assignment
      // instead of taking the missing-view path.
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
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Every lookup succeeded, so only the cast of the root can still fail here.
      return new ActivityCreateExpandLayoutBinding((RelativeLayout) rootView, btnReleaseProduction,
          checkbox, etProductionTitle, etProductionVideoIntroduce, flowMySelect, imgPlayProduction,
          llRelease, llSelectLocalVideo, llSelectTips, llSelectVideo, llShootVideo,
          rbProductionTypeByOther, rbProductionTypeBySelf, rgProductionType, rtlVideoThumbnail,
          srcDetail, txtChangeCover, txtIntroduceNum, txtReleaseRule, txtTitleNum, videoThumbnail,
          view);
    }
    // Only reachable through a break, so id names the first missing view in lookup order; the
    // resource name is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it, and no binding object is returned when it
    // is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
