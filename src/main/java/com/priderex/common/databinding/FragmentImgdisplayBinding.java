/*
 * Holds the single ImageView of R.layout.fragment_imgdisplay together with its ConstraintLayout
 * root. inflate builds the tree and bind finds img_show inside it. If img_show is absent, bind
 * throws a NullPointerException naming it.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class FragmentImgdisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShow;

  private FragmentImgdisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShow) {
    this.rootView = rootView;
    this.imgShow = imgShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImgdisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImgdisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout parameters here and the view is added separately
    // below.
    View root = inflater.inflate(R.layout.fragment_imgdisplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImgdisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_show;
      ImageView imgShow = (ImageView) rootView.findViewById(id);
      if (imgShow == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a tree whose root is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentImgdisplayBinding((ConstraintLayout) rootView, imgShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
