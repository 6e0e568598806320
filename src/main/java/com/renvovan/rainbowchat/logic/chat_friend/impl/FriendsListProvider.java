/*
 * Holds the friend roster as an observable in-memory list and keeps it in step with the server.
 * refreshRosterSync and refreshRosterAsync fetch the logged-in user's roster and pass it to
 * putFriends, which loads the batch without per-item notices and then notifies observers once.
 * putFriend and remove change single entries. Lookups scan the list linearly by uid. The sync path
 * blocks on HTTP, so it has to run off the UI thread.
 */
package com.renvovan.rainbowchat.logic.chat_friend.impl;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.async.RefreshRosterAsyncTask;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;
import java.util.List;

public class FriendsListProvider
{
	private static final String TAG = FriendsListProvider.class.getSimpleName();

	// 好友列表数据（内存缓存，可被观察）
	private ArrayListObservable<RosterElementEntity> rosterData = new ArrayListObservable<RosterElementEntity>();
	
	/**
	 * 把某个好友放入好友列表中（内存缓存里）。
	 * 
	 * @param index 插入到列表的哪个序号位置
	 * @param ree 被插入的好友对象实体
	 */
	public void putFriend(int index, RosterElementEntity ree)
	{
		// 已存在时先删除老的数据
		if(isUserInRoster(ree.getUser_uid()))
		{
			// The old entry is removed before the insert, so each uid appears at most once. The
			// index then applies to the shortened list: with A,B,C and B put at 2, removal leaves
			// A,C and B ends up after C.
			int oldIndex = getIndex(ree.getUser_uid());
			if(oldIndex != -1)
			{
				remove(oldIndex);
			}
			Log.d(TAG, ree.getUser_uid()+"已存在好友列表中，本次将先将老的从数据模型中删除后，再继续正常逻辑。");
		}
		rosterData.add(index, ree);
	}
	
	/**
	 * 把某个好友放入好友列表的最前面（内存缓存里）。
	 * 
	 * @param ree 被插入的好友对象实体
	 */
	public void putFriend(RosterElementEntity ree)
	{
		putFriend(0, ree);
	}
	
	/**
	 * 把好友数据集合放入好友列表中。
	 * <p>
	 * 本地方法内部会自动进行Observer模式的数据通知哦。
	 * 
	 * @param newDatas 需要被放入的好友数据集合对象 
	 */
	public void putFriends(ArrayList<RosterElementEntity> newDatas)
	{
		// 批量放入数据，此时不通知观察者
		this.rosterData.putDataList(newDatas, false);

		// 手动以最后一条数据通知观察者
		if(this.rosterData.getDataList().size() > 0)
		{
			// 组织数据，以便通知订阅本管理器的所有观察者
			ArrayListObservable.UpdateDataToObserver d = new ArrayListObservable.UpdateDataToObserver(ArrayListObservable.UpdateTypeToObserver.unknow,
					this.rosterData.get(this.rosterData.getDataList().size()-1));
			// 通知所有观察者
			this.rosterData.notifyObservers(d);
		}
	}
	
	/**
	 * 从集合中删除某个index位置的对象。
	 * @param index
	 * @return
	 */
	public boolean remove(int index)
	{
		return remove(index, true);
	}
	
	/**
	 * 从集合中删除某个index位置的对象。
	 * 
	 * @param index
	 * @param notifyObserver true表示需要通知Observer，否则false
	 * @return
	 */
	public boolean remove(int index, boolean notifyObserver)
	{
		// Success means the underlying remove returned the element it took out.
		return rosterData.remove(index, notifyObserver) != null;
	}
	
	/**
	 * <b>注意：</b>本地方法必须在子线程中调用，否则会卡UI主线程！
	 * 
	 * @param context
	 */
	public boolean refreshRosterSync(Context context)
	{
		boolean sucess = false;
		
		// 获取好友列表的http请求本质上是同步卡线程的，一定要在子线程中调用哦
		DataFromServer dfs = getRosterDatasFromServer(context);
		// A null result counts as failure, so the roster and its observers are left untouched and
		// false is returned.
		sucess = dfs != null && dfs.isSuccess();
		
		if(sucess)	// 刷新成功
			putFriends(HttpRestHelper.parseGetRosterFromServer((String)dfs.getReturnValue()));
		
		return sucess;
	}
	
