/*
 * Binds the live_my_select_label_item layout to typed fields: an ImageView and a TextView found by
 * id, and the root LinearLayout, held both as the root and as llBg. inflate builds the layout and
 * passes its root to bind, which checks the two ids in order and throws on the first one missing.
 * Any view whose hierarchy holds both ids can also be passed to bind directly.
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

public final class LiveMySelectLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeleteMyLabel;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView txtMyLabelName;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private LiveMySelectLabelItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeleteMyLabel, @NonNull LinearLayout llBg,
      @NonNull TextView txtMyLabelName) {
    this.rootView = rootView;
    this.imgDeleteMyLabel = imgDeleteMyLabel;
    this.llBg = llBg;
    this.txtMyLabelName = txtMyLabelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMySelectLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMySelectLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_my_select_label_item, parent, false);
    // attachToParent set to true needs a non-null parent; the inflater itself is always told not
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMySelectLabelItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checked first, so if both ids are absent, img_delete_my_label is the one reported.
      id = R.id.img_delete_my_label;
      ImageView imgDeleteMyLabel = rootView.findViewById(id);
      if (imgDeleteMyLabel == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong type is reached only after
      // img_delete_my_label has been found.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.txt_my_label_name;
      TextView txtMyLabelName = rootView.findViewById(id);
      if (txtMyLabelName == null) {
        break missingId;
      }

      return new LiveMySelectLabelItemBinding((LinearLayout) rootView, imgDeleteMyLabel, llBg,
          txtMyLabelName);
    }
    // The message names the missing view's resource, so a layout edit that drops a view is
    // reported by its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
