/*
 * Turns the activity_gobooksrecmmend layout into one object holding its root ConstraintLayout and
 * forty-four child views: twenty-five TextViews, five CardViews, five EditTexts, three Buttons,
 * three ImageViews, two LinearLayouts and one nested ConstraintLayout. The inflate overloads build
 * the tree and hand it to bind, which looks each child up by id, mostly from the local R class and
 * in two cases from other modules' R classes. Lookups run in alphabetical order of field name. The
 * first absent id ends the search with an exception, so a returned object has every field set and
 * never changes afterwards.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityGobooksrecmmendBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the outer root, not the nested ctlCommit.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckbook;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final Button btnOcr;

  @NonNull
  public final Button btnOcrMenu;

  /**
   * A ConstraintLayout found somewhere below the root; getRoot never returns it, so code that
   * needs the outer container must use getRoot rather than this field.
   */
  @NonNull
  public final ConstraintLayout ctlCommit;

  /**
   * The five CardView fields sort by name rather than by the ordinal in it, so fifth comes before
   * first and forth before second; bind looks them up in that same order.
   */
  @NonNull
  public final CardView cvFifth;

  @NonNull
  public final CardView cvFirst;

  @NonNull
  public final CardView cvForth;

  @NonNull
  public final CardView cvSecond;

  @NonNull
  public final CardView cvThird;

  @NonNull
  public final EditText etBookname;

  @NonNull
  public final EditText etIsbn;

  @NonNull
  public final EditText etMenuinfo;

  @NonNull
  public final EditText etPublisher;

  /**
   * Bound to the id et_recinfo_briefinfo_, with a trailing underscore the field name drops; it is
   * a different id from tv_recinfo_briefinfo, which backs tvRecinfoBriefinfo.
   */
  @NonNull
  public final EditText etRecinfoBriefinfo;

  @NonNull
  public final ImageView imgNextPublishtime;

  @NonNull
  public final ImageView imgNextType;

  @NonNull
  public final ImageView imgSeal;

  /**
   * Both fields are typed LinearLayout, so any other ViewGroup class under ll_choosepublishtime or
   * ll_choosetype makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llChoosepublishtime;

  @NonNull
  public final LinearLayout llChoosetype;

  @NonNull
  public final TextView tvBooknameLabel;

  @NonNull
  public final TextView tvBtnText1;

  @NonNull
  public final TextView tvBtnText2;

  @NonNull
  public final TextView tvExpectaic;

  @NonNull
  public final TextView tvExpectaicMenu;

  @NonNull
  public final TextView tvIsbnLabel;

  /**
   * tvLine through tvLine8 are nine separate required TextViews; removing any one from the layout
   * makes bind fail even though no other field depends on it.
   */
  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvLine4;

  @NonNull
  public final TextView tvLine5;

  @NonNull
  public final TextView tvLine6;

  @NonNull
  public final TextView tvLine7;

  @NonNull
  public final TextView tvLine8;

  @NonNull
  public final TextView tvMenuinfo;

  @NonNull
  public final TextView tvPublisherLabel;

  @NonNull
  public final TextView tvPublishtime;

  @NonNull
  public final TextView tvPublishtimeLabel;

  @NonNull
  public final TextView tvRecinfoBriefinfo;

  @NonNull
  public final TextView tvSeal;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Most parameters share the TextView type, so the argument order in bind must match this list
   * exactly: two swapped TextView arguments still compile and silently bind each field to the
   * other's view.
   */
  private ActivityGobooksrecmmendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckbook, @NonNull TextView btnCommit, @NonNull Button btnOcr,
      @NonNull Button btnOcrMenu, @NonNull ConstraintLayout ctlCommit, @NonNull CardView cvFifth,
      @NonNull CardView cvFirst, @NonNull CardView cvForth, @NonNull CardView cvSecond,
      @NonNull CardView cvThird, @NonNull EditText etBookname, @NonNull EditText etIsbn,
      @NonNull EditText etMenuinfo, @NonNull EditText etPublisher,
      @NonNull EditText etRecinfoBriefinfo, @NonNull ImageView imgNextPublishtime,
      @NonNull ImageView imgNextType, @NonNull ImageView imgSeal,
      @NonNull LinearLayout llChoosepublishtime, @NonNull LinearLayout llChoosetype,
      @NonNull TextView tvBooknameLabel, @NonNull TextView tvBtnText1,
      @NonNull TextView tvBtnText2, @NonNull TextView tvExpectaic,
      @NonNull TextView tvExpectaicMenu, @NonNull TextView tvIsbnLabel, @NonNull TextView tvLine,
      @NonNull TextView tvLine1, @NonNull TextView tvLine2, @NonNull TextView tvLine3,
      @NonNull TextView tvLine4, @NonNull TextView tvLine5, @NonNull TextView tvLine6,
      @NonNull TextView tvLine7, @NonNull TextView tvLine8, @NonNull TextView tvMenuinfo,
      @NonNull TextView tvPublisherLabel, @NonNull TextView tvPublishtime,
      @NonNull TextView tvPublishtimeLabel, @NonNull TextView tvRecinfoBriefinfo,
      @NonNull TextView tvSeal, @NonNull TextView tvTips, @NonNull TextView tvType,
      @NonNull TextView tvTypeLabel) {
    // Stores references only; the views remain children of the tree under rootView and are held
    // here for as long as this object lives.
    this.rootView = rootView;
    this.btnCheckbook = btnCheckbook;
    this.btnCommit = btnCommit;
    this.btnOcr = btnOcr;
    this.btnOcrMenu = btnOcrMenu;
    this.ctlCommit = ctlCommit;
    this.cvFifth = cvFifth;
    this.cvFirst = cvFirst;
    this.cvForth = cvForth;
    this.cvSecond = cvSecond;
    this.cvThird = cvThird;
    this.etBookname = etBookname;
    this.etIsbn = etIsbn;
    this.etMenuinfo = etMenuinfo;
    this.etPublisher = etPublisher;
    this.etRecinfoBriefinfo = etRecinfoBriefinfo;
    this.imgNextPublishtime = imgNextPublishtime;
    this.imgNextType = imgNextType;
    this.imgSeal = imgSeal;
    this.llChoosepublishtime = llChoosepublishtime;
    this.llChoosetype = llChoosetype;
    this.tvBooknameLabel = tvBooknameLabel;
    this.tvBtnText1 = tvBtnText1;
    this.tvBtnText2 = tvBtnText2;
    this.tvExpectaic = tvExpectaic;
    this.tvExpectaicMenu = tvExpectaicMenu;
    this.tvIsbnLabel = tvIsbnLabel;
    this.tvLine = tvLine;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvLine5 = tvLine5;
    this.tvLine6 = tvLine6;
    this.tvLine7 = tvLine7;
    this.tvLine8 = tvLine8;
    this.tvMenuinfo = tvMenuinfo;
    this.tvPublisherLabel = tvPublisherLabel;
    this.tvPublishtime = tvPublishtime;
    this.tvPublishtimeLabel = tvPublishtimeLabel;
    this.tvRecinfoBriefinfo = tvRecinfoBriefinfo;
    this.tvSeal = tvSeal;
    this.tvTips = tvTips;
    this.tvType = tvType;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityGobooksrecmmendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and, with a null parent, without LayoutParams derived from its
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGobooksrecmmendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root rather than
    // the parent, which is the view bind must receive; attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.activity_gobooksrecmmend, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, inflated here or elsewhere; rootView must be the
   * layout's own root, since the children are searched for beneath it and it is cast to
   * ConstraintLayout at the end.
   */
  @NonNull
  public static ActivityGobooksrecmmendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Locals declared inside the labelled block are out of scope after it, so only id, declared
    // outside, carries the failing id to the error path.
    missingId: {
      id = R.id.btn_checkbook;
      // The generic findViewById result is cast to Button on assignment, so a view of another
      // class under btn_checkbook throws ClassCastException rather than reaching the null check.
      Button btnCheckbook = rootView.findViewById(id);
      if (btnCheckbook == null) {
        break missingId;
      }

      // Found as a TextView although the name starts with btn, so the layout may use any TextView
      // subclass here, a Button included. The id comes from the cn.com.zalbenex.priderex R class.
      id = cn.com.zalbenex.priderex.R.id.btn_commit;
      TextView btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      // btn_ocr and btn_ocr_menu are separate ids, both typed Button; the layout needs each, so
      // removing either one breaks bind.
      id = R.id.btn_ocr;
      Button btnOcr = rootView.findViewById(id);
      if (btnOcr == null) {
        break missingId;
      }

      id = R.id.btn_ocr_menu;
      Button btnOcrMenu = rootView.findViewById(id);
      if (btnOcrMenu == null) {
        break missingId;
      }

      id = R.id.ctl_commit;
      ConstraintLayout ctlCommit = rootView.findViewById(id);
      if (ctlCommit == null) {
        break missingId;
      }

      // cv_fifth is looked up before cv_first: if both are missing, the error names cv_fifth.
      id = R.id.cv_fifth;
      CardView cvFifth = rootView.findViewById(id);
      if (cvFifth == null) {
        break missingId;
      }

      id = R.id.cv_first;
      CardView cvFirst = rootView.findViewById(id);
      if (cvFirst == null) {
        break missingId;
      }

      id = R.id.cv_forth;
      CardView cvForth = rootView.findViewById(id);
      if (cvForth == null) {
        break missingId;
      }

      id = R.id.cv_second;
      CardView cvSecond = rootView.findViewById(id);
      if (cvSecond == null) {
        break missingId;
      }

      id = R.id.cv_third;
      CardView cvThird = rootView.findViewById(id);
      if (cvThird == null) {
        break missingId;
      }

      // The five EditText lookups come next, between the CardViews and the ImageViews, following
      // the name order.
      id = R.id.et_bookname;
      EditText etBookname = rootView.findViewById(id);
      if (etBookname == null) {
        break missingId;
      }

      id = R.id.et_isbn;
      EditText etIsbn = rootView.findViewById(id);
      if (etIsbn == null) {
        break missingId;
      }

      id = R.id.et_menuinfo;
      EditText etMenuinfo = rootView.findViewById(id);
      if (etMenuinfo == null) {
        break missingId;
      }

      id = R.id.et_publisher;
      EditText etPublisher = rootView.findViewById(id);
      if (etPublisher == null) {
        break missingId;
      }

      // The id ends in an underscore that the field name lacks; it is a separate id from
      // tv_recinfo_briefinfo, which is looked up later.
      id = R.id.et_recinfo_briefinfo_;
      EditText etRecinfoBriefinfo = rootView.findViewById(id);
      if (etRecinfoBriefinfo == null) {
        break missingId;
      }

      id = R.id.img_next_publishtime;
      ImageView imgNextPublishtime = rootView.findViewById(id);
      if (imgNextPublishtime == null) {
        break missingId;
      }

      id = R.id.img_next_type;
      ImageView imgNextType = rootView.findViewById(id);
      if (imgNextType == null) {
        break missingId;
      }

      // The img_seal id is taken from com.solvoto.user.R and not the local R, so it must exist in
      // that module's resources.
      id = com.solvoto.user.R.id.img_seal;
      ImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = R.id.ll_choosepublishtime;
      LinearLayout llChoosepublishtime = rootView.findViewById(id);
      if (llChoosepublishtime == null) {
        break missingId;
      }

      id = R.id.ll_choosetype;
      LinearLayout llChoosetype = rootView.findViewById(id);
      if (llChoosetype == null) {
        break missingId;
      }

      id = R.id.tv_bookname_label;
      TextView tvBooknameLabel = rootView.findViewById(id);
      if (tvBooknameLabel == null) {
        break missingId;
      }

      id = R.id.tv_btn_text1;
      TextView tvBtnText1 = rootView.findViewById(id);
      if (tvBtnText1 == null) {
        break missingId;
      }

      id = R.id.tv_btn_text2;
      TextView tvBtnText2 = rootView.findViewById(id);
      if (tvBtnText2 == null) {
        break missingId;
      }

      id = R.id.tv_expectaic;
      TextView tvExpectaic = rootView.findViewById(id);
      if (tvExpectaic == null) {
        break missingId;
      }

      id = R.id.tv_expectaic_menu;
      TextView tvExpectaicMenu = rootView.findViewById(id);
      if (tvExpectaicMenu == null) {
        break missingId;
      }

      id = R.id.tv_isbn_label;
      TextView tvIsbnLabel = rootView.findViewById(id);
      if (tvIsbnLabel == null) {
        break missingId;
      }

      // tv_line is checked before tv_line1 through tv_line8, nine lookups in a row that each end
      // bind if their view is absent.
      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_line3;
      TextView tvLine3 = rootView.findViewById(id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tv_line4;
      TextView tvLine4 = rootView.findViewById(id);
      if (tvLine4 == null) {
        break missingId;
      }

      id = R.id.tv_line5;
      TextView tvLine5 = rootView.findViewById(id);
      if (tvLine5 == null) {
        break missingId;
      }

      id = R.id.tv_line6;
      TextView tvLine6 = rootView.findViewById(id);
      if (tvLine6 == null) {
        break missingId;
      }

      id = R.id.tv_line7;
      TextView tvLine7 = rootView.findViewById(id);
      if (tvLine7 == null) {
        break missingId;
      }

      id = R.id.tv_line8;
      TextView tvLine8 = rootView.findViewById(id);
      if (tvLine8 == null) {
        break missingId;
      }

      id = R.id.tv_menuinfo;
      TextView tvMenuinfo = rootView.findViewById(id);
      if (tvMenuinfo == null) {
        break missingId;
      }

      id = R.id.tv_publisher_label;
      TextView tvPublisherLabel = rootView.findViewById(id);
      if (tvPublisherLabel == null) {
        break missingId;
      }

      id = R.id.tv_publishtime;
      TextView tvPublishtime = rootView.findViewById(id);
      if (tvPublishtime == null) {
        break missingId;
      }

      id = R.id.tv_publishtime_label;
      TextView tvPublishtimeLabel = rootView.findViewById(id);
      if (tvPublishtimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_recinfo_briefinfo;
      TextView tvRecinfoBriefinfo = rootView.findViewById(id);
      if (tvRecinfoBriefinfo == null) {
        break missingId;
      }

      id = R.id.tv_seal;
      TextView tvSeal = rootView.findViewById(id);
      if (tvSeal == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = rootView.findViewById(id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; the cast throws
      // ClassCastException when rootView is not a ConstraintLayout, even after every child was
      // found.
      return new ActivityGobooksrecmmendBinding((ConstraintLayout) rootView, btnCheckbook, btnCommit,
          btnOcr, btnOcrMenu, ctlCommit, cvFifth, cvFirst, cvForth, cvSecond, cvThird, etBookname,
          etIsbn, etMenuinfo, etPublisher, etRecinfoBriefinfo, imgNextPublishtime, imgNextType,
          imgSeal, llChoosepublishtime, llChoosetype, tvBooknameLabel, tvBtnText1, tvBtnText2,
          tvExpectaic, tvExpectaicMenu, tvIsbnLabel, tvLine, tvLine1, tvLine2, tvLine3, tvLine4,
          tvLine5, tvLine6, tvLine7, tvLine8, tvMenuinfo, tvPublisherLabel, tvPublishtime,
          tvPublishtimeLabel, tvRecinfoBriefinfo, tvSeal, tvTips, tvType, tvTypeLabel);
    }
    // getResourceName turns the last attempted id into a package:id/name string: if every lookup
    // up to tv_tips succeeds and tv_tips is absent, the message ends in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so callers that want to
    // handle a missing view must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
