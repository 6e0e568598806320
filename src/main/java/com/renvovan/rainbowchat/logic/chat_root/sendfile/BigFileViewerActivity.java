/*
 * Shows one file's icon, name and size, and drives a single button that opens, downloads, pauses
 * or resumes that file through the app-wide big-file download manager. The intent supplies the
 * name, directory, md5, expected length and a download flag. initViews checks these values, builds
 * a download observer and sets the first button state. The observer is handed to the manager in
 * onResume and cleared in onPause, so download events reach this screen only while it is visible.
 * Every callback acts only when the manager's current task carries this file's md5. A download
 * counts as complete when the local file's length equals the expected length, and downloads resume
 * from the local length.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendfile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.OpenFileUtil;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.file.FileHelper;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileDownloadManager;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 大文件查看界面（支持文件的打开、下载、暂停及断点续传）。
 */
public class BigFileViewerActivity extends DataLoadableActivity
{
	private static final String TAG = BigFileViewerActivity.class.getSimpleName();

	/**
	 * Name and directory are joined by getLocalFilePath to form the local file; fileMd5 is what
	 * isCurrentFile compares against to tell whether the manager's task is this file.
	 */
	private String fileName;
	private String fileDir;
	private String fileMd5;
	/**
	 * Expected total size in bytes: a local file of exactly this length counts as complete, and it
	 * is the divisor for the progress percent and the total in the size text.
	 */
	private long fileLength;
	/**
	 * When false, the button only opens the local file and the manager's state is never consulted.
	 */
	private boolean canDownload = false;
	
	/**
	 * View references filled by initViews and read afterwards by refreshUI, showHint,
	 * showLocalFileSize and the observer callbacks.
	 */
	private ImageView mViewFileIcon = null;
	private TextView mViewFileName = null;
	private TextView mViewFileSize = null;
	private ProgressBar mDownloadProgress = null;
	private Button mBtnOpr = null;
	private TextView mViewHint = null;

	// 大文件下载事件观察者
	private BigFileDownloadManager.BigFileDownloadObserver downloadObserver = null;
	
	/**
	 * Setting this screen's observer here and clearing it in onPause means download events update
	 * these views only while the screen is in the foreground.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// 注册文件下载事件观察者
		MyApplication.getInstance2().getBigFileDownloadManager()
			.setDownloadObserver(downloadObserver);
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// 取消文件下载事件观察者
		MyApplication.getInstance2().getBigFileDownloadManager().setDownloadObserver(null);
	}
	
	/**
	 * Values are read by position from the parsed list: 0 name, 1 directory, 2 md5, 3 length as
	 * Long, 4 flag as Boolean. A wrong type at any index throws ClassCastException, and a null
	 * length or flag throws when it is unboxed.
	 */
	@Override
	protected void initDataFromIntent()
	{
		ArrayList<Object> intentDatas = IntentFactory.parseBigFileViewerIntent(getIntent());
		this.fileName = (String)intentDatas.get(0);
		this.fileDir = (String)intentDatas.get(1);
		this.fileMd5 = (String)intentDatas.get(2);
		this.fileLength = (Long)intentDatas.get(3);
		this.canDownload = (Boolean)intentDatas.get(4);
		Log.w(TAG, "【文件查看】Intent传进来的参数："+"fileName="+fileName+", fileDir="+fileDir+", fileMd5="+fileMd5+", fileLen="+fileLength);
		
		// 文件长度为负数时校正为0
		if(this.fileLength<0)
			fileLength = 0;
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.big_file_viewer_activity_titleBar;
		this.setContentView(R.layout.big_file_viewer_activity);
		
		mViewFileIcon = (ImageView)this.findViewById(R.id.big_file_viewer_activity_fileiconView);
		mViewFileName = (TextView)this.findViewById(R.id.big_file_viewer_activity_filenameView);
		mViewFileSize = (TextView)this.findViewById(R.id.big_file_viewer_activity_filesizeView);
		mDownloadProgress = (ProgressBar)this.findViewById(R.id.big_file_viewer_activity_downloadbar);
		mBtnOpr = (Button)findViewById(R.id.big_file_viewer_activity_oprBtn);
		mViewHint = (TextView)this.findViewById(R.id.big_file_viewer_activity_hintView);
		
		mDownloadProgress.setVisibility(View.GONE);		// 默认不显示
		mViewHint.setVisibility(View.GONE);				// 默认不显示
	
		setTitle("文件信息");
		
		// 初始化完成后先检查一下参数合法性
		if(!this.checkInitParams()) 
		{
			this.finish();
		}
		
		// 根据文件后缀名设置图标
		mViewFileIcon.setImageDrawable(this.getResources().getDrawable(getFileIconDrawableId(fileName)));
		// 显示文件名
		mViewFileName.setText(fileName);
		
		// 初始化文件下载事件观察者
		this.initObservers();
		
		// 设置文件当前的状态
		initFileStatusForUI();
	}

