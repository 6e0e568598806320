/*
 * Shows a scrolling medal screen whose top bar fades from transparent to opaque as the medal
 * background image scrolls up. The status bar is made transparent with the layout drawn beneath
 * it, and a placeholder view sized to the status bar height keeps the bar's content clear of it.
 * Each scroll change calls changeAphla, which computes the bar's alpha from where the image sits
 * in the window. Releasing the back key closes the screen.
 */
package com.priderex.intelligence_education.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.priderex.intelligence_education.R;

public class MyMedal2Activity extends AppCompatActivity {

    private NestedScrollView mMyScrollView;
    private LinearLayout mLlDetail;
    private ImageView mImgMedalBg;
    private LinearLayout mFlTop;
    private View mVTitleLine;

    private ImageView mImgBack;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal2);

        setTranslucentStatus(this, true);

        mMyScrollView = findViewById(R.id.my_scrollView);
        mLlDetail = findViewById(R.id.ll_detail);
        mImgMedalBg = findViewById(R.id.img_medal_bg);
        mFlTop = findViewById(R.id.fl_top);
        mVTitleLine = findViewById(R.id.v_title_line);

        mImgBack = findViewById(com.solvoto.book.R.id.img_back);
        mTvTitle = findViewById(cn.dalrizo.live.R.id.tv_title);

        // The bar starts fully transparent over the image until the user scrolls.
        mFlTop.getBackground().setAlpha(0);

        //获取状态栏的高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is looked up by its framework resource name and applied as the
        // placeholder's height.
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        //把状态栏高度设置到占位View上
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight
        );
        mVTitleLine.setLayoutParams(mParams);

        mMyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeAphla(scrollY, oldScrollY);
            }
        });



    }

    /**
     * Alpha is derived from the image's window position, not from the scroll values; startY is the
     * new scroll offset and endY the old one.
     */
    private void changeAphla(int startY, int endY) {

        int titleHeight = mFlTop.getMeasuredHeight();
        int backHeight = mImgMedalBg.getMeasuredHeight();
        int[] position = new int[2];

        //获取到其在窗口中的位置的xy轴坐标
        mImgMedalBg.getLocationInWindow(position);
        int y = position[1];

        int changeValue;

        //背景图未滚出顶部时标题栏完全透明
        if (y >= 0) {
            mFlTop.getBackground().mutate().setAlpha(0);
        }
        Log.e("mdev", "=titleHeight=" + titleHeight + "=backHeight=" + backHeight + "=currentY=" + y);
        // In this range alpha is |y| divided by (backHeight minus titleHeight), times 255: with
        // backHeight 600 and titleHeight 150, y = -225 gives 127. A positive y below titleHeight
        // also lands here and overrides the zero set above, e.g. y = 100 gives 56.
        if (y < titleHeight && y  >= -(backHeight-titleHeight)) {
            changeValue = (int) ((Math.abs(y ) * 1.0) / (double) (backHeight - titleHeight) * 1.0 * 255);

            Log.e("mdev", "changeValue=" + changeValue);

            // Alpha changes only when the scroll offset actually moved; equal offsets leave it as
            // it was.
            if (endY > startY) {

                mFlTop.getBackground().mutate().setAlpha(changeValue);
            } else if (endY < startY) {
                mFlTop.getBackground().mutate().setAlpha(changeValue);
            }

        }

        //大于tilte得高度，显示最深得渐变
        if (y < -(backHeight-titleHeight)) {
            mFlTop.getBackground().mutate().setAlpha(255);
        }
    }

    /**
     * On Lollipop and later the status bar is made transparent and laid out over, regardless of
     * on; only the KitKat branch uses on to set or clear the translucent flag.
     */
    public void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            win.setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity on key release and consumes the event so the default handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
