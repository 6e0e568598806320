// Stand-in for MobileIMSDK's data callback (net.openmob.mobileimsdk.android.event.ChatTransDataEvent).
package net.openmob.mobileimsdk.android.event;

public interface ChatTransDataEvent
{
	void onTransBuffer(String fingerPrintOfProtocal, String userid, String dataContent, int typeu);

	void onErrorResponse(int errorCode, String errorMsg);
}
