/*
 * Binds the activity_x5webview layout: a LinearLayout root with a header area, two linear rows, a
 * MarqueeText title, a text view, a plain divider View and a WebView from the imported third-party
 * SDK. inflate creates the tree and delegates to bind. bind resolves the seven views in
 * declaration order and throws on the first missing id. A returned binding therefore has every
 * field non-null.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.MarqueeText;
import com.priderex.intelligence_education.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityX5webviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSavePhotoLocal;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Declared as MarqueeText, so the view with this id in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final MarqueeText tvTitle;

  @NonNull
  public final TextView txtGetIt;

  /**
   * Held as a plain View because the lookup needs no specific widget type.
   */
  @NonNull
  public final View vTitleLine;

  @NonNull
  public final WebView wvWebviewNew;

  private ActivityX5webviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSavePhotoLocal, @NonNull RelativeLayout rlHead,
      @NonNull MarqueeText tvTitle, @NonNull TextView txtGetIt, @NonNull View vTitleLine,
      @NonNull WebView wvWebviewNew) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSavePhotoLocal = llSavePhotoLocal;
    this.rlHead = rlHead;
    this.tvTitle = tvTitle;
    this.txtGetIt = txtGetIt;
    this.vTitleLine = vTitleLine;
    this.wvWebviewNew = wvWebviewNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5webviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5webviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only on request. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_x5webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5webviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first so a break reports the id of the view that was not found.
      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_save_photo_local;
      LinearLayout llSavePhotoLocal = rootView.findViewById(id);
      if (llSavePhotoLocal == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      // The title's id comes from another package's R class, so the layout's title view must carry
      // that id value.
      id = cn.dalrizo.live.R.id.tv_title;
      MarqueeText tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_get_it;
      TextView txtGetIt = rootView.findViewById(id);
      if (txtGetIt == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      id = R.id.wv_webview_new;
      WebView wvWebviewNew = rootView.findViewById(id);
      if (wvWebviewNew == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed, and throws
      // ClassCastException if the root is another type.
      return new ActivityX5webviewBinding((LinearLayout) rootView, llBack, llSavePhotoLocal,
          rlHead, tvTitle, txtGetIt, vTitleLine, wvWebviewNew);
    }
    // Turns the missing numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
