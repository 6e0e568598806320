/*
 * Gives typed access to the views of a dialog layout under a linear layout root: four image views,
 * four relative layouts and four text views, named for collect, comment, like and play. inflate
 * creates the tree and calls bind, which resolves the twelve IDs one by one, throws on the first
 * absent one, and otherwise builds the object through the private constructor. Since that
 * constructor is reached only after every lookup succeeds, all final fields of a returned binding
 * are non-null.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class SelectProductStatusDialogBinding implements ViewBinding {
  /**
   * Declared as LinearLayout so getRoot can return that narrower type; bind casts the view it
   * receives, so a root of any other class throws ClassCastException once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgPlay;

  /**
   * The relative layouts are looked up on their own IDs, so bind requires each ID to exist but
   * does not check that an image or text view sits inside the relative layout of the same name.
   */
  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView txtCollect;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtLike;

  @NonNull
  public final TextView txtPlay;

  private SelectProductStatusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCollect, @NonNull ImageView imgComment, @NonNull ImageView imgLike,
      @NonNull ImageView imgPlay, @NonNull RelativeLayout rlCollect,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlLike,
      @NonNull RelativeLayout rlPlay, @NonNull TextView txtCollect, @NonNull TextView txtComment,
      @NonNull TextView txtLike, @NonNull TextView txtPlay) {
    this.rootView = rootView;
    this.imgCollect = imgCollect;
    this.imgComment = imgComment;
    this.imgLike = imgLike;
    this.imgPlay = imgPlay;
    this.rlCollect = rlCollect;
    this.rlComment = rlComment;
    this.rlLike = rlLike;
    this.rlPlay = rlPlay;
    this.txtCollect = txtCollect;
    this.txtComment = txtComment;
    this.txtLike = txtLike;
    this.txtPlay = txtPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater gives the root no layout params from any container, and the
    // result stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root itself; when
    // attachToParent is true, addView places it in parent and bind still sees the root.
    View root = inflater.inflate(R.layout.select_product_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductStatusDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed. If only
    // txt_like is absent, the first ten lookups pass, id equals R.id.txt_like at the break, and
    // the message names it.
    missingId: {
      id = R.id.img_collect;
      ImageView imgCollect = rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_comment;
      ImageView imgComment = rootView.findViewById(id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = rootView.findViewById(id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = rootView.findViewById(id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = rootView.findViewById(id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = rootView.findViewById(id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.txt_collect;
      TextView txtCollect = rootView.findViewById(id);
      if (txtCollect == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      TextView txtComment = rootView.findViewById(id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txt_like;
      TextView txtLike = rootView.findViewById(id);
      if (txtLike == null) {
        break missingId;
      }

      id = R.id.txt_play;
      TextView txtPlay = rootView.findViewById(id);
      if (txtPlay == null) {
        break missingId;
      }

      return new SelectProductStatusDialogBinding((LinearLayout) rootView, imgCollect, imgComment,
          imgLike, imgPlay, rlCollect, rlComment, rlLike, rlPlay, txtCollect, txtComment, txtLike,
          txtPlay);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
