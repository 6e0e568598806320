/*
 * Binds the medal_item_item_layout tree. The root ConstraintLayout is exposed both as getRoot()
 * and as ctlLayout, beside an image and a name text view. inflate builds the tree and calls bind,
 * which casts the root and looks up the two children by ID. bind throws a NullPointerException
 * naming the first missing child.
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

public final class MedalItemItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlLayout;

  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final TextView txtMedalName;

  private MedalItemItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlLayout, @NonNull ImageView imgMedal,
      @NonNull TextView txtMedalName) {
    this.rootView = rootView;
    this.ctlLayout = ctlLayout;
    this.imgMedal = imgMedal;
    this.txtMedalName = txtMedalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalItemItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. With attachToParent true it must be non-null,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.medal_item_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The cast comes first, before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both children exist.
      ConstraintLayout ctlLayout = (ConstraintLayout) rootView;

      // If img_medal is absent, the break leaves id at its value and the name lookup never runs.
      id = R.id.img_medal;
      ImageView imgMedal = rootView.findViewById(id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.txt_medal_name;
      TextView txtMedalName = rootView.findViewById(id);
      if (txtMedalName == null) {
        break missingId;
      }

      return new MedalItemItemLayoutBinding((ConstraintLayout) rootView, ctlLayout, imgMedal,
          txtMedalName);
    }
    // The message is the fixed prefix followed by the missing view's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
