/*
 * Binds the toast view: a ConstraintLayout root holding one image and one text view. The inflate
 * overloads build the tree from toast_view and pass it to bind. bind finds both children by ID and
 * throws if either is absent, so a caller gets either a complete binding or an exception.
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

public final class ToastViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDuihao;

  @NonNull
  public final TextView tvFetchmount;

  private ToastViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDuihao,
      @NonNull TextView tvFetchmount) {
    this.rootView = rootView;
    this.imgDuihao = imgDuihao;
    this.tvFetchmount = tvFetchmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, root is the ConstraintLayout itself; it is added to parent below only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastViewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // img_duihao is checked before tv_fetchmount, so it is the one named when both are missing.
      id = R.id.img_duihao;
      ImageView imgDuihao = rootView.findViewById(id);
      if (imgDuihao == null) {
        break missingId;
      }

      id = R.id.tv_fetchmount;
      TextView tvFetchmount = rootView.findViewById(id);
      if (tvFetchmount == null) {
        break missingId;
      }

      return new ToastViewBinding((ConstraintLayout) rootView, imgDuihao, tvFetchmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever of the two lookups returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
