/*
 * Wraps the guide-one layout: its root ConstraintLayout plus two ImageViews and one TextView are
 * held as final fields, so callers reach them without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id and calls the private
 * constructor only after all three are found; otherwise it throws, so a partly filled object is
 * never returned.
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

public final class FragmentGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGuide1Bg;

  @NonNull
  public final ImageView imgGuide1Center;

  @NonNull
  public final TextView tvTitle;

  private FragmentGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGuide1Bg, @NonNull ImageView imgGuide1Center,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgGuide1Bg = imgGuide1Bg;
    this.imgGuide1Center = imgGuide1Center;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout_ attributes into
    // LayoutParams, and the caller is left to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever the flag, so inflate returns the layout root instead of the
    // parent; the parent only supplies LayoutParams. When the flag is true, addView does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide1Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.img_guide1_bg;
      ImageView imgGuide1Bg = (ImageView) rootView.findViewById(id);
      if (imgGuide1Bg == null) {
        break missingId;
      }

      id = R.id.img_guide1_center;
      ImageView imgGuide1Center = (ImageView) rootView.findViewById(id);
      if (imgGuide1Center == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentGuide1Binding((ConstraintLayout) rootView, imgGuide1Bg, imgGuide1Center,
          tvTitle);
    }
    // Reached only through a break. For example, if img_guide1_center is absent, id still holds
    // that constant and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
