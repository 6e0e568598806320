/*
 * Holds typed references to layout_include_title_home: three ImageViews, three LinearLayouts and a
 * TextView, plus the ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind checks each child by ID in order and throws NullPointerException naming the first one that
 * is absent. The root also serves as ctlTitle, so getRoot and ctlTitle return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class LayoutIncludeTitleHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root view itself rather than looking it up, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ImageView imgPublish;

  @NonNull
  public final ImageView imgRedpoint;

  @NonNull
  public final ImageView imgSearchLogo;

  @NonNull
  public final LinearLayout llBookself;

  @NonNull
  public final LinearLayout llPublish;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvRecommend;

  private LayoutIncludeTitleHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTitle, @NonNull ImageView imgPublish,
      @NonNull ImageView imgRedpoint, @NonNull ImageView imgSearchLogo, @NonNull LinearLayout llBookself,
      @NonNull LinearLayout llPublish, @NonNull LinearLayout llSearch,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.ctlTitle = ctlTitle;
    this.imgPublish = imgPublish;
    this.imgRedpoint = imgRedpoint;
    this.imgSearchLogo = imgSearchLogo;
    this.llBookself = llBookself;
    this.llPublish = llPublish;
    this.llSearch = llSearch;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static LayoutIncludeTitleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeTitleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_include_title_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeTitleHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The cast is the first step. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before any missing-child check.
      ConstraintLayout ctlTitle = (ConstraintLayout) rootView;

      id = R.id.img_publish;
      ImageView imgPublish = rootView.findViewById(id);
      if (imgPublish == null) {
        break missingId;
      }

      id = R.id.img_redpoint;
      ImageView imgRedpoint = rootView.findViewById(id);
      if (imgRedpoint == null) {
        break missingId;
      }

      id = R.id.img_search_logo;
      ImageView imgSearchLogo = rootView.findViewById(id);
      if (imgSearchLogo == null) {
        break missingId;
      }

      id = R.id.ll_bookself;
      LinearLayout llBookself = rootView.findViewById(id);
      if (llBookself == null) {
        break missingId;
      }

      id = R.id.ll_publish;
      LinearLayout llPublish = rootView.findViewById(id);
      if (llPublish == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      return new LayoutIncludeTitleHomeBinding((ConstraintLayout) rootView, ctlTitle, imgPublish,
          imgRedpoint, imgSearchLogo, llBookself, llPublish, llSearch, tvRecommend);
    }
    // The message names only the first missing ID. For example, if both img_publish and ll_search
    // are absent, only img_publish is reported, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
