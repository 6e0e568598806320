/*
 * Pulls the friend requests that arrived while the user was offline and turns them into one merged
 * add-friend alarm. The static query needs the local user's uid. The result step parses the
 * returned list and, if it holds any entries, passes the first one and the total count to the
 * alarms provider.
 */
package com.renvovan.rainbowchat.network.http.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 查询离线好友请求信息的异步任务（一般指从服务端）。
 * 
 */
public class QueryOfflineBeAddFriendsReqAsync extends AsyncTask<String, Integer, DataFromServer> {

	private Context context = null;

	public QueryOfflineBeAddFriendsReqAsync(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected DataFromServer doInBackground(String... parems) {
		// Params are ignored; the only input is the local user's uid, read inside the static
		// query.
		return queryOfflineBeAddFriendsReq(context);
	}

	@Override
	protected void onPostExecute(DataFromServer dfs)
	{
		if(dfs != null && dfs.isSuccess())
		{
			ArrayList<RosterElementEntity> srcFriendsReq = HttpRestHelper.parseGetOfflineAddFriendsReqFromServer((String)dfs.getReturnValue());

			// An empty or unparseable list adds no alarm and logs nothing; a list of 3 requests
			// gives one alarm built from element 0 with a count of 3.
			if(srcFriendsReq != null && srcFriendsReq.size() > 0)
			{
				Log.d(QueryOfflineBeAddFriendsReqAsync.class.getSimpleName(), "离线好友请求读取成功，共有请求数："+srcFriendsReq.size());

				// 以第一条请求为代表，合并成一条"添加好友请求"提醒
				RosterElementEntity latestRee = srcFriendsReq.get(0);

				MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().addAddFriendReqMergeAlarm(
						latestRee
						, srcFriendsReq.size()
						, true
						, false);
			}
		}
		else
			Log.e(QueryOfflineBeAddFriendsReqAsync.class.getSimpleName(), "离线好友请求从服务端获取失败.");
	}


	/**
	 * 向服务端发起离线好友请求的读取请求（服务端会把读取到的数据给返回来）。
	 */
	public static DataFromServer queryOfflineBeAddFriendsReq(Context context){
			
		// 本地用户信息对象
		if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() == null)
		{	
			// 正常情况下，此处不应该等于空，请检查代码哪里还存在bug .
			ToolKits.fetalErrorAlert(context);	
			// Returning a failed result rather than null sends onPostExecute to its error log
			// branch.
			return DataFromServer.createDefaultFailed();
		}
		else
		{
			return HttpRestHelper.submitGetOfflineAddFriendsReqToServer(
					MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
		}
	}
}
