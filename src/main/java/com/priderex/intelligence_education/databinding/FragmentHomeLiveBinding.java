/*
 * Binds the live home-page layout, holding its root ConstraintLayout and seven child views: two
 * images, a HeadSearchView, a LinearLayout wrapping a MagicIndicator, a TextView and a ViewPager.
 * Callers inflate through either overload, and each path ends in bind, which looks up the seven
 * ids in field order. The constructor runs only once every view is found; the first missing id
 * stops the lookups and is reported by resource name in a NullPointerException. Several ids are
 * read from R classes of other packages, but each is looked up in the same root as the rest.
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
import androidx.viewpager.widget.ViewPager;

import com.priderex.common.ui.HeadSearchView;
import com.priderex.intelligence_education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAnchor;

  @NonNull
  public final ImageView imgClass;

  @NonNull
  public final HeadSearchView layoutTitleNew;

  @NonNull
  public final LinearLayout llMagicIndicator;

  @NonNull
  public final MagicIndicator magicIndicatorType;

  @NonNull
  public final TextView sortName;

  @NonNull
  public final ViewPager vpBoktype;

  private FragmentHomeLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAnchor, @NonNull ImageView imgClass,
      @NonNull HeadSearchView layoutTitleNew, @NonNull LinearLayout llMagicIndicator,
      @NonNull MagicIndicator magicIndicatorType, @NonNull TextView sortName,
      @NonNull ViewPager vpBoktype) {
    this.rootView = rootView;
    this.imgAnchor = imgAnchor;
    this.imgClass = imgClass;
    this.layoutTitleNew = layoutTitleNew;
    this.llMagicIndicator = llMagicIndicator;
    this.magicIndicatorType = magicIndicatorType;
    this.sortName = sortName;
    this.vpBoktype = vpBoktype;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root without container-derived LayoutParams until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned View is the layout root itself; the flag only
    // decides whether addView attaches it afterwards, and when it is true parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it tells the error path which view
    // was absent.
    int id;
    missingId: {
      id = R.id.img_anchor;
      ImageView imgAnchor = (ImageView) rootView.findViewById(id);
      if (imgAnchor == null) {
        break missingId;
      }

      id = R.id.img_class;
      ImageView imgClass = (ImageView) rootView.findViewById(id);
      if (imgClass == null) {
        break missingId;
      }

      id = R.id.layout_title_new;
      // findViewById returns a plain View, and the cast assumes the element with this id really is
      // a HeadSearchView. A different type throws ClassCastException, which the null check does
      // not cover.
      HeadSearchView layoutTitleNew = (HeadSearchView) rootView.findViewById(id);
      if (layoutTitleNew == null) {
        break missingId;
      }

      id = R.id.ll_magic_indicator;
      LinearLayout llMagicIndicator = (LinearLayout) rootView.findViewById(id);
      if (llMagicIndicator == null) {
        break missingId;
      }

      // This id constant comes from a different package's R class, yet the lookup still searches
      // this root's tree, so the view must be present in this layout.
      id = cn.com.zalbenex.priderex.R.id.magic_indicator_type;
      MagicIndicator magicIndicatorType = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicatorType == null) {
        break missingId;
      }

      id = R.id.sortName;
      TextView sortName = (TextView) rootView.findViewById(id);
      if (sortName == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.vp_boktype;
      ViewPager vpBoktype = (ViewPager) rootView.findViewById(id);
      if (vpBoktype == null) {
        break missingId;
      }

      // All seven lookups succeeded; the arguments follow the constructor's parameter order, so
      // swapping two views of the same type here would silently misassign fields.
      return new FragmentHomeLiveBinding((ConstraintLayout) rootView, imgAnchor, imgClass,
          layoutTitleNew, llMagicIndicator, magicIndicatorType, sortName, vpBoktype);
    }
    // Only a failed lookup reaches here. For example, if sortName is absent, the five earlier
    // lookups succeeded, id holds the sortName constant, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
