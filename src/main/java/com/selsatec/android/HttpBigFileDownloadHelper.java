/*
 * AsyncTask that streams an HTTP response into fileDir/fileName on a worker thread and sends the
 * outcome to one of two abstract callbacks. doInBackground returns either the absolute path or the
 * caught exception, and onPostExecute dispatches on that type. A cancelled run returns null, so
 * neither callback fires. forceComplete calls the same callbacks directly for a file already on
 * disk.
 */
package com.selsatec.android;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 大文件的HTTP下载（支持断点续传：本地文件已有的部分不再下载，新数据追加到文件末尾）。
 */
public class HttpBigFileDownloadHelper
{
	/**
	 * 下载任务：进度以百分比（0~100）通过onProgressUpdate报告；完成时回调
	 * {@link #onPostExecute_onSucess(String)}（参数为文件的完整路径），出错时回调
	 * {@link #onPostExecute_onException(Exception)}。
	 */
	public static abstract class DownloadAsyncRoot extends AsyncTask<Object, Integer, Object>
	{
		protected Context context;
		protected String url;
		protected String fileDir;
		protected String fileName;
		protected long fileLength;

		public DownloadAsyncRoot(Context context, String url, String fileDir, String fileName, long fileLength)
		{
			this.context = context;
			this.url = url;
			this.fileDir = fileDir;
			this.fileName = fileName;
			this.fileLength = fileLength;
		}

		private String filePath()
		{
			// Adds a slash only when fileDir lacks one: "/a" and "x.mp4" give "/a/x.mp4".
			return fileDir + (fileDir.endsWith("/") ? "" : "/") + fileName;
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			HttpURLConnection conn = null;
			try
			{
				File dir = new File(fileDir);
				if(!dir.exists())
					dir.mkdirs();
				File f = new File(filePath());
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(30000);
				// Any status other than 200 becomes an exception, which the catch returns as the
				// result.
				if(conn.getResponseCode() != 200)
					throw new java.io.IOException("HTTP " + conn.getResponseCode());
				try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(f, "rw"))
				{
					// Writing starts at the file's current length, and done starts there too, so
					// progress counts bytes already in the file.
					long done = out.length();
					out.seek(done);
					byte[] buf = new byte[8192];
					int n;
					while((n = in.read(buf)) > 0)
					{
						// Checked after every read; returning null skips both callbacks.
						if(isCancelled())
							return null;
						out.write(buf, 0, n);
						done += n;
						// A fileLength of 0 or less means the size is unknown, so no progress is
						// sent. done is a long, so done*100 cannot overflow int: 5,000,000 of
						// 20,000,000 bytes gives 25.
						if(fileLength > 0)
							publishProgress((int) (done * 100 / fileLength));
					}
				}
				return f.getAbsolutePath();
			}
			catch (Exception e)
			{
				// Returning the exception instead of throwing lets onPostExecute deliver it on the
				// main thread.
				return e;
			}
			finally
			{
				// The connection is closed on every path, including errors and cancellation.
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

		/** 文件已完整存在于本地时，不下载而直接报告完成 */
		public void forceComplete()
		{
			// Calls the hooks directly on the caller's thread, in the order a real run would,
			// without starting the task.
			onPreExecute();
			onProgressUpdate(100);
			onPostExecute_onSucess(new File(filePath()).getAbsolutePath());
		}

		protected abstract void onPostExecute_onException(Exception e);

		protected abstract void onPostExecute_onSucess(String file);
	}
}
