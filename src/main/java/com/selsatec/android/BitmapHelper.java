/*
 * Saves bitmaps as JPEG, loads image files downsampled by a power of two, and scales existing
 * bitmaps. All three report failure as false or null instead of throwing.
 */
package com.selsatec.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 位图的读取与保存。
 */
public class BitmapHelper
{
	/** 把位图以JPEG格式（quality为0~100的质量）保存到文件，成功时返回true */
	public static boolean saveBitmapToFile(Bitmap bm, int quality, File savedPath)
	{
		if(bm == null || savedPath == null)
			return false;
		File dir = savedPath.getParentFile();
		// Creates missing parent folders; if that fails, the stream open fails and false is
		// returned.
		if(dir != null && !dir.exists())
			dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(savedPath))
		{
			return bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** 读取图片文件，宽高不超过maxSide（按2的幂缩小）；读不出时返回null */
	public static Bitmap loadLocalBitmap(String filePath, int maxSide)
	{
		BitmapFactory.Options o = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, o);
		int sample = 1;
		// Doubles the sample while halving once more would still leave a side of at least maxSide.
		// For 4000x3000 with maxSide 1000: 4000/2 = 2000 gives 2, 4000/4 = 1000 gives 4, and
		// 4000/8 = 500 stops, so the image decodes at 1000x750. A maxSide of 0 or less keeps
		// sample 1.
		while(maxSide > 0 && (o.outWidth / (sample * 2) >= maxSide || o.outHeight / (sample * 2) >= maxSide))
			sample *= 2;
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = sample;
		return BitmapFactory.decodeFile(filePath, o2);
	}

	/** 按比例scale缩小位图（recycleOriginal为true时回收原图）；失败时返回null */
	public static Bitmap decreaseBitmapSize(Bitmap bm, float scale, boolean recycleOriginal)
	{
		if(bm == null)
			return null;
		try
		{
			// Each side is at least 1 pixel, so a tiny scale never asks createScaledBitmap for a
			// zero size, which it rejects.
			Bitmap b = Bitmap.createScaledBitmap(bm, Math.max(1, (int) (bm.getWidth() * scale)), Math.max(1, (int) (bm.getHeight() * scale)), true);
			// createScaledBitmap can return the same object when the size is unchanged, and
			// recycling it then would destroy the result.
			if(recycleOriginal && b != bm)
				bm.recycle();
			return b;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
