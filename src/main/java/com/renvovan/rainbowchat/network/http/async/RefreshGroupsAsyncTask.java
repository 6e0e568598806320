/*
 * Base task that loads the user's group list from the server in the background and hands the
 * parsed list to a subclass through postData. Subclasses decide what to do with the list; this
 * class only parses it and logs the outcome.
 */
package com.renvovan.rainbowchat.network.http.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsProvider;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;

import java.util.ArrayList;

/**
 * 刷新自己所有群列表的异步任务（一般指从服务端）。
 * 
 */
public abstract class RefreshGroupsAsyncTask extends AsyncTask<String, Integer, DataFromServer> {
	private static final String TAG = RefreshRosterAsyncTask.class.getSimpleName();

	private Context context = null;
	
	public RefreshGroupsAsyncTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected DataFromServer doInBackground(String... parems)
	{
		return GroupsProvider.getGroupsListFromServer(this.context);
	}

	@Override
	protected void onPostExecute(DataFromServer dfs)
	{
		if(dfs != null && dfs.isSuccess())
		{
			ArrayList<GroupEntity> newRosterList = HttpRestHelper.parseGetGroupsListFromServer((String)dfs.getReturnValue());
			// Called only on success, and the parsed list may be null, as the null check in the
			// log line allows, so implementations must handle that case. On failure, postData is
			// never called.
			postData(newRosterList);
			Log.d(TAG, "群组列表读取成功，共有群组数："+(newRosterList!=null?newRosterList.size():0));
		}
		else
			Log.e(TAG, "群组列表从服务端获取失败.");
	}
	
	protected abstract void postData(ArrayList<GroupEntity> newRosterList);
}
