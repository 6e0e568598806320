/*
 * Binds the activity_webinfo_new layout: a LinearLayout root holding one text view and one WebView
 * from the imported third-party SDK. inflate creates the tree and delegates to bind. bind looks up
 * both views by id in order and throws with the resource name of the first one it cannot find, so
 * a returned binding always holds both.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebinfoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtGetIt;

  /**
   * Typed as the imported SDK's WebView, not android.webkit.WebView, so the layout element must be
   * of that class for the assignment to work.
   */
  @NonNull
  public final WebView wvWebviewNew;

  private ActivityWebinfoNewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtGetIt,
      @NonNull WebView wvWebviewNew) {
    this.rootView = rootView;
    this.txtGetIt = txtGetIt;
    this.wvWebviewNew = wvWebviewNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebinfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebinfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webinfo_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebinfoNewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.txt_get_it;
      TextView txtGetIt = rootView.findViewById(id);
      if (txtGetIt == null) {
        break missingId;
      }

      id = R.id.wv_webview_new;
      WebView wvWebviewNew = rootView.findViewById(id);
      if (wvWebviewNew == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new ActivityWebinfoNewBinding((LinearLayout) rootView, txtGetIt, wvWebviewNew);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
