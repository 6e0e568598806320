package com.selsatec.android.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renvovan.rainbowchat.R;
import com.selsatec.framework.dto.DataFromServer;

/**
 * 带进度提示的数据加载异步任务：后台取得服务端结果（通常为{@link DataFromServer}），
 * 成功时把其返回值交给{@link #onPostExecuteImpl(Object)}，失败时给出提示。
 */
public abstract class DataLoadingAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	private static final String TAG = DataLoadingAsyncTask.class.getSimpleName();

	protected Context context = null;
	protected boolean showProgress = true;
	protected String progressMessage = null;
	private AProgressDialog progressDialog = null;

	public DataLoadingAsyncTask(Context context)
	{
		this(context, true);
	}

	public DataLoadingAsyncTask(Context context, boolean showProgress)
	{
		this.context = context;
		this.showProgress = showProgress;
	}

	public DataLoadingAsyncTask(Context context, String progressMessage)
	{
		this(context, true);
		this.progressMessage = progressMessage;
	}

	public DataLoadingAsyncTask<Params, Progress, Result> setShowProgress(boolean showProgress)
	{
		this.showProgress = showProgress;
		return this;
	}

	@Override
	protected void onPreExecute()
	{
		if(showProgress && context instanceof android.app.Activity && !((android.app.Activity)context).isFinishing())
		{
			try
			{
				progressDialog = new AProgressDialog(context, progressMessage == null ? "..." : progressMessage);
				progressDialog.show();
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
		}
	}

	@Override
	protected void onPostExecute(Result result)
	{
		dismissProgress();
		if(result instanceof DataFromServer)
		{
			DataFromServer dfs = (DataFromServer) result;
			if(dfs.isSuccess())
				onPostExecuteImpl(dfs.getReturnValue());
			else
				onPostExecuteFailed(dfs.getReturnValue());
		}
		else
			onPostExecuteImpl(result);
	}

	/** 服务端处理失败（或网络错误）时的处理：默认给出错误提示 */
	protected void onPostExecuteFailed(Object returnValue)
	{
		Log.w(TAG, "server failed: " + returnValue);
		if(context != null)
			WidgetUtils.showToast(context, returnValue == null ? context.getString(R.string.general_faild) : String.valueOf(returnValue), WidgetUtils.ToastType.ERROR);
	}

	private void dismissProgress()
	{
		try
		{
			if(progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
	}

	/** 服务端处理成功后的处理 */
	protected abstract void onPostExecuteImpl(Object result);
}
