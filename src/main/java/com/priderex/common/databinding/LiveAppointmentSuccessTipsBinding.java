/*
 * Binds the views of the live_appointment_success_tips layout to typed final fields. inflate
 * builds the layout from resources and passes its root to bind. bind finds all eight children by
 * id, in order, and throws on the first one that is missing, naming it in the message. The root is
 * exposed through getRoot and must be a ConstraintLayout, because bind casts it to that type.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

@SuppressWarnings("unused")
public final class LiveAppointmentSuccessTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id, not taken from the root; it can still be the root itself if the root carries the
   * ctl_bg id, because findViewById checks the root as well as its descendants.
   */
  @NonNull
  public final ConstraintLayout ctlBg;

  @NonNull
  public final LinearLayout llDeteil;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips1Content;

  @NonNull
  public final TextView tvTips1Title;

  @NonNull
  public final TextView tvTips2Content;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private LiveAppointmentSuccessTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBg, @NonNull LinearLayout llDeteil, @NonNull TextView tvConfirm,
      @NonNull TextView tvTime, @NonNull TextView tvTips1Content, @NonNull TextView tvTips1Title,
      @NonNull TextView tvTips2Content, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlBg = ctlBg;
    this.llDeteil = llDeteil;
    this.tvConfirm = tvConfirm;
    this.tvTime = tvTime;
    this.tvTips1Content = tvTips1Content;
    this.tvTips1Title = tvTips1Title;
    this.tvTips2Content = tvTips2Content;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static LiveAppointmentSuccessTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only shapes the root's layout params during inflation; attachToParent set
   * to true needs a non-null parent for addView.
   */
  @NonNull
  public static LiveAppointmentSuccessTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_appointment_success_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAppointmentSuccessTipsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in field order, so with both tv_time and tv_title absent, tv_time is the id
    // reported.
    missingId: {
      id = R.id.ctl_bg;
      ConstraintLayout ctlBg = rootView.findViewById(id);
      if (ctlBg == null) {
        break missingId;
      }

      id = R.id.ll_deteil;
      LinearLayout llDeteil = rootView.findViewById(id);
      if (llDeteil == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips1_content;
      TextView tvTips1Content = rootView.findViewById(id);
      if (tvTips1Content == null) {
        break missingId;
      }

      id = R.id.tv_tips1_title;
      TextView tvTips1Title = rootView.findViewById(id);
      if (tvTips1Title == null) {
        break missingId;
      }

      id = R.id.tv_tips2_content;
      TextView tvTips2Content = rootView.findViewById(id);
      if (tvTips2Content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout is caught after all
      // eight lookups succeed, as a ClassCastException.
      return new LiveAppointmentSuccessTipsBinding((ConstraintLayout) rootView, ctlBg, llDeteil,
          tvConfirm, tvTime, tvTips1Content, tvTips1Title, tvTips2Content, tvTitle);
    }
    // Converts the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
