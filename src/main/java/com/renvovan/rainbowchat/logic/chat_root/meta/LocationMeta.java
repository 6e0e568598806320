/*
 * Carries a location message's title, address, latitude, longitude and preview image file name,
 * and rebuilds it with Gson from the message's JSON text. Only the reading direction exists in
 * this class.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import com.google.gson.Gson;

/**
 * 位置消息的内容描述：标题、地址、经纬度及预览图文件名，以JSON形式作为消息内容发送。
 */
public class LocationMeta implements java.io.Serializable
{
	private String locationTitle;
	private String locationContent;
	/**
	 * Coordinates are plain doubles, so a JSON text missing either key yields 0.0 here rather than
	 * null.
	 */
	private double latitude;
	private double longitude;
	/**
	 * This exact field name is the JSON key Gson reads, so it must match the key the sender wrote
	 * character for character.
	 */
	private String prewviewImgFileName;

	public String getLocationTitle() { return locationTitle; }
	public void setLocationTitle(String locationTitle) { this.locationTitle = locationTitle; }
	public String getLocationContent() { return locationContent; }
	public void setLocationContent(String locationContent) { this.locationContent = locationContent; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getPrewviewImgFileName() { return prewviewImgFileName; }
	public void setPrewviewImgFileName(String prewviewImgFileName) { this.prewviewImgFileName = prewviewImgFileName; }

	public static LocationMeta fromJSON(String json)
	{
		return new Gson().fromJson(json, LocationMeta.class);
	}
}
