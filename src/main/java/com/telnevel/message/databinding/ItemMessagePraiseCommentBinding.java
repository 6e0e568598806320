/*
 * Holds typed references to the views of the item_message_praise_comment layout, whose root is a
 * SwipeMenuLayout. imgHeadicon is typed as CircleImageView. inflate creates the tree, then bind
 * finds eight children by ID in a fixed order and takes swipeMenu from the root itself, so
 * swipeMenu and getRoot name one object. A missing child or the wrong root type makes bind throw.
 */
package com.telnevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.views.CircleImageView;
import com.priderex.common.ui.SwipeMenuLayout;
import com.telnevel.message.R;

public final class ItemMessagePraiseCommentBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout ctlItem;

  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final ImageView imgSeal;

  @NonNull
  public final LinearLayout llMiddle;

  /**
   * Not a separate view: bind assigns the root here, so this field equals rootView.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenu;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  private ItemMessagePraiseCommentBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout ctlItem, @NonNull CircleImageView imgHeadicon,
      @NonNull ImageView imgSeal, @NonNull LinearLayout llMiddle, @NonNull SwipeMenuLayout swipeMenu,
      @NonNull TextView tvDelete, @NonNull TextView tvNickname, @NonNull TextView tvTime,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ctlItem = ctlItem;
    this.imgHeadicon = imgHeadicon;
    this.imgSeal = imgSeal;
    this.llMiddle = llMiddle;
    this.swipeMenu = swipeMenu;
    this.tvDelete = tvDelete;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagePraiseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePraiseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false. The manual
    // addView that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_message_praise_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagePraiseCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first, so the first null lookup exits with id naming that view. With
    // img_seal absent, ctl_item and img_headicon pass, the third lookup fails, and the error names
    // img_seal.
    missingId: {
      id = R.id.ctl_item;
      ConstraintLayout ctlItem = rootView.findViewById(id);
      if (ctlItem == null) {
        break missingId;
      }

      id = R.id.img_headicon;
      // findViewById is generic, so the result is assigned straight to CircleImageView. A view of
      // another type under this ID throws ClassCastException.
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.img_seal;
      ImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = rootView.findViewById(id);
      if (llMiddle == null) {
        break missingId;
      }

      // This cast happens after the first four lookups pass and before the rest. A wrong root type
      // is therefore reported ahead of any missing view among the last four.
      SwipeMenuLayout swipeMenu = (SwipeMenuLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ItemMessagePraiseCommentBinding((SwipeMenuLayout) rootView, ctlItem, imgHeadicon,
          imgSeal, llMiddle, swipeMenu, tvDelete, tvNickname, tvTime, tvTip);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
