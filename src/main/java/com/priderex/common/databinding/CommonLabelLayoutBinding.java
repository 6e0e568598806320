/*
 * Binds the common_label_layout views. inflate builds the LinearLayout root and bind looks up a
 * LabelFlowLayout and a TextView by id, throwing a NullPointerException that names the first
 * missing id, or returns a holder of both.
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
import com.priderex.common.ui.LabelFlowLayout;

public final class CommonLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelFlowLayout label;

  @NonNull
  public final TextView labelClassName;

  private CommonLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LabelFlowLayout label, @NonNull TextView labelClassName) {
    this.rootView = rootView;
    this.label = label;
    this.labelClassName = labelClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLabelLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups run in a fixed order, so if both views are absent, only the label id is
    // reported.
    missingId: {
      id = R.id.label;
      LabelFlowLayout label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_class_name;
      TextView labelClassName = rootView.findViewById(id);
      if (labelClassName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout root is
      // another type, after both lookups have succeeded.
      return new CommonLabelLayoutBinding((LinearLayout) rootView, label, labelClassName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
