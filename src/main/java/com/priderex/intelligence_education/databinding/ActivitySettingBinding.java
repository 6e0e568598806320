/*
 * Binds the views of the activity_setting layout to typed final fields, so callers reach each one
 * without repeated lookups. Both inflate overloads inflate the layout and pass the new root to
 * bind. bind can also be called on a root that was inflated elsewhere. bind finds every required
 * child by id, then calls the private constructor. A successful binding holds a RelativeLayout
 * root plus nineteen child views, and none of its fields change afterwards.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
   * contract to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set once by the constructor. If the layout is inflated
   * again, a new binding from bind on the new root is needed to reach the new views.
   */
  @NonNull
  public final Button btnExitlogin;

  @NonNull
  public final FrameLayout flUpd;

  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final LinearLayout llAboutPartical;

  @NonNull
  public final LinearLayout llClearcache;

  @NonNull
  public final LinearLayout llGosuggestion;

  @NonNull
  public final LinearLayout llModifypwd;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRealnameAuth;

  @NonNull
  public final LinearLayout llServicepro;

  @NonNull
  public final LinearLayout llUnsubscribeAccount;

  @NonNull
  public final LinearLayout llUpd;

  @NonNull
  public final LinearLayout llUserHead;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserManage;

  @NonNull
  public final TextView tvAppversion;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvRealnameAuthStatus;

  @NonNull
  public final TextView tvUpdContent;

  /**
   * Private, so a binding comes only from bind, which passes views it has already found. Arguments
   * are positional: two views of the same type swapped in a call would still compile but bind to
   * the wrong fields.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExitlogin,
      @NonNull FrameLayout flUpd, @NonNull CircleImageView imgHeadicon,
      @NonNull LinearLayout llAboutPartical, @NonNull LinearLayout llClearcache,
      @NonNull LinearLayout llGosuggestion, @NonNull LinearLayout llModifypwd,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llRealnameAuth,
      @NonNull LinearLayout llServicepro, @NonNull LinearLayout llUnsubscribeAccount,
      @NonNull LinearLayout llUpd, @NonNull LinearLayout llUserHead, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llUserManage, @NonNull TextView tvAppversion, @NonNull TextView tvCache,
      @NonNull TextView tvRealnameAuthStatus, @NonNull TextView tvUpdContent) {
    this.rootView = rootView;
    this.btnExitlogin = btnExitlogin;
    this.flUpd = flUpd;
    this.imgHeadicon = imgHeadicon;
    this.llAboutPartical = llAboutPartical;
    this.llClearcache = llClearcache;
    this.llGosuggestion = llGosuggestion;
    this.llModifypwd = llModifypwd;
    this.llPrivacy = llPrivacy;
    this.llRealnameAuth = llRealnameAuth;
    this.llServicepro = llServicepro;
    this.llUnsubscribeAccount = llUnsubscribeAccount;
    this.llUpd = llUpd;
    this.llUserHead = llUserHead;
    this.llUserInfo = llUserInfo;
    this.llUserManage = llUserManage;
    this.tvAppversion = tvAppversion;
    this.tvCache = tvCache;
    this.tvRealnameAuthStatus = tvRealnameAuthStatus;
    this.tvUpdContent = tvUpdContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object bind received, already cast to RelativeLayout before construction.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays detached for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting layout params for the root, but
    // attachment stays false here and is done below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a layout missing a view is already added to the parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still holding that id, which skips the
    // constructor. Reaching the return means all nineteen views were found. Only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.btn_exitlogin;
      // findViewById searches rootView and its descendants, and returns null when no view carries
      // this id.
      Button btnExitlogin = rootView.findViewById(id);
      if (btnExitlogin == null) {
        break missingId;
      }

      id = R.id.fl_upd;
      FrameLayout flUpd = rootView.findViewById(id);
      if (flUpd == null) {
        break missingId;
      }

      id = R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.ll_about_partical;
      LinearLayout llAboutPartical = rootView.findViewById(id);
      if (llAboutPartical == null) {
        break missingId;
      }

      id = R.id.ll_clearcache;
      LinearLayout llClearcache = rootView.findViewById(id);
      if (llClearcache == null) {
        break missingId;
      }

      id = R.id.ll_gosuggestion;
      LinearLayout llGosuggestion = rootView.findViewById(id);
      if (llGosuggestion == null) {
        break missingId;
      }

      id = R.id.ll_modifypwd;
      LinearLayout llModifypwd = rootView.findViewById(id);
      if (llModifypwd == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_realname_auth;
      LinearLayout llRealnameAuth = rootView.findViewById(id);
      if (llRealnameAuth == null) {
        break missingId;
      }

      id = R.id.ll_servicepro;
      LinearLayout llServicepro = rootView.findViewById(id);
      if (llServicepro == null) {
        break missingId;
      }

      id = R.id.ll_unsubscribe_account;
      LinearLayout llUnsubscribeAccount = rootView.findViewById(id);
      if (llUnsubscribeAccount == null) {
        break missingId;
      }

      id = R.id.ll_upd;
      LinearLayout llUpd = rootView.findViewById(id);
      if (llUpd == null) {
        break missingId;
      }

      id = R.id.ll_user_head;
      LinearLayout llUserHead = rootView.findViewById(id);
      if (llUserHead == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_manage;
      LinearLayout llUserManage = rootView.findViewById(id);
      if (llUserManage == null) {
        break missingId;
      }

      id = R.id.tv_appversion;
      TextView tvAppversion = rootView.findViewById(id);
      if (tvAppversion == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_realname_auth_status;
      TextView tvRealnameAuthStatus = rootView.findViewById(id);
      if (tvRealnameAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_upd_content;
      TextView tvUpdContent = rootView.findViewById(id);
      if (tvUpdContent == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout. Passing any other
      // root type throws ClassCastException here, even when every child was found.
      return new ActivitySettingBinding((RelativeLayout) rootView, btnExitlogin, flUpd, imgHeadicon,
          llAboutPartical, llClearcache, llGosuggestion, llModifypwd, llPrivacy, llRealnameAuth,
          llServicepro, llUnsubscribeAccount, llUpd, llUserHead, llUserInfo, llUserManage,
          tvAppversion, tvCache, tvRealnameAuthStatus, tvUpdContent);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.priderex.intelligence_education:id/fl_upd, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and inflate either return a non-null binding
    // or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
