/*
 * Exposes the children of the item_home_live_second layout as typed, non-null fields for code that
 * fills in one list item. inflate creates the tree, optionally adds it to a parent, and always
 * hands it to bind. bind checks seven child views in a fixed order and stops at the first one that
 * is missing. Once built, a binding only stores references, so one layout instance can back one
 * binding.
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

public final class ItemHomeLiveSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points to the same ConstraintLayout as rootView, since bind casts the root once and stores it
   * twice.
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

  private ItemHomeLiveSecondBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeLiveSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The root then has no container-derived layout params,
    // and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. A non-null parent is used only for its layout
    // params, and attachment happens in the branch below.
    View root = inflater.inflate(R.layout.item_home_live_second, parent, false);
    // Passing true with a null parent makes addView throw, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveSecondBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookups.
      ConstraintLayout cltRootview = (ConstraintLayout) rootView;

      // The lookups run in this order: head icon, course status row, both identity texts, intro,
      // nickname, time. If several views are missing, only the first one in this order is
      // reported.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      // findViewById searches the root and its descendants. A match of the wrong widget class
      // throws ClassCastException at this assignment instead of taking the missing-view path.
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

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

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The time view's id is taken from another R class. It must match, by integer value, the id
      // carried by that view in this layout.
      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemHomeLiveSecondBinding((ConstraintLayout) rootView, cltRootview, imgHeadicon,
          llCoursestatus, tvIdentityT, tvIdentityV, tvIntro, tvNickname, tvTime);
    }
    // Reached only through a break, so id names the view that was not found. getResourceName turns
    // that integer back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
