/*
 * Lazy singleton that fronts the P2P and Vc SDK controllers and holds a login helper. Each
 * getInstance call stores the passed context statically, and performLogin's network check uses
 * that context. release unregisters the IM data listener, logs out, uninitialises P2PController
 * and drops the singleton, so the next getInstance builds a fresh instance. The static helpers
 * open VideoActivityNew with the extras toAccount, name, receive and type, either as the answering
 * side or, after device and network checks, as the caller.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vc.core.P2PController;
import com.vc.core.VcController;
import com.renvovan.rainbowchat.MyApplication;

import net.x52im.rainbowav.sdk.AccountManager;
import net.x52im.rainbowav.sdk.iface.ILoginEventListener;
import net.x52im.rainbowav.sdk.util.DeviceUtil;
import net.x52im.rainbowav.sdk.util.NetworkUtil;

/**
 * V$V$服务类.
 * 
 */
public class VVP2PProvider
{
	private static final String TAG = "[V$V$P2P]"+VVP2PProvider.class.getSimpleName();

	/**
	 * Overwritten on every getInstance call, so it always holds the most recently passed context.
	 */
	private static Context parentContext = null;
	
	/** V$V$的全局实例引用 */
	private static VVP2PProvider instance = null;
	
	/** VV登陆器实例对象 */
	private LoginWrapper loginWrapper = null;
	
	/**
	 * 私有构造方法.
	 * <p>
	 * 不暴露构造方法是为了使用单例模式.
	 */
	private VVP2PProvider()
	{
		// 执行初始化工作
		init();
	}
	
	/**
	 * 获取单例.
	 * 
	 * @param appContext
	 */
	public static VVP2PProvider getInstance(Context appContext)
	{
		parentContext = appContext;
		
		if (instance == null)
			instance = new VVP2PProvider();
		
		return instance;
	}
	
	/**
	 * 初始化.
	 */
	public void init()
	{
	}

	/**
	 * 执行VV的登陆操作.
	 *
	 * @param acount 准备登陆的账号
     */
	public void login(String acount)
	{
		this.loginWrapper.performLogin(acount);
	}
	
