/*
 * Shows one web page in an in-app WebView, taking the URL, title and a "safe" flag from the
 * Intent. onCreate reads the intent, builds views, wires listeners, then loads, and this order
 * matters: initViews needs the title and initDatas needs both the URL and the WebView. The
 * WebViewClient keeps every navigation inside the WebView, shows an error overlay on main-frame
 * failures and hides it when a page starts; tapping the overlay reloads. A lazily built "more"
 * popup offers reload, copy link and open in the system browser, and the safe flag replaces the
 * last two with a prompt dialog. Back walks the WebView history before leaving the screen.
 */
package com.renvovan.rainbowchat.logic.more;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.ChoiceItemPopWindow;
import com.selsatec.android.widget.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.util.ArrayList;

/**
 * 在本APP内的WebView中显示网页。
 * 
 */
public class CommonWebActivity2 extends ActivityRoot
{
	private final static String TAG = CommonWebActivity2.class.getSimpleName();
	
	protected WebView webView;
	protected ProgressBar progressView;
	private View layoutForError;
	// 更多按钮的弹出菜单窗口
	private MorenChoicePopWindow menuWindowForMore = null;
	private Button btnMore;
	
	/** 由intent传过来的url */
	protected String urlFromIntent;
	/** 由intent传过来的标题 */
	private String titleFromIntent;
	/** 为true时不允许复制链接或用系统浏览器打开 */
	private boolean forSafeFromIntent;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// 初始化从intent传过来的参数
		initDataFromIntent();
		
		initViews();
		
		initListeners();
		
