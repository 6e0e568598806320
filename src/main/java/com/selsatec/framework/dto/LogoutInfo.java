/*
 * Plain holder of the logout fields uid, deviceInfo and osType. Each starts null and is serialized
 * as set.
 */
package com.selsatec.framework.dto;

import com.selsatec.epc.common.util.ESerializable;

/**
 * 提交给服务端的注销（下线）信息。
 */
public class LogoutInfo implements ESerializable
{
	/**
	 * Fixed serialVersionUID, as for the other ESerializable objects.
	 */
	private static final long serialVersionUID = 1L;

	private String uid = null;
	private String deviceInfo = null;
	private String osType = null;

	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getDeviceInfo() { return deviceInfo; }
	public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
	public String getOsType() { return osType; }
	public void setOsType(String osType) { this.osType = osType; }
}
