/*
 * Gives typed, non-null access to the views with ids in the activity_world_cup_layout layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each id under the root in a fixed order. It stops at the first id it cannot find and throws
 * with that id's resource name; otherwise it passes all views to the private constructor, which
 * stores them in public final fields. The instance holds no other state, so the fields and getRoot
 * return the same view objects and never query the hierarchy again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.ProgressViewTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Each public
 * field is set once by the constructor, and since only bind calls it, each field refers to a view
 * found under the same root.
 */
public final class ActivityWorldCupLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout there. getRoot returns this exact object, so
   * setting it as the content view shows the same tree that every other field points into.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first field and the first id bind checks, so a layout without it fails before any other
   * lookup is tried.
   */
  @NonNull
  public final ConstraintLayout ctlGameDetail;

  @NonNull
  public final ConstraintLayout ctlGuessRank;

  @NonNull
  public final ConstraintLayout ctlGuessThree;

  @NonNull
  public final ConstraintLayout ctlHead;

  /**
   * Typed as the app's own ProgressViewTest, so the view under R.id.guess_progress must be that
   * class or a subclass. A different class fails with ClassCastException in bind rather than with
   * the missing-view exception.
   */
  @NonNull
  public final ProgressViewTest guessProgress;

  @NonNull
  public final ImageView imgCloseWatchAd;

  @NonNull
  public final ImageView imgGamePredict;

  @NonNull
  public final ImageView imgGuessBg;

  @NonNull
  public final ImageView imgLeftCountry;

  @NonNull
  public final ImageView imgOneHead;

  @NonNull
  public final ImageView imgRightCountry;

  @NonNull
  public final ImageView imgRotateScreen;

  @NonNull
  public final ImageView imgRotateScreenBack;

  @NonNull
  public final ImageView imgThreeHead;

  @NonNull
  public final ImageView imgTwoHead;

  @NonNull
  public final ImageView imgWatchAdBg;

  @NonNull
  public final LinearLayout llCenterReturn;

  @NonNull
  public final LinearLayout llCenterVS;

  @NonNull
  public final LinearLayout llCountdownGameEnd;

  @NonNull
  public final LinearLayout llCountdownGameStart;

  @NonNull
  public final LinearLayout llGameDetail;

  /**
   * Not the same view as llGameDetail: this one is found through R.id.ll_gema_detail and the other
   * through R.id.ll_game_detail, so a layout must provide both ids for bind to succeed.
   */
  @NonNull
  public final LinearLayout llGemaDetail;

  @NonNull
  public final LinearLayout llGuessOption;

  /**
   * Declared as RelativeLayout even though its name starts with ll like the LinearLayout fields.
   * Changing the view under R.id.ll_guess_progress to a LinearLayout would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llGuessProgress;

  @NonNull
  public final LinearLayout llGuessResultHead;

  @NonNull
  public final LinearLayout llLeftCountry;

  @NonNull
  public final LinearLayout llLeftCountryReturn;

  @NonNull
  public final LinearLayout llLiveing;

  @NonNull
  public final LinearLayout llLiveingTip;

  @NonNull
  public final LinearLayout llMineGuessRecord;

  @NonNull
  public final LinearLayout llMineRecord;

  @NonNull
  public final LinearLayout llMyGuessRecord;

  @NonNull
  public final LinearLayout llOneGuessNum;

  @NonNull
  public final LinearLayout llRightCountry;

  @NonNull
  public final LinearLayout llRightCountryReturn;

  @NonNull
  public final LinearLayout llStartLookLive;

  @NonNull
  public final LinearLayout llThreeGuessNum;

  @NonNull
  public final LinearLayout llTwoGuessNum;

  /**
   * RecyclerView found by R.id.rcy_wshare. This class only stores the reference and sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcyWshare;

  /**
   * SmartRefreshLayout from the scwang library, bound through R.id.refreshLayout. That id is
   * written in camelCase, unlike the underscore-separated ids used for the other views.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView returnTxtCenterCountryName;

  @NonNull
  public final TextView returnTxtCenterCountryNum;

  @NonNull
  public final TextView returnTxtLeftCountryName;

  @NonNull
  public final TextView returnTxtLeftCountryNum;

  @NonNull
  public final TextView returnTxtRightCountryName;

  @NonNull
  public final TextView returnTxtRightCountryNum;

  @NonNull
  public final TextView txtAdQuizNum;

  @NonNull
  public final TextView txtCenterHint;

  @NonNull
  public final TextView txtCountdownTime;

  @NonNull
  public final TextView txtGamePredictRule;

  @NonNull
  public final TextView txtGameSession;

  @NonNull
  public final TextView txtGameTime;

  @NonNull
  public final TextView txtHintGuessRule;

  @NonNull
  public final TextView txtLeftCountryName;

  @NonNull
  public final TextView txtLeftSupport;

  @NonNull
  public final TextView txtLiveTip;

  @NonNull
  public final TextView txtMyAic;

  @NonNull
  public final TextView txtMyRanking;

  @NonNull
  public final TextView txtOneGuessNum;

  @NonNull
  public final TextView txtOneName;

  @NonNull
  public final TextView txtOneWinRate;

  @NonNull
  public final TextView txtQuizNum;

  @NonNull
  public final TextView txtRightCountryName;

  @NonNull
  public final TextView txtRightSupport;

  @NonNull
  public final TextView txtThreeGuessNum;

  @NonNull
  public final TextView txtThreeName;

  @NonNull
  public final TextView txtThreeWinRate;

  @NonNull
  public final TextView txtTwoGuessNum;

  @NonNull
  public final TextView txtTwoName;

  @NonNull
  public final TextView txtTwoWinRate;

  @NonNull
  public final TextView txtWatchAd;

  @NonNull
  public final TextView txtWinRate;

  /**
   * Tencent TXCloudVideoView under R.id.video_view. This class only stores it and attaches no
   * player to it.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final ConstraintLayout watchAdDialog;

  /**
   * Separate from watchAdDialog: it is found through R.id.watch_ad_dialog_2, the last id bind
   * checks, so it is reported as missing only when every earlier id was found.
   */
  @NonNull
  public final ConstraintLayout watchAdDialog2;

  private ActivityWorldCupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctlGameDetail, @NonNull ConstraintLayout ctlGuessRank,
      @NonNull ConstraintLayout ctlGuessThree, @NonNull ConstraintLayout ctlHead,
      @NonNull ProgressViewTest guessProgress, @NonNull ImageView imgCloseWatchAd,
      @NonNull ImageView imgGamePredict, @NonNull ImageView imgGuessBg,
      @NonNull ImageView imgLeftCountry, @NonNull ImageView imgOneHead,
      @NonNull ImageView imgRightCountry, @NonNull ImageView imgRotateScreen,
      @NonNull ImageView imgRotateScreenBack, @NonNull ImageView imgThreeHead,
      @NonNull ImageView imgTwoHead, @NonNull ImageView imgWatchAdBg,
      @NonNull LinearLayout llCenterReturn, @NonNull LinearLayout llCenterVS,
      @NonNull LinearLayout llCountdownGameEnd, @NonNull LinearLayout llCountdownGameStart,
      @NonNull LinearLayout llGameDetail, @NonNull LinearLayout llGemaDetail,
      @NonNull LinearLayout llGuessOption, @NonNull RelativeLayout llGuessProgress,
      @NonNull LinearLayout llGuessResultHead, @NonNull LinearLayout llLeftCountry,
      @NonNull LinearLayout llLeftCountryReturn, @NonNull LinearLayout llLiveing,
      @NonNull LinearLayout llLiveingTip, @NonNull LinearLayout llMineGuessRecord,
      @NonNull LinearLayout llMineRecord, @NonNull LinearLayout llMyGuessRecord,
      @NonNull LinearLayout llOneGuessNum, @NonNull LinearLayout llRightCountry,
      @NonNull LinearLayout llRightCountryReturn, @NonNull LinearLayout llStartLookLive,
      @NonNull LinearLayout llThreeGuessNum, @NonNull LinearLayout llTwoGuessNum,
      @NonNull RecyclerView rcyWshare, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView returnTxtCenterCountryName, @NonNull TextView returnTxtCenterCountryNum,
      @NonNull TextView returnTxtLeftCountryName, @NonNull TextView returnTxtLeftCountryNum,
      @NonNull TextView returnTxtRightCountryName, @NonNull TextView returnTxtRightCountryNum,
      @NonNull TextView txtAdQuizNum, @NonNull TextView txtCenterHint,
      @NonNull TextView txtCountdownTime, @NonNull TextView txtGamePredictRule,
      @NonNull TextView txtGameSession, @NonNull TextView txtGameTime,
      @NonNull TextView txtHintGuessRule, @NonNull TextView txtLeftCountryName,
      @NonNull TextView txtLeftSupport, @NonNull TextView txtLiveTip, @NonNull TextView txtMyAic,
      @NonNull TextView txtMyRanking, @NonNull TextView txtOneGuessNum,
      @NonNull TextView txtOneName, @NonNull TextView txtOneWinRate, @NonNull TextView txtQuizNum,
      @NonNull TextView txtRightCountryName, @NonNull TextView txtRightSupport,
      @NonNull TextView txtThreeGuessNum, @NonNull TextView txtThreeName,
      @NonNull TextView txtThreeWinRate, @NonNull TextView txtTwoGuessNum,
      @NonNull TextView txtTwoName, @NonNull TextView txtTwoWinRate, @NonNull TextView txtWatchAd,
      @NonNull TextView txtWinRate, @NonNull TXCloudVideoView videoView,
      @NonNull ConstraintLayout watchAdDialog, @NonNull ConstraintLayout watchAdDialog2) {
    // Parameter order must match the argument order in bind's return statement. Most parameters
    // share a type, so a swapped pair still compiles and silently binds the wrong view to a field.
    this.rootView = rootView;
    this.ctlGameDetail = ctlGameDetail;
    this.ctlGuessRank = ctlGuessRank;
    this.ctlGuessThree = ctlGuessThree;
    this.ctlHead = ctlHead;
    this.guessProgress = guessProgress;
    this.imgCloseWatchAd = imgCloseWatchAd;
    this.imgGamePredict = imgGamePredict;
    this.imgGuessBg = imgGuessBg;
    this.imgLeftCountry = imgLeftCountry;
    this.imgOneHead = imgOneHead;
    this.imgRightCountry = imgRightCountry;
    this.imgRotateScreen = imgRotateScreen;
    this.imgRotateScreenBack = imgRotateScreenBack;
    this.imgThreeHead = imgThreeHead;
    this.imgTwoHead = imgTwoHead;
    this.imgWatchAdBg = imgWatchAdBg;
    this.llCenterReturn = llCenterReturn;
    this.llCenterVS = llCenterVS;
    this.llCountdownGameEnd = llCountdownGameEnd;
    this.llCountdownGameStart = llCountdownGameStart;
    this.llGameDetail = llGameDetail;
    this.llGemaDetail = llGemaDetail;
    this.llGuessOption = llGuessOption;
    this.llGuessProgress = llGuessProgress;
    this.llGuessResultHead = llGuessResultHead;
    this.llLeftCountry = llLeftCountry;
    this.llLeftCountryReturn = llLeftCountryReturn;
    this.llLiveing = llLiveing;
    this.llLiveingTip = llLiveingTip;
    this.llMineGuessRecord = llMineGuessRecord;
    this.llMineRecord = llMineRecord;
    this.llMyGuessRecord = llMyGuessRecord;
    this.llOneGuessNum = llOneGuessNum;
    this.llRightCountry = llRightCountry;
    this.llRightCountryReturn = llRightCountryReturn;
    this.llStartLookLive = llStartLookLive;
    this.llThreeGuessNum = llThreeGuessNum;
    this.llTwoGuessNum = llTwoGuessNum;
    this.rcyWshare = rcyWshare;
    this.refreshLayout = refreshLayout;
    this.returnTxtCenterCountryName = returnTxtCenterCountryName;
    this.returnTxtCenterCountryNum = returnTxtCenterCountryNum;
    this.returnTxtLeftCountryName = returnTxtLeftCountryName;
    this.returnTxtLeftCountryNum = returnTxtLeftCountryNum;
    this.returnTxtRightCountryName = returnTxtRightCountryName;
    this.returnTxtRightCountryNum = returnTxtRightCountryNum;
    this.txtAdQuizNum = txtAdQuizNum;
    this.txtCenterHint = txtCenterHint;
    this.txtCountdownTime = txtCountdownTime;
    this.txtGamePredictRule = txtGamePredictRule;
    this.txtGameSession = txtGameSession;
    this.txtGameTime = txtGameTime;
    this.txtHintGuessRule = txtHintGuessRule;
    this.txtLeftCountryName = txtLeftCountryName;
    this.txtLeftSupport = txtLeftSupport;
    this.txtLiveTip = txtLiveTip;
    this.txtMyAic = txtMyAic;
    this.txtMyRanking = txtMyRanking;
    this.txtOneGuessNum = txtOneGuessNum;
    this.txtOneName = txtOneName;
    this.txtOneWinRate = txtOneWinRate;
    this.txtQuizNum = txtQuizNum;
    this.txtRightCountryName = txtRightCountryName;
    this.txtRightSupport = txtRightSupport;
    this.txtThreeGuessNum = txtThreeGuessNum;
    this.txtThreeName = txtThreeName;
    this.txtThreeWinRate = txtThreeWinRate;
    this.txtTwoGuessNum = txtTwoGuessNum;
    this.txtTwoName = txtTwoName;
    this.txtTwoWinRate = txtTwoWinRate;
    this.txtWatchAd = txtWatchAd;
    this.txtWinRate = txtWinRate;
    this.videoView = videoView;
    this.watchAdDialog = watchAdDialog;
    // After this assignment every field refers to a view inside rootView's subtree, and none can
    // be reassigned because all are final.
    this.watchAdDialog2 = watchAdDialog2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls are cheap and always give the
    // same object.
    return rootView;
  }

  @NonNull
  public static ActivityWorldCupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root
    // element, and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorldCupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. Otherwise LayoutInflater
    // would return parent instead of the new root, and bind needs the new root. parent is still
    // passed so that the root's layout_ attributes produce LayoutParams of parent's type.
    View root = inflater.inflate(R.layout.activity_world_cup_layout, parent, false);
    // When attachToParent is true and parent is null, the call reaches parent.addView and throws
    // NullPointerException, so callers that attach must pass a parent.
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root stays
      // added to parent.
      parent.addView(root);
    }
    // Runs the same lookups as for a view inflated elsewhere; this overload adds only inflation
    // and optional attachment.
    return bind(root);
  }

  /**
   * Works on any view, not only one inflated here. The view must be a LinearLayout and must
   * contain every listed id in its subtree, since findViewById checks the view itself and then its
   * descendants.
   */
  @NonNull
  public static ActivityWorldCupLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id" for the error message.
    int id;
    // Labeled block: the final return sits inside it, so the code after the block runs only when a
    // break has left it, and id then holds the last id tried.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it already names the view
      // that was not found. For example, if only ctl_guess_rank is absent, this lookup succeeds,
      // id becomes R.id.ctl_guess_rank, that lookup returns null, and the exception names
      // ctl_guess_rank.
      id = R.id.ctl_game_detail;
      // findViewById is generic in its return type, so the cast to ConstraintLayout happens at
      // this assignment. A view of another class under this id throws ClassCastException here
      // instead of being reported as missing. With duplicate ids, the first match in the
      // depth-first search is the one bound.
      ConstraintLayout ctlGameDetail = rootView.findViewById(id);
      if (ctlGameDetail == null) {
        break missingId;
      }

      id = R.id.ctl_guess_rank;
      ConstraintLayout ctlGuessRank = rootView.findViewById(id);
      if (ctlGuessRank == null) {
        break missingId;
      }

      id = R.id.ctl_guess_three;
      ConstraintLayout ctlGuessThree = rootView.findViewById(id);
      if (ctlGuessThree == null) {
        break missingId;
      }

      id = R.id.ctl_head;
      ConstraintLayout ctlHead = rootView.findViewById(id);
      if (ctlHead == null) {
        break missingId;
      }

      id = R.id.guess_progress;
      // The custom ProgressViewTest lookup follows the same rule: the null test checks only
      // presence, and only the cast at the assignment checks the type.
      ProgressViewTest guessProgress = rootView.findViewById(id);
      if (guessProgress == null) {
        break missingId;
      }

      id = R.id.img_close_watch_ad;
      ImageView imgCloseWatchAd = rootView.findViewById(id);
      if (imgCloseWatchAd == null) {
        break missingId;
      }

      id = R.id.img_game_predict;
      ImageView imgGamePredict = rootView.findViewById(id);
      if (imgGamePredict == null) {
        break missingId;
      }

      id = R.id.img_guess_bg;
      ImageView imgGuessBg = rootView.findViewById(id);
      if (imgGuessBg == null) {
        break missingId;
      }

      id = R.id.img_left_country;
      ImageView imgLeftCountry = rootView.findViewById(id);
      if (imgLeftCountry == null) {
        break missingId;
      }

      id = R.id.img_one_head;
      ImageView imgOneHead = rootView.findViewById(id);
      if (imgOneHead == null) {
        break missingId;
      }

      id = R.id.img_right_country;
      ImageView imgRightCountry = rootView.findViewById(id);
      if (imgRightCountry == null) {
        break missingId;
      }

      id = R.id.img_rotate_screen;
      ImageView imgRotateScreen = rootView.findViewById(id);
      if (imgRotateScreen == null) {
        break missingId;
      }

      id = R.id.img_rotate_screen_back;
      ImageView imgRotateScreenBack = rootView.findViewById(id);
      if (imgRotateScreenBack == null) {
        break missingId;
      }

      id = R.id.img_three_head;
      ImageView imgThreeHead = rootView.findViewById(id);
      if (imgThreeHead == null) {
        break missingId;
      }

      id = R.id.img_two_head;
      ImageView imgTwoHead = rootView.findViewById(id);
      if (imgTwoHead == null) {
        break missingId;
      }

      id = R.id.img_watch_ad_bg;
      ImageView imgWatchAdBg = rootView.findViewById(id);
      if (imgWatchAdBg == null) {
        break missingId;
      }

      id = R.id.ll_center_return;
      LinearLayout llCenterReturn = rootView.findViewById(id);
      if (llCenterReturn == null) {
        break missingId;
      }

      // The id keeps its uppercase VS, so the generated field is R.id.ll_center_VS. Renaming the
      // id in the layout means changing this reference too.
      id = R.id.ll_center_VS;
      LinearLayout llCenterVS = rootView.findViewById(id);
      if (llCenterVS == null) {
        break missingId;
      }

      id = R.id.ll_countdown_game_end;
      LinearLayout llCountdownGameEnd = rootView.findViewById(id);
      if (llCountdownGameEnd == null) {
        break missingId;
      }

      id = R.id.ll_countdown_game_start;
      LinearLayout llCountdownGameStart = rootView.findViewById(id);
      if (llCountdownGameStart == null) {
        break missingId;
      }

      id = R.id.ll_game_detail;
      LinearLayout llGameDetail = rootView.findViewById(id);
      if (llGameDetail == null) {
        break missingId;
      }

      id = R.id.ll_gema_detail;
      LinearLayout llGemaDetail = rootView.findViewById(id);
      if (llGemaDetail == null) {
        break missingId;
      }

      id = R.id.ll_guess_option;
      LinearLayout llGuessOption = rootView.findViewById(id);
      if (llGuessOption == null) {
        break missingId;
      }

      id = R.id.ll_guess_progress;
      // The result is assigned to RelativeLayout to match the field type, not to LinearLayout as
      // the ll prefix would suggest.
      RelativeLayout llGuessProgress = rootView.findViewById(id);
      if (llGuessProgress == null) {
        break missingId;
      }

      id = R.id.ll_guess_result_head;
      LinearLayout llGuessResultHead = rootView.findViewById(id);
      if (llGuessResultHead == null) {
        break missingId;
      }

      id = R.id.ll_left_country;
      LinearLayout llLeftCountry = rootView.findViewById(id);
      if (llLeftCountry == null) {
        break missingId;
      }

      id = R.id.ll_left_country_return;
      LinearLayout llLeftCountryReturn = rootView.findViewById(id);
      if (llLeftCountryReturn == null) {
        break missingId;
      }

      id = R.id.ll_liveing;
      LinearLayout llLiveing = rootView.findViewById(id);
      if (llLiveing == null) {
        break missingId;
      }

      id = R.id.ll_liveing_tip;
      LinearLayout llLiveingTip = rootView.findViewById(id);
      if (llLiveingTip == null) {
        break missingId;
      }

      id = R.id.ll_mine_guess_record;
      LinearLayout llMineGuessRecord = rootView.findViewById(id);
      if (llMineGuessRecord == null) {
        break missingId;
      }

      id = R.id.ll_mine_record;
      LinearLayout llMineRecord = rootView.findViewById(id);
      if (llMineRecord == null) {
        break missingId;
      }

      id = R.id.ll_my_guess_record;
      LinearLayout llMyGuessRecord = rootView.findViewById(id);
      if (llMyGuessRecord == null) {
        break missingId;
      }

      id = R.id.ll_one_guess_num;
      LinearLayout llOneGuessNum = rootView.findViewById(id);
      if (llOneGuessNum == null) {
        break missingId;
      }

      id = R.id.ll_right_country;
      LinearLayout llRightCountry = rootView.findViewById(id);
      if (llRightCountry == null) {
        break missingId;
      }

      id = R.id.ll_right_country_return;
      LinearLayout llRightCountryReturn = rootView.findViewById(id);
      if (llRightCountryReturn == null) {
        break missingId;
      }

      id = R.id.ll_start_look_live;
      LinearLayout llStartLookLive = rootView.findViewById(id);
      if (llStartLookLive == null) {
        break missingId;
      }

      id = R.id.ll_three_guess_num;
      LinearLayout llThreeGuessNum = rootView.findViewById(id);
      if (llThreeGuessNum == null) {
        break missingId;
      }

      id = R.id.ll_two_guess_num;
      LinearLayout llTwoGuessNum = rootView.findViewById(id);
      if (llTwoGuessNum == null) {
        break missingId;
      }

      id = R.id.rcy_wshare;
      RecyclerView rcyWshare = rootView.findViewById(id);
      if (rcyWshare == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.return_txt_center_country_name;
      TextView returnTxtCenterCountryName = rootView.findViewById(id);
      if (returnTxtCenterCountryName == null) {
        break missingId;
      }

      id = R.id.return_txt_center_country_num;
      TextView returnTxtCenterCountryNum = rootView.findViewById(id);
      if (returnTxtCenterCountryNum == null) {
        break missingId;
      }

      id = R.id.return_txt_left_country_name;
      TextView returnTxtLeftCountryName = rootView.findViewById(id);
      if (returnTxtLeftCountryName == null) {
        break missingId;
      }

      id = R.id.return_txt_left_country_num;
      TextView returnTxtLeftCountryNum = rootView.findViewById(id);
      if (returnTxtLeftCountryNum == null) {
        break missingId;
      }

      id = R.id.return_txt_right_country_name;
      TextView returnTxtRightCountryName = rootView.findViewById(id);
      if (returnTxtRightCountryName == null) {
        break missingId;
      }

      id = R.id.return_txt_right_country_num;
      TextView returnTxtRightCountryNum = rootView.findViewById(id);
      if (returnTxtRightCountryNum == null) {
        break missingId;
      }

      id = R.id.txt_ad_quiz_num;
      TextView txtAdQuizNum = rootView.findViewById(id);
      if (txtAdQuizNum == null) {
        break missingId;
      }

      id = R.id.txt_center_hint;
      TextView txtCenterHint = rootView.findViewById(id);
      if (txtCenterHint == null) {
        break missingId;
      }

      id = R.id.txt_countdown_time;
      TextView txtCountdownTime = rootView.findViewById(id);
      if (txtCountdownTime == null) {
        break missingId;
      }

      id = R.id.txt_game_predict_rule;
      TextView txtGamePredictRule = rootView.findViewById(id);
      if (txtGamePredictRule == null) {
        break missingId;
      }

      id = R.id.txt_game_session;
      TextView txtGameSession = rootView.findViewById(id);
      if (txtGameSession == null) {
        break missingId;
      }

      id = R.id.txt_game_time;
      TextView txtGameTime = rootView.findViewById(id);
      if (txtGameTime == null) {
        break missingId;
      }

      id = R.id.txt_hint_guess_rule;
      TextView txtHintGuessRule = rootView.findViewById(id);
      if (txtHintGuessRule == null) {
        break missingId;
      }

      id = R.id.txt_left_country_name;
      TextView txtLeftCountryName = rootView.findViewById(id);
      if (txtLeftCountryName == null) {
        break missingId;
      }

      id = R.id.txt_left_support;
      TextView txtLeftSupport = rootView.findViewById(id);
      if (txtLeftSupport == null) {
        break missingId;
      }

      id = R.id.txt_live_tip;
      TextView txtLiveTip = rootView.findViewById(id);
      if (txtLiveTip == null) {
        break missingId;
      }

      id = R.id.txt_my_aic;
      TextView txtMyAic = rootView.findViewById(id);
      if (txtMyAic == null) {
        break missingId;
      }

      id = R.id.txt_my_ranking;
      TextView txtMyRanking = rootView.findViewById(id);
      if (txtMyRanking == null) {
        break missingId;
      }

      id = R.id.txt_one_guess_num;
      TextView txtOneGuessNum = rootView.findViewById(id);
      if (txtOneGuessNum == null) {
        break missingId;
      }

      id = R.id.txt_one_name;
      TextView txtOneName = rootView.findViewById(id);
      if (txtOneName == null) {
        break missingId;
      }

      id = R.id.txt_one_win_rate;
      TextView txtOneWinRate = rootView.findViewById(id);
      if (txtOneWinRate == null) {
        break missingId;
      }

      id = R.id.txt_quiz_num;
      TextView txtQuizNum = rootView.findViewById(id);
      if (txtQuizNum == null) {
        break missingId;
      }

      id = R.id.txt_right_country_name;
      TextView txtRightCountryName = rootView.findViewById(id);
      if (txtRightCountryName == null) {
        break missingId;
      }

      id = R.id.txt_right_support;
      TextView txtRightSupport = rootView.findViewById(id);
      if (txtRightSupport == null) {
        break missingId;
      }

      id = R.id.txt_three_guess_num;
      TextView txtThreeGuessNum = rootView.findViewById(id);
      if (txtThreeGuessNum == null) {
        break missingId;
      }

      id = R.id.txt_three_name;
      TextView txtThreeName = rootView.findViewById(id);
      if (txtThreeName == null) {
        break missingId;
      }

      id = R.id.txt_three_win_rate;
      TextView txtThreeWinRate = rootView.findViewById(id);
      if (txtThreeWinRate == null) {
        break missingId;
      }

      id = R.id.txt_two_guess_num;
      TextView txtTwoGuessNum = rootView.findViewById(id);
      if (txtTwoGuessNum == null) {
        break missingId;
      }

      id = R.id.txt_two_name;
      TextView txtTwoName = rootView.findViewById(id);
      if (txtTwoName == null) {
        break missingId;
      }

      id = R.id.txt_two_win_rate;
      TextView txtTwoWinRate = rootView.findViewById(id);
      if (txtTwoWinRate == null) {
        break missingId;
      }

      id = R.id.txt_watch_ad;
      TextView txtWatchAd = rootView.findViewById(id);
      if (txtWatchAd == null) {
        break missingId;
      }

      id = R.id.txt_win_rate;
      TextView txtWinRate = rootView.findViewById(id);
      if (txtWinRate == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are absent. If both
      // video_view and watch_ad_dialog are missing, the break happens here and only video_view is
      // named.
      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog;
      ConstraintLayout watchAdDialog = rootView.findViewById(id);
      if (watchAdDialog == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_2;
      // Last check; reaching the return below means every id in this method was found.
      ConstraintLayout watchAdDialog2 = rootView.findViewById(id);
      if (watchAdDialog2 == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout. Any other root class throws
      // ClassCastException after all lookups have succeeded, never the missing-view exception.
      return new ActivityWorldCupLayoutBinding((LinearLayout) rootView, ctlGameDetail,
          ctlGuessRank, ctlGuessThree, ctlHead, guessProgress, imgCloseWatchAd, imgGamePredict,
          imgGuessBg, imgLeftCountry, imgOneHead, imgRightCountry, imgRotateScreen,
          imgRotateScreenBack, imgThreeHead, imgTwoHead, imgWatchAdBg, llCenterReturn, llCenterVS,
          llCountdownGameEnd, llCountdownGameStart, llGameDetail, llGemaDetail, llGuessOption,
          llGuessProgress, llGuessResultHead, llLeftCountry, llLeftCountryReturn, llLiveing,
          llLiveingTip, llMineGuessRecord, llMineRecord, llMyGuessRecord, llOneGuessNum,
          llRightCountry, llRightCountryReturn, llStartLookLive, llThreeGuessNum, llTwoGuessNum,
          rcyWshare, refreshLayout, returnTxtCenterCountryName, returnTxtCenterCountryNum,
          returnTxtLeftCountryName, returnTxtLeftCountryNum, returnTxtRightCountryName,
          returnTxtRightCountryNum, txtAdQuizNum, txtCenterHint, txtCountdownTime,
          txtGamePredictRule, txtGameSession, txtGameTime, txtHintGuessRule, txtLeftCountryName,
          txtLeftSupport, txtLiveTip, txtMyAic, txtMyRanking, txtOneGuessNum, txtOneName,
          txtOneWinRate, txtQuizNum, txtRightCountryName, txtRightSupport, txtThreeGuessNum,
          txtThreeName, txtThreeWinRate, txtTwoGuessNum, txtTwoName, txtTwoWinRate, txtWatchAd,
          txtWinRate, videoView, watchAdDialog, watchAdDialog2);
    }
    // Reached only through a break. getResourceName turns the numeric id into a string of the form
    // package:type/entry, ending for example in id/ctl_guess_rank, so the message names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound instance; the
    // whole bind fails on the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