		initDatas();
	}
	
	/** 初始化从intent传过来的参数 */
	protected void initDataFromIntent()
	{
		// Positions are fixed: 0 is the URL, 1 the title, 2 a Boolean; index 2 is unboxed into a
		// boolean, so a null there throws NullPointerException.
		ArrayList<Object> datas = IntentFactory.parseCommonWeb2Intent(this.getIntent());
		this.urlFromIntent = (String)datas.get(0);
		this.titleFromIntent = (String)datas.get(1);
		this.forSafeFromIntent = (Boolean)datas.get(2);
	}
	
	private void initViews()
	{
		this.customeTitleBarResId = R.id.common_web_view_activity_titleBar;
		
		setContentView(R.layout.common_web_view_activity);
		setTitle(this.titleFromIntent);
		
		btnMore = this.getCustomeTitleBar().getRightGeneralButton();
		btnMore.setVisibility(View.VISIBLE);
		// Text is cleared so only the "more" background drawable shows on the button.
		btnMore.setText("");
        btnMore.setBackgroundResource(R.drawable.common_title_btn_more);
		
		//===========================================================================
		webView = (WebView) this.findViewById(R.id.common_web_view2_webview);
		progressView = (ProgressBar) this.findViewById(R.id.common_web_view_activity_progressbar);
		layoutForError = this.findViewById(R.id.common_web_view_activity_errorLL);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// JavaScript is on for every loaded page, including pages reached by in-view navigation.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setWebViewClient(new mWebViewClient());
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				// The bar hides only at exactly 100; any lower value shows it and sets its
				// progress, e.g. 40 shows it at 40.
				if(newProgress == 100)
					progressView.setVisibility(android.view.View.GONE);
				else
				{
					progressView.setVisibility(android.view.View.VISIBLE);
					progressView.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
	
	private void initListeners()
	{
		btnMore.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				showMoreMenu();

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		layoutForError.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				reloadPage();
				
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
	
	private void initDatas()
	{
		// The same URL is passed to the analytics helper right after loading;
		// shouldOverrideUrlLoading repeats this pair for each later navigation.
		this.webView.loadUrl(this.urlFromIntent);
		SensorsDataAutoTrackHelper.loadUrl2(this.webView, this.urlFromIntent);
	}
	
	/** 显示或隐藏出错提示的窗体。 */
	private void showErrorHint(boolean b)
	{
		if(b)
		{
			// Both error callbacks may call this during one failed load; visibility is changed
			// only if it is not already visible.
			if(this.layoutForError.getVisibility() != android.view.View.VISIBLE)
				this.layoutForError.setVisibility(android.view.View.VISIBLE);
		}
		else
		{
			this.layoutForError.setVisibility(android.view.View.GONE);
		}
	}

	/** 重新加载web内容 */
	private void reloadPage()
	{
		this.webView.reload();
	}
	
	/**
	 * 弹出更多按钮弹出窗口，其中封装了不同的菜单的显示情况。
	 */
	private void showMoreMenu()
	{
		// The popup and its listener are created once and reused on later taps; the listener
		// reaches the popup through this field.
		if(menuWindowForMore == null)
		{
			// 为菜单对话框上的访问注册监听器
			View.OnClickListener itemsOnClickForSendPic = new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Dismissed before acting, so the popup closes even when the chosen action
					// throws.
					menuWindowForMore.dismiss();

					try
					{
						// These ids match the three buttons wired to this listener in
						// MorenChoicePopWindow; cancel has its own listener there.
						int id = v.getId();
						if (id == R.id.common_web_activity_more_choice_dialog_btn_reload)
						{
							reloadPage();
						}
						else if(id == R.id.common_web_activity_more_dialog_btn_pick_copy)
						{
							if(forSafeFromIntent)
							{
								WidgetUtils.showWithDialog(CommonWebActivity2.this, CommonWebActivity2.this.$$(R.string.general_prompt),
										CommonWebActivity2.this.$$(R.string.common_web_activity_more_choice_safe_hint));
							}
							else
							{
								// Copies urlFromIntent, the address given at launch, not the one
								// the WebView shows after in-page navigation.
								ToolKits.copyTextToClipborad(CommonWebActivity2.this, urlFromIntent);
								WidgetUtils.showToast(CommonWebActivity2.this, CommonWebActivity2.this.$$(R.string.common_web_activity_more_choice_copy_ok_hint), WidgetUtils.ToastType.OK);
							}
						}
						else if(id == R.id.common_web_activity_more_dialog_btn_pick_openwith)
						{
							if(forSafeFromIntent)
							{
								WidgetUtils.showWithDialog(CommonWebActivity2.this, CommonWebActivity2.this.$$(R.string.general_prompt),
										CommonWebActivity2.this.$$(R.string.common_web_activity_more_choice_safe_hint));
							}
							else
								ToolKits.openWithSystemBrowsers(CommonWebActivity2.this, urlFromIntent);
						}
					}
					catch(Exception e)
					{
						// Any failure from reload, copy or browser launch is logged and reported
						// with a generic error dialog instead of crashing.
						Log.w(TAG, e);
						WidgetUtils.showWithDialog(CommonWebActivity2.this, CommonWebActivity2.this.$$(R.string.general_prompt)
								, CommonWebActivity2.this.$$(R.string.general_error));
					}

					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			};

			// 实例化更多按钮要弹出的对话框
			this.menuWindowForMore = new MorenChoicePopWindow(this, itemsOnClickForSendPic);
		}
		
		// btnMore serves only to get a window token; the popup appears at the bottom centre of the
		// screen with no offset.
		menuWindowForMore.showAtLocation(this.btnMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/** 选项菜单ppw内容View */
	private static class MorenChoicePopWindow extends ChoiceItemPopWindow
	{
		private Button btn_reload;
		private Button btn_copy;
		private Button btn_openwith;
		private Button btn_cancel;
		
		public MorenChoicePopWindow(Activity context, View.OnClickListener itemsOnClick)
		{
			// The layout and its pop-layout id go to the base class, which inflates the content
			// and then calls initContentViewComponents.
			super(context, itemsOnClick, R.layout.common_web_activity_more_choice_dialog, R.id.common_web_activity_more_choice_dialog_pop_layout);
			
			// Lets the popup take keyboard input and resize around the soft keyboard.
			setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			// 设置软键盘的行为
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		
		@Override
		protected void initContentViewComponents(View mMenuView)
		{
			this.btn_reload = (Button) mMenuView.findViewById(R.id.common_web_activity_more_choice_dialog_btn_reload);
			this.btn_copy = (Button) mMenuView.findViewById(R.id.common_web_activity_more_dialog_btn_pick_copy);
			this.btn_openwith = (Button) mMenuView.findViewById(R.id.common_web_activity_more_dialog_btn_pick_openwith);
			this.btn_cancel = (Button) mMenuView.findViewById(R.id.common_web_activity_more_dialog_btn_cancel);
			
			this.btn_cancel.setOnClickListener(createCancelClickListener());
			this.btn_reload.setOnClickListener(this.mItemsOnClick);
			this.btn_copy.setOnClickListener(this.mItemsOnClick);
			this.btn_openwith.setOnClickListener(this.mItemsOnClick);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back first steps through pages visited in the WebView; only with no history left does it
		// close the activity.
		if(webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}
	
	private class mWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Loading the URL in the same view and returning true keeps every link inside this
			// WebView rather than handing it to another app.
			view.loadUrl(url);
			SensorsDataAutoTrackHelper.loadUrl2(view,url);
			return true;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl)
		{
			// This older overload shows the overlay for every error it gets, with no main-frame
			// check.
			Log.e(TAG, "WEB\u3010onReceivedError1\u3011errorCode="+errorCode+"\uff0c description="+description);
			showErrorHint(true);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request,
				WebResourceResponse errorResponse)
		{
			// HTTP status errors are only logged; the overlay is not shown, so a server error page
			// still renders as content.
			Log.e(TAG, "WEB\u3010onReceivedHttpError\u3011getStatusCode="+errorResponse.getStatusCode());
			super.onReceivedHttpError(view, request, errorResponse);
		}
		
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error)
		{
			// Fires for subresources as well, so only a main-frame failure shows the overlay. The super
			// call forwards main-frame errors to the older overload, which shows it again.
			Log.e(TAG, "WEB\u3010onReceivedError2\u3011getErrorCode="+error.getErrorCode());
			if(request.isForMainFrame())
				showErrorHint(true);
			super.onReceivedError(view, request, error);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Hidden at every page start, so a reload from the overlay clears it; an error during
			// that load shows it again.
			super.onPageStarted(view, url, favicon);
			Log.e(TAG, "WEB\u3010onPageStarted\u3011");
			showErrorHint(false);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Only logs; hiding the progress bar is left to onProgressChanged reaching 100.
			super.onPageFinished(view, url);
			Log.e(TAG, "WEB\u3010onPageFinished\u3011");
		}
	}
}
