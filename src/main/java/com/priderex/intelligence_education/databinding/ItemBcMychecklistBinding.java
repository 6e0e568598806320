/*
 * Binds one card row in a checklist, exposing its card, three images, a detail container, two
 * RecyclerViews and nine text views as final public fields. The inflate methods create the row
 * from its layout and pass it to bind, and bind can also be called alone on an existing view.
 * Lookups run one at a time in field order. The first id not found stops the search and goes into
 * the thrown message, so a binding is returned only when all sixteen children exist.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemBcMychecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTop;

  @NonNull
  public final ImageView imgBookseal;

  @NonNull
  public final ImageView imgDisplay;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout llDetail;

  /**
   * The RecyclerViews are only found here. Nothing in this class sets their adapters or layout
   * managers, so the code that uses the binding must do that.
   */
  @NonNull
  public final RecyclerView rcvCheck;

  @NonNull
  public final RecyclerView rcvRec;

  @NonNull
  public final TextView tvBookname;

  @NonNull
  public final TextView tvBooktype;

  @NonNull
  public final TextView tvCheckinfo;

  @NonNull
  public final TextView tvCheckpersons;

  @NonNull
  public final TextView tvDashline;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExpectaic;

  @NonNull
  public final TextView tvIsbn;

  @NonNull
  public final TextView tvSplitline;

  /**
   * Reached only from bind, after every child has passed its null check. The parameter order
   * matches the field order.
   */
  private ItemBcMychecklistBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTop,
      @NonNull ImageView imgBookseal, @NonNull ImageView imgDisplay, @NonNull ImageView imgStatus,
      @NonNull LinearLayout llDetail, @NonNull RecyclerView rcvCheck, @NonNull RecyclerView rcvRec,
      @NonNull TextView tvBookname, @NonNull TextView tvBooktype, @NonNull TextView tvCheckinfo,
      @NonNull TextView tvCheckpersons, @NonNull TextView tvDashline, @NonNull TextView tvDelete,
      @NonNull TextView tvExpectaic, @NonNull TextView tvIsbn, @NonNull TextView tvSplitline) {
    this.rootView = rootView;
    this.cvTop = cvTop;
    this.imgBookseal = imgBookseal;
    this.imgDisplay = imgDisplay;
    this.imgStatus = imgStatus;
    this.llDetail = llDetail;
    this.rcvCheck = rcvCheck;
    this.rcvRec = rcvRec;
    this.tvBookname = tvBookname;
    this.tvBooktype = tvBooktype;
    this.tvCheckinfo = tvCheckinfo;
    this.tvCheckpersons = tvCheckpersons;
    this.tvDashline = tvDashline;
    this.tvDelete = tvDelete;
    this.tvExpectaic = tvExpectaic;
    this.tvIsbn = tvIsbn;
    this.tvSplitline = tvSplitline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBcMychecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the row's root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBcMychecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself rather than parent. Attaching is
    // then done by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bc_mychecklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBcMychecklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The checks run in this order. A layout missing both rcv_check and tv_isbn reports only
      // rcv_check, because the break leaves the block before tv_isbn is looked up.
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

      id = R.id.img_display;
      ImageView imgDisplay = rootView.findViewById(id);
      if (imgDisplay == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.rcv_check;
      // findViewById's generic result is cast to the declared type, so a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      RecyclerView rcvCheck = rootView.findViewById(id);
      if (rcvCheck == null) {
        break missingId;
      }

      id = R.id.rcv_rec;
      RecyclerView rcvRec = rootView.findViewById(id);
      if (rcvRec == null) {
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

      id = R.id.tv_checkinfo;
      TextView tvCheckinfo = rootView.findViewById(id);
      if (tvCheckinfo == null) {
        break missingId;
      }

      id = R.id.tv_checkpersons;
      TextView tvCheckpersons = rootView.findViewById(id);
      if (tvCheckpersons == null) {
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

      id = R.id.tv_splitline;
      TextView tvSplitline = rootView.findViewById(id);
      if (tvSplitline == null) {
        break missingId;
      }

      // The root cast is unchecked. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all sixteen lookups have succeeded.
      return new ItemBcMychecklistBinding((ConstraintLayout) rootView, cvTop, imgBookseal,
          imgDisplay, imgStatus, llDetail, rcvCheck, rcvRec, tvBookname, tvBooktype, tvCheckinfo,
          tvCheckpersons, tvDashline, tvDelete, tvExpectaic, tvIsbn, tvSplitline);
    }
    // getResourceName turns the saved id into a package:type/name string for the message. If the
    // id is not in the resources at all, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
