/*
 * Streams a local file to a server URL as one multipart/form-data POST. Each params entry becomes
 * a plain text part placed before the file part; the file part carries the given file name and a
 * generic binary type, and a closing boundary ends the body. The call blocks and reports success
 * only for HTTP 200.
 */
package com.renvovan.rainbowchat.network.http;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 把一个本地文件（图片、语音等）以multipart/form-data方式POST到HTTP服务端的上传处理器
 * （如MyApplication.MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT），附带的参数作为表单字段一并提交。
 * 在后台线程中调用。
 */
public class HttpFileUploadHelper
{
	private final static String TAG = HttpFileUploadHelper.class.getSimpleName();

	/**
	 * @return 服务端以200应答时返回true
	 */
	public static boolean uploadFile(String filePath, String fileName, String serverURL, Map<String, String> params)
	{
		// A random UUID with its dashes removed gives a boundary that is unlikely to appear inside
		// the file bytes or the field values.
		String boundary = "----RBChatUpload" + UUID.randomUUID().toString().replace("-", "");
		HttpURLConnection conn = null;
		try
		{
			File f = new File(filePath);
			conn = (HttpURLConnection) new URL(serverURL).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Closing this stream completes the request body before the response code is read
			// below.
			try (DataOutputStream out = new DataOutputStream(conn.getOutputStream()))
			{
				if(params != null)
				{
					for(Map.Entry<String, String> e : params.entrySet())
					{
						out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
								+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
					}
				}
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				try (InputStream in = new FileInputStream(f))
				{
					byte[] buf = new byte[8192];
					int n;
					// Copies in 8 KB chunks, so a large file is never held whole in memory.
					while((n = in.read(buf)) > 0)
						out.write(buf, 0, n);
				}
				out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			}
			int code = conn.getResponseCode();
			Log.d(TAG, "文件" + fileName + "上传到" + serverURL + "，应答码：" + code);
			// Any other status, even another 2xx code, counts as failure.
			return code == 200;
		}
		catch (Exception e)
		{
			Log.w(TAG, "文件" + fileName + "上传失败：" + e.getMessage(), e);
			// Missing files, connection errors and timeouts all end here and come back as false
			// instead of being thrown.
			return false;
		}
		finally
		{
			if(conn != null)
				conn.disconnect();
		}
	}
}
