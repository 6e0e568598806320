/*
 * Binds the layout_redeem view tree to typed fields. inflate builds the tree and passes its root
 * to bind, which looks up the close image and two text views by ID. If any is absent, bind throws
 * a NullPointerException naming the first one missing. ctlRootRedeem is the root itself, cast
 * rather than looked up, so it and getRoot() return the same ConstraintLayout.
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

public final class LayoutRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRootRedeem;

  @NonNull
  public final ImageView imgCloseRedeem;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvStockIntro;

  private LayoutRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRootRedeem, @NonNull ImageView imgCloseRedeem,
      @NonNull TextView tvRedeem, @NonNull TextView tvStockIntro) {
    this.rootView = rootView;
    this.ctlRootRedeem = ctlRootRedeem;
    this.imgCloseRedeem = imgCloseRedeem;
    this.tvRedeem = tvRedeem;
    this.tvStockIntro = tvStockIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the parent must be
    // non-null, because the view is added to it by hand right after.
    View root = inflater.inflate(R.layout.layout_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedeemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout ctlRootRedeem = (ConstraintLayout) rootView;

      // Lookups run in field order, and id is reassigned before each one so the error below
      // reports the first absent view.
      id = R.id.img_close_redeem;
      ImageView imgCloseRedeem = rootView.findViewById(id);
      if (imgCloseRedeem == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      TextView tvRedeem = rootView.findViewById(id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tv_stock_intro;
      TextView tvStockIntro = rootView.findViewById(id);
      if (tvStockIntro == null) {
        break missingId;
      }

      return new LayoutRedeemBinding((ConstraintLayout) rootView, ctlRootRedeem, imgCloseRedeem,
          tvRedeem, tvStockIntro);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
