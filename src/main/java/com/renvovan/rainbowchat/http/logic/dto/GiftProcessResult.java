/*
 * Holds a gift operation's result code, which is -1 until one is set, and an optional string
 * value.
 */
package com.renvovan.rainbowchat.http.logic.dto;

/**
 * 礼物处理（赠送、兑换）的结果：结果码及附加值。
 */
public class GiftProcessResult
{
	private int resultCode = -1;
	private String resultValue = null;

	public int getResultCode() { return resultCode; }
	public void setResultCode(int resultCode) { this.resultCode = resultCode; }
	public String getResultValue() { return resultValue; }
	public void setResultValue(String resultValue) { this.resultValue = resultValue; }
}
