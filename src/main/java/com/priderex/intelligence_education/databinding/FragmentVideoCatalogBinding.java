/*
 * Inflates or wraps the 视频目录 layout, whose root is a LinearLayout, and exposes a Button and a
 * TextView as final fields. Both inflate methods end in bind, which finds both children before
 * building the object, and throws if either is missing.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * 视频目录
 */
public final class FragmentVideoCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateCatalog;

  @NonNull
  public final TextView txtCatalogNum;

  private FragmentVideoCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateCatalog, @NonNull TextView txtCatalogNum) {
    this.rootView = rootView;
    this.btnCreateCatalog = btnCreateCatalog;
    this.txtCatalogNum = txtCatalogNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when attachToParent is true, so a null
    // parent is allowed only with false.
    View root = inflater.inflate(R.layout.fragment_video_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCatalogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // The button is looked up first. If it is missing, the break skips the second lookup and the
    // message names btn_create_catalog even when txt_catalog_num is absent too.
    missingId: {
      id = R.id.btn_create_catalog;
      Button btnCreateCatalog = rootView.findViewById(id);
      if (btnCreateCatalog == null) {
        break missingId;
      }

      id = R.id.txt_catalog_num;
      TextView txtCatalogNum = rootView.findViewById(id);
      if (txtCatalogNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentVideoCatalogBinding((LinearLayout) rootView, btnCreateCatalog,
          txtCatalogNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
