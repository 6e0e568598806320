/*
 * Wraps the item_bokrec_subscribe layout in a ViewBinding that holds typed references to its root
 * ConstraintLayout, one RoundAngleImageView and two TextViews. Both inflate overloads lead into
 * bind. bind looks up each child by ID once and passes them to the private constructor, so callers
 * reach the views through fields instead of repeated findViewById calls. If the layout lacks any
 * of the three IDs, bind throws instead of returning a partial binding.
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

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class ItemBokrecSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imgBookseal;

  @NonNull
  public final TextView tvBookname;

  @NonNull
  public final TextView tvBooktype;

  private ItemBokrecSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imgBookseal, @NonNull TextView tvBookname,
      @NonNull TextView tvBooktype) {
    this.rootView = rootView;
    this.imgBookseal = imgBookseal;
    this.tvBookname = tvBookname;
    this.tvBooktype = tvBooktype;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBokrecSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root's layout_* attributes no parent LayoutParams to resolve
    // against, so this overload suits a view that will be placed by hand later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBokrecSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. The parent only supplies LayoutParams, and the
    // explicit addView below does any attaching, so the inflater's return value is always the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.item_bokrec_subscribe, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBokrecSubscribeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_bookseal;
      RoundAngleImageView imgBookseal = rootView.findViewById(id);
      if (imgBookseal == null) {
        break missingId;
      }

      id = R.id.tv_bookname;
      TextView tvBookname = rootView.findViewById(id);
      if (tvBookname == null) {
        break missingId;
      }

      id = R.id.tv_booktype;
      TextView tvBooktype = rootView.findViewById(id);
      if (tvBooktype == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even when all three children were found.
      return new ItemBokrecSubscribeBinding((ConstraintLayout) rootView, imgBookseal, tvBookname,
          tvBooktype);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
