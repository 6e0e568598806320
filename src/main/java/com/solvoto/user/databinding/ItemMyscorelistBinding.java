/*
 * Binds item_myscorelist, a ConstraintLayout root with two ImageView and four TextView children,
 * to final fields. Both inflate overloads end in bind. bind looks up six ids in the order
 * img_icon, img_more, tv_amount, tv_reason, tv_source, tv_time, and builds the binding only when
 * all six are found; otherwise it throws, naming the first missing id.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

/**
 * Immutable after construction: every field is final and set once from the views bind found.
 */
public final class ItemMyscorelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  private ItemMyscorelistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgMore, @NonNull TextView tvAmount, @NonNull TextView tvReason,
      @NonNull TextView tvSource, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgMore = imgMore;
    this.tvAmount = tvAmount;
    this.tvReason = tvReason;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyscorelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ItemMyscorelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_myscorelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyscorelistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The shared id variable records which lookup failed. For example, if tv_reason and tv_time
    // are both missing, the block exits with id equal to R.id.tv_reason and neither tv_source nor
    // tv_time is searched.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast assumes the root is a
      // ConstraintLayout.
      return new ItemMyscorelistBinding((ConstraintLayout) rootView, imgIcon, imgMore, tvAmount,
          tvReason, tvSource, tvTime);
    }
    // The name comes from the resources of the root view, so the message shows the full
    // package:type/entry form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
