/*
 * Holds typed references to the views of item_message_systemtip_operation_sub, a
 * SwipeMenuLayout-rooted layout with a LinearLayout ctlItem and three TextViews. inflate builds
 * the tree, and bind finds four children by ID, throwing for the first one that is absent.
 */
package com.telnevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.ui.SwipeMenuLayout;
import com.telnevel.message.R;

public final class ItemMessageSystemtipOperationSubBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout ctlItem;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMessageSystemtipOperationSubBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull LinearLayout ctlItem, @NonNull TextView tvDelete, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlItem = ctlItem;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSystemtipOperationSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view comes back detached and its XML layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSystemtipOperationSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params of the root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_message_systemtip_operation_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSystemtipOperationSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is ctl_item, tv_delete, tv_time, tv_title. If both tv_time and tv_title are missing,
    // only tv_time is reported, since the block exits there.
    missingId: {
      id = R.id.ctl_item;
      LinearLayout ctlItem = rootView.findViewById(id);
      if (ctlItem == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all four views are found.
      return new ItemMessageSystemtipOperationSubBinding((SwipeMenuLayout) rootView, ctlItem,
          tvDelete, tvTime, tvTitle);
    }
    // id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
