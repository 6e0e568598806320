/*
 * Shows the help page in a WebView. On first launch it also shows a start button that records the
 * app has been started before and moves on to login. Both the help type and the title-bar
 * visibility come from the launching intent.
 */
package com.renvovan.rainbowchat.logic.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.selsatec.android.widget.ActivityRoot;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.launch.AppStart;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.LaguageHelper;

import java.util.ArrayList;

/**
 * 帮助界面：在WebView中显示本APP的帮助页（常见问题解答页，按系统语言选中文或英文版）。
 * <p>
 * helpType为{@link #HELP_TYPE_FIRST_START}时（程序第一次启动，由{@link AppStart}打开，其随即关闭），
 * 点"开始使用"后记下已不是第一次启动并进入登录界面。
 */
public class HelpActivity extends ActivityRoot
{
	/** 帮助类型：从提醒列表中的"帮助"行打开 */
	public static final int HELP_TYPE_COMMON = 0;
	/** 帮助类型：程序第一次启动时打开 */
	public static final int HELP_TYPE_FIRST_START = 1;

	private int helpTypeFromIntent = HELP_TYPE_COMMON;
	private boolean showTitleFromIntent = true;

	private WebView webView = null;
	private Button btnStart = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ArrayList<Object> datas = IntentFactory.parseHelpActivityIntent(getIntent());
		// The parsed list holds the help type at index 0 and the title-bar flag at index 1.
		this.helpTypeFromIntent = (Integer)datas.get(0);
		this.showTitleFromIntent = (Boolean)datas.get(1);

		// The title bar id is assigned before the layout is set and before getCustomeTitleBar is
		// called.
		this.customeTitleBarResId = R.id.help_activity_titleBar;
		setContentView(R.layout.help_activity);
		setTitle(R.string.help_activity_title);
		getCustomeTitleBar().getView().setVisibility(showTitleFromIntent ? View.VISIBLE : View.GONE);

		this.webView = (WebView)findViewById(R.id.help_activity_webview);
		this.btnStart = (Button)findViewById(R.id.help_activity_startBtn);
		// Only the first-start type gets the start button; for the common type the page is
		// read-only.
		this.btnStart.setVisibility(helpTypeFromIntent == HELP_TYPE_FIRST_START ? View.VISIBLE : View.GONE);
		this.btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 记下程序已不是第一次启动（AppStart据此直接进入登录界面）
				SharedPreferences.Editor editor = getSharedPreferences(AppStart.SHAREDPREFERENCES_NAME, MODE_PRIVATE).edit();
				editor.putBoolean("isFirstIn", false);
				// commit writes synchronously, so the flag is stored before login opens, and
				// finish removes help from the back stack.
				editor.commit();
				startActivity(IntentFactory.createLoginIntent(HelpActivity.this));
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// Simplified Chinese systems get the Chinese page; every other language gets the English
		// one.
		String url = LaguageHelper.isChinese_SimplifiedChinese() ? MyApplication.RBCHAT_QNA_CN_URL : MyApplication.RBCHAT_QNA_EN_URL;
		this.webView.loadUrl(url);
		SensorsDataAutoTrackHelper.loadUrl2(this.webView, url);
	}
}
