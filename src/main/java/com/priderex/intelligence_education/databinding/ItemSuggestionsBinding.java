/*
 * Binds the item_suggestions layout: a ConstraintLayout root with five ImageViews, a LinearLayout
 * image container and five TextViews. Any inflate call passes the new view to bind, which resolves
 * the eleven children one at a time in field order and returns a holder only when all of them are
 * found. Several ids are read from R classes in other packages; findViewById compares only the
 * integer, so whichever class supplies it, the value must equal the id set on the view in the
 * layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set once in the constructor, so a holder kept for a row stays tied to
   * the same views for its whole life.
   */
  @NonNull
  public final ImageView imgAuthForth;

  @NonNull
  public final ImageView imgAuthThird;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ImageView imgSecond;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout llImgcontainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvServeranswer;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAuthForth, @NonNull ImageView imgAuthThird,
      @NonNull ImageView imgFirst, @NonNull ImageView imgSecond, @NonNull ImageView imgStatus,
      @NonNull LinearLayout llImgcontainer, @NonNull TextView tvContent,
      @NonNull TextView tvServeranswer, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgAuthForth = imgAuthForth;
    this.imgAuthThird = imgAuthThird;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.imgStatus = imgStatus;
    this.llImgcontainer = llImgcontainer;
    this.tvContent = tvContent;
    this.tvServeranswer = tvServeranswer;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the LayoutParams; the view is attached below only if
    // asked, and the binding returned is the same either way.
    View root = inflater.inflate(R.layout.item_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this labeled block with id still set to that view's id,
    // skipping the constructor and reaching the throw. The checks run in field order, so only the
    // first absent view is reported even if several are absent.
    int id;
    missingId: {
      // This id and the next come from a different R class than most of the others in this method.
      id = cn.com.zalbenex.priderex.R.id.img_auth_forth;
      ImageView imgAuthForth = rootView.findViewById(id);
      if (imgAuthForth == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_third;
      ImageView imgAuthThird = rootView.findViewById(id);
      if (imgAuthThird == null) {
        break missingId;
      }

      id = R.id.img_first;
      ImageView imgFirst = rootView.findViewById(id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.img_second;
      ImageView imgSecond = rootView.findViewById(id);
      if (imgSecond == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.ll_imgcontainer;
      LinearLayout llImgcontainer = rootView.findViewById(id);
      if (llImgcontainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_serveranswer;
      TextView tvServeranswer = rootView.findViewById(id);
      if (tvServeranswer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Also taken from an R class outside this package.
      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a view of any other type
      // throws ClassCastException here, after all lookups have passed.
      return new ItemSuggestionsBinding((ConstraintLayout) rootView, imgAuthForth, imgAuthThird,
          imgFirst, imgSecond, imgStatus, llImgcontainer, tvContent, tvServeranswer, tvStatus,
          tvTime, tvType);
    }
    // getResourceName yields a package:type/name string, so for tv_type the name ends in
    // id/tv_type and is appended to the message. An id with no resource entry would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
