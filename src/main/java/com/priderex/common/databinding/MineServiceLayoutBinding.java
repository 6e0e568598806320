/*
 * Binds the mine_service_layout layout to typed fields: an icon ImageView and a title TextView
 * found by id, and the root LinearLayout, exposed as both the root and llItem. inflate builds the
 * layout from resources and then calls bind. bind checks img_icon and then txt_title, throwing on
 * the first one missing.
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

public final class MineServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private MineServiceLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout llItem, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.llItem = llItem;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_service_layout, parent, false);
    // Attaching is done here rather than by the inflater, so bind sees the same root either way; a
    // null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineServiceLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // img_icon is checked before txt_title, so it is reported if both are absent.
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // llItem is the root, not a child; a root that is not a LinearLayout throws
      // ClassCastException here, after img_icon has been found.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new MineServiceLayoutBinding((LinearLayout) rootView, imgIcon, llItem, txtTitle);
    }
    // getResourceName gives the full resource name of the id left in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
