/*
 * Drives a two-stage login and the logout path. doLogin builds a LoginInfo2 and hands it to
 * CheckUpdateAsyc, which posts it over HTTP in the background. On a JSON reply carrying
 * authed_info, it stores the parsed local user in the IMClientManager and calls doLoginIMServer.
 * That method sends the UDP login and, if sending succeeded, registers an observer for the
 * server's answer. Logout asks for confirmation, then doLogoutNoConfirm notifies the HTTP server
 * and the IM server in parallel, and the IM logout callback runs systemExit before the caller's
 * observer.
 */
package com.renvovan.rainbowchat.logic.launch;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.Action;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.selsatec.framework.dto.LoginInfo2;
import com.selsatec.framework.dto.LogoutInfo;
import com.google.gson.Gson;
import com.priderex.common.Utils.AppManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.common.dto.AutoUpdateInfoFromServer;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.BusinessIntelligence;
import com.renvovan.rainbowchat.logic.chat_root.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;

import java.util.Observable;
import java.util.Observer;

import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;

/**
 * IM服务器登陆的逻辑助手类。
 */
public class ImLoginHelper
{
	public static final String TAG = ImLoginHelper.class.getSimpleName();

	/**
	 * 注册成功后的结果回调码。
	 */
	public static final int REQUEST_CODE_FOR_REGISTER = 3;

	/**
	 * 登陆前的业务准备工作：提交登陆信息到服务端，成功后再登陆IM服务器。
	 *
	 * @param activity 本方法是在某个ui线程里被执行的
	 */
	public static void doLogin(final Activity activity, final String userName)
	{
		// Returns at once; the network work happens in CheckUpdateAsyc, so the caller gets no
		// result and login continues through callbacks.
		new CheckUpdateAsyc(activity).execute(constructLoginInfo(activity, userName));
	}

	/**
	 * 构造一个登陆信息对象。
	 * 
	 * @param context 上下文对象
	 * @return 登陆信息对象
	 */
	private static LoginInfo2 constructLoginInfo(Context context, String userName)
	{
		// fastjson serialises the device details with pretty formatting, and that text becomes the
		// device info string.
		String biObjStr = JSON.toJSONString(new BusinessIntelligence(context), true);

		LoginInfo2 ai = new LoginInfo2();
		ai.setLoginName(userName);
		ai.setLoginPsw("11111111");
		ai.setClientVersion("12");
		ai.setDeviceInfo(biObjStr);
		ai.setOsType("0");

		return ai;
	}

	/**
	 * 登陆IM服务器操作的实现代码。
	 *
	 * @param activity
	 * @param loginUserId
	 * @param loginToken
	 */
	protected static void doLoginIMServer(final Activity activity, final String loginUserId, final String loginToken)
	{
		new LocalUDPDataSender.SendLoginDataAsync(activity, loginUserId, loginToken)
		{
			@Override
			protected void fireAfterSendLogin(int code)
			{
				// Code 0 only means the login packet was sent. Whether the IM server accepted it
				// arrives later through the launch observer, where data is unboxed to int and only
				// 0 calls afterLoginIMServerSucess.
				if(code == 0)
				{
					// Replaces the progress dialog's retry observer with one that ignores its
					// notifications.
					OnLoginIMServerDialogProgress.getInstance(activity).setRetryObsrver(new Observer()
					{
						@Override
						public void update(Observable observable, Object data)
						{
						}
					});


					//** 重要：Observer机制（BaseEventListener#setLoginOkForLaunchObserver()）
					MyApplication.getInstance2().getIMClientManager().getBaseEventListener().setLoginOkForLaunchObserver(new Observer()
					{
						@Override
						public void update(Observable observable, Object data)
						{
							int code = (int) data;
							if(code == 0)
								afterLoginIMServerSucess(activity);
						}
					});

					// step 调试log
					Log.d(TAG, "登陆IM服务器的信息已成功发出！");
				}
				else
				{
					WidgetUtils.showToast(context, "Connect failed, please check your network.", WidgetUtils.ToastType.ERROR);
				}
			}
		}.execute();
	}

	/**
	 * 登陆IM服务器成功后的回调（目前无操作）。
	 *
	 * @param context
	 */
	protected static void afterLoginIMServerSucess(Activity context)
	{
	}



	/**
	 * 安全退出（需用户确认）。
	 */
	public static void doLogout(final Activity activity, final boolean alsoExitApplicationJVM, final Observer obsAfterLogoutIMServer)
	{
		doLogout(activity, null, alsoExitApplicationJVM, obsAfterLogoutIMServer);
	}

