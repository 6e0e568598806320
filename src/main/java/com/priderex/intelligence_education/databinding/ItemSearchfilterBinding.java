/*
 * Binds the item_searchfilter layout, a ConstraintLayout root with one TextView. inflate creates
 * the view and calls bind, which finds tv_type and wraps it with the root. If tv_type is absent,
 * bind throws a NullPointerException naming that ID.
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

public final class ItemSearchfilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private ItemSearchfilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_searchfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchfilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is checked, so a failure here always reports tv_type.
      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemSearchfilterBinding((ConstraintLayout) rootView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
