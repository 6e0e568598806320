/*
 * Helpers for profile resources. Its task fetches a user's photo and voice counts off the UI
 * thread and reports them through two abstract callbacks.
 */
package com.renvovan.rainbowchat.logic.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.selsatec.framework.dto.DataFromServer;

/**
 * 个人资料（照片、个人语音）的辅助方法。
 */
public class ProfileHelper
{
	/**
	 * 在后台查询用户的照片数及个人语音数，查到后分别回调；查询失败时不回调。
	 */
	public static abstract class QueryPhotosAndPVoiceCountAsyncTask extends AsyncTask<Object, Integer, DataFromServer>
	{
		protected final Context context;
		protected final String uid;

		public QueryPhotosAndPVoiceCountAsyncTask(Context context, String uid)
		{
			this.context = context;
			this.uid = uid;
		}

		@Override
		protected DataFromServer doInBackground(Object... params)
		{
			return HttpRestHelper.queryProfileResourceCountFromServer(uid);
		}

		@Override
		protected void onPostExecute(DataFromServer dfs)
		{
			if(dfs == null || !dfs.isSuccess() || dfs.getReturnValue() == null)
				return;
			// The return value must be a JSON object string with integer fields photo and pvoice.
			// The photo count is reported first, then the voice count, both on the UI thread.
			JsonObject o = JsonParser.parseString((String) dfs.getReturnValue()).getAsJsonObject();
			onPostExecute_findPhotoCount(o.get("photo").getAsInt());
			onPostExecute_findPVoiceCount(o.get("pvoice").getAsInt());
		}

		protected abstract void onPostExecute_findPhotoCount(int currentCount);

		protected abstract void onPostExecute_findPVoiceCount(int currentCount);
	}
}
