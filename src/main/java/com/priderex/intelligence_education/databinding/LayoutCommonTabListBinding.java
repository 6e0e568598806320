/*
 * Binds layout_common_tab_list: a ConstraintLayout root holding a MagicIndicator and a ViewPager.
 * Every inflate call ends in bind, which looks up the indicator first and then the pager, throwing
 * with the name of the first id it cannot find. This class only holds the references; linking the
 * indicator to the pager happens outside it.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.intelligence_education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutCommonTabListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicatorType;

  @NonNull
  public final ViewPager vpContainer;

  private LayoutCommonTabListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicatorType, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.magicIndicatorType = magicIndicatorType;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTabListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Read from an R class in another package; findViewById compares only the integer.
      id = cn.com.zalbenex.priderex.R.id.magic_indicator_type;
      MagicIndicator magicIndicatorType = rootView.findViewById(id);
      if (magicIndicatorType == null) {
        break missingId;
      }

      // Reached only if the indicator was found, so a layout lacking both views reports
      // magic_indicator_type, not vp_container.
      id = R.id.vp_container;
      ViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException at this point.
      return new LayoutCommonTabListBinding((ConstraintLayout) rootView, magicIndicatorType,
          vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
