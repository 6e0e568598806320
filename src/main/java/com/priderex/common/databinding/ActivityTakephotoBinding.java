/*
 * Binds activity_takephoto: four ImageViews (img_cancle, img_capture, img_confirm, img_switchcam)
 * and a ResizeAbleSurfaceView under a ConstraintLayout root. inflate builds the tree and calls
 * bind, which fetches the five views in that order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.priderex.common.baseview.views.ResizeAbleSurfaceView;

public final class ActivityTakephotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCancle;

  @NonNull
  public final ImageView imgCapture;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final ImageView imgSwitchcam;

  /**
   * The only child whose type is defined in this codebase; findViewById returns it already cast to
   * ResizeAbleSurfaceView.
   */
  @NonNull
  public final ResizeAbleSurfaceView sfvMain;

  private ActivityTakephotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCancle, @NonNull ImageView imgCapture, @NonNull ImageView imgConfirm,
      @NonNull ImageView imgSwitchcam, @NonNull ResizeAbleSurfaceView sfvMain) {
    this.rootView = rootView;
    this.imgCancle = imgCancle;
    this.imgCapture = imgCapture;
    this.imgConfirm = imgConfirm;
    this.imgSwitchcam = imgSwitchcam;
    this.sfvMain = sfvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakephotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_takephoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakephotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id first, so after a break id names the view that was absent.
    missingId: {
      id = R.id.img_cancle;
      ImageView imgCancle = rootView.findViewById(id);
      if (imgCancle == null) {
        break missingId;
      }

      id = R.id.img_capture;
      ImageView imgCapture = rootView.findViewById(id);
      if (imgCapture == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageView imgConfirm = rootView.findViewById(id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.img_switchcam;
      ImageView imgSwitchcam = rootView.findViewById(id);
      if (imgSwitchcam == null) {
        break missingId;
      }

      // sfv_main is checked last, so its absence is reported only when all four image views exist.
      id = R.id.sfv_main;
      ResizeAbleSurfaceView sfvMain = rootView.findViewById(id);
      if (sfvMain == null) {
        break missingId;
      }

      // Fields are stored in the lookup order; the four ImageView arguments share a type, so
      // swapping them would compile but bind the wrong views.
      return new ActivityTakephotoBinding((ConstraintLayout) rootView, imgCancle, imgCapture,
          imgConfirm, imgSwitchcam, sfvMain);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
