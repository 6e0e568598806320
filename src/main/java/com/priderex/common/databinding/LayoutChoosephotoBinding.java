/*
 * Binds R.layout.layout_choosephoto, a LinearLayout holding three TextViews: tv_cancle,
 * tv_takealbum and tv_takefromcamera. inflate builds the tree and bind finds all three by ID,
 * keeping them in final fields. Lookups run in that order, and the first absent view ends binding
 * with a NullPointerException naming it.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class LayoutChoosephotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvTakealbum;

  @NonNull
  public final TextView tvTakefromcamera;

  private LayoutChoosephotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvTakealbum, @NonNull TextView tvTakefromcamera) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvTakealbum = tvTakealbum;
    this.tvTakefromcamera = tvTakefromcamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoosephotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoosephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the single-argument inflate, parent is null, so the XML root's layout attributes take
    // effect only once the view is placed in a container.
    View root = inflater.inflate(R.layout.layout_choosephoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoosephotoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup either assigns a non-null view or breaks out, so the constructor below never
    // receives null.
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = (TextView) rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_takealbum;
      TextView tvTakealbum = (TextView) rootView.findViewById(id);
      if (tvTakealbum == null) {
        break missingId;
      }

      id = R.id.tv_takefromcamera;
      TextView tvTakefromcamera = (TextView) rootView.findViewById(id);
      if (tvTakefromcamera == null) {
        break missingId;
      }

      return new LayoutChoosephotoBinding((LinearLayout) rootView, tvCancle, tvTakealbum,
          tvTakefromcamera);
    }
    // Example: if tv_takealbum is missing, the break happens with id set to R.id.tv_takealbum, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
