/*
 * Binds the item_schoolmore_city layout, a ConstraintLayout root holding one TextView. inflate
 * creates the view and passes it to bind, which exposes the root twice, through getRoot and as
 * ctlRoot, and looks up tv_provincename. A missing tv_provincename raises a NullPointerException
 * naming it.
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

public final class ItemSchoolmoreCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final TextView tvProvincename;

  private ItemSchoolmoreCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull TextView tvProvincename) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.tvProvincename = tvProvincename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolmoreCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolmoreCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a parent, if given, only provides layout params until addView below,
    // which needs it to be non-null.
    View root = inflater.inflate(R.layout.item_schoolmore_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolmoreCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for ctlRoot: it is the root view cast to ConstraintLayout, so it is
      // the same object getRoot returns, and a root of another type throws ClassCastException
      // here.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      id = R.id.tv_provincename;
      TextView tvProvincename = rootView.findViewById(id);
      if (tvProvincename == null) {
        break missingId;
      }

      return new ItemSchoolmoreCityBinding((ConstraintLayout) rootView, ctlRoot, tvProvincename);
    }
    // With a single lookup, id can only be R.id.tv_provincename when this point is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
