/*
 * Gives typed access to the views of R.layout.delect_drafts_layout. inflate builds the tree and
 * delegates to bind. bind looks up two buttons and two text labels by ID under a LinearLayout root
 * and keeps them in final fields for callers to set up. If any lookup fails, binding stops and a
 * NullPointerException names that view's resource.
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

public final class DelectDraftsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView txtDeleteDetail;

  @NonNull
  public final TextView txtDeleteHint;

  private DelectDraftsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull TextView txtDeleteDetail,
      @NonNull TextView txtDeleteHint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.txtDeleteDetail = txtDeleteDetail;
    this.txtDeleteHint = txtDeleteHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelectDraftsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater ignores the layout attributes on the XML root until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelectDraftsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delect_drafts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelectDraftsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block early, skips the constructor and falls through to the exception
    // below.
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

      id = R.id.txt_delete_detail;
      TextView txtDeleteDetail = (TextView) rootView.findViewById(id);
      if (txtDeleteDetail == null) {
        break missingId;
      }

      id = R.id.txt_delete_hint;
      TextView txtDeleteHint = (TextView) rootView.findViewById(id);
      if (txtDeleteHint == null) {
        break missingId;
      }

      return new DelectDraftsLayoutBinding((LinearLayout) rootView, btnCancel, btnDelete,
          txtDeleteDetail, txtDeleteHint);
    }
    // Example: if only txt_delete_hint is absent, id still holds R.id.txt_delete_hint at the
    // break, so the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
