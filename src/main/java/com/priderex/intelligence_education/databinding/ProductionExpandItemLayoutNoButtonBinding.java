/*
 * Wraps the four required child views of the expanded production item variant with no unbind
 * button. Its root is a ConstraintLayout. The inflate methods inflate
 * production_expand_item_layout_no_button and pass the root to bind. bind looks up the cover,
 * title, user name and watch count views in that order. It either builds the binding from them or
 * throws naming the first missing ID.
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

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

public final class ProductionExpandItemLayoutNoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView imgCover;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtWatchNum;

  private ProductionExpandItemLayoutNoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView imgCover, @NonNull TextView txtTitle,
      @NonNull TextView txtUserName, @NonNull TextView txtWatchNum) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
    this.txtWatchNum = txtWatchNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductionExpandItemLayoutNoButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached, so the caller must add getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductionExpandItemLayoutNoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.production_expand_item_layout_no_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductionExpandItemLayoutNoButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup IDs here are shorter names than those in the buttoned expand layout, so the two
    // layouts cannot share IDs for these views without changing both bindings.
    missingId: {
      id = R.id.img_cover;
      RoundAngleImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txt_watch_num;
      TextView txtWatchNum = rootView.findViewById(id);
      if (txtWatchNum == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ProductionExpandItemLayoutNoButtonBinding((ConstraintLayout) rootView, imgCover,
          txtTitle, txtUserName, txtWatchNum);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
