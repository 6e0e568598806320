/*
 * Builds the app's main screen as a TabHost of four tabs, each running a child activity from an
 * Intent. onCreate first checks the global MyApplication.appHearthCheckFlag and finishes at once
 * if it is -1; otherwise it registers the activity with AppManager, builds the tabs and binds to
 * GeniusService. Between onResume and onPause the two chat-request observers are installed on the
 * IM client's transfer-data listener, so they are set only while this instance is in the
 * foreground. onDestroy unbinds the service and removes the activity from AppManager.
 */
package com.renvovan.rainbowchat.logic.launch;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.priderex.common.Utils.AppManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.alarm.AlarmsActivity;
import com.renvovan.rainbowchat.logic.chat_friend.FriendsListActivity;
import com.renvovan.rainbowchat.logic.chat_friend.impl.ObserverProvider;
import com.renvovan.rainbowchat.logic.more.UserActivity;
import com.renvovan.rainbowchat.logic.sns_group.GroupsActivity;
import com.renvovan.rainbowchat.service.GeniusService;

import java.util.Observer;

/**
 * App的主入口。
 * 
 */
public class PortalActivity extends TabActivity
{
	private final String TAG = PortalActivity.class.getSimpleName();
	/**
	 * Assigned in init before any tab is added; getTabSpec reads it, so tabs cannot be built
	 * before that assignment.
	 */
	private TabHost tabNavigator;
	// 本类实例化好后还需要调用 #doBindService() 方法将与后台服务相连接，方便直接
	// 操作后台服务
	private GeniusService boundService;
	/**
	 * 音视频聊天请求通知处理观察者.
	 */
	private Observer viodeoChatRequestObserver = new ObserverProvider.ViodeoChatRequestObserver(this);
	/**
	 * 实时语音聊天请求通知处理观察者（用于非聊天界面）.
	 */
	private Observer realTimeVoiceChatRequestForNotIntChatUIObserver = new ObserverProvider.RealTimeVoiceChatRequestForNotIntChatUIObserver(this);
	/**
	 * 与后台服务交互的接口对象实例.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection()
	{
		// The cast assumes the binder is GeniusService.LocalBinder, i.e. the service runs in this
		// process; boundService stays null until this fires and is reset to null on disconnect, so
		// readers must check for null.
		public void onServiceConnected(ComponentName className, IBinder service)
		{
			boundService = ((GeniusService.LocalBinder) service).getService();
		}
	
		public void onServiceDisconnected(ComponentName className)
		{
			boundService = null;
		}
	};
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        // The health check runs after super.onCreate; when it finishes the activity, the early
        // return skips AppManager registration and service binding.
        super.onCreate(savedInstanceState);
        
        //=====【APP异常现场检查-主】===============================================================S
    	if(appHearthCheckInvalid())
    		// 发现APP异常现场，本界面已被结束
    		return;
    	//=====【APP异常现场检查-主】===============================================================E
        
    	// 将本activity登记到AppManager中
		AppManager.getAppManager().addActivity(this);
		
        init();
        
        // 将本类实例化好后还需要调用 doBindService() 方法将与后台服务相连接，以方便后续能直接在controller中操作服务
    	doBindService();
	}
	
	/**
	 * Observers are set on resume and cleared in onPause, so an instance that is paused or gone
	 * never receives video or real-time voice chat requests.
	 */
	@Override
	protected void onResume() {
		// 将音视频聊请求通知处理观察者绑定到最新的Activity实例
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setViodeoChatRequestObserver(viodeoChatRequestObserver);
		// 将实时语音聊天请求通知处理观察者绑定到最新的Activity实例
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setRealTimeVoiceChatRequestForNotIntChatUIObserver(realTimeVoiceChatRequestForNotIntChatUIObserver);

		super.onResume();
	}

	@Override
	protected void onPause() {
		// 将音视频聊请求通知处理观察者解绑
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setViodeoChatRequestObserver(null);
		// 将实时语音聊天请求通知处理观察者解绑
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setRealTimeVoiceChatRequestForNotIntChatUIObserver(null);

		super.onPause();
	}

	/** 界面等资源初始化 */
	private void init()
	{
		setContentView(R.layout.main_portal);
    	
		// Each string is both the tab's tag and its label text (see getTabSpec), so tags must
		// differ for the tabs to stay distinct.
		String TAB_TAG_INDEX = getString(R.string.portal_activity_news);
		String TAB_TAG_MORE = getString(R.string.portal_activity_partner);
		String TAB_TAG_GROUP = "\u7fa4\u804a";
		String TAB_TAG_MALL = getString(R.string.portal_activity_mall);
		String TAB_TAG_SETUP = getString(R.string.portal_activity_more);
				
		// Instantiation TabHost
		tabNavigator = this.getTabHost();
		// Add Tab
		tabNavigator.addTab(getTabSpec(TAB_TAG_INDEX, R.drawable.main_portal_tab_bg_mynotice, new Intent(this, AlarmsActivity.class)));
		// Tabs are indexed in the order they are added, and TabHost shows the first added tab
		// (AlarmsActivity) at start.
		tabNavigator.addTab(getTabSpec(TAB_TAG_MORE, R.drawable.main_portal_tab_bg_myfunctions, new Intent(this, FriendsListActivity.class)));
		tabNavigator.addTab(getTabSpec(TAB_TAG_GROUP, R.drawable.main_portal_tab_bg_groups, new Intent(this, GroupsActivity.class)));
		tabNavigator.addTab(getTabSpec(TAB_TAG_SETUP, R.drawable.main_portal_tab_bg_moreitems, new Intent(this, UserActivity.class)));
		
		// Listener
		initListeners();
		// Init Datas for system
		initDatasForSystem();
		
		// The window title matches the label of the first tab, the one shown at start.
		setTitle(getString(R.string.portal_activity_news));
	}
	
