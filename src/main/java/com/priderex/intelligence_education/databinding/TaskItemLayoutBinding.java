/*
 * Binds the task list item, whose LinearLayout root holds status and type images plus aic, name
 * and progress texts. inflate creates the tree from task_item_layout and hands it to bind, and
 * bind can also take a tree that already exists. All five child lookups must succeed before the
 * constructor runs; otherwise an exception names the first missing view.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class TaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTaskStatus;

  @NonNull
  public final ImageView imgTaskType;

  @NonNull
  public final TextView txtTaskAic;

  @NonNull
  public final TextView txtTaskName;

  @NonNull
  public final TextView txtTaskProgress;

  private TaskItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTaskStatus,
      @NonNull ImageView imgTaskType, @NonNull TextView txtTaskAic, @NonNull TextView txtTaskName,
      @NonNull TextView txtTaskProgress) {
    this.rootView = rootView;
    this.imgTaskStatus = imgTaskStatus;
    this.imgTaskType = imgTaskType;
    this.txtTaskAic = txtTaskAic;
    this.txtTaskName = txtTaskName;
    this.txtTaskProgress = txtTaskProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means root is always the inflated LinearLayout;
    // with true the inflater would return the parent.
    View root = inflater.inflate(R.layout.task_item_layout, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A tree lacking both img_task_status and txt_task_progress reports only img_task_status,
      // because that check comes first.
      id = R.id.img_task_status;
      ImageView imgTaskStatus = rootView.findViewById(id);
      if (imgTaskStatus == null) {
        break missingId;
      }

      id = R.id.img_task_type;
      ImageView imgTaskType = rootView.findViewById(id);
      if (imgTaskType == null) {
        break missingId;
      }

      id = R.id.txt_task_aic;
      TextView txtTaskAic = rootView.findViewById(id);
      if (txtTaskAic == null) {
        break missingId;
      }

      id = R.id.txt_task_name;
      TextView txtTaskName = rootView.findViewById(id);
      if (txtTaskName == null) {
        break missingId;
      }

      id = R.id.txt_task_progress;
      TextView txtTaskProgress = rootView.findViewById(id);
      if (txtTaskProgress == null) {
        break missingId;
      }

      return new TaskItemLayoutBinding((LinearLayout) rootView, imgTaskStatus, imgTaskType,
          txtTaskAic, txtTaskName, txtTaskProgress);
    }
    // Names the ID from the last assignment before the break, that is, the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
