/*
 * Gives typed, ready-found references to the views of the fragment_mine_new layout, so calling
 * code never repeats id lookups. Both inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind finds each required view by id beneath that root, in the same
 * order as the fields, and hands them all to the private constructor, which only stores them. If
 * any lookup comes back null, bind throws before a constructor call, so an existing instance
 * always has every field set.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.ui.SelfDefineTextView;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements the ViewBinding contract, whose one required method is getRoot; every other member is
 * a final reference fixed when bind builds the instance.
 */
public final class FragmentMineNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot. bind casts the view it receives to
   * LinearLayout before storing it, so a layout whose top element is some other type fails at that
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is final and filled from exactly one lookup in bind. Adding a
   * view means adding a field, a constructor parameter, an assignment and a lookup together, or
   * the call at the end of bind no longer matches the constructor.
   */
  @NonNull
  public final ConstraintLayout ctlMyAic;

  @NonNull
  public final ConstraintLayout ctlMyBalance;

  @NonNull
  public final ConstraintLayout ctlMyStock;

  /**
   * Typed as the app's CircleImageView, so the view behind img_headicon must be that class or a
   * subclass; a plain ImageView under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final ImageView imgIconMyAic;

  @NonNull
  public final ImageView imgIconMyBalance;

  @NonNull
  public final ImageView imgIconMyStock;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgMyMedal;

  @NonNull
  public final ImageView imgPointProductMessage;

  @NonNull
  public final ImageView imgQa;

  @NonNull
  public final ImageView imgReleaseLive;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgSignIn;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLookHistory;

  @NonNull
  public final LinearLayout llMyMedal;

  @NonNull
  public final LinearLayout llNewMyMedal;

  @NonNull
  public final LinearLayout llPersoninfo;

  @NonNull
  public final LinearLayout llSubscribe;

  /**
   * The binding only holds this RecyclerView; nothing here sets an adapter or layout manager, so
   * it shows no items until the caller supplies them.
   */
  @NonNull
  public final RecyclerView rcyView;

  /**
   * Its id constant is read from com.solvoto.setting.R rather than this module's R. The lookup
   * compares only the integer, so that constant has to equal the id the inflated layout actually
   * gives this view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlMyMedal;

  @NonNull
  public final RelativeLayout rlProductMessage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLookHistory;

  /**
   * The medal and level text views typed as SelfDefineTextView, this one included, rely on the
   * generic return of findViewById: the cast happens at the assignment in bind, so a plain
   * TextView under the same id fails there with ClassCastException rather than returning null.
   */
  @NonNull
  public final SelfDefineTextView tvMiddleMedal;

  @NonNull
  public final TextView tvMycollectioncount;

  @NonNull
  public final TextView tvMyfanscount;

  @NonNull
  public final TextView tvMyfocuscount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final SelfDefineTextView tvNoMedal;

  @NonNull
  public final SelfDefineTextView tvPrimaryMedal;

  @NonNull
  public final SelfDefineTextView tvSeniorMedal;

  @NonNull
  public final TextView tvSubscribecount;

  @NonNull
  public final TextView txtMyAic;

  @NonNull
  public final TextView txtMyAicValue;

  @NonNull
  public final TextView txtMyBalance;

  @NonNull
  public final TextView txtMyStock;

  @NonNull
  public final TextView txtMyStockValue;

  @NonNull
  public final TextView txtSearchMoreMedal;

  @NonNull
  public final SelfDefineTextView txtUserLevel;

  @NonNull
  public final TextView txtUserLevelItem;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the body stores references and does no other work.
   */
  private FragmentMineNewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout ctlMyAic,
      @NonNull ConstraintLayout ctlMyBalance, @NonNull ConstraintLayout ctlMyStock,
      @NonNull CircleImageView imgHeadicon, @NonNull ImageView imgIconMyAic,
      @NonNull ImageView imgIconMyBalance, @NonNull ImageView imgIconMyStock,
      @NonNull ImageView imgMessage, @NonNull ImageView imgMyMedal,
      @NonNull ImageView imgPointProductMessage, @NonNull ImageView imgQa,
      @NonNull ImageView imgReleaseLive, @NonNull ImageView imgSetting,
      @NonNull ImageView imgSignIn, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llFocus, @NonNull LinearLayout llFunction,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llLookHistory, @NonNull LinearLayout llMyMedal,
      @NonNull LinearLayout llNewMyMedal, @NonNull LinearLayout llPersoninfo,
      @NonNull LinearLayout llSubscribe, @NonNull RecyclerView rcyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlMyMedal, @NonNull RelativeLayout rlProductMessage,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvComment, @NonNull TextView tvLike,
      @NonNull TextView tvLookHistory, @NonNull SelfDefineTextView tvMiddleMedal,
      @NonNull TextView tvMycollectioncount, @NonNull TextView tvMyfanscount,
      @NonNull TextView tvMyfocuscount, @NonNull TextView tvNickname,
      @NonNull SelfDefineTextView tvNoMedal, @NonNull SelfDefineTextView tvPrimaryMedal,
      @NonNull SelfDefineTextView tvSeniorMedal, @NonNull TextView tvSubscribecount,
      @NonNull TextView txtMyAic, @NonNull TextView txtMyAicValue, @NonNull TextView txtMyBalance,
      @NonNull TextView txtMyStock, @NonNull TextView txtMyStockValue,
      @NonNull TextView txtSearchMoreMedal, @NonNull SelfDefineTextView txtUserLevel,
      @NonNull TextView txtUserLevelItem) {
    this.rootView = rootView;
    this.ctlMyAic = ctlMyAic;
    this.ctlMyBalance = ctlMyBalance;
    this.ctlMyStock = ctlMyStock;
    this.imgHeadicon = imgHeadicon;
    this.imgIconMyAic = imgIconMyAic;
    this.imgIconMyBalance = imgIconMyBalance;
    this.imgIconMyStock = imgIconMyStock;
    this.imgMessage = imgMessage;
    this.imgMyMedal = imgMyMedal;
    this.imgPointProductMessage = imgPointProductMessage;
    this.imgQa = imgQa;
    this.imgReleaseLive = imgReleaseLive;
    this.imgSetting = imgSetting;
    this.imgSignIn = imgSignIn;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llFans = llFans;
    this.llFocus = llFocus;
    this.llFunction = llFunction;
    this.llLevel = llLevel;
    this.llLike = llLike;
    this.llLookHistory = llLookHistory;
    this.llMyMedal = llMyMedal;
    this.llNewMyMedal = llNewMyMedal;
    this.llPersoninfo = llPersoninfo;
    this.llSubscribe = llSubscribe;
    this.rcyView = rcyView;
    this.refreshLayout = refreshLayout;
    this.rlHead = rlHead;
    this.rlMyMedal = rlMyMedal;
    this.rlProductMessage = rlProductMessage;
    this.scrollView = scrollView;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvLookHistory = tvLookHistory;
    this.tvMiddleMedal = tvMiddleMedal;
    this.tvMycollectioncount = tvMycollectioncount;
    this.tvMyfanscount = tvMyfanscount;
    this.tvMyfocuscount = tvMyfocuscount;
    this.tvNickname = tvNickname;
    this.tvNoMedal = tvNoMedal;
    this.tvPrimaryMedal = tvPrimaryMedal;
    this.tvSeniorMedal = tvSeniorMedal;
    this.tvSubscribecount = tvSubscribecount;
    this.txtMyAic = txtMyAic;
    this.txtMyAicValue = txtMyAicValue;
    this.txtMyBalance = txtMyBalance;
    this.txtMyStock = txtMyStock;
    this.txtMyStockValue = txtMyStockValue;
    this.txtSearchMoreMedal = txtSearchMoreMedal;
    this.txtUserLevel = txtUserLevel;
    this.txtUserLevelItem = txtUserLevelItem;
  }

  /**
   * Returns the stored root on every call; it never inflates again, so every call returns the same
   * tree the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root is attached nowhere, and its layout_
   * attributes have no container to build layout params from.
   */
  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the root is added to parent; parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater build the root's layout
    // params from parent but leaves adding the root to the code below. With parent null, the
    // root's layout_ attributes are not turned into params.
    View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
    // parent.addView is called with no null check, so true here with a null parent throws
    // NullPointerException before any view lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout that holds every required id, so it can also
   * bind a root that was inflated somewhere else.
   */
  @NonNull
  public static FragmentMineNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so only the earliest missing id is
    // reported and later views are never searched. Example: if ctl_my_aic is found but
    // ctl_my_balance is not, id still holds ctl_my_balance's value when the break leaves the
    // block.
    missingId: {
      id = R.id.ctl_my_aic;
      // findViewById checks the root itself and then its descendants, so a view at any depth
      // passes. If two views share an id, the first one met in that search is the one stored.
      ConstraintLayout ctlMyAic = rootView.findViewById(id);
      if (ctlMyAic == null) {
        break missingId;
      }

      id = R.id.ctl_my_balance;
      ConstraintLayout ctlMyBalance = rootView.findViewById(id);
      if (ctlMyBalance == null) {
        break missingId;
      }

      id = R.id.ctl_my_stock;
      ConstraintLayout ctlMyStock = rootView.findViewById(id);
      if (ctlMyStock == null) {
        break missingId;
      }

      // This id, and several later ones, comes from cn.com.zalbenex.priderex.R; as with the other
      // lookups, only the integer value matters.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.img_icon_my_aic;
      ImageView imgIconMyAic = rootView.findViewById(id);
      if (imgIconMyAic == null) {
        break missingId;
      }

      id = R.id.img_icon_my_balance;
      ImageView imgIconMyBalance = rootView.findViewById(id);
      if (imgIconMyBalance == null) {
        break missingId;
      }

      id = R.id.img_icon_my_stock;
      ImageView imgIconMyStock = rootView.findViewById(id);
      if (imgIconMyStock == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = rootView.findViewById(id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_my_medal;
      ImageView imgMyMedal = rootView.findViewById(id);
      if (imgMyMedal == null) {
        break missingId;
      }

      id = R.id.img_point_product_message;
      ImageView imgPointProductMessage = rootView.findViewById(id);
      if (imgPointProductMessage == null) {
        break missingId;
      }

      id = R.id.img_qa;
      ImageView imgQa = rootView.findViewById(id);
      if (imgQa == null) {
        break missingId;
      }

      id = R.id.img_release_live;
      ImageView imgReleaseLive = rootView.findViewById(id);
      if (imgReleaseLive == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_sign_in;
      ImageView imgSignIn = rootView.findViewById(id);
      if (imgSignIn == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = rootView.findViewById(id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = rootView.findViewById(id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_look_history;
      LinearLayout llLookHistory = rootView.findViewById(id);
      if (llLookHistory == null) {
        break missingId;
      }

      id = R.id.ll_my_medal;
      LinearLayout llMyMedal = rootView.findViewById(id);
      if (llMyMedal == null) {
        break missingId;
      }

      id = R.id.ll_new_my_medal;
      LinearLayout llNewMyMedal = rootView.findViewById(id);
      if (llNewMyMedal == null) {
        break missingId;
      }

      id = R.id.ll_personinfo;
      LinearLayout llPersoninfo = rootView.findViewById(id);
      if (llPersoninfo == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = rootView.findViewById(id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.rcy_view;
      RecyclerView rcyView = rootView.findViewById(id);
      if (rcyView == null) {
        break missingId;
      }

      // The same com.solvoto.setting.R constant is used for refreshLayout in the other bindings in
      // this package, so all of them expect this id under their own root.
      id = com.solvoto.setting.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_my_medal;
      RelativeLayout rlMyMedal = rootView.findViewById(id);
      if (rlMyMedal == null) {
        break missingId;
      }

      id = R.id.rl_product_message;
      RelativeLayout rlProductMessage = rootView.findViewById(id);
      if (rlProductMessage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_look_history;
      TextView tvLookHistory = rootView.findViewById(id);
      if (tvLookHistory == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_middle_medal;
      SelfDefineTextView tvMiddleMedal = rootView.findViewById(id);
      if (tvMiddleMedal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_mycollectioncount;
      TextView tvMycollectioncount = rootView.findViewById(id);
      if (tvMycollectioncount == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_myfanscount;
      TextView tvMyfanscount = rootView.findViewById(id);
      if (tvMyfanscount == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_myfocuscount;
      TextView tvMyfocuscount = rootView.findViewById(id);
      if (tvMyfocuscount == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_no_medal;
      SelfDefineTextView tvNoMedal = rootView.findViewById(id);
      if (tvNoMedal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_primary_medal;
      SelfDefineTextView tvPrimaryMedal = rootView.findViewById(id);
      if (tvPrimaryMedal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_senior_medal;
      SelfDefineTextView tvSeniorMedal = rootView.findViewById(id);
      if (tvSeniorMedal == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_subscribecount;
      TextView tvSubscribecount = rootView.findViewById(id);
      if (tvSubscribecount == null) {
        break missingId;
      }

      // Read from com.solvoto.book.R while its neighbours use this module's R; the lookup still
      // succeeds whenever the integer matches a view in this tree.
      id = com.solvoto.book.R.id.txt_my_aic;
      TextView txtMyAic = rootView.findViewById(id);
      if (txtMyAic == null) {
        break missingId;
      }

      id = R.id.txt_my_aic_value;
      TextView txtMyAicValue = rootView.findViewById(id);
      if (txtMyAicValue == null) {
        break missingId;
      }

      id = R.id.txt_my_balance;
      TextView txtMyBalance = rootView.findViewById(id);
      if (txtMyBalance == null) {
        break missingId;
      }

      id = R.id.txt_my_stock;
      TextView txtMyStock = rootView.findViewById(id);
      if (txtMyStock == null) {
        break missingId;
      }

      id = R.id.txt_my_stock_value;
      TextView txtMyStockValue = rootView.findViewById(id);
      if (txtMyStockValue == null) {
        break missingId;
      }

      id = R.id.txt_search_more_medal;
      TextView txtSearchMoreMedal = rootView.findViewById(id);
      if (txtSearchMoreMedal == null) {
        break missingId;
      }

      // txt_user_level must be a SelfDefineTextView in the layout; a different view class under
      // this id makes this assignment throw ClassCastException instead of taking the missing-id
      // path.
      id = R.id.txt_user_level;
      SelfDefineTextView txtUserLevel = rootView.findViewById(id);
      if (txtUserLevel == null) {
        break missingId;
      }

      id = R.id.txt_user_level_item;
      TextView txtUserLevelItem = rootView.findViewById(id);
      if (txtUserLevelItem == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of rootView is the last check: if the
      // top element is not a LinearLayout it throws ClassCastException, which is a separate
      // failure from the missing-id path below.
      return new FragmentMineNewBinding((LinearLayout) rootView, ctlMyAic, ctlMyBalance,
          ctlMyStock, imgHeadicon, imgIconMyAic, imgIconMyBalance, imgIconMyStock, imgMessage,
          imgMyMedal, imgPointProductMessage, imgQa, imgReleaseLive, imgSetting, imgSignIn,
          llCollect, llComment, llFans, llFocus, llFunction, llLevel, llLike, llLookHistory,
          llMyMedal, llNewMyMedal, llPersoninfo, llSubscribe, rcyView, refreshLayout, rlHead,
          rlMyMedal, rlProductMessage, scrollView, tvComment, tvLike, tvLookHistory, tvMiddleMedal,
          tvMycollectioncount, tvMyfanscount, tvMyfocuscount, tvNickname, tvNoMedal, tvPrimaryMedal,
          tvSeniorMedal, tvSubscribecount, txtMyAic, txtMyAicValue, txtMyBalance, txtMyStock,
          txtMyStockValue, txtSearchMoreMedal, txtUserLevel, txtUserLevelItem);
    }
    // getResourceName turns the stored integer into a full resource name, for example the one for
    // ctl_my_balance in the case traced above. If the id is unknown to these resources it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view fails this one way, and the method never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
