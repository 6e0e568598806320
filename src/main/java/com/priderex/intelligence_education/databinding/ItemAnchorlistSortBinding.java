/*
 * Binds the item_anchorlist_sort layout: a button, an avatar, a sort image and a nickname text
 * under a ConstraintLayout root. The root is also exposed again as a field. bind finds the
 * children by id in field order and either builds the binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ItemAnchorlistSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFocus;

  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final ImageView imgSort;

  /**
   * This is not a separate child. bind assigns the root view here, so it is the same object
   * getRoot returns, despite being typed ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView tvNickname;

  private ItemAnchorlistSortBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFocus,
      @NonNull CircleImageView imgHeadicon, @NonNull ImageView imgSort,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnFocus = btnFocus;
    this.imgHeadicon = imgHeadicon;
    this.imgSort = imgSort;
    this.linearLayout = linearLayout;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorlistSortBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the row's root layout params from XML are not
    // kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorlistSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params on the root. addView then
    // attaches only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_anchorlist_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorlistSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_focus;
      Button btnFocus = rootView.findViewById(id);
      if (btnFocus == null) {
        break missingId;
      }

      // This id and tv_nickname's below are read from another package's R class. Both lookups
      // succeed only if the tree holds views under those integers.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.img_sort;
      ImageView imgSort = rootView.findViewById(id);
      if (imgSort == null) {
        break missingId;
      }

      // This assignment makes no lookup, so id keeps its previous value. A missing view can only
      // be reported by the findViewById steps.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemAnchorlistSortBinding((ConstraintLayout) rootView, btnFocus, imgHeadicon,
          imgSort, linearLayout, tvNickname);
    }
    // id holds the lookup that returned null. getResourceName gives it a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
