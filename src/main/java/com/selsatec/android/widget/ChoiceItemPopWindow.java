package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从底部弹出的选项菜单：内容为layoutResId布局（其中id为popLayoutId的部分是菜单本体，点击其外部时关闭）；
 * 子类在{@link #initContentViewComponents(View)}中取出各选项按钮并设置点击监听。
 */
public abstract class ChoiceItemPopWindow extends PopupWindow
{
	protected View mMenuView;
	protected View.OnClickListener mItemsOnClick;
	private final int popLayoutId;

	public ChoiceItemPopWindow(Activity context, View.OnClickListener itemsOnClick, int layoutResId, int popLayoutId)
	{
		super(context);
		fitPopupWindowOverStatusBar(this);
		this.mItemsOnClick = itemsOnClick;
		this.popLayoutId = popLayoutId;
		this.mMenuView = LayoutInflater.from(context).inflate(layoutResId, null);
		initContentViewComponents(mMenuView);
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		mMenuView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				View pop = mMenuView.findViewById(ChoiceItemPopWindow.this.popLayoutId);
				int top = pop == null ? 0 : pop.getTop();
				if(event.getAction() == MotionEvent.ACTION_UP && event.getY() < top)
					dismiss();
				return true;
			}
		});
	}

	/** 取出菜单中的各选项并设置监听 */
	protected abstract void initContentViewComponents(View mMenuView);

	/** “取消”选项的监听：关闭菜单 */
	protected View.OnClickListener createCancelClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		};
	}

	/** 让弹出窗口可以覆盖到状态栏上（背景遮罩盖住整个屏幕） */
	public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow)
	{
		if(Build.VERSION.SDK_INT >= 21)
			popupWindow.setClippingEnabled(false);
	}

	/** 状态栏高度（像素） */
	public static int getStatusBarHeight(Context context)
	{
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
