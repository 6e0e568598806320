package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Observer;

import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.async.QueryOfflineBeAddFriendsReqAsync;
import com.renvovan.rainbowchat.network.http.async.QueryOfflineChatMsgAsync;
import com.renvovan.rainbowchat.network.http.async.RefreshRosterAsyncTask;

import net.openmob.mobileimsdk.android.event.ChatBaseEvent;

/**
 * IM底层通信（登录结果、网络连接断开）事件的监听者。
 */
public class ChatBaseEventListener implements ChatBaseEvent
{
	private static final String TAG = ChatBaseEventListener.class.getSimpleName();

	private Context context = null;
	/** 登录IM服务器结果的观察者（登录界面等设置，只通知一次） */
	private Observer loginOkForLaunchObserver = null;
	/** 网络连接状态变化的观察者（参数为Integer：0 已连接，其它为断开的错误码） */
	private Observer networkStatusObserver = null;

	public ChatBaseEventListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onLoginResponse(int errorCode)
	{
		if(errorCode == 0)
		{
			Log.i(TAG, "IM服务器登录成功！");
			loadDatasAfterLogin();
		}
		else
			Log.e(TAG, "IM服务器登录失败，错误码：" + errorCode);

		if(loginOkForLaunchObserver != null)
		{
			Observer obs = loginOkForLaunchObserver;
			loginOkForLaunchObserver = null;
			obs.update(null, errorCode);
		}

		if(networkStatusObserver != null)
			networkStatusObserver.update(null, errorCode);
	}

	@Override
	public void onLinkClose(int errorCode)
	{
		Log.w(TAG, "与IM服务器的网络连接已断开，错误码：" + errorCode);
		if(networkStatusObserver != null)
			networkStatusObserver.update(null, errorCode);
	}

	/**
	 * 登录成功后：取好友列表（取到后再取离线期间的聊天消息和加好友请求，这样好友发来的消息
	 * 能按好友消息处理），并刷新群列表。
	 */
	private void loadDatasAfterLogin()
	{
		final IMClientManager im = MyApplication.getInstance2().getIMClientManager();
		new RefreshRosterAsyncTask(context)
		{
			@Override
			protected void postData(ArrayList<RosterElementEntity> newRosterList)
			{
				// 已注销（或正在注销）时不再继续
				if(im.getFriendsListProvider() == null || im.getLocalUserInfo() == null)
					return;
				im.getFriendsListProvider().putFriends(newRosterList);
				new QueryOfflineChatMsgAsync(context).execute();
				new QueryOfflineBeAddFriendsReqAsync(context).execute();
			}
		}.execute();
		im.getGroupsProvider().refreshGroupsListAsync(context);
	}

	public void setLoginOkForLaunchObserver(Observer loginOkForLaunchObserver)
	{
		this.loginOkForLaunchObserver = loginOkForLaunchObserver;
	}

	public void setNetworkStatusObserver(Observer networkStatusObserver)
	{
		this.networkStatusObserver = networkStatusObserver;
	}
}
