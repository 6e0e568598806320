/*
 * Keeps one logged-in user's IM state for the app: the MobileIMSDK event listeners, the friend,
 * group, message and alarm data providers, the local user's info and which chat or video screen is
 * in front. The constructor points the SDK's static ConfigEntity at the server from MyApplication
 * and then runs initMobileIMSDK, which builds the listeners, starts ClientCoreSDK, registers the
 * listeners and creates fresh providers. releaseMobileIMSDK undoes that, so most getters return
 * null until initMobileIMSDK runs again. The static doLogoutIMServer sends the logout on a
 * background thread, releases everything and then notifies an Observer.
 */
package com.renvovan.rainbowchat;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;
import com.renvovan.rainbowchat.logic.chat_friend.impl.FriendsListProvider;
import com.renvovan.rainbowchat.logic.chat_friend.impl.MessagesProvider;
import com.renvovan.rainbowchat.logic.chat_friend.vv.IVideoActivity;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsMessagesProvider;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsProvider;
import com.renvovan.rainbowchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.renvovan.rainbowchat.logic.launch.LoginActivity;
import com.renvovan.rainbowchat.network.im.ChatBaseEventListener;
import com.renvovan.rainbowchat.network.im.ChatTransDataEventListener;
import com.renvovan.rainbowchat.network.im.MessageQoSListener;

import java.util.Observer;

import net.openmob.mobileimsdk.android.ClientCoreSDK;
import net.openmob.mobileimsdk.android.conf.ConfigEntity;
import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;

/**
 * IM客户端相关的全局实例及资源管理类。
 * <p>
 * 本类统一管理与MobileIMSDK相关的程序实例（事件监听器、好友/群/消息/通知数据提供者、
 * 当前前台聊天对象等），其实例由{@link MyApplication}持有，因而不会随Activity的切换而消失，
 * 便于IM核心逻辑与界面逻辑的分离。
 * 
 * @see MyApplication
 * @see ChatTransDataEventListener 
 * @see ChatBaseEventListener
 */
@SuppressWarnings("all")
public class IMClientManager
{
	/**
	 * Used as the log tag by the static logout task, which has no instance of its own.
	 */
	private static String TAG = IMClientManager.class.getSimpleName();
	
	/** 客户端是否已经初始化的标识 */
	private boolean _init = false;

	/** 本地方存放了底层Socket通信事件的监听器引用 */
	private ChatBaseEventListener baseEventListener = null;
	/** 本地方存放了底层Socket传输消息事件的监听器引用 */
	private ChatTransDataEventListener transDataListener = null;
	
	/** 本地方存放了本地用户消息QoS机制的监听器引用 */
	private MessageQoSListener messageQoSListener = null;
	
	/** 本地用户信息 */
	private RosterElementEntity localUserInfo = null;
	/** 好友列表数据提供者 */
	private FriendsListProvider friendsListProvider = null;
	/** 群列表数据提供者 */
	private GroupsProvider groupsProvider = null;
	/** 聊天消息记录列表数据提供者 */
	private MessagesProvider messagesProvider = null;
	/** 群聊消息记录列表数据提供者 */
	private MessagesProvider groupsMessagesProvider = null;
	/** 离线通知消息数据提供者 */
	private AlarmsProvider alarmsProvider = null;
	
	/** 当前处于前台的单聊好友uid */
	private String currentFrontChattingUserUID = null;
	/** 当前处于前台的临时单聊好友uid */
	private String currentFrontTempChattingUserUID = null;
	/** 当前处于前台的群聊id */
	private String currentFrontGroupChattingGroupID = null;
	/** 当前处于前台的音视频聊天界面引用 */
	private IVideoActivity currentVideoChattingActivity = null;

	/**
	 * The same context is handed to all three listeners, to ClientCoreSDK.init and to
	 * AlarmsProvider.
	 */
	private Context context;

	/**
	 * 构造方法。
	 * 
	 * @param context 上下文对象
	 */
	public IMClientManager(Context context)
	{
		// The context must be stored before init() runs, because initMobileIMSDK reads this field;
		// in the other order every listener and the SDK would get null.
		this.context = context;
		init();
	}
	
	/**
	 * 各项初始化工作。
	 */
	private void init()
	{
		// Both values are MyApplication static fields, fixed once when that class loads. They are
		// written into the SDK's static ConfigEntity before initMobileIMSDK calls
		// ClientCoreSDK.init, so they are already set at that point.
		ConfigEntity.serverIP = MyApplication.IM_SERVER_IP;
		ConfigEntity.serverUDPPort = MyApplication.IM_SERVER_PORT;
		initMobileIMSDK();
	}
	