	@Override
	protected void initListeners()
	{
		// The action depends on the download flag, on whether the manager's task is this file, and
		// on whether the local file is complete. Example: the manager holds this md5 in
		// FILE_DOWNLOADING and the local file has 40 of 100 bytes, so the click pauses.
		mBtnOpr.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// 如果该文件是属于可下载类型的
				if(canDownload)
				{
					final BigFileDownloadManager bfdm = MyApplication.getInstance2().getBigFileDownloadManager();
					// 如果当前大文件下载器内不是装的用户所查看的文件
					if(!bfdm.isCurrentFile(fileMd5))
					{
						// 文件已存在
						if(isLocalFileCompelte())
						{
							Log.d(TAG, "【文件查看-非当前任务】initListeners调用中，用户可以直接打开文件，因为文件已就绪。");
							doOpen();
						}
						// 文件不存在则走下载流程
						else
						{
							Log.d(TAG, "【文件查看-非当前任务】initListeners调用中，用户应是点击 doDownload()了");
							doDownload();
						}
					}
					else
					{
						// Completeness is checked before the manager status, so a local file of
						// the expected length opens whatever status the manager reports.
						if(isLocalFileCompelte())
						{
							Log.d(TAG, "【文件查看-当前任务】[isFileCompelte=true]initListeners调用中。。");
							doOpen(); 
						}
						else
						{
							// After the switch, refreshUI reads the manager status again, so the
							// button shows the effect of the start or pause right away; later
							// changes arrive through the observer.
							Log.d(TAG, "【文件查看-当前任务】[isFileCompelte=false]initListeners调用中。。（bfdm.getFileStatus()="+bfdm.getFileStatus()+")");
							
							// 根据当前下载器的状态确定后续流程
							switch(bfdm.getFileStatus()) 
							{
								case FILE_COMPLETE:
									
									doOpen();
									break;
								case FILE_NOT_COMPLETE:
									
									doDownload();
									break;
								case FILE_DOWNLOADING:
									
									doPause();    // 暂停下载
									break;
								case FILE_DOWNLOAD_PAUSE:
									
									// 已暂停的任务继续下载
									doDownload();
									break;
								default:
									break;
							}
							// 刷新ui并体现新的下载器内任务状态
							refreshUI(bfdm.getFileStatus());
						}
					}
				}
				else
				{
					// 不可下载的文件直接打开即可
					doOpen();
				}
				
				// 添加埋点
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
	
	/**
	 * Each callback first checks that the manager's current task has this screen's md5, because
	 * the manager reports events for whatever file it holds. The md5 passed into the callback is
	 * not what the check uses.
	 */
	private void initObservers()
	{
		this.downloadObserver = new BigFileDownloadManager.BigFileDownloadObserver()
		{
			// 取出本类需要用到的变量以方便后续使用
			BigFileDownloadManager bfdm = MyApplication.getInstance2().getBigFileDownloadManager();
			
			// A task for this file has started: the button follows the status, the bar shows the
			// percent of the local length, and any earlier error hint is cleared.
			@Override
			protected void onPreExecute(String fileMd5InManager)
			{
				// 先判断该onXXXX回调是否跟该页面相关（通过文件md5进行判断），如果相关再决定显示UI
				if(bfdm.isCurrentFile(fileMd5))
				{
					Log.d(TAG, "[观察者实现类中-当前任务] onPreExecute被调用了！");
					
					// 刷新UI
					_refreshUI();
					// 显示进度条
					showDownloadPregress(true);
					// 清除下载提示
					showHint(null);
				}
				else
				{
					Log.d(TAG, "[观察者实现类中-非当前任务] onPreExecute被调用了！");
				}
			}

			// progress[0] goes straight to the bar. The size text is recomputed from the local
			// file, so it reads downloaded/total while the two lengths differ.
			@Override
			protected void onProgressUpdate(String fileMd5InManager, Integer... progress)
			{
				// 先判断该onXXXX回调是否跟该页面相关（通过文件md5进行判断），如果相关再决定显示UI
				if(bfdm.isCurrentFile(fileMd5))
				{
					// 刷新UI
					_refreshUI();
					// 更新进度
					mDownloadProgress.setProgress(progress[0]);
					// 更新文件信息显示
					showLocalFileSize();
				}
			}

			// The network hint stays visible until a later onPreExecute clears it with
			// showHint(null).
			@Override
			protected void onPostExecute_onException(String fileMd5InManager, Exception exception)
			{
				// 先判断该onXXXX回调是否跟该页面相关（通过文件md5进行判断），如果相关再决定显示UI
				if(bfdm.isCurrentFile(fileMd5))
				{
					Log.d(TAG, "[观察者实现类中-当前任务] onPostExecute_onException被调用了！");
					
					// 刷新UI
					_refreshUI();
					
					showHint("文件下载无法继续，请检查您的网络.");
					Log.d(TAG, "【文件查看】文件下载停止了，原因是："+exception.getMessage());
				}
				else
				{
					Log.d(TAG, "[观察者实现类中-非当前任务] onPostExecute_onException被调用了！");
				}
			}

			// refreshUI uses whatever status the manager now reports; for FILE_COMPLETE, the
			// button switches to open and the bar is hidden.
			@Override
			protected void onPostExecute_onSucess(String fileMd5InManager, String fileSavedPath)
			{
				// 先判断该onXXXX回调是否跟该页面相关（通过文件md5进行判断），如果相关再决定显示UI
				if(bfdm.isCurrentFile(fileMd5))
				{
					Log.d(TAG, "[观察者实现类中-当前任务] onPostExecute_onSucess被调用了！");
					
					// 刷新UI
					_refreshUI();
				}
				else
				{
					Log.d(TAG, "[观察者实现类中-非当前任务] onPostExecute_onSucess被调用了！");
				}
			}

			@Override
			protected void onCancel(String fileMd5InManager)
			{
				// 先判断该onXXXX回调是否跟该页面相关（通过文件md5进行判断），如果相关再决定显示UI
				if(bfdm.isCurrentFile(fileMd5))
				{
					Log.d(TAG, "[观察者实现类中-当前任务] onCancel被调用了！");

					// 刷新UI
					_refreshUI();
				}
				else
				{
					Log.d(TAG, "[观察者实现类中-非当前任务] onCancel被调用了！");
				}
			}

			@Override
			protected void onPause(String fileMd5InManager)
			{
				// 先判断该onXXXX回调是否跟该页面相关（通过文件md5进行判断），如果相关再决定显示UI
				if(bfdm.isCurrentFile(fileMd5))
				{
					Log.d(TAG, "[观察者实现类中-当前任务] onPause被调用了！");
					
					// 刷新UI
					_refreshUI();
				}
				else
				{
					Log.d(TAG, "[观察者实现类中-非当前任务] onPause被调用了！");
				}
			}
			
			// Repeats the md5 check the callers already made, so a call without that check cannot
			// draw another file's status.
			private void _refreshUI()
			{
				// 只有文件相关的事件回调才允许刷新UI
				if(bfdm.isCurrentFile(fileMd5))
				{
					// 更新界面
					refreshUI(bfdm.getFileStatus());
				}
			}
		};
	}
	
	/**
	 * Sets the starting state. A complete local file shows open. For this file's own task, the
	 * manager's status is shown. Otherwise download is offered. Example: no task for this md5 and
	 * 25 of 100 bytes on disk gives a download button with the bar at 25.
	 */
	private void initFileStatusForUI()
	{
		// 如果文件是可下载的
		if(this.canDownload)
		{
			File f = this.getLocalFilePath();

			// 判断文件是否已下载完成
			if(isLocalFileCompelte())
			{
				// 刷新ui并体现新的下载器内任务状态
				refreshUI(BigFileDownloadManager.FileStatus.FILE_COMPLETE);
			}
			else
			{
				// In both branches below, refreshUI runs before showDownloadPregress, because
				// refreshUI sets bar visibility from the status and hides it for
				// FILE_NOT_COMPLETE, which would undo an earlier show.
				Log.i(TAG, f.getAbsolutePath()+" 未下载完成。。。");
				
				// 取得当前下载管理器
				BigFileDownloadManager bfdm = MyApplication.getInstance2().getBigFileDownloadManager();
				// 如果当前下载管理器装的是当前文件的下载任务
				if(bfdm.isCurrentFile(this.fileMd5))
				{
					// 刷新ui并体现新的下载器内任务状态
					refreshUI(bfdm.getFileStatus());

					// 当前文件任务在下载中或已暂停时，显示进度条
					if(bfdm.isDownloading() || bfdm.isPause())
						showDownloadPregress(true);
				}
				else
				{
					// 刷新UI
					refreshUI(BigFileDownloadManager.FileStatus.FILE_NOT_COMPLETE);

					// 下载了一半的，显示进度条
					if(this.getLocalFileCurrentLength() > 0)
						showDownloadPregress(true);
				}
			}
		}
		else
		{
			// 不可下载的文件：刷新UI，让用户可以直接打开它
			refreshUI(BigFileDownloadManager.FileStatus.FILE_COMPLETE);
		}
	}
	
	/**
	 * Maps the status to the button text, the button background and the bar visibility, then
	 * updates the size line. A status outside the four cases leaves the button and bar as they
	 * were but still updates the size.
	 */
	private void refreshUI(BigFileDownloadManager.FileStatus fs)
	{
		switch(fs) 
		{
			case FILE_COMPLETE:
				
				this.mBtnOpr.setText("打开文件");
				this.mBtnOpr.setBackgroundResource(R.drawable.common_btn_lightgreen_2019);
				
				// 隐藏进度条
				this.mDownloadProgress.setVisibility(View.GONE);
				break;
			case FILE_NOT_COMPLETE:
				
				this.mBtnOpr.setText("下载文件");
				this.mBtnOpr.setBackgroundResource(R.drawable.common_btn_lightblue_2019);
				
				// 隐藏进度条
				this.mDownloadProgress.setVisibility(View.GONE);
				break;
			case FILE_DOWNLOADING:
				this.mBtnOpr.setText("暂停下载");
				this.mBtnOpr.setBackgroundResource(R.drawable.common_btn_lightred_2019);
				
				// 显示进度条
				this.mDownloadProgress.setVisibility(View.VISIBLE);
				break;
			case FILE_DOWNLOAD_PAUSE:
				// 按钮暂停
				this.mBtnOpr.setText("点击继续下载");
				this.mBtnOpr.setBackgroundResource(R.drawable.common_btn_lightblue_2019);
				// 显示进度条
				this.mDownloadProgress.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
		
		// 根据实际情况更新相关UI
		showLocalFileSize();
	}
	
	/**
	 * Text that CommonUtils.isStringEmpty reports as empty hides the view; the text is assigned in
	 * both cases, so null also clears any old message.
	 */
	private void showHint(String hint)
	{
		if(!CommonUtils.isStringEmpty(hint, true))
			this.mViewHint.setVisibility(View.VISIBLE);
		else
			this.mViewHint.setVisibility(View.GONE);
		
		this.mViewHint.setText(hint);
	}
	
	/**
	 * Shows downloaded/total only when some bytes exist and their count differs from the total.
	 * Example: 512 KB of 2 MB shows both values, while 0 bytes or exactly 2 MB shows only the
	 * total.
	 */
	private void showLocalFileSize()
	{
		// 取得已下载的字节数
		long curentDownloadLength = this.getLocalFileCurrentLength();
		// 如果已经下载了且下载值跟文件本身不相等时，需要显示“已下载大小/文件总大小”的形式
		if(curentDownloadLength>0 && curentDownloadLength != this.fileLength)
			this.mViewFileSize.setText(CommonUtils.getConvenientFileSize(curentDownloadLength, 2)+"/"+CommonUtils.getConvenientFileSize(this.fileLength, 2));
		else
			// 显示即为完整文件的总大小
			this.mViewFileSize.setText(CommonUtils.getConvenientFileSize(this.fileLength, 2));
	}
	
	/**
	 * 取得当前预期的文件路径。
	 * TIPS：文件仍可能未下载完成。
	 * 
	 * @return 文件路径
	 */
	private File getLocalFilePath()
	{
		// Plain string join with the platform separator; isLocalFilePathInsideDir checks that the
		// result, once canonicalized, still lies below fileDir.
		return new File(this.fileDir+File.separator+this.fileName);
	}
	
	/**
	 * 取得当前文件已下载大小。
	 * TIPS：此大小不一定等于文件总大小。
	 * 
	 * @return 当前文件已下载大小，0表示文件尚不存在于本地
	 */
	private long getLocalFileCurrentLength()
	{
		File f = this.getLocalFilePath();
		// java.io.File.length gives 0 for a file that does not exist, which callers read as
		// nothing downloaded yet.
		return f.length();
	}

	/**
	 * 判断当前文件是否已下载完成。
	 * 
	 * @return true表示文件已下载完成，否则表示尚未下载完成
	 */
	private boolean isLocalFileCompelte()
	{		
		// Only exact equality with fileLength counts, so a local file longer than expected is
		// treated as incomplete.
		File f = this.getLocalFilePath();
		// 检查文件是否已存在且大小是否一致
		if(f.exists() && f.length() == this.fileLength)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * 检查初始化参数合法性。
	 * 
	 * @return true表示合法，否则不合法
	 */
	private boolean checkInitParams()
	{
		// Rejects an empty name or directory, a length of zero or less, and a name that resolves
		// outside fileDir; the md5 is not checked. doDownloadImpl calls this again, so the dialog
		// can also appear when a download is started.
		if(CommonUtils.isStringEmpty(this.fileName) 
				|| CommonUtils.isStringEmpty(this.fileDir)
				|| this.fileLength<=0
				|| !isLocalFilePathInsideDir())
		{
			WidgetUtils.showWithDialog(this, "提示", "无效的文件信息参数！");
			Log.w(TAG, "【文件查看】fileName="+this.fileName+", fileDir="+this.fileDir+", fileMd5="+this.fileMd5+", fileLen="+this.fileLength);
			return false;
		}
		else
			return true;
	}
	
	/**
	 * 检查文件路径是否位于文件目录之内。
	 * 
	 * @return true表示位于目录内，否则不是
	 */
	private boolean isLocalFilePathInsideDir()
	{
		try
		{
			// Canonical forms resolve ".." segments and symbolic links, so a name such as "../x"
			// is judged by where it really lands, and any IOException counts as outside.
			File dir = new File(this.fileDir).getCanonicalFile();
			File f = this.getLocalFilePath().getCanonicalFile();
			// Every ancestor is tried, not just the direct parent, so names that point into
			// subdirectories of fileDir pass. A name resolving to fileDir itself has no ancestor
			// equal to it and fails.
			for(File p = f.getParentFile(); p != null; p = p.getParentFile())
			{
				if(p.equals(dir))
					return true;
			}
			return false;
		}
		catch (IOException e)
		{
			return false;
		}
	}
	
	private void showDownloadPregress(boolean show)
	{
		if(show)
		{
			// 显示进度条
			this.mDownloadProgress.setVisibility(View.VISIBLE);
			
			// 刷新进度值
			long curentDownloadLength = this.getLocalFileCurrentLength();
			// The multiply happens in long before the cast, and a local length at or above the
			// total gives 100. Example: 300 of 1200 bytes gives 30000/1200 = 25. With fileLength 0
			// the first branch always holds, so the division is not reached.
			int percent = 
					curentDownloadLength >= this.fileLength 
					? 100 
					: (int)((curentDownloadLength*100) / this.fileLength);
			mDownloadProgress.setProgress(percent);
		}
		else
		{
			// 隐藏进度条
			this.mDownloadProgress.setVisibility(View.GONE);	
		}
	}
	
	/**
	 * 执行下载任务。
	 */
	private void doDownload()
	{
		// 取得大文件下载管理器，本界面的下载操作都靠此管理器
		final BigFileDownloadManager bfdm = MyApplication.getInstance2().getBigFileDownloadManager();
		// The prompt appears only when the manager is downloading a different file. For this
		// file's own task, or an idle or paused manager, the download starts directly.
		Log.d(TAG, "【文件查看】[doDownload] bfdm="+bfdm+", bfdm.fileStatus="+bfdm.getFileStatus());
		// 输出下载器内的详细状态（方便调试观察）
		bfdm.printDebug();
		
		// 同时只准1个下载任务：下载器正在下载其它文件时需先询问用户
		if(!bfdm.isCurrentFile(this.fileMd5) && bfdm.isDownloading()) 
		{
			Log.d(TAG, "【文件查看】下载管理器中存在未完成的下载任务。。。");
			
			// 询问用户是否先取消后台的下载任务再开始新的下载
			new RainBowAlertDialog.Builder(this)
					.setTitle(R.string.general_prompt)
					.setMessage("\""+bfdm.getFileName()+"\"正在后台下载中，开始新的下载前需先停止该文件的下载，确认要这样做吗？")
					.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener()
					{
						// The manager's current task is cancelled before doDownloadImpl, so the
						// new task starts in a freed manager; the No button only closes the
						// dialog.
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// 先停止当前文件的下载
							bfdm.cancelTask(true);
							// 然后执行真正的下载操作逻辑
							doDownloadImpl(bfdm);
							
							// 添加埋点
							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}
					})
					.setNegativeButton(R.string.general_no, null)
					.show();

		}
		else
		{
			doDownloadImpl(bfdm);
		}
	}

	/**
	 * 执行具体的下载逻辑。
	 */
	private void doDownloadImpl(BigFileDownloadManager bfdm)
	{
		// 检查初始化参数合法性
		if(checkInitParams() && bfdm != null)
		{
			// 取得已下载的字节数
		    long curentDownloadLength = getLocalFileCurrentLength();

			// 已下载长度小于0时校正为0
			if(curentDownloadLength < 0)
				curentDownloadLength = 0;

			// 本地已下载的大小超过文件总大小时无法继续下载
			if(curentDownloadLength > fileLength) {
				// Reached when the local file is longer than expected, and no request is made.
				// Otherwise startTask gets the local length as the offset: 40 of 100 bytes resumes
				// at byte 40.
				showHint("下载无法完成，原因是：文件大小异常.");
				Log.w(TAG, "【文件查看】文下载无法完成，原因是：currentLength="+curentDownloadLength+" > fileLength="+fileLength);
				return;
			}
		    
		    // 开始下载任务（从已下载的位置续传）
			bfdm.startTask(fileMd5, curentDownloadLength, fileDir, fileName, fileLength);
		}
	}
	
	/**
	 * Refreshes from the manager status right after pauseTask; the observer's onPause callback
	 * refreshes again when the manager reports it.
	 */
	private void doPause()
	{
		final BigFileDownloadManager bfdm = MyApplication.getInstance2().getBigFileDownloadManager();
		bfdm.pauseTask();
		refreshUI(bfdm.getFileStatus());
	}
	
	/**
	 * 执行打开文件。
	 */
	private void doOpen()
	{
		// 取得当前文件的文件对象
		File f = this.getLocalFilePath();
		
		// 检查文件是否存在
		if(f.exists())
		{
			// Opening only requires that the file exists; a false result from OpenFileUtil is
			// reported as no installed app able to open it.
			boolean sucess = OpenFileUtil.openFile(this, f.getAbsolutePath());
			if(!sucess)
			{
				WidgetUtils.showWithDialog(this, "友情提示", "没有找到可以打开此文件的程序，请安装相关程序后再试！");
			}
		}
		else
		{
			WidgetUtils.showWithDialog(this, "友情提示", "文件不存在，请稍后再试！");
		}
	}

	/**
	 * No server query is made, because the screen works from intent data and local files;
	 * refreshToView is left empty to match.
	 */
	@Override
	protected DataFromServer queryData(String... params)
	{
		return null;
	}

	@Override
	protected void refreshToView(Object retVal)
	{
		
	}

	 /**
     * 根据文件名取得对应的文件图标ID。
     * 
     * @param fileName 文件名
     * @return 文件对应的图标
     */
    public static int getFileIconDrawableId(String fileName)
    {
    	// The extension is lower-cased before comparing, so "PDF" and "pdf" match. A null
    	// extension or one not listed keeps the unknown icon. Example: "XLSX" becomes "xlsx" and
    	// picks the Excel icon.
    	int resId = R.drawable.file_type_unknow_big;
    	
    	String fileExtName = FileHelper.getFileExName(fileName);
    	if (fileExtName != null)
    	{
    		fileExtName = fileExtName.toLowerCase();
    		if ("xls".equals(fileExtName) || "xlsx".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_excel_big;
    		}
    		else if ("gif".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_gif_big;
    		}
    		else if ("html".equals(fileExtName) || "htm".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_html_big;
    		}
    		else if ("jpg".equals(fileExtName) || "jpeg".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_jpg_big;
    		}
    		else if ("mp4".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_mp4_big;
    		}
    		else if ("pdf".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_pdf_big;
    		}
    		else if ("png".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_png_big;
    		}
    		else if ("ppt".equals(fileExtName) || "pptx".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_ppt_big;
    		}
    		else if ("rar".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_rar_big;
    		}
    		else if ("txt".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_txt_big;
    		}
    		else if ("apk".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_apk_big;
    		}
    		else if ("doc".equals(fileExtName) || "docx".equals(fileExtName))
    		{
    			resId = R.drawable.file_type_word_big;
    		}
    		else if ("zip".equals(fileExtName)
    				|| "7z".equals(fileExtName)
					|| "gz".equals(fileExtName)
					|| "tar".equals(fileExtName)
					)
    		{
				resId = R.drawable.file_type_zip_big;
    		}
    	}
    	return resId;
    }
}
