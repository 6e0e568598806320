/*
 * Binds the production_class_fragment_layout layout to typed fields: an ImageView, a RecyclerView
 * and a TextView found by id, and the root LinearLayout. inflate builds the layout from resources
 * and passes its root to bind. bind checks the ids in order and throws, naming the first id that
 * is missing. It only finds the views; it sets no adapter or layout manager on the RecyclerView.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

@SuppressWarnings("unused")
public final class ProductionClassFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProductionClass;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtProductionClassName;

  /**
   * Private, so every instance holds three non-null views found by bind.
   */
  private ProductionClassFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgProductionClass, @NonNull RecyclerView recycler,
      @NonNull TextView txtProductionClassName) {
    this.rootView = rootView;
    this.imgProductionClass = imgProductionClass;
    this.recycler = recycler;
    this.txtProductionClassName = txtProductionClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductionClassFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductionClassFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.production_class_fragment_layout, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductionClassFragmentLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checked first; if it is missing, recycler and txt_production_class_name are never looked
      // up.
      id = R.id.img_production_class;
      ImageView imgProductionClass = rootView.findViewById(id);
      if (imgProductionClass == null) {
        break missingId;
      }

      id = R.id.recycler;
      // findViewById here is generic, so the result is typed as RecyclerView by the assignment; a
      // view with this id of another type would throw ClassCastException rather than being
      // reported as missing.
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txt_production_class_name;
      TextView txtProductionClassName = rootView.findViewById(id);
      if (txtProductionClassName == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a non-LinearLayout root is caught
      // last.
      return new ProductionClassFragmentLayoutBinding((LinearLayout) rootView, imgProductionClass,
          recycler, txtProductionClassName);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
