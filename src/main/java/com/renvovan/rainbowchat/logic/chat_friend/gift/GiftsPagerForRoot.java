/*
 * Splits gifts into pages of GIFTS_PER_PAGE grid cells and adds each page to a container inside a
 * layout inflated from the given resource ids. The subclass builds each page's grid in
 * createGridViewObj and handles a clicked gift in fireAction. For example, 19 gifts give pages of
 * 8, 8 and 3; an empty collection leaves the container with no pages.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.Gift;
import com.selsatec.android.widget.SimpleGridView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 礼物分页列表的根类：把礼物按每页{@link #GIFTS_PER_PAGE}个分成多页网格，放入布局中的页面容器；
 * 点击某个礼物时交给子类的{@link #fireAction(Gift)}处理。
 */
public abstract class GiftsPagerForRoot
{
	/** 每页显示的礼物数 */
	public static final int GIFTS_PER_PAGE = 8;

	protected Activity parentActivity;
	protected String parentFriendUID;
	protected View layoutView;
	/** 页码指示区 */
	protected ViewGroup layoutBottom;
	/** 页面容器 */
	protected ViewGroup pagesContainer;

	public GiftsPagerForRoot(Activity context, String friendUID, int layoutResId, int layoutBottomId, int viewPagerId)
	{
		this.parentActivity = context;
		this.parentFriendUID = friendUID;
		// Inflated without a parent; callers attach it through getLayoutView.
		this.layoutView = LayoutInflater.from(context).inflate(layoutResId, null);
		this.layoutBottom = (ViewGroup) layoutView.findViewById(layoutBottomId);
		this.pagesContainer = (ViewGroup) layoutView.findViewById(viewPagerId);
	}

	public View getLayoutView()
	{
		return layoutView;
	}

	/** 显示这些礼物（按页分组，每页一个网格） */
	public void showGifts(Collection<? extends Gift> gifts)
	{
		// Old pages are cleared first, so each call replaces the previous set of pages rather than
		// appending.
		pagesContainer.removeAllViews();
		ArrayList<SimpleGridView.DefaultElementDTO> page = new ArrayList<SimpleGridView.DefaultElementDTO>();
		// Each click action captures its own gift; the cell shows the gift name and has no icon.
		for(final Gift g : gifts)
		{
			page.add(new SimpleGridView.DefaultElementDTO(new SimpleGridView.DefaultItemAction(g)
			{
				@Override
				public void actionPerformed(Object ident)
				{
					fireAction(g);
				}
			}, g.getGift_name(), null));
			// A full page goes to its own grid, and a fresh list starts for the next gifts.
			if(page.size() == GIFTS_PER_PAGE)
			{
				pagesContainer.addView(createGridViewObj(parentActivity, page));
				page = new ArrayList<SimpleGridView.DefaultElementDTO>();
			}
		}
		// Adds the last, partly filled page, if there is one.
		if(page.size() > 0)
			pagesContainer.addView(createGridViewObj(parentActivity, page));
	}

	/** 创建一页礼物的网格 */
	protected abstract SimpleGridView createGridViewObj(Activity context, ArrayList<SimpleGridView.DefaultElementDTO> childListDatas);

	/** 礼物已送出（礼物消息已发给好友）后的界面处理 */
	protected abstract void faceSendOver(Gift gift);

	/** 某个礼物被点击 */
	protected abstract void fireAction(Gift gift);
}
