/*
 * Gives typed access to the gender-choice dialog layout: two selectable options plus a confirm
 * button. inflate builds the tree from the layout resource and passes its root to bind. bind looks
 * up seven children by ID in a fixed sequence and returns a binding only if all are present and
 * the root is a ConstraintLayout. The fields are final and public, so callers read the views
 * directly but cannot replace them.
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

/**
 * 选择性别的弹框
 */
public final class CommonDialogSexchooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each option has three views: a LinearLayout container, an ImageView and a TextView. The fields
   * follow the layout IDs exactly, including their spelling, so renaming an ID in the layout means
   * renaming it here.
   */
  @NonNull
  public final ImageView imgSexFamale;

  @NonNull
  public final ImageView imgSexMale;

  @NonNull
  public final LinearLayout llSexFamale;

  @NonNull
  public final LinearLayout llSexMale;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSexFamale;

  @NonNull
  public final TextView tvSexMale;

  private CommonDialogSexchooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSexFamale, @NonNull ImageView imgSexMale,
      @NonNull LinearLayout llSexFamale, @NonNull LinearLayout llSexMale,
      @NonNull TextView tvConfirm, @NonNull TextView tvSexFamale, @NonNull TextView tvSexMale) {
    this.rootView = rootView;
    this.imgSexFamale = imgSexFamale;
    this.imgSexMale = imgSexMale;
    this.llSexFamale = llSexFamale;
    this.llSexMale = llSexMale;
    this.tvConfirm = tvConfirm;
    this.tvSexFamale = tvSexFamale;
    this.tvSexMale = tvSexMale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSexchooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSexchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater itself; attachment, when requested, is the
    // explicit addView below.
    View root = inflater.inflate(R.layout.common_dialog_sexchoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogSexchooseBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: the two images, the two containers, the confirm text, then
    // the two labels. The labeled block stops at the first null and keeps that view's ID in id.
    missingId: {
      id = R.id.img_sex_famale;
      ImageView imgSexFamale = rootView.findViewById(id);
      if (imgSexFamale == null) {
        break missingId;
      }

      id = R.id.img_sex_male;
      ImageView imgSexMale = rootView.findViewById(id);
      if (imgSexMale == null) {
        break missingId;
      }

      id = R.id.ll_sex_famale;
      LinearLayout llSexFamale = rootView.findViewById(id);
      if (llSexFamale == null) {
        break missingId;
      }

      id = R.id.ll_sex_male;
      LinearLayout llSexMale = rootView.findViewById(id);
      if (llSexMale == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sex_famale;
      TextView tvSexFamale = rootView.findViewById(id);
      if (tvSexFamale == null) {
        break missingId;
      }

      id = R.id.tv_sex_male;
      TextView tvSexMale = rootView.findViewById(id);
      if (tvSexMale == null) {
        break missingId;
      }

      // All seven lookups succeeded at this point. The root cast is the last check, and a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new CommonDialogSexchooseBinding((ConstraintLayout) rootView, imgSexFamale, imgSexMale,
          llSexFamale, llSexMale, tvConfirm, tvSexFamale, tvSexMale);
    }
    // Only reached after a break. The NullPointerException carries the resource name of the first
    // absent view, e.g. ll_sex_male if the images and ll_sex_famale were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
