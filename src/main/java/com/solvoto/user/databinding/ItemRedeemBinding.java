/*
 * Binds item_redeem, a ConstraintLayout root holding a Guideline with id gl_line and two TextView
 * views, tv_exchange_rate and tv_score. Both inflate overloads pass the inflated root to bind.
 * bind looks up the three ids in that order and either returns a binding holding them or throws a
 * NullPointerException naming the first one not found.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solvoto.user.R;

public final class ItemRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that positions other children and draws nothing, but it
   * is still a required lookup, so a layout without gl_line makes bind throw.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvScore;

  private ItemRedeemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glLine,
      @NonNull TextView tvExchangeRate, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.glLine = glLine;
    this.tvExchangeRate = tvExchangeRate;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the root is inflated detached and added
   * only afterwards.
   */
  @NonNull
  public static ItemRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gl_line;
      Guideline glLine = rootView.findViewById(id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView tvExchangeRate = rootView.findViewById(id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout.
      return new ItemRedeemBinding((ConstraintLayout) rootView, glLine, tvExchangeRate, tvScore);
    }
    // Turns the failed id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