	/**
	 * 以异步任务方式刷新好友列表。
	 * 
	 * @param context
	 */
	public void refreshRosterAsync(Context context)
	{
		// Returns at once; putFriends runs only when the task calls postData with the parsed list.
		new RefreshRosterAsyncTask(context)
		{
			@Override
			protected void postData(ArrayList<RosterElementEntity> newDatas)
			{
				//刷新成功
				putFriends(newDatas);
			}
		}.execute();
	}
	
	public ArrayListObservable<RosterElementEntity> getRosterData(Context activity, boolean forceRefresh)
	{
		// With forceRefresh this blocks on HTTP; otherwise it returns the cached list, which stays
		// empty until the first refresh.
		if(forceRefresh)
			refreshRosterSync(activity);
		return rosterData;
	}
	
	public RosterElementEntity getFriendInfoByUserId(String user_id)
	{
		return getFriendInfoByUid(user_id);
	}
	
	public RosterElementEntity getFriendInfoByUid(String uid)
	{
		if(rosterData != null)
		{
			List<RosterElementEntity> rees = rosterData.getDataList();
			for(RosterElementEntity ree : rees)
			{
				// found it !
				if(ree.getUser_uid().equals(uid))
				{
					return ree;
				}
			}
		}
		
		return null;
	}
	
	public boolean isUserInRoster(String uid)
	{
		if(rosterData != null)
		{
			List<RosterElementEntity> rees = rosterData.getDataList();
			for(RosterElementEntity ree : rees)
			{
				if(ree.getUser_uid().equals(uid))
				{
					return true;
				}
			}
		}

		return false;
	}

	public int getIndex(String uid)
	{
		if(rosterData != null)
		{
			for(int i = 0; i < rosterData.getDataList().size(); i++)
			{
				RosterElementEntity ree = rosterData.get(i);
				if (ree.getUser_uid().equals(uid))
				{
					// The position is in the current list order; -1 means no entry has this uid.
					return i;
				}
			}
		}
		
		return -1;
	}
	
	public int getIndex(RosterElementEntity r)
	{
		return getIndex(r.getUser_uid());
	}
	
	public int onlineCount()
	{
		int onlineCount = 0;
		if(rosterData != null)
		{
			List<RosterElementEntity> rees = rosterData.getDataList();
			for(RosterElementEntity ree : rees)
			{
				// Counts only entries whose isOnline is true; an empty roster gives 0.
				if(ree.isOnline())
				{
					onlineCount++;
				}
			}
		}
		
		return onlineCount;
	}
	
	public int size()
	{
		return rosterData.getDataList().size();
	}
	
	/**
	 * 将所有好友全部设置为离线状态
	 */
	public void offlineAll()
	{
		if(rosterData != null)
		{
			List<RosterElementEntity> rees = rosterData.getDataList();
			for(RosterElementEntity ree : rees)
			{
				// Entries are changed in place and nothing here notifies observers.
				ree.offline();
			}
		}
	}
	
	/**
	 * 根据自己的UID同步查询好友列表（同步http调用哦哦，最好在子线程中哦）。
	 * 
	 * @param context
	 * @return
	 */
	public static DataFromServer getRosterDatasFromServer(Context context)
	{
		// With no logged-in user this shows the fatal-error alert and returns a default failed
		// result, so refreshRosterSync reports false.
		if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() == null)
		{
			// 程序严重错误，直接弹出提示
			ToolKits.fetalErrorAlert(context);
			return DataFromServer.createDefaultFailed();
		}
		// 查询此用户的好友列表（同步http调用）
		return HttpRestHelper.submitGetRosterToServer(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
	}
}
