/*
 * Holds a gift the user owns plus an owned count; cloneFromGift copies ident, name, validity,
 * price and drawable name from a catalogue Gift and starts the count at zero.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift.meta;

/**
 * 背包中的礼物数据结构类
 */
public class GiftInPackage extends Gift
{
	private int quantity = 0;

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
	public static GiftInPackage cloneFromGift(Gift g)
	{
		GiftInPackage gip = new GiftInPackage();
		gip.setGift_ident(g.getGift_ident());
		gip.setGift_name(g.getGift_name());
		gip.setIs_valid(g.getIs_valid());
		gip.setPrice(String.valueOf(g.getPrice()));
		gip.setQuantity(0);
		gip.setRes_drawable_id(g.getRes_drawable_id());
		
		return gip;
	}
}
