/*
 * Collects six views of one layout under a linear layout root: a button, an edit text, an
 * XCFlowLayout, a linear layout, a recycler view and a text view. Both inflate methods create the
 * tree and hand its root to bind, which resolves the IDs in a fixed order and constructs the
 * binding only when all six are found. The private constructor means every instance has non-null
 * final fields tied to one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.priderex.common.ui.XCFlowLayout;

public final class SelectProductionLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edInputLabel;

  /**
   * Declared as XCFlowLayout, so the view found under flow_my_select must be of that class or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XCFlowLayout flowMySelect;

  @NonNull
  public final LinearLayout llAddLabel;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtCancel;

  private SelectProductionLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull EditText edInputLabel,
      @NonNull XCFlowLayout flowMySelect, @NonNull LinearLayout llAddLabel,
      @NonNull RecyclerView recycler, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.edInputLabel = edInputLabel;
    this.flowMySelect = flowMySelect;
    this.llAddLabel = llAddLabel;
    this.recycler = recycler;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductionLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductionLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root rather than parent; addView
    // attaches afterwards when asked, and bind casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.select_production_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductionLabelLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each step updates id before the lookup. If btn_ok is found but ed_input_label is not, id
    // holds R.id.ed_input_label at the break, the remaining four lookups are skipped, and the
    // message names that ID.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_input_label;
      EditText edInputLabel = rootView.findViewById(id);
      if (edInputLabel == null) {
        break missingId;
      }

      id = R.id.flow_my_select;
      XCFlowLayout flowMySelect = rootView.findViewById(id);
      if (flowMySelect == null) {
        break missingId;
      }

      id = R.id.ll_add_label;
      LinearLayout llAddLabel = rootView.findViewById(id);
      if (llAddLabel == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      return new SelectProductionLabelLayoutBinding((LinearLayout) rootView, btnOk, edInputLabel,
          flowMySelect, llAddLabel, recycler, txtCancel);
    }
    // bind throws rather than returning null, so a layout lacking any of the six IDs fails when
    // the binding is made, not later when a field is used.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
