/*
 * Holds the logged-in user's group list in memory as an ArrayListObservable and offers lookups,
 * in-place edits and removals by gid or index. Data enters through putGroups, which both refresh
 * paths call. refreshGroupsListSync blocks on the HTTP request from getGroupsListFromServer, while
 * refreshGroupsListAsync lets RefreshGroupsAsyncTask deliver the parsed list. Lookups scan
 * linearly and stop at the first matching gid. The static helpers read the local user from the IM
 * client manager to answer owner and group-nickname questions.
 */
package com.renvovan.rainbowchat.logic.chat_group.impl;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.async.RefreshGroupsAsyncTask;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 群聊群元数据容器和操作提供方（通过HTTP从服务器端获得群列表数据）.
 * <p>
 * <font color="#FF0000"><b>群列表数据没有被存储到本地SQLite！</b></font>
 * 
 */
public class GroupsProvider
{
	private static final String TAG = GroupsProvider.class.getSimpleName();
    
    // 数据（整个群列表的数据）
    private ArrayListObservable<GroupEntity> groupsListData = new ArrayListObservable<GroupEntity>();
    

	/**
	 * 局部更新群列表对应数据项.
	 * 
	 * @param newGe 新的数据项
	 */
	public void updateGroup(GroupEntity newGe)
	{
		// A null argument or an unlisted group is ignored; otherwise the existing object is merged
		// in place by GroupEntity.update, so references held elsewhere see the change.
		if(newGe != null)
		{
			GroupEntity oldGe = getGroupInfoByGid(newGe.getG_id());
			if(oldGe != null)
				oldGe.update(newGe);
		}
	}


	/**
	 * 将一个新的群数据项插入到群列表的指定索引处（已存在于群列表中时插入到其原有位置）.
	 * 
	 * @param index
	 * @param ree
	 * @see ArrayListObservable#add(int, Object)
	 */
	public void putGroup(int index, GroupEntity ree)
	{
		// When the gid is already listed, index is ignored: the old entry is removed without
		// notification and the new object is added at its old position, so a repeated put never
		// adds a second entry for that gid.
		boolean isInGroupList = isInGroupList(ree.getG_id());
			if(isInGroupList){
				int oldIndex = getIndex(ree.getG_id());
				groupsListData.remove(oldIndex, false);
				groupsListData.add(oldIndex, ree);
			}
			else{
				groupsListData.add(index, ree);
			}
	}
	
	public void putGroup(GroupEntity ree)
	{
		putGroup(0, ree);
	}
	
	/**
	 * 放入群列表全量数据，并通知观察者.
	 * 
	 * @param newDatas 本次更新全量数据
	 * @see ArrayListObservable#putDataList(ArrayList, boolean)
	 */
	public void putGroups(ArrayList<GroupEntity> newDatas)
	{
		// The whole list is replaced silently, then a single add notification carrying the last
		// element stands in for the refresh; an empty list sends no notification at all.
		groupsListData.putDataList(newDatas, false);
		
		if(groupsListData.getDataList().size() > 0)
		{
			GroupEntity lastObj = groupsListData.get(groupsListData.getDataList().size() - 1);
			ArrayListObservable.UpdateDataToObserver<GroupEntity> uto = new ArrayListObservable.UpdateDataToObserver<GroupEntity>(ArrayListObservable.UpdateTypeToObserver.add, lastObj);
			groupsListData.notifyObservers(uto);
		}
	}

	/**
	 * 从群列表中删除指定的数据项并发通知.
	 *
	 * @param index 要删除的数据项索引位置
	 * @return
	 */
	public boolean remove(int index)
	{
		return remove(index, true);
	}

	/**
	 * 从群列表中删除指定的数据项.
	 *
	 * @param index 要删除的数据项索引位置
	 * @param shouldNotifyObserver true表示要删除后要通知观察者
	 * @return
	 */
	public boolean remove(int index, boolean shouldNotifyObserver)
	{
		// An out-of-range index, including the -1 that getIndex returns for an unknown gid, yields
		// false without touching the list.
		if(checkIndexValid(index))
			return groupsListData.remove(index, shouldNotifyObserver) != null;

		return false;
	}

	/**
	 * 从群列表中删除指定的数据项并发通知.
	 *
	 * @param gid 要删除的群id
	 * @return
	 */
	public boolean remove(String gid)
	{
		return remove(gid, true);
	}

	/**
	 * 从群列表中删除指定的数据项.
	 *
	 * @param gid 要删除的群id
	 * @param shouldNotifyObserver true表示删除后要通知观察者
	 * @return
	 */
	public boolean remove(String gid, boolean shouldNotifyObserver)
	{
		int i = getIndex(gid);
		return remove(i, shouldNotifyObserver);
	}
	
