/*
 * Binds layout_include_title_new, whose ConstraintLayout root holds two TextViews, a Button, an
 * ImageView, four LinearLayouts and a MarqueeText. inflate creates the tree and hands the root to
 * bind. bind looks up each child by ID and throws NullPointerException naming the first one not
 * found. ctlTitle is the root itself, so it and getRoot refer to one object.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.priderex.common.baseview.views.MarqueeText;

public final class LayoutIncludeTitleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as TextView, and the findViewById result is cast to that type on assignment. The
   * view with ID btn_login_title must therefore be a TextView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnLoginTitle;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBackListener;

  @NonNull
  public final LinearLayout llMoreOperation;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvComplete;

  /**
   * bind casts the tv_title view to MarqueeText, so the layout must declare that type or a
   * subclass for this ID.
   */
  @NonNull
  public final MarqueeText tvTitle;

  private LayoutIncludeTitleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoginTitle, @NonNull Button btnOK, @NonNull ConstraintLayout ctlTitle,
      @NonNull ImageView imgDelete, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBackListener, @NonNull LinearLayout llMoreOperation,
      @NonNull LinearLayout llShare, @NonNull TextView tvComplete, @NonNull MarqueeText tvTitle) {
    this.rootView = rootView;
    this.btnLoginTitle = btnLoginTitle;
    this.btnOK = btnOK;
    this.ctlTitle = ctlTitle;
    this.imgDelete = imgDelete;
    this.llBack = llBack;
    this.llBackListener = llBackListener;
    this.llMoreOperation = llMoreOperation;
    this.llShare = llShare;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root stays detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static LayoutIncludeTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done explicitly below. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_include_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeTitleNewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // Each null result breaks out with id still holding the ID that failed. The constructor call
    // inside the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.btn_login_title;
      TextView btnLoginTitle = rootView.findViewById(id);
      if (btnLoginTitle == null) {
        break missingId;
      }

      id = R.id.btn_OK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      // The cast runs after btn_login_title and btn_OK are found. A root that is not a
      // ConstraintLayout fails with ClassCastException only when both of those views exist.
      ConstraintLayout ctlTitle = (ConstraintLayout) rootView;

      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_back_listener;
      LinearLayout llBackListener = rootView.findViewById(id);
      if (llBackListener == null) {
        break missingId;
      }

      id = R.id.ll_more_operation;
      LinearLayout llMoreOperation = rootView.findViewById(id);
      if (llMoreOperation == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeText tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutIncludeTitleNewBinding((ConstraintLayout) rootView, btnLoginTitle, btnOK,
          ctlTitle, imgDelete, llBack, llBackListener, llMoreOperation, llShare, tvComplete,
          tvTitle);
    }
    // For example, if ll_share is missing, id still equals R.id.ll_share when the block is left,
    // so the message carries that resource's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
