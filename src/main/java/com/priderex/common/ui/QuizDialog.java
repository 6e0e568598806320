/*
 * Shows a betting dialog for one option of a guess event and submits a bet paid with either
 * credits or ad entitlements. The caller passes the event, the chosen option, both balances and a
 * colour slot through setType before show. show then fills the views and fetches today's remaining
 * guess count from the server, and that count gates both pay buttons. A radio group sets the
 * stake, and each pay button checks an in-flight flag, the balance and the remaining count before
 * posting the bet. On a 200 response the caller's OnClickListener gets the stake and the dialog
 * closes; network work runs on a new thread and results are handled on the main thread.
 */
package com.priderex.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priderex.common.R;
import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.Utils.UIUtils;
import com.priderex.common.bean.GuessEventInfo;
import com.priderex.common.http.IntelligenceEduApiV3;
import com.priderex.common.http.OkhttpFactory;
import com.zalbenex.beans.ResponseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * @description:竞猜下注弹窗
 */
public class QuizDialog extends Dialog {
    private Context mContext;
    /**
     * Optional listener that gets the stake only after the server accepts a bet; when it is null,
     * success just shows a toast and closes the dialog.
     */
    QuizDialog.OnClickListener mClickListener;
    private Window mWindow;
    private ImageView imgClose;
    private TextView txtGuessDetail;
    private TextView txtMyAic;
    private RadioGroup rgNumber;
    private RadioButton rbNum5;//5学分
    private RadioButton rbNum10;//10学分
    private RadioButton rbNum20;//20学分
    private RadioButton rbNum30;//30学分
    private RadioButton rbNum50;//50学分
    private TextView txtGuessNum;
    private TextView txtAicQuiz;//学分竞猜
    private TextView txtAdQuiz;//广告竞猜
    private LinearLayout llReturn;
    private TextView returnTxtCenterCountryName;
    private TextView returnTxtCenterCountryNum;

    /**
     * Picks the background in loadType; any value other than 0, 1 or 2 leaves the layout's own
     * background.
     */
    public int type = 0;//0 中间  1 左边（红）  2 右边（绿）
    /**
     * Set only through setType and shown as given; nothing here lowers it after a successful bet.
     */
    public int aic = 0;//当前学分
    public int usableBettingAd = 0;//可用广告
    /**
     * Stays 0 until the remaining-times request answers, so a pay tap before then is refused with
     * the daily-limit toast.
     */
    public int guessNumber = 0;//竞猜次数

    public GuessEventInfo guessEventInfo;
    public GuessEventInfo.GuessEventMatch guessEventMatch;//当前球队详情
    /**
     * Starts at 5, matching the radio button checked in initView, and is only ever set to 5, 10,
     * 20, 30 or 50.
     */
    private int bettingNumber = 5;//下注数量

    private CommonLoadingDialog mCommonLoadingDialogRoot;
    /**
     * Set when a bet request starts and cleared in both onNext and onError, so repeated taps while
     * a bet is in flight send nothing.
     */
    private boolean guessing = false;//正在竞猜
    private int mCurrentGuessNumber = 0;//当前竞猜的数量

