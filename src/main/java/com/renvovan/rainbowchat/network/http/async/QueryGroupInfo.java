/*
 * Looks up a group on the server in the background and brings the local group cache in line with
 * the answer. If the group is found and the user is still a member, the cached entry is replaced
 * and the group info screen is opened for a result. If the user is no longer a member, the group
 * is removed from the cache. That case and a missing result both end in the same not-found dialog.
 */
package com.renvovan.rainbowchat.network.http.async;

import android.app.Activity;
import android.util.Log;

import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;

/**
 * 查询群信息的异步任务（一般指从服务端）。
 * 
 */
public class QueryGroupInfo extends DataLoadingAsyncTask<Object, Integer, DataFromServer> {

	private static final String TAG = QueryGroupInfo.class.getSimpleName();

	private String gid = null;
	private String myUserId = null;
	
	public QueryGroupInfo(Activity context) {
		super(context, context.getString(R.string.general_loading));
	}

	@Override
	protected DataFromServer doInBackground(Object... parems)
	{
		// Params are the gid, then the user's id; both are kept in fields only for the log lines
		// in onPostExecuteImpl.
		return HttpRestHelper.submitGetGroupInfoToServer( gid = (String) parems[0]
						, myUserId = (String) parems[1]);
	}

	@Override
	protected void onPostExecuteImpl(Object jsonOfResult)
	{
		// Starts true and is cleared only on the found-and-member path, so a null result, a failed
		// parse and a non-member group all reach the dialog below.
		boolean showNotFoundGroupInfoToast_ = true;
		GroupEntity received;
		// 找到了
		if(jsonOfResult != null && (received = HttpRestHelper.parseGetGroupInfoFromServer((String)jsonOfResult)) != null)
		{
			// 确认自己存在于群中
			if(!received.myselfIsInGroup())
			{
				Log.i(TAG, "【查询群信息】gid="+gid+", myUserId="+myUserId+" 【结果：NO-我已不在此群内！】(尝试清除群列表缓存中的记录）");

				// 清除自己的群列表缓存中的此群（自己已不在此群内）
				MyApplication.getInstance2().getIMClientManager().getGroupsProvider().remove(received.getG_id());
			}
			// YES-我仍存在于群中
			else
			{
				Log.i(TAG, "【查询群信息】gid="+gid+", myUserId="+myUserId+" 【结果：YES-我在此群内】(尝试更新群列表缓存中的信息为最新）");

				showNotFoundGroupInfoToast_ = false;
				
				// 更新群信息
				MyApplication.getInstance2().getIMClientManager().getGroupsProvider().updateGroup(received);
				
				((Activity)context).startActivityForResult(IntentFactory.createGroupInfoIntent(((Activity)context), received), 1006);
			}
		}
		// 没找到 （弹出提示）
		// 注意：未找到该群也被当作"我不在此群内"处理
		if(showNotFoundGroupInfoToast_)
		{
			new RainBowAlertDialog.Builder(context).setTitle(R.string.general_tip)
			  .setMessage("没有查到该群信息，该群已解散或您已不在群内！")
			  .setNegativeButton(R.string.general_ok,null)
			  .show();
		}
	}
}
