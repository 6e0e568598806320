/*
 * Binds the guide-three layout, keeping its root ConstraintLayout, two ImageViews and one
 * TextView. Inflation always goes through bind, which finds each child by id before the object is
 * built, so every field is non-null once construction succeeds. The fields and lookups match the
 * guide-two binding minus the second title; only the layout resource inflated differs.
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

public final class FragmentGuide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGuide1Bg;

  @NonNull
  public final ImageView imgGuide2Center;

  @NonNull
  public final TextView tvTitle;

  private FragmentGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGuide1Bg, @NonNull ImageView imgGuide2Center,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgGuide1Bg = imgGuide1Bg;
    this.imgGuide2Center = imgGuide2Center;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams come from a container and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the layout root, not the parent, comes back; the optional addView below
    // attaches it and assumes parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide3Binding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the id that failed is still available after the break.
    int id;
    missingId: {
      id = R.id.img_guide1_bg;
      ImageView imgGuide1Bg = (ImageView) rootView.findViewById(id);
      if (imgGuide1Bg == null) {
        break missingId;
      }

      id = R.id.img_guide2_center;
      ImageView imgGuide2Center = (ImageView) rootView.findViewById(id);
      if (imgGuide2Center == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentGuide3Binding((ConstraintLayout) rootView, imgGuide1Bg, imgGuide2Center,
          tvTitle);
    }
    // For example, if img_guide2_center is missing, the break leaves id set to it, and this line
    // builds the message from its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
