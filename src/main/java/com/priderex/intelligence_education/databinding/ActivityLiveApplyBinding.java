/*
 * Gives typed access to the views of one layout: a text field, a cover image with its container, a
 * label and a button. Either inflate overload builds the root view and hands it to bind. bind
 * looks up all five children by id and only then calls the private constructor, so every instance
 * carries every view. Callers keep the instance and read its public fields; getRoot returns the
 * RelativeLayout to show or add to a parent.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class ActivityLiveApplyBinding implements ViewBinding {
  /**
   * This is the top-level view that getRoot returns. Its type is RelativeLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final EditText etLiveRoomName;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final RelativeLayout rlLiveCover;

  @NonNull
  public final TextView txtSelectImg;

  private ActivityLiveApplyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCreate,
      @NonNull EditText etLiveRoomName, @NonNull RoundAngleImageView imgLiveCover,
      @NonNull RelativeLayout rlLiveCover, @NonNull TextView txtSelectImg) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etLiveRoomName = etLiveRoomName;
    this.imgLiveCover = imgLiveCover;
    this.rlLiveCover = rlLiveCover;
    this.txtSelectImg = txtSelectImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params. Attaching is done by hand afterwards so that the root itself, not the parent,
    // reaches bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveApplyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = cn.com.zalbenex.priderex.R.id.btn_create;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_live_room_name;
      EditText etLiveRoomName = rootView.findViewById(id);
      if (etLiveRoomName == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.rl_live_cover;
      RelativeLayout rlLiveCover = rootView.findViewById(id);
      if (rlLiveCover == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.txt_select_img;
      TextView txtSelectImg = rootView.findViewById(id);
      if (txtSelectImg == null) {
        break missingId;
      }

      // This line runs only after all five lookups succeeded. The cast requires the layout's root
      // element to be a RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityLiveApplyBinding((RelativeLayout) rootView, btnCreate, etLiveRoomName,
          imgLiveCover, rlLiveCover, txtSelectImg);
    }
    // This line is reached only by a break, with id holding the first id not found. For example,
    // if btn_create is found but et_live_room_name is not, the message names et_live_room_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
