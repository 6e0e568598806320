/*
 * Binds the activity_clip_image layout, giving typed access to seven child views under a
 * LinearLayout root: a bottom RelativeLayout, OK and cancel text views, two ClipViewLayout views,
 * a back image and the stock_name text view. inflate always builds the tree and then calls bind,
 * which checks the ids in declaration order and stops at the first one that is absent.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.priderex.common.baseview.views.ClipViewLayout;

public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ClipViewLayout clipViewLayout1;

  @NonNull
  public final ClipViewLayout clipViewLayout2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView stockName;

  private ActivityClipImageBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull TextView btOk, @NonNull TextView btnCancel, @NonNull ClipViewLayout clipViewLayout1,
      @NonNull ClipViewLayout clipViewLayout2, @NonNull ImageView ivBack,
      @NonNull TextView stockName) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btOk = btOk;
    this.btnCancel = btnCancel;
    this.clipViewLayout1 = clipViewLayout1;
    this.clipViewLayout2 = clipViewLayout2;
    this.ivBack = ivBack;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root itself,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView separately keeps the return value
    // the new root, not the parent.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run bottom, bt_ok, btn_cancel, clipViewLayout1, clipViewLayout2, iv_back,
    // stock_name; the first missing one ends the block and later ids are never checked.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      // The type of the variable decides the cast, so the view under btn_cancel in this layout
      // must be a TextView or a ClassCastException is thrown here.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Both ClipViewLayout views are required; a layout holding only one of them makes bind fail.
      id = R.id.clipViewLayout1;
      ClipViewLayout clipViewLayout1 = rootView.findViewById(id);
      if (clipViewLayout1 == null) {
        break missingId;
      }

      id = R.id.clipViewLayout2;
      ClipViewLayout clipViewLayout2 = rootView.findViewById(id);
      if (clipViewLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      return new ActivityClipImageBinding((LinearLayout) rootView, bottom, btOk, btnCancel,
          clipViewLayout1, clipViewLayout2, ivBack, stockName);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
