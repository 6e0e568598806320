/*
 * Binds the root of a dialog layout to fifteen typed child references: a close image, a linear
 * layout, five radio buttons, a radio group and several text views. inflate builds the tree and
 * passes its root to bind, which looks up each ID, stops at the first one absent, and otherwise
 * hands every view to the private constructor. Because the constructor is private, each instance
 * comes from a bind in which every lookup succeeded, so callers can use all fields without null
 * checks. The fields are final, so a binding keeps pointing at the views of the tree it was made
 * from.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class QuizDialogBinding implements ViewBinding {
  /**
   * Root of the inflated dialog, returned by getRoot; bind casts the view it receives to this
   * type, so a root of another class throws ClassCastException after the lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llReturn;

  /**
   * The five radio buttons and rgNumber are each found from rootView, so bind checks only that
   * every ID exists somewhere in the tree, not which parent holds it.
   */
  @NonNull
  public final RadioButton rbNum10;

  @NonNull
  public final RadioButton rbNum20;

  @NonNull
  public final RadioButton rbNum30;

  @NonNull
  public final RadioButton rbNum5;

  @NonNull
  public final RadioButton rbNum50;

  @NonNull
  public final TextView returnTxtCenterCountryName;

  @NonNull
  public final TextView returnTxtCenterCountryNum;

  @NonNull
  public final RadioGroup rgNumber;

  @NonNull
  public final TextView txtAdQuiz;

  @NonNull
  public final TextView txtAicQuiz;

  @NonNull
  public final TextView txtGuessDetail;

  @NonNull
  public final TextView txtGuessNum;

  @NonNull
  public final TextView txtMyAic;

  private QuizDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llReturn, @NonNull RadioButton rbNum10, @NonNull RadioButton rbNum20,
      @NonNull RadioButton rbNum30, @NonNull RadioButton rbNum5, @NonNull RadioButton rbNum50,
      @NonNull TextView returnTxtCenterCountryName, @NonNull TextView returnTxtCenterCountryNum,
      @NonNull RadioGroup rgNumber, @NonNull TextView txtAdQuiz, @NonNull TextView txtAicQuiz,
      @NonNull TextView txtGuessDetail, @NonNull TextView txtGuessNum, @NonNull TextView txtMyAic) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llReturn = llReturn;
    this.rbNum10 = rbNum10;
    this.rbNum20 = rbNum20;
    this.rbNum30 = rbNum30;
    this.rbNum5 = rbNum5;
    this.rbNum50 = rbNum50;
    this.returnTxtCenterCountryName = returnTxtCenterCountryName;
    this.returnTxtCenterCountryNum = returnTxtCenterCountryNum;
    this.rgNumber = rgNumber;
    this.txtAdQuiz = txtAdQuiz;
    this.txtAicQuiz = txtAicQuiz;
    this.txtGuessDetail = txtGuessDetail;
    this.txtGuessNum = txtGuessNum;
    this.txtMyAic = txtMyAic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root instead of parent;
    // attaching with addView afterwards still lets bind search and cast the layout root.
    View root = inflater.inflate(R.layout.quiz_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in lexicographic order of the ID names, which is why rb_num_5 comes after
    // rb_num_30. The order decides only which ID is reported when several are absent, since a
    // break leaves id set to the first one that failed.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_return;
      LinearLayout llReturn = rootView.findViewById(id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.rb_num_10;
      RadioButton rbNum10 = rootView.findViewById(id);
      if (rbNum10 == null) {
        break missingId;
      }

      id = R.id.rb_num_20;
      RadioButton rbNum20 = rootView.findViewById(id);
      if (rbNum20 == null) {
        break missingId;
      }

      id = R.id.rb_num_30;
      RadioButton rbNum30 = rootView.findViewById(id);
      if (rbNum30 == null) {
        break missingId;
      }

      id = R.id.rb_num_5;
      RadioButton rbNum5 = rootView.findViewById(id);
      if (rbNum5 == null) {
        break missingId;
      }

      id = R.id.rb_num_50;
      RadioButton rbNum50 = rootView.findViewById(id);
      if (rbNum50 == null) {
        break missingId;
      }

      id = R.id.return_txt_center_country_name;
      TextView returnTxtCenterCountryName = rootView.findViewById(id);
      if (returnTxtCenterCountryName == null) {
        break missingId;
      }

      id = R.id.return_txt_center_country_num;
      TextView returnTxtCenterCountryNum = rootView.findViewById(id);
      if (returnTxtCenterCountryNum == null) {
        break missingId;
      }

      id = R.id.rg_number;
      // The lookup is typed, so a view under rg_number that is not a RadioGroup makes the
      // assignment throw ClassCastException rather than reach the break.
      RadioGroup rgNumber = rootView.findViewById(id);
      if (rgNumber == null) {
        break missingId;
      }

      id = R.id.txt_ad_quiz;
      TextView txtAdQuiz = rootView.findViewById(id);
      if (txtAdQuiz == null) {
        break missingId;
      }

      id = R.id.txt_aic_quiz;
      TextView txtAicQuiz = rootView.findViewById(id);
      if (txtAicQuiz == null) {
        break missingId;
      }

      id = R.id.txt_guess_detail;
      TextView txtGuessDetail = rootView.findViewById(id);
      if (txtGuessDetail == null) {
        break missingId;
      }

      id = R.id.txt_guess_num;
      TextView txtGuessNum = rootView.findViewById(id);
      if (txtGuessNum == null) {
        break missingId;
      }

      id = R.id.txt_my_aic;
      TextView txtMyAic = rootView.findViewById(id);
      if (txtMyAic == null) {
        break missingId;
      }

      return new QuizDialogBinding((ConstraintLayout) rootView, imgClose, llReturn, rbNum10, rbNum20,
          rbNum30, rbNum5, rbNum50, returnTxtCenterCountryName, returnTxtCenterCountryNum, rgNumber,
          txtAdQuiz, txtAicQuiz, txtGuessDetail, txtGuessNum, txtMyAic);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the ID as written in the layout rather than a raw integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
