// Stand-in for MobileIMSDK's link/login event callback (net.openmob.mobileimsdk.android.event.ChatBaseEvent).
package net.openmob.mobileimsdk.android.event;

public interface ChatBaseEvent
{
	/** errorCode 0: logged in; otherwise the server's refusal code */
	void onLoginResponse(int errorCode);

	/** the link to the IM server is gone */
	void onLinkClose(int errorCode);
}
