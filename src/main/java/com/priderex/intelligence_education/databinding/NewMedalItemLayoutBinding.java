/*
 * Holds typed, final references to four views of one inflated layout whose root is a LinearLayout:
 * a RecyclerView, two RelativeLayouts and a TextView. Both inflate overloads end in bind. bind
 * either returns a binding with every field set or throws, so no field of a returned binding is
 * ever null.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class NewMedalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyBase;

  @NonNull
  public final RelativeLayout rlCloseMore;

  @NonNull
  public final RelativeLayout rlShowMore;

  @NonNull
  public final TextView txtMedalName;

  private NewMedalItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyBase,
      @NonNull RelativeLayout rlCloseMore, @NonNull RelativeLayout rlShowMore,
      @NonNull TextView txtMedalName) {
    this.rootView = rootView;
    this.rcyBase = rcyBase;
    this.rlCloseMore = rlCloseMore;
    this.rlShowMore = rlShowMore;
    this.txtMedalName = txtMedalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMedalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMedalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so that root stays the item view; inflating with attach
    // set to true would return the parent instead. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.new_medal_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMedalItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches rootView and its whole subtree. Example: if only rl_show_more were
      // absent, the first two lookups succeed, the third breaks out with id still set to that ID,
      // and the exception message names it.
      id = R.id.rcy_base;
      RecyclerView rcyBase = rootView.findViewById(id);
      if (rcyBase == null) {
        break missingId;
      }

      id = R.id.rl_close_more;
      RelativeLayout rlCloseMore = rootView.findViewById(id);
      if (rlCloseMore == null) {
        break missingId;
      }

      id = R.id.rl_show_more;
      RelativeLayout rlShowMore = rootView.findViewById(id);
      if (rlShowMore == null) {
        break missingId;
      }

      id = R.id.txt_medal_name;
      TextView txtMedalName = rootView.findViewById(id);
      if (txtMedalName == null) {
        break missingId;
      }

      return new NewMedalItemLayoutBinding((LinearLayout) rootView, rcyBase, rlCloseMore,
          rlShowMore, txtMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
