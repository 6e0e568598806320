/*
 * Holds typed references to seven children of the item_identify_history layout under a
 * ConstraintLayout root: a card, two images and four text views. inflate creates the tree and
 * hands its root to bind. bind checks the children one by one and builds an instance only when
 * every one is found. cv_identify, img_checking_status, img_identify_icon and tv_identify_name are
 * read from the same R class as in the main identification item binding, so both layouts use those
 * child ids.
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

public final class ItemIdentifyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvIdentify;

  @NonNull
  public final ImageView imgCheckingStatus;

  @NonNull
  public final ImageView imgIdentifyIcon;

  @NonNull
  public final TextView tvIdentifyName;

  @NonNull
  public final TextView tvIdentifyhisAsktime;

  @NonNull
  public final TextView tvIdentifyhisRefuseorcancleReason;

  @NonNull
  public final TextView tvIdentifyhisVilideTime;

  /**
   * Private; bind has already confirmed that each argument is non-null.
   */
  private ItemIdentifyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvIdentify, @NonNull ImageView imgCheckingStatus,
      @NonNull ImageView imgIdentifyIcon, @NonNull TextView tvIdentifyName,
      @NonNull TextView tvIdentifyhisAsktime,
      @NonNull TextView tvIdentifyhisRefuseorcancleReason,
      @NonNull TextView tvIdentifyhisVilideTime) {
    this.rootView = rootView;
    this.cvIdentify = cvIdentify;
    this.imgCheckingStatus = imgCheckingStatus;
    this.imgIdentifyIcon = imgIdentifyIcon;
    this.tvIdentifyName = tvIdentifyName;
    this.tvIdentifyhisAsktime = tvIdentifyhisAsktime;
    this.tvIdentifyhisRefuseorcancleReason = tvIdentifyhisRefuseorcancleReason;
    this.tvIdentifyhisVilideTime = tvIdentifyhisVilideTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentifyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentifyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets parent supply layout params only. The explicit addView
    // below does the attach and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_identify_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentifyHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error, because the first absent id in the order below is the one
    // reported. If tv_identifyhis_asktime and tv_identifyhis_vilide_time are both missing, the
    // break happens at the asktime lookup, and only that id reaches the message.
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

      id = R.id.img_identify_icon;
      ImageView imgIdentifyIcon = rootView.findViewById(id);
      if (imgIdentifyIcon == null) {
        break missingId;
      }

      id = R.id.tv_identify_name;
      TextView tvIdentifyName = rootView.findViewById(id);
      if (tvIdentifyName == null) {
        break missingId;
      }

      id = R.id.tv_identifyhis_asktime;
      TextView tvIdentifyhisAsktime = rootView.findViewById(id);
      if (tvIdentifyhisAsktime == null) {
        break missingId;
      }

      id = R.id.tv_identifyhis_refuseorcancle_reason;
      TextView tvIdentifyhisRefuseorcancleReason = rootView.findViewById(id);
      if (tvIdentifyhisRefuseorcancleReason == null) {
        break missingId;
      }

      id = R.id.tv_identifyhis_vilide_time;
      TextView tvIdentifyhisVilideTime = rootView.findViewById(id);
      if (tvIdentifyhisVilideTime == null) {
        break missingId;
      }

      return new ItemIdentifyHistoryBinding((ConstraintLayout) rootView, cvIdentify,
          imgCheckingStatus, imgIdentifyIcon, tvIdentifyName, tvIdentifyhisAsktime,
          tvIdentifyhisRefuseorcancleReason, tvIdentifyhisVilideTime);
    }
    // id still holds the value from the failed lookup, because nothing reassigns it after the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
