/*
 * Binds the item_homefragment_title_new layout, a ConstraintLayout holding three text views.
 * inflate creates the tree and hands the root to bind. bind locates each text view by id in a
 * fixed order and returns a binding only when all three are present; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * Holds no state beyond the four view references, which are final and set once in the constructor.
 */
public final class ItemHomefragmentTitleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChangeAnotherBatchVideo;

  @NonNull
  public final TextView tvGameProduction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ItemHomefragmentTitleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChangeAnotherBatchVideo, @NonNull TextView tvGameProduction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvChangeAnotherBatchVideo = tvChangeAnotherBatchVideo;
    this.tvGameProduction = tvGameProduction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomefragmentTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no LayoutParams are built from the root's XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomefragmentTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as this layout's own top view. If LayoutInflater attached it, the
    // parent would be returned and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_homefragment_title_new, parent, false);
    // When true, this requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomefragmentTitleNewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // The batch-change label is checked first, then the production label, then the title. The
      // first failure stops the block, so only one missing id is ever reported.
      id = R.id.tv_change_another_batch_video;
      TextView tvChangeAnotherBatchVideo = rootView.findViewById(id);
      if (tvChangeAnotherBatchVideo == null) {
        break missingId;
      }

      id = R.id.tv_game_production;
      TextView tvGameProduction = rootView.findViewById(id);
      if (tvGameProduction == null) {
        break missingId;
      }

      // If the tree contains two views with this id, findViewById returns the first one found in
      // depth-first order, and that is the one bound.
      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, after all three text views are found.
      return new ItemHomefragmentTitleNewBinding((ConstraintLayout) rootView,
          tvChangeAnotherBatchVideo, tvGameProduction, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
