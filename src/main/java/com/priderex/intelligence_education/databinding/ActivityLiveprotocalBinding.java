/*
 * Gives typed access to the five TextViews of a layout whose root is a ConstraintLayout. Both
 * inflate overloads end in bind. bind finds tv_pro1 through tv_pro5 in order, all from this
 * module's R class, and either builds the binding or throws an exception naming the first missing
 * id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityLiveprotocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPro1;

  @NonNull
  public final TextView tvPro2;

  @NonNull
  public final TextView tvPro3;

  @NonNull
  public final TextView tvPro4;

  @NonNull
  public final TextView tvPro5;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null once set.
   */
  private ActivityLiveprotocalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPro1,
      @NonNull TextView tvPro2, @NonNull TextView tvPro3, @NonNull TextView tvPro4,
      @NonNull TextView tvPro5) {
    this.rootView = rootView;
    this.tvPro1 = tvPro1;
    this.tvPro2 = tvPro2;
    this.tvPro3 = tvPro3;
    this.tvPro4 = tvPro4;
    this.tvPro5 = tvPro5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveprotocalBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveprotocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by hand afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_liveprotocal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveprotocalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If tv_pro1 and tv_pro3 are both absent, the exception reports tv_pro1, because it is
      // checked first.
      id = R.id.tv_pro1;
      TextView tvPro1 = rootView.findViewById(id);
      if (tvPro1 == null) {
        break missingId;
      }

      id = R.id.tv_pro2;
      TextView tvPro2 = rootView.findViewById(id);
      if (tvPro2 == null) {
        break missingId;
      }

      id = R.id.tv_pro3;
      TextView tvPro3 = rootView.findViewById(id);
      if (tvPro3 == null) {
        break missingId;
      }

      id = R.id.tv_pro4;
      TextView tvPro4 = rootView.findViewById(id);
      if (tvPro4 == null) {
        break missingId;
      }

      id = R.id.tv_pro5;
      TextView tvPro5 = rootView.findViewById(id);
      if (tvPro5 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all five lookups pass.
      return new ActivityLiveprotocalBinding((ConstraintLayout) rootView, tvPro1, tvPro2, tvPro3,
          tvPro4, tvPro5);
    }
    // The message gives the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
