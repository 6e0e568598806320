/*
 * Holds typed references to the views of the layout_include_title layout so callers don't have to
 * look each one up. inflate builds the view tree from that layout and passes its root to bind.
 * bind finds each required child by ID, throws if any is absent, and otherwise hands them to the
 * private constructor; bind can also be called directly on a tree that is already inflated. The
 * root ConstraintLayout serves both as getRoot() and as ctlTitle, so the two refer to the same
 * view.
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

public final class LayoutIncludeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLoginTitle;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  private LayoutIncludeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoginTitle, @NonNull ConstraintLayout ctlTitle,
      @NonNull LinearLayout llBack, @NonNull TextView tvComplete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLoginTitle = btnLoginTitle;
    this.ctlTitle = ctlTitle;
    this.llBack = llBack;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // id is set before each lookup, so after a break it holds the ID of the first missing view.
    // For example, a tree lacking ll_back stops there, and the message ends in that view's
    // package:id/ll_back resource name.
    missingId: {
      id = R.id.btn_login_title;
      TextView btnLoginTitle = rootView.findViewById(id);
      if (btnLoginTitle == null) {
        break missingId;
      }

      // This cast runs after the btn_login_title lookup. A missing button is therefore reported
      // before a root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout ctlTitle = (ConstraintLayout) rootView;

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutIncludeTitleBinding((ConstraintLayout) rootView, btnLoginTitle, ctlTitle,
          llBack, tvComplete, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
