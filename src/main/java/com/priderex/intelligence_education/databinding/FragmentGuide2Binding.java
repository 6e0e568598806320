/*
 * Binds the guide-two layout, exposing its root ConstraintLayout, two ImageViews and two
 * TextViews. Either inflate overload creates the tree and hands it to bind. bind resolves the four
 * ids in a fixed order and builds the object only when every view exists; the first absent id
 * becomes an exception message. The field named imgGuide1Bg is backed by the img_guide1_bg id,
 * which the guide-one layout also uses.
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

public final class FragmentGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGuide1Bg;

  @NonNull
  public final ImageView imgGuide2Center;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  private FragmentGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGuide1Bg, @NonNull ImageView imgGuide2Center,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.imgGuide1Bg = imgGuide1Bg;
    this.imgGuide2Center = imgGuide2Center;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived LayoutParams until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attaching is done separately, and
    // only when the flag is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide2Binding bind(@NonNull View rootView) {
    // Holds the most recently tried id, so the error path can name whichever lookup broke out of
    // the block.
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

      // The checks run in field order, so if both tv_title and tv_title1 were absent, only
      // tv_title would be reported.
      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a different root
      // type fails here with a ClassCastException rather than through the missing-id path.
      return new FragmentGuide2Binding((ConstraintLayout) rootView, imgGuide1Bg, imgGuide2Center,
          tvTitle, tvTitle1);
    }
    // The id is turned into its full resource name, so the exception text names the view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
