/*
 * Wraps the layout R.layout.delect_appointment_live_layout in a typed holder. The inflate methods
 * build the view tree and pass it to bind, which finds two buttons, an edit field and a text label
 * by ID. It stores them in final fields next to the LinearLayout root. bind can also be called on
 * a tree inflated elsewhere. Lookups run in a fixed order, and the first absent view aborts
 * binding with a NullPointerException that names its resource.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class DelectAppointmentLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EditText etDeleteLiveReason;

  @NonNull
  public final TextView txtIntroduceNum;

  /**
   * Private, so every instance comes from bind after all four views have been found non-null.
   */
  private DelectAppointmentLiveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull EditText etDeleteLiveReason,
      @NonNull TextView txtIntroduceNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.etDeleteLiveReason = etDeleteLiveReason;
    this.txtIntroduceNum = txtIntroduceNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelectAppointmentLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelectAppointmentLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.delect_appointment_live_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelectAppointmentLiveLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so after a break the message names the exact view that
    // was absent.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = (Button) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_delete_live_reason;
      EditText etDeleteLiveReason = (EditText) rootView.findViewById(id);
      if (etDeleteLiveReason == null) {
        break missingId;
      }

      id = R.id.txt_introduce_num;
      TextView txtIntroduceNum = (TextView) rootView.findViewById(id);
      if (txtIntroduceNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new DelectAppointmentLiveLayoutBinding((LinearLayout) rootView, btnCancel, btnDelete,
          etDeleteLiveReason, txtIntroduceNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
