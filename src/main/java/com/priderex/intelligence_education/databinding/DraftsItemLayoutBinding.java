/*
 * Binds the drafts_item_layout, a LinearLayout row with two buttons, a RoundAngleImageView and
 * three text views. inflate builds one row and passes it to bind. bind resolves the six views in
 * declaration order and throws with the resource name of the first one missing. So a returned
 * binding always has all six fields set.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class DraftsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCompile;

  @NonNull
  public final Button btnDelete;

  /**
   * Declared as RoundAngleImageView, so the layout view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final RoundAngleImageView imgProductionCover;

  @NonNull
  public final TextView txtProductionClass;

  @NonNull
  public final TextView txtProductionCreateTime;

  @NonNull
  public final TextView txtProductionName;

  private DraftsItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCompile,
      @NonNull Button btnDelete, @NonNull RoundAngleImageView imgProductionCover,
      @NonNull TextView txtProductionClass, @NonNull TextView txtProductionCreateTime,
      @NonNull TextView txtProductionName) {
    this.rootView = rootView;
    this.btnCompile = btnCompile;
    this.btnDelete = btnDelete;
    this.imgProductionCover = imgProductionCover;
    this.txtProductionClass = txtProductionClass;
    this.txtProductionCreateTime = txtProductionCreateTime;
    this.txtProductionName = txtProductionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drafts_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that breaking out leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.btn_compile;
      Button btnCompile = rootView.findViewById(id);
      if (btnCompile == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.img_production_cover;
      RoundAngleImageView imgProductionCover = rootView.findViewById(id);
      if (imgProductionCover == null) {
        break missingId;
      }

      // This id is read from another package's R class, so the layout's text view must carry that
      // id value to be found.
      id = cn.com.zalbenex.priderex.R.id.txt_production_class;
      TextView txtProductionClass = rootView.findViewById(id);
      if (txtProductionClass == null) {
        break missingId;
      }

      id = R.id.txt_production_create_time;
      TextView txtProductionCreateTime = rootView.findViewById(id);
      if (txtProductionCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_production_name;
      TextView txtProductionName = rootView.findViewById(id);
      if (txtProductionName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, and the cast throws
      // ClassCastException if the root is a different type.
      return new DraftsItemLayoutBinding((LinearLayout) rootView, btnCompile, btnDelete,
          imgProductionCover, txtProductionClass, txtProductionCreateTime, txtProductionName);
    }
    // Reached only through a break, so the message names the first required view the lookups did
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
