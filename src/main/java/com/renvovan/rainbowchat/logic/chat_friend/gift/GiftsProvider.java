/*
 * Keeps the gift state for the whole process in one lazily created instance: the gift catalogue,
 * the received-gift package and the user's cached score. It also defines the background tasks that
 * load or change that state. The two load tasks fill a meta object off the UI thread and hand it
 * to an Observer. SubmitSendGiftAsyncTask, GiftToJifenAsyncTask and QueryScoreAsyncTask call
 * HttpRestHelper for the local user and route the server's reply to hook methods or an Observer.
 * Callers subclass the submit and convert tasks to override their empty hooks.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GiftProcessResult;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackageMeta;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;

import java.util.Observer;

/**
 * 礼品数据提供者类。
 */
public class GiftsProvider
{
	private final static String TAG = GiftsProvider.class.getSimpleName();
	/** 全局唯一实例对象 */
	private static GiftsProvider instance = null;
	
	/**
	 * Both meta objects are created once in the constructor and kept for the life of the instance;
	 * their data is loaded later, on demand.
	 */
	private GiftsMeta giftsMeta = null;
	private GiftInPackageMeta giftInPackageMeta = null;
	/**
	 * Cached score. The send page reads it to subtract a gift's price, and only setCurrentScore
	 * changes it here.
	 */
	private int currentScore = 0;
	