	/**
	 * 为了能让MobileIMSDK相关的东西更内聚，将其初始化动作放到本方法中。
	 */
	public void initMobileIMSDK()
	{
		// UDP通信的事件监听器
		baseEventListener = new ChatBaseEventListener(context);
		
		// 数据相关的事件回调监听器
		transDataListener = new ChatTransDataEventListener(context);
		
		// 消息发送的QoS（质量保证）监听器
		messageQoSListener = new MessageQoSListener(context);
		
		// IMSDK的本地化初始化工作
		ClientCoreSDK.getInstance().init(context);
		
		// 设置UDP通信监听器
		ClientCoreSDK.getInstance().setChatBaseEvent(baseEventListener);
		// 设置数据传输事件监听器
		ClientCoreSDK.getInstance().setChatTransDataEvent(transDataListener);
		// 设置消息QoS监听器
		ClientCoreSDK.getInstance().setMessageQoSEvent(messageQoSListener);
		
		// 当前登录用户的好友列表数据提供者
		friendsListProvider = new FriendsListProvider();
		
		// 当前登录用户的群列表数据提供者
		groupsProvider = new GroupsProvider();
		
		// 当前登录用户的聊天消息列表数据提供者
		messagesProvider = new MessagesProvider();
		
		// 普通群的相关消息记录数据提供者
		groupsMessagesProvider = new GroupsMessagesProvider();
		
		// 当前登录用户的通知消息列表数据提供者
		alarmsProvider = new AlarmsProvider(context);
		
		// 标记为已初始化完成
		_init = true;
	}
	
	/**
	 * 释放本地相关数据。
	 */
	public void releaseMobileIMSDK()
	{	
		// 释放IMSDK
		ClientCoreSDK.getInstance().release();
		
		// 初始化标识重置
		resetInitFlag();

		// 重置UDP通信监听器
		ClientCoreSDK.getInstance().setChatBaseEvent(null);
		// 重置数据传输事件监听器
		ClientCoreSDK.getInstance().setChatTransDataEvent(null);
		// 重置消息QoS监听器
		ClientCoreSDK.getInstance().setMessageQoSEvent(null);
		
		// 本地信息数据清理
		localUserInfo = null;

		// Clearing the front-chat markers means that after logout no single, temporary or group
		// chat is reported as open.
		currentFrontGroupChattingGroupID = null;
		currentFrontTempChattingUserUID = null;
		currentFrontChattingUserUID = null;

		// From here on, the provider getters return null until initMobileIMSDK is called again, so
		// code that runs after logout must handle null. The listener fields keep their objects;
		// only their registration with the SDK was cleared above.
		friendsListProvider = null;
		groupsProvider = null;
		messagesProvider = null;
		groupsMessagesProvider = null;
		alarmsProvider = null;
		
		currentVideoChattingActivity = null;
		
		// 被禁言人员列表管理器数据清理
		ProhibitSpeechCheckerProvider.getInstance().clear();
	}
	
	/**
	 * 重置初始化标识。在客户端注销、退出等时需要调用此方法进行清理。
	 */
	public void resetInitFlag()
	{
		// Only the flag changes: nothing is released here. getInitFlag then reports false until
		// the next initMobileIMSDK.
		this._init = false;
	}
	
	/** 
	 * 取出初始化标识。
	 */
	public boolean getInitFlag()
	{
		return _init;
	}
	
	/**
	 * Returns the listener built by the latest initMobileIMSDK call, which may be one no longer
	 * registered with the SDK after a release.
	 */
	public ChatTransDataEventListener getTransDataListener()
	{
		return transDataListener;
	} 
	
	public ChatBaseEventListener getBaseEventListener()
	{
		return baseEventListener;
	}
	
	public MessageQoSListener getMessageQoSListener()
	{
		return messageQoSListener;
	}
	
	/** 获取当前处于前台的聊天用户的uid */
	public String getCurrentFrontChattingUserUID()
	{
		return currentFrontChattingUserUID;
	}
	
	/** 设置或取消当前处于前台的聊天用户的uid（如设置值非null时表示跟对应的用户在聊天中，
	 * 否则表示当前不在聊天界面UI中） */
	public void setCurrentFrontChattingUserUID(String token)
	{
		// A non-null uid marks that user's chat screen as in front. Null means no single chat is
		// shown.
		this.currentFrontChattingUserUID = token;
	}
	
	/** 获取当前处于前台的临时聊天用户的uid */
	public String getCurrentFrontTempChattingUserUID()
	{
		return currentFrontTempChattingUserUID;
	}
	
	/** 设置或取消当前处于前台的临时聊天用户的uid（如设置值非null时表示跟对应的用户在聊天中，
	 * 否则表示当前不在聊天界面UI中） */
	public void setCurrentFrontTempChattingUserUID(String token)
	{
		this.currentFrontTempChattingUserUID = token;
	}
	
	/** 获取当前处于前台的群聊聊天的groupID */
	public String getCurrentFrontGroupChattingGroupID()
	{
		return currentFrontGroupChattingGroupID;
	}
	
	/** 设置或取消当前处于前台的群聊聊天的groupID（如设置值非null时表示跟对应的群在聊天中，
	 * 否则表示当前不在聊天界面UI中） */
	public void setCurrentFrontGroupChattingGroupID(String gid)
	{
		this.currentFrontGroupChattingGroupID = gid;
	}

	/**
	 * 取得当前登录用户的基本信息。
	 */
	public RosterElementEntity getLocalUserInfo()
	{
		return localUserInfo;
	}
	
