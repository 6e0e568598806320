/*
 * Binds the item_fetchaiclist layout, exposing a LinearLayout and five TextViews under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind checks the six IDs in
 * sequence and builds the binding only when all resolve. tv_time is taken from a different
 * package's R class than the other IDs, so the layout must use that package's ID for it.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemFetchaiclistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAnchor;

  @NonNull
  public final TextView tvAic;

  @NonNull
  public final TextView tvAicCount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemFetchaiclistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAnchor, @NonNull TextView tvAic, @NonNull TextView tvAicCount,
      @NonNull TextView tvLabel, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llAnchor = llAnchor;
    this.tvAic = tvAic;
    this.tvAicCount = tvAicCount;
    this.tvLabel = tvLabel;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFetchaiclistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_* attributes are not applied as
    // LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFetchaiclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's result equal to the item root; the parent, if given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_fetchaiclist, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFetchaiclistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is not found.
    int id;
    missingId: {
      // Order is ll_anchor, tv_aic, tv_aic_count, tv_label, tv_time, tv_type; if tv_label and
      // tv_type were both missing, tv_label is reported.
      id = R.id.ll_anchor;
      LinearLayout llAnchor = rootView.findViewById(id);
      if (llAnchor == null) {
        break missingId;
      }

      id = R.id.tv_aic;
      TextView tvAic = rootView.findViewById(id);
      if (tvAic == null) {
        break missingId;
      }

      id = R.id.tv_aic_count;
      TextView tvAicCount = rootView.findViewById(id);
      if (tvAicCount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // tv_time comes from the com.solvoto.school R class, not the module's R, so the layout must
      // use that resource package's ID.
      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The constructor takes the root as a ConstraintLayout, so any other root type throws
      // ClassCastException at this cast.
      return new ItemFetchaiclistBinding((ConstraintLayout) rootView, llAnchor, tvAic, tvAicCount,
          tvLabel, tvTime, tvType);
    }
    // id still equals the ID whose lookup returned null, including the tv_time ID from the other R
    // class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
