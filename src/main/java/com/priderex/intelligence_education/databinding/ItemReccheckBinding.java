/*
 * Binds the item_reccheck layout. bind looks up six child views by ID in a fixed order and wraps
 * them with the root ConstraintLayout. Either inflate overload builds the view and delegates to
 * bind. If any view is absent, bind throws a NullPointerException naming the first missing ID
 * instead of returning a partial binding.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ItemReccheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final ImageView imgIsme;

  @NonNull
  public final TextView tvCheckstatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; the only caller is bind, once all six lookups have succeeded.
   */
  private ItemReccheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgHeadicon, @NonNull ImageView imgIsme,
      @NonNull TextView tvCheckstatus, @NonNull TextView tvNickname, @NonNull TextView tvSort,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgHeadicon = imgHeadicon;
    this.imgIsme = imgIsme;
    this.tvCheckstatus = tvCheckstatus;
    this.tvNickname = tvNickname;
    this.tvSort = tvSort;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReccheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReccheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then calls addView itself when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_reccheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReccheckBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it names the failing view. If
    // img_headicon and img_isme are found but tv_checkstatus is not, the message names
    // tv_checkstatus, and tv_nickname, tv_sort and tv_time are skipped.
    missingId: {
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.img_isme;
      ImageView imgIsme = rootView.findViewById(id);
      if (imgIsme == null) {
        break missingId;
      }

      id = R.id.tv_checkstatus;
      TextView tvCheckstatus = rootView.findViewById(id);
      if (tvCheckstatus == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // This ID comes from a different R class; the lookup compares only its integer value with
      // the IDs in the tree.
      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemReccheckBinding((ConstraintLayout) rootView, imgHeadicon, imgIsme,
          tvCheckstatus, tvNickname, tvSort, tvTime);
    }
    // getResourceName converts the ID to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
