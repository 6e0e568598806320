// Stand-in for the real-time audio/video SDK's device check (net.x52im.rainbowav.sdk.util.DeviceUtil).
// This host has no camera/audio device for calls: it answers 1 ("the device does not support video calls").
package net.x52im.rainbowav.sdk.util;

public class DeviceUtil
{
	public static int getDeviceVideoSupport()
	{
		return 1;
	}
}
