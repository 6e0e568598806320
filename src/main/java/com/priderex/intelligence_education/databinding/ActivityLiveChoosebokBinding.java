/*
 * Binds a layout with a back control, a search icon, a keyword field, a title row, a tab indicator
 * and a ViewPager. The inflate overloads build the root and delegate to bind. bind resolves eight
 * ids in a fixed order and stops at the first one not found, throwing with its resource name.
 * Otherwise it passes all the views, plus the ConstraintLayout root, to the private constructor.
 * The ids are read from several R classes, not just this module's, so each id the layout declares
 * must match the R class chosen for it here.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.intelligence_education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLiveChoosebokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MagicIndicator magicIndicatorType;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final ViewPager vpBoktype;

  private ActivityLiveChoosebokBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etKeyword, @NonNull FrameLayout flBack, @NonNull ImageView imgBack,
      @NonNull ImageView imgSearch, @NonNull LinearLayout llTitle,
      @NonNull MagicIndicator magicIndicatorType, @NonNull TextView tvSpace,
      @NonNull ViewPager vpBoktype) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.flBack = flBack;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.llTitle = llTitle;
    this.magicIndicatorType = magicIndicatorType;
    this.tvSpace = tvSpace;
    this.vpBoktype = vpBoktype;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveChoosebokBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveChoosebokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens below so that bind receives the
    // root itself, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_choosebok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveChoosebokBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports when several views are missing:
      // et_keyword is checked first and vp_boktype last.
      id = cn.com.zalbenex.priderex.R.id.et_keyword;
      EditText etKeyword = rootView.findViewById(id);
      if (etKeyword == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.fl_back;
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      // img_back and tv_space resolve through com.solvoto.book.R, so the layout must declare those
      // exact ids.
      id = com.solvoto.book.R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // img_search and ll_title come from this module's own R class, unlike the ids around them.
      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // findViewById is generic and its result is cast on assignment. A view of another type with
      // this id therefore throws ClassCastException instead of breaking out.
      id = cn.com.zalbenex.priderex.R.id.magic_indicator_type;
      MagicIndicator magicIndicatorType = rootView.findViewById(id);
      if (magicIndicatorType == null) {
        break missingId;
      }

      id = com.solvoto.book.R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.vp_boktype;
      ViewPager vpBoktype = rootView.findViewById(id);
      if (vpBoktype == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityLiveChoosebokBinding((ConstraintLayout) rootView, etKeyword, flBack,
          imgBack, imgSearch, llTitle, magicIndicatorType, tvSpace, vpBoktype);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
