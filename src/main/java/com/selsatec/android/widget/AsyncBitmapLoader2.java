package com.selsatec.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网络图片异步加载到ImageView中（不做本地缓存）：加载期间显示defaultResId，
 * 成功后显示图片，失败时显示errorResId。
 */
public class AsyncBitmapLoader2
{
	public static void loadBitmap(final ImageView imageView, final String url, int defaultResId, final int errorResId)
	{
		if(imageView == null)
			return;
		imageView.setImageResource(defaultResId);
		if(url == null)
		{
			imageView.setImageResource(errorResId);
			return;
		}
		new AsyncTask<Object, Integer, Bitmap>()
		{
			@Override
			protected Bitmap doInBackground(Object... params)
			{
				HttpURLConnection conn = null;
				try
				{
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					if(conn.getResponseCode() != 200)
						return null;
					try (InputStream in = conn.getInputStream())
					{
						return BitmapFactory.decodeStream(in);
					}
				}
				catch (Exception e)
				{
					return null;
				}
				finally
				{
					if(conn != null)
						conn.disconnect();
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap)
			{
				if(bitmap != null)
					imageView.setImageBitmap(bitmap);
				else
					imageView.setImageResource(errorResId);
			}
		}.execute();
	}
}
