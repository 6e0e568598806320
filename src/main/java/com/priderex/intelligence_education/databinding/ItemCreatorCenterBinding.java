/*
 * Binds the item_creator_center layout, which holds a DashView from this module's ui.views
 * package, an ImageView and five TextViews under a ConstraintLayout root. The inflate overloads
 * build the tree and delegate to bind. bind resolves the seven children one at a time and stops at
 * the first gap. Only when all are found does it call the private constructor, so every public
 * field of a returned binding refers to a view from the same inflated tree.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.DashView;

public final class ItemCreatorCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashView dvLine;

  @NonNull
  public final ImageView imgFetchStatus;

  @NonNull
  public final TextView tvAicCount;

  @NonNull
  public final TextView tvAicCountLabel;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvFetch;

  @NonNull
  public final TextView tvStatusIntroduce;

  private ItemCreatorCenterBinding(@NonNull ConstraintLayout rootView, @NonNull DashView dvLine,
      @NonNull ImageView imgFetchStatus, @NonNull TextView tvAicCount,
      @NonNull TextView tvAicCountLabel, @NonNull TextView tvData, @NonNull TextView tvFetch,
      @NonNull TextView tvStatusIntroduce) {
    this.rootView = rootView;
    this.dvLine = dvLine;
    this.imgFetchStatus = imgFetchStatus;
    this.tvAicCount = tvAicCount;
    this.tvAicCountLabel = tvAicCountLabel;
    this.tvData = tvData;
    this.tvFetch = tvFetch;
    this.tvStatusIntroduce = tvStatusIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes have no container to produce LayoutParams
    // from, so the caller places the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater's return value is the item root, which bind
    // requires; the parent only influences LayoutParams.
    View root = inflater.inflate(R.layout.item_creator_center, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since parent is used unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatorCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is not found.
    int id;
    missingId: {
      // Lookups run dv_line, img_fetch_status, tv_aic_count, tv_aic_count_label, tv_data,
      // tv_fetch, tv_status_introduce. A layout missing tv_data and tv_fetch reports tv_data,
      // because the block breaks on the first null.
      id = R.id.dv_line;
      // findViewById returns the view typed as the declared local, so the view at dv_line must
      // really be a DashView or the assignment throws ClassCastException.
      DashView dvLine = rootView.findViewById(id);
      if (dvLine == null) {
        break missingId;
      }

      id = R.id.img_fetch_status;
      ImageView imgFetchStatus = rootView.findViewById(id);
      if (imgFetchStatus == null) {
        break missingId;
      }

      id = R.id.tv_aic_count;
      TextView tvAicCount = rootView.findViewById(id);
      if (tvAicCount == null) {
        break missingId;
      }

      id = R.id.tv_aic_count_label;
      TextView tvAicCountLabel = rootView.findViewById(id);
      if (tvAicCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_fetch;
      TextView tvFetch = rootView.findViewById(id);
      if (tvFetch == null) {
        break missingId;
      }

      id = R.id.tv_status_introduce;
      TextView tvStatusIntroduce = rootView.findViewById(id);
      if (tvStatusIntroduce == null) {
        break missingId;
      }

      // All seven views were found; the remaining requirement is a ConstraintLayout root, enforced
      // by this cast.
      return new ItemCreatorCenterBinding((ConstraintLayout) rootView, dvLine, imgFetchStatus,
          tvAicCount, tvAicCountLabel, tvData, tvFetch, tvStatusIntroduce);
    }
    // id holds the last assigned, failed ID, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
