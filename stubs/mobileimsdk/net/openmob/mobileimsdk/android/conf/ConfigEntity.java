// Stand-in for MobileIMSDK's client configuration (net.openmob.mobileimsdk.android.conf.ConfigEntity).
package net.openmob.mobileimsdk.android.conf;

public class ConfigEntity
{
	public static String serverIP = "127.0.0.1";
	public static int serverUDPPort = 9903;
}