    /**
     * Builds the loading dialog up front; showLoading rebuilds it only if it has become null.
     */
    public QuizDialog(Context context) {
        super(context, R.style.dialogDim);
        mContext = context;
        mCommonLoadingDialogRoot = new CommonLoadingDialog(mContext);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public QuizDialog setOnClickListener(QuizDialog.OnClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    /**
     * For each accepted bet, exactly one method is called, chosen by the pay type, with the stake
     * that was sent.
     */
    public interface OnClickListener {
        void onAICClick(int bettingNumber);

        void onADClick(int bettingNumber);
    }

    /**
     * Runs on the first show, before loadType, so the views found by initView exist when show
     * fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWindow = this.getWindow();
        mWindow.setContentView(R.layout.quiz_dialog);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The colour has zero alpha, so the window behind the content is transparent.
        mWindow.getDecorView().setBackgroundColor(0xFFFFFF);
        mWindow.setGravity(Gravity.CENTER);

        initView(mWindow);
        // Outside taps are ignored; the dialog closes from the close icon, a successful bet, or
        // the default back-key cancel.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Looks up every view in the quiz_dialog layout and wires the stake selector, the close icon
     * and both pay buttons. Every listener path, including early returns, also reports the event
     * to the analytics helper.
     */
    protected void initView(Window mWindow) {
        imgClose = mWindow.findViewById(R.id.img_close);
        txtGuessDetail = mWindow.findViewById(R.id.txt_guess_detail);
        txtMyAic = mWindow.findViewById(R.id.txt_my_aic);
        rgNumber = mWindow.findViewById(R.id.rg_number);
        rbNum5 = mWindow.findViewById(R.id.rb_num_5);
        rbNum10 = mWindow.findViewById(R.id.rb_num_10);
        rbNum20 = mWindow.findViewById(R.id.rb_num_20);
        rbNum30 = mWindow.findViewById(R.id.rb_num_30);
        rbNum50 = mWindow.findViewById(R.id.rb_num_50);
        txtGuessNum = mWindow.findViewById(R.id.txt_guess_num);
        txtAicQuiz = mWindow.findViewById(R.id.txt_aic_quiz);
        txtAdQuiz = mWindow.findViewById(R.id.txt_ad_quiz);

        llReturn = mWindow.findViewById(R.id.ll_return);
        returnTxtCenterCountryName = mWindow.findViewById(R.id.return_txt_center_country_name);
        returnTxtCenterCountryNum = mWindow.findViewById(R.id.return_txt_center_country_num);

        // Maps the checked button to the stake; an unknown id keeps the previous stake.
        rgNumber.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_num_5) {
                    bettingNumber = 5;
                } else if (checkedId == R.id.rb_num_10) {
                    bettingNumber = 10;
                } else if (checkedId == R.id.rb_num_20) {
                    bettingNumber = 20;
                } else if (checkedId == R.id.rb_num_30) {
                    bettingNumber = 30;
                } else if (checkedId == R.id.rb_num_50) {
                    bettingNumber = 50;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // Checking this button fires the listener above, so bettingNumber is set to 5 on each
        // freshly built view.
        rbNum5.setChecked(true);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Credit bet. With aic 8 and stake 10 the balance check fails and nothing is sent; with
        // aic 20, stake 10 and one remaining guess, guessBetting(1) runs.
        txtAicQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guessing) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (aic < bettingNumber) {
                    ToastHelper.Companion.toastMultiShortCenter("学分不足");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A remaining count of zero or less blocks the bet, including the initial 0 before
                // the server answers.
                if (guessNumber <= 0) {
                    ToastHelper.Companion.toastMultiShortCenter("本日竞猜次数已达上限");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                guessBetting(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same checks as the credit button, but against the usable ad count, and the request is
        // sent with type 2.
        txtAdQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guessing) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (usableBettingAd < bettingNumber) {
                    ToastHelper.Companion.toastMultiShortCenter("广告竞猜不足");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (guessNumber <= 0) {
                    ToastHelper.Companion.toastMultiShortCenter("本日竞猜次数已达上限");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                guessBetting(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Must be called before show, because loadType reads both beans without null checks; this
     * method only stores values and does not touch views.
     */
    public void setType(GuessEventInfo guessEventInfo,GuessEventInfo.GuessEventMatch bean, int aic, int usableBettingAd, int type) {
        this.guessEventInfo = guessEventInfo;
        this.guessEventMatch = bean;
        this.type = type;
        this.aic = aic;
        this.usableBettingAd = usableBettingAd;
    }

    /**
     * super.show builds the views on first use, so loadType must come after it; every show
     * refreshes the texts and fetches the remaining count again.
     */
    @Override
    public void show() {
        super.show();
        loadType();//刷新弹出内容
    }

    /**
     * Passing false for both means the user cannot dismiss the spinner until finishLoading runs.
     */
    private void showLoading(Boolean canceledOnTouchOutside, Boolean cancelable) {
        if (mCommonLoadingDialogRoot == null) {
            mCommonLoadingDialogRoot = new CommonLoadingDialog(mContext);
        }
        mCommonLoadingDialogRoot.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mCommonLoadingDialogRoot.setCancelable(cancelable);
        UIUtils.showDialog(mCommonLoadingDialogRoot);
    }

    private void finishLoading() {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
    }

    /**
     * Expects guessEventInfo.team to hold at least two entries, since the first two name the sides
     * in the heading.
     */
    public void loadType() {
        txtGuessDetail.setText("竞猜"+guessEventInfo.team.get(0).teamName+"VS"+guessEventInfo.team.get(1).teamName+"比赛");
        returnTxtCenterCountryName.setText(guessEventMatch.title);//球队名称
        returnTxtCenterCountryNum.setText("回报" + guessEventMatch.rateOfReturn + "倍");
        txtMyAic.setText("我的学分：" + aic);
        txtAdQuiz.setText("广告竞猜(" + usableBettingAd + ")");
        switch (type) {
            case 0://中间
                llReturn.setBackgroundResource(R.mipmap.word_cup_country_center_yellow_bg);
                break;
            case 1://左边 (红)
                llReturn.setBackgroundResource(R.mipmap.word_cup_country_left_red_bg);
                break;
            case 2://右边 (绿)
                llReturn.setBackgroundResource(R.mipmap.word_cup_country_right_green_bg);
                break;
        }
        // Starts the request that sets guessNumber and the rule hint, and returns before the
        // answer arrives.
        todayGuessRemainingTimes();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 竞猜下注
     */
    private void guessBetting(int bettingType) {
        // The TreeMap orders the four parameters by key name.
        guessing = true;
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("guessEventMatchId", guessEventInfo.guessEventMatchId);
        param.put("guessEventOptionId", guessEventMatch.guessEventOptionId);
        param.put("bettingNumber", bettingNumber);
        param.put("bettingType", bettingType);
        // Builds the API service against the production environment key on every call.
        IntelligenceEduApiV3 api = OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2;
        api.guessBetting(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<Object> result) {
                        // Cleared before the code check, so a rejected bet also allows a retry.
                        guessing = false;
                        // Only code 200 counts as success; any other code shows the server message
                        // and leaves the dialog open.
                        if (result.getCode() == 200) {
                            if (bettingType ==1){//学分
                                if (mClickListener != null){
                                    mClickListener.onAICClick(bettingNumber);
                                }
                            }else if (bettingType ==2){
                                if (mClickListener != null){
                                    mClickListener.onADClick(bettingNumber);
                                }
                            }
                            ToastHelper.Companion.toastMultiShortCenterHaveImg("竞猜成功");
                            dismiss();//竞猜成功后关闭弹窗
                        } else {
                            ToastHelper.Companion.toastMultiShortCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        guessing = false;
                        ToastHelper.Companion.toastMultiShortCenter("网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取当前球队剩余竞猜次数
     */
    private void todayGuessRemainingTimes() {
        // The spinner shows first and is closed in both onNext and onError.
        showLoading(false, false);
        //预加载圈圈
        IntelligenceEduApiV3 api = OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2;
        api.todayGuessRemainingTimes(guessEventMatch.guessEventOptionId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<Integer>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<Integer> result) {
                        finishLoading();
                        // A null count shows the server message and keeps the previous guessNumber
                        // and hint text.
                        if (result.getData() == null) {
                            ToastHelper.Companion.toastMultiShortCenter(result.getMsg());
                            return;
                        }
                        guessNumber = result.getData();
                        String mTxtHintGuessRule = "当前还有" + guessNumber + "次竞猜机会，比赛结果揭晓在次日10点前。仅供参考。";
                        SpannableStringBuilder style = new SpannableStringBuilder(mTxtHintGuessRule);
                        // The offsets are fixed, so indices 4 to 10 cover the count plus the text
                        // after it. With count 3 that is the digit and the six characters after
                        // it; with count 12 it is the two digits and five characters, so the comma
                        // is left out.
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_hint_guess_rule)),
                                4, 11,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Colours the five characters that come just before the final five
                        // characters of the hint.
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_hint_guess_rule)),
                                mTxtHintGuessRule.length() - 10, mTxtHintGuessRule.length() - 5,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtGuessNum.setText(style);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                        ToastHelper.Companion.toastMultiShortCenter("网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