	public static void doLogout(final Activity activity, final Action cancelAction, final boolean alsoExitApplicationJVM, final Observer obsAfterLogoutIMServer)
	{
		new RainBowAlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.general_are_u_sure))
				.setMessage(activity.getResources().getString(R.string.login_form_exit_app_tip))
				.setPositiveButton(activity.getResources().getString(R.string.general_ok), (dialog, which) -> {
					// The OK button runs the same path as doLogoutNoConfirm, then records the
					// click for analytics.
					doLogoutNoConfirm(activity, alsoExitApplicationJVM, obsAfterLogoutIMServer);
					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}).
				setNegativeButton(activity.getResources().getString(R.string.general_cancel), null
				).show();
	}
	public static void doLogoutNoConfirm(final Context context, final boolean alsoExitApplicationJVM, final Observer obsAfterLogoutIMServer)
	{
		// 异步告诉服务器，本设备已下线
		new AsyncTask<Object, Integer, Object>()
		{
			@Override
			protected Object doInBackground(Object... params)
			{
				// With no local user info the HTTP logout is skipped, but the IM logout below
				// still runs.
				RosterElementEntity localuserinfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
				if(localuserinfo != null)
				{
					LogoutInfo ao = new LogoutInfo();
					ao.setUid(localuserinfo.getUser_uid());
					ao.setDeviceInfo("just in android!");
					ao.setOsType("0");
					HttpRestHelper.submitLogoutToServer(ao);
				}
				return null;
			}
		}.execute();
		
		//* 通知客户端退出登陆（告知IM服务器本客户端不再在线了）
		IMClientManager.doLogoutIMServer(context, new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				// 系统退出，然后执行退出后的回调（此回调可能为null）
				ImLoginHelper.systemExit(context, alsoExitApplicationJVM);

				if(obsAfterLogoutIMServer!=null)
					obsAfterLogoutIMServer.update(null, null);
			}
		});

		// 强制中断所有大文件下载任务
		MyApplication.getInstance2().getBigFileDownloadManager().clear();
	}

	/**
	 * 清除通知并退出系统。
	 * 
	 * @param alsoExitApplicationJVM 为true时直接退出app；为false时仅关闭所有Activity
	 */
	public static void systemExit(Context context, boolean alsoExitApplicationJVM)
	{
		// Notifications are cleared in both modes. When alsoExitApplicationJVM is false, a failure
		// while closing activities is logged under MyApplication's tag and not rethrown.
		NotificationPromptHelper.cancalAllNotification(context);
		if (alsoExitApplicationJVM)
		{
			AppManager.getAppManager().AppExit(context);
		}
		else
		{
			try
			{
				AppManager.getAppManager().finishAllActivity();
			}
			catch (Exception e)
			{
				Log.w(MyApplication.class.getSimpleName(), e.getMessage(), e);
			}
		}
	}
	
	/**
	 * 完成登陆服务器时候的一些回调操作。
	 * 
	 * @see {@link DataLoadingAsyncTask}
	 */
	protected static class CheckUpdateAsyc extends DataLoadingAsyncTask<Object, Integer, DataFromServer>
	{
		private Activity mActivity = null;

		public CheckUpdateAsyc(Activity context)
		{
			super(context, false);
			mActivity = context;
		}
		
		@Override
		protected DataFromServer doInBackground(Object... parems)
		{
			// 提交了手机规格信息等bi数据
			LoginInfo2 ai = (LoginInfo2) parems[0];

			DataFromServer resp = HttpRestHelper.submitLoginToServer(ai);

			return resp;
		}

		@Override
		protected void onPostExecuteImpl(Object param)
		{
			// Only a String result is handled. It is parsed as a JSON object and its update_info
			// and authed_info fields are read; when authed_info is absent nothing further happens,
			// so login stops without a message.
			if(param instanceof String)
			{
				String jsonStr = ((String)param);
				JSONObject nwObj = JSONObject.parseObject(jsonStr);
				String extraInfo = nwObj.getString("update_info");
				String userInfoJson = nwObj.getString("authed_info");
				System.out.println("服务端返回>>updateInfoJson="+extraInfo+", userInfoJson="+userInfoJson);// for DEBUG

				// 本地用户登陆成功后的处理
				if(userInfoJson != null)
				{
					// 解析版本更新信息
					Gson gson = new Gson();
					AutoUpdateInfoFromServer acilss = gson.fromJson(extraInfo, AutoUpdateInfoFromServer.class);

					// 解析service端传送过来的本地用户信息
					RosterElementEntity localUserInfo = HttpRestHelper.parseLoginFromServer(userInfoJson);
					// 放入内存
					MyApplication.getInstance2().getIMClientManager().setLocalUserInfo(localUserInfo);

					// 开始登陆IM服务器（登录真正生效完成还需要通过UDP向IM服务器提交真正的登陆数据包）
					doLoginIMServer(mActivity, localUserInfo.getUser_uid(), localUserInfo.getToken());
				}
			}
			else
			{
				// Any non-String result, including null, is only logged.
				Log.e(TAG, "服务端返回了无效的登陆反馈信息，result="+param);
			}
		}
	}
}
