/*
 * Plays a short video either from a local file path or from a URL, which is first downloaded into
 * a save directory and then played from the saved file. initDataFromIntent reads the source type,
 * the source and the save directory. initViews builds the layout, the player wrapper and the
 * placeholder wrapper. refreshToView then picks the path by type. In the URL path,
 * VideoDownloadAsyncTask shows loading progress in the placeholder, stores the saved file path in
 * mVideoFileSavedPath and calls playVideoFromFile. Every failure, from playback, download or bad
 * input, ends in shitHintForException, which shows the error icon and text.
 */
package com.selsatec.android.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.HttpFileDownloadHelper;
import com.selsatec.android.IntentFactory;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;

import java.util.ArrayList;

/**
 * 通用聊天界面中：小视频播放功能的Activity.
 * 
 */
public class ShortVideoPlayerActivity extends DataLoadableActivity
{
	/**
	 * These values are compared with the type read from the intent; any other value matches no
	 * case in refreshToView, and nothing is loaded.
	 */
	public interface VideoDataType
	{
		/** 视频播放数据源为文件路径时的常量 */
		public final static int FILE_PATH = 0;
		/** 视频播放数据源为URL时的常量 */
		public final static int URL = 2;
	}

	private static final String TAG = ShortVideoPlayerActivity.class.getSimpleName();

	// ## 传进来的数据
	// 视频数据类型
	protected int mVideoDataType = VideoDataType.FILE_PATH;
	// 视频数据源本身（文件路径或下载正向URL，由videoDataType值决定真正的值类型）
	protected String mVideoDataSrc = null;
	// 视频下载正向URL（当videoDataType == VideoDataType.URL时有效）时，
	// 本参数用以指定下载后文件的保存目录
	protected String mSavedDir = null;
	// 最终用于视频播放的本地视频文件（就算调用者当初传过来的是URL，也会先把
	// 这个URL下载的视频文件保存到当前手机的磁盘中，然后利用这个下载成功后保存的文件进行播放）
	protected String mVideoFileSavedPath = null;

	// ### 页面控件
	// 视频播放器封装对象
	private VideoPlayWrapper videoPlayWrapper = null;
	// 视频显示逻辑布局
	protected ViewGroup layoutVideoView = null;
	// “无内容”提示逻辑布局的包装对象
	protected NoVideoWrapper noVideoWrapper = null;
	// 关闭按钮
	protected Button btnClose = null;

	public ShortVideoPlayerActivity()
	{
	}

	/**
	 * videoPlayWrapper is created in initViews, so this relies on initViews having run before the
	 * activity finishes.
	 */
	@Override
	public void finish()
	{
		// 关闭Activity的时候顺便停止视频的播放
		videoPlayWrapper.stop();

		super.finish();
	}

	/**
	 * The intent is decoded as a positional list: index 0 is the type as an Integer, index 1 the
	 * source string and index 2 the save directory string. The casts fail if the types differ.
	 */
	@Override
	protected void initDataFromIntent()
	{
		// 将intent中的数据解析成Activity需要的数据对象集合
		ArrayList<Object> intentDatas = IntentFactory.parseShortVideoPlayerActivityIntent(this.getIntent());
		// 解析意向中的第0位储存的是视频数据类型
		mVideoDataType = (Integer)intentDatas.get(0);
		// 解析意向中的第1位储存的是视频数据源
		mVideoDataSrc = (String)intentDatas.get(1);
		// 解析意向中的第2位储存的是保存视频文件时：保存的目录
		mSavedDir = (String)intentDatas.get(2);
	}

	/**
	 * setContentView must run before the view lookups below and before NoVideoWrapper is built,
	 * because its constructor also looks up views.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		// 设置页面展现xml文件
		setContentView(R.layout.common_short_video_player_activity);

		// 获取“视频显示”相关的展现布局
		layoutVideoView = (ViewGroup)findViewById(R.id.common_short_video_player_ac_viewVideoFL);
		btnClose = (Button)findViewById(R.id.common_short_video_player_ac_closeBtn);
		// 初始化视频播放器封装对象
		videoPlayWrapper = new VideoPlayWrapper(this)
		{
			// The base completion handling runs first, and only an error ending replaces the view
			// with the error hint.
			@Override
			protected void playComplete(boolean aboutFromErr)
			{
				super.playComplete(aboutFromErr);
				// 如果播放时发生了异常，则直接以没有视频显示时的“大X”提示图片，给出“视频播放出错”的提示
				if (aboutFromErr)
					ShortVideoPlayerActivity.this.shitHintForException("视频播放出错，请稍后再试！");
			}
		};

		// 初始化“无视频”提示逻辑布局的包装类对象
		noVideoWrapper = new NoVideoWrapper(this);
	}

	@Override
	protected void initListeners()
	{
		btnClose.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * Nothing is queried, so the object that refreshToView receives is not used there.
	 */
	@Override
	protected DataFromServer queryData(String... params)
	{
		// 暂无用途
		return null;
	}

