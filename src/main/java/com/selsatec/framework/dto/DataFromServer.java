/*
 * Carries a server reply as a success flag, true unless changed, and an untyped return value;
 * createDefaultFailed gives an empty reply already marked as failed.
 */
package com.selsatec.framework.dto;

import com.selsatec.epc.common.util.ESerializable;

public class DataFromServer implements ESerializable{

	private boolean success = true;
	private Object returnValue = null;

	public boolean isSuccess() {
		return success;
	}

	public DataFromServer setSuccess(boolean success) {
		this.success = success;
		return this;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(Object returnValue) {
		this.returnValue = returnValue;
	}
	
	public static DataFromServer createDefaultFailed(){
		return new DataFromServer().setSuccess(false);
	}
	
}
