/*
 * Holds typed references to the children of the activity_qa layout: an image, two RecyclerViews
 * and two TextViews under a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * up each child by id and throws if any is absent, so every public field of an existing instance
 * is non-null. The root field is the root view itself rather than a looked-up child, so it and
 * getRoot() return the same object.
 */
package com.solvoto.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvoto.setting.R;

public final class ActivityQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgContact;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final RecyclerView rcyQalist;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTitle;

  private ActivityQaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgContact,
      @NonNull RecyclerView rcy, @NonNull RecyclerView rcyQalist,
      @NonNull ConstraintLayout root, @NonNull TextView tvSpace, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgContact = imgContact;
    this.rcy = rcy;
    this.rcyQalist = rcyQalist;
    this.root = root;
    this.tvSpace = tvSpace;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and addView below adds the view exactly once. A null parent with attachToParent true
    // would throw on addView.
    View root = inflater.inflate(R.layout.activity_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break, id holds the first missing
    // view's id. Checks run in field order: if both img_contact and tv_title are absent, the error
    // names img_contact.
    missingId: {
      id = R.id.img_contact;
      ImageView imgContact = (ImageView) rootView.findViewById(id);
      if (imgContact == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = (RecyclerView) rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.rcy_qalist;
      RecyclerView rcyQalist = (RecyclerView) rootView.findViewById(id);
      if (rcyQalist == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of the wrong type throws ClassCastException instead
      // of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_space;
      TextView tvSpace = (TextView) rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityQaBinding((ConstraintLayout) rootView, imgContact, rcy, rcyQalist, root,
          tvSpace, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name, such as "com.solvoto.setting:id/rcy", rather than the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
