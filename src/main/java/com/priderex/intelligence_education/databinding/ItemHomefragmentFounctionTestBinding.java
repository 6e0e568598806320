/*
 * Binds the item_homefragment_founction_test layout, a ConstraintLayout holding a RecyclerView and
 * a ScrollTextView. inflate creates the views and passes the root to bind. bind resolves the two
 * children by id in a fixed order and returns a binding only when both exist; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.common.ui.ScrollTextView;

public final class ItemHomefragmentFounctionTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyFouction;

  @NonNull
  public final ScrollTextView scrolltxt;

  /**
   * Private; bind is the only caller, and it has already ensured that both views are non-null.
   */
  private ItemHomefragmentFounctionTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyFouction, @NonNull ScrollTextView scrolltxt) {
    this.rootView = rootView;
    this.rcyFouction = rcyFouction;
    this.scrolltxt = scrolltxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomefragmentFounctionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the root's XML layout
    // parameters are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomefragmentFounctionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller wants the view attached, so that the result is the item
    // root that bind expects. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_homefragment_founction_test, parent, false);
    // Requires a non-null parent when true, because parent.addView would otherwise throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomefragmentFounctionTestBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // The recycler is resolved before the scrolling text. If both are absent, only rcy_fouction
      // is reported.
      id = R.id.rcy_fouction;
      RecyclerView rcyFouction = rootView.findViewById(id);
      if (rcyFouction == null) {
        break missingId;
      }

      id = R.id.scrolltxt;
      // The lookup is assigned to a ScrollTextView variable, so a view with this id of an
      // unrelated class would throw ClassCastException, not the missing-view error.
      ScrollTextView scrolltxt = rootView.findViewById(id);
      if (scrolltxt == null) {
        break missingId;
      }

      // The root cast comes last, after both children have been found.
      return new ItemHomefragmentFounctionTestBinding((ConstraintLayout) rootView, rcyFouction,
          scrolltxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
