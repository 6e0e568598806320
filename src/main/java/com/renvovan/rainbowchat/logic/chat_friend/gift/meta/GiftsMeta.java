/*
 * Caches the full gift catalogue from the server, keyed by gift ident, and offers static helpers
 * that turn a gift's drawable name into an Android resource id and show it in an ImageView.
 * loadDatas clears the map, then rebuilds it from a JSON array of rows, and getGift reads from it.
 * The map has no locking.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift.meta;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.selsatec.android.HelloR;
import com.selsatec.epc.common.util.MapNoHash;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.gift.GiftsPagerForSend;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;

import java.lang.reflect.Type;
import java.util.Vector;

/**
 * 礼物对象数据管理类（非线程安全）。
 */
public class GiftsMeta
{
	private static final String TAG = GiftsMeta.class.getSimpleName();

	private MapNoHash<String, Gift> giftsData = new MapNoHash<String, Gift>();

	private boolean hasLoaded = false;
	
	public GiftsMeta loadDatas()
	{
		clearAll();
		
		DataFromServer dfs = queryGiftsData();
		boolean sucess = dfs.isSuccess();
		
		if(sucess)
		{
			//从返回的json字符串恢复成java对象
			Gson mygson = new Gson();
			// Rows are positional: ident, name, price, drawable name, then the dialogue text shown
			// after the gift is sent. Each row needs five cells, and every cell has to be a JSON
			// string for the casts below.
			Type type = new TypeToken<Vector<Vector>>(){}.getType();
			Vector<Vector> d = mygson.fromJson((String)dfs.getReturnValue(), type);

			if(d != null)
			{
				for(Vector r : d)
				{
					// 礼物标识
					int index = 0;
					String gift_ident = (String) r.get(index++);
					// 礼物名称
					String gift_name = (String) r.get(index++);
					// 礼物价格
					String price = (String) r.get(index++);
					// 礼物贴图ID
					String res_drawable_id = (String) r.get(index++);
					// 当送出此礼物后弹出的对话框内容
					String res_dialogue = (String) r.get(index++);
					
					Gift g = new Gift();
					g.setGift_ident(gift_ident);
					g.setGift_name(gift_name);
					g.setPrice(price);
					g.setRes_drawable_id(res_drawable_id);
					g.setRes_dialogue(res_dialogue);
					
					// 礼物数据放入缓存
					if(gift_ident != null)
						giftsData.put(gift_ident, g);
					
				}
				
				// Only set when parsing produced a list; after a failed fetch the flag stays false
				// from clearAll.
				hasLoaded = true;
			}
		}
		else
		{
			Log.w(TAG, "礼品数据从服务端载入失败："+dfs.getReturnValue());
		}
		
		return this;
	}

	/**
	 * 礼物数据全量查询接口。
	 * <p>
	 * 本调用方法等同于：HttpRestHelper.queryGifsFromServer()
	 */
	private static DataFromServer queryGiftsData()
	{
		return HttpRestHelper.queryGifsFromServer();
	}
	
	public void clearAll()
	{
		giftsData.clear();
		hasLoaded = false;
	}

	public boolean isHasLoaded() {
		return hasLoaded;
	}
	
	/**
	 * 根据礼物ident标识从本地缓存中获取此礼物的完整对象数据。
	 * 
	 * @param giftIdent 某礼物的标识
	 * @return 返回此礼物的完整对象数据
	 */
	public Gift getGift(String giftIdent)
	{
		if(giftIdent != null)
			return giftsData.get(giftIdent);
		return null;
	}

	public MapNoHash<String, Gift> getGiftsData() {
		return giftsData;
	}
	
	/**
	 * 根据贴图资源名称取得drawable资源ID，找不到时返回-1。
	 */
	public static int getGiftDrawableId(String res_drawable_id_str)
	{
		try
		{
			// Looks the name up as a drawable of the app's R class through HelloR, using R's
			// package as the class path. Any lookup failure is swallowed and turns into -1.
			HelloR helloR = new HelloR();
			helloR.setDefaultRClassPath(R.class.getPackage().getName());
			int res_drawable_id = helloR.drawable(res_drawable_id_str);
			return res_drawable_id;
		}
		catch(Exception e)
		{
		}
		
		return -1;
	}
	
	public static void showGiftDrawable(Context context ,ImageView viewImage , String res_drawable_id_str)
	{
		try
		{
			// An unknown name gives id -1, which makes getDrawable throw; the generic catch below
			// only logs it, so the view keeps its previous image.
			viewImage.setImageDrawable(context.getResources().getDrawable(getGiftDrawableId(res_drawable_id_str)));
		}
		// 防止大图片资源显示时导致内存OOE
		catch(OutOfMemoryError e)
		{
			// Falls back to the default gift image when decoding the real one runs out of memory.
			viewImage.setImageDrawable(context.getResources().getDrawable(R.drawable.gifts_1_default));
		}
		catch(Exception e)
		{
			Log.w(GiftsPagerForSend.class.getSimpleName(), e);
		}
	}
	
}
