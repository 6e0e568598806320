/*
 * Binds the item_anchor_v2 layout, holding a circular avatar view and a sort image under a
 * ConstraintLayout root. Inflation hands the new root to bind. bind finds the two children in
 * order and throws a NullPointerException naming the first missing id.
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
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ItemAnchorV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final ImageView imgSort;

  private ItemAnchorV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgHeadicon, @NonNull ImageView imgSort) {
    this.rootView = rootView;
    this.imgHeadicon = imgHeadicon;
    this.imgSort = imgSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and returned detached. XML layout params on its root are
    // discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the result is the inflated root. When attachToParent is true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_anchor_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // img_headicon comes from another R class and must be of type CircleImageView in the
      // layout, or the assignment fails with ClassCastException.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      // If img_headicon was found but img_sort is absent, the break leaves id on img_sort and the
      // exception names img_sort.
      id = R.id.img_sort;
      ImageView imgSort = rootView.findViewById(id);
      if (imgSort == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // before the binding is built.
      return new ItemAnchorV2Binding((ConstraintLayout) rootView, imgHeadicon, imgSort);
    }
    // Only a null lookup reaches here. The message turns the last stored id into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
