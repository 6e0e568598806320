/*
 * Binds R.layout.layout_comment, a LinearLayout bar with a collect icon, collection and share
 * containers and a TextView tv_showcominput. inflate builds the tree and bind fills the final
 * fields. The root view itself is exposed a second time as llComment. Any absent view ends binding
 * with a NullPointerException naming it.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class LayoutCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final LinearLayout llCollection;

  /**
   * Always the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvShowcominput;

  private LayoutCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCollect,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llShare, @NonNull TextView tvShowcominput) {
    this.rootView = rootView;
    this.imgCollect = imgCollect;
    this.llCollection = llCollection;
    this.llComment = llComment;
    this.llShare = llShare;
    this.tvShowcominput = tvShowcominput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attach lets the check below decide whether parent receives the view.
    View root = inflater.inflate(R.layout.layout_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_collect;
      ImageView imgCollect = (ImageView) rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = (LinearLayout) rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      // Not looked up and not null-checked: the root itself serves as llComment. A change here
      // affects getRoot too.
      LinearLayout llComment = (LinearLayout) rootView;

      id = R.id.ll_share;
      LinearLayout llShare = (LinearLayout) rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      // Checked after ll_share, so when both are absent only ll_share is named.
      id = R.id.tv_showcominput;
      TextView tvShowcominput = (TextView) rootView.findViewById(id);
      if (tvShowcominput == null) {
        break missingId;
      }

      return new LayoutCommentBinding((LinearLayout) rootView, imgCollect, llCollection, llComment,
          llShare, tvShowcominput);
    }
    // getResourceName resolves the ID against the root's own resources and throws
    // Resources.NotFoundException if it is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