	/**
	 * 释放方法.
	 * <p>
	 * 取消监听、注销登陆并反初始化P2PController.
	 */
	public void release()
	{
		// All steps share one try, so an exception in any step skips the rest, including clearing
		// instance, and is only logged as a warning.
		try
		{
			// 取消注册VV服务端数据通道监听
			P2PController.getInstance().unRegistryRequestEventListener(
					MyApplication.getInstance2().getIMClientManager().getTransDataListener());

			// 用完释放VVLogin
			this.loginWrapper.performLogout();

			// 反初始化P2P控制器
			P2PController.getInstance().uinit();
			
			// 置为null，防止内存泄漏
			instance = null;
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
	}

	/**
	 * VV P2P底层SDK的操作控制器的引用对象访问方法.
	 * @return
	 */
	public P2PController getP2PController()
	{
		// Fetches the SDK singleton on each call rather than caching it, so it is the same object
		// that P2PController.getInstance() returns elsewhere.
		return P2PController.getInstance();
	}
	
	/**
	 * VV AVCHART底层SDK的操作控制器的引用对象访问方法.
	 * 
	 * @return
	 */
	public VcController getVcController()
	{
		return VcController.getInstance();
	}
	
	
	// ------------------------------------------------------------ VVVVVVVVVVVVV 各种静态工具方法
	
	/**
	 * 以接听方身份打开音视频聊天界面.
	 * 
	 * @param parentActivity
	 * @param currentChatType
	 * @param fromFriendUid
	 * @param nickName
	 */
	public static void acceptRequest(Activity parentActivity, int currentChatType, long fromFriendUid, String nickName)
	{
    	// toAccount is put as a long and receive as true. Unlike startAVChat, no
    	// FLAG_ACTIVITY_NEW_TASK is added.
    	Intent intent = new Intent(parentActivity, VideoActivityNew.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		
    	intent.putExtra("toAccount", fromFriendUid);
		intent.putExtra("name", nickName);
    	intent.putExtra("receive", true);
    	intent.putExtra("type", currentChatType);
    	parentActivity.startActivity(intent);
	}

	/**
	 * 开始语音聊天或实时语音聊天初始化方法. 
	 * 
	 * @param parentActivity 父Activity
	 * @param chatType
	 * @param friendUID
	 * @param friendNickName
	 */
	public static void startAVChat(Activity parentActivity, int chatType, long friendUID, String friendNickName) 
	{
		// 获取设备对视频的支持情况
		int deviceSuportType = DeviceUtil.getDeviceVideoSupport();
		// 没有错误时，可以开始会话
		if(deviceSuportType == 0)
		{
			// Reached only when the device code is 0; the Activity starts only if the network
			// check also passes, and the caller is told nothing either way.
			if(NetworkUtil.isNetSupport(parentActivity))
			{
				Intent intent;
				
				intent = new Intent(parentActivity, VideoActivityNew.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				//add some parameters
				intent.putExtra("toAccount", friendUID);
				intent.putExtra("name", friendNickName);
				intent.putExtra("receive", false);
        		intent.putExtra("type", chatType);
				//start VideoActivityNew
        		parentActivity.startActivity(intent);
			}
			else
			{
				Log.w(TAG, "[V$V]网络错误");
			}
		}
		else
		{
			// Each non-zero code is only logged; for example, a code of 2 logs the SDK-version
			// warning and no Activity starts.
			if(deviceSuportType == 2)
				Log.w(TAG, "[V$V]SDK版本不支持");
			else if(deviceSuportType == 1)
				Log.w(TAG, "[V$V]您的设备不支持视频通话");
			else
				Log.w(TAG, "[V$V]您的手机不支持视频通话");
		}
	}
	
	// ---------------------------------------------------------------内部类
	// 登陆包装器实现类
	private class LoginWrapper implements ILoginEventListener
	{
		public LoginWrapper()
		{
			// Registers itself as the SDK's single login listener; RealTimeVoiceWrapper.start
			// later replaces it during a call.
			P2PController.getInstance().setLoginEventListener(this);
		}

		
		/**
		 * 执行登入动作.
		 */
		public boolean performLogin(String acount)
		{
			// Returns true only when the network is available, the account is non-null and
			// userLogin returns 0. True means the request was sent; the outcome arrives later
			// through onLoginSucc or onLoginFail.
			boolean sendSucess = false;
			if(NetworkUtil.isNetSupport(parentContext))
			{
				if(acount == null)
				{
					Log.w(TAG, "帐号输入不能为空, acount==null!");
				}
				else
				{
					// Long.parseLong throws NumberFormatException for a non-numeric account, and
					// nothing here catches it.
					long currAccount = Long.parseLong(acount);
					
					int res = P2PController.getInstance().userLogin(currAccount, "key");// 登录，第二个参数固定为"key"
					if(res != 0)
					{
						Log.w(TAG, "登陆信息发送失败!");
					}
					else
					{
						sendSucess = true;
					}
				}
			}
			else
			{
				Log.w(TAG, "网络不可用, 本次登陆失败!");
			}
			
			return sendSucess;
		}
		
		/**
		 * 注销登陆操作.
		 */
		public void performLogout()
		{
			// Logs out the account currently stored globally, then resets it to 0.
			P2PController.getInstance().userLogOut(AccountManager.myAccount);
			AccountManager.myAccount = 0;
		}
		
		@Override
		public void onLoginSucc(long fromAccount, byte[] detail)
		{
			Log.i(TAG, "【VV1】上报服务器成功.");
			
			// 保存自己的账号到全局变量中
			AccountManager.myAccount = fromAccount;
		}

		@Override
		public void onLoginFail(long fromAccount, byte[] detail)
		{
			Log.e(TAG, "【VV1】上报服务器失败!");
		}
	}
}
