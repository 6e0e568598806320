// Stand-in for the real-time audio/video SDK's login callback (net.x52im.rainbowav.sdk.iface.ILoginEventListener).
package net.x52im.rainbowav.sdk.iface;

public interface ILoginEventListener
{
	void onLoginSucc(long fromAccount, byte[] detail);

	void onLoginFail(long fromAccount, byte[] detail);
}
