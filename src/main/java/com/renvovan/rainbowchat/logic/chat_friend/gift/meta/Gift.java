/*
 * Plain data holder for one gift: every field is a string filled through setters, is_valid starts
 * as "1" and the rest start as null. Only the price changes form on the way out: it is stored as
 * text and turned into an int when read.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift.meta;

import com.selsatec.epc.common.util.CommonUtils;

/**
 * 礼物（商城中可赠送的虚拟礼品）的数据结构类。
 */
public class Gift
{
	/** 礼物的唯一标识 */
	private String gift_ident = null;
	private String gift_name = null;
	/** 是否可用："1"为可用 */
	private String is_valid = "1";
	/** 价格（积分） */
	private String price = null;
	/** 礼物图片的drawable资源名 */
	private String res_drawable_id = null;
	/** 赠送礼物时的台词 */
	private String res_dialogue = null;

	public String getGift_ident() { return gift_ident; }
	public void setGift_ident(String gift_ident) { this.gift_ident = gift_ident; }
	public String getGift_name() { return gift_name; }
	public void setGift_name(String gift_name) { this.gift_name = gift_name; }
	public String getIs_valid() { return is_valid; }
	public void setIs_valid(String is_valid) { this.is_valid = is_valid; }
	/**
	 * The setter takes text while the getter returns an int through CommonUtils.getIntValue, with
	 * 0 passed as the fallback value.
	 */
	public int getPrice() { return CommonUtils.getIntValue(price, 0); }
	public void setPrice(String price) { this.price = price; }
	public String getRes_drawable_id() { return res_drawable_id; }
	public void setRes_drawable_id(String res_drawable_id) { this.res_drawable_id = res_drawable_id; }
	public String getRes_dialogue() { return res_dialogue; }
	public void setRes_dialogue(String res_dialogue) { this.res_dialogue = res_dialogue; }
}
