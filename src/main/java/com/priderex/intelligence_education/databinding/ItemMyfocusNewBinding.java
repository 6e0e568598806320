/*
 * Holds typed references to a button, a CircleImageView and three text views in the
 * item_myfocus_new layout, plus its ConstraintLayout root. inflate builds the tree, and bind
 * resolves each child by id, throwing with the missing id's name if one is absent. The
 * linearLayout field is not looked up: bind sets it to the root, so it and getRoot() return the
 * same object.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ItemMyfocusNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFocus;

  @NonNull
  public final CircleImageView imgHeadicon;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfession;

  @NonNull
  public final TextView tvSign;

  /**
   * Private; instances exist only after bind has found every looked-up child.
   */
  private ItemMyfocusNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFocus,
      @NonNull CircleImageView imgHeadicon, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView tvNickname, @NonNull TextView tvProfession, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.btnFocus = btnFocus;
    this.imgHeadicon = imgHeadicon;
    this.linearLayout = linearLayout;
    this.tvNickname = tvNickname;
    this.tvProfession = tvProfession;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyfocusNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyfocusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_myfocus_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyfocusNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_focus;
      Button btnFocus = rootView.findViewById(id);
      if (btnFocus == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      // The root is reused for linearLayout rather than searched for, so this field can never
      // cause a missing-view failure, and id is left unchanged at this step. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the text views are looked up.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_profession;
      TextView tvProfession = rootView.findViewById(id);
      if (tvProfession == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The first and fourth constructor arguments are the same root view.
      return new ItemMyfocusNewBinding((ConstraintLayout) rootView, btnFocus, imgHeadicon,
          linearLayout, tvNickname, tvProfession, tvSign);
    }
    // The message names the first one missing, in order, of btn_focus, img_headicon, tv_nickname,
    // tv_profession or tv_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
