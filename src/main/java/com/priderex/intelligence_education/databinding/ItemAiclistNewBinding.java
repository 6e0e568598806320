/*
 * Wraps the item_aiclist_new layout: one ImageView and three TextViews under a ConstraintLayout
 * root. Creation always ends in bind. bind looks each child up by id, icon first, then amount,
 * source and time, and stops with a NullPointerException at the first one absent from the tree.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemAiclistNewBinding implements ViewBinding {
  /**
   * This is the root of the inflated row, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  private ItemAiclistNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvAmount, @NonNull TextView tvSource, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvAmount = tvAmount;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiclistNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortcut for a detached view. It forwards a null parent and false, so no layout
    // params from a parent apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiclistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attach is false lets it supply layout params without adding the
    // child. addView below attaches only on request, and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_aiclist_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiclistNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing the id first matters: the failure message after the block reads whatever id held
      // at the moment of the break.
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // This lookup uses an id from another package's R class. It fails with the missing-id error
      // if the layout carries no view with that integer.
      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a layout whose root is not a
      // ConstraintLayout.
      return new ItemAiclistNewBinding((ConstraintLayout) rootView, imgIcon, tvAmount, tvSource,
          tvTime);
    }
    // getResourceName converts the failing integer into a package:id/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
