/*
 * Shows the gift-sending and gift-package UI in a popup that fills the screen, inflating its
 * layout and sizing itself over the status bar on newer Android versions. A tap above the content
 * area dismisses it. An anonymous GiftsToolsUIWraper drives the content: it looks up views in this
 * popup's layout and closes the UI by dismissing the popup. The public methods pass data loading
 * and the parent's resume, pause and result events on to that wrapper.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selsatec.android.widget.ChoiceItemPopWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;

/***
 * 聊天界面中“发送礼品”和“礼品包裹”弹出窗口管理类.
 */
public class GiftsToolsPopupWindow extends PopupWindow
{
	/** 根view，即PopupWindow自身的内容view */
    private View mMenuView;
    /**
     * Assigned last in the constructor, so it is still null while initContentViewComponents runs.
     */
    private GiftsToolsUIWraper scensesToolsWrapper = null;
    private String parentFriendUID = null;
    private boolean userForPackageOnly = false;

    public GiftsToolsPopupWindow(boolean userForPackageOnly, Activity activity, String parentFriendUID) {
        super(activity);

        // Called before any field of this class is set.
        ChoiceItemPopWindow.fitPopupWindowOverStatusBar(this);
        this.userForPackageOnly = userForPackageOnly;
        this.parentFriendUID = parentFriendUID;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.chatting_gift_main_popup, null);

        // Runs before setContentView and before the wrapper exists; the default does nothing.
        initContentViewComponents(mMenuView);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        //解决被statusBar遮挡的问题
        if(Build.VERSION.SDK_INT >= 21)
        {
            // On API 21 and later the height is the display height plus the status bar height, so
            // the dimmed background also covers the bar.
            this.setHeight(activity.getWindowManager().getDefaultDisplay().getHeight()+ ChoiceItemPopWindow.getStatusBarHeight(activity));
        }
        else
        {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.widget_choice_item_popup_AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        
        // 设置弹出窗体的触控事件
        mMenuView.setOnTouchListener(createCancelOnTouchOutOfMenuListener());
        
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘不会遮挡输入框
        
        // 工具条场景包封装
        scensesToolsWrapper = new GiftsToolsUIWraper(userForPackageOnly, activity, parentFriendUID) {
			@Override
			protected View findViewById(int id)
			{
				return mMenuView.findViewById(id);
			}

			@Override
			protected void closeUI()
			{
				GiftsToolsPopupWindow.this.dismiss();
			}
		};
    }
	
	/***
     * 本PopupWindow所显示的内容view中的控件初始化，可用于总父层的参数显示或用户交互一至化处理。
     *
     * @param mMenuView 内容view
     */
    protected void initContentViewComponents(View mMenuView)
    {
    }
	
    /**
     * Returns a listener that dismisses the popup; callers attach it to a view of their choice.
     */
    protected View.OnClickListener createCancelClickListener()
    {
		return new View.OnClickListener() {

			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};
    }
    
    protected View.OnTouchListener createCancelOnTouchOutOfMenuListener()
    {
    	return new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				//实例化布局值
				int height = mMenuView.findViewById(R.id.chatting_gift_main_popup_popupContentLL).getTop();
				int y=(int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		};
	}
	
	public void loadGiftsData()
	{
		// Both metas are fetched with loadDataIfNo false, so nothing loads here; loading is left
		// to the wrapper's loadAllDataAsync.
		scensesToolsWrapper.loadAllDataAsync(GiftsProvider.getIntance().getGiftsMeta(false)
				, GiftsProvider.getIntance().getGiftInPackageMeta(false, getContentView().getContext()));
	}
	
	/**
     * “发送礼品”和“礼品包裹”弹出窗口所属上层parent窗口（如聊天窗口）的生命周期方法（onResume）.
     */
	public void forParentResume()
	{
		scensesToolsWrapper.onParentResume();
	}
	
	/**
     * “发送礼品”和“礼品包裹”弹出窗口所属上层parent窗口（如聊天窗口）的生命周期方法（onPause）.
     */
	public void forParentPause()
	{
		scensesToolsWrapper.onParentPause();
	}
	
	/***
     * 详见:{@link Activity#onActivityResult(int, int, Intent)}
     */
	public void forParentAvtivityResult()
	{
		// 重新加载积分，以刷新在礼品转积分等功能后，界面上的积分显示能即时显
		scensesToolsWrapper.loadScoreDataAsync();
	}
}
