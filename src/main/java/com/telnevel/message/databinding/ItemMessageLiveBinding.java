/*
 * Holds typed references to the views of the item_message_live layout, rooted at a
 * SwipeMenuLayout. swipeMenu is not found by ID: bind takes it from the root itself, so swipeMenu
 * and getRoot return the same object. inflate builds the tree, and bind then checks five children
 * by ID in a fixed order.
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

public final class ItemMessageLiveBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout ctlItem;

  /**
   * Same object as rootView; it is set from the root, not from a child lookup.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenu;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodetails;

  private ItemMessageLiveBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull LinearLayout ctlItem, @NonNull SwipeMenuLayout swipeMenu,
      @NonNull TextView tvDelete, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTodetails) {
    this.rootView = rootView;
    this.ctlItem = ctlItem;
    this.swipeMenu = swipeMenu;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTodetails = tvTodetails;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; bind then runs on the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ctl_item;
      LinearLayout ctlItem = rootView.findViewById(id);
      if (ctlItem == null) {
        break missingId;
      }

      // This cast runs after only ctl_item is checked. A root that is not a SwipeMenuLayout
      // therefore throws ClassCastException before the remaining IDs are tried.
      SwipeMenuLayout swipeMenu = (SwipeMenuLayout) rootView;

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

      id = R.id.tv_todetails;
      TextView tvTodetails = rootView.findViewById(id);
      if (tvTodetails == null) {
        break missingId;
      }

      return new ItemMessageLiveBinding((SwipeMenuLayout) rootView, ctlItem, swipeMenu, tvDelete,
          tvTime, tvTitle, tvTodetails);
    }
    // id holds the last ID searched, which is the one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
