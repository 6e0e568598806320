/*
 * Splash screen that fades its layout in over two seconds, then asks for storage permission and,
 * once it is granted, opens either the help pages or the login screen. The animation listener
 * drives the whole flow: only onAnimationEnd starts the permission request. The granted observer
 * calls redirectTo, and the denied observer shows a dialog that closes the activity. redirectTo
 * reads the first_pref preferences to choose the next screen and always finishes this activity
 * after starting it.
 */
package com.renvovan.rainbowchat.logic.launch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.BaseActivity;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.android.x.XToolKits;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.permission.PermissionManager;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 程序启动页界面实现类.
 */
public class  AppStart extends BaseActivity
{
	/**
	 * Name of the preferences file that redirectTo reads; whatever writes the isFirstIn flag must
	 * use the same file name for the flag to take effect.
	 */
	public static String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	protected void configStatusBarTextColorDark() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// A launcher MAIN intent arriving at an activity that is not the task root means a task is
		// already running, so this duplicate splash calls finish().
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN))
			{
				finish();
			}
		}

		MyApplication.appHearthCheckFlag = 1;


		XToolKits.setStatusBarTranslucent(this, true);

		super.onCreate(savedInstanceState);

		// 动画式欢迎页面的实现代码==>begin
		View view = View.inflate(this, R.layout.start, null);
		setContentView(view);
		// 动画效果设置为透明度动画效果
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);// 动画时间为2秒
		view.startAnimation(aa);

		aa.setAnimationListener(new Animation.AnimationListener()// 为动画设定事件监听触发器
				{
					@Override
					public void onAnimationEnd(Animation arg0) {
						// The request is made only after the fade ends: the first observer
						// continues to redirectTo and the second handles a denial.
						PermissionManager.requestPermission_STORAGE(
								AppStart.this,
								// 权限申请成功
								new Observer() {
									@Override
									public void update(Observable o, Object arg) {
										AppStart.this.redirectTo();
									}
								},
								// 权限申请失败的回调：提示后退出
								new Observer() {
									@Override
									public void update(Observable observable, Object data) {
										// The denied observer receives the denied permission names
										// as a List. The app name and this list fill the
										// resource's placeholders in that order. The dialog cannot
										// be cancelled, so its button, which finishes the
										// activity, is the only way out.
										List<String> deniedPermissions = (List<String>) data;
										String exitTip = MessageFormat.format(getResources().getString(R.string.rb_permission_fail_to_exite), ToolKits.getAppName(AppStart.this), deniedPermissions);
										new RainBowAlertDialog.Builder(AppStart.this)
												.setCancelable(false)
												.setTitle(getResources().getString(R.string.general_prompt))
												.setMessage(exitTip)
												.setPositiveButton(
														getResources().getString(R.string.general_got_it),
														(di, i) -> {
															AppStart.this.finish();
															SensorsDataAutoTrackHelper.trackDialog(di, i);
														}).show();
									}
								}, false);
					}

					// 动画事件监听触发器==>以下为不用实现的方法
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationStart(Animation animation) {}
				});
		// 动画式欢迎页面的实现代码==>end
	}

	/**
	 * 根据是否第一次启动app跳转到不同的页面.
	 */
	private void redirectTo()
	{
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		// Defaults to first run: a missing isFirstIn key or a stored true both leave isFrist true,
		// and only a stored false sends the user to login. For example, an empty preferences file
		// opens the help activity.
		boolean isFrist = true;
		if (preferences.contains("isFirstIn"))
		{
			Boolean firstInProperty = preferences.getBoolean("isFirstIn",true);
			if(firstInProperty == false)
				isFrist = false;
			else
				isFrist = true;
		}

		// 判断程序是否第一次运行
		if (isFrist)
		{
			// Both branches finish the splash after starting the next screen, so Back does not
			// return to it.
			startActivity(IntentFactory.createHelpActivityIntent(AppStart.this, 1, false));
			AppStart.this.finish();
		}
		else
		{
			startActivity(IntentFactory.createLoginIntent(this));
			AppStart.this.finish();
		}
	}
}
