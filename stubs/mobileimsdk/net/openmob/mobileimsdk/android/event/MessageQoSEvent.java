// Stand-in for MobileIMSDK's QoS callback (net.openmob.mobileimsdk.android.event.MessageQoSEvent).
package net.openmob.mobileimsdk.android.event;

import java.util.ArrayList;

import net.openmob.mobileimsdk.server.protocal.Protocal;

public interface MessageQoSEvent
{
	void messagesLost(ArrayList<Protocal> lostMessages);

	void messagesBeReceived(String theFingerPrint);
}
