/*
 * Binds layout_home_choice to a holder with one typed field per required child: an ImageView, two
 * LinearLayouts and a TextView under a ConstraintLayout root. inflate creates the view tree and
 * delegates to bind. bind looks up each child by ID in declaration order and throws
 * NullPointerException naming the first one that is absent. The cast that requires a
 * ConstraintLayout root runs only after all four children are found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class LayoutHomeChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allImgBg;

  @NonNull
  public final LinearLayout llOpencourse;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView tvLine;

  private LayoutHomeChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allImgBg,
      @NonNull LinearLayout llOpencourse, @NonNull LinearLayout llVideo, @NonNull TextView tvLine) {
    this.rootView = rootView;
    this.allImgBg = allImgBg;
    this.llOpencourse = llOpencourse;
    this.llVideo = llVideo;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_home_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeChoiceBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id set to the lookup that failed. Only the success path returns from inside
    // the block.
    missingId: {
      id = R.id.all_img_bg;
      ImageView allImgBg = rootView.findViewById(id);
      if (allImgBg == null) {
        break missingId;
      }

      id = R.id.ll_opencourse;
      LinearLayout llOpencourse = rootView.findViewById(id);
      if (llOpencourse == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      return new LayoutHomeChoiceBinding((ConstraintLayout) rootView, allImgBg, llOpencourse,
          llVideo, tvLine);
    }
    // getResourceName turns the int ID into its qualified name for the message; for example, the
    // name ends in id/tv_line when tv_line is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
