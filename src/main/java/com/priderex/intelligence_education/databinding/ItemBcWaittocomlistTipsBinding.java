/*
 * Binds a layout whose children are not looked up, so the binding holds only its root, returned by
 * getRoot. bind checks for null and casts the view.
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

public final class ItemBcWaittocomlistTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemBcWaittocomlistTipsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBcWaittocomlistTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBcWaittocomlistTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bc_waittocomlist_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBcWaittocomlistTipsBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so without this check a null argument would pass the cast
    // and be stored. The check throws at once, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new ItemBcWaittocomlistTipsBinding((ConstraintLayout) rootView);
  }
}
