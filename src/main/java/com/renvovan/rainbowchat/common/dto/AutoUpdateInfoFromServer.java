/*
 * Plain holder filled from the login response; needUpdate defaults to false, so a response without
 * it means no update.
 */
package com.renvovan.rainbowchat.common.dto;

/**
 * 登录时服务端返回的版本更新信息。
 */
public class AutoUpdateInfoFromServer
{
	/** 是否有新版本 */
	private boolean needUpdate = false;
	/**
	 * Version code, file size and download URL are kept as text and stay null until set, so any
	 * numeric use needs parsing by the caller.
	 */
	private String latestClientAPKVercionCode = null;
	private String latestClientAPKFileSize = null;
	private String latestClientAPKURL = null;

	public boolean isNeedUpdate() { return needUpdate; }
	public void setNeedUpdate(boolean needUpdate) { this.needUpdate = needUpdate; }
	public String getLatestClientAPKVercionCode() { return latestClientAPKVercionCode; }
	public void setLatestClientAPKVercionCode(String v) { this.latestClientAPKVercionCode = v; }
	public String getLatestClientAPKFileSize() { return latestClientAPKFileSize; }
	public void setLatestClientAPKFileSize(String v) { this.latestClientAPKFileSize = v; }
	public String getLatestClientAPKURL() { return latestClientAPKURL; }
	public void setLatestClientAPKURL(String v) { this.latestClientAPKURL = v; }
}
