/*
 * Binds a type-entry row with a content container, an icon and two text views, and also exposes
 * the root layout itself as ctlRoot. The inflate methods build the row and call bind, and bind
 * checks four child ids in order. If one is absent, bind throws an error that names the first
 * missing one.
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

public final class ItemBcTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView imgTypeicon;

  @NonNull
  public final TextView tvTaskmount;

  @NonNull
  public final TextView tvTypename;

  /**
   * ctlRoot and rootView end up as the same object, because bind passes the root for both.
   */
  private ItemBcTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlContent, @NonNull ConstraintLayout ctlRoot,
      @NonNull ImageView imgTypeicon, @NonNull TextView tvTaskmount, @NonNull TextView tvTypename) {
    this.rootView = rootView;
    this.ctlContent = ctlContent;
    this.ctlRoot = ctlRoot;
    this.imgTypeicon = imgTypeicon;
    this.tvTaskmount = tvTaskmount;
    this.tvTypename = tvTypename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBcTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBcTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row itself is returned. A true attachToParent requires a
    // non-null parent, since parent.addView is called directly.
    View root = inflater.inflate(R.layout.item_bc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBcTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ctl_content;
      ConstraintLayout ctlContent = rootView.findViewById(id);
      if (ctlContent == null) {
        break missingId;
      }

      // The root is taken by a direct cast, not looked up by id, so this step never breaks out of
      // the block. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      id = R.id.img_typeicon;
      ImageView imgTypeicon = rootView.findViewById(id);
      if (imgTypeicon == null) {
        break missingId;
      }

      id = R.id.tv_taskmount;
      TextView tvTaskmount = rootView.findViewById(id);
      if (tvTaskmount == null) {
        break missingId;
      }

      id = R.id.tv_typename;
      TextView tvTypename = rootView.findViewById(id);
      if (tvTypename == null) {
        break missingId;
      }

      return new ItemBcTypeBinding((ConstraintLayout) rootView, ctlContent, ctlRoot, imgTypeicon,
          tvTaskmount, tvTypename);
    }
    // id names the first of ctl_content, img_typeicon, tv_taskmount and tv_typename that was not
    // found. For example, with ctl_content present but img_typeicon absent, the message names
    // img_typeicon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
