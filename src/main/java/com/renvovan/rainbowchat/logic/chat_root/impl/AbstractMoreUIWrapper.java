/*
 * Builds the grid of extra chat functions and puts it into a bottom container that starts hidden;
 * show, hide and auto change only that container's visibility. Subclasses give the cells through
 * createChatFunctionsData and handle taps in fireChatFunctionsAction, wiring each cell with
 * createChatFunctionsAction.
 */
package com.renvovan.rainbowchat.logic.chat_root.impl;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;
import com.renvovan.rainbowchat.R;

import java.util.ArrayList;

/**
 * 聊天界面“+”号扩展功能面板（照片、拍照、文件等）的公共实现：面板放在聊天界面底部的
 * layoutbottomContent中（初始隐藏），格子由子类的{@link #createChatFunctionsData()}给出，
 * 点击格子时调用{@link #fireChatFunctionsAction(int)}（参数为该格子的功能id）。
 */
public abstract class AbstractMoreUIWrapper
{
	protected Activity parentActivity = null;
	/** 面板所在的容器 */
	protected FrameLayout layoutbottomContent = null;
	/** 功能格子视图 */
	protected SimpleGridView functionsGridView = null;

	public AbstractMoreUIWrapper(Activity parentActivity, FrameLayout layoutbottomContent)
	{
		this.parentActivity = parentActivity;
		this.layoutbottomContent = layoutbottomContent;

		// createChatFunctionsData is called during this constructor, before subclass fields are
		// initialized, so implementations must not depend on them.
		this.functionsGridView = new SimpleGridView(parentActivity, R.layout.chatting_more_functions_gridview
				, R.id.chatting_more_functions_gridview_id
				, R.layout.chatting_more_functions_gridview_item
				, R.id.chatting_more_functions_gridview_item_nameView
				, R.id.chatting_more_functions_gridview_item_imageView
				, createChatFunctionsData());
		// With a null container the grid is built but never attached, isShowing stays false, and
		// show and hide do nothing.
		if(layoutbottomContent != null)
		{
			layoutbottomContent.addView(functionsGridView);
			layoutbottomContent.setVisibility(View.GONE);
		}
	}

	/** 功能格子的数据 */
	protected abstract ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData();

	/** 点击某功能格子时的处理 */
	protected abstract void fireChatFunctionsAction(int actionId);

	/** 生成一个格子的点击动作，点击时以actionId调用{@link #fireChatFunctionsAction(int)} */
	protected SimpleGridView.DefaultItemAction createChatFunctionsAction(Activity context, final int actionId)
	{
		// The id is captured here; the ident passed at tap time is ignored.
		return new SimpleGridView.DefaultItemAction(actionId)
		{
			@Override
			public void actionPerformed(Object ident)
			{
				fireChatFunctionsAction(actionId);
			}
		};
	}

	public boolean isShowing()
	{
		// INVISIBLE counts as not showing, so auto would then make the container visible.
		return layoutbottomContent != null && layoutbottomContent.getVisibility() == View.VISIBLE;
	}

	public void show()
	{
		if(layoutbottomContent != null)
			layoutbottomContent.setVisibility(View.VISIBLE);
	}

	public void hide()
	{
		if(layoutbottomContent != null)
			layoutbottomContent.setVisibility(View.GONE);
	}

	/** 显示时隐藏，隐藏时显示 */
	public void auto()
	{
		if(isShowing())
			hide();
		else
			show();
	}
}
