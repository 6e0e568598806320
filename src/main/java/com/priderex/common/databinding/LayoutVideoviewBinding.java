/*
 * Binds the views of the layout_videoview layout to typed final fields, so callers can reach them
 * without repeated lookups. A binding comes either from inflate, which builds the layout and then
 * passes the new root to bind, or from bind called directly on a view that is already inflated.
 * bind looks up each required child by id in a fixed order and stops at the first one it cannot
 * find, throwing an exception that names that id. Only when every child is found does it call the
 * private constructor. The root must be a VideoViewTouchHelper, because bind casts it to that type
 * and also stores it as flTop.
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

/**
 * Holds one reference per required view; every field is final and set once by the private
 * constructor, so a binding never changes after bind returns it.
 */
public final class LayoutVideoviewBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value of getRoot; it is the same object as flTop.
   */
  @NonNull
  private final VideoViewTouchHelper rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flReplay;

  /**
   * Not looked up by id: bind takes it from the root view itself, so flTop and rootView always
   * refer to one object.
   */
  @NonNull
  public final VideoViewTouchHelper flTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOrientation;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPlaystatus;

  @NonNull
  public final ImageView imgSeal;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShareH;

  @NonNull
  public final LinearLayout llControBottom;

  @NonNull
  public final LinearLayout llControTop;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final TextView tvCurrenttime;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvTotaltime;

  @NonNull
  public final TextView tvWaterPrint;

  @NonNull
  public final SeekBar vvProgress;

  /**
   * The last view bind checks; if it is absent, no binding is built, even though every earlier
   * view was found.
   */
  @NonNull
  public final MyVideoView vvWorks;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private LayoutVideoviewBinding(@NonNull VideoViewTouchHelper rootView,
      @NonNull FrameLayout flLoading, @NonNull FrameLayout flReplay,
      @NonNull VideoViewTouchHelper flTop, @NonNull ImageView imgBack,
      @NonNull ImageView imgOrientation, @NonNull ImageView imgPlay,
      @NonNull ImageView imgPlaystatus, @NonNull ImageView imgSeal, @NonNull ImageView imgShare,
      @NonNull ImageView imgShareH, @NonNull LinearLayout llControBottom,
      @NonNull LinearLayout llControTop, @NonNull LinearLayout llReplay,
      @NonNull TextView tvCurrenttime, @NonNull TextView tvSuggestion, @NonNull TextView tvTotaltime,
      @NonNull TextView tvWaterPrint, @NonNull SeekBar vvProgress, @NonNull MyVideoView vvWorks) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.flReplay = flReplay;
    this.flTop = flTop;
    this.imgBack = imgBack;
    this.imgOrientation = imgOrientation;
    this.imgPlay = imgPlay;
    this.imgPlaystatus = imgPlaystatus;
    this.imgSeal = imgSeal;
    this.imgShare = imgShare;
    this.imgShareH = imgShareH;
    this.llControBottom = llControBottom;
    this.llControTop = llControTop;
    this.llReplay = llReplay;
    this.tvCurrenttime = tvCurrenttime;
    this.tvSuggestion = tvSuggestion;
    this.tvTotaltime = tvTotaltime;
    this.tvWaterPrint = tvWaterPrint;
    this.vvProgress = vvProgress;
    this.vvWorks = vvWorks;
  }

  /**
   * Returns the root typed as VideoViewTouchHelper rather than as a plain View, so callers can use
   * that type without a cast.
   */
  @Override
  @NonNull
  public VideoViewTouchHelper getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static LayoutVideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used by the inflater to build the root's layout params, but the inflater
   * never attaches the root to it; attachToParent set to true with a null parent fails at addView.
   */
  @NonNull
  public static LayoutVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception is thrown only after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds these ids, not only on one made by inflate, because
   * findViewById searches the root and all of its descendants.
   */
  @NonNull
  public static LayoutVideoviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id always holds the id tried last, so after a break it names the first missing view; for
    // example, if both img_back and vv_works are absent, img_back is the one reported.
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

      // Unchecked cast: a root of any other type throws ClassCastException here, before img_back
      // and the later ids are checked.
      VideoViewTouchHelper flTop = (VideoViewTouchHelper) rootView;

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_orientation;
      ImageView imgOrientation = rootView.findViewById(id);
      if (imgOrientation == null) {
        break missingId;
      }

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

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_share_h;
      ImageView imgShareH = rootView.findViewById(id);
      if (imgShareH == null) {
        break missingId;
      }

      id = R.id.ll_contro_bottom;
      LinearLayout llControBottom = rootView.findViewById(id);
      if (llControBottom == null) {
        break missingId;
      }

      id = R.id.ll_contro_top;
      LinearLayout llControTop = rootView.findViewById(id);
      if (llControTop == null) {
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

      id = R.id.tv_suggestion;
      TextView tvSuggestion = rootView.findViewById(id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_totaltime;
      TextView tvTotaltime = rootView.findViewById(id);
      if (tvTotaltime == null) {
        break missingId;
      }

      id = R.id.tv_water_print;
      TextView tvWaterPrint = rootView.findViewById(id);
      if (tvWaterPrint == null) {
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

      // Reached only when every lookup has returned a non-null view.
      return new LayoutVideoviewBinding((VideoViewTouchHelper) rootView, flLoading, flReplay, flTop,
          imgBack, imgOrientation, imgPlay, imgPlaystatus, imgSeal, imgShare, imgShareH,
          llControBottom, llControTop, llReplay, tvCurrenttime, tvSuggestion, tvTotaltime,
          tvWaterPrint, vvProgress, vvWorks);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view, for example ending in id/fl_loading.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; one missing view aborts the whole
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
