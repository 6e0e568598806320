/*
 * Holds typed references to eleven children of the item_identification_main layout under its
 * ConstraintLayout root: one card, five images and five text views. The inflate overloads build
 * the tree and pass its root to bind. bind looks up each child by id in a fixed order and stops at
 * the first one not found. An instance is built only when all eleven are found, so each public
 * field is non-null for the life of the binding. The binding only points at views that belong to
 * the inflated layout.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemIdentificationMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvIdentify;

  @NonNull
  public final ImageView imgCheckingStatus;

  @NonNull
  public final ImageView imgIdentifyContinue;

  @NonNull
  public final ImageView imgIdentifyIcon;

  @NonNull
  public final ImageView imgIdentifyRob;

  @NonNull
  public final ImageView imgIdentifyRobonce;

  @NonNull
  public final TextView tvIdentifyApplystatus;

  @NonNull
  public final TextView tvIdentifyHistory;

  @NonNull
  public final TextView tvIdentifyName;

  @NonNull
  public final TextView tvIdentifyVilidestatus;

  @NonNull
  public final TextView tvIdentifyWaitNextTime;

  /**
   * Private, and called only from bind once every argument has been found. Callers get instances
   * through inflate or bind.
   */
  private ItemIdentificationMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvIdentify, @NonNull ImageView imgCheckingStatus,
      @NonNull ImageView imgIdentifyContinue, @NonNull ImageView imgIdentifyIcon,
      @NonNull ImageView imgIdentifyRob, @NonNull ImageView imgIdentifyRobonce,
      @NonNull TextView tvIdentifyApplystatus, @NonNull TextView tvIdentifyHistory,
      @NonNull TextView tvIdentifyName, @NonNull TextView tvIdentifyVilidestatus,
      @NonNull TextView tvIdentifyWaitNextTime) {
    this.rootView = rootView;
    this.cvIdentify = cvIdentify;
    this.imgCheckingStatus = imgCheckingStatus;
    this.imgIdentifyContinue = imgIdentifyContinue;
    this.imgIdentifyIcon = imgIdentifyIcon;
    this.imgIdentifyRob = imgIdentifyRob;
    this.imgIdentifyRobonce = imgIdentifyRobonce;
    this.tvIdentifyApplystatus = tvIdentifyApplystatus;
    this.tvIdentifyHistory = tvIdentifyHistory;
    this.tvIdentifyName = tvIdentifyName;
    this.tvIdentifyVilidestatus = tvIdentifyVilidestatus;
    this.tvIdentifyWaitNextTime = tvIdentifyWaitNextTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentificationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML and the result is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentificationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. parent is still given so the root's layout
    // params are generated for it, and any attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.item_identification_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentificationMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id first so that a break leaves id naming the
    // view that failed. For example, if the layout has cv_identify and img_checking_status but not
    // img_identify_continue, the third lookup returns null. The break then fires with id =
    // R.id.img_identify_continue, and the remaining eight lookups never run.
    missingId: {
      id = R.id.cv_identify;
      CardView cvIdentify = rootView.findViewById(id);
      if (cvIdentify == null) {
        break missingId;
      }

      id = R.id.img_checking_status;
      ImageView imgCheckingStatus = rootView.findViewById(id);
      if (imgCheckingStatus == null) {
        break missingId;
      }

      id = R.id.img_identify_continue;
      ImageView imgIdentifyContinue = rootView.findViewById(id);
      if (imgIdentifyContinue == null) {
        break missingId;
      }

      id = R.id.img_identify_icon;
      ImageView imgIdentifyIcon = rootView.findViewById(id);
      if (imgIdentifyIcon == null) {
        break missingId;
      }

      id = R.id.img_identify_rob;
      ImageView imgIdentifyRob = rootView.findViewById(id);
      if (imgIdentifyRob == null) {
        break missingId;
      }

      id = R.id.img_identify_robonce;
      ImageView imgIdentifyRobonce = rootView.findViewById(id);
      if (imgIdentifyRobonce == null) {
        break missingId;
      }

      id = R.id.tv_identify_applystatus;
      TextView tvIdentifyApplystatus = rootView.findViewById(id);
      if (tvIdentifyApplystatus == null) {
        break missingId;
      }

      id = R.id.tv_identify_history;
      TextView tvIdentifyHistory = rootView.findViewById(id);
      if (tvIdentifyHistory == null) {
        break missingId;
      }

      id = R.id.tv_identify_name;
      TextView tvIdentifyName = rootView.findViewById(id);
      if (tvIdentifyName == null) {
        break missingId;
      }

      id = R.id.tv_identify_vilidestatus;
      TextView tvIdentifyVilidestatus = rootView.findViewById(id);
      if (tvIdentifyVilidestatus == null) {
        break missingId;
      }

      id = R.id.tv_identify_wait_next_time;
      TextView tvIdentifyWaitNextTime = rootView.findViewById(id);
      if (tvIdentifyWaitNextTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new ItemIdentificationMainBinding((ConstraintLayout) rootView, cvIdentify,
          imgCheckingStatus, imgIdentifyContinue, imgIdentifyIcon, imgIdentifyRob,
          imgIdentifyRobonce, tvIdentifyApplystatus, tvIdentifyHistory, tvIdentifyName,
          tvIdentifyVilidestatus, tvIdentifyWaitNextTime);
    }
    // Reached only by a break. The resource name gives the failing id in readable form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
