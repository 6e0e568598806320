// Stand-in for the real-time audio/video SDK's account holder (net.x52im.rainbowav.sdk.AccountManager).
package net.x52im.rainbowav.sdk;

public class AccountManager
{
	/** the account logged in to the audio/video service; 0 = none */
	public static long myAccount = 0;
}
