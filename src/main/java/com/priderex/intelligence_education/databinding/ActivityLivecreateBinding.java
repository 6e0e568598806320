/*
 * Binds a form layout that has title and introduction fields, two buttons, two cards, a scroll
 * view, a seal image and several labels and rows. bind checks seventeen child ids, one after
 * another, against the root it receives from either inflate overload. The first absent id ends the
 * checks and is reported in a NullPointerException. Only when all ids are present does the private
 * constructor store the views along with the root. The ids come from this module's R class and
 * from other R classes, so the layout must declare each one under the name used here.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class ActivityLivecreateBinding implements ViewBinding {
  /**
   * This root is kept private and exposed through getRoot. It is typed as ConstraintLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnOcrMenu;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final CardView cvTop;

  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final EditText etTitle;

  /**
   * This field is declared as RoundAngleImageView, the one custom view type among these fields.
   */
  @NonNull
  public final RoundAngleImageView imgSeal;

  @NonNull
  public final LinearLayout llCreatetime;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NestedScrollView nsvRecinfoBriefinfo;

  @NonNull
  public final TextView tvCreatetime;

  @NonNull
  public final TextView tvExpectaicMenu;

  @NonNull
  public final TextView tvLine7;

  @NonNull
  public final TextView tvMenuinfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSealtips;

  /**
   * The constructor takes views that bind has already checked for null; it does no lookups or
   * checks of its own.
   */
  private ActivityLivecreateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCreate,
      @NonNull Button btnOcrMenu, @NonNull CardView cvBottom, @NonNull CardView cvTop,
      @NonNull EditText etIntroduce, @NonNull EditText etTitle,
      @NonNull RoundAngleImageView imgSeal, @NonNull LinearLayout llCreatetime,
      @NonNull LinearLayout llName, @NonNull LinearLayout llTitle,
      @NonNull NestedScrollView nsvRecinfoBriefinfo, @NonNull TextView tvCreatetime,
      @NonNull TextView tvExpectaicMenu, @NonNull TextView tvLine7, @NonNull TextView tvMenuinfo,
      @NonNull TextView tvName, @NonNull TextView tvSealtips) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnOcrMenu = btnOcrMenu;
    this.cvBottom = cvBottom;
    this.cvTop = cvTop;
    this.etIntroduce = etIntroduce;
    this.etTitle = etTitle;
    this.imgSeal = imgSeal;
    this.llCreatetime = llCreatetime;
    this.llName = llName;
    this.llTitle = llTitle;
    this.nsvRecinfoBriefinfo = nsvRecinfoBriefinfo;
    this.tvCreatetime = tvCreatetime;
    this.tvExpectaicMenu = tvExpectaicMenu;
    this.tvLine7 = tvLine7;
    this.tvMenuinfo = tvMenuinfo;
    this.tvName = tvName;
    this.tvSealtips = tvSealtips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivecreateBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivecreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root that bind needs. The
    // manual addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_livecreate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivecreateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btn_create is read from a different R class than btn_ocr_menu below, although both are
      // buttons in this layout. Renaming either id means keeping it in line with the R class it is
      // taken from.
      id = cn.com.zalbenex.priderex.R.id.btn_create;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_ocr_menu;
      Button btnOcrMenu = rootView.findViewById(id);
      if (btnOcrMenu == null) {
        break missingId;
      }

      // The two CardViews are found separately, so the layout must give each one its own id.
      id = R.id.cv_bottom;
      CardView cvBottom = rootView.findViewById(id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.cv_top;
      CardView cvTop = rootView.findViewById(id);
      if (cvTop == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_introduce;
      EditText etIntroduce = rootView.findViewById(id);
      if (etIntroduce == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      // img_seal is taken from com.solvoto.user.R and is expected to be a RoundAngleImageView; a
      // plain view with that id fails the cast on assignment.
      id = com.solvoto.user.R.id.img_seal;
      RoundAngleImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_createtime;
      LinearLayout llCreatetime = rootView.findViewById(id);
      if (llCreatetime == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // This id name ends with an underscore, so the layout's id must carry that trailing
      // underscore too.
      id = R.id.nsv_recinfo_briefinfo_;
      NestedScrollView nsvRecinfoBriefinfo = rootView.findViewById(id);
      if (nsvRecinfoBriefinfo == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_createtime;
      TextView tvCreatetime = rootView.findViewById(id);
      if (tvCreatetime == null) {
        break missingId;
      }

      id = R.id.tv_expectaic_menu;
      TextView tvExpectaicMenu = rootView.findViewById(id);
      if (tvExpectaicMenu == null) {
        break missingId;
      }

      // tv_line7 is required like every other view, so removing it from the layout makes bind
      // throw.
      id = R.id.tv_line7;
      TextView tvLine7 = rootView.findViewById(id);
      if (tvLine7 == null) {
        break missingId;
      }

      id = R.id.tv_menuinfo;
      TextView tvMenuinfo = rootView.findViewById(id);
      if (tvMenuinfo == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_sealtips;
      TextView tvSealtips = rootView.findViewById(id);
      if (tvSealtips == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments are
      // same-typed TextViews, LinearLayouts, CardViews or Buttons, so swapping two would still
      // compile but store the wrong view in a field.
      return new ActivityLivecreateBinding((ConstraintLayout) rootView, btnCreate, btnOcrMenu,
          cvBottom, cvTop, etIntroduce, etTitle, imgSeal, llCreatetime, llName, llTitle,
          nsvRecinfoBriefinfo, tvCreatetime, tvExpectaicMenu, tvLine7, tvMenuinfo, tvName,
          tvSealtips);
    }
    // id still holds the value set just before the failed lookup. For example, if every view up to
    // tv_name is found but tv_sealtips is not, the message ends with tv_sealtips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
