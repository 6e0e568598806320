/*
 * Controls the placeholder panel that the short video player screen shows in place of the video,
 * with an icon, a download progress bar and a hint text. The constructor looks up all four views
 * from the owning activity, so the activity must have set its content view before this object is
 * built. Showing the panel also hides the activity's video layout, but hiding the panel does not
 * show the video layout again; the caller does that. Every setter returns this so that calls can
 * be chained.
 */
package com.selsatec.android.shortvideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;

/**
 * 通用聊天界面中：小视频查看界面的“无视频”包装类，即当视频（从网络情况下）还未加载时，用本包装类来处理提示显示内容.
 * 
 */
class NoVideoWrapper
{
	/**
	 * The owning activity supplies both the view lookups and the video layout that
	 * setVisible(true) hides.
	 */
	private ShortVideoPlayerActivity parentActivity = null;
	private ViewGroup layoutOfNoVideo = null;
	private ImageView viewIcon = null;
	private ProgressBar progressForDownload = null;
	private TextView viewHint = null;

	/**
	 * The view lookups happen here, once, so views replaced later in the activity are not picked
	 * up.
	 */
	public NoVideoWrapper(ShortVideoPlayerActivity parentActivity)
	{
		this.parentActivity = parentActivity;
		initViews();
	}

	private void initViews()
	{
		// 获取“无内容”逻辑布局控件
		layoutOfNoVideo = (ViewGroup)parentActivity.findViewById(R.id.common_short_video_player_ac_noVideoLL);
		// 获取“无内容”逻辑布局中的ICON对象（用以显示：加载中、加载失败等不同的状态）
		viewIcon = (ImageView)parentActivity.findViewById(R.id.common_short_video_player_ac_viewHintIco);
		// 获取“无内容”逻辑布局中的加载时的进度显示对象
		progressForDownload = (ProgressBar)parentActivity.findViewById(R.id.common_short_video_player_ac_progressBar);
		// 获取“无内容”逻辑布局中的文本提示对象
		viewHint = (TextView)parentActivity.findViewById(R.id.common_short_video_player_ac_viewHintText);
	}

	/**
	 * 控制“无内容”控件的可见性.
	 * 
	 * @param visible true显示，否则隐藏
	 * @return 本包装类对象的引用（此设计是为方便多个操作的链式调用）
	 */
	public NoVideoWrapper setVisible(boolean visible)
	{
		// The panel and the video layout take the same space, so showing the panel first removes
		// the video layout with GONE.
		if(visible)
		{
			parentActivity.layoutVideoView.setVisibility(View.GONE);
			layoutOfNoVideo.setVisibility(View.VISIBLE);
		}
		else
		{
			// Only the panel is hidden; playVideoFromFile in the activity makes the video layout
			// visible itself.
			layoutOfNoVideo.setVisibility(View.GONE);
		}

		return this;
	}

	/**
	 * 控制“无内容”控件的可见性.
	 * 
	 * @param visible true显示，否则隐藏
	 * @param progressVisible true表示显示加载时的进度框控件true显示，否则隐藏
	 * @return 本包装类对象的引用（此设计是为方便多个操作的链式调用）
	 */
	public NoVideoWrapper setVisible(boolean visible, boolean progressVisible)
	{
		// Panel visibility is applied first, and then the progress bar is shown or hidden on its
		// own, so an error hint can appear without a progress bar.
		setVisible(visible);
		if (progressVisible)
			progressForDownload.setVisibility(View.VISIBLE);
		else
			progressForDownload.setVisibility(View.GONE);

		return this;
	}

	/**
	 * 设置进度
	 * @param progressOf100 进度值
	 * @return 本包装类对象的引用（此设计是为方便多个操作的链式调用）
	 */
	public NoVideoWrapper setProgress(int progressOf100)
	{
		// The value is passed unchanged to the ProgressBar, so it is read against that bar's
		// maximum, for example 45 for 45 of 100.
		this.progressForDownload.setProgress(progressOf100);
		return this;
	}

	/**
	 * 设置“无内容”控件的提示文本.
	 * 
	 * @param hint 提示文本
	 * @return 本包装类对象的引用（此设计是为方便多个操作的链式调用）
	 */
	public NoVideoWrapper setText(String hint)
	{
		viewHint.setText(hint);
		return this;
	}

	/**
	 * 设置“无内容”控件的提示icon.
	 * 
	 * @param icoResId 提示图标的资源id
	 * @return 本包装类对象的引用（此设计是为方便多个操作的链式调用）
	 */
	public NoVideoWrapper setIcon(int icoResId)
	{
		viewIcon.setImageResource(icoResId);
		return this;
	}
}
