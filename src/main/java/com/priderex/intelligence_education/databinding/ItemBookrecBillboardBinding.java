/*
 * Binds the item_bookrec_billboard layout and exposes its root ConstraintLayout, an ImageView, a
 * LinearLayout and four TextViews as final fields. The inflate overloads build the view tree and
 * hand it to bind. bind resolves each child in a fixed order and constructs the binding only after
 * all six are found. The lookups mix this module's R with another package's R class, so the layout
 * must carry IDs from both for bind to succeed.
 */
package com.priderex.intelligence_education.databinding;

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

import com.priderex.intelligence_education.R;

public final class ItemBookrecBillboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRecmount;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSort;

  private ItemBookrecBillboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSort, @NonNull LinearLayout llMain, @NonNull TextView tvNickname,
      @NonNull TextView tvRecmount, @NonNull TextView tvReward, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.imgSort = imgSort;
    this.llMain = llMain;
    this.tvNickname = tvNickname;
    this.tvRecmount = tvRecmount;
    this.tvReward = tvReward;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookrecBillboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout_* attributes are not turned into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookrecBillboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root itself; the
    // parent, when present, only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_bookrec_billboard, parent, false);
    if (attachToParent) {
      // addView is called on parent without a check, so callers that pass true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookrecBillboardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is not found.
    int id;
    // Lookups run in the order img_sort, ll_main, tv_nickname, tv_recmount, tv_reward, tv_sort. If
    // both tv_recmount and tv_sort were absent, the exception names tv_recmount, because the block
    // exits at the first null.
    missingId: {
      id = R.id.img_sort;
      ImageView imgSort = rootView.findViewById(id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      // This ID comes from the cn.com.zalbenex.priderex R class, not the module's own R, so the
      // layout must define tv_nickname under that resource package.
      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_recmount;
      TextView tvRecmount = rootView.findViewById(id);
      if (tvRecmount == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned views; the root cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemBookrecBillboardBinding((ConstraintLayout) rootView, imgSort, llMain,
          tvNickname, tvRecmount, tvReward, tvSort);
    }
    // Because id is reassigned before every lookup, it holds exactly the ID that was not found
    // when control breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
