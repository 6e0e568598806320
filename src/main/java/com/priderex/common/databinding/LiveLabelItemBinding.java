/*
 * Binds the live_label_item layout to typed fields: the root LinearLayout, exposed both by getRoot
 * and as llItem, and one TextView found by id. inflate builds the layout and hands its root to
 * bind. bind throws if the text view is missing.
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

@SuppressWarnings("unused")
public final class LiveLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView txtLabelName;

  private LiveLabelItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView txtLabelName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.txtLabelName = txtLabelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_label_item, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLabelItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // llItem is the root itself, cast before any lookup, so a root that is not a LinearLayout
      // fails with ClassCastException rather than with the missing-view message.
      LinearLayout llItem = (LinearLayout) rootView;

      // txt_label_name is the only id checked, so it is the only name the thrown message can
      // carry.
      id = R.id.txt_label_name;
      TextView txtLabelName = rootView.findViewById(id);
      if (txtLabelName == null) {
        break missingId;
      }

      return new LiveLabelItemBinding((LinearLayout) rootView, llItem, txtLabelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
