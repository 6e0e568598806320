/*
 * Wraps the gift panel: it shows the current score and a page view of gifts that can be sent, or
 * only gifts already in the package. The constructor finds the score view through the subclass's
 * findViewById and embeds a GiftsPagerForSend that calls closeUI after a gift is sent.
 * loadAllDataAsync loads the chosen gift set and, independently, the score.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackageMeta;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * 礼物工具面板（见GiftsToolsPopupWindow）的界面封装：显示当前积分及可赠送的礼物（或背包中的礼物），
 * 礼物送出后关闭面板。
 */
public abstract class GiftsToolsUIWraper
{
	protected final boolean userForPackageOnly;
	protected final Activity parentActivity;
	protected final String parentFriendUID;

	private final TextView viewScore;
	private final GiftsPagerForSend pagerForSend;

	public GiftsToolsUIWraper(boolean userForPackageOnly, Activity activity, String parentFriendUID)
	{
		this.userForPackageOnly = userForPackageOnly;
		this.parentActivity = activity;
		this.parentFriendUID = parentFriendUID;
		// findViewById is called from this constructor, so an implementation runs before the
		// subclass's own fields are set and must not depend on them.
		this.viewScore = (TextView) findViewById(R.id.chatting_gift_main_popup_scoreView);
		this.pagerForSend = new GiftsPagerForSend(activity, parentFriendUID, this)
		{
			@Override
			protected void closeUIAfterSendIt()
			{
				closeUI();
			}

			@Override
			protected void faceSendOver(com.renvovan.rainbowchat.logic.chat_friend.gift.meta.Gift gift)
			{
				// 礼物消息已由MessageHelper加入聊天列表，面板无需再做什么
			}
		};
		((ViewGroup) findViewById(R.id.chatting_gift_main_popup_pagerContainer)).addView(pagerForSend.getLayoutView());
	}

	/** 加载礼物数据（已加载时直接显示）及积分 */
	public void loadAllDataAsync(final GiftsMeta gm, final GiftInPackageMeta gim)
	{
		// Package mode reads the gim passed in once the task finishes; the other mode reads the
		// GiftsMeta handed to the callback.
		if(userForPackageOnly)
		{
			new GiftsProvider.LoadGiftInPackageMetaAsyncTask(parentActivity).execute(gim, new Observer()
			{
				@Override
				public void update(Observable o, Object arg)
				{
					pagerForSend.showGifts(gim.getGiftsInPackageData().values());
				}
			});
		}
		else
		{
			new GiftsProvider.LoadGiftsMetaAsyncTask(parentActivity).execute(gm, new Observer()
			{
				@Override
				public void update(Observable o, Object arg)
				{
					pagerForSend.showGifts(((GiftsMeta) arg).getGiftsData().values());
				}
			});
		}
		// The score is requested in both modes, regardless of how the gift load turns out.
		loadScoreDataAsync();
	}

	/** 从服务端查询当前积分 */
	public void loadScoreDataAsync()
	{
		new GiftsProvider.QueryScoreAsyncTask(parentActivity, new Observer()
		{
			@Override
			public void update(Observable o, Object arg)
			{
				onScoreLoaded((Integer) arg);
			}
		}).execute();
	}

	/** 显示当前积分 */
	public void onScoreLoaded(int score)
	{
		// The score is stored in the provider even when the layout has no score view.
		GiftsProvider.getIntance().setCurrentScore(score);
		if(viewScore != null)
			viewScore.setText(MessageFormat.format(parentActivity.getString(R.string.chatting_gift_current_score), score));
	}

	public void onParentResume()
	{
	}

	public void onParentPause()
	{
	}

	protected abstract View findViewById(int id);

	protected abstract void closeUI();
}
