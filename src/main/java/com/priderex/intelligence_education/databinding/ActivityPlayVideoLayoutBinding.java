/*
 * Holds typed references to the views of the activity_play_video_layout layout: a
 * FullScreenVideoView and two ImageViews under a ConstraintLayout root. inflate produces the root
 * and passes it to bind, which finds each view by id and then either builds the binding or throws
 * an exception naming the first missing id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.FullScreenVideoView;
import com.priderex.intelligence_education.R;

public final class ActivityPlayVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FullScreenVideoView avvvMain;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDelete;

  private ActivityPlayVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FullScreenVideoView avvvMain, @NonNull ImageView imgBack,
      @NonNull ImageView imgDelete) {
    this.rootView = rootView;
    this.avvvMain = avvvMain;
    this.imgBack = imgBack;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, is returned; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Lookups run in the order avvv_main, img_back, img_delete; the first that returns null breaks
    // out with id still holding that id, and the exception names it.
    missingId: {
      id = R.id.avvv_main;
      FullScreenVideoView avvvMain = (FullScreenVideoView) rootView.findViewById(id);
      if (avvvMain == null) {
        break missingId;
      }

      // img_back is read from another package's R class, so the view must carry that exact integer
      // id.
      id = com.solvoto.book.R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = (ImageView) rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is any other
      // class.
      return new ActivityPlayVideoLayoutBinding((ConstraintLayout) rootView, avvvMain, imgBack,
          imgDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
