/*
 * Gives typed access to the production-center layout: its root LinearLayout plus a MagicIndicator
 * and a ViewPager. inflate builds the view tree from the layout resource and hands it to bind.
 * bind can also be called directly on an existing tree. It finds both children once, and the
 * instance then holds them in final fields.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.intelligence_education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityProductionCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager vpWorks;

  private ActivityProductionCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager vpWorks) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.vpWorks = vpWorks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating lets it supply the root's layout params even though
    // attachment is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_production_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from a different package's R class than the layout, so the lookup succeeds
      // only if that id is the one the layout actually uses.
      id = cn.com.zalbenex.priderex.R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp_works;
      ViewPager vpWorks = rootView.findViewById(id);
      if (vpWorks == null) {
        break missingId;
      }

      return new ActivityProductionCenterLayoutBinding((LinearLayout) rootView, magicIndicator,
          vpWorks);
    }
    // id still holds the id being looked up when the block was left, so the message names the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
