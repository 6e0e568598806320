/*
 * Binds the select_live_dialog_layout resource to three LinearLayout fields, one each for
 * selecting live, release video and subscribe. inflate builds the tree and passes its root to
 * bind. bind finds each view by ID in a fixed order, throws with the resource name of the first
 * one absent, and otherwise casts the root and builds the binding.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * @PackageName:com.priderex.intelligence_education.databinding
 * @ClassName: SelectLiveDialogLayoutBinding
 */
@SuppressWarnings("ALL")
public final class SelectLiveDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout, so the layout's top-level view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSelectLive;

  @NonNull
  public final LinearLayout llSelectReleaseVideo;

  @NonNull
  public final LinearLayout llSelectSubscribe;

  private SelectLiveDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSelectLive, @NonNull LinearLayout llSelectReleaseVideo,
      @NonNull LinearLayout llSelectSubscribe) {
    this.rootView = rootView;
    this.llSelectLive = llSelectLive;
    this.llSelectReleaseVideo = llSelectReleaseVideo;
    this.llSelectSubscribe = llSelectSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLiveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLiveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root itself, which bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.select_live_dialog_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLiveDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several views are absent:
      // only the first one missing is named.
      id = R.id.ll_select_live;
      LinearLayout llSelectLive = rootView.findViewById(id);
      if (llSelectLive == null) {
        break missingId;
      }

      id = R.id.ll_select_release_video;
      LinearLayout llSelectReleaseVideo = rootView.findViewById(id);
      if (llSelectReleaseVideo == null) {
        break missingId;
      }

      id = R.id.ll_select_subscribe;
      LinearLayout llSelectSubscribe = rootView.findViewById(id);
      if (llSelectSubscribe == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of the wrong type fails with
      // ClassCastException only after all three IDs are found.
      return new SelectLiveDialogLayoutBinding((ConstraintLayout) rootView, llSelectLive,
          llSelectReleaseVideo, llSelectSubscribe);
    }
    // getResourceName turns the int ID into a "package:id/name" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
