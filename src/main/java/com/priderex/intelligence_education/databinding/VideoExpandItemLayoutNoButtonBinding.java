package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.RoundAngleImageView;
import com.priderex.intelligence_education.R;

/**
 * Holds the views of video_expand_item_layout_no_button; both view fields are always non-null
 * after bind.
 */
public final class VideoExpandItemLayoutNoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView imgLiveCover;

  @NonNull
  public final TextView txtExpandTitle;

  private VideoExpandItemLayoutNoButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imgLiveCover, @NonNull TextView txtExpandTitle) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.txtExpandTitle = txtExpandTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoExpandItemLayoutNoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoExpandItemLayoutNoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached only on request, after inflation with parent's layout params.
    View root = inflater.inflate(R.layout.video_expand_item_layout_no_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoExpandItemLayoutNoButtonBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // On a missing view, id holds its ID for the exception message.
    missingId: {
      // Uses the cn.com.zalbenex.priderex R class for this ID.
      id = cn.com.zalbenex.priderex.R.id.img_live_cover;
      RoundAngleImageView imgLiveCover = rootView.findViewById(id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = R.id.txt_expand_title;
      TextView txtExpandTitle = rootView.findViewById(id);
      if (txtExpandTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      return new VideoExpandItemLayoutNoButtonBinding((LinearLayout) rootView, imgLiveCover,
          txtExpandTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
