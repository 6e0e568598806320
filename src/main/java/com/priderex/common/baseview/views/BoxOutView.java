/*
 * A draggable floating treasure-box button that runs a daily chain of four countdown boxes and
 * opens a portrait or landscape dialog listing them. Progress lives in SpUtil as a comma string
 * "s1,s2,s3,s4,elapsedSeconds,aic1,aic2,aic3,aic4", alongside a stored date and a running AIC
 * total. updateStatus advances that string by one second per timer tick, and updateStatusInit only
 * repaints from it. A host starts the ticker with startCalculateAic, receives fetch clicks through
 * OnFetchClickListener, and writes the result back with modifyBoxStatus. Dialog box views are
 * painted only while their dialog is showing, so the persisted string, not the views, carries the
 * state between calls.
 */
package com.priderex.common.baseview.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.priderex.common.R;
import com.priderex.common.Utils.OnDelayClickListener;
import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.SpUtil;
import com.priderex.common.Utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The FrameLayout moves with a dragging finger through onInterceptTouchEvent and snaps back when
 * the finger lifts. A tap on ctl_click_event that is not a drag opens the box dialog that matches
 * the requested screen orientation.
 */
public class BoxOutView extends FrameLayout {
    // 外层宝箱可打开
    private static final int BOX_STATUS_ALIVE = 0;
    // 宝箱已领完
    private static final int BOX_STATUS_UN_ALIVE = 1;

    /**
     * Laid-out position captured in onLayout; ACTION_UP and ACTION_CANCEL put the view back here
     * after a drag.
     */
    private float initX;
    private float initY;
    /**
     * Today's date as yyyy-MM-dd. It is set at construction and recomputed inside updateStatus and
     * updateStatusInit just before it is compared with the stored date, so a day change is caught
     * on the next call.
     */
    private String mCurrentDate;//当前日期
    /**
     * Reward amounts for the four boxes, reloaded from fields 5 to 8 of the persisted string on
     * each status pass and passed to onFetch on a box click. Because they are static, every
     * BoxOutView instance shares and overwrites the same four values.
     */
    public static int BOX1_AIC = 0;
    public static int BOX2_AIC = 0;
    public static int BOX3_AIC = 0;
    public static int BOX4_AIC = 0;
    /**
     * Clickable area inside the inflated layout; its click handler is the only path in this class
     * that opens a box dialog.
     */
    private ConstraintLayout mCtlClickEvent;

    /**
     * Running-total label in the portrait dialog. It stays null until showVBoxDialog first
     * inflates that layout, so each writer checks for null; the landscape dialog has no such
     * label.
     */
    private TextView mTvHasGet;
    private View mBoxHDialogView;

    /**
     * Each box needs 15 * 60 = 900 counted seconds before it becomes fetchable; the seconds shown
     * are BOXn_TIME minus the stored elapsed counter, so a counter of 300 shows 600.
     */
    private static final int BOX1_TIME = 15 * 60;
    private static final int BOX2_TIME = 15 * 60;
    private static final int BOX3_TIME = 15 * 60;
    private static final int BOX4_TIME = 15 * 60;
    //计算宝箱状态
    private static final int BOX_AIC_BOX1_STATUS_CALCULATE = 1;
    //宝箱1等待计算
    private static final int BOX_AIC_BOX1_STATUS_WAIT_CALCULTE = 2;
    //宝箱1可领取
    private static final int BOX_AIC_BOX1_STATUS_CAN_FETCH = 3;
    //宝箱1已领取
    private static final int BOX_AIC_BOX1_STATUS_FETCH_FINISH = 4;
    /**
     * Inflated with attachToRoot true, so the value returned is this view itself and its
     * findViewById calls search the children of view_audience_box_out.
     */
    private View mainView;
    private ImageView mImgBg;
    private TextView mTvStatus;
    private View mVFilter;
    /**
     * Subscription of the one-second ticker. Each start method disposes it before subscribing
     * again, so only one ticker drives updateStatus at a time.
     */
    private Disposable mD;
    /**
     * Both dialogs are built lazily on their first show and then reused; after an orientation
     * change between opens, both may exist at once.
     */
    private Dialog mBoxVDialog;
    private Dialog mBoxHDialog;
    /**
     * Path length in pixels of the current or last drag. It is summed from raw-coordinate steps in
     * onInterceptTouchEvent and reset on ACTION_DOWN, and the click handler treats anything above
     * the touch slop as a drag rather than a tap.
     */
    private float moveDistance;

