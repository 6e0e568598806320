/*
 * Binds the item_homefragment_banner layout, which holds a Banner and a placeholder ImageView
 * under a ConstraintLayout root. inflate creates the views and hands the root to bind. bind finds
 * both children by id and builds the binding, or throws naming the first id it could not find.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.youth.banner.Banner;

public final class ItemHomefragmentBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final ImageView imgHolder;

  /**
   * Private, so bind is the only way to get an instance with both child references set.
   */
  private ItemHomefragmentBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerHome, @NonNull ImageView imgHolder) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.imgHolder = imgHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no LayoutParams from its XML attributes until a container
   * assigns them.
   */
  @NonNull
  public static ItemHomefragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomefragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind receives the item's own root and not
    // the parent; adding it is a separate step below.
    View root = inflater.inflate(R.layout.item_homefragment_banner, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomefragmentBannerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // The banner is looked up first. If both children are missing, the error names banner_home,
      // not img_holder.
      id = R.id.banner_home;
      Banner bannerHome = rootView.findViewById(id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.img_holder;
      ImageView imgHolder = rootView.findViewById(id);
      if (imgHolder == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after both lookups succeed, so a root of another type
      // still gets past the missing-view check first.
      return new ItemHomefragmentBannerBinding((ConstraintLayout) rootView, bannerHome, imgHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