	public GiftsProvider()
	{
		// >>>> 礼品数据加载初始化
		giftsMeta = new GiftsMeta();
		// >>>> 礼品包裹（已收到的礼品）数据加载初始化
		giftInPackageMeta = new GiftInPackageMeta();
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static GiftsProvider getIntance()
	{
		if(instance == null)
			instance = new GiftsProvider();
		return instance;
	}
	
	/**
	 * With loadDataIfNo true, a catalogue not yet loaded is loaded synchronously on the calling
	 * thread. With false it is returned as it is, loaded or not.
	 */
	public GiftsMeta getGiftsMeta(boolean loadDataIfNo)
	{
		if(loadDataIfNo)
		{
			if(giftsMeta != null && !giftsMeta.isHasLoaded())
				giftsMeta.loadDatas();
		}
		
		return giftsMeta;
	}
	
	/**
	 * Same rule as getGiftsMeta, except the package loader needs the caller's context.
	 */
	public GiftInPackageMeta getGiftInPackageMeta(boolean loadDataIfNo, Context context)
	{
		if(loadDataIfNo)
		{
			if(giftInPackageMeta != null && !giftInPackageMeta.isHasLoaded())
				giftInPackageMeta.loadDatas(context);
		}
		
		return giftInPackageMeta;
	}
	
	public void setCurrentScore(int currentScore)
	{this.currentScore = currentScore;}
	public int getCurrentScore()
	{return currentScore;}
	
	/**
	 * 礼品数据加载异步线程。
	 */
	public static class LoadGiftsMetaAsyncTask extends DataLoadingAsyncTask<Object, Integer, GiftsMeta>
	{
		/**
		 * The observer is taken from the execute parameters in doInBackground, not from the
		 * constructor.
		 */
		private Context parentActivity = null;
		private Observer obsAfterLoadSucess = null;
		
		public LoadGiftsMetaAsyncTask(Context parentActivity)
		{
			super(parentActivity, false);
			this.parentActivity = parentActivity;
		}
	
		@Override
		protected GiftsMeta doInBackground(Object... paramms)
		{
			// Expects exactly two params: the GiftsMeta to fill, then the Observer to notify. Any
			// other count returns null and leaves the observer unset, so no one is notified.
			if(paramms != null && paramms.length == 2)
			{
				GiftsMeta senceMeta = (GiftsMeta)paramms[0];
				obsAfterLoadSucess = (Observer)paramms[1];
				
				// >>>> 未加载过才会执行，已加载过则直接跳过去
				if(!senceMeta.isHasLoaded())
					senceMeta.loadDatas();
				
				return senceMeta;
			}
			return null;
		}
	
		@Override
		protected void onPostExecuteImpl(Object result)
		{
			// The observer receives the meta as its arg, with a null Observable.
			GiftsMeta senceMeta = (GiftsMeta)result;
			if(obsAfterLoadSucess != null)
				obsAfterLoadSucess.update(null, senceMeta);
		}
	}
	
	/**
	 * 礼品包裹数据加载异步线程。
	 */
	public static class LoadGiftInPackageMetaAsyncTask extends DataLoadingAsyncTask<Object, Integer, GiftInPackageMeta>
	{
		private Context parentActivity = null;
		private Observer obsAfterLoadSucess = null;
		
		public LoadGiftInPackageMetaAsyncTask(Context parentActivity)
		{
			super(parentActivity, false);
			this.parentActivity = parentActivity;
		}
	
		@Override
		protected GiftInPackageMeta doInBackground(Object... paramms)
		{
			if(paramms != null && paramms.length == 2)
			{
				// Same two-parameter contract as LoadGiftsMetaAsyncTask, but the package loader
				// also needs this task's context.
				GiftInPackageMeta senceMeta = (GiftInPackageMeta)paramms[0];
				obsAfterLoadSucess = (Observer)paramms[1];
				
				// >>>> 未加载过才会执行，已加载过则直接跳过去
				if(!senceMeta.isHasLoaded())
					senceMeta.loadDatas(parentActivity);
				
				return senceMeta;
			}
			return null;
		}
	
		@Override
		protected void onPostExecuteImpl(Object result)
		{
			GiftInPackageMeta senceMeta = (GiftInPackageMeta)result;
			if(obsAfterLoadSucess != null)
				obsAfterLoadSucess.update(null, senceMeta);
		}
	}
	
	/**
	 * 将本地用户收到的礼品转为积分的异步任务。
	 */
	public static class GiftToJifenAsyncTask extends DataLoadingAsyncTask<Object, Integer, DataFromServer>
	{
		public GiftToJifenAsyncTask(Context parentActivity)
		{
			super(parentActivity, parentActivity.getString(R.string.chatting_gift_score_exchanging));
		}

		@Override
		protected DataFromServer doInBackground(Object... paramms)
		{
			// With no local user, an unsuccessful DataFromServer is returned and no request is
			// made.
			RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			if(localRee != null)
			{
				return HttpRestHelper.submitGiftToJifenFromServer(localRee.getUser_uid());
			}
			
			return new DataFromServer().setSuccess(false);
		}
	
		@Override
		protected void onPostExecuteImpl(Object result)
		{
			// do/while(false) lets the null check break to the end without extra nesting.
			do
			{
				if(result == null)
				{
					Log.w(TAG, "result.getReturnValue()是空的，不是合法的返回数据！");
					break;
				}
				
				// The result is cast straight to String and read with the send-gift parser. Code 0
				// passes the parsed score to onPostExecute_sucess, code 3 passes it to
				// onPostExecute_error, and any other code is only logged.
				GiftProcessResult gpr = HttpRestHelper.parseSendGifToFriendFromServer((String)result);
				// Any exception here, including one thrown by an overriding hook, is logged and
				// swallowed.
				try
				{
					if(gpr.getResultCode() == 0)
					{
						onPostExecute_sucess(CommonUtils.getIntValue(gpr.getResultValue()));
					}
					else if(gpr.getResultCode()  == 3)
					{
						onPostExecute_error(CommonUtils.getIntValue(gpr.getResultValue()));
					}
					else
					{
						Log.e(TAG, "服务端在礼品转积分时出错了，gpr.getResultCode()="+gpr.getResultCode());
					}
				}
				catch(Exception eee)
				{
					Log.e(GiftsProvider.class.getSimpleName(), eee.getMessage(), eee);
				}
			}
			while(false);
		}
		
		/**
		 * Both hooks are empty by default; subclasses override them to update the UI.
		 */
		protected void onPostExecute_sucess(int _currentScore){}
		protected void onPostExecute_error(int _currentScore){}
	}
	
	/**
	 * 提交一个“发送礼品到服务器”的任务线程.
	 *
	 */
	public static class SubmitSendGiftAsyncTask extends AsyncTask<Object, Integer, DataFromServer>
	{
		/**
		 * All four values are fixed at construction; execute needs no parameters.
		 */
		private Context parentActivity = null;
		private String srcUid = null;
		private String destUid = null;
		private String giftIdent = null;
		
		public SubmitSendGiftAsyncTask(Context parentActivity, String srcUid
				, String destUid, String giftIdent)
		{
			this.parentActivity = parentActivity;
			this.srcUid = srcUid;
			this.destUid = destUid;
			this.giftIdent = giftIdent;
		}

		@Override
		protected DataFromServer doInBackground(Object... paramms)
		{
			// The local user is checked only to confirm someone is logged in; the request itself
			// uses the srcUid given to the constructor.
			RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			if(localRee != null)
			{
				return HttpRestHelper.submitSendGifToFriendFromServer(srcUid, destUid, giftIdent);
			}
			
			return new DataFromServer().setSuccess(false);
		}

		@Override
		protected void onPostExecute(DataFromServer result)
		{
			// A null or failed result, or a missing return value, calls no hook at all.
			if(result != null && result.isSuccess())
			{
				do
				{
					if(result.getReturnValue() == null)
					{
						Log.w(TAG, "result.getReturnValue()是空的，不是合法的返回数据！");
						break;
					}
					
					// Result codes: 0 success, 2 score not enough and 3 other error each call a
					// hook with the score parsed from the result value. Code 1 and any unknown
					// code are only logged.
					GiftProcessResult gpr = HttpRestHelper.parseSendGifToFriendFromServer((String)result.getReturnValue());
					if(gpr.getResultCode()  == 0)
					{
						onPostExecute_sucess(CommonUtils.getIntValue(gpr.getResultValue()));
					}
					else if(gpr.getResultCode()  == 1)
					{
						Log.e(TAG, "收到用户"+srcUid+"发过来的礼品"+giftIdent+", 但服务端在更新相关数据时出错了，gpr.getResultCode()="+gpr.getResultCode());
					}
					else if(gpr.getResultCode()  == 2)
					{
						onPostExecute_scoreNotEnough(CommonUtils.getIntValue(gpr.getResultValue()));
					}
					else if(gpr.getResultCode()  == 3)
					{
						onPostExecute_otherError(CommonUtils.getIntValue(gpr.getResultValue()));
					}
					else
					{
						Log.e(TAG, "收到用户"+srcUid+"发过来的礼品"+giftIdent+", 但服务端在更新相关数据时出错了，gpr.getResultCode()="+gpr.getResultCode());
					}
				}
				while(false);
			}
		}
		
		/**
		 * Called from onPostExecute, so on the UI thread; they do nothing unless overridden.
		 */
		protected void onPostExecute_sucess(int _currentScore){}
		protected void onPostExecute_scoreNotEnough(int _currentScore){}
		protected void onPostExecute_otherError(int _currentScore){}
	}
	
	/***
	 * 查询本地用户积分的异步任务。
	 *
	 */
	public static class QueryScoreAsyncTask extends DataLoadingAsyncTask<Object, Integer, DataFromServer>
	{
		private Context parentActivity = null;
		private Observer obsAfterLoadSucess = null;
		
		/**
		 * Unlike the two load tasks, this one takes its observer in the constructor.
		 */
		public QueryScoreAsyncTask(Context parentActivity, Observer obsAfterLoadSucess)
		{
			super(parentActivity, false);
			this.parentActivity = parentActivity;
			this.obsAfterLoadSucess = obsAfterLoadSucess;
		}
	
		@Override
		protected DataFromServer doInBackground(Object... paramms)
		{
			RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			if(localRee != null)
			{
				return HttpRestHelper.queryUserScoreFromServer(localRee.getUser_uid());
			}
			
			return new DataFromServer().setSuccess(false);
		}
	
		@Override
		protected void onPostExecuteImpl(Object result)
		{
			// The result is taken as a String and converted by CommonUtils.getIntValue. The
			// observer receives that int as its arg.
			String scoreStr = (String)result;
			int score = CommonUtils.getIntValue(scoreStr);
			if(obsAfterLoadSucess != null)
				obsAfterLoadSucess.update(null, score);
		}
	}
}
