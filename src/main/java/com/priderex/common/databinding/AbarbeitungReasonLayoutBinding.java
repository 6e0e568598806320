/*
 * Binds the abarbeitung_reason_layout layout. inflate builds the view tree and hands it to bind,
 * which looks up the cancel button and two text views by id and keeps them with the LinearLayout
 * root. bind can also be called on a view inflated elsewhere, and it throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class AbarbeitungReasonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView txtAbarbeitungReason;

  @NonNull
  public final TextView txtDeleteDetail;

  private AbarbeitungReasonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull TextView txtAbarbeitungReason,
      @NonNull TextView txtDeleteDetail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.txtAbarbeitungReason = txtAbarbeitungReason;
    this.txtDeleteDetail = txtDeleteDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbarbeitungReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbarbeitungReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params are created; attaching is done by hand
    // below, and parent.addView throws NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.abarbeitung_reason_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbarbeitungReasonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view; if
    // btn_cancel is found but txt_abarbeitung_reason is not, the message names
    // txt_abarbeitung_reason.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txt_abarbeitung_reason;
      TextView txtAbarbeitungReason = rootView.findViewById(id);
      if (txtAbarbeitungReason == null) {
        break missingId;
      }

      id = R.id.txt_delete_detail;
      TextView txtDeleteDetail = rootView.findViewById(id);
      if (txtDeleteDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AbarbeitungReasonLayoutBinding((LinearLayout) rootView, btnCancel,
          txtAbarbeitungReason, txtDeleteDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
