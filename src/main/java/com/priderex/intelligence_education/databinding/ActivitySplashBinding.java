/*
 * Holds typed references to the splash layout's views. inflate builds the view tree and passes its
 * root to bind, which checks each required child by id. bind either returns a binding or throws,
 * naming the first id it could not find.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout ctlAdcontainer;

  @NonNull
  public final ImageView imgBuilding;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlAdcontainer, @NonNull ImageView imgBuilding,
      @NonNull ImageView imgLogo, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ctlAdcontainer = ctlAdcontainer;
    this.imgBuilding = imgBuilding;
    this.imgLogo = imgLogo;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout parameters, then adds the
   * root itself when asked. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
    // any lookup runs.
    ConstraintLayout ctlAdcontainer = (ConstraintLayout) rootView;

    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was missing.
    // Lookups run in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.img_building;
      ImageView imgBuilding = rootView.findViewById(id);
      if (imgBuilding == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, ctlAdcontainer, imgBuilding,
          imgLogo, tvTitle1, tvTitle2);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
