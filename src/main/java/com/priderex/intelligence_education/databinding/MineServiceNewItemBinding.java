/*
 * Holds typed references for the mine_service_new_item layout: a LinearLayout, a RecyclerView and
 * a TextView under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which resolves the three children by ID in order. bind throws a NullPointerException naming the
 * first one missing; otherwise it builds the binding. Nothing here sets an adapter or layout
 * manager on the RecyclerView; it is only located.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class MineServiceNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMyService;

  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final TextView serviceItem;

  private MineServiceNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMyService, @NonNull RecyclerView rcyView,
      @NonNull TextView serviceItem) {
    this.rootView = rootView;
    this.llMyService = llMyService;
    this.rcyView = rcyView;
    this.serviceItem = serviceItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineServiceNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineServiceNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind. Attaching later
    // calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.mine_service_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineServiceNewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // id is updated before each lookup, so if rcy_view is missing the error names rcy_view, not
    // ll_my_service.
    missingId: {
      id = R.id.ll_my_service;
      LinearLayout llMyService = rootView.findViewById(id);
      if (llMyService == null) {
        break missingId;
      }

      id = R.id.rcy_view;
      RecyclerView rcyView = rootView.findViewById(id);
      if (rcyView == null) {
        break missingId;
      }

      id = R.id.service_item;
      TextView serviceItem = rootView.findViewById(id);
      if (serviceItem == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new MineServiceNewItemBinding((ConstraintLayout) rootView, llMyService, rcyView,
          serviceItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
