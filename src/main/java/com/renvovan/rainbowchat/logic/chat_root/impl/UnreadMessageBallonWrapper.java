/*
 * Keeps an unread counter bound to one balloon view. addUnreadCount raises it, and a tap runs
 * fireOnClickBallon and then clears it. refresh either shows the number or hides the balloon.
 */
package com.renvovan.rainbowchat.logic.chat_root.impl;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 聊天界面中的“未读消息”浮动气泡：列表未滚到最后一行时新来的消息计入未读数并显示在气泡上，
 * 未读数为0时气泡隐藏；点击气泡时调用{@link #fireOnClickBallon()}（通常滚到最后一行）并清零。
 */
public abstract class UnreadMessageBallonWrapper
{
	private final TextView viewBallon;
	private int unreadCount = 0;

	/**
	 * @param parentActivity 聊天界面
	 * @param ballonViewResId 界面布局中气泡控件（TextView或Button）的id
	 */
	public UnreadMessageBallonWrapper(Activity parentActivity, int ballonViewResId)
	{
		// Cast to TextView, which a Button also is.
		this.viewBallon = (TextView) parentActivity.findViewById(ballonViewResId);
		this.viewBallon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				fireOnClickBallon();
				resetUnreadCount();
			}
		});
		// Starts hidden because the count is 0.
		refresh();
	}

	/** 气泡被点击时要做的事 */
	protected abstract void fireOnClickBallon();

	public void addUnreadCount(int count)
	{
		unreadCount += count;
		refresh();
	}

	public void resetUnreadCount()
	{
		unreadCount = 0;
		refresh();
	}

	public int getUnreadCount()
	{
		return unreadCount;
	}

	private void refresh()
	{
		// For example, adding 2 then 1 shows "3". A reset to 0 hides the balloon, as would a
		// negative total.
		if(unreadCount > 0)
		{
			viewBallon.setText(String.valueOf(unreadCount));
			viewBallon.setVisibility(View.VISIBLE);
		}
		else
			viewBallon.setVisibility(View.GONE);
	}
}
