/*
 * Template Activity whose onCreate runs fixed setup hooks and then, unless switched off, loads
 * data in the background. Subclasses override the empty hooks. queryData runs off the main thread,
 * and its result reaches refreshToView through a DataLoadingAsyncTask.
 */
package com.selsatec.android;

import android.os.AsyncTask;
import android.os.Bundle;

import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.framework.dto.DataFromServer;

/**
 * 需要加载数据的界面的根类。
 * <p>
 * onCreate中依次：{@link #initDataFromIntent()}、{@link #initViews(Bundle)}（设置布局；有标题栏时
 * 先把其id赋给{@link #customeTitleBarResId}）、{@link #initListeners()}；若{@link #setLoadDataOnCreate(boolean)}
 * 未关闭，随后在后台调用{@link #queryData(String...)}取数据，成功后在主线程中调用{@link #refreshToView(Object)}。
 */
public class DataLoadableActivity extends ActivityRoot
{
	private boolean loadDataOnCreate = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initDataFromIntent();
		initViews(savedInstanceState);
		initListeners();
		// setLoadDataOnCreate only has an effect if called before this point.
		if(loadDataOnCreate)
			loadData();
	}

	/** 从Intent中取出本界面所需的数据 */
	protected void initDataFromIntent()
	{
	}

	/** 设置布局等 */
	protected void initViews(Bundle savedInstanceState)
	{
	}

	protected void initListeners()
	{
	}

	public void setLoadDataOnCreate(boolean loadDataOnCreate)
	{
		this.loadDataOnCreate = loadDataOnCreate;
	}

	/** 在后台加载数据，成功后刷新界面 */
	public AsyncTask<String, Integer, DataFromServer> loadData(String... params)
	{
		// Each call starts a new task, and the returned AsyncTask lets the caller cancel it.
		return new DataLoadingAsyncTask<String, Integer, DataFromServer>(this, false)
		{
			@Override
			protected DataFromServer doInBackground(String... p)
			{
				// Runs on the worker thread, so queryData must not touch views.
				return queryData(p);
			}

			@Override
			protected void onPostExecuteImpl(Object result)
			{
				refreshToView(result);
			}
		}.execute(params);
	}

	/** 取数据（在后台线程中执行） */
	protected DataFromServer queryData(String... params)
	{
		// The default returns null; subclasses that load data override it.
		return null;
	}

	/** 把取到的数据显示到界面上 */
	protected void refreshToView(Object dataToView)
	{
	}
}
