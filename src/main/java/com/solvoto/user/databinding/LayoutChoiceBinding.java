/*
 * Wraps the layout_choice layout, a LinearLayout root holding three text views, in an object with
 * typed references to them. Both inflate overloads end in bind, which looks up each view by id and
 * throws before construction if one is absent, so every field is non-null.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class LayoutChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvTakealbum;

  @NonNull
  public final TextView tvTakefromcamera;

  private LayoutChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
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
  public static LayoutChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root itself rather than the
    // parent, while the parent can still supply layout params. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that was
    // not found. The thrown message carries that id's resource name.
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_takealbum;
      TextView tvTakealbum = rootView.findViewById(id);
      if (tvTakealbum == null) {
        break missingId;
      }

      id = R.id.tv_takefromcamera;
      TextView tvTakefromcamera = rootView.findViewById(id);
      if (tvTakefromcamera == null) {
        break missingId;
      }

      return new LayoutChoiceBinding((LinearLayout) rootView, tvCancle, tvTakealbum,
          tvTakefromcamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
