/*
 * Binds the item_homesearch_title layout: a ConstraintLayout root with a tab label and a
 * LinearLayout holding a "more" image and text. inflate builds the views and passes the root to
 * bind. bind finds the four children by id in a fixed order, so the LinearLayout and the views it
 * contains are each held as separate fields. A missing child makes bind throw with that child's
 * resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemHomesearchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMore;

  /**
   * Found by id and stored alongside imgMore and tvMore, so callers can reach both the container
   * and the views inside it directly.
   */
  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTabRec;

  /**
   * Private; bind calls it only after checking all four views for null.
   */
  private ItemHomesearchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMore, @NonNull LinearLayout llMore, @NonNull TextView tvMore,
      @NonNull TextView tvTabRec) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.llMore = llMore;
    this.tvMore = tvMore;
    this.tvTabRec = tvTabRec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomesearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored until a container assigns
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomesearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.item_homesearch_title, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomesearchTitleBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // Lookups run in the order image, container, text, tab label. For example, if ll_more and
      // tv_tab_rec are both absent, the image succeeds, the second lookup fails, and only ll_more
      // is named.
      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      // Each view is searched from the root, not from llMore, so a match anywhere in the tree
      // counts, whether or not it sits inside the container.
      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_tab_rec;
      TextView tvTabRec = rootView.findViewById(id);
      if (tvTabRec == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed.
      return new ItemHomesearchTitleBinding((ConstraintLayout) rootView, imgMore, llMore, tvMore,
          tvTabRec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
