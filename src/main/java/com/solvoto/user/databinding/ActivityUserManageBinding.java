/*
 * Holds typed references to seven views of the activity_user_manage layout under a
 * ConstraintLayout root: two ImageView, four LinearLayout and one TextView. An instance is always
 * created by bind, either called directly on an existing view or reached through one of the
 * inflate overloads. bind finds the children in the order the fields are declared and refuses to
 * build a binding when any of them is missing, reporting the first missing id.
 */
package com.solvoto.user.databinding;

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

import com.solvoto.user.R;

public final class ActivityUserManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBindingWxStatus;

  @NonNull
  public final ImageView imgBindingYunStatus;

  /**
   * The four ll fields are typed as LinearLayout, so the matching ids in the layout must belong to
   * LinearLayout views; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llBindingWx;

  @NonNull
  public final LinearLayout llBindingYun;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llUserPhone;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private; its only caller is bind, which calls it only after all seven lookups have returned
   * non-null views.
   */
  private ActivityUserManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBindingWxStatus, @NonNull ImageView imgBindingYunStatus,
      @NonNull LinearLayout llBindingWx, @NonNull LinearLayout llBindingYun,
      @NonNull LinearLayout llChangePassword, @NonNull LinearLayout llUserPhone,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.imgBindingWxStatus = imgBindingWxStatus;
    this.imgBindingYunStatus = imgBindingYunStatus;
    this.llBindingWx = llBindingWx;
    this.llBindingYun = llBindingYun;
    this.llChangePassword = llChangePassword;
    this.llUserPhone = llUserPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value equal to the layout root that bind
    // expects to cast.
    View root = inflater.inflate(R.layout.activity_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run from img_binding_wx_status down to tv_phone. For example, if only
    // ll_change_password and tv_phone are missing, the break happens at ll_change_password and
    // tv_phone is never searched.
    missingId: {
      id = R.id.img_binding_wx_status;
      ImageView imgBindingWxStatus = rootView.findViewById(id);
      if (imgBindingWxStatus == null) {
        break missingId;
      }

      id = R.id.img_binding_yun_status;
      ImageView imgBindingYunStatus = rootView.findViewById(id);
      if (imgBindingYunStatus == null) {
        break missingId;
      }

      id = R.id.ll_binding_wx;
      LinearLayout llBindingWx = rootView.findViewById(id);
      if (llBindingWx == null) {
        break missingId;
      }

      id = R.id.ll_binding_yun;
      LinearLayout llBindingYun = rootView.findViewById(id);
      if (llBindingYun == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = rootView.findViewById(id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_user_phone;
      LinearLayout llUserPhone = rootView.findViewById(id);
      if (llUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout.
      return new ActivityUserManageBinding((ConstraintLayout) rootView, imgBindingWxStatus,
          imgBindingYunStatus, llBindingWx, llBindingYun, llChangePassword, llUserPhone, tvPhone);
    }
    // Converts the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
