/*
 * Binds activity_sys_maintenance: an image and a text view under a ConstraintLayout root. inflate
 * builds the tree and calls bind, which fetches img_bottom and then tv_sys_maintenance_content and
 * throws a NullPointerException naming the first one it does not find.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class ActivitySysMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final TextView tvSysMaintenanceContent;

  private ActivitySysMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBottom, @NonNull TextView tvSysMaintenanceContent) {
    this.rootView = rootView;
    this.imgBottom = imgBottom;
    this.tvSysMaintenanceContent = tvSysMaintenanceContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sys_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysMaintenanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw below instead of
    // repeating it after each check.
    missingId: {
      id = R.id.img_bottom;
      ImageView imgBottom = rootView.findViewById(id);
      if (imgBottom == null) {
        break missingId;
      }

      // Checked only after img_bottom is found, so a layout missing both reports img_bottom.
      id = R.id.tv_sys_maintenance_content;
      TextView tvSysMaintenanceContent = rootView.findViewById(id);
      if (tvSysMaintenanceContent == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySysMaintenanceBinding((ConstraintLayout) rootView, imgBottom,
          tvSysMaintenanceContent);
    }
    // The message is built from the resource name of the id left in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
