/*
 * Keeps server addresses and app-wide objects in static fields. At class load, a first static
 * block picks the HTTP root and IM port from BuildConfig.BUILD_TYPE and lets system properties
 * override them. The endpoint URL constants declared after it are then built from the result, and
 * a second block sets toast and SDK debug switches. The instance method init must run before
 * getInstance2, getIns, getIMClientManager and the big-file manager getters return anything but
 * null. It stores the static references and then builds IMClientManager, which reads IM_SERVER_IP
 * and IM_SERVER_PORT.
 */
package com.renvovan.rainbowchat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.selsatec.android.ApplicationRoot;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.logic.launch.LoginActivity;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileDownloadManager;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadManager;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

/**
 * 应用程序入口。
 * <p>
 * 本类持有IM相关的核心实例（见{@link IMClientManager}）以及大文件上传/下载管理器，
 * 这些实例的生命周期等同于程序的生命周期，而不是Activity的生命周期。
 * 
 * @see {@link IMClientManager}
 */
@SuppressWarnings("all")
public class MyApplication extends ApplicationRoot
{
	/** IM服务器的主机名或IP */
	public static final String IM_SERVER_IP = System.getProperty("rainbowchat.im.host", "203.0.113.10");
	/** 是否不提供实时音视频服务 */
	public static final boolean NO_REAL_TIME_VOICE$VEDIO_SERVICE = false;

	/**
	 * These four strings are plain constants and are not affected by the build-type switch below.
	 */
	public static final String RBCHAT_OFFICAL_WEBSITE = "http://www.chatvendor.example";
	public static final String RBCHAT_OFFICAL_MAIL = "contact@chatvendor.example";
    public static final String PAYPAL_BUSINESS_SELLER_MAIL = "contact@chatvendor.example";
    public static final String PAYPAL_EXPRESS_CHECK_OUT_ADDRESS ="https://www.paypal.com/cgi-bin/webscr";
    
    
	/** HTTP服务器的主机名或IP及端口 */
	public static String HTTP_SERVER_ROOT_URL = "203.0.113.10:8080";
	/** IM服务器的UDP端口 */
	public static int IM_SERVER_PORT = 9903;
	/**
	 * With BUILD_TYPE "env_prd", as BuildConfig sets it, the prd case keeps port 8080 for HTTP and
	 * 9903 for IM. "env_dev", "env_test" and any unknown type all get 8081 and 9905.
	 */
	static
	{
		// BUILD_TYPE 决定所连接的服务器地址
		switch (BuildConfig.BUILD_TYPE)
		{	 // 开发环境
			case "env_dev":
				HTTP_SERVER_ROOT_URL = "203.0.113.10:8081";
				IM_SERVER_PORT = 9905;
				break;
			// 测试环境及其它
			case "env_test":
			// The default label shares this body with "env_test", so a misspelled build type falls
			// back to the test values rather than the release ones.
			default :
				HTTP_SERVER_ROOT_URL = "203.0.113.10:8081";
				IM_SERVER_PORT = 9905;
				break;
			// 发布环境
			case "env_prd":
				// The same values as the field initialisers, so the release build is unchanged by
				// this switch.
				HTTP_SERVER_ROOT_URL = "203.0.113.10:8080";
				IM_SERVER_PORT = 9903;
				break;
		}
		// 设置（系统属性）可把服务器指向别处，如本机的服务器；未设置时保持上面的地址
		HTTP_SERVER_ROOT_URL = System.getProperty("rainbowchat.http.root", HTTP_SERVER_ROOT_URL);
		// Integer.getInteger returns the switch's port when the property is missing or is not a
		// valid integer, so a bad value cannot clear the port.
		IM_SERVER_PORT = Integer.getInteger("rainbowchat.im.port", IM_SERVER_PORT);
	}
	/** HTTP WEB通用服务器端后台地址 */
	public final static String HTTP_COMMON_CONTROLLER_URL = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/";
	/** HTTP头像上传请求Action的url地址 */
	public final static String AVATAR_UPLOAD_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/UserAvatarUploader";
	/** HTTP头像下载请求Action的url地址 */
	public final static String AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/UserAvatarDownloader";
	/** HTTP消息图片上传Action的url地址 */
	public final static String MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/MsgImageUploader";
	/** HTTP语音消息上传Action的url地址 */
	public final static String VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/MsgVoiceUploader";
	/** HTTP“我的相册”上传Action的url地址 */
	public final static String MY$PHOTO_UPLOAD_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/MyPhotoUploder";
	/** HTTP“我的声音”上传Action的url地址 */
	public final static String MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/MyVoiceUploader";
	/** HTTP通用二进制文件下载Action的url地址 */
	public final static String BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/BinaryDownloader";
	/** HTTP大文件上传Action的url地址 */
	public final static String BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/BigFileUploader";
	/** HTTP大文件下载Action的url地址 */
	public final static String BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/BigFileDownloader";
	/** HTTP短视频上传Action的url地址 */
	public final static String SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/ShortVideoUploader";
	/** HTTP短视频下载Action的url地址 */
	public final static String SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/ShortVideoDownloader";
	/** HTTP短视频缩略图上传Action的url地址 */
	public final static String SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/ShortVideoThumbUploader";
	/** HTTP短视频缩略图下载Action的url地址 */
	public final static String SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/ShortVideoThumbDownloader";
	/** 位置信息预览图文件上传Action的url地址 */
	public final static String LOCATION_PREVIEW_UPLOADER_CONTROLLER_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/LocationPreviewUploader";
	/** 商品图片目录的服务器端路径 */
	public final static String DIR_OF_MALL_GOODS_PICS_URL_ROOT = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/temp_for_mall/";
	// 以下为用户协议、隐私政策及常见问题页面的URL链接
	public final static String RBCHAT_REGISTER_AGREEMENT_EN_URL = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/clause/agreement.html";
	/**
	 * Every URL constant is a non-constant static final built in textual order after the static
	 * block, so it sees the final HTTP_SERVER_ROOT_URL. Moved above the block, it would use the
	 * field's first value. Later changes to HTTP_SERVER_ROOT_URL do not reach these strings.
	 */
	public final static String RBCHAT_REGISTER_AGREEMENT_CN_URL = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/clause/agreement_cn.html";
	public final static String RBCHAT_PRIVACY_EN_URL = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/clause/privacy.html";
	public final static String RBCHAT_PRIVACY_CN_URL = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/clause/privacy_cn.html";
	public final static String RBCHAT_QNA_CN_URL = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/clause/qna_cn.html";
	public final static String RBCHAT_QNA_EN_URL = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/clause/qna.html";
	
