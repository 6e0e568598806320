// Stand-in for MobileIMSDK's protocol packet (net.openmob.mobileimsdk.server.protocal.Protocal):
// only the members the chat module calls. Packets travel as one JSON line each (see LocalUDPDataSender).
package net.openmob.mobileimsdk.server.protocal;

import java.util.UUID;

public class Protocal
{
	/** 2 = common data (the only kind the chat module's QoS code handles) */
	private int type;
	private String dataContent;
	private String from;
	private String to;
	private String fp;
	private int typeu;

	public Protocal(int type, String dataContent, String from, String to, String fp, int typeu)
	{
		this.type = type;
		this.dataContent = dataContent;
		this.from = from;
		this.to = to;
		this.fp = fp;
		this.typeu = typeu;
	}

	public int getType() { return type; }
	public String getDataContent() { return dataContent; }
	public String getFrom() { return from; }
	public String getTo() { return to; }
	public String getFp() { return fp; }
	public int getTypeu() { return typeu; }

	public static String genFingerPrint()
	{
		return UUID.randomUUID().toString();
	}
}
