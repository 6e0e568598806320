// Stand-in for MobileIMSDK's client core (net.openmob.mobileimsdk.android.ClientCoreSDK): keeps the
// listeners and the one link to the IM server (a TCP socket to ConfigEntity.serverIP:serverUDPPort that
// carries one JSON object a line, spoken by the loopback server in stubs/imserver). Incoming packets are
// handed to the listeners on the main thread, as the real SDK does.
package net.openmob.mobileimsdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.openmob.mobileimsdk.android.event.ChatBaseEvent;
import net.openmob.mobileimsdk.android.event.ChatTransDataEvent;
import net.openmob.mobileimsdk.android.event.MessageQoSEvent;
import net.openmob.mobileimsdk.server.protocal.Protocal;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ClientCoreSDK
{
	private static final String TAG = "ClientCoreSDK";
	/** how long a QoS packet may wait for the server's receipt before it counts as lost */
	private static final long QOS_TIMEOUT_MS = 8000;
	/** loopback answers at once; the app reckons with a round trip before a receipt */
	private static final long RECEIPT_DELAY_MS = 100;

	public static boolean DEBUG = false;

	private static ClientCoreSDK instance = null;

	private Context context;
	private ChatBaseEvent chatBaseEvent;
	private ChatTransDataEvent chatTransDataEvent;
	private MessageQoSEvent messageQoSEvent;

	private Socket socket;
	private Writer writer;
	private boolean loginHasInit = false;
	private String currentLoginUserId;
	private final Map<String, Protocal> waitingReceipts = new LinkedHashMap<>();
	private final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized ClientCoreSDK getInstance()
	{
		if (instance == null)
			instance = new ClientCoreSDK();
		return instance;
	}

	public void init(Context context)
	{
		this.context = context;
	}

	public synchronized void release()
	{
		closeLink();
		loginHasInit = false;
		currentLoginUserId = null;
		synchronized (waitingReceipts) { waitingReceipts.clear(); }
	}

	public void setChatBaseEvent(ChatBaseEvent e) { chatBaseEvent = e; }
	public ChatBaseEvent getChatBaseEvent() { return chatBaseEvent; }
	public void setChatTransDataEvent(ChatTransDataEvent e) { chatTransDataEvent = e; }
	public ChatTransDataEvent getChatTransDataEvent() { return chatTransDataEvent; }
	public void setMessageQoSEvent(MessageQoSEvent e) { messageQoSEvent = e; }
	public MessageQoSEvent getMessageQoSEvent() { return messageQoSEvent; }

	public synchronized boolean isConnectedToServer()
	{
		return socket != null && socket.isConnected() && !socket.isClosed() && loginHasInit;
	}

	public String getCurrentLoginUserId()
	{
		return currentLoginUserId;
	}

	// ---------------------------------------------------------------- the link (used by LocalUDPDataSender)

	/** opens the link if needed and writes one packet; 0 = written, else an error code */
	public synchronized int send(JSONObject packet, String host, int port)
	{
		try
		{
			if (socket == null || socket.isClosed())
			{
				Socket s = new Socket();
				s.connect(new InetSocketAddress(host, port), 5000);
				socket = s;
				writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
				final BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
				Thread t = new Thread(() -> readLoop(s, reader), "imsdk-reader");
				t.setDaemon(true);
				t.start();
			}
			writer.write(packet.toString());
			writer.write('\n');
			writer.flush();
			return 0;
		}
		catch (IOException e)
		{
			Log.w(TAG, "send failed: " + e.getMessage());
			closeLink();
			return 9; // "link broken" (no connection to the server)
		}
	}

	public void setLoggingIn(String userId)
	{
		currentLoginUserId = userId;
	}

	public void expectReceipt(final Protocal p)
	{
		synchronized (waitingReceipts) { waitingReceipts.put(p.getFp(), p); }
		// A packet with no receipt after QOS_TIMEOUT_MS is reported lost at once and never sent
		// again. MobileIMSDK's QoS daemon resends such packets a few times before it reports them
		// lost.
		main.postDelayed(() -> {
			Protocal lost;
			synchronized (waitingReceipts) { lost = waitingReceipts.remove(p.getFp()); }
			if (lost != null && messageQoSEvent != null)
			{
				ArrayList<Protocal> list = new ArrayList<>();
				list.add(lost);
				messageQoSEvent.messagesLost(list);
			}
		}, QOS_TIMEOUT_MS);
	}

	private synchronized void closeLink()
	{
		try { if (socket != null) socket.close(); } catch (IOException ignored) { }
		socket = null;
		writer = null;
	}

	private void readLoop(Socket s, BufferedReader reader)
	{
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				final JSONObject p = new JSONObject(line);
				// a receipt reaches the app a moment after the sender's call returned, as over a real network
				if ("receipt".equals(p.optString("k")))
					main.postDelayed(() -> dispatch(p), RECEIPT_DELAY_MS);
				else
					main.post(() -> dispatch(p));
			}
		}
		catch (Exception e)
		{
			if (DEBUG) Log.d(TAG, "link read ended: " + e.getMessage());
		}
		final boolean wasCurrent;
		synchronized (this) { wasCurrent = (s == socket); }
		if (wasCurrent)
		{
			// Nothing here reconnects or logs in again once the link drops. MobileIMSDK's client
			// by default retries the login on its own after it reports the link closed.
			closeLink();
			main.post(() -> {
				loginHasInit = false;
				if (chatBaseEvent != null) chatBaseEvent.onLinkClose(-1);
			});
		}
	}

	private void dispatch(JSONObject p)
	{
		String kind = p.optString("k");
		switch (kind)
		{
			case "login_resp":
			{
				int code = p.optInt("code", -1);
				loginHasInit = (code == 0);
				if (code != 0) closeLink();
				if (chatBaseEvent != null) chatBaseEvent.onLoginResponse(code);
				break;
			}
			case "data":
				if (chatTransDataEvent != null)
					chatTransDataEvent.onTransBuffer(p.optString("fp", null), p.optString("from"), p.optString("dc"), p.optInt("tu"));
				break;
			case "receipt":
			{
				String fp = p.optString("fp");
				Protocal was;
				synchronized (waitingReceipts) { was = waitingReceipts.remove(fp); }
				if (was != null && messageQoSEvent != null) messageQoSEvent.messagesBeReceived(fp);
				break;
			}
			case "error":
				if (chatTransDataEvent != null) chatTransDataEvent.onErrorResponse(p.optInt("code"), p.optString("msg"));
				break;
			default:
				Log.w(TAG, "unknown packet " + p);
		}
	}
}
