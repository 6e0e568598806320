/*
 * Stands in for a second device: it opens a plain socket to the loopback IM port, logs in with a
 * session token from the servers and then exchanges one JSON object per line. A daemon reader
 * thread parses every incoming line into a queue, and next() takes packets from that queue by kind
 * and tu. The constructor returns only after a login_resp with code 0, so a built PeerClient is
 * already online. close() shuts the socket, which ends the reader thread.
 */
package com.renvovan.rainbowchat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import imserver.ChatServers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The other user's device in a chat test: speaks the IM server's line protocol directly. */
public final class PeerClient implements AutoCloseable
{
	private final Socket socket;
	private final Writer out;
	/**
	 * Filled only by the reader thread and drained by next(); the blocking queue is what hands
	 * packets between the two threads.
	 */
	private final LinkedBlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

	public PeerClient(ChatServers servers, String uid) throws Exception
	{
		socket = new Socket(InetAddress.getLoopbackAddress(), servers.getImPort());
		out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		// Started before the login is sent, so the login_resp cannot arrive before anyone is
		// reading.
		Thread t = new Thread(() -> {
			try (BufferedReader r = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)))
			{
				String line;
				while ((line = r.readLine()) != null)
					received.add(JsonParser.parseString(line).getAsJsonObject());
			}
			catch (Exception ignored) { }
		});
		// Daemon, so a test that never closes its peer does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
		JsonObject login = new JsonObject();
		login.addProperty("k", "login");
		login.addProperty("uid", uid);
		login.addProperty("token", servers.openSession(uid));
		send(login);
		// -1 makes next() match any tu; a missing response after 30 s leaves resp null and fails
		// the check below.
		JsonObject resp = next("login_resp", -1);
		if (resp == null || resp.get("code").getAsInt() != 0)
			throw new IllegalStateException("peer login refused: " + resp);
	}

	/**
	 * Synchronized so packets sent from two threads never mix their characters on the line.
	 */
	public synchronized void send(JsonObject p) throws Exception
	{
		out.write(p.toString());
		// The newline ends the packet; the server reads one JSON object per line.
		out.write('\n');
		out.flush();
	}

	/** Sends a data packet (typeu) to a user, or to the server when to is "0". */
	public void sendData(String to, String dataContent, int typeu) throws Exception
	{
		JsonObject p = new JsonObject();
		p.addProperty("k", "data");
		p.addProperty("to", to);
		p.addProperty("dc", dataContent);
		p.addProperty("tu", typeu);
		// Sent without qos, so no acknowledgement packet is expected back.
		p.addProperty("qos", false);
		send(p);
	}

	/** The next packet of this kind (and typeu, when >= 0) within 30 s, or null. */
	public JsonObject next(String kind, int typeu) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 30000;
		JsonObject p;
		// Each poll waits only for the time left, at least 1 ms, so the whole search stops about
		// 30 s after the call whatever arrives meanwhile.
		while ((p = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null)
		{
			// Packets that do not match are dropped from the queue, so a later next() never sees
			// them; callers must ask in the order packets arrive.
			if (kind.equals(p.get("k").getAsString()) && (typeu < 0 || p.get("tu").getAsInt() == typeu))
				return p;
		}
		return null;
	}

	@Override
	public void close() throws Exception
	{
		socket.close();
	}
}
