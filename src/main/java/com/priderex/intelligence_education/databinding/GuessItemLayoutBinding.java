/*
 * Holds typed references to the views of the guess_item_layout layout, so callers never search the
 * tree themselves. Both inflate overloads build the layout and pass its root to bind. bind looks
 * up each required child by id, in field order, and either returns a filled, immutable binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.views.CircleImageView;
import com.priderex.intelligence_education.R;

public final class GuessItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object as llBg, because bind casts the root view once for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgHeadicon;

  /**
   * llBg is not found by id. bind assigns the root view itself, so it and getRoot() are one view.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView txtGuessNum;

  @NonNull
  public final TextView txtGuessNumHint;

  @NonNull
  public final TextView txtGuessWinRate;

  @NonNull
  public final TextView txtGuessWinRateHint;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRecord;

  private GuessItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgHeadicon, @NonNull LinearLayout llBg,
      @NonNull TextView txtGuessNum, @NonNull TextView txtGuessNumHint,
      @NonNull TextView txtGuessWinRate, @NonNull TextView txtGuessWinRateHint,
      @NonNull TextView txtName, @NonNull TextView txtRecord) {
    this.rootView = rootView;
    this.imgHeadicon = imgHeadicon;
    this.llBg = llBg;
    this.txtGuessNum = txtGuessNum;
    this.txtGuessNumHint = txtGuessNumHint;
    this.txtGuessWinRate = txtGuessWinRate;
    this.txtGuessWinRateHint = txtGuessWinRateHint;
    this.txtName = txtName;
    this.txtRecord = txtRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root have nothing to resolve against, and
    // the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's layout params
    // without adding it. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.guess_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching. A break therefore leaves id on the failed lookup,
    // and the message after the block names exactly that view.
    missingId: {
      // This id is read from another package's R class. The lookup succeeds only if the tree holds
      // a view under that integer. A view of another type there throws ClassCastException.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-id error.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.txt_guess_num;
      TextView txtGuessNum = rootView.findViewById(id);
      if (txtGuessNum == null) {
        break missingId;
      }

      id = R.id.txt_guess_num_hint;
      TextView txtGuessNumHint = rootView.findViewById(id);
      if (txtGuessNumHint == null) {
        break missingId;
      }

      id = R.id.txt_guess_win_rate;
      TextView txtGuessWinRate = rootView.findViewById(id);
      if (txtGuessWinRate == null) {
        break missingId;
      }

      id = R.id.txt_guess_win_rate_hint;
      TextView txtGuessWinRateHint = rootView.findViewById(id);
      if (txtGuessWinRateHint == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_record;
      TextView txtRecord = rootView.findViewById(id);
      if (txtRecord == null) {
        break missingId;
      }

      return new GuessItemLayoutBinding((LinearLayout) rootView, imgHeadicon, llBg, txtGuessNum,
          txtGuessNumHint, txtGuessWinRate, txtGuessWinRateHint, txtName, txtRecord);
    }
    // This line is reached only after a break. getResourceName turns the stored integer into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