	/** 初始化监听器对象 */
	private void initListeners()
	{
	}
	
    /** 初始化系统相关的前端数据 */
	private void initDatasForSystem()
	{
	}

	/** 新建TabHost.TabSpec */
	private TabHost.TabSpec getTabSpec(String tag, int imgResId, Intent intent)
	{
		// Tag doubles as the indicator label; setContent(Intent) makes TabHost start that activity
		// inside the tab when it is first selected.
		TabHost.TabSpec tabSpec = tabNavigator.newTabSpec(tag).setIndicator(getTabItemView(imgResId, tag)).setContent(intent);
	    return tabSpec;
	}

	/** 新建Tab标签项 */
	private View getTabItemView(int imgResId, String text)
	{
		// Inflated with a null parent, so the layout root's own layout params are not applied; the
		// null checks below let a layout missing the icon or text view still produce a tab.
		View view = LayoutInflater.from(this).inflate(R.layout.main_portal_tab_item, null);
	    ImageView imageView = (ImageView) view.findViewById(R.id.main_portal_tab_item_iconView);
	    if(imageView != null)
	    	imageView.setImageResource(imgResId);
	    TextView textView = (TextView) view.findViewById(R.id.main_portal_tab_item_textView);
	    if(textView != null)
	    	textView.setText(text);
	    return view;
	}
	
	
	/** 
	 * 检查APP是否处于异常现场（MyApplication.appHearthCheckFlag == -1），是则结束本界面。
	 * 
	 * @return true表示已发现异常现场并结束了本界面，调用方应直接return
	 */
	private boolean appHearthCheckInvalid()
	{
		// Any exception in the check is logged and treated as "no abnormal state", so the screen
		// carries on building normally.
		try
		{
			String cuClassName = this.getClass().getSimpleName();
			// Only -1 is treated as abnormal; any other flag value lets onCreate continue.
			if(MyApplication.appHearthCheckFlag == -1)
			{
				Log.w(TAG, "\u3010APP\u5f02\u5e38\u73b0\u573a\u68c0\u67e5-\u4e3b\u3011\u5df2\u5728"+cuClassName+"\u4e2d\u68c0\u6d4b\u5230APP\u5f02\u5e38\u73b0\u573a\uff0c\u9a6c\u4e0a\u8fdb\u5165\u5f02\u5e38\u91cd\u542f\u903b\u8f91\uff08\u5373"
						+"\u63a5\u529b\u8df3\u8f6c\u5230\u95ea\u5c4f\u5165\u53e3\u754c\u9762\u3010\u7b2c2/2\u6b65\u3011\uff09\u3002\u3002\u3002");
				MyApplication.getInstance2();
				finish();
				return true;
			}
			else
			{
				Log.d(TAG, "\u3010APP\u5f02\u5e38\u73b0\u573a\u68c0\u67e5-\u4e3b\u3011\u5728"+cuClassName+"\u4e2d\u672a\u68c0\u6d4b\u5230APP\u5f02\u5e38\u73b0\u573a\uff0c\u4ec0\u4e48\u4e5f\u4e0d\u9700\u8981\u505a\uff01\uff08MyApplication.appHearthCheckFlag="+MyApplication.appHearthCheckFlag+"\uff09");
				return false;
			}
		}
		// 避免任何意外导致的APP因为本功能的失败而蹦
        catch (Exception e)
		{
        	Log.w(TAG, e);
		}
		return false;
	}
	
	/**
	 * 将本类实例化好后还需要调用此方法将与后台服务相连接，以方便后续能直接在controller中操作服务
	 */
	protected void doBindService()
	{
		// Bound through the application context with BIND_AUTO_CREATE, which starts the service if
		// needed; the binding is not tied to this activity, so onDestroy must release it
		// explicitly.
		getApplicationContext().bindService(new Intent(getApplicationContext(), GeniusService.class)
				, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	protected void doUnbindService()
	{
		try
		{
			// When onCreate returned early no binding exists and unbindService throws; the empty
			// catch swallows that.
			getApplicationContext().unbindService(serviceConnection);
		}
		// 若 did not register this service
		catch (Exception e)
		{
		}
	}
	@Override
	protected void onDestroy()
	{
		// Unbinding and AppManager removal run on every destroy, including after an early finish
		// from the health check.
		super.onDestroy();
		doUnbindService();
		
		// 从AppManager中移除本activity的引用
		AppManager.getAppManager().removeActivity(this);
	}
	
}
