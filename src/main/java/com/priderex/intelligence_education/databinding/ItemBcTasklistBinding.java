/*
 * Binds one task-list card row that holds a card, three images, a progress bar and eight text
 * views, and exposes each as a final public field beside the private root. The two inflate methods
 * produce the row view and hand it to bind, which also serves callers that already hold the view.
 * bind resolves the children one id at a time in field order, stops at the first id not found and
 * throws with that id's resource name. A binding therefore exists only when all thirteen children
 * are present.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemBcTasklistBinding implements ViewBinding {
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
  public final ProgressBar pbJiaoduistatus;

  @NonNull
  public final TextView tvBookname;

  @NonNull
  public final TextView tvBooktype;

  @NonNull
  public final TextView tvDashline;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExpectaic;

  @NonNull
  public final TextView tvMyposition;

  @NonNull
  public final TextView tvRecperson;

  @NonNull
  public final TextView tvWaittime;

  /**
   * Private. bind is the only caller, and it passes views already checked against null.
   */
  private ItemBcTasklistBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTop,
      @NonNull ImageView imgBookseal, @NonNull ImageView imgBreifinfo,
      @NonNull ImageView imgMenuflag, @NonNull ProgressBar pbJiaoduistatus,
      @NonNull TextView tvBookname, @NonNull TextView tvBooktype, @NonNull TextView tvDashline,
      @NonNull TextView tvDelete, @NonNull TextView tvExpectaic, @NonNull TextView tvMyposition,
      @NonNull TextView tvRecperson, @NonNull TextView tvWaittime) {
    this.rootView = rootView;
    this.cvTop = cvTop;
    this.imgBookseal = imgBookseal;
    this.imgBreifinfo = imgBreifinfo;
    this.imgMenuflag = imgMenuflag;
    this.pbJiaoduistatus = pbJiaoduistatus;
    this.tvBookname = tvBookname;
    this.tvBooktype = tvBooktype;
    this.tvDashline = tvDashline;
    this.tvDelete = tvDelete;
    this.tvExpectaic = tvExpectaic;
    this.tvMyposition = tvMyposition;
    this.tvRecperson = tvRecperson;
    this.tvWaittime = tvWaittime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBcTasklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBcTasklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row view itself. When attachToParent is true
    // the row is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_bc_tasklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBcTasklistBinding bind(@NonNull View rootView) {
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

      id = R.id.pb_jiaoduistatus;
      // The ProgressBar is matched like any other child. The generic findViewById result is cast
      // to ProgressBar, so a view with this id of another class fails with ClassCastException
      // rather than the missing-view error.
      ProgressBar pbJiaoduistatus = rootView.findViewById(id);
      if (pbJiaoduistatus == null) {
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

      id = R.id.tv_myposition;
      TextView tvMyposition = rootView.findViewById(id);
      if (tvMyposition == null) {
        break missingId;
      }

      id = R.id.tv_recperson;
      TextView tvRecperson = rootView.findViewById(id);
      if (tvRecperson == null) {
        break missingId;
      }

      id = R.id.tv_waittime;
      TextView tvWaittime = rootView.findViewById(id);
      if (tvWaittime == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException after all the lookups have passed.
      return new ItemBcTasklistBinding((ConstraintLayout) rootView, cvTop, imgBookseal, imgBreifinfo,
          imgMenuflag, pbJiaoduistatus, tvBookname, tvBooktype, tvDashline, tvDelete, tvExpectaic,
          tvMyposition, tvRecperson, tvWaittime);
    }
    // For example, if tv_myposition is missing, the ten lookups before it have succeeded, id
    // equals R.id.tv_myposition and the message ends with that name. tv_recperson and tv_waittime
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
