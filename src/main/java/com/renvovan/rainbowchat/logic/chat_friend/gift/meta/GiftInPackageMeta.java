/*
 * Keeps an in-memory cache of the gifts the logged-in user owns, keyed by gift ident. loadDatas
 * clears the cache, fetches the whole list over HTTP and rebuilds it from a JSON array of rows.
 * After that, receivedNewGift adjusts counts locally as gifts arrive, without another fetch. The
 * map and the hasLoaded flag are shared state with no locking, so every read and write has to stay
 * on one thread.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift.meta;

import android.content.Context;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.epc.common.util.MapNoHash;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;

import java.lang.reflect.Type;
import java.util.Vector;

/**
 * 背包里的礼物对象数据管理类（非线程安全）。
 */
public class GiftInPackageMeta
{
	private static final String TAG = GiftInPackageMeta.class.getSimpleName();

	private MapNoHash<String, GiftInPackage> giftsInPackageData = new MapNoHash<String, GiftInPackage>();

	/**
	 * Becomes true only when a fetch succeeds and Gson yields a non-null list; a failed fetch
	 * leaves it false because clearAll ran first.
	 */
	private boolean hasLoaded = false;
	
	public GiftInPackageMeta loadDatas(Context context)
	{
		// Clearing first means a failed fetch leaves an empty cache rather than stale entries.
		clearAll();
		
		DataFromServer dfs = queryGiftsInPackageData(context);
		boolean sucess = dfs.isSuccess();
		
		if(sucess)
		{
			//从返回的json字符串恢复成java对象
			Gson mygson = new Gson();
			// Each row is read by position: ident, name, price, drawable name, owned quantity, so
			// every row needs at least five cells.
			Type type = new TypeToken<Vector<Vector>>(){}.getType();
			Vector<Vector> d = mygson.fromJson((String)dfs.getReturnValue(), type);

			if(d != null)
			{
				for(Vector r : d)
				{
					// 礼物标识
					int index = 0;
					// The String casts require every cell to arrive as a JSON string; Gson turns
					// an untyped JSON number into a Double, which would make this cast throw.
					String gift_ident = (String) r.get(index++);
					// 礼物名称
					String gift_name = (String) r.get(index++);
					// 礼物价格
					String price = (String) r.get(index++);
					// 礼物贴图ID
					String res_drawable_id = (String) r.get(index++);
					// 拥有的数量
					String quantity = (String) r.get(index++);
					
					GiftInPackage g = new GiftInPackage();
					g.setGift_ident(gift_ident);
					g.setGift_name(gift_name);
					g.setPrice(price);
					g.setRes_drawable_id(res_drawable_id);
					g.setQuantity(CommonUtils.getIntValue(quantity));
					
					// 礼物数据放入缓存
					if(gift_ident != null)
						giftsInPackageData.put(gift_ident, g);
					
				}
				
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
	 * 礼包中的礼物数据全量查询接口。
	 * <p>
	 * 本调用方法等同于：
	 * HttpRestHelper.queryUserGifsFromServer(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid())
	 */
	private static DataFromServer queryGiftsInPackageData(Context context)
	{
		/**
		 * 用户未登陆时，会返回null
		 */
		RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// With no logged-in user the server is not called, and the failed result makes loadDatas
		// log and leave the cache empty.
		if(localRee == null)
		{
			return new DataFromServer().setSuccess(false);
		}
		else
		{
			return HttpRestHelper.queryUserGifsFromServer(localRee.getUser_uid());
		}
	}
	
	public GiftInPackageMeta clearAll()
	{
		giftsInPackageData.clear();
		hasLoaded = false;
		
		return this;
	}

	public boolean isHasLoaded() {
		return hasLoaded;
	}
	
	/**
	 * 收到该好友礼物后的逻辑接口，其中的处理可以是本地缓存中是否有该礼物、数量++的处理
	 * <p>
	 * 本方法没有加锁，调用者一定要保证是从主线程调用，否则会有并发冲突。
	 * 
	 * @param g 当前收到的礼物对象
	 */
	public void receivedNewGift(Gift g)
	{
		if(g != null && g.getGift_ident() != null)
		{
			// An ident not yet in the cache gives null here, which selects the first-time branch
			// below.
			GiftInPackage gip = getGiftInPackage(g.getGift_ident());
			
			// 首次获得此礼物（本地缓存中没有），则先将它的数据完整搞定
			if(gip == null)
			{
				// The clone's display fields come from the received gift, and the zero count it
				// starts with is replaced with 1 on the next line.
				gip = GiftInPackage.cloneFromGift(g);
				// 因为已经收到了1个，所以直接让它的拥有数量设置为1
				gip.setQuantity(1);
				// 此礼物放入本地礼物缓存中
				giftsInPackageData.put(g.getGift_ident(), gip);
			}
			// 本地以前已收到过此礼物，则直接将数量++即可
			else
			{
				// The cached object is changed in place, so anyone holding it from
				// getGiftsInPackageData sees the new count.
				gip.setQuantity(gip.getQuantity()+1);
			}
		}
	}
	
	/**
	 * 根据礼物ident标识从本地缓存中获取此礼物的完整对象数据（注意，因为本方法没有加锁，使用时一定要
	 * 保证不会有并发冲突的情况，最佳方案是调用者一定要保证是从主线程调用。）。
	 * 
	 * @param giftIdent 某礼物的标识
	 * @return 返回此礼物的完整对象数据
	 */
	public GiftInPackage getGiftInPackage(String giftIdent)
	{
		if(giftIdent != null)
			return giftsInPackageData.get(giftIdent);
		return null;
	}

	/**
	 * Returns the live map field itself, so edits made through it change this cache directly.
	 */
	public MapNoHash<String, GiftInPackage> getGiftsInPackageData() {
		return giftsInPackageData;
	}
}
