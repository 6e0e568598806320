/*
 * Binds the catalog list dialog: a LinearLayout root holding a close image, a RecyclerView, a
 * SmartRefreshLayout and a catalog count text. inflate builds the tree from
 * video_catalog_list_dialog_layout and hands it to bind, which can also be called on a tree
 * inflated elsewhere. All four children must be found before the constructor runs, and a failure
 * names the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class VideoCatalogListDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rcyBase;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtCatalogNum;

  private VideoCatalogListDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView rcyBase,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView txtCatalogNum) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rcyBase = rcyBase;
    this.refreshLayout = refreshLayout;
    this.txtCatalogNum = txtCatalogNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCatalogListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCatalogListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the dialog's LinearLayout; it is attached below only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_catalog_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCatalogListDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rcy_base;
      // The lookup is typed, so a view with rcy_base that is not a RecyclerView throws
      // ClassCastException instead of reaching the null check.
      RecyclerView rcyBase = rootView.findViewById(id);
      if (rcyBase == null) {
        break missingId;
      }

      // The refresh layout ID is taken from the com.solvoto.setting R class, so the layout must use
      // that ID.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_catalog_num;
      TextView txtCatalogNum = rootView.findViewById(id);
      if (txtCatalogNum == null) {
        break missingId;
      }

      return new VideoCatalogListDialogLayoutBinding((LinearLayout) rootView, imgClose, rcyBase,
          refreshLayout, txtCatalogNum);
    }
    // If the refresh layout was missing, id holds the com.solvoto.setting ID, which is still
    // resolved to its name through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
