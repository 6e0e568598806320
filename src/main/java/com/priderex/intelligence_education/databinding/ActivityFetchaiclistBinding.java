/*
 * Binds the view tree of R.layout.activity_fetchaiclist, and follows the same inflate-then-bind
 * path as the other binding. It differs in two places. The root itself doubles as the ctlBg field.
 * The included stock component is wrapped in its own LayoutStockComponentBinding. bind checks each
 * required view in a fixed order and throws on the first one that is absent.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFetchaiclistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBg;

  @NonNull
  public final ImageView imgCurrentaicbg;

  /**
   * A nested binding rather than a View: it is produced by LayoutStockComponentBinding.bind on the
   * included view, so its own children are resolved through that class.
   */
  @NonNull
  public final LayoutStockComponentBinding includeStock;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final LinearLayout llAicEmpty;

  @NonNull
  public final RecyclerView rcyBase;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCurrentaic;

  @NonNull
  public final TextView tvCurrentaiclable;

  @NonNull
  public final TextView tvEmptyAic;

  @NonNull
  public final TextView tvEmptyAicLabel;

  private ActivityFetchaiclistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBg, @NonNull ImageView imgCurrentaicbg,
      @NonNull LayoutStockComponentBinding includeStock, @NonNull ImageView ivEmptyLogo,
      @NonNull LinearLayout llAicEmpty, @NonNull RecyclerView rcyBase,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCurrentaic,
      @NonNull TextView tvCurrentaiclable, @NonNull TextView tvEmptyAic,
      @NonNull TextView tvEmptyAicLabel) {
    this.rootView = rootView;
    this.ctlBg = ctlBg;
    this.imgCurrentaicbg = imgCurrentaicbg;
    this.includeStock = includeStock;
    this.ivEmptyLogo = ivEmptyLogo;
    this.llAicEmpty = llAicEmpty;
    this.rcyBase = rcyBase;
    this.refreshLayout = refreshLayout;
    this.tvCurrentaic = tvCurrentaic;
    this.tvCurrentaiclable = tvCurrentaiclable;
    this.tvEmptyAic = tvEmptyAic;
    this.tvEmptyAicLabel = tvEmptyAicLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetchaiclistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetchaiclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, attachToRoot is false so that the inflated root, not the parent, is
    // what bind receives; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fetchaiclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetchaiclistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for ctlBg: it is the root view itself, so it cannot be missing. As a
      // result, ctlBg and rootView refer to the same object, and a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout ctlBg = (ConstraintLayout) rootView;

      id = R.id.img_currentaicbg;
      ImageView imgCurrentaicbg = rootView.findViewById(id);
      if (imgCurrentaicbg == null) {
        break missingId;
      }

      id = R.id.include_stock;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved in the nested bind call that follows.
      View includeStock = rootView.findViewById(id);
      if (includeStock == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and is not wrapped in any handler, so a
      // failure inside it propagates straight out of this method instead of reaching the message
      // below. If a later id is missing, this nested binding is built and then dropped.
      LayoutStockComponentBinding binding_includeStock = LayoutStockComponentBinding.bind(includeStock);

      id = R.id.iv_empty_logo;
      ImageView ivEmptyLogo = rootView.findViewById(id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_aic_empty;
      LinearLayout llAicEmpty = rootView.findViewById(id);
      if (llAicEmpty == null) {
        break missingId;
      }

      id = R.id.rcy_base;
      RecyclerView rcyBase = rootView.findViewById(id);
      if (rcyBase == null) {
        break missingId;
      }

      // refreshLayout comes from the com.solvoto.setting R class. It resolves only if that module's
      // id is the one placed in this layout.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_currentaic;
      TextView tvCurrentaic = rootView.findViewById(id);
      if (tvCurrentaic == null) {
        break missingId;
      }

      id = R.id.tv_currentaiclable;
      TextView tvCurrentaiclable = rootView.findViewById(id);
      if (tvCurrentaiclable == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_empty_aic;
      TextView tvEmptyAic = rootView.findViewById(id);
      if (tvEmptyAic == null) {
        break missingId;
      }

      id = R.id.tv_empty_aic_label;
      TextView tvEmptyAicLabel = rootView.findViewById(id);
      if (tvEmptyAicLabel == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as ctlBg, because both
      // fields point to the same view.
      return new ActivityFetchaiclistBinding((ConstraintLayout) rootView, ctlBg, imgCurrentaicbg,
          binding_includeStock, ivEmptyLogo, llAicEmpty, rcyBase, refreshLayout, tvCurrentaic,
          tvCurrentaiclable, tvEmptyAic, tvEmptyAicLabel);
    }
    // Reports only the first absent view in lookup order. For example, with iv_empty_logo and
    // tv_currentaic both absent, only the name for iv_empty_logo appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
