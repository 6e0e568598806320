/*
 * Binds the views of the create_catalog_dialog layout, whose root is a RelativeLayout. inflate
 * builds the layout and gives the root to bind. bind finds six child views by id: an
 * AdvencedVideoView, a Button, an EditText, an ImageView and two TextViews. It throws a
 * NullPointerException naming the first one absent, or otherwise returns a holder with final
 * fields that are each set once.
 */
package com.priderex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.R;
import com.priderex.common.baseview.views.AdvencedVideoView;

public final class CreateCatalogDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdvencedVideoView avvvMain;

  @NonNull
  public final Button btnReleaseCatalog;

  @NonNull
  public final EditText etCatalogTitle;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtCatalogTitleNum;

  @NonNull
  public final TextView txtSelectTime;

  /**
   * Private, so instances come only from bind, after each of the six views has been found.
   */
  private CreateCatalogDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvencedVideoView avvvMain, @NonNull Button btnReleaseCatalog,
      @NonNull EditText etCatalogTitle, @NonNull ImageView img,
      @NonNull TextView txtCatalogTitleNum, @NonNull TextView txtSelectTime) {
    this.rootView = rootView;
    this.avvvMain = avvvMain;
    this.btnReleaseCatalog = btnReleaseCatalog;
    this.etCatalogTitle = etCatalogTitle;
    this.img = img;
    this.txtCatalogTitleNum = txtCatalogTitleNum;
    this.txtSelectTime = txtSelectTime;
  }

  /**
   * Returns the root typed as RelativeLayout so RelativeLayout methods need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCatalogDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so the parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.create_catalog_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCatalogDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in a fixed order from avvv_main to txt_select_time; only the first absent view
    // in that order is reported.
    missingId: {
      id = R.id.avvv_main;
      AdvencedVideoView avvvMain = rootView.findViewById(id);
      if (avvvMain == null) {
        break missingId;
      }

      id = R.id.btn_release_catalog;
      Button btnReleaseCatalog = rootView.findViewById(id);
      if (btnReleaseCatalog == null) {
        break missingId;
      }

      id = R.id.et_catalog_title;
      EditText etCatalogTitle = rootView.findViewById(id);
      if (etCatalogTitle == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt_catalog_title_num;
      TextView txtCatalogTitleNum = rootView.findViewById(id);
      if (txtCatalogTitleNum == null) {
        break missingId;
      }

      id = R.id.txt_select_time;
      TextView txtSelectTime = rootView.findViewById(id);
      if (txtSelectTime == null) {
        break missingId;
      }

      // The root cast runs after all six lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once every child view has been found.
      return new CreateCatalogDialogBinding((RelativeLayout) rootView, avvvMain, btnReleaseCatalog,
          etCatalogTitle, img, txtCatalogTitleNum, txtSelectTime);
    }
    // Resolves the id to its package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
