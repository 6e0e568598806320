// Stand-in for the IM module's two servers, which can't be had: its IM server (the MobileIMSDK server
// side, spoken to by stubs/mobileimsdk's ClientCoreSDK as one JSON object a line over TCP) and its HTTP
// server (the "rest_post" controller that HttpRestHelper posts DataFromClient JSON to). Both run on
// loopback and share one in-memory state: users with passwords and tokens, friendships, pending friend
// requests, groups with members, offline messages, and each user's profile photos and voices (the
// files uploaded over HTTP, listed, downloaded and deleted). What one call writes the next call reads.
// The HTTP server also serves the clause pages the module names, from the data file imserver/clause.json.
//
// start() starts both (once per JVM) on the ports the settings name, else on free ports, and sets the settings the module reads
// (rainbowchat.http.root, rainbowchat.im.host, rainbowchat.im.port); users come from addUser() or a
// JSON data file (start(File): [{"user_uid","nickname","user_psw","user_mail","user_sex"}, ...]).
package imserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChatServers
{
	public static final String PROP_HTTP_ROOT = "rainbowchat.http.root";
	public static final String PROP_IM_HOST = "rainbowchat.im.host";
	public static final String PROP_IM_PORT = "rainbowchat.im.port";

	private static ChatServers instance;

	private final Gson gson = new Gson();
	/**
	 * Accounts, friendships, groups, files and offline messages live only in these maps and are
	 * gone when the JVM exits, whereas a chat server that people sign up on keeps them across
	 * restarts.
	 */
	private final Map<String, JsonObject> users = new LinkedHashMap<>();
	private final Set<String> friendships = new LinkedHashSet<>();        // "a|b" with a < b
	private final Map<String, Map<String, String>> friendRequests = new LinkedHashMap<>(); // to -> (from -> desc)
	private final Map<String, JsonObject> groups = new LinkedHashMap<>();
	private final Map<String, List<String>> groupMembers = new LinkedHashMap<>();
	private final Map<String, List<JsonObject>> offlineMessages = new LinkedHashMap<>();
	private final Map<String, Link> online = new LinkedHashMap<>();
	private final AtomicInteger groupSeq = new AtomicInteger(100000);
	private final AtomicInteger userSeq = new AtomicInteger(400000);

	private HttpServer http;
	private ServerSocket im;

	/** Starts both servers once per JVM and points the module at them; returns the running instance. */
	public static synchronized ChatServers start() throws IOException
	{
		if (instance == null)
		{
			ChatServers s = new ChatServers();
			s.open();
			instance = s;
		}
		return instance;
	}

	/** Like start(), then adds the users listed in a JSON data file. */
	public static synchronized ChatServers start(File usersJson) throws IOException
	{
		ChatServers s = start();
		JsonArray arr = JsonParser.parseString(new String(Files.readAllBytes(usersJson.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
		for (JsonElement e : arr)
		{
			JsonObject u = e.getAsJsonObject();
			s.addUser(str(u, "user_uid"), str(u, "nickname"), str(u, "user_psw"), str(u, "user_mail"), str(u, "user_sex"));
		}
		return s;
	}

	/**
	 * Both servers bind only the loopback address, so only programs on this machine can reach
	 * them, whereas a chat server that phones connect to must listen where the network reaches it.
	 */
	private void open() throws IOException
	{
		InetAddress lo = InetAddress.getLoopbackAddress();
		// ports the settings already name (set before the module first read them) are kept; else free ones
		String root = System.getProperty(PROP_HTTP_ROOT, ":0");
		im = new ServerSocket(Integer.getInteger(PROP_IM_PORT, 0), 50, lo);
		Thread acceptor = new Thread(this::acceptLoop, "imserver-accept");
		acceptor.setDaemon(true);
		acceptor.start();

		http = HttpServer.create(new InetSocketAddress(lo, Integer.parseInt(root.substring(root.lastIndexOf(':') + 1))), 0);
		http.createContext("/rainbowchat_pro/rest_post", this::handleRest);
		http.createContext("/rainbowchat_pro/UserAvatarUploader", this::handleAvatarUpload);
		http.createContext("/rainbowchat_pro/UserAvatarDownloader", this::handleAvatarDownload);
		http.createContext("/rainbowchat_pro/MsgImageUploader", ex -> handleMsgFileUpload(ex, "image"));
		http.createContext("/rainbowchat_pro/MsgVoiceUploader", ex -> handleMsgFileUpload(ex, "voice"));
		http.createContext("/rainbowchat_pro/MyPhotoUploder", ex -> handleMsgFileUpload(ex, "photo"));
		http.createContext("/rainbowchat_pro/MyVoiceUploader", ex -> handleMsgFileUpload(ex, "pvoice"));
		http.createContext("/rainbowchat_pro/BinaryDownloader", this::handleBinaryDownload);
		http.createContext("/rainbowchat_pro/clause/", this::handleClause);
		http.start();

		System.setProperty(PROP_HTTP_ROOT, lo.getHostAddress() + ":" + http.getAddress().getPort());
		System.setProperty(PROP_IM_HOST, lo.getHostAddress());
		System.setProperty(PROP_IM_PORT, String.valueOf(im.getLocalPort()));
	}

	public int getHttpPort() { return http.getAddress().getPort(); }
	public int getImPort() { return im.getLocalPort(); }

	// ------------------------------------------------------------------------------------------ state

	public synchronized void addUser(String uid, String nickname, String password, String mail, String sex)
	{
		JsonObject u = new JsonObject();
		u.addProperty("user_uid", uid);
		u.addProperty("nickname", nickname);
		u.addProperty("user_psw", password);
		u.addProperty("user_mail", mail);
		u.addProperty("user_sex", sex == null ? "1" : sex);
		u.addProperty("register_time", gmtNow());
		u.addProperty("maxFriend", "500");
		users.put(uid, u);
	}

	public synchronized void addUser(String uid, String nickname, String password)
	{
		addUser(uid, nickname, password, uid + "@example.com", "1");
	}

	/** Opens a session for uid without the HTTP login (a second device in a test or the start); returns its token. */
	public synchronized String openSession(String uid)
	{
		String token = UUID.randomUUID().toString();
		users.get(uid).addProperty("token", token);
		return token;
	}

	public synchronized boolean areFriends(String a, String b)
	{
		return friendships.contains(pair(a, b));
	}

	public synchronized void makeFriends(String a, String b)
	{
		friendships.add(pair(a, b));
	}

	public synchronized boolean isOnline(String uid)
	{
		return online.containsKey(uid);
	}

	/** Offline messages waiting for uid (not taken out). */
	public synchronized int offlineCount(String uid)
	{
		List<JsonObject> l = offlineMessages.get(uid);
		return l == null ? 0 : l.size();
	}

	public synchronized boolean hasFriendRequest(String to, String from)
	{
		Map<String, String> m = friendRequests.get(to);
		return m != null && m.containsKey(from);
	}

	/** Creates a group owned by owner with these members (owner included); returns its id. */
	public synchronized String createGroup(String name, String owner, List<String> members)
	{
		String gid = String.valueOf(groupSeq.incrementAndGet());
		JsonObject g = new JsonObject();
		g.addProperty("g_id", gid);
		g.addProperty("g_name", name);
		g.addProperty("g_owner_user_uid", owner);
		g.addProperty("g_owner_name", nick(owner));
		g.addProperty("create_time", gmtNow());
		g.addProperty("create_user_uid", owner);
		groups.put(gid, g);
		List<String> ms = new ArrayList<>();
		ms.add(owner);
		for (String m : members)
			if (!ms.contains(m)) ms.add(m);
		groupMembers.put(gid, ms);
		return gid;
	}

	/** A time as the server writes it to the app: "yyyy-MM-dd HH:mm:ss" in GMT. */
	private static String gmtNow()
	{
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT);
		f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		return f.format(new java.util.Date());
	}

	public synchronized List<String> groupMembersOf(String gid)
	{
		List<String> l = groupMembers.get(gid);
		return l == null ? new ArrayList<>() : new ArrayList<>(l);
	}

	private static String pair(String a, String b)
	{
		return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
	}

	private String nick(String uid)
	{
		JsonObject u = users.get(uid);
		return u == null ? uid : str(u, "nickname");
	}

	/** The user as the client sees it (no password), with the online flag. */
	private JsonObject publicUser(String uid)
	{
		JsonObject u = users.get(uid);
		if (u == null) return null;
		JsonObject c = u.deepCopy();
		c.remove("user_psw");
		c.remove("token");
		c.addProperty("liveStatus", online.containsKey(uid) ? 1 : 0);
		return c;
	}

	private static String str(JsonObject o, String k)
	{
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	// ------------------------------------------------------------------------------------------ HTTP

	private void handleRest(HttpExchange ex) throws IOException
	{
		JsonObject resp = new JsonObject();
		try
		{
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JsonObject dfc = JsonParser.parseString(body).getAsJsonObject();
			int processor = dfc.get("processorId").getAsInt();
			int job = dfc.get("jobDispatchId").getAsInt();
			int action = dfc.get("actionId").getAsInt();
			String newData = str(dfc, "newData");
			JsonObject in = newData == null ? new JsonObject() : JsonParser.parseString(newData).getAsJsonObject();
			Object ret;
			synchronized (this)
			{
				ret = dispatchRest(processor, job, action, in);
			}
			resp.addProperty("success", true);
			if (ret != null) resp.addProperty("returnValue", ret instanceof String ? (String) ret : gson.toJson(ret));
		}
		catch (RestFailure f)
		{
			resp.addProperty("success", false);
			resp.addProperty("returnValue", f.getMessage());
		}
		catch (Exception e)
		{
			resp.addProperty("success", false);
			resp.addProperty("returnValue", String.valueOf(e));
		}
		byte[] out = resp.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(out); }
	}

	private final Map<String, byte[]> avatars = new LinkedHashMap<>();

	private static String query(HttpExchange ex, String key)
	{
		String q = ex.getRequestURI().getQuery();
		if (q != null)
			for (String kv : q.split("&"))
				if (kv.startsWith(key + "=")) return kv.substring(key.length() + 1);
		return null;
	}

	private void handleAvatarUpload(HttpExchange ex) throws IOException
	{
		byte[] bytes = ex.getRequestBody().readAllBytes();
		String uid = query(ex, "user_uid");
		synchronized (this) { if (uid != null && users.containsKey(uid)) avatars.put(uid, bytes); }
		ex.sendResponseHeaders(uid != null ? 200 : 400, -1);
		ex.close();
	}

	private void handleAvatarDownload(HttpExchange ex) throws IOException
	{
		byte[] bytes;
		synchronized (this) { bytes = avatars.get(query(ex, "user_uid")); }
		if (bytes == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
	}

	// chat images and voice messages, uploaded before their message is sent: "image/<file>" or "voice/<file>";
	// profile photos and voices, "photo/<file>" or "pvoice/<file>", each also listed in profileRes
	private final Map<String, byte[]> msgFiles = new LinkedHashMap<>();

	/** The bytes of an uploaded chat image ("image"), voice message ("voice"), profile photo ("photo") or voice ("pvoice"), or null. */
	public synchronized byte[] getUploadedFile(String kind, String fileName)
	{
		return msgFiles.get(kind + "/" + fileName);
	}

	/** multipart/form-data upload (fields user_uid, file_name and the file part) from a known user. */
	private void handleMsgFileUpload(HttpExchange ex, String kind) throws IOException
	{
		byte[] body = ex.getRequestBody().readAllBytes();
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, byte[]> parts = new LinkedHashMap<>();
		if (ct != null && ct.contains("boundary="))
		{
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split(java.util.regex.Pattern.quote("--" + ct.substring(ct.indexOf("boundary=") + 9))))
			{
				int h = part.indexOf("\r\n\r\n");
				int n = part.indexOf("name=\"");
				if (h < 0 || n < 0 || n > h) continue;
				String name = part.substring(n + 6, part.indexOf('"', n + 6));
				String value = part.substring(h + 4);
				if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
				parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		String uid = parts.containsKey("user_uid") ? new String(parts.get("user_uid"), StandardCharsets.UTF_8) : null;
		String fileName = parts.containsKey("file_name") ? new String(parts.get("file_name"), StandardCharsets.UTF_8) : null;
		boolean ok;
		synchronized (this)
		{
			ok = uid != null && users.containsKey(uid) && fileName != null && parts.containsKey("file");
			if (ok) msgFiles.put(kind + "/" + fileName, parts.get("file"));
			if (ok && (kind.equals("photo") || kind.equals("pvoice"))) addProfileRes(uid, kind, fileName, parts.get("file").length);
		}
		ex.sendResponseHeaders(ok ? 200 : 400, -1);
		ex.close();
	}

	/**
	 * action=image_d / voice_d with file_name: an uploaded chat image or voice message; profile_photo / pvoice_d:
	 * a profile photo or voice, each download counted as a view ("th_" + a photo's name: its thumbnail, which
	 * here is the photo itself, not counted).
	 */
	private void handleBinaryDownload(HttpExchange ex) throws IOException
	{
		String action = query(ex, "action");
		String kind = "image_d".equals(action) ? "image" : "voice_d".equals(action) ? "voice"
				: "profile_photo".equals(action) ? "photo" : "pvoice_d".equals(action) ? "pvoice" : null;
		String fileName = query(ex, "file_name");
		if ("photo".equals(kind) && fileName != null && fileName.startsWith("th_")) fileName = fileName.substring(3);
		else if (kind != null) countView(kind, fileName);
		byte[] bytes = kind == null ? null : getUploadedFile(kind, fileName);
		if (bytes == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
	}

	/**
	 * The clause pages the module names (agreement, privacy, qna; "_cn" names the same page), from the data file
	 * imserver/clause.json on the class path: each its title and paragraphs, as plain HTML, in Chinese.
	 */
	private void handleClause(HttpExchange ex) throws IOException
	{
		String name = ex.getRequestURI().getPath().substring("/rainbowchat_pro/clause/".length()).replace("_cn.html", ".html");
		JsonObject page = null;
		java.io.InputStream data = ChatServers.class.getClassLoader().getResourceAsStream("imserver/clause.json");
		if (data != null)
			try (java.io.Reader in = new InputStreamReader(data, StandardCharsets.UTF_8))
			{
				JsonElement e = JsonParser.parseReader(in).getAsJsonObject().get(name.replaceAll("\\.html$", ""));
				if (name.endsWith(".html") && e != null && e.isJsonObject()) page = e.getAsJsonObject();
			}
		if (page == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
		String title = escape(str(page, "title"));
		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>\n<body><h3>" + title + "</h3>\n");
		for (JsonElement p : page.getAsJsonArray("paragraphs")) html.append("<p>").append(escape(p.getAsString())).append("</p>\n");
		byte[] out = html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(out); }
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static final class RestFailure extends RuntimeException
	{
		RestFailure(String m) { super(m); }
	}

	// processor / job ids as HttpRestHelper names them
	private Object dispatchRest(int processor, int job, int action, JsonObject in)
	{
		switch (processor)
		{
			case 1008: // login
				if (job == 1) return login(in);
				if (job == 2) { return null; } // logout: presence follows the IM link
				if (job == 3 && action == 0) return register(in);
				if (job == 3 && action == 8) return "1"; // forgot password: the mail would go out here
				if (job == 4) return userInfo(action, in);
				if (job == 5) return profileResource(action, in);
				break;
			case 1016: // roster
				if (job == 1 && action == 5) return roster(str(in, "local_uid"));
				if (job == 1 && action == 2) { friendships.remove(pair(str(in, "local_uid"), str(in, "friend_uid"))); return "1"; }
				if (job == 2 && action == 7) return "1"; // invitation mail: would go out here
				if (job == 2) return friendInfo(in);
				if (job == 3) return pendingRequests(str(in, "local_uid"));
				break;
			case 1017: // offline chat messages
				if (job == 1) return takeOffline(str(in, "local_uid"), str(in, "from_uid"));
				break;
			case 1018: // groups
				if (job == 1 && action == 0) return createGroupFor(in);
				if (job == 3 && action == 2) return removeMembers(in);
				if (job == 3 && action == 0) return inviteMembers(in);
				if (job == 2 && action == 1) return transfer(in);
				if (job == 2 && action == 7) return rename(in);
				if (job == 1 && action == 2) return dismiss(in);
				if (job == 1) return groupsOf(str(in, "local_uid"));
				if (job == 2) return groupInfo(str(in, "gid"), str(in, "local_uid"));
				if (job == 3) return members(str(in, "gid"));
				break;
			case 1020: // big files: none kept here, so every file is uploaded from its first chunk
				if (job == 1) { JsonObject r = new JsonObject(); r.addProperty("retCode", "0"); r.addProperty("chunkCount", "0"); return r; }
				break;
			case 1019: // gifts: none in stock, no points
				if (job == 1 || job == 2) return "[]";
				if (job == 4) return "0";
				if (job == 3) { JsonObject r = new JsonObject(); r.addProperty("resultCode", 3); r.addProperty("resultValue", "0"); return r; }
				break;
		}
		throw new RestFailure("unknown request " + processor + "/" + job + "/" + action);
	}

	/** Profile: counts (5), base info (1), password (7: "2" when the old one is wrong), what's up (8), description (9). */
	private String userInfo(int action, JsonObject in)
	{
		JsonObject u = users.get(str(in, "uid"));
		if (action == 22) return photosPreview(str(in, "uid")).toString();
		if (action == 5)
		{
			JsonObject c = new JsonObject();
			c.addProperty("photo", profileResOf(str(in, "uid"), "photo").size());
			c.addProperty("pvoice", profileResOf(str(in, "uid"), "pvoice").size());
			return c.toString();
		}
		if (u == null) return "0";
		switch (action)
		{
			case 1: u.addProperty("nickname", str(in, "nickname")); u.addProperty("user_sex", str(in, "user_sex")); return "1";
			case 7:
				if (!String.valueOf(str(in, "old_psw")).equals(str(u, "user_psw"))) return "2";
				u.addProperty("user_psw", str(in, "psw")); return "1";
			case 8: u.addProperty("whatsUp", str(in, "whatsUp")); return "1";
			case 9: u.addProperty("userDesc", str(in, "userDesc")); return "1";
			default: return "0";
		}
	}

	/** A user's public profile field (for tests and the start). */
	public synchronized String profileField(String uid, String field)
	{
		return str(users.get(uid), field);
	}

	// ------------------------------------------------------------------------------------------ profile photos and voices

	private final List<JsonObject> profileRes = new ArrayList<>();
	private final AtomicInteger resSeq = new AtomicInteger(700000);

	private synchronized void addProfileRes(String uid, String kind, String fileName, int size)
	{
		JsonObject r = new JsonObject();
		r.addProperty("resource_id", String.valueOf(resSeq.incrementAndGet()));
		r.addProperty("user_uid", uid);
		r.addProperty("kind", kind);
		r.addProperty("file_name", fileName);
		r.addProperty("size", size);
		r.addProperty("view_count", 0);
		profileRes.add(r);
	}

	private synchronized void countView(String kind, String fileName)
	{
		for (JsonObject r : profileRes)
			if (kind.equals(str(r, "kind")) && str(r, "file_name").equals(fileName))
				r.addProperty("view_count", r.get("view_count").getAsInt() + 1);
	}

	/** A user's photos ("photo") or voices ("pvoice"), newest first. */
	public synchronized List<JsonObject> profileResOf(String uid, String kind)
	{
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject r : profileRes)
			if (kind.equals(str(r, "kind")) && str(r, "user_uid").equals(uid)) l.add(0, r);
		return l;
	}

	/** The newest four photos: rows of [file name]. */
	private JsonArray photosPreview(String uid)
	{
		JsonArray rows = new JsonArray();
		for (JsonObject r : profileResOf(uid, "photo"))
		{
			if (rows.size() == 4) break;
			JsonArray row = new JsonArray();
			row.add(str(r, "file_name"));
			rows.add(row);
		}
		return rows;
	}

	/** List (5: res_type 0 photos, 1 voices; rows of [id, file name, size as "12.5K", views]) or delete one of one's own (2). */
	private Object profileResource(int action, JsonObject in)
	{
		if (action == 5)
		{
			JsonArray rows = new JsonArray();
			for (JsonObject r : profileResOf(str(in, "uid"), "0".equals(str(in, "res_type")) ? "photo" : "pvoice"))
			{
				JsonArray row = new JsonArray();
				row.add(str(r, "resource_id"));
				row.add(str(r, "file_name"));
				row.add(String.format(java.util.Locale.ROOT, "%.1fK", r.get("size").getAsInt() / 1024.0));
				row.add(str(r, "view_count"));
				rows.add(row);
			}
			return rows;
		}
		if (action == 2)
		{
			for (JsonObject r : profileRes)
				if (str(r, "resource_id").equals(str(in, "resource_id")))
				{
					if (!str(r, "user_uid").equals(str(in, "local_uid"))) throw new RestFailure("not the owner");
					profileRes.remove(r);
					msgFiles.remove(str(r, "kind") + "/" + str(r, "file_name"));
					return "1";
				}
			throw new RestFailure("no such resource");
		}
		throw new RestFailure("unknown profile resource action " + action);
	}

	/** A new user: a fresh uid, or "0" when the mail is taken. */
	private String register(JsonObject in)
	{
		String mail = str(in, "user_mail");
		for (JsonObject u : users.values())
			if (mail != null && mail.equalsIgnoreCase(str(u, "user_mail"))) return "0";
		String uid;
		do { uid = String.valueOf(userSeq.incrementAndGet()); } while (users.containsKey(uid));
		addUser(uid, str(in, "nickname"), str(in, "user_psw"), mail, str(in, "user_sex"));
		return uid;
	}

	private JsonObject login(JsonObject in)
	{
		String name = str(in, "loginName");
		String psw = str(in, "loginPsw");
		JsonObject user = users.get(name);
		if (user == null)
			for (JsonObject u : users.values())
				if (name != null && name.equals(str(u, "user_mail"))) user = u;
		JsonObject ret = new JsonObject();
		JsonObject update = new JsonObject();
		update.addProperty("needUpdate", false);
		ret.add("update_info", update);
		if (user != null && psw != null && psw.equals(str(user, "user_psw")))
		{
			String token = UUID.randomUUID().toString();
			user.addProperty("token", token);
			user.addProperty("latest_login_time", String.valueOf(System.currentTimeMillis()));
			JsonObject authed = publicUser(str(user, "user_uid"));
			authed.addProperty("token", token);
			ret.add("authed_info", authed);
		}
		else
			ret.add("authed_info", JsonNull.INSTANCE);
		return ret;
	}

	private JsonArray roster(String uid)
	{
		JsonArray arr = new JsonArray();
		for (String other : users.keySet())
			if (!other.equals(uid) && friendships.contains(pair(uid, other)))
				arr.add(publicUser(other));
		return arr;
	}

	private Object friendInfo(JsonObject in)
	{
		if ("1".equals(str(in, "use_mail")))
		{
			for (JsonObject u : users.values())
				if (str(in, "mail") != null && str(in, "mail").equals(str(u, "user_mail")))
					return publicUser(str(u, "user_uid"));
			return null;
		}
		return publicUser(str(in, "uid"));
	}

	private JsonArray pendingRequests(String uid)
	{
		JsonArray arr = new JsonArray();
		Map<String, String> m = friendRequests.get(uid);
		if (m != null)
			for (Map.Entry<String, String> e : m.entrySet())
			{
				JsonObject u = publicUser(e.getKey());
				if (u != null) { u.addProperty("ex1", e.getValue()); arr.add(u); }
			}
		return arr;
	}

	private JsonArray takeOffline(String uid, String fromUid)
	{
		JsonArray arr = new JsonArray();
		List<JsonObject> l = offlineMessages.get(uid);
		if (l != null)
			for (java.util.Iterator<JsonObject> it = l.iterator(); it.hasNext(); )
			{
				JsonObject m = it.next();
				if (fromUid == null || fromUid.equals(str(m, "user_uid")))
				{
					arr.add(m);
					it.remove();
				}
			}
		return arr;
	}

	private JsonObject groupJsonFor(String gid, String uid)
	{
		JsonObject g = groups.get(gid);
		if (g == null) return null;
		JsonObject c = g.deepCopy();
		List<String> ms = groupMembers.get(gid);
		c.addProperty("g_member_count", String.valueOf(ms.size()));
		c.addProperty("is_in_group", ms.contains(uid) ? "1" : "0");
		c.addProperty("nickname_ingroup", nick(uid));
		return c;
	}

	/** A system message of a group (typeu 47..50 carry a MsgBody4Group with ty 90). */
	private String groupSysMsg(String gid, String text)
	{
		JsonObject m = new JsonObject();
		m.addProperty("f", "0");
		m.addProperty("t", gid);
		m.addProperty("m", text);
		m.addProperty("cy", 2);
		m.addProperty("ty", 90);
		return m.toString();
	}

	private JsonObject createGroupFor(JsonObject in)
	{
		String owner = str(in, "owner_uid");
		List<String> ms = new ArrayList<>();
		StringBuilder name = new StringBuilder();
		for (JsonElement e : in.getAsJsonArray("members"))
		{
			String uid = str(e.getAsJsonObject(), "user_uid");
			if (!ms.contains(uid)) ms.add(uid);
			if (name.length() < 30) name.append(name.length() == 0 ? "" : "、").append(nick(uid));
		}
		String gid = createGroup(name.toString(), owner, ms);
		for (String m : groupMembers.get(gid))
			if (!m.equals(owner)) sendTo(m, data("0", invitedBody(gid, m, owner), 46, null));
		return groupJsonFor(gid, owner);
	}

	private String invitedBody(String gid, String invitee, String inviter)
	{
		JsonObject g = groupJsonFor(gid, invitee);
		g.addProperty("inviteBeUid", inviter);
		g.addProperty("initveBeNickName", nick(inviter));
		return g.toString();
	}

	private static List<String> uidsOf(JsonObject in)
	{
		List<String> l = new ArrayList<>();
		for (JsonElement e : in.getAsJsonArray("members"))
			l.add(e.getAsJsonArray().get(1).getAsString());
		return l;
	}

	/** The owner removes members, or a member leaves (the list holds only himself). */
	private String removeMembers(JsonObject in)
	{
		String gid = str(in, "gid"), local = str(in, "local_uid");
		List<String> ms = groupMembers.get(gid);
		if (ms == null || !ms.contains(local)) return "0";
		List<String> who = uidsOf(in);
		boolean quit = who.size() == 1 && who.get(0).equals(local);
		if (!quit && !local.equals(str(groups.get(gid), "g_owner_user_uid"))) return "0";
		for (String u : who)
		{
			if (!ms.remove(u)) continue;
			if (!quit) sendTo(u, data("0", groupSysMsg(gid, "你已被移出本群"), 49, null));
			for (String m : ms)
				if (!m.equals(local)) sendTo(m, data("0", groupSysMsg(gid, "\"" + nick(u) + "\"" + (quit ? "退出了本群" : "被移出了本群")), 50, null));
		}
		if (quit && local.equals(str(groups.get(gid), "g_owner_user_uid")) && !ms.isEmpty())
			groups.get(gid).addProperty("g_owner_user_uid", ms.get(0));
		return "1";
	}

	private String inviteMembers(JsonObject in)
	{
		String gid = str(in, "gid"), local = str(in, "local_uid");
		List<String> ms = groupMembers.get(gid);
		if (ms == null || !ms.contains(local)) return "0";
		for (String u : uidsOf(in))
		{
			if (ms.contains(u) || !users.containsKey(u)) continue;
			ms.add(u);
			sendTo(u, data("0", invitedBody(gid, u, local), 46, null));
		}
		return "1";
	}

	private String transfer(JsonObject in)
	{
		String gid = str(in, "gid"), to = str(in, "new_owner_uid");
		List<String> ms = groupMembers.get(gid);
		if (ms == null || !str(in, "local_uid").equals(str(groups.get(gid), "g_owner_user_uid"))) return "0";
		if (!ms.contains(to)) return "3";
		groups.get(gid).addProperty("g_owner_user_uid", to);
		groups.get(gid).addProperty("g_owner_name", nick(to));
		return "1";
	}

	/** A member renames the group; the other members are told (typeu 51). */
	private String rename(JsonObject in)
	{
		String gid = str(in, "gid"), local = str(in, "local_uid"), name = str(in, "group_name");
		List<String> ms = groupMembers.get(gid);
		if (ms == null || !ms.contains(local) || name == null || name.trim().isEmpty()) return "0";
		groups.get(gid).addProperty("g_name", name);
		JsonObject n = new JsonObject();
		n.addProperty("changedByUid", local);
		n.addProperty("nnewGroupName", name);
		n.addProperty("gid", gid);
		n.addProperty("notificationContent", "\"" + nick(local) + "\"将群名修改为\"" + name + "\"");
		for (String m : ms)
			if (!m.equals(local)) sendTo(m, data("0", n.toString(), 51, null));
		return "1";
	}

	/** The owner dismisses the group; the other members are told (typeu 48). */
	private String dismiss(JsonObject in)
	{
		String gid = str(in, "gid"), local = str(in, "local_uid");
		JsonObject g = groups.get(gid);
		if (g == null || !local.equals(str(g, "g_owner_user_uid"))) return "0";
		groups.remove(gid);
		for (String m : groupMembers.remove(gid))
			if (!m.equals(local)) sendTo(m, data("0", groupSysMsg(gid, "本群已被群主解散"), 48, null));
		return "1";
	}

	private JsonArray groupsOf(String uid)
	{
		JsonArray arr = new JsonArray();
		for (String gid : groups.keySet())
			if (groupMembers.get(gid).contains(uid)) arr.add(groupJsonFor(gid, uid));
		return arr;
	}

	private Object groupInfo(String gid, String uid)
	{
		return groupJsonFor(gid, uid);
	}

	private JsonArray members(String gid)
	{
		JsonArray arr = new JsonArray();
		List<String> ms = groupMembers.get(gid);
		if (ms != null)
			for (String m : ms)
			{
				JsonObject o = new JsonObject();
				o.addProperty("g_id", gid);
				o.addProperty("user_uid", m);
				o.addProperty("nickname", nick(m));
				o.addProperty("nickname_ingroup", nick(m));
				arr.add(o);
			}
		return arr;
	}

	// ------------------------------------------------------------------------------------------ IM

	private void acceptLoop()
	{
		while (!im.isClosed())
		{
			try
			{
				Socket s = im.accept();
				Link link = new Link(s);
				Thread t = new Thread(link::readLoop, "imserver-link");
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				return;
			}
		}
	}

	private final class Link
	{
		final Socket socket;
		final Writer out;
		String uid;

		Link(Socket s) throws IOException
		{
			socket = s;
			out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
		}

		synchronized void send(JsonObject p)
		{
			try
			{
				out.write(p.toString());
				out.write('\n');
				out.flush();
			}
			catch (IOException ignored) { }
		}

		void readLoop()
		{
			try (BufferedReader r = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)))
			{
				String line;
				while ((line = r.readLine()) != null)
				{
					JsonObject p = JsonParser.parseString(line).getAsJsonObject();
					String k = str(p, "k");
					if ("login".equals(k)) onLogin(this, str(p, "uid"), str(p, "token"));
					else if ("logout".equals(k)) break;
					else if ("data".equals(k) && uid != null) onData(this, p);
				}
			}
			catch (Exception ignored) { }
			goOffline(this);
			try { socket.close(); } catch (IOException ignored) { }
		}
	}

	private static JsonObject data(String from, String dc, int typeu, String fp)
	{
		JsonObject p = new JsonObject();
		p.addProperty("k", "data");
		p.addProperty("from", from);
		p.addProperty("dc", dc);
		p.addProperty("tu", typeu);
		if (fp != null) p.addProperty("fp", fp);
		return p;
	}

	private synchronized void onLogin(Link link, String uid, String token)
	{
		JsonObject u = users.get(uid);
		JsonObject resp = new JsonObject();
		resp.addProperty("k", "login_resp");
		if (u == null || token == null || !token.equals(str(u, "token")))
		{
			resp.addProperty("code", 1025); // token refused
			link.send(resp);
			return;
		}
		link.uid = uid;
		Link old = online.put(uid, link);
		if (old != null && old != link) { old.uid = null; try { old.socket.close(); } catch (IOException ignored) { } }
		resp.addProperty("code", 0);
		link.send(resp);
		for (String f : users.keySet())
			if (!f.equals(uid) && friendships.contains(pair(uid, f)) && online.containsKey(f))
				online.get(f).send(data("0", uid, 1, null));
	}

	private synchronized void goOffline(Link link)
	{
		if (link.uid == null || online.get(link.uid) != link) return;
		online.remove(link.uid);
		for (String f : users.keySet())
			if (!f.equals(link.uid) && friendships.contains(pair(link.uid, f)) && online.containsKey(f))
				online.get(f).send(data("0", link.uid, 2, null));
		link.uid = null;
	}

	private synchronized void onData(Link from, JsonObject p)
	{
		String to = str(p, "to");
		String dc = str(p, "dc");
		int tu = p.get("tu").getAsInt();
		String fp = str(p, "fp");
		boolean qos = p.has("qos") && p.get("qos").getAsBoolean();

		if ("0".equals(to))
			onServerCommand(from.uid, dc, tu, fp);
		else
		{
			Link target = online.get(to);
			if (target != null)
				target.send(data(from.uid, dc, tu, fp));
			else if (tu == 3)
			{
				JsonObject body = JsonParser.parseString(dc).getAsJsonObject();
				storeOffline(to, from.uid, "0", body, null, null);
			}
		}
		if (qos && fp != null)
		{
			JsonObject receipt = new JsonObject();
			receipt.addProperty("k", "receipt");
			receipt.addProperty("fp", fp);
			from.send(receipt);
		}
	}

	private void storeOffline(String to, String fromUid, String chatType, JsonObject body, String gid, String gname)
	{
		JsonObject m = new JsonObject();
		m.addProperty("user_uid", fromUid);
		m.addProperty("friend_user_uid", to);
		m.addProperty("nickName", body.has("nickName") ? str(body, "nickName") : nick(fromUid));
		m.addProperty("chat_type", chatType);
		m.addProperty("msg_type", body.has("ty") ? body.get("ty").getAsInt() : 0);
		m.addProperty("msg_content", str(body, "m"));
		m.addProperty("history_time2", String.valueOf(System.currentTimeMillis()));
		if (gid != null) { m.addProperty("group_id", gid); m.addProperty("group_name", gname); }
		offlineMessages.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
	}

	private void sendTo(String uid, JsonObject packet)
	{
		Link l = online.get(uid);
		if (l != null) l.send(packet);
	}

	private void onServerCommand(String fromUid, String dc, int tu, String fp)
	{
		JsonObject body = JsonParser.parseString(dc).getAsJsonObject();
		switch (tu)
		{
			case 5: // add friend request: A -> server
			{
				String a = str(body, "localUserUid");
				String b = str(body, "friendUserUid");
				if (!users.containsKey(b))
					sendTo(a, data("0", "The user " + b + " does not exist.", 6, null));
				else if (areFriends(a, b))
					sendTo(a, data("0", "You are already friends with " + nick(b) + ".", 6, null));
				else
				{
					friendRequests.computeIfAbsent(b, k -> new LinkedHashMap<>()).put(a, str(body, "desc"));
					JsonObject ree = publicUser(a);
					ree.addProperty("ex1", str(body, "desc"));
					sendTo(b, data("0", ree.toString(), 7, null));
				}
				break;
			}
			case 8: // B agrees
			case 9: // B rejects
			{
				String b = str(body, "localUserUid");
				String a = str(body, "srcUserUid");
				Map<String, String> m = friendRequests.get(b);
				if (m != null) m.remove(a);
				if (tu == 8)
				{
					friendships.add(pair(a, b));
					sendTo(a, data("0", publicUser(b).toString(), 10, null));
					sendTo(b, data("0", publicUser(a).toString(), 10, null));
				}
				else
					sendTo(a, data("0", publicUser(b).toString(), 12, null));
				break;
			}
			case 42: // temp chat: relayed to the receiver as 43
			{
				String to = str(body, "t");
				if (online.containsKey(to)) sendTo(to, data(fromUid, dc, 43, fp));
				else storeOffline(to, fromUid, "1", body, null, null);
				break;
			}
			case 44: // group chat: fanned out to the other members as 45
			{
				String gid = str(body, "t");
				// the world channel ("-1", the app's BBS): seen by everyone online, kept for no one
				if ("-1".equals(gid))
				{
					for (String m : new ArrayList<>(online.keySet()))
						if (!m.equals(fromUid)) sendTo(m, data("0", dc, 45, null));
					break;
				}
				List<String> ms = groupMembers.get(gid);
				if (ms == null || !ms.contains(fromUid)) break;
				for (String m : ms)
				{
					if (m.equals(fromUid)) continue;
					if (online.containsKey(m)) sendTo(m, data("0", dc, 45, null));
					else storeOffline(m, fromUid, "2", body, gid, str(groups.get(gid), "g_name"));
				}
				break;
			}
			default:
				// other commands of the real server (calls, gifts) have no effect here
				break;
		}
	}
}
