/*
 * AsyncTask that downloads a URL into a directory and picks the file name from the request or the
 * response. It reports the saved path or the exception through abstract callbacks on the main
 * thread. The worker returns either a String or an Exception, and onPostExecute dispatches on that
 * type.
 */
package com.selsatec.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 小文件（语音、图片等）的HTTP下载。
 */
public class HttpFileDownloadHelper
{
	/**
	 * 把url的内容下载到fileSaveDir目录中：文件名取url的file_name参数（没有时取应答头
	 * Content-Disposition的filename，再没有时取url路径的最后一段）；进度以百分比（0~100）经
	 * onProgressUpdate报告，完成时回调{@link #onPostExecute_onSucess(String)}（参数为文件的完整
	 * 路径），出错时回调{@link #onPostExecute_onException(Exception)}。
	 */
	public static abstract class DownloadAsyncRoot extends AsyncTask<Object, Integer, Object>
	{
		protected Context context;
		protected String url;
		protected String fileSaveDir;

		public DownloadAsyncRoot(Context context, String url, String fileSaveDir)
		{
			this.context = context;
			this.url = url;
			this.fileSaveDir = fileSaveDir;
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			HttpURLConnection conn = null;
			try
			{
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(30000);
				// Any status other than 200 is turned into an exception and returned as the
				// result.
				if(conn.getResponseCode() != 200)
					throw new java.io.IOException("HTTP " + conn.getResponseCode());
				String fileName = Uri.parse(url).getQueryParameter("file_name");
				String cd = conn.getHeaderField("Content-Disposition");
				if(fileName == null && cd != null && cd.contains("filename="))
					fileName = cd.substring(cd.indexOf("filename=") + 9).replace("\"", "").trim();
				if(fileName == null)
					fileName = Uri.parse(url).getLastPathSegment();
				// Keeps only the last path component, so "x/y.jpg" is saved as y.jpg inside
				// fileSaveDir. A name still null at this point throws, and that exception is
				// returned as the result.
				fileName = new File(fileName).getName();
				File dir = new File(fileSaveDir);
				if(!dir.exists())
					dir.mkdirs();
				File f = new File(dir, fileName);
				// The value is -1 when the server sends no length, which turns progress reporting
				// off.
				long total = conn.getContentLengthLong();
				// FileOutputStream truncates an existing file with the same name, so a repeat
				// download replaces it.
				try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(f))
				{
					byte[] buf = new byte[8192];
					long done = 0;
					int n;
					while((n = in.read(buf)) > 0)
					{
						out.write(buf, 0, n);
						done += n;
						// For example, 300 KB done of 1200 KB gives 25. The long arithmetic avoids
						// int overflow.
						if(total > 0)
							publishProgress((int) (done * 100 / total));
					}
				}
				return f.getAbsolutePath();
			}
			catch (Exception e)
			{
				return e;
			}
			finally
			{
				// The connection is closed on every path.
				if(conn != null)
					conn.disconnect();
			}
		}

		@Override
		protected void onPostExecute(Object result)
		{
			if(result instanceof Exception)
				onPostExecute_onException((Exception) result);
			else if(result != null)
				onPostExecute_onSucess((String) result);
		}

		protected abstract void onPostExecute_onSucess(String fileSavedPath);

		protected abstract void onPostExecute_onException(Exception e);
	}
}
