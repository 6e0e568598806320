/*
 * Binds the select_production_class_layout resource to a FrameLayout named fragment, a
 * RecyclerView, and the root LinearLayout. inflate builds the tree and passes its root to bind.
 * bind looks up fragment, then casts the root, then looks up recycler, and throws with the
 * resource name of the first ID that cannot be found.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * @PackageName:com.priderex.intelligence_education.databinding
 * @ClassName: SelectProductionClassLayoutBinding
 */
@SuppressWarnings("ALL")
public final class SelectProductionClassLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * This is the same object as the root, so llLayout and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RecyclerView recycler;

  private SelectProductionClassLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment, @NonNull LinearLayout llLayout, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.llLayout = llLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductionClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductionClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root rather than parent; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.select_production_class_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductionClassLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A non-LinearLayout root that has the fragment view
      // therefore throws ClassCastException before recycler is checked.
      LinearLayout llLayout = (LinearLayout) rootView;

      // Reassigning id here means that a failure below reports recycler and not fragment.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new SelectProductionClassLayoutBinding((LinearLayout) rootView, fragment, llLayout,
          recycler);
    }
    // The message names whichever of fragment or recycler was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
