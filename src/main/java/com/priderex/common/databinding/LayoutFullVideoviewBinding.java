/*
 * Holds typed references to the views of layout_full_videoview so callers do not repeat view
 * lookups. inflate builds the view tree and passes its root to bind. bind finds each required
 * child by ID, then either builds the holder or throws an exception naming the first ID it could
 * not find. The root must be a VideoViewTouchHelper, and it is exposed both through getRoot and as
 * the public field flTop, so both refer to one object. Every field is final and set once in the
 * private constructor, so a binding never changes after bind returns.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.priderex.common.Utils.VideoViewTouchHelper;
import com.priderex.common.baseview.views.MyVideoView;

public final class LayoutFullVideoviewBinding implements ViewBinding {
  /**
   * This is the same object as flTop, since bind passes the root for both.
   */
  @NonNull
  private final VideoViewTouchHelper rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flReplay;

  /**
   * bind does not look this up as a child; it assigns the root view itself.
   */
  @NonNull
  public final VideoViewTouchHelper flTop;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPlaystatus;

  @NonNull
  public final ImageView imgSeal;

  @NonNull
  public final LinearLayout llControBottom;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final TextView tvCurrenttime;

  @NonNull
  public final TextView tvTotaltime;

  @NonNull
  public final SeekBar vvProgress;

  @NonNull
  public final MyVideoView vvWorks;

  private LayoutFullVideoviewBinding(@NonNull VideoViewTouchHelper rootView,
      @NonNull FrameLayout flLoading, @NonNull FrameLayout flReplay,
      @NonNull VideoViewTouchHelper flTop, @NonNull ImageView imgPlay,
      @NonNull ImageView imgPlaystatus, @NonNull ImageView imgSeal,
      @NonNull LinearLayout llControBottom, @NonNull LinearLayout llReplay,
      @NonNull TextView tvCurrenttime, @NonNull TextView tvTotaltime, @NonNull SeekBar vvProgress,
      @NonNull MyVideoView vvWorks) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.flReplay = flReplay;
    this.flTop = flTop;
    this.imgPlay = imgPlay;
    this.imgPlaystatus = imgPlaystatus;
    this.imgSeal = imgSeal;
    this.llControBottom = llControBottom;
    this.llReplay = llReplay;
    this.tvCurrenttime = tvCurrenttime;
    this.tvTotaltime = tvTotaltime;
    this.vvProgress = vvProgress;
    this.vvWorks = vvWorks;
  }

  @Override
  @NonNull
  public VideoViewTouchHelper getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static LayoutFullVideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_full_videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullVideoviewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fl_replay;
      FrameLayout flReplay = rootView.findViewById(id);
      if (flReplay == null) {
        break missingId;
      }

      // This cast comes after the fl_loading and fl_replay lookups. A root of another type
      // therefore throws ClassCastException only if both of those views were found.
      VideoViewTouchHelper flTop = (VideoViewTouchHelper) rootView;

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_playstatus;
      ImageView imgPlaystatus = rootView.findViewById(id);
      if (imgPlaystatus == null) {
        break missingId;
      }

      id = R.id.img_seal;
      ImageView imgSeal = rootView.findViewById(id);
      if (imgSeal == null) {
        break missingId;
      }

      id = R.id.ll_contro_bottom;
      LinearLayout llControBottom = rootView.findViewById(id);
      if (llControBottom == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = rootView.findViewById(id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.tv_currenttime;
      TextView tvCurrenttime = rootView.findViewById(id);
      if (tvCurrenttime == null) {
        break missingId;
      }

      id = R.id.tv_totaltime;
      TextView tvTotaltime = rootView.findViewById(id);
      if (tvTotaltime == null) {
        break missingId;
      }

      id = R.id.vv_progress;
      SeekBar vvProgress = rootView.findViewById(id);
      if (vvProgress == null) {
        break missingId;
      }

      id = R.id.vv_works;
      MyVideoView vvWorks = rootView.findViewById(id);
      if (vvWorks == null) {
        break missingId;
      }

      return new LayoutFullVideoviewBinding((VideoViewTouchHelper) rootView, flLoading, flReplay,
          flTop, imgPlay, imgPlaystatus, imgSeal, llControBottom, llReplay, tvCurrenttime,
          tvTotaltime, vvProgress, vvWorks);
    }
    // For example, if img_seal is absent, id still equals R.id.img_seal, and getResourceName turns
    // it into the qualified package:id/img_seal name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
