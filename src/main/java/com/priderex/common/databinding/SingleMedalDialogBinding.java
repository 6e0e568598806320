/*
 * Resolves the views of a dialog layout with a linear layout root: three image views and two text
 * views. inflate builds the tree and passes its root to bind, which looks up the five IDs in turn
 * and throws on the first one absent, otherwise constructing the binding through its private
 * constructor. Each returned binding therefore holds non-null final references into one tree.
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

public final class SingleMedalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * img_close resolves through the same R class as in QuizDialogBinding, so both bindings look it
   * up with the same integer ID.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final ImageView imgMedalGetWay;

  @NonNull
  public final TextView txtMedalName;

  /**
   * bind looks this up by R.id.txt_medal_staus, so the layout must declare that exact ID or bind
   * throws.
   */
  @NonNull
  public final TextView txtMedalStaus;

  private SingleMedalDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgMedal, @NonNull ImageView imgMedalGetWay,
      @NonNull TextView txtMedalName, @NonNull TextView txtMedalStaus) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgMedal = imgMedal;
    this.imgMedalGetWay = imgMedalGetWay;
    this.txtMedalName = txtMedalName;
    this.txtMedalStaus = txtMedalStaus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMedalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleMedalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater so it returns the dialog root, not parent; addView
    // attaches it afterwards when requested, and bind works on that root.
    View root = inflater.inflate(R.layout.single_medal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMedalDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // id records the ID being tried, so after a break the code below knows which one failed; if
    // img_medal_get_way is absent, the exception names it and the two text lookups never run.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_medal;
      ImageView imgMedal = rootView.findViewById(id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.img_medal_get_way;
      ImageView imgMedalGetWay = rootView.findViewById(id);
      if (imgMedalGetWay == null) {
        break missingId;
      }

      id = R.id.txt_medal_name;
      TextView txtMedalName = rootView.findViewById(id);
      if (txtMedalName == null) {
        break missingId;
      }

      id = R.id.txt_medal_staus;
      TextView txtMedalStaus = rootView.findViewById(id);
      if (txtMedalStaus == null) {
        break missingId;
      }

      return new SingleMedalDialogBinding((LinearLayout) rootView, imgClose, imgMedal,
          imgMedalGetWay, txtMedalName, txtMedalStaus);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message shows
    // the ID as written in the layout.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
