// Stand-in for the audio/video engine's P2P controller (com.vc.core.P2PController). Calls need a camera,
// audio device and the audio/video server, which this host lacks: login is refused (the listener hears
// onLoginFail, as the real one reports a failed login), everything else does nothing.
package com.vc.core;

import net.x52im.rainbowav.sdk.iface.ILoginEventListener;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

public class P2PController
{
	private static P2PController instance;
	private ILoginEventListener loginEventListener;

	public static synchronized P2PController getInstance()
	{
		if (instance == null) instance = new P2PController();
		return instance;
	}

	public void setLoginEventListener(ILoginEventListener l) { loginEventListener = l; }

	/** 0 = login sent; the result arrives through the login listener */
	public int userLogin(long account, String key)
	{
		if (loginEventListener != null) loginEventListener.onLoginFail(account, new byte[0]);
		return 0;
	}

	public void userLogOut(long account) { }

	public void registryRequestEventListener(IReceiveEventListener l) { }

	public void unRegistryRequestEventListener(IReceiveEventListener l) { }

	public void uinit() { }

	/** asks the other side for a call: -1, no audio/video service to carry it */
	public int requestAction(long myAccount, long toAccount, String apn, int chatType)
	{
		return -1;
	}

	/** accepts a call: -1, no audio/video service to carry it */
	public int receiveAction(long myAccount, long toAccount, String apn, int chatType, int flag)
	{
		return -1;
	}

	public int closeAction(long myAccount, long toAccount, int reason)
	{
		return 0;
	}
}
