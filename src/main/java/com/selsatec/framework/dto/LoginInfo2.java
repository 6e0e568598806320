/*
 * Plain holder of the login fields with getters and setters. Every field starts null and stays
 * null unless set.
 */
package com.selsatec.framework.dto;

import com.selsatec.epc.common.util.ESerializable;

/**
 * 提交给服务端的登录信息。
 */
public class LoginInfo2 implements ESerializable
{
	/**
	 * Fixed serialVersionUID, since ESerializable extends Serializable; changing it stops already
	 * serialized instances from being read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These setters return void, unlike those of DataFromClient, so values cannot be chained.
	 */
	private String loginName = null;
	private String loginPsw = null;
	private String clientVersion = null;
	private String deviceInfo = null;
	private String osType = null;

	public String getLoginName() { return loginName; }
	public void setLoginName(String loginName) { this.loginName = loginName; }
	public String getLoginPsw() { return loginPsw; }
	public void setLoginPsw(String loginPsw) { this.loginPsw = loginPsw; }
	public String getClientVersion() { return clientVersion; }
	public void setClientVersion(String clientVersion) { this.clientVersion = clientVersion; }
	public String getDeviceInfo() { return deviceInfo; }
	public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
	public String getOsType() { return osType; }
	public void setOsType(String osType) { this.osType = osType; }
}
