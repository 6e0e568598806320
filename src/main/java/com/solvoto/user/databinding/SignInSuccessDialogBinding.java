/*
 * Wraps the sign_in_success_dialog layout, a LinearLayout root with a button and a text view, in
 * an object with typed references to both. Both inflate overloads end in bind. It finds btn_i_get
 * and then txt_get_score and throws on the first one absent, so a built instance has no null
 * fields.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class SignInSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIGet;

  @NonNull
  public final TextView txtGetScore;

  private SignInSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnIGet,
      @NonNull TextView txtGetScore) {
    this.rootView = rootView;
    this.btnIGet = btnIGet;
    this.txtGetScore = txtGetScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself rather than the parent. The manual addView
    // then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sign_in_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInSuccessDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_i_get;
      Button btnIGet = rootView.findViewById(id);
      if (btnIGet == null) {
        break missingId;
      }

      // id is overwritten only after the button is found. If the text view is missing, the error
      // names txt_get_score; if the button is missing, it names btn_i_get.
      id = R.id.txt_get_score;
      TextView txtGetScore = rootView.findViewById(id);
      if (txtGetScore == null) {
        break missingId;
      }

      return new SignInSuccessDialogBinding((LinearLayout) rootView, btnIGet, txtGetScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
