/*
 * Shows a progress dialog that touches outside cannot close while an IM login result is awaited,
 * and notifies retryObsrver if RETRY_DELAY passes first. getInstance keeps one object per Activity
 * and builds a new dialog, handler and runnable whenever a different Activity is passed. Callers
 * set the retry observer, then show with true; false cancels the timer, clears the observer and
 * dismisses.
 */
package com.renvovan.rainbowchat.logic.launch;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.selsatec.android.widget.AProgressDialog;
import com.renvovan.rainbowchat.R;

import java.util.Observer;

/**
 * 在登陆IM服务己成功发出，但等待登陆结果前的超时监测dialog类. 
 */
public class OnLoginIMServerDialogProgress
{
	private static final String TAG = OnLoginIMServerDialogProgress.class.getSimpleName();
	
	private static OnLoginIMServerDialogProgress instance = null;
    
    /** retry delay timer：长度为 6秒 */
    public static final int RETRY_DELAY = 6*1000;	
	
	private Handler handler = null;
	private Runnable runnable = null;
	
	/** 超时重试的主调界面观察者通知器（主调界面可通过此观察者实现登陆结果的未正确返回时的处理逻辑） */
	private Observer retryObsrver = null;
  
	private AProgressDialog progressDialogForPairing=null;
  
	private Activity parentActivity = null;
	
	private OnLoginIMServerDialogProgress(Activity context)
	{
		this.parentActivity = context;
		init();
	}
	
	public static OnLoginIMServerDialogProgress getInstance(Activity context)
	{
		// Compares references, so any other Activity, even a new LoginActivity, gets a fresh
		// object and the old one's dialog and timer are left as they are.
		if(instance == null || instance.parentActivity != context)
			instance = new OnLoginIMServerDialogProgress(context);
		return instance;
	}
	
	private void init()
	{
		// 此dialog用于显示"等待登陆结果反馈"时的进度等待和提示（进度等待指的
		// 就是一个ProgressBar；提示指的是dialog上显示的消息内容，主要作用是
		// 防止用户中途取消而使得后续的操作与之不符）
        progressDialogForPairing = new AProgressDialog(parentActivity, parentActivity.getString(R.string.login_form_connect_chat_server));
        progressDialogForPairing.setTitle(R.string.general_connecting);
        progressDialogForPairing.setCanceledOnTouchOutside(false);

		// new Handler() binds to the calling thread's Looper, so the first call for an activity
		// must come from a Looper thread, normally the UI thread.
		handler = new Handler();
        runnable = new Runnable()
        {
            @Override
            public void run()
            {
                // delay超过时间的情况下，给出提示框: 服务端或者网络id的延迟情况，建议重新登陆
            	if(retryObsrver != null)
            		retryObsrver.update(null, null);
            }
        };
	}

    // ******************************************************************** public methods(s)
	public void showProgressDialogForPairing(boolean needShow)
	{
        // Each true call posts the runnable again, even when the dialog is skipped;
        // removeCallbacks in the false branch removes every pending copy.
        if(needShow)
        {
        	try
    		{
    			// 为了确保弹出的progressDialog的owner activity可见
                if(parentActivity != null && !parentActivity.isFinishing())
                	progressDialogForPairing.show();
                // 启动"登陆超时"监测
    			handler.postDelayed(runnable, RETRY_DELAY);
    		}
    		catch (WindowManager.BadTokenException e)
    		{
    			// 可能存在此异常，因为这时的调用可能意味着这个parent activity的生命周期刚好处于与之相关的dialog的生命周期临界点
    			Log.e(TAG, e.getMessage(), e);
    		}
        }
        else
        {
            // 取消可能存在的"连接超时重试检测"任务
			handler.removeCallbacks(runnable);

			// 取消timer任务时，同时要重置retryObserver，以防同一个activity上后续在用本timer时出现意料之外的问题 .
			retryObsrver = null;

			if(parentActivity != null && !parentActivity.isFinishing())
				progressDialogForPairing.dismiss();
        }
	}
	
	public Observer getRetryObsrver()
	{
		return retryObsrver;
	}

	public void setRetryObsrver(Observer retryObsrver)
	{
		// The false branch nulls this, so the observer must be set again after each cancel for a
		// later timeout to report.
		this.retryObsrver = retryObsrver;
	}
}
