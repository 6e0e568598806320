/*
 * Holds typed references to the task dialog's views: a ConstraintLayout root with a go button, a
 * detail container, close and type images, and award, detail and name texts. Both inflate
 * overloads build the tree from task_dialog_layout and end in bind, which is also the entry point
 * for a tree inflated elsewhere. bind finds every view before the private constructor runs, so a
 * returned binding has no null fields. All references are final, so a binding describes one view
 * tree and must be rebuilt if the tree is inflated again.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class TaskDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTaskGo;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final ImageView taskDialogClose;

  @NonNull
  public final ImageView taskDialogType;

  @NonNull
  public final TextView txtTaskAward;

  @NonNull
  public final TextView txtTaskDetail;

  @NonNull
  public final TextView txtTaskName;

  private TaskDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTaskGo,
      @NonNull LinearLayout llDetail, @NonNull ImageView taskDialogClose,
      @NonNull ImageView taskDialogType, @NonNull TextView txtTaskAward,
      @NonNull TextView txtTaskDetail, @NonNull TextView txtTaskName) {
    this.rootView = rootView;
    this.btnTaskGo = btnTaskGo;
    this.llDetail = llDetail;
    this.taskDialogClose = taskDialogClose;
    this.taskDialogType = taskDialogType;
    this.txtTaskAward = txtTaskAward;
    this.txtTaskDetail = txtTaskDetail;
    this.txtTaskName = txtTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, while a
    // non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.task_dialog_layout, parent, false);
    // Attaching needs a non-null parent; true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks run in this fixed order and stop at the first null, so if both btn_task_go and
      // ll_detail are missing only btn_task_go is named.
      id = R.id.btn_task_go;
      Button btnTaskGo = rootView.findViewById(id);
      if (btnTaskGo == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.task_dialog_close;
      ImageView taskDialogClose = rootView.findViewById(id);
      if (taskDialogClose == null) {
        break missingId;
      }

      id = R.id.task_dialog_type;
      ImageView taskDialogType = rootView.findViewById(id);
      if (taskDialogType == null) {
        break missingId;
      }

      id = R.id.txt_task_award;
      TextView txtTaskAward = rootView.findViewById(id);
      if (txtTaskAward == null) {
        break missingId;
      }

      id = R.id.txt_task_detail;
      TextView txtTaskDetail = rootView.findViewById(id);
      if (txtTaskDetail == null) {
        break missingId;
      }

      id = R.id.txt_task_name;
      TextView txtTaskName = rootView.findViewById(id);
      if (txtTaskName == null) {
        break missingId;
      }

      return new TaskDialogLayoutBinding((ConstraintLayout) rootView, btnTaskGo, llDetail,
          taskDialogClose, taskDialogType, txtTaskAward, txtTaskDetail, txtTaskName);
    }
    // id still holds the ID of the failed lookup, because every break follows right after that
    // assignment; getResourceName turns it into a package:type/entry name ending in, for example,
    // id/txt_task_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
