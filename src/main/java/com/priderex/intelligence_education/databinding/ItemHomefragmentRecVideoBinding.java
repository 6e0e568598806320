/*
 * Binds the item_homefragment_rec_video layout, a ConstraintLayout holding a RecyclerView and two
 * text views. inflate creates the views and passes the root to bind. bind looks up each child in a
 * fixed order and returns a binding holding all three, or throws naming the first one not found.
 * Callers can also call bind directly on a root they inflated themselves.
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

public final class ItemHomefragmentRecVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyVideo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView updateRecVideo;

  /**
   * Private; bind is the only path, and it has already checked that all three views are non-null.
   */
  private ItemHomefragmentRecVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyVideo, @NonNull TextView tvTitle,
      @NonNull TextView updateRecVideo) {
    this.rootView = rootView;
    this.rcyVideo = rcyVideo;
    this.tvTitle = tvTitle;
    this.updateRecVideo = updateRecVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomefragmentRecVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no effect until a container
    // assigns LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomefragmentRecVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from LayoutInflater, because that would make it return parent
    // rather than the item root that bind searches.
    View root = inflater.inflate(R.layout.item_homefragment_rec_video, parent, false);
    // parent must be non-null when this is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomefragmentRecVideoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // Checked in the order recycler, title, refresh label. For example, if only update_rec_video
      // is missing, the first two lookups succeed and that id is reported.
      id = R.id.rcy_video;
      RecyclerView rcyVideo = rootView.findViewById(id);
      if (rcyVideo == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so this view can be nested at any
      // depth in the layout.
      id = R.id.update_rec_video;
      TextView updateRecVideo = rootView.findViewById(id);
      if (updateRecVideo == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new ItemHomefragmentRecVideoBinding((ConstraintLayout) rootView, rcyVideo, tvTitle,
          updateRecVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
