/*
 * Wraps the item_video_detail_series_more layout, whose only bound view is its ConstraintLayout
 * root, exposed both by getRoot and by the ctlRoot field. With no children to find, bind can never
 * report an absent id; it only checks for null and casts.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemVideoDetailSeriesMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  private ItemVideoDetailSeriesMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailSeriesMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailSeriesMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_detail_series_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailSeriesMoreBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout; both fields then refer to
    // this one object.
    ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

    return new ItemVideoDetailSeriesMoreBinding((ConstraintLayout) rootView, ctlRoot);
  }
}
