/*
 * Shows one downloaded profile photo through the inherited image viewer. When the launching Intent
 * allows management, the function bar also offers a delete button. Pressing it calls fireOpr,
 * which asks for confirmation and then runs the delete request on a background task. Afterwards a
 * shared application flag tells the photo list to reload, and this screen closes. A static helper
 * sends the same delete request for a personal voice resource.
 */
package com.renvovan.rainbowchat.logic.profile.photo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.ImageViewActivity;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 查看一张个人照片（从服务端下载后显示）。照片所有者（Intent中__canMgr__为true）可用底部功能栏的
 * 按钮删除它：删除后回到照片列表，由列表在onResume中刷新。
 * <p>
 * mExData1为照片的资源id，mExData2为照片文件名（见PhotosViewActivity）。
 */
public class ViewPhotoActivity extends ImageViewActivity
{
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);

		this.setTitle($$(R.string.main_more_profile_photo_view_title));
		// Without the extra the flag defaults to false, so the function bar is left as the parent
		// layout set it and the viewer cannot delete.
		if(getIntent().getBooleanExtra("__canMgr__", false))
		{
			getFunctionBarLayout().setVisibility(View.VISIBLE);
			getFunctionButton1().setVisibility(View.VISIBLE);
			getFunctionButton1().setText($$(R.string.main_more_profile_photo_view_delete));
		}
	}

	@Override
	protected void fireOpr()
	{
		new RainBowAlertDialog.Builder(this).setTitle(R.string.general_prompt)
			.setMessage($$(R.string.main_more_profile_photo_view_deletehint))
			.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					new DataLoadingAsyncTask<String, Integer, DataFromServer>(ViewPhotoActivity.this
							, $$(R.string.main_more_profile_photo_view_deleting))
					{
						@Override
						protected DataFromServer doInBackground(String... params)
						{
							// Runs off the UI thread and blocks until the REST round trip returns.
							return HttpRestHelper.deleteProfileResourceFromServer(mExData1, mExData2);
						}

						@Override
						protected void onPostExecuteImpl(Object result)
						{
							// The flag is raised before finish so the list screen finds it set
							// when it resumes.
							MyApplication.getInstance2().setNeedRefreshPhotoListForUpdate(true);
							finish();
						}
					}.execute();
					// This analytics hook runs right after the task is started, not after the
					// deletion completes.
					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}
			})
			.setNegativeButton(R.string.general_no, null)
			.show();
	}

	/**
	 * 删除本人的一条个人语音（在后台线程中调用）。
	 *
	 * @param resource_id 语音的资源id
	 * @param res_file_name 语音文件名
	 */
	public static DataFromServer deleteBinaryRes_pvoice(String resource_id, String res_file_name)
	{
		// Sends the same request as the photo delete; only the resource id and file name passed in
		// differ.
		return HttpRestHelper.deleteProfileResourceFromServer(resource_id, res_file_name);
	}
}
