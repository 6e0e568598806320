// Stand-in for the audio/video engine's media controller (com.vc.core.VcController): no device here.
package com.vc.core;

public class VcController
{
	private static VcController instance;

	public static synchronized VcController getInstance()
	{
		if (instance == null) instance = new VcController();
		return instance;
	}
}
