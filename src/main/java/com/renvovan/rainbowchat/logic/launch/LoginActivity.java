/*
 * Runs sign-in in two stages: an HTTP login that carries a LoginInfo2 built from the form or from
 * the launching intent, then, if the reply holds authed_info, a UDP login to the IM server with
 * the returned uid and token. CheckUpdateAsyc does the HTTP stage and its onPostExecuteImpl stores
 * the parsed user in the IMClientManager before calling doLoginIMServer. doLoginIMServer shows the
 * OnLoginIMServerDialogProgress timer and registers observers for timeout and for the login
 * result. Only a zero result reaches afterLoginIMServerSucess, which saves or clears the
 * remembered name, opens the portal and finishes. Static helpers do logout, with or without
 * confirmation, and exit, and expose the version read during init.
 */
package com.renvovan.rainbowchat.logic.launch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.Action;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.android.x.XToolKits;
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
import com.renvovan.rainbowchat.logic.chat_friend.vv.VVP2PProvider;
import com.renvovan.rainbowchat.logic.chat_root.meta.BusinessIntelligence;
import com.renvovan.rainbowchat.logic.chat_root.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;

import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class LoginActivity extends ActivityRoot {
	public static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * onActivityResult matches this code to know that the result came from the registration screen
	 * started in initListeners.
	 */
	public final static int REQUEST_CODE_FOR_REGISTER = 3;

	private TextView txtUid = null;
    private TextView txtLoginPsw = null; // 登录密码
    private CheckBox cbSaveDefaultLoginName = null; // 是否记住默认的用户名
	private Button btnSubmit = null;
    private Button btnRegister = null;
	private Button btnForgot = null;
    /**
     * Filled from the launching intent's "userName" extra in init and sent only by the automatic
     * login; it is null when the extra is absent.
     */
    private String userName;

    // 版本号和版本名称
    private static int versionCode = 0;
    /**
     * Static, so the version getters work without an instance; both keep their initial values
     * until initProgrammVersion succeeds, and keep the last values read across instances.
     */
    private static String versionName = "";

	// ***********************************************************************
	// LIFECYCLE methods(s)
	// ***********************************************************************
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 从注册界面返回
		if(requestCode == REQUEST_CODE_FOR_REGISTER && resultCode == RESULT_OK)
		{
			// 获得从注册界面返回的用户名和密码数据，并预显示出
			ArrayList<String> intentDatas = IntentFactory.parseLoginFormIntent(data);
			// The registration result list is read by position, index 0 for the user id and index
			// 1 for the password, so a list shorter than two would throw.
			txtUid.setText(intentDatas.get(0));
			txtLoginPsw.setText(intentDatas.get(1));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// 设置系统状态栏为透明色
		XToolKits.setStatusBarTranslucent(this, true);

		super.onCreate(savedInstanceState);

		// init sets the content view itself and ends by submitting an automatic login, so nothing
		// should touch the views before this call.
		init();
	}

	/**
	 * Left empty, so this screen skips whatever the base class does in this hook.
	 */
	@Override
	protected void configStatusBarTextColorDark(){

	}
	/**
	 * Back never finishes directly; the true passed as dontExitJVM becomes exitJVM in the
	 * four-argument overload, so confirming asks AppManager to exit the whole app.
	 */
	@Override
	public void onBackPressed()
	{
		// 按返回键时弹出确认框，确认后退出当前应用
		doLogout(this, true, null);
	}

	// ***********************************************************************
	// init(s)
	// ***********************************************************************
	protected void init()
	{
		// Must be read before doLogin(false) at the end of init, which sends this value as the
		// login name.
		userName=getIntent().getStringExtra("userName");

		// Must run before initViews, because initViews formats the version label from the static
		// fields filled here.
		initProgrammVersion();

		initViews();
		// initListeners dereferences the buttons found by initViews, so this order is required.
		initListeners();

		// 提交登录请求
		doLogin(false);
	}

	protected void initProgrammVersion()
	{
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try
		{
			// Reads this app's own package with flags 0; on the exception below the static fields
			// keep their earlier values.
			packInfo = packageManager.getPackageInfo(getPackageName(),0);
			versionCode = packInfo.versionCode;
			versionName = packInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// 非常有理由相信这个异常永远不应该出现，所以弹出个toast并在控制台上给出错误信息即可
			WidgetUtils.showToast(LoginActivity.this, $$(R.string.login_form_version_error), WidgetUtils.ToastType.WARN);
			Log.d(TAG, "读程序版本信息时出错,"+e.getMessage(), e);
		}
	}

	protected void initViews()
	{
		// 设置主容器的layout文件
		setContentView(R.layout.login_form);

		txtUid = (TextView) findViewById(R.id.login_form_uidEdit); // 用户id输入控件
		txtLoginPsw = (TextView) findViewById(R.id.login_form_passwordEdit); // 登录密码输入控件
		cbSaveDefaultLoginName = (CheckBox) findViewById(R.id.login_form_rememberPswCb); // 是否记住默认的用户名
		btnSubmit = (Button) findViewById(R.id.login_form_submigBtn); // 提交按钮
		btnRegister = (Button) findViewById(R.id.login_form_registerBtn); // 注册按钮
		btnForgot = (Button) findViewById(R.id.login_form_forgotPswBtn); // 忘记密码按钮
		{
			// MessageFormat formats the int code with locale grouping, so a code of 1234 shows as
			// 1,234 in most locales.
			final TextView txtVersion = (TextView) findViewById(R.id.login_form_versionView);
			txtVersion.setText(MessageFormat.format($$(R.string.login_form_version_info) // things like:"当前版本:android v{0}-{1}"， here{0} is versionName, {1} is verisionCode
					,getAPKVersionName(), getAPKVersionCode()));
		}
		// 用户名为空时填入上次保存的用户名
		if(txtUid.getText().length() <= 0)
		{
			// Falls back to the "name" entry saved by saveDefaultLoginName, or an empty text when
			// nothing was saved.
			txtUid.setText(getDefaultLoginName());
		}

		// forgetpsw按钮加入下划线
		btnForgot.setText(Html.fromHtml("<u>" + getString(R.string.login_form_btn_forgetpsw) + "</u>"));

		// 设置标题
		setTitle(this.getText(R.string.app_name2));
	}

	protected void initListeners()
	{
		btnSubmit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// true makes constructLoginInfo use the typed name and password; each click starts
				// its own CheckUpdateAsyc.
				doLogin(true);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
        btnRegister.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 打开注册界面
            	startActivityForResult(IntentFactory.createRegisterIntent(LoginActivity.this), REQUEST_CODE_FOR_REGISTER);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
		btnForgot.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 打开忘记密码界面
				startActivity(IntentFactory.createForgetPassWordIntent(LoginActivity.this));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	// ***********************************************************************
	// UI listener handler(s)
	// ***********************************************************************
	private void doLogin(boolean fromForm)
	{
		// 先尝试连接服务端（用于获得更新信息，登陆验证等），失败弹出错误就可以直接return掉了
		new CheckUpdateAsyc().execute(this.constructLoginInfo(fromForm));
	}

	//////
	protected String getDefaultLoginName()
	{
		// getPreferences is private to this activity class, so the "name" key is shared only by
		// this getter, saveDefaultLoginName and removeDefaultLoginName.
		return getPreferences(MODE_PRIVATE).getString("name", "");
	}
	protected void saveDefaultLoginName(String loginName)
	{
		SharedPreferences nameSetting = this.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor namePref = nameSetting.edit();
		namePref.putString("name", loginName);
		// commit writes synchronously; here it runs on the UI thread just before the portal opens.
		namePref.commit();
	}
	protected void removeDefaultLoginName()
	{
		SharedPreferences nameSetting = this.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor namePref = nameSetting.edit();
		namePref.remove("name");
		namePref.commit();
	}

	private LoginInfo2 constructLoginInfo(boolean fromForm)
	{
		// 生成业务智能数据
		String biObj = JSON.toJSONString(new BusinessIntelligence(this), true);

		//  构造AppInfo对象（备用）
		LoginInfo2 ai = new LoginInfo2();
		// The submit button sends what was typed; the login run on opening sends the intent's user
		// name with the password the module keeps for the app's users.
		ai.setLoginName(fromForm ? String.valueOf(txtUid.getText()).trim() : userName);
		ai.setLoginPsw(fromForm ? String.valueOf(txtLoginPsw.getText()) : "11111111");
		// The version code goes out as a decimal string, so a code of 57 is sent as "57".
		ai.setClientVersion(""+getAPKVersionCode());
		// The second argument of toJSONString asks for formatted output, so the device info is
		// multi-line JSON.
		ai.setDeviceInfo(biObj);
		ai.setOsType("0");
		return ai;
	}

	// ***********************************************************************
	// netword submission(s)
	// ***********************************************************************
	/**
	 * 登陆成功后执行"登陆IM服务端"操作（其实就是发一条登陆数据包到IM服务端，以便其提供面向应用层的服务）.
	 *
	 * @param loginUserId 本次登陆提交的用户id
	 * @param loginToken 本次登陆用户获得的登陆token
	 */
	protected void doLoginIMServer(final String loginUserId, final String loginToken)
	{
		// Called both after HTTP success and from the retry button, so each call registers a fresh
		// retry observer, result observer and timeout for the same uid and token.
		new LocalUDPDataSender.SendLoginDataAsync(LoginActivity.this, loginUserId, loginToken)
		{
			@Override
			protected void fireAfterSendLogin(int code)
			{
				// -1表示发送异常，0 表示已成功放入发送队列（不表示发送成功哦）
				if(code == 0)
				{
					// **显示"连接进度dialog" 和 "登陆超时的提示"
					// >>显示"连接进度"提示
					OnLoginIMServerDialogProgress.getInstance(LoginActivity.this).showProgressDialogForPairing(true);	// 此dialog会在"登陆结果提示"时自动被关闭
					// >>显示"登陆超时"的对话框提示（设置重试按钮的点击事件等）
					OnLoginIMServerDialogProgress.getInstance(LoginActivity.this).setRetryObsrver(new Observer()
					{
						// Runs from OnLoginIMServerDialogProgress's delayed runnable once
						// RETRY_DELAY passes without the progress dialog being closed; it only
						// offers a choice, and retry re-enters doLoginIMServer.
						@Override
						public void update(Observable o, Object obj)
						{
							// 提示框中"重试"按钮的点击事件处理
							RainBowAlertDialog.Builder dialogBuilder = new RainBowAlertDialog.Builder(LoginActivity.this)
								.setTitle($$(R.string.login_form_connect_to_chatserver_timeout_title))
								.setMessage($$(R.string.login_form_connect_to_chatserver_timeout_content))
								.setPositiveButton($$(R.string.login_form_connect_to_chatserver_timeout_retry), new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										// 重新向IM服务端提交登陆
										doLoginIMServer(loginUserId, loginToken);
										SensorsDataAutoTrackHelper.trackDialog(dialog, which);
									}
								})
								.setNegativeButton($$(R.string.general_cancel), new DialogInterface.OnClickListener(){
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										// 让dialog消失掉即放弃本次登陆操作
										OnLoginIMServerDialogProgress.getInstance(LoginActivity.this).showProgressDialogForPairing(false);
										SensorsDataAutoTrackHelper.trackDialog(dialog, which);
									}
								});
				        	dialogBuilder.show();
						}
					});
					// **发出loign结果的监听
					MyApplication.getInstance2().getIMClientManager().getBaseEventListener().setLoginOkForLaunchObserver(new Observer()
					{
						// Closing the progress dialog first removes the pending timeout, so the
						// retry prompt cannot appear after a result has arrived.
						@Override
						public void update(Observable o, Object oParam)
						{
							// 关闭“登陆连接时候的进度提示框”
							OnLoginIMServerDialogProgress.getInstance(LoginActivity.this).showProgressDialogForPairing(false);

							// 此报告参数是登陆结果（这个结果会是exception.getCode()或 0
							int code = (Integer)oParam;
							// Zero goes on to the portal; any other code, such as 5, is only
							// reported as "Connected to chat server failure(5)".
							if(code == 0)
							{
								// 直接进入主界面吧
								afterLoginIMServerSucess();
							}
							else
							{
								// 通知一下用户哈 ：（
								new RainBowAlertDialog.Builder(LoginActivity.this)
								.setTitle(R.string.general_error)
								.setMessage("Connected to chat server failure("+ code +")")
								.setPositiveButton(R.string.general_ok, null).show();
							}
						}
					});
					Log.d(TAG, "登陆IM服务器的信息已成功发出！");
				}
				else
				{
					// When the packet could not be queued, no observer or timer is set, and the
					// dialog is closed in case an earlier call left it open.
					WidgetUtils.showToast(context, "Connect failed, please check your network.", WidgetUtils.ToastType.ERROR);
					OnLoginIMServerDialogProgress.getInstance(LoginActivity.this).showProgressDialogForPairing(false);
				}
			}
		}.execute();
	}
    /** 是否需要将“记住密码”记住 */
	protected boolean needSaveDefaultLoginName()
	{
		// The checkbox is read at success time, not when the login was submitted.
		return cbSaveDefaultLoginName.isChecked();
	}
	protected void afterLoginIMServerSucess()
	{
		// The saved name comes from the form field, even on the automatic path where the request
		// sent userName instead.
		final String uidOrMail = String.valueOf(txtUid.getText()).trim();

		// 记住用户名（或者“记住密码”）
		if(this.needSaveDefaultLoginName())
			saveDefaultLoginName(uidOrMail);
		else
			removeDefaultLoginName();

		// 打开主界面
		startActivity(IntentFactory.createPortalIntent(LoginActivity.this));
		// Runs after the portal is started and swallows every exception, so a failure here never
		// stops the finish() below; the uid comes from the user info CheckUpdateAsyc stored.
		try {
			VVP2PProvider.getInstance(MyApplication.getInstance2()).login(
					MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
		}catch(Exception e){

		}
		// 结束本activity
		this.finish();
	}

//============================= AsyncTask
	/**
	 * DataLoadingAsyncTask检查app更新异步任务.
	 *
	 *
	 */
	protected class CheckUpdateAsyc extends DataLoadingAsyncTask<Object, Integer, DataFromServer>
	{
		public CheckUpdateAsyc()
		{
			super(LoginActivity.this, $$(R.string.login_form_loading_login));
		}

		@Override
		protected DataFromServer doInBackground(Object... parems)
		{
			// Expects exactly one LoginInfo2 argument, as doLogin supplies.
			LoginInfo2 ai = (LoginInfo2) parems[0];
			return HttpRestHelper.submitLoginToServer(ai);
		}

		@Override
		protected void onPostExecuteImpl(Object result)
		{
			// Only a String result is parsed as the reply JSON; anything else is logged and the
			// flow stops with no IM login.
			if(result instanceof String)
			{
				//{"code":1, update_info:{}, authed_info:{}}
				JSONObject nwObj = JSONObject.parseObject((String) result);
				String updateInfoJson = nwObj.getString("update_info");
				// getString returns null when the key is absent, which drives the branch below.
				String userInfoJson = nwObj.getString("authed_info");
				System.out.println("服务端返回>>updateInfoJson="+updateInfoJson);
				 // A reply without authed_info is reported as a wrong password.
				 if (userInfoJson == null){
					// The dialog is shown only while this activity is not finishing, so it is
					// never attached to a closing window.
					if(LoginActivity.this != null && !LoginActivity.this.isFinishing())
					{
						RainBowAlertDialog.Builder dialogBuilder = new RainBowAlertDialog.Builder(LoginActivity.this)
								.setTitle(R.string.login_form_error_psw_tip)
								.setMessage(R.string.login_form_error_psw_message)
								.setPositiveButton(R.string.general_ok, null);
						dialogBuilder.show();
					}
				}else
				{
					AutoUpdateInfoFromServer updateInfo = new com.google.gson.Gson()
							.fromJson(updateInfoJson, AutoUpdateInfoFromServer.class);
					final RosterElementEntity userAuthedInfo = HttpRestHelper.parseLoginFromServer(userInfoJson);
					// Stored before the IM login, because afterLoginIMServerSucess and
					// doLogoutNoConfirm read it back through getLocalUserInfo.
					MyApplication.getInstance2().getIMClientManager().setLocalUserInfo(userAuthedInfo);

					// 没有要更新的东东，那就直接请求登陆了
					doLoginIMServer(userAuthedInfo.getUser_uid(), userAuthedInfo.getToken());
				}
			}
			else
			{
				Log.e(TAG, "服务端返回了无效的登陆反馈信息，result="+result);
			}
		}
	}

	// ***********************************************************************
	// public helper(s)
	// ***********************************************************************
	public static int getAPKVersionCode()
	{
		// Returns the value from the latest initProgrammVersion, or 0 if none has succeeded.
		return versionCode;
	}

	public static String getAPKVersionName()
	{
		return versionName;
	}

	/**
	 * 弹出确认框，确认后执行注销并退出操作.
	 * @param activity 调用本退出逻辑的activity实例
	 * @param dontExitJVM 是否退出整个应用（true则退出应用，否则只关闭所有Activity）
	 * @param obsAfterLogoutIMServer 执行退出登陆操作后的回调（主要用于一些清理工作，如清理当前用户的会话列表、联系人列表等数据）
	 */
	public static void doLogout(final Activity activity, final boolean dontExitJVM, final Observer obsAfterLogoutIMServer)
	{
		// Passes null as cancelAction; the flag named dontExitJVM here is forwarded as exitJVM, so
		// true means exit the whole app.
		doLogout(activity, null, dontExitJVM, obsAfterLogoutIMServer);
	}

	/**
	 * 弹出确认框，确认后执行注销并退出操作.
	 * @param activity 调用本退出逻辑的activity实例
	 * @param cancelAction 取消退出操作后的回调
	 * @param exitJVM 是否退出整个应用（true则退出应用，否则只关闭所有Activity）
	 * @param obsAfterLogoutIMServer 执行退出登陆操作后的回调（主要用于一些清理工作，如清理当前用户的会话列表、联系人列表等数据）
	 */
	public static void doLogout(final Activity activity, final Action cancelAction, final boolean exitJVM, final Observer obsAfterLogoutIMServer)
    {
			// The negative button has a null listener, so cancelling only closes the dialog.
			new RainBowAlertDialog.Builder(activity)
					.setTitle(activity.getResources().getString(R.string.general_are_u_sure))
					.setMessage(activity.getResources().getString(R.string.login_form_exit_app_tip))
					.setPositiveButton(activity.getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener()
					{
						// 点击时将执行实际的退出登陆操作
						@Override
						public void onClick(DialogInterface di, int i)
						{
							doLogoutNoConfirm(activity, exitJVM, obsAfterLogoutIMServer);
							SensorsDataAutoTrackHelper.trackDialog(di, i);
						}
					}).setNegativeButton(activity.getResources().getString(R.string.general_cancel)
							, null).show();
    }

	/**
	 * 不弹有确认框的注销逻辑，一般用于无法让用户选择的场景（比如在同一个手机上登录了另外一个账号后将直接调用本方法）.
	 * @param context
	 * @param exitJVM 是否退出整个应用（true则退出应用，否则只关闭所有Activity）
	 * @param obsAfterLogoutIMServer 执行退出登陆操作后的回调（主要用于一些清理工作，如清理当前用户的会话列表、联系人列表等数据）
	 */
	public static void doLogoutNoConfirm(final Context context, final boolean exitJVM, final Observer obsAfterLogoutIMServer)
	{
		// 将注销动作的ServerLess部分
		new AsyncTask<Object, Integer, Object>()
		{
			@Override
			protected Object doInBackground(Object... params)
			{
				// The server logout is sent only when a login has stored local user info; its
				// result is ignored.
				RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

				// 保证本次登陆是有效的情况下，就做服务因的注销操作
				if(localUserInfo != null)
				{
					LogoutInfo ao = new LogoutInfo();
					ao.setUid(localUserInfo.getUser_uid());
					ao.setDeviceInfo("just in android!");
					ao.setOsType("0");
					// Runs in the background while the IM logout below starts at once; neither
					// waits for the other.
					HttpRestHelper.submitLogoutToServer(ao);
				}
				return null;
			}
		}.execute();	// end ofServerLess

		// 调用“IM服务器注销”并监听返回结果
		IMClientManager.doLogoutIMServer(context, new Observer(){
			@Override
			public void update(Observable o, Object arg)
			{
				// systemExit runs before the caller's observer, so that observer sees activities
				// already finished or app exit already requested.
				LoginActivity.systemExit(context, exitJVM);
				// 给处于整个注销过程中的主调方一个注销过程即将结束时的反馈（以便主调方可以做注销后的一些页面操作）
				if(obsAfterLogoutIMServer != null)
					obsAfterLogoutIMServer.update(null, null);
			}});
		// 退出时清除内存中的大文件数据
		MyApplication.getInstance2().getBigFileDownloadManager().clear();
	}

	/**
	 * 退出应用.
	 */
	public static void systemExit(Context context, boolean exitJVM)
	{
		// 整个用户都注销了，那通知栏的通知及未读信息数也就没任何意义存在了，所以需要取消
		NotificationPromptHelper.cancalAllNotification(context);

		// 退出应用
		if(exitJVM)
		{
			// true asks AppManager to exit the app; false only finishes every activity, and any
			// exception from that is logged under MyApplication's tag and swallowed.
			AppManager.getAppManager().AppExit(context);
		}
		else
		{
			try {
				AppManager.getAppManager().finishAllActivity();
			}catch (Exception e){
				Log.w(MyApplication.class.getSimpleName(), e.getMessage(), e);
			}
		}
	}
}
