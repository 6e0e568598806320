/*
 * Wraps the views of one product message list item in typed fields, so callers do not repeat view
 * lookups. Callers either use an inflate method, which inflates product_message_item_layout and
 * passes the root to bind, or call bind on a root they already inflated. bind looks up six child
 * views by ID. It then builds the binding, or throws with the name of the first ID it could not
 * find. Every field is final and set once in the private constructor, so a binding keeps pointing
 * at the same view tree for its whole life.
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
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ProductMessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPointRed;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout llAllLayout;

  @NonNull
  public final LinearLayout llJump;

  @NonNull
  public final TextView txtJumpType;

  @NonNull
  public final TextView txtMessageStatus;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final TextView txtTime;

  private ProductMessageItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPointRed, @NonNull LinearLayout llAllLayout,
      @NonNull LinearLayout llJump, @NonNull TextView txtJumpType,
      @NonNull TextView txtMessageStatus, @NonNull TextView txtProductName,
      @NonNull TextView txtReason, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgPointRed = imgPointRed;
    this.llAllLayout = llAllLayout;
    this.llJump = llJump;
    this.txtJumpType = txtJumpType;
    this.txtMessageStatus = txtMessageStatus;
    this.txtProductName = txtProductName;
    this.txtReason = txtReason;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no parent-derived layout params and leaves it
    // detached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root while this method decides about attaching. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.product_message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductMessageItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the latest lookup. When a lookup returns null and breaks out, the
    // code after the block reports that ID. Only the first missing view in this order is named.
    missingId: {
      id = R.id.img_point_red;
      ImageView imgPointRed = rootView.findViewById(id);
      if (imgPointRed == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      LinearLayout llAllLayout = (LinearLayout) rootView;

      id = R.id.ll_jump;
      LinearLayout llJump = rootView.findViewById(id);
      if (llJump == null) {
        break missingId;
      }

      id = R.id.txt_jump_type;
      TextView txtJumpType = rootView.findViewById(id);
      if (txtJumpType == null) {
        break missingId;
      }

      id = R.id.txt_message_status;
      TextView txtMessageStatus = rootView.findViewById(id);
      if (txtMessageStatus == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = rootView.findViewById(id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_reason;
      TextView txtReason = rootView.findViewById(id);
      if (txtReason == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      return new ProductMessageItemLayoutBinding((LinearLayout) rootView, imgPointRed, llAllLayout,
          llJump, txtJumpType, txtMessageStatus, txtProductName, txtReason, txtTime);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // The exception marks a layout that lacks a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
