/*
 * Binds the activity_videoplayer layout, whose ConstraintLayout root holds one required VideoView.
 * inflate builds the tree and hands it to bind. bind either returns a binding holding the root and
 * the VideoView, or throws naming the missing id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityVideoplayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoView vvVideo;

  private ActivityVideoplayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.vvVideo = vvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params, then attaches explicitly
    // when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_videoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoplayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is taken from another package's R class, so the VideoView in the layout must use
      // that id value.
      id = cn.com.zalbenex.priderex.R.id.vv_video;
      VideoView vvVideo = rootView.findViewById(id);
      if (vvVideo == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityVideoplayerBinding((ConstraintLayout) rootView, vvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