	/**
	 * 手工设置、重置当前登录用户的基本信息。
	 */
	public void setLocalUserInfo(RosterElementEntity localUser)
	{
		this.localUserInfo = localUser;
	}
	
	/**
	 * 获得当前登录用户的好友列表 Provider。
	 * 
	 * @return 好友列表 Provider实例
	 */
	public FriendsListProvider getFriendsListProvider()
	{
		return friendsListProvider;
	}

	/**
	 * 获得当前登录用户的群列表 Provider。
	 * 
	 * @return 群列表 Provider实例
	 */
	public GroupsProvider getGroupsProvider()
	{
		return groupsProvider;
	}


	/**
	 * 获得当前登录用户的通知消息 Provider。
	 * 
	 * @return 通知消息 Provider实例
	 */
	public AlarmsProvider getAlarmsProvider()
	{
		return alarmsProvider;
	}

	/**
	 * 获得当前登录用户的聊天信息 Provider。
	 * 
	 * @return 信息列表 Provider实例
	 */
	public MessagesProvider getMessagesProvider()
	{
		return messagesProvider;
	}
	
	/**
	 * 获得群聊天的聊天信息 Provider。
	 * 
	 * @return 信息列表 Provider实例
	 */
	public MessagesProvider getGroupsMessagesProvider()
	{
		return groupsMessagesProvider;
	}

	/** 
	 * 获得当前处于前台的音视频聊天的界面引用.
	 * @return
	 */
	public IVideoActivity getCurrentVideoChattingActivity() 
	{
		return currentVideoChattingActivity;
	}
	
	/** 
	 * 设置当前处于前台的音视频聊天的界面引用；传null表示清除.
	 */
	public void setCurrentVideoChattingActivity(
			IVideoActivity currentVideoChattingActivity) 
	{
		this.currentVideoChattingActivity = currentVideoChattingActivity;
	}
	
	/**
	 * 异步注销并退出IM服务器，随后释放MobileIMSDK相关资源，最后执行回调。
	 * 
	 * @param context 上下文对象
	 * @param obsForSucess 提供退出完成后要执行的回调处理
	 */
	public static void doLogoutIMServer(final Context context, Observer obsForSucess)
	{
		// The logout request, which may block, runs in doInBackground. The release and the
		// callback run afterwards in onPostExecute, so the observer fires only after the SDK is
		// released, whether the send worked or not.
		new AsyncTask<Object, Integer, Integer>()
		{
			// This is the task's own copy of the observer, taken from the execute arguments rather
			// than from the enclosing parameter.
			private Observer obsForSucess = null;
			
			@Override
			protected Integer doInBackground(Object... params)
			{
				// Stays -1 when no user is logged in or when the send throws, so onPostExecute
				// never mistakes those cases for success (0).
				int code = -1;
				try
				{
					// execute(obsForSucess) passes a one-element array, so params[0] is the
					// observer. If it is null, no callback is made.
					if(params != null)
						obsForSucess = (Observer)params[0];

					// 仅在成功登录后才发退出请求
					if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null)
					{
						// The logout is sent only when localUserInfo is set, meaning a login
						// finished. Its return code is logged later, with 0 taken as success.
						code = LocalUDPDataSender.getInstance(context).sendLoginout();
					}
				}
				catch (Exception e) {
					// The exception is only logged, so the task still reaches onPostExecute and
					// the release still happens.
					Log.e(TAG, "\u9519\u8bef\u53d1\u751f\u4e8edoLogout:sendLoginout\u65f6\uff1a"+e.getMessage(), e);
				}
				return code;
			}

			// AsyncTask runs this on the UI thread after doInBackground. localUserInfo is checked
			// again here because releaseMobileIMSDK, a few steps below, sets it to null.
			@Override
			protected void onPostExecute(Integer code)
			{
				// 仅在成功登录后才发退出请求
				if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null)
				{
					if (code == 0)
						Log.d(LoginActivity.class.getSimpleName(), "\u6ce8\u9500\u767b\u9646\u8bf7\u6c42\u5df2\u6210\u529f\u53d1\u51fa\uff01");
					else
						Log.w(LoginActivity.class.getSimpleName(), "\u6ce8\u9500\u767b\u9646\u8bf7\u6c42\u53d1\u9001\u5931\u8d25\u3002\u9519\u8bef\u7801\u662f\uff1a" + code + "\uff01");
				}

				// MobileIMSDK相关东东的释放
				try 
				{
					// This must come after the logging above, since it clears localUserInfo that
					// the log check reads.
					MyApplication.getInstance2().getIMClientManager().releaseMobileIMSDK();
				}
				catch (Exception e) {
					// The error is not rethrown, so the observer's update(null, null) below still
					// runs even when the release fails.
					Log.e(TAG, "\u9519\u8bef\u53d1\u751f\u4e8elogoutMobileIMSDK:onPostExecute:releaseMobileIMSDK()\u65f6\uff1a"+e.getMessage(), e);		
				}

				// 注销完成后的回调处理
				if(obsForSucess != null)
					obsForSucess.update(null, null);
			}
		}.execute(obsForSucess);
	}
}
