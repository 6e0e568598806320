/*
 * Inflates or wraps the 个人信息 layout, whose root is a NestedScrollView, and exposes five
 * LinearLayouts paired with five TextViews as final fields. The pairs cover address, birthday,
 * register time, sex and sign. Both inflate methods end in bind, which looks up all ten children
 * before calling the private constructor, and throws on the first one it cannot find.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * 个人信息
 */
public final class FragmentPersoncenterPsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llRegistertime;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvRegistertime;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSign;

  /**
   * Reached only from bind once every lookup has succeeded, so no field is ever null.
   */
  private FragmentPersoncenterPsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llRegistertime, @NonNull LinearLayout llSex,
      @NonNull LinearLayout llSign, @NonNull TextView tvAddress, @NonNull TextView tvBirthday,
      @NonNull TextView tvRegistertime, @NonNull TextView tvSex, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llBirthday = llBirthday;
    this.llRegistertime = llRegistertime;
    this.llSex = llSex;
    this.llSign = llSign;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvRegistertime = tvRegistertime;
    this.tvSex = tvSex;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersoncenterPsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersoncenterPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the view is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personcenter_ps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersoncenterPsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Ids come from two R classes. ll_address, ll_sex, ll_sign, tv_address, tv_sex and tv_sign use
    // another package's R, while the birthday and register-time ids use this module's R. Each
    // lookup stores its id first. If tv_birthday is missing, the first six lookups pass, id holds
    // tv_birthday's value, the last three are skipped, and the error names tv_birthday.
    missingId: {
      id = cn.com.zalbenex.priderex.R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = rootView.findViewById(id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_registertime;
      LinearLayout llRegistertime = rootView.findViewById(id);
      if (llRegistertime == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_registertime;
      TextView tvRegistertime = rootView.findViewById(id);
      if (tvRegistertime == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all ten
      // children were found.
      return new FragmentPersoncenterPsBinding((NestedScrollView) rootView, llAddress, llBirthday,
          llRegistertime, llSex, llSign, tvAddress, tvBirthday, tvRegistertime, tvSex, tvSign);
    }
    // getResourceName resolves the id stored by the last lookup that ran into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
