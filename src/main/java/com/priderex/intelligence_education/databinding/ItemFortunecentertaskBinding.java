/*
 * Declares the data-binding base for item_fortunecentertask. It holds references to an ImageView,
 * a ConstraintLayout and five TextViews, plus a FortuneTaskTempBean variable whose setter is left
 * abstract for a concrete subclass. Every inflate overload goes through
 * ViewDataBinding.inflateInternal with this layout and either a supplied or the default binding
 * component. bind casts what the superclass's bind returns for the same layout. There is no
 * missing-ID check here; the views arrive through the constructor.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.entity.FortuneTaskTempBean;

public abstract class ItemFortunecentertaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCompleted;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvAicamount;

  @NonNull
  public final TextView tvGetaic;

  @NonNull
  public final TextView tvMission;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected FortuneTaskTempBean mFortuneTaskBean;

  protected ItemFortunecentertaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCompleted, ConstraintLayout llContainer, TextView tvAicamount, TextView tvGetaic,
      TextView tvMission, TextView tvRule, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCompleted = imgCompleted;
    this.llContainer = llContainer;
    this.tvAicamount = tvAicamount;
    this.tvGetaic = tvGetaic;
    this.tvMission = tvMission;
    this.tvRule = tvRule;
    this.tvType = tvType;
  }

  /**
   * Left abstract, so each concrete subclass decides how the bean is stored and pushed to the
   * views.
   */
  public abstract void setFortuneTaskBean(FortuneTaskTempBean fortuneTaskBean);

  public FortuneTaskTempBean getFortuneTaskBean() {
    // Returns null until something assigns mFortuneTaskBean, since the field has no initializer.
    return mFortuneTaskBean;
  }

  @NonNull
  public static ItemFortunecentertaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent(), so callers never
    // pass a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFortunecentertaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here, so every inflate path produces item_fortunecentertask;
    // root and attachToRoot are forwarded unchanged.
    return ViewDataBinding.<ItemFortunecentertaskBinding>inflateInternal(inflater, R.layout.item_fortunecentertask, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFortunecentertaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFortunecentertaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same path as the overload above, with no parent and no attaching.
    return ViewDataBinding.<ItemFortunecentertaskBinding>inflateInternal(inflater, R.layout.item_fortunecentertask, null, false, component);
  }

  public static ItemFortunecentertaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFortunecentertaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass's bind returns a general ViewDataBinding for the given layout, so the result
    // is cast to this type.
    return (ItemFortunecentertaskBinding)bind(component, view, R.layout.item_fortunecentertask);
  }
}
