/*
 * Holds typed references to the views of the activity_agent_webview layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each required view by id in a
 * fixed order and builds the binding only when every lookup succeeds. The fields are final, so the
 * binding never changes after construction.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.MarqueeText;
import com.priderex.intelligence_education.R;

public final class ActivityAgentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView agentWebview;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final MarqueeText tvTitle;

  @NonNull
  public final TextView txtGetIt;

  @NonNull
  public final View vTitleLine;

  private ActivityAgentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView agentWebview, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlHead,
      @NonNull MarqueeText tvTitle, @NonNull TextView txtGetIt, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.agentWebview = agentWebview;
    this.llBack = llBack;
    this.rlHead = rlHead;
    this.tvTitle = tvTitle;
    this.txtGetIt = txtGetIt;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. The inflater can still use parent
    // for layout params, and the call returns the inflated view rather than the parent. Calling
    // with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_agent_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and the block is left,
    // id still names the first missing view, and the views after it are not checked.
    missingId: {
      id = R.id.agent_webview;
      WebView agentWebview = rootView.findViewById(id);
      if (agentWebview == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      // This id comes from the cn.dalrizo.live R class, not this module's R.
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

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityAgentWebviewBinding((LinearLayout) rootView, agentWebview, llBack,
          rlHead, tvTitle, txtGetIt, vTitleLine);
    }
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/ll_back if llBack were the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