	// 以下与RainbowChat Mall服务相关
	public final static String PAYPAL_EXPRESS_CHECK_OUT_RETURN_URL = "http://"+HTTP_SERVER_ROOT_URL+"/rainbowchat_pro/paypal/result.jsp";

	/** APP心跳检查标识 */
	public static int appHearthCheckFlag = 1;

	/**
	 * Set only by init, so getInstance2 returns null before it runs.
	 */
	private static MyApplication self = null;

	/**
	 * This runs once at class load, after the address block and the URL constants, because static
	 * initialisers run in source order.
	 */
	static
	{
		// 全局的提示框类型及IMSDK调试开关设置
		WidgetUtils.toastTypeSurport = 31;
		ClientCoreSDK.DEBUG = false;
	}

	/** 存放程序中所有常量的封装对象 */
	public final Const _const = new Const();

	/** IM客户端相关的全局实例及资源管理类 */
	private IMClientManager imClientManager = null;

	/** 大文件（图片、短视频）上传管理器 */
	private BigFileUploadManager bigFileUploadManager = null;
	/** 大文件（图片、短视频）下载管理器 */
	private BigFileDownloadManager bigFileDownloadManager = null;

	/** 系统默认的uncaughtException()处理器 */
	private Thread.UncaughtExceptionHandler defaultSystemUncaughtExceptionHandler = null;
	/** 自定义的uncaughtException()处理器：记录日志、退出程序后交由系统默认处理器处理 */
	private Thread.UncaughtExceptionHandler rainbowChatUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler()
	{
		// Logs the throwable when one is given, calls LoginActivity.systemExit with this
		// application, and then passes the same thread and throwable to the handler stored in
		// defaultSystemUncaughtExceptionHandler.
		@Override
		public void uncaughtException(Thread thread, Throwable ex)
		{
			// 记录日志信息
			if(ex != null)
				Log.e("_unCaughtExHandler", ex.getMessage(), ex);

			// 直接退出本App
			LoginActivity.systemExit(MyApplication.this, true);
			defaultSystemUncaughtExceptionHandler.uncaughtException(thread, ex);
		}
	};

	/** 是否需要在个人照片管理界面中刷新数据 */
	private boolean needRefreshPhotoListForUpdate = false;

	/**
	 * Null until init has run.
	 */
	public BigFileUploadManager getBigFileUploadManager() {
		return bigFileUploadManager;
	}

	public BigFileDownloadManager getBigFileDownloadManager() {
		return bigFileDownloadManager;
	}

	/**
	 * Null until init has run. After a logout, the manager object stays, but its providers and
	 * user info are null.
	 */
	public IMClientManager getIMClientManager()
	{
		return imClientManager;
	}
	
	public boolean isNeedRefreshPhotoListForUpdate() {
		return needRefreshPhotoListForUpdate;
	}

	public void setNeedRefreshPhotoListForUpdate(boolean needRefreshPhotoListForUpdate) {
		this.needRefreshPhotoListForUpdate = needRefreshPhotoListForUpdate;
	}

	/**
	 * 通过上下文返回本Application实例。
	 * 
	 * @return 返回MyApplication的类对象
	 */
	public static Application getInstance(Context context)
	{
		// Casts the application context. This throws ClassCastException if the app's Application
		// class is not MyApplication, although the declared return type is the wider Application.
		return (MyApplication) context.getApplicationContext();
	}

	/**
	 * 以单例模式返回本实例对象，这样做的好处就是：你可以随时随地一处调用到本类中的各个资源实例，而不用到处传值。
	 * 
	 * @return 返回MyApplication的类对象
	 */
	public static MyApplication getInstance2()
	{
		return self;
	}
	
	/**
	 * Returns the Application passed to init, not this object, and null before init.
	 */
	public static Application getIns() {
		return baseContext;
	}

	@Override
	public void onCreate()
	{
		// Nothing else is set up here; the global fields are filled only when init is called.
		super.onCreate();
	}
	
	private static Application baseContext;

	/**
	 * 保存全局实例并创建IM客户端管理器及大文件传输管理器。
	 */
	public void init(Application context,MyApplication myApplication)
	{
		// The static references are set before IMClientManager is built, so anything reached from
		// its constructor can already use getInstance2 and getIns.
		self = myApplication;
		baseContext = context;
		// Building the manager at once sets the SDK's server config, starts ClientCoreSDK and
		// registers the listeners. Calling init again replaces the manager and both big-file
		// managers with new ones.
		this.imClientManager = new IMClientManager(context);

		this.bigFileUploadManager = new BigFileUploadManager(context);
		this.bigFileDownloadManager = new BigFileDownloadManager(context);
	}
}
