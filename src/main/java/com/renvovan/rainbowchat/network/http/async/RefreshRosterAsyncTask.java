/*
 * Base task that loads the user's friend roster from the server in the background, parses it and
 * passes the list to a subclass's postData. A failed or null response only logs an error and skips
 * postData.
 */
package com.renvovan.rainbowchat.network.http.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.impl.FriendsListProvider;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;

import java.util.ArrayList;

/**
 * 刷新自己好友列表的异步任务（一般指从服务端）。
 * 
 */
public abstract class RefreshRosterAsyncTask extends AsyncTask<String, Integer, DataFromServer> {
	private static final String TAG = RefreshRosterAsyncTask.class.getSimpleName();

	private Context context = null;
	
	public RefreshRosterAsyncTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected DataFromServer doInBackground(String... parems)
	{
		return FriendsListProvider.getRosterDatasFromServer(this.context);
	}

	@Override
	protected void onPostExecute(DataFromServer dfs)
	{
		if(dfs != null && dfs.isSuccess())
		{
			// 获取最新的好友列表数据
			ArrayList<RosterElementEntity> newRosterList = HttpRestHelper.parseGetRosterFromServer((String)dfs.getReturnValue());

			// 逐个重设好友的在线状态
			if(newRosterList != null && newRosterList.size() > 0)
			{
				for(RosterElementEntity newRee:newRosterList)
				{
					newRee.setLiveStatus(newRee.getLiveStatus()); 
				}
			}
			
			//  最终的"刷新"好友列表动作
			postData(newRosterList);
	    	
			Log.d(TAG, "好友列表读取成功，共有好友数："+(newRosterList!=null?newRosterList.size():0));
		}
		else
			Log.e(TAG, "好友列表从服务端获取失败.");
	}
	
	/**
	 * Receives the parsed roster on success only; the list can be null or empty.
	 */
	protected abstract void postData(ArrayList<RosterElementEntity> newRosterList);
}
