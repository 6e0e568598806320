/*
 * Holds typed references to the views of the item_message_feedback layout, rooted at a
 * SwipeMenuLayout, with ctlItem a LinearLayout. inflate builds the tree and hands it to bind. bind
 * finds each of the five required children by ID in turn and throws, naming the first one that is
 * absent.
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

public final class ItemMessageFeedbackBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout ctlItem;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemMessageFeedbackBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull LinearLayout ctlItem, @NonNull TextView tvDelete, @NonNull TextView tvTime,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlItem = ctlItem;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root in the XML are not turned into layout
    // params, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root itself for bind. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ctl_item, tv_delete, tv_time, tv_tips, tv_title. If tv_time is missing, the
    // block exits with id still equal to R.id.tv_time, and that name goes into the message.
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is reached only when all five views exist. A root that is not a SwipeMenuLayout
      // throws ClassCastException here.
      return new ItemMessageFeedbackBinding((SwipeMenuLayout) rootView, ctlItem, tvDelete, tvTime,
          tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
