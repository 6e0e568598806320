/*
 * Binds R.layout.dialog_comment_new, whose root is a ConstraintLayout with a comment EditText and
 * a send TextView. Field names and view IDs match DialogCommentBinding, but the two are distinct
 * types and can't stand in for each other. inflate creates the tree and bind looks the views up,
 * then returns the holder. bind throws a NullPointerException naming the first absent view.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;

public final class DialogCommentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView tvSend;

  private DialogCommentNewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etComment,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the optional manual addView below controls whether the view
    // joins parent.
    View root = inflater.inflate(R.layout.dialog_comment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and the later ones are not attempted.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = (EditText) rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new DialogCommentNewBinding((ConstraintLayout) rootView, etComment, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
