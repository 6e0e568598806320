/*
 * Binds the item_qatypelist layout: a single TextView, btn_type, inside a ConstraintLayout root.
 * inflate builds the view and passes it to bind. bind returns a binding only when btn_type is
 * found, and throws a NullPointerException naming it otherwise.
 */
package com.solvoto.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvoto.setting.R;

public final class ItemQatypelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnType;

  private ItemQatypelistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnType) {
    this.rootView = rootView;
    this.btnType = btnType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQatypelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQatypelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the optional addView attaches
    // the view once and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_qatypelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQatypelistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, a failure here always reports btn_type.
      id = R.id.btn_type;
      TextView btnType = (TextView) rootView.findViewById(id);
      if (btnType == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ItemQatypelistBinding((ConstraintLayout) rootView, btnType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
