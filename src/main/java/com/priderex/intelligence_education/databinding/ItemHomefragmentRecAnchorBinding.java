/*
 * Binds the item_homefragment_rec_anchor layout: a ConstraintLayout root holding a header
 * ConstraintLayout, a RecyclerView and two text views. inflate builds the views and passes the
 * root to bind. bind resolves the four children in a fixed order and either returns them all or
 * throws naming the first one missing. Unlike files whose root doubles as a child field, conHead
 * here is found by id, so it is a separate view from getRoot().
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemHomefragmentRecAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, so it is a nested layout and not the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout conHead;

  @NonNull
  public final RecyclerView rcyAnchor;

  @NonNull
  public final TextView tvMoreAnchor;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies all four children after checking each for null.
   */
  private ItemHomefragmentRecAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conHead, @NonNull RecyclerView rcyAnchor,
      @NonNull TextView tvMoreAnchor, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conHead = conHead;
    this.rcyAnchor = rcyAnchor;
    this.tvMoreAnchor = tvMoreAnchor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomefragmentRecAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_width and layout_height on the root are not applied until a container
    // sets LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomefragmentRecAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is this layout's top view; with attach true,
    // LayoutInflater would return parent and bind would search it instead.
    View root = inflater.inflate(R.layout.item_homefragment_rec_anchor, parent, false);
    // If this is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomefragmentRecAnchorBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // Order of checks: header, recycler, more label, title. For example, if both rcy_anchor and
      // tv_title are missing, only rcy_anchor appears in the message.
      id = R.id.con_head;
      ConstraintLayout conHead = rootView.findViewById(id);
      if (conHead == null) {
        break missingId;
      }

      id = R.id.rcy_anchor;
      RecyclerView rcyAnchor = rootView.findViewById(id);
      if (rcyAnchor == null) {
        break missingId;
      }

      id = R.id.tv_more_anchor;
      TextView tvMoreAnchor = rootView.findViewById(id);
      if (tvMoreAnchor == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout is only detected here, after all four children have
      // been found.
      return new ItemHomefragmentRecAnchorBinding((ConstraintLayout) rootView, conHead, rcyAnchor,
          tvMoreAnchor, tvTitle);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the id is not defined, in
    // which case that exception replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
