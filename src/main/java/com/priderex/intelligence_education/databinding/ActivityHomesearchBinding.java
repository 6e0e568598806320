/*
 * Binds the search screen layout: a keyword EditText, back FrameLayout and ImageView, a search
 * ImageView, a title LinearLayout, a container FrameLayout and a RecyclerView, all under a
 * ConstraintLayout root. inflate builds the view tree from activity_homesearch and passes its root
 * to bind. bind resolves each child once. It fails fast with the missing view's resource name, so
 * every holder it returns has all seven views set.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityHomesearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rcySearchproviceresult;

  private ActivityHomesearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etKeyword,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flContainer, @NonNull ImageView imgBack,
      @NonNull ImageView imgSearch, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rcySearchproviceresult) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.flBack = flBack;
    this.flContainer = flContainer;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.llTitle = llTitle;
    this.rcySearchproviceresult = rcySearchproviceresult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomesearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomesearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the root is never added twice. When attachToParent is true,
    // the single addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_homesearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomesearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The id constants here come from three different R classes. findViewById compares only the
    // integer, so each constant must equal the id this layout assigns. Otherwise the lookup
    // returns null and bind throws.
    missingId: {
      id = cn.com.zalbenex.priderex.R.id.et_keyword;
      EditText etKeyword = rootView.findViewById(id);
      if (etKeyword == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.fl_back;
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = com.solvoto.book.R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rcy_searchproviceresult;
      RecyclerView rcySearchproviceresult = rootView.findViewById(id);
      if (rcySearchproviceresult == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityHomesearchBinding((ConstraintLayout) rootView, etKeyword, flBack,
          flContainer, imgBack, imgSearch, llTitle, rcySearchproviceresult);
    }
    // getResourceName turns the integer id of the first missing view into its full resource name
    // for the message. It throws Resources.NotFoundException if these resources do not know that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
