// Stand-in for MobileIMSDK's sender (net.openmob.mobileimsdk.android.core.LocalUDPDataSender): login,
// logout and common data packets, written as JSON lines on the link that ClientCoreSDK keeps to the IM
// server at ConfigEntity.serverIP:serverUDPPort (the loopback server in stubs/imserver).
package net.openmob.mobileimsdk.android.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import net.openmob.mobileimsdk.android.ClientCoreSDK;
import net.openmob.mobileimsdk.android.conf.ConfigEntity;
import net.openmob.mobileimsdk.server.protocal.Protocal;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalUDPDataSender
{
	private static final String TAG = "LocalUDPDataSender";
	private static LocalUDPDataSender instance = null;

	private LocalUDPDataSender() { }

	/**
	 * The context is ignored in this stub, unlike MobileIMSDK, where the sender created on the
	 * first call keeps the context it was given.
	 */
	public static synchronized LocalUDPDataSender getInstance(Context context)
	{
		if (instance == null)
			instance = new LocalUDPDataSender();
		return instance;
	}

	private int send(JSONObject p)
	{
		return ClientCoreSDK.getInstance().send(p, ConfigEntity.serverIP, ConfigEntity.serverUDPPort);
	}

	/** 0 when the login packet was sent; the result comes later through ChatBaseEvent.onLoginResponse */
	public int sendLogin(String loginUserId, String loginToken)
	{
		try
		{
			ClientCoreSDK.getInstance().setLoggingIn(loginUserId);
			return send(new JSONObject().put("k", "login").put("uid", loginUserId).put("token", loginToken));
		}
		catch (JSONException e) { return -1; }
	}

	public int sendLoginout()
	{
		try
		{
			int code = send(new JSONObject().put("k", "logout"));
			ClientCoreSDK.getInstance().release();
			return code;
		}
		catch (JSONException e) { return -1; }
	}

	public int sendCommonData(String dataContentWidthStr, String to_user_id, boolean QoS, String fingerPrint, int typeu)
	{
		if (!ClientCoreSDK.getInstance().isConnectedToServer())
		{
			Log.w(TAG, "not logged in to the IM server, packet not sent");
			return 213; // "not logged in"
		}
		try
		{
			String fp = (QoS && fingerPrint == null) ? Protocal.genFingerPrint() : fingerPrint;
			JSONObject p = new JSONObject().put("k", "data").put("to", to_user_id).put("dc", dataContentWidthStr)
					.put("tu", typeu).put("qos", QoS);
			if (fp != null) p.put("fp", fp);
			if (QoS)
				ClientCoreSDK.getInstance().expectReceipt(new Protocal(2, dataContentWidthStr,
						ClientCoreSDK.getInstance().getCurrentLoginUserId(), to_user_id, fp, typeu));
			return send(p);
		}
		catch (JSONException e) { return -1; }
	}

	/** sends the login packet off the main thread, then calls fireAfterSendLogin(code) on it */
	public abstract static class SendLoginDataAsync extends AsyncTask<Object, Integer, Integer>
	{
		protected Context context = null;
		protected String loginUserId = null;
		protected String loginToken = null;

		public SendLoginDataAsync(Context context, String loginUserId, String loginToken)
		{
			this.context = context;
			this.loginUserId = loginUserId;
			this.loginToken = loginToken;
		}

		@Override
		protected Integer doInBackground(Object... params)
		{
			return LocalUDPDataSender.getInstance(context).sendLogin(loginUserId, loginToken);
		}

		@Override
		protected void onPostExecute(Integer code)
		{
			fireAfterSendLogin(code);
		}

		protected abstract void fireAfterSendLogin(int code);
	}
}
