/*
 * Binds item_growth_equity, a ConstraintLayout holding an ImageView and a TextView found by
 * img_icon_equity and tv_equity_name. Both inflate overloads pass the inflated root to bind. bind
 * checks the image first and the text second and throws, naming whichever is missing first; with
 * both present it returns a binding whose getRoot is the root that was passed in.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class ItemGrowthEquityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIconEquity;

  @NonNull
  public final TextView tvEquityName;

  private ItemGrowthEquityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIconEquity, @NonNull TextView tvEquityName) {
    this.rootView = rootView;
    this.imgIconEquity = imgIconEquity;
    this.tvEquityName = tvEquityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root gets layout parameters generated by that
   * parent yet stays detached, leaving attachment to the caller. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ItemGrowthEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_growth_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthEquityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_icon_equity;
      ImageView imgIconEquity = rootView.findViewById(id);
      if (imgIconEquity == null) {
        break missingId;
      }

      id = R.id.tv_equity_name;
      TextView tvEquityName = rootView.findViewById(id);
      if (tvEquityName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the root has another type.
      return new ItemGrowthEquityBinding((ConstraintLayout) rootView, imgIconEquity, tvEquityName);
    }
    // If img_icon_equity is missing, tv_equity_name is never searched and the message names only
    // img_icon_equity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