	/**
	 * 判断指定的群是否存在于群列表中.
	 * 
	 * @param gid 指定的群id
	 * @return true表示存在，否则不存在
	 */
	public boolean isInGroupList(String gid)
	{
		if(groupsListData != null)
		{
			for(GroupEntity ree : groupsListData.getDataList())
			{
				// Every element's getG_id() is dereferenced, so listed groups must carry a
				// non-null gid; a null gid argument just finds nothing.
				if(ree.getG_id().equals(gid))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * 在群列表中找指定群id的数据项.
	 *<p>
	 * 查找算法：逐个对比gid相等即停止查找并返回
	 * 
	 * @param gid 指定的群id
	 * @return 找到返回GroupEntity对象，否则返回null
	 */
	public GroupEntity getGroupInfoByGid(String gid)
	{
		if(groupsListData != null)
		{
			for(GroupEntity ge : groupsListData.getDataList())
			{
				if(ge.getG_id().equals(gid))
					return ge;
			}
		}
		return null;
	}

	/**
	 * 在群列表中找指定群id的数据项对应的数据项索引位置.
	 *
	 * @param gid 要查询的群id
	 * @return 以0开始的索引位置，-1表示没找到指定数据项
	 */
	public int getIndex(String gid)
	{
		int index = -1;
		if (groupsListData!= null)
		{
			for (int i = 0; i < groupsListData.getDataList().size(); i++)
			{
				GroupEntity ree = groupsListData.get(i);;
				if (ree.getG_id().equals(gid))
				{
					index = i;
					break;
				} 
			}
		}
		return index;
	}

	/**
	 * 在群列表中找指定群的数据项对应的数据项索引位置.
	 *
	 * @param r 要查询的群
	 * @return 以0开始的索引位置，-1表示没找到指定数据项
	 */
	public int getIndex(GroupEntity r)
	{
		return getIndex(r.getG_id());
	}
	
	/**
	 * 当前群列表中数据的数据项某索引位置是否有效.
	 * 
	 * @param index 数据项索引位置，以0开始
	 * @return
	 */
	public boolean checkIndexValid(int index)
	{
		// The valid range is 0 to size - 1; for an empty list the upper bound is -1, so no index
		// passes.
		return index >= 0 && index <= groupsListData.getDataList().size() - 1;
	}

	/**
	 * 群列表中当前群的总数量（供给外部比如ListView来获得数据源）.
	 * 
	 * @return
	 */
	public int size()
	{
		return groupsListData.getDataList().size();
	}
	
	/**
	 * 同步刷新群列表数据.
	 * 
	 * @param context
	 */
	public boolean refreshGroupsListSync(Context context)
	{
		DataFromServer dfs = getGroupsListFromServer(context);
		// On failure, whether a null result or an unsuccessful one, the current list is left as it
		// is.
		boolean sucess = (dfs != null && dfs.isSuccess());

		if(sucess)
		{
			// The return value is cast to String before parsing, so a successful response must
			// carry a String payload.
			ArrayList<GroupEntity> newGMDatas = HttpRestHelper.parseGetGroupsListFromServer((String)dfs.getReturnValue());
			putGroups(newGMDatas);
		}
		
		return sucess;
	}

	/**
	 * 异步刷新群列表数据.
	 * 
	 * @param context
	 */
	public void refreshGroupsListAsync(Context context)
	{
		new RefreshGroupsAsyncTask(context)
			{
				@Override
				protected void postData(ArrayList<GroupEntity> newDatas)
				{
					GroupsProvider.this.putGroups(newDatas);
				}
			}.execute();
	}
	
	/**
	 * 获得当前群列表数据.
	 * <p>
	 * <font color='red'><b>强制刷新时调用本方法会发生阻塞，请务必在线程中调用.</b></font>
	 * 
	 * @param atvity
	 * @param forceRefresh  true表示强制从服务器端获取群列表数据后返回，否则直接返回
	 * 当前groupsListData中的群列表数据
	 * @return
	 */
	public ArrayListObservable<GroupEntity> getGroupsListData(Context atvity, boolean forceRefresh)
	{
		// Forcing a refresh performs the HTTP call on the caller's thread; without force the
		// current list is returned as is, possibly empty.
		if(forceRefresh)
			refreshGroupsListSync(atvity);
		
		return groupsListData;
	}

	public static GroupEntity getDefaultWordChatEntity()
	{
		GroupEntity ge = new GroupEntity();
		// The world channel uses the fixed gid -1 and is built locally rather than taken from the
		// server list.
		ge.setG_id("-1");
		ge.setG_name("世界频道");
		return ge;
	}
    
    /**
     * 从服务器端获得本地用户所在的群列表。
     * 
     * @param context
     * @return 从服务器端查询到的群列表
     */
	public static DataFromServer getGroupsListFromServer(Context context)
	{
		// 获取群列表需要本地登陆用户的uid
		RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// Without a logged-in user, an error alert is shown and a default failure is returned
		// instead of sending a request.
		if(localUser == null)
		{
			ToolKits.fetalErrorAlert(context);
			return DataFromServer.createDefaultFailed();
		}
		return HttpRestHelper.submitGetGroupsListFromServer(localUser.getUser_uid());
	}


	public static boolean isGroupOwner(String group_owner_uid)
	{
		RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		return localUser.getUser_uid().equals(group_owner_uid);
	}


	public static String getMyNickNameInGroupEx(Context context, String g_id)
	{
		String ret = null;

		try
		{
			// Reads through the application-wide GroupsProvider, not necessarily this instance;
			// any exception is logged and leaves null as the result.
			GroupEntity g = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(g_id);
			if(g != null)
				ret = getMyNickNameInGroup(context, g.getNickname_ingroup());
			else
				ret = getMyNickNameInGroup(context, null);	// 保护性判断：群不存在时也能取到本地用户的昵称
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		return ret;
	}

	public static String getMyNickNameInGroup(Context context, String myNicknameInGroup)
	{
		// An empty group nickname falls back to the login nickname, or to an empty string when
		// nobody is logged in.
		if(CommonUtils.isStringEmpty(myNicknameInGroup, true))
		{
			// 当真没有群昵称被设置时，就尝试取登录用户昵称作它的群昵称
			RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			return localUser!= null? localUser.getNickname() : "";
		}
		else
		{
			return myNicknameInGroup;
		}
	}

	public static String getMickNameInGroup(String nickname, String nickname_ingroup)
	{
		// Same fallback for another member: the group nickname wins unless it is empty, in which
		// case the plain nickname is used, and that may itself be null.
		if(CommonUtils.isStringEmpty(nickname_ingroup, true))
		{
			// 没有群昵称被设置时，就使用其昵称
			return nickname;
		}
		else
		{
			return nickname_ingroup;
		}
	}
}
