// Stand-in for the audio/video engine's media controller (com.vc.core.VcController): no device here.
package com.vc.core;

public class VcController
{
	private static VcController instance;

	/** microphone and speaker switches of a running call */
	public boolean mMicphone = false;
	public boolean mSound = false;

	public void init(android.content.Context context) { }

	/** false: no audio device to open */
	public boolean initAudio(android.content.Context context, int mode)
	{
		return false;
	}

	public void startAudio() { }

	public void uninit() { }

	public static synchronized VcController getInstance()
	{
		if (instance == null) instance = new VcController();
		return instance;
	}
}
