/*
 * Binds the item_anchorlist_v2 layout, a ConstraintLayout root holding an avatar, a course-status
 * LinearLayout and five TextViews. Inflation always ends in bind. bind first casts the root into
 * cltRootview, then runs seven id lookups in field order. If a view is missing, it throws a
 * NullPointerException naming the first one that fails. The fields are final, so the binding never
 * changes after construction.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ItemAnchorlistV2Binding implements ViewBinding {
  /**
   * getRoot returns this; cltRootview below refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, assigned in bind without any lookup. Changes made through it act
   * on getRoot() too.
   */
  @NonNull
  public final ConstraintLayout cltRootview;

  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final LinearLayout llCoursestatus;

  @NonNull
  public final TextView tvIdentityT;

  @NonNull
  public final TextView tvIdentityV;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  private ItemAnchorlistV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltRootview, @NonNull CircleImageView imgHeadicon,
      @NonNull LinearLayout llCoursestatus, @NonNull TextView tvIdentityT,
      @NonNull TextView tvIdentityV, @NonNull TextView tvIntro, @NonNull TextView tvNickname,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cltRootview = cltRootview;
    this.imgHeadicon = imgHeadicon;
    this.llCoursestatus = llCoursestatus;
    this.tvIdentityT = tvIdentityT;
    this.tvIdentityV = tvIdentityV;
    this.tvIntro = tvIntro;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorlistV2Binding inflate(@NonNull LayoutInflater inflater) {
    // This is a parentless inflate. The root's XML layout params are dropped, and the returned
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorlistV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root. A true attachToParent
    // paired with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_anchorlist_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorlistV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before id is ever set.
      ConstraintLayout cltRootview = (ConstraintLayout) rootView;

      // img_headicon, tv_nickname and tv_time use ids from other packages' R classes. Each lookup
      // fails unless the tree holds a view under that exact integer.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      // The type checks are on assignment: if a view under this id is not a LinearLayout, the line
      // throws ClassCastException rather than breaking out.
      id = R.id.ll_coursestatus;
      LinearLayout llCoursestatus = rootView.findViewById(id);
      if (llCoursestatus == null) {
        break missingId;
      }

      id = R.id.tv_identity_t;
      TextView tvIdentityT = rootView.findViewById(id);
      if (tvIdentityT == null) {
        break missingId;
      }

      id = R.id.tv_identity_v;
      TextView tvIdentityV = rootView.findViewById(id);
      if (tvIdentityV == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      // When both tv_nickname and tv_time are missing, the break here fixes id on tv_nickname, and
      // only that name is reported.
      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again for the private root field. The cast cannot fail here, since the
      // same cast already succeeded for cltRootview.
      return new ItemAnchorlistV2Binding((ConstraintLayout) rootView, cltRootview, imgHeadicon,
          llCoursestatus, tvIdentityT, tvIdentityV, tvIntro, tvNickname, tvTime);
    }
    // Only a break reaches this line. getResourceName renders the failing id, and would itself
    // throw Resources.NotFoundException if the resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
