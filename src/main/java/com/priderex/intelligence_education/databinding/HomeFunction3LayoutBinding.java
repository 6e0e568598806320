/*
 * Binds the home_function_3_layout layout, whose LinearLayout root must contain three
 * RoundAngleImageView children. Inflation passes the new root to bind. bind checks the images in
 * order and stops at the first one it cannot find.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class HomeFunction3LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView img1;

  @NonNull
  public final RoundAngleImageView img2;

  @NonNull
  public final RoundAngleImageView img3;

  private HomeFunction3LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView img1, @NonNull RoundAngleImageView img2,
      @NonNull RoundAngleImageView img3) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFunction3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFunction3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root rather than the parent.
    // Attaching on request is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_function_3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFunction3LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If both img_1 and img_3 are missing, the break here leaves id on img_1, so only the first
      // gap is reported.
      id = R.id.img_1;
      RoundAngleImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      RoundAngleImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      RoundAngleImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new HomeFunction3LayoutBinding((LinearLayout) rootView, img1, img2, img3);
    }
    // id still holds the integer of the lookup that returned null. It becomes a resource name so
    // the exception text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
