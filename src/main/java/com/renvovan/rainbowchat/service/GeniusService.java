/*
 * Bound service that hands clients a binder whose getService returns this same instance. It does
 * no work of its own and has no start handling.
 */
package com.renvovan.rainbowchat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 主界面绑定的本地服务：主界面存在期间保持绑定，使程序进程在后台时仍被视为有前台组件在用，
 * 以便IM连接继续接收消息。
 */
public class GeniusService extends Service
{
	private final IBinder binder = new LocalBinder();

	public class LocalBinder extends Binder
	{
		public GeniusService getService()
		{
			return GeniusService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}
}