	@Override
	protected void refreshToView(Object boxObjectFromServer)
	{
		// 数据参数校验
		if (mVideoDataSrc == null)
			shitHintForException("参数错误，无法播放！");

		// OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Only the file
		// path case can throw here, because execute() returns at once and download failures arrive
		// through the task's callbacks.
		try
		{
			// 根据视频数据来源类型来加载视频数据
			switch (mVideoDataType)
			{
				// 视频数据源为本地视频文件路径时
				case VideoDataType.FILE_PATH:
					// A local path is played directly, so the source itself becomes the played
					// file.
					mVideoFileSavedPath = mVideoDataSrc;
					playVideoFromFile();
					break;
					// 视频数据源为URL时
				case VideoDataType.URL:
					// 此处不直接加载视频，而是把视频先下载到手机的本地存储中
					new VideoDownloadAsyncTask(ShortVideoPlayerActivity.this, mVideoDataSrc, mSavedDir).execute();
					break;
			}
		}
		catch (OutOfMemoryError e)
		{
			Log.e(TAG, e.getMessage(), e);
			shitHintForException("内存不足，请重启程序后再试。");
		}
		// 异常时的处理
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
			shitHintForException("需要打开的视频数据不正确，请关闭后再试！");
		}
	}

	/**
	 * 正式加载视频并播放。通常在确信视频文件存在的情况下可调用此执行视频播放相关代码.
	 * 
	 * @throws Exception 如果视频文件已失效或被移除，则本方法可能会抛出异常
	 */
	private void playVideoFromFile() throws Exception
	{
		// 开始加载视频前，把“无内容”提示等都清空掉
		layoutVideoView.setVisibility(View.VISIBLE);
		// Hiding the panel does not restore the video layout, which is why the line above sets it
		// visible first.
		noVideoWrapper.setVisible(false);

		// 加载视频并开始进行播放
		videoPlayWrapper.play(mVideoFileSavedPath);
	}

	/**
	 * “无内容”提示控件及相关控件需要显示异常提示时本方法会被调用。本方法用于显示“大X的图标+异常内容”的提示.
	 * 
	 * @param exception 异常的文本提示
	 */
	protected void shitHintForException(String exception)
	{
		// 显示“无内容”提示控件，但把提示进度条隐藏掉
		noVideoWrapper.setVisible(true, false)
				// 设置“错误”类型的提示图标（与正常加载中的图标是不同的）
				.setIcon(R.drawable.common_short_video_player_error_icon)
				// 最后设置“无内容”提示控件实际要显示的异常“错误”信息
				.setText(exception);
	}

	/**
	 * 从服务器端下载视频及下载完成后的功能处理.
	 * 
	 */
	private class VideoDownloadAsyncTask extends HttpFileDownloadHelper.DownloadAsyncRoot
	{
		/**
		 * The URL and the directory go to the base download helper, which saves the file and
		 * reports its full path to onPostExecute_onSucess.
		 */
		public VideoDownloadAsyncTask(Context me, String videoFileURL, String videoSavedDir)
		{
			super(me, videoFileURL, videoSavedDir);
		}

		@Override
		protected void onPreExecute()
		{
			// This runs before the download starts: the panel is shown with a progress bar, the
			// blank icon and the loading text, and this also hides the video layout.
			Log.d(TAG, "【查看视频界面】马上开始从网络加载视频" + mVideoDataSrc + "。。。。");
			// 显示“无内容”提示等，先给个加载中的提示图标及进度框
			// 隐藏掉视频播放控件，显示提示文本
			noVideoWrapper.setVisible(true, true)
					// 设置“空白”提示图标
					.setIcon(R.drawable.null_pic)
					// 开始从网络加载视频前的提示文本
					.setText("视频加载中 ...");
		}

		/**
		 * 更新进度条.
		 */
		@Override
		protected void onProgressUpdate(Integer... values)
		{
			// Only the first reported value is used as the progress.
			noVideoWrapper.setProgress(values[0]);
		}

		/**
		 * 下载完成并成功的处理.
		 * 
		 * @param videoFileSavedPath 下载后视频文件在本地存储上的全路径文件名（当前下载功能中下载完的同时会自动保存）
		 */
		@Override
		protected void onPostExecute_onSucess(String videoFileSavedPath)
		{
			Log.i(TAG, "【查看视频界面】从网络加载视频" + mVideoDataSrc + "成功完成！【OK】");

			// Playing the downloaded file can still throw if the file is no longer usable, so the
			// error is caught here and the hint is shown.
			try
			{
				// 记录实际要被播放的视频：即当前视频下载成功后的结果
				mVideoFileSavedPath = videoFileSavedPath;
				// 加载并播放视频
				playVideoFromFile();
			}
			// 异常时的处理
			catch (Exception e)
			{
				Log.e(TAG, "【查看视频界面】从网络加载视频时失败：videoDataSrc=" + mVideoDataSrc + ", mSavedDir=" + mSavedDir + "："
						, e);
				shitHintForException("视频已失效或被移除，载入失败");
			}
		}

		/**
		 * 下载完成并失败的处理.
		 * 
		 * @param e 下载过程中的异常对象
		 */
		@Override
		protected void onPostExecute_onException(Exception e)
		{
			// A download failure shows the same hint as a failed play of the downloaded file, and
			// the exception is only logged.
			Log.w(TAG, "【查看视频界面】从网络加载视频" + mVideoDataSrc + "发生了异常，原因：" + e.getMessage(), e);
			shitHintForException("视频已失效或被移除，载入失败");
		}
	}
}
