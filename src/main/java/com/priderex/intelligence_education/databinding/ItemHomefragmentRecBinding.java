/*
 * Binds the item_homefragment_rec layout, a ConstraintLayout containing a Banner and a placeholder
 * ImageView. inflate creates the tree and hands its root to bind. bind finds the two children by
 * id and exposes the root a second time as ctlRoot. If a child is missing, bind throws with that
 * child's resource name.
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

public final class ItemHomefragmentRecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerHome;

  /**
   * The same object as rootView; bind assigns it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView imgHolder;

  /**
   * Private, so a binding is created only by bind once both children have been found.
   */
  private ItemHomefragmentRecBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerHome, @NonNull ConstraintLayout ctlRoot,
      @NonNull ImageView imgHolder) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.ctlRoot = ctlRoot;
    this.imgHolder = imgHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomefragmentRecBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams taken from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomefragmentRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; bind depends on receiving that
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_homefragment_rec, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomefragmentRecBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // The banner lookup runs first, so a missing banner is reported even if img_holder is also
      // absent.
      id = R.id.banner_home;
      Banner bannerHome = rootView.findViewById(id);
      if (bannerHome == null) {
        break missingId;
      }

      // This cast runs after the banner is found but before img_holder is looked up. A root of the
      // wrong type therefore throws ClassCastException only if banner_home exists.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      id = R.id.img_holder;
      ImageView imgHolder = rootView.findViewById(id);
      if (imgHolder == null) {
        break missingId;
      }

      // ctlRoot and the first argument are the same object, cast twice.
      return new ItemHomefragmentRecBinding((ConstraintLayout) rootView, bannerHome, ctlRoot,
          imgHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
