/*
 * Holds typed references to the two text views of the widget_scroll_text_layout layout, whose root
 * is a RelativeLayout. Inflate creates the layout and passes it to bind, which finds both views by
 * id. If either is absent, bind throws a NullPointerException naming the first missing one.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class WidgetScrollTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  private WidgetScrollTextLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2) {
    this.rootView = rootView;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetScrollTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetScrollTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked, so a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.widget_scroll_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetScrollTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in order, tv_num1 then tv_num2. If only tv_num2 is absent, id still
    // holds its value when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.tv_num1;
      TextView tvNum1 = (TextView) rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = (TextView) rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      return new WidgetScrollTextLayoutBinding((RelativeLayout) rootView, tvNum1, tvNum2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
