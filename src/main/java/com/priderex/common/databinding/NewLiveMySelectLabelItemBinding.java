/*
 * Binds the new_live_my_select_label_item layout to typed fields: an ImageView and two TextViews
 * found by id, and the root LinearLayout, held as both the root and newLlBg. inflate builds the
 * layout and passes its root to bind. bind checks the ids in order, casts the root between the
 * first and second lookups, and throws on the first view missing. A binding is immutable once bind
 * returns it.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

@SuppressWarnings("unused")
public final class NewLiveMySelectLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeleteLabel;

  @NonNull
  public final LinearLayout newLlBg;

  @NonNull
  public final TextView txtLabelName;

  @NonNull
  public final TextView txtPrefix;

  /**
   * Private; bind supplies views it has already checked for null.
   */
  private NewLiveMySelectLabelItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeleteLabel, @NonNull LinearLayout newLlBg,
      @NonNull TextView txtLabelName, @NonNull TextView txtPrefix) {
    this.rootView = rootView;
    this.imgDeleteLabel = imgDeleteLabel;
    this.newLlBg = newLlBg;
    this.txtLabelName = txtLabelName;
    this.txtPrefix = txtPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLiveMySelectLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLiveMySelectLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_live_my_select_label_item, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLiveMySelectLabelItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The first check, so when both img_delete_label and a later view are absent,
      // img_delete_label is named.
      id = R.id.img_delete_label;
      ImageView imgDeleteLabel = rootView.findViewById(id);
      if (imgDeleteLabel == null) {
        break missingId;
      }

      // newLlBg and rootView are one object; the cast fails with ClassCastException for a root
      // that is not a LinearLayout.
      LinearLayout newLlBg = (LinearLayout) rootView;

      // R.id.txt_label_name is the same id that LiveLabelItemBinding looks up; the two never mix,
      // because each search covers only the hierarchy under the view passed to bind.
      id = R.id.txt_label_name;
      TextView txtLabelName = rootView.findViewById(id);
      if (txtLabelName == null) {
        break missingId;
      }

      id = R.id.txt_prefix;
      TextView txtPrefix = rootView.findViewById(id);
      if (txtPrefix == null) {
        break missingId;
      }

      return new NewLiveMySelectLabelItemBinding((LinearLayout) rootView, imgDeleteLabel, newLlBg,
          txtLabelName, txtPrefix);
    }
    // Reached only through a break, so id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