    /**
     * 注释3：初始化数据
     */
    private void initData() {
        // SimpleDateFormat with only a pattern uses the default locale and time zone, so the daily
        // reset follows the device clock and zone.
        mCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTimeInMillis());
    }

    public BoxOutView(Context context) {
        this(context, null);
    }

    public BoxOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView depends on mainView, so inflation must come first; initData has no view
        // dependency.
        mainView = LayoutInflater.from(getContext()).inflate(R.layout.view_audience_box_out, this, true);
        initData();
        initView();
    }

    /**
     * Last raw touch coordinates. Each ACTION_MOVE shifts the view by the difference from these
     * values and then replaces them.
     */
    private float currentX;
    private float currentY;

    private void initView() {
        mImgBg = mainView.findViewById(R.id.all_img_bg);
        mTvStatus = mainView.findViewById(R.id.tv_status);
        mVFilter = mainView.findViewById(R.id.v_filter);

        mCtlClickEvent = mainView.findViewById(R.id.ctl_click_event);

        // OnDelayClickListener calls onMultiClick for taps on ctl_click_event. When the activity
        // flag is off, the only effect is a toast with the stored message. Otherwise a finger path
        // longer than the touch slop counts as a drag and is ignored.
        mCtlClickEvent.setOnClickListener(new OnDelayClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!activityStatus) {
                    ToastHelper.Companion.toastMultiShortCenter(getContext(), mActivityStatusMsg);
                } else {
                    // 拖动超过阈值时不视为点击
                    if (moveDistance > ViewConfiguration.get(BoxOutView.this.getContext()).getScaledTouchSlop()) {
                        return;
                    }
                    // The dialog has to be shown first. The updBoxUIStatus methods that
                    // updateStatusInit calls paint only a dialog that isShowing, so the other
                    // order would leave a just-opened dialog in its reset look until the next
                    // tick.
                    showBoxDialog();
                    updateStatusInit();
                }
            }
        });
    }

    /**
     * 注释1：外层宝箱点击事件触发，根据屏幕方向显示竖屏或横屏弹框
     */
    private void showBoxDialog() {
        // The choice follows the orientation the activity requested, not the current physical
        // rotation.
        if (isPortrait()) {
            showVBoxDialog();
        } else {
            showHBoxDialog();
        }
    }

    /**
     * Landscape dialog: created once, anchored right, 70% of screen width, full real screen
     * height, with the fullscreen flag set. Box clicks forward the box index and that box's
     * current static AIC to mOnFetchClickListener, and a tap on the root dismisses the dialog. For
     * example, a 2340-pixel-wide screen gives a 1638-pixel-wide dialog.
     */
    private void showHBoxDialog() {
        if (mBoxHDialog == null) {
            mBoxHDialog = new Dialog(getContext(), R.style.dialog);
            mBoxHDialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dilog_box_h, null, false);
            mHBox1 = mBoxHDialogView.findViewById(R.id.box1);
            mHBox2 = mBoxHDialogView.findViewById(R.id.box2);
            mHBox3 = mBoxHDialogView.findViewById(R.id.box3);
            mHBox4 = mBoxHDialogView.findViewById(R.id.box4);
            // initBoxH runs as soon as the four box views are found, so they start in the reset
            // look before any status pass repaints them.
            initBoxH();
            // The AIC sent is read from the static field at click time, so it is the value loaded
            // by the most recent status pass, not the value present when the listener was created.
            mHBox1.setOnClickListener(new BoxInView.OnBoxInViewClickListener() {
                @Override
                public void onClick() {
                    if (mOnFetchClickListener != null) {
                        mOnFetchClickListener.onFetch(1, BOX1_AIC);
                    }
                }
            });
            mHBox2.setOnClickListener(new BoxInView.OnBoxInViewClickListener() {
                @Override
                public void onClick() {
                    if (mOnFetchClickListener != null) {
                        mOnFetchClickListener.onFetch(2, BOX2_AIC);
                    }
                }
            });
            mHBox3.setOnClickListener(new BoxInView.OnBoxInViewClickListener() {
                @Override
                public void onClick() {
                    if (mOnFetchClickListener != null) {
                        mOnFetchClickListener.onFetch(3, BOX3_AIC);
                    }
                }
            });
            mHBox4.setOnClickListener(new BoxInView.OnBoxInViewClickListener() {
                @Override
                public void onClick() {
                    if (mOnFetchClickListener != null) {
                        mOnFetchClickListener.onFetch(4, BOX4_AIC);
                    }
                }
            });
            // A tap on the root layout closes the dialog. trackViewOnClick reports that click to
            // the analytics SDK.
            mBoxHDialogView.findViewById(R.id.ctl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
                        mBoxHDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mBoxHDialog.setContentView(mBoxHDialogView);


            /*
             * 获取对话框的窗口对象及参数对象以修改对话框的布局设置
             */
            Window mZhidinwindow = mBoxHDialog.getWindow();
            // 透明背景
            mZhidinwindow.getDecorView().setBackgroundColor(0x00FFFFFF);
            WindowManager.LayoutParams params = mZhidinwindow.getAttributes();

            // 对话框靠右显示
            params.gravity = Gravity.RIGHT;

            // 设置对话框的动画，进出方式
            mZhidinwindow.setWindowAnimations(R.style.dialog_anim_h);

            // 宽度是屏幕宽度的70%
            double width = ScreenHelper.getScreenWidth(getContext());
            // The cast truncates the result; a 1080-pixel width gives 756.
            params.width = (int) (width * 0.7);

            params.height = ScreenHelper.getScreenRealHeight(getContext());
            mZhidinwindow.setAttributes(params);
            ScreenHelper.hideNavBar(mBoxHDialog.getWindow());
            // 根部view
            View rootView = mBoxHDialogView.findViewById(R.id.ctl_root);
            // 动态设置对话框的高度
            ConstraintLayout.LayoutParams lparams = (ConstraintLayout.LayoutParams) rootView.getLayoutParams();
            // The root's own height is set to the same value as the window height so the content
            // fills the window instead of wrapping its children.
            lparams.height = ScreenHelper.getScreenRealHeight(getContext());
            rootView.setLayoutParams(lparams);

            mZhidinwindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        // On later opens only this check runs; a dialog that is already showing is not shown
        // again.
        if (!mBoxHDialog.isShowing()) {
            mBoxHDialog.show();
        }
    }

    /**
     * Puts all four landscape boxes into status 3 with a full 900 seconds and their current
     * amounts. The null checks cover calls made before the landscape dialog exists, such as the
     * day-change reset.
     */
    private void initBoxH() {
        //重置为初始状态
        if (mHBox1 != null) {
            mHBox1.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX1_TIME, BOX1_AIC);
        }
        if (mHBox2 != null) {
            mHBox2.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX2_TIME, BOX2_AIC);
        }
        if (mHBox3 != null) {
            mHBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
        }
        if (mHBox4 != null) {
            mHBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
    }

    /**
     * Same reset for the portrait boxes. It also refreshes the total label from box_aic_sum, so
     * after a day change the label reads the freshly stored 0.
     */
    private void initBoxV() {
        //重置为初始状态
        if (mVBox1 != null) {
            mVBox1.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX1_TIME, BOX1_AIC);
        }
        if (mVBox2 != null) {
            mVBox2.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX2_TIME, BOX2_AIC);
        }
        if (mVBox3 != null) {
            mVBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
        }
        if (mVBox4 != null) {
            mVBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
        if (mTvHasGet != null) {
            mTvHasGet.setText("累计获得:" + SpUtil.Companion.getIns().getIntContent("box_aic_sum") + "AIC");
        }
    }

    private BoxInView mHBox1;
    private BoxInView mHBox2;
    private BoxInView mHBox3;
    private BoxInView mHBox4;
    private BoxInView mVBox1;
    private BoxInView mVBox2;
    private BoxInView mVBox3;
    private BoxInView mVBox4;

    /**
     * When false, a tap only shows mActivityStatusMsg. Ticking and status passes do not read this
     * flag.
     */
    private boolean activityStatus = true;
    private String mActivityStatusMsg = "";

    /**
     * 注释4：设置活动状态
     *
     * @param activityStatus true:活动进行中   false:活动不可用
     * @param msg            点击宝箱时的提示
     */
    public void setActivityStatus(boolean activityStatus, String msg) {
        this.activityStatus = activityStatus;
        this.mActivityStatusMsg = msg;
    }

    /**
     * 注释3：宝箱框外点击事件
     */
    public interface OutBoxClickListener {
        void onOutBoxClick();
    }

    /**
     * 注释5：框外宝箱点击监听
     */
    private OutBoxClickListener mOutBoxClickListener;

    public void setonOutBoxClickListener(OutBoxClickListener outBoxClickListener) {
        this.mOutBoxClickListener = outBoxClickListener;
    }

    /**
     * 注释4：宝箱框内点击事件回调
     */
    public interface OnFetchClickListener {
        /**
         * Fired from either dialog when a box view reports a click; boxIndex is 1 to 4. This class
         * changes no state here, so persisted progress moves on only when modifyBoxStatus receives
         * a new status string.
         */
        void onFetch(int boxIndex, int aic);
    }

    /**
     * 注释6：框内点击监听
     */
    private OnFetchClickListener mOnFetchClickListener;

    public void setOnFetchClickListener(OnFetchClickListener onFetchClickListener) {
        this.mOnFetchClickListener = onFetchClickListener;
    }

    /**
     * 注释6：隐藏框内宝箱弹框
     */
    public void hideInnerBoxDialog() {
        // Both dialogs are checked because each may have been built, depending on the orientation
        // at each earlier open.
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mBoxVDialog.dismiss();
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mBoxHDialog.dismiss();
        }
    }

    private View mBoxVDialogView;

    /**
     * Portrait dialog: created once, anchored to the bottom, full screen width, and 57% of screen
     * height, so a 2000-pixel-tall screen gives 1140. initBoxV runs after tv_has_get is found, so
     * the total label is filled on first show. Box clicks and root taps behave as in the landscape
     * dialog.
     */
    private void showVBoxDialog() {
        if (mBoxVDialog == null) {
            mBoxVDialog = new Dialog(getContext(), R.style.dialog);
            mBoxVDialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dilog_box_v, null, false);
            mBoxVDialog.setContentView(mBoxVDialogView);
            mVBox1 = mBoxVDialogView.findViewById(R.id.box1);
            mVBox2 = mBoxVDialogView.findViewById(R.id.box2);
            mVBox3 = mBoxVDialogView.findViewById(R.id.box3);
            mVBox4 = mBoxVDialogView.findViewById(R.id.box4);
            mTvHasGet = mBoxVDialogView.findViewById(R.id.tv_has_get);
            mBoxVDialogView.findViewById(R.id.ctl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击根布局关闭弹框
                    if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
                        mBoxVDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            initBoxV();
            mVBox1.setOnClickListener(new BoxInView.OnBoxInViewClickListener() {
                @Override
                public void onClick() {
                    if (mOnFetchClickListener != null) {
                        mOnFetchClickListener.onFetch(1, BOX1_AIC);
                    }
                }
            });
            mVBox2.setOnClickListener(new BoxInView.OnBoxInViewClickListener() {
                @Override
                public void onClick() {
                    if (mOnFetchClickListener != null) {
                        mOnFetchClickListener.onFetch(2, BOX2_AIC);
                    }
                }
            });
            mVBox3.setOnClickListener(new BoxInView.OnBoxInViewClickListener() {
                @Override
                public void onClick() {
                    if (mOnFetchClickListener != null) {
                        mOnFetchClickListener.onFetch(3, BOX3_AIC);
                    }
                }
            });
            mVBox4.setOnClickListener(new BoxInView.OnBoxInViewClickListener() {
                @Override
                public void onClick() {
                    if (mOnFetchClickListener != null) {
                        mOnFetchClickListener.onFetch(4, BOX4_AIC);
                    }
                }
            });
            Window mZhidinwindow = mBoxVDialog.getWindow();
            // 透明背景
            mZhidinwindow.getDecorView().setBackgroundColor(0x00FFFFFF);
            WindowManager.LayoutParams params = mZhidinwindow.getAttributes();

            // 对话框在底部显示
            params.gravity = Gravity.BOTTOM;

            // 设置对话框的动画，进出方式
            mZhidinwindow.setWindowAnimations(R.style.dialog_anim);

            // 宽度为屏幕宽度，高度为屏幕高度的57%
            params.width = ScreenHelper.getScreenWidth(getContext());
            params.height = (int) (ScreenHelper.getScreenHeight(getContext()) * 0.57);
            mZhidinwindow.setAttributes(params);
            ScreenHelper.hideNavBar(mBoxVDialog.getWindow());
            // 根部view
            View rootView = mBoxVDialogView.findViewById(R.id.ctl_root);
            // 动态设置对话框的高度
            ConstraintLayout.LayoutParams lparams = (ConstraintLayout.LayoutParams) rootView.getLayoutParams();
            lparams.height = (int) (ScreenHelper.getScreenHeight(getContext()) * 0.57);
            rootView.setLayoutParams(lparams);
        }
        // An exception from show() is printed and swallowed, so a failed show leaves the dialog
        // hidden and the click handler still goes on to updateStatusInit.
        try {
            if (!mBoxVDialog.isShowing()) {
                mBoxVDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the view's context to be an Activity; any other context makes the cast throw
     * ClassCastException. UNSPECIFIED counts as portrait, and every other requested orientation,
     * including sensor-based ones, selects the landscape dialog.
     */
    private boolean isPortrait() {
        return (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private int mCurrentStatus = BOX_STATUS_ALIVE;//0:可打开  1:已领完

    /**
     * 注释1：设置宝箱状态切换
     */
    public void setStatus(int status) {
        // Values other than 0 and 1 are stored but leave the image and text unchanged.
        mCurrentStatus = status;
        if (status == BOX_STATUS_ALIVE) {
            mImgBg.setImageResource(R.mipmap.icon_live_box_need_fetch);
            mTvStatus.setBackgroundResource(R.mipmap.icon_live_box_text_bg_y);
            mTvStatus.setText("打开");
        } else if (status == BOX_STATUS_UN_ALIVE) {
            mImgBg.setImageResource(R.mipmap.icon_live_box_bg_unable);
            mTvStatus.setBackgroundResource(R.mipmap.icon_live_box_text_bg_g);
            mTvStatus.setText("已领完");
        }
    }

    /**
     * 注释3：停止计算
     */
    public void release() {
        // Does exactly what stopCalculateAic does. Progress is already persisted after each tick,
        // so a later start continues from the stored counter.
        if (mD != null && !mD.isDisposed()) {
            mD.dispose();
        }
    }

    /**
     * 注释1：停止计时器
     */
    public void stopCalculateAic() {
        if (mD != null && !mD.isDisposed()) {
            mD.dispose();
        }
    }

    /**
     * 注释2：每秒计算一次宝箱状态
     */
    public void startCalculateAic() {
        // Disposing first stops a second start from stacking two tickers that would each add a
        // second per tick and halve the countdown.
        if (mD != null && !mD.isDisposed()) {
            mD.dispose();
        }
        // The first tick comes one second after subscribing, then one per second. The interval
        // runs on a new thread and observeOn moves onNext to the Android main thread, where the
        // view updates in updateStatus must run. onError is empty, so an error ends the ticks
        // without notice.
        Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mD = d;
            }

            @Override
            public void onNext(Long aLong) {
                //开始计算时间
                updateStatus();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 注释2：初始化宝箱状态，仅在视频播放时计时
     */
    public void startCalculateAic(AdvencedVideoView mForceVideoPlayer) {
        // Video-gated variant: it replaces any running ticker in the same way.
        if (mD != null && !mD.isDisposed()) {
            mD.dispose();
        }
        // Paints the current state at once instead of waiting one second for the first tick.
        updateStatusInit();
        Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mD = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Ticks are skipped while the player is null or isPlaying() returns false, so the
                // countdown pauses and resumes with playback while the ticker itself keeps
                // running.
                if (mForceVideoPlayer != null && mForceVideoPlayer.isPlaying()) {
                    //开始计算时间
                    updateStatus();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 注释1：计算每个宝箱的领取状态
     */
    public void updateStatus() {
        //当前日期
        String currentDate = SpUtil.Companion.getIns().getContent("box_aic_current_time");
        // 2：表示宝箱未开始
        // 1：表示宝箱正在计算中
        // 3：表示宝箱可领取
        // 4：表示宝箱已领取

        //日期未变化时继续计算，否则重置
        if (currentDate.equals(mCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTimeInMillis()))) {
            // One state-machine step for the same day. Status codes are 2 not started, 1 counting,
            // 3 fetchable and 4 fetched, and field 4 holds elapsed seconds. The branches are
            // checked in order; the first match writes the string back and returns, so each call
            // moves at most one box by one second.
            String allStatus = SpUtil.Companion.getIns().getContent("box_aic_box_all_status");
            // A missing or empty value falls back to all boxes not started with zero amounts. A
            // string with fewer than nine fields throws ArrayIndexOutOfBoundsException, and a
            // non-numeric field throws NumberFormatException.
            if (TextUtils.isEmpty(allStatus)) {
                //为空时，初始化宝箱状态
                allStatus = "2,2,2,2,0,0,0,0,0";
            }
            String[] array = allStatus.split(",");
            int boxStatus1 = Integer.valueOf(array[0]);
            int boxStatus2 = Integer.valueOf(array[1]);
            int boxStatus3 = Integer.valueOf(array[2]);
            int boxStatus4 = Integer.valueOf(array[3]);
            int time = Integer.valueOf(array[4]);
            BOX1_AIC = Integer.valueOf(array[5]);
            BOX2_AIC = Integer.valueOf(array[6]);
            BOX3_AIC = Integer.valueOf(array[7]);
            BOX4_AIC = Integer.valueOf(array[8]);
            // Starting box 1 also counts the first second. The fresh-day string
            // "2,2,2,2,0,0,0,0,0" becomes "1,2,2,2,1,0,0,0,0", and 899 seconds left are shown.
            if (boxStatus1 == 2) {
                //宝箱未启动
                boxStatus1 = 1;
                time++;
                allStatus = boxStatus1 + "," + boxStatus2 + "," + boxStatus3 + "," + boxStatus4 + "," + time + "," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC;
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
                updBoxUIStatusBox1Calculate(BOX1_TIME - time);
                return;
            }
            if (boxStatus1 == 1) {
                //宝箱正在计算中
                time++;
                // For example, a stored 899 becomes 900 here: box 1 turns 3 and the fetchable look
                // is painted. The string stored is "3,2,2,2,900,...". The countdown repaint below
                // is skipped because time is no longer below 900.
                if (time == BOX1_TIME) {
                    boxStatus1 = 3;
                    updBoxUIStatusBox1CanFetch(0);
                }
                allStatus = boxStatus1 + "," + boxStatus2 + "," + boxStatus3 + "," + boxStatus4 + "," + time + "," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC;
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
                if (time < BOX1_TIME) {
                    updBoxUIStatusBox1Calculate(BOX1_TIME - time);
                }
                return;
            }
            // Box 2 starts only once box 1 is 4, and this method never writes 4 for a single box.
            // That step arrives through modifyBoxStatus with a string built elsewhere, and this
            // branch adds one second to whatever elapsed value that string carries.
            if (boxStatus1 == 4 && boxStatus2 == 2) {
                //宝箱一已领取，宝箱二开始计算
                time++;
                boxStatus2 = 1;
                allStatus = boxStatus1 + "," + boxStatus2 + "," + boxStatus3 + "," + boxStatus4 + "," + time + "," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC;
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
                updBoxUIStatusBox2Calculate(BOX2_TIME - time);
                return;
            }
            // Same countdown rule as box 1. For example, elapsed 450 becomes 451 and 449 seconds
            // left are shown, until elapsed equals BOX2_TIME and box 2 turns 3.
            if (boxStatus2 == 1) {
                //倒计时中，进一秒，且计算状态
                time++;
                if (time == BOX2_TIME) {
                    boxStatus2 = 3;
                    updBoxUIStatusBox2CanFetch(0);
                }
                allStatus = boxStatus1 + "," + boxStatus2 + "," + boxStatus3 + "," + boxStatus4 + "," + time + "," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC;
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
                if (time < BOX2_TIME) {
                    updBoxUIStatusBox2Calculate(BOX2_TIME - time);
                }
                return;
            }
            if (boxStatus2 == 4 && boxStatus3 == 2) {
                //宝箱二已领取，宝箱三开始计算
                boxStatus3 = 1;
                time++;
                allStatus = boxStatus1 + "," + boxStatus2 + "," + boxStatus3 + "," + boxStatus4 + "," + time + "," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC;
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
                updBoxUIStatusBox3Calculate(BOX3_TIME - time);
                return;
            }
            if (boxStatus3 == 1) {
                //倒计时中，进一秒，且计算状态
                time++;
                if (time == BOX3_TIME) {
                    boxStatus3 = 3;
                    updBoxUIStatusBox3CanFetch(0);
                }
                allStatus = boxStatus1 + "," + boxStatus2 + "," + boxStatus3 + "," + boxStatus4 + "," + time + "," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC;
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
                if (time < BOX3_TIME) {
                    updBoxUIStatusBox3Calculate(BOX3_TIME - time);
                }
                return;
            }
            // The last box starts only after box 3 is recorded as fetched; the steps mirror the
            // box 2 and box 3 branches.
            if (boxStatus3 == 4 && boxStatus4 == 2) {
                //宝箱三已领取，宝箱四开始计算
                time++;
                boxStatus4 = 1;
                allStatus = boxStatus1 + "," + boxStatus2 + "," + boxStatus3 + "," + boxStatus4 + "," + time + "," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC;
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
                updBoxUIStatusBox4Calculate(BOX4_TIME - time);
                return;
            }
            if (boxStatus4 == 1) {
                //倒计时中，进一秒，且计算状态
                time++;
                if (time == BOX4_TIME) {
                    boxStatus4 = 3;
                    updBoxUIStatusBox4CanFetch(0);
                }
                allStatus = boxStatus1 + "," + boxStatus2 + "," + boxStatus3 + "," + boxStatus4 + "," + time + "," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC;
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
                if (time < BOX4_TIME) {
                    updBoxUIStatusBox4Calculate(BOX4_TIME - time);
                }
                return;
            }
            // Reached only when no box is counting and no next box is ready to start. A fetchable
            // box is repainted on every tick without moving the counter, so the chain waits here
            // until a fetch is recorded.
            if (boxStatus1 == 3) {
                //宝箱一待领取
                updBoxUIStatusBox1CanFetch(0);
                return;
            }
            if (boxStatus2 == 3) {
                //宝箱二待领取
                updBoxUIStatusBox2CanFetch(0);
                return;
            }
            if (boxStatus3 == 3) {
                //宝箱三待领取
                updBoxUIStatusBox3CanFetch(0);
                return;
            }
            if (boxStatus4 == 3) {
                //宝箱四待领取
                updBoxUIStatusBox4CanFetch(0);
                return;
            }
            // When all four are fetched, the string is rewritten with elapsed 0, keeping the
            // amounts, and the outer button switches to its finished look. This branch repeats on
            // every later tick of the same day.
            if (boxStatus4 == 4) {
                //全部宝箱已领取--通知view状态已领取
                setStatus(BOX_STATUS_UN_ALIVE);
                SpUtil.Companion.getIns().putContent("box_aic_box_all_status", "4,4,4,4,0," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC);
                updBoxUIStatusBox4Finish(0);
            }
        } else {
            // 跨天重置宝箱状态
            SpUtil.Companion.getIns().putContent("box_aic_box_all_status", "2,2,2,2,0,0,0,0,0");
            // Day change: the stored date differs from today, which was just recomputed in the
            // condition. Progress and total are reset, today's date is stored, the outer button is
            // re-enabled, and any box views already built are reset. No second is counted on this
            // call; the next tick starts box 1.
            SpUtil.Companion.getIns().putIntConent("box_aic_sum", 0);
            SpUtil.Companion.getIns().putContent("box_aic_current_time", mCurrentDate);
            setStatus(BOX_STATUS_ALIVE);
            initBoxH();
            initBoxV();
        }
    }

    /**
     * 注释2：刷新宝箱界面状态，不推进计时
     */
    public void updateStatusInit() {
        //当前日期
        String currentDate = SpUtil.Companion.getIns().getContent("box_aic_current_time");
        // 2：表示宝箱未开始
        // 1：表示宝箱正在计算中
        // 3：表示宝箱可领取
        // 4：表示宝箱已领取

        //日期未变化时刷新，否则重置
        if (currentDate.equals(mCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTimeInMillis()))) {
            // Repaint only: elapsed time is never incremented, and the string is written back only
            // in the all-fetched branch. A counting box shows its remaining seconds from the
            // stored counter; for example, box 2 counting at 300 shows 600.
            String allStatus = SpUtil.Companion.getIns().getContent("box_aic_box_all_status");
            if (TextUtils.isEmpty(allStatus)) {
                //为空时，初始化宝箱状态
                allStatus = "2,2,2,2,0,0,0,0,0";
            }
            String[] array = allStatus.split(",");
            int boxStatus1 = Integer.valueOf(array[0]);
            int boxStatus2 = Integer.valueOf(array[1]);
            int boxStatus3 = Integer.valueOf(array[2]);
            int boxStatus4 = Integer.valueOf(array[3]);
            int time = Integer.valueOf(array[4]);
            BOX1_AIC = Integer.valueOf(array[5]);
            BOX2_AIC = Integer.valueOf(array[6]);
            BOX3_AIC = Integer.valueOf(array[7]);
            BOX4_AIC = Integer.valueOf(array[8]);
            if (boxStatus1 == 1) {
                //宝箱一计算中
                updBoxUIStatusBox1Calculate(BOX1_TIME - time);
            } else if (boxStatus2 == 1) {
                //宝箱二计算中
                updBoxUIStatusBox2Calculate(BOX2_TIME - time);
            } else if (boxStatus3 == 1) {
                //宝箱三计算中
                updBoxUIStatusBox3Calculate(BOX3_TIME - time);
            } else if (boxStatus4 == 1) {
                //宝箱四计算中
                updBoxUIStatusBox4Calculate(BOX4_TIME - time);
            } else {
                //刷新下已领取状态
                if (boxStatus1 == 4 && mVBox1 != null) {
                    // This fetched-state refresh touches only the portrait boxes, using the same
                    // literal 1 that the UI painters pass for boxes earlier in the chain;
                    // landscape boxes are covered by the painter call that follows.
                    mVBox1.setStatus(1, 0, BOX1_AIC);
                }
                if (boxStatus2 == 4 && mVBox2 != null) {
                    mVBox2.setStatus(1, 0, BOX2_AIC);
                }
                if (boxStatus3 == 4 && mVBox3 != null) {
                    mVBox3.setStatus(1, 0, BOX3_AIC);
                }
                if (boxStatus4 == 4 && mVBox4 != null) {
                    mVBox4.setStatus(1, 0, BOX4_AIC);
                }
                if (boxStatus1 == 3) {
                    //宝箱一待领取
                    updBoxUIStatusBox1CanFetch(0);
                } else if (boxStatus2 == 3) {
                    //宝箱二待领取
                    updBoxUIStatusBox2CanFetch(0);
                } else if (boxStatus3 == 3) {
                    //宝箱三待领取
                    updBoxUIStatusBox3CanFetch(0);
                } else if (boxStatus4 == 3) {
                    //宝箱四待领取
                    updBoxUIStatusBox4CanFetch(0);
                } else if (boxStatus4 == 4) {
                    //全部宝箱已领取--通知view状态已领取
                    setStatus(BOX_STATUS_UN_ALIVE);
                    // Same final write as in updateStatus, so opening the dialog after the last
                    // fetch also marks the outer button finished.
                    SpUtil.Companion.getIns().putContent("box_aic_box_all_status", "4,4,4,4,0," + BOX1_AIC + "," + BOX2_AIC + "," + BOX3_AIC + "," + BOX4_AIC);
                    updBoxUIStatusBox4Finish(0);
                }
            }
        } else {
            // 跨天重置宝箱状态
            SpUtil.Companion.getIns().putContent("box_aic_box_all_status", "2,2,2,2,0,0,0,0,0");
            // Same reset as in updateStatus, so opening the dialog on a new day resets progress
            // even while no ticker runs.
            SpUtil.Companion.getIns().putIntConent("box_aic_sum", 0);
            SpUtil.Companion.getIns().putContent("box_aic_current_time", mCurrentDate);
            setStatus(BOX_STATUS_ALIVE);
            initBoxH();
            initBoxV();
        }
    }

    /**
     * The fetchable painters mark the given box with 0 and pass fixed states to the others. Each
     * touches only a dialog that is showing, and its box fields are non-null at that point because
     * they are assigned when the dialog is built.
     */
    private void updBoxUIStatusBox1CanFetch(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(0, remain, BOX1_AIC);
            mVBox2.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX2_TIME, BOX2_AIC);
            mVBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
            mVBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(0, remain, BOX1_AIC);
            mHBox2.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX2_TIME, BOX2_AIC);
            mHBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
            mHBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
    }

    private void updBoxUIStatusBox2CanFetch(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(1, remain, BOX1_AIC);
            mVBox2.setStatus(0, BOX2_TIME, BOX2_AIC);
            mVBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
            mVBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(1, remain, BOX1_AIC);
            mHBox2.setStatus(0, BOX2_TIME, BOX2_AIC);
            mHBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
            mHBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
    }

    private void updBoxUIStatusBox3CanFetch(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(1, remain, BOX1_AIC);
            mVBox2.setStatus(1, BOX2_TIME, BOX2_AIC);
            mVBox3.setStatus(0, BOX3_TIME, BOX3_AIC);
            mVBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(1, remain, BOX1_AIC);
            mHBox2.setStatus(1, BOX2_TIME, BOX2_AIC);
            mHBox3.setStatus(0, BOX3_TIME, BOX3_AIC);
            mHBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
    }

    private void updBoxUIStatusBox4CanFetch(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(1, remain, BOX1_AIC);
            mVBox2.setStatus(1, BOX2_TIME, BOX2_AIC);
            mVBox3.setStatus(1, BOX3_TIME, BOX3_AIC);
            mVBox4.setStatus(0, BOX4_TIME, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(1, remain, BOX1_AIC);
            mHBox2.setStatus(1, BOX2_TIME, BOX2_AIC);
            mHBox3.setStatus(1, BOX3_TIME, BOX3_AIC);
            mHBox4.setStatus(0, BOX4_TIME, BOX4_AIC);
        }
    }

    /**
     * The countdown painters give the active box WAIT_CALCULTE (2) with its remaining seconds,
     * boxes before it 1, and boxes after it CAN_FETCH (3) with a full BOXn_TIME.
     */
    private void updBoxUIStatusBox1Calculate(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(BOX_AIC_BOX1_STATUS_WAIT_CALCULTE, remain, BOX1_AIC);
            mVBox2.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX2_TIME, BOX2_AIC);
            mVBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
            mVBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(BOX_AIC_BOX1_STATUS_WAIT_CALCULTE, remain, BOX1_AIC);
            mHBox2.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX2_TIME, BOX2_AIC);
            mHBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
            mHBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
    }

    private void updBoxUIStatusBox2Calculate(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(1, remain, BOX1_AIC);
            mVBox2.setStatus(BOX_AIC_BOX1_STATUS_WAIT_CALCULTE, remain, BOX2_AIC);
            mVBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
            mVBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(1, remain, BOX1_AIC);
            mHBox2.setStatus(BOX_AIC_BOX1_STATUS_WAIT_CALCULTE, remain, BOX2_AIC);
            mHBox3.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX3_TIME, BOX3_AIC);
            mHBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
    }

    private void updBoxUIStatusBox3Calculate(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(1, remain, BOX1_AIC);
            mVBox2.setStatus(1, remain, BOX2_AIC);
            mVBox3.setStatus(BOX_AIC_BOX1_STATUS_WAIT_CALCULTE, remain, BOX3_AIC);
            mVBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, BOX4_TIME, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(1, remain, BOX1_AIC);
            mHBox2.setStatus(1, remain, BOX2_AIC);
            mHBox3.setStatus(BOX_AIC_BOX1_STATUS_WAIT_CALCULTE, remain, BOX3_AIC);
            mHBox4.setStatus(BOX_AIC_BOX1_STATUS_CAN_FETCH, remain, BOX4_AIC);
        }
    }

    private void updBoxUIStatusBox4Calculate(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(1, remain, BOX1_AIC);
            mVBox2.setStatus(1, remain, BOX2_AIC);
            mVBox3.setStatus(1, remain, BOX3_AIC);
            mVBox4.setStatus(BOX_AIC_BOX1_STATUS_WAIT_CALCULTE, remain, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(1, remain, BOX1_AIC);
            mHBox2.setStatus(1, remain, BOX2_AIC);
            mHBox3.setStatus(1, remain, BOX3_AIC);
            mHBox4.setStatus(BOX_AIC_BOX1_STATUS_WAIT_CALCULTE, remain, BOX4_AIC);
        }
    }

    /**
     * Paints all four boxes with the literal 1 and remain 0, the same state the other painters
     * give to boxes earlier in the chain.
     */
    private void updBoxUIStatusBox4Finish(int remain) {
        if (mBoxVDialog != null && mBoxVDialog.isShowing()) {
            mVBox1.setStatus(1, remain, BOX1_AIC);
            mVBox2.setStatus(1, remain, BOX2_AIC);
            mVBox3.setStatus(1, remain, BOX3_AIC);
            mVBox4.setStatus(1, remain, BOX4_AIC);
        }
        if (mBoxHDialog != null && mBoxHDialog.isShowing()) {
            mHBox1.setStatus(1, remain, BOX1_AIC);
            mHBox2.setStatus(1, remain, BOX2_AIC);
            mHBox3.setStatus(1, remain, BOX3_AIC);
            mHBox4.setStatus(1, remain, BOX4_AIC);
        }
    }

    /**
     * 注释1：修改对应宝箱的已领取状态
     */
    public void modifyBoxStatus(String allStatus, int currentAic) {
        // Adds the fetched amount to the stored total. For example, a total of 30 and currentAic
        // 20 make the label read "累计获得:50AIC" and store 50. allStatus is stored exactly as given
        // and must have nine numeric comma fields for later passes to parse it.
        int total = SpUtil.Companion.getIns().getIntContent("box_aic_sum");
        if (mTvHasGet != null) {
            mTvHasGet.setText("累计获得:" + (total + currentAic) + "AIC");
        }
        SpUtil.Companion.getIns().putIntConent("box_aic_sum", total + currentAic);
        SpUtil.Companion.getIns().putContent("box_aic_box_all_status", allStatus);
        // Repaints from the new string; a running ticker then continues from it on its next tick.
        updateStatusInit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recorded after each layout pass so that lifting the finger returns the view to its
        // laid-out spot even after setX and setY have moved it during a drag.
        initX = getX();
        initY = getY();
    }

    private boolean movefinish = false;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // This hook sees every event sent to this ViewGroup. It returns the superclass result,
        // which is normally false, so children still receive the events and ctl_click_event can
        // still fire its click after a drag; the click handler uses moveDistance to reject that
        // case.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                movefinish = false;
                moveDistance = 0;
                currentX = ev.getRawX();
                currentY = ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                //移动图标
                setX((int) (getX() + (ev.getRawX() - currentX)));
                setY((int) (getY() + (ev.getRawY() - currentY)));
                if (!movefinish) {
                    // Adds the straight-line length of each step; a move of 3 px right and 4 px
                    // down adds 5.
                    moveDistance += Math.sqrt(Math.pow(ev.getRawX() - currentX, 2) + Math.pow(ev.getRawY() - currentY, 2));
                }
                currentX = ev.getRawX();
                currentY = ev.getRawY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // movefinish stops accumulation until the next ACTION_DOWN. This runs before the
                // child handles ACTION_UP, so moveDistance still holds the full drag length when
                // onMultiClick checks it.
                movefinish = true;
                //回到初始位置
                setX(initX);
                setY(initY);

                break;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        // Logs the intercept result and the raw action code on every event.
        Log.d(this.getClass().getSimpleName(), "onInterceptTouchEvent: " + onInterceptTouchEvent);
        Log.d(this.getClass().getSimpleName(), "onInterceptTouchEvent: " + ev.getAction());
        return onInterceptTouchEvent;
    }
}
