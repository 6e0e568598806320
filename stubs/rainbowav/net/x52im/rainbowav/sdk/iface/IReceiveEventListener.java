// Stand-in for the real-time audio/video SDK's event callback (net.x52im.rainbowav.sdk.iface.IReceiveEventListener).
package net.x52im.rainbowav.sdk.iface;

public interface IReceiveEventListener
{
	void onReceiveEvent(int eventId, long fromAccount, byte[] detail);
}
