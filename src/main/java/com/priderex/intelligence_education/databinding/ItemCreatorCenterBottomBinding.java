/*
 * Binds the item_creator_center_bottom layout: a FrameLayout and a TextView under a
 * ConstraintLayout root. The inflate overloads create the tree and hand it to bind. bind looks up
 * fl_more and then tv_more, and throws with the first missing ID instead of returning a binding
 * with absent views.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemCreatorCenterBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final TextView tvMore;

  private ItemCreatorCenterBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMore, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.flMore = flMore;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatorCenterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatorCenterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the item root; the optional attach
    // happens through addView below.
    View root = inflater.inflate(R.layout.item_creator_center_bottom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatorCenterBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_more;
      FrameLayout flMore = rootView.findViewById(id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast means a root other than ConstraintLayout throws ClassCastException even though
      // both children were found.
      return new ItemCreatorCenterBottomBinding((ConstraintLayout) rootView, flMore, tvMore);
    }
    // If both views are absent, fl_more is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
