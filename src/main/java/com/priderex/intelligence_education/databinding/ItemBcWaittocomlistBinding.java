/*
 * Binds one card row listing a task that is waiting, with a countdown, exposing a card, three
 * images and nine text views as final public fields. The inflate methods create the row and pass
 * it to bind, and bind can also be used alone on a view the caller already has. bind searches for
 * each child by id in field order. It throws at the first id not found, naming it in the message,
 * so all thirteen children must be present for a binding to exist.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemBcWaittocomlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTop;

  @NonNull
  public final ImageView imgBookseal;

  @NonNull
  public final ImageView imgBreifinfo;

  @NonNull
  public final ImageView imgMenuflag;

  @NonNull
  public final TextView tvBookname;

  @NonNull
  public final TextView tvBooktype;

  @NonNull
  public final TextView tvCancletask;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownTips;

  @NonNull
  public final TextView tvDashline;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExpectaic;

  @NonNull
  public final TextView tvIsbn;

  /**
   * Private. Only bind calls it, after each view has passed its null check, and the arguments
   * follow the field order.
   */
  private ItemBcWaittocomlistBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTop,
      @NonNull ImageView imgBookseal, @NonNull ImageView imgBreifinfo,
      @NonNull ImageView imgMenuflag, @NonNull TextView tvBookname, @NonNull TextView tvBooktype,
      @NonNull TextView tvCancletask, @NonNull TextView tvCountdown,
      @NonNull TextView tvCountdownTips, @NonNull TextView tvDashline, @NonNull TextView tvDelete,
      @NonNull TextView tvExpectaic, @NonNull TextView tvIsbn) {
    this.rootView = rootView;
    this.cvTop = cvTop;
    this.imgBookseal = imgBookseal;
    this.imgBreifinfo = imgBreifinfo;
    this.imgMenuflag = imgMenuflag;
    this.tvBookname = tvBookname;
    this.tvBooktype = tvBooktype;
    this.tvCancletask = tvCancletask;
    this.tvCountdown = tvCountdown;
    this.tvCountdownTips = tvCountdownTips;
    this.tvDashline = tvDashline;
    this.tvDelete = tvDelete;
    this.tvExpectaic = tvExpectaic;
    this.tvIsbn = tvIsbn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBcWaittocomlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root gets no parent-built layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBcWaittocomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself rather than parent. Attaching
    // happens by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bc_waittocomlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBcWaittocomlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cv_top;
      CardView cvTop = rootView.findViewById(id);
      if (cvTop == null) {
        break missingId;
      }

      id = R.id.img_bookseal;
      ImageView imgBookseal = rootView.findViewById(id);
      if (imgBookseal == null) {
        break missingId;
      }

      id = R.id.img_breifinfo;
      ImageView imgBreifinfo = rootView.findViewById(id);
      if (imgBreifinfo == null) {
        break missingId;
      }

      id = R.id.img_menuflag;
      ImageView imgMenuflag = rootView.findViewById(id);
      if (imgMenuflag == null) {
        break missingId;
      }

      id = R.id.tv_bookname;
      TextView tvBookname = rootView.findViewById(id);
      if (tvBookname == null) {
        break missingId;
      }

      id = R.id.tv_booktype;
      TextView tvBooktype = rootView.findViewById(id);
      if (tvBooktype == null) {
        break missingId;
      }

      id = R.id.tv_cancletask;
      TextView tvCancletask = rootView.findViewById(id);
      if (tvCancletask == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      // tv_countdown and tv_countdown_tips are two separate ids, and each must exist on its own;
      // finding one does not satisfy the other.
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_tips;
      TextView tvCountdownTips = rootView.findViewById(id);
      if (tvCountdownTips == null) {
        break missingId;
      }

      id = R.id.tv_dashline;
      TextView tvDashline = rootView.findViewById(id);
      if (tvDashline == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_expectaic;
      TextView tvExpectaic = rootView.findViewById(id);
      if (tvExpectaic == null) {
        break missingId;
      }

      id = R.id.tv_isbn;
      TextView tvIsbn = rootView.findViewById(id);
      if (tvIsbn == null) {
        break missingId;
      }

      // The unchecked cast means a root of any type other than ConstraintLayout throws
      // ClassCastException here, after all the child lookups have succeeded.
      return new ItemBcWaittocomlistBinding((ConstraintLayout) rootView, cvTop, imgBookseal,
          imgBreifinfo, imgMenuflag, tvBookname, tvBooktype, tvCancletask, tvCountdown,
          tvCountdownTips, tvDashline, tvDelete, tvExpectaic, tvIsbn);
    }
    // For example, if tv_cancletask is missing, the six lookups before it succeeded, id is
    // R.id.tv_cancletask and the lookups after it never run. getResourceName throws
    // Resources.NotFoundException instead if the id is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
