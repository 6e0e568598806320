/*
 * Gives typed access to layout_empty_2, whose root is a LinearLayout holding ivEmptyLogo and
 * tvEmptyHint. inflate creates the tree and hands it to bind. bind looks up iv_empty_logo and then
 * tv_empty_hint, and builds the instance only when both exist. Otherwise it throws with the name
 * of the first id it could not find.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class LayoutEmpty2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final TextView tvEmptyHint;

  private LayoutEmpty2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyLogo,
      @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.ivEmptyLogo = ivEmptyLogo;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root is done below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_empty_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmpty2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_empty_logo;
      ImageView ivEmptyLogo = rootView.findViewById(id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = rootView.findViewById(id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new LayoutEmpty2Binding((LinearLayout) rootView, ivEmptyLogo, tvEmptyHint);
    }
    // If both children are absent, the message names only iv_empty_logo, because that check runs
    // first and breaks out at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
