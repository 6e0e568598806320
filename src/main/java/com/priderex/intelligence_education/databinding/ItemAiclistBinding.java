/*
 * Exposes the four TextViews of the item_aiclist layout under a ConstraintLayout root. Both
 * inflate overloads create the layout and hand its root to bind. bind resolves the children by id
 * in a fixed order and either returns a complete binding or throws a NullPointerException naming
 * the first absent id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ItemAiclistBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. Callers add it to a list or container; the fields below are
   * its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemAiclistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiclistBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload always inflates detached. Layout params from the XML root are not kept because
    // no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so the inflater returns the new view itself. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_aiclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiclistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // tv_time's id comes from another package's R class. The view is found only if the inflated
      // tree uses that same integer.
      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is anything but a ConstraintLayout.
      return new ItemAiclistBinding((ConstraintLayout) rootView, tvAmount, tvSource, tvTime,
          tvType);
    }
    // This line is reached only via a break. If the stored id is unknown to rootView's resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
