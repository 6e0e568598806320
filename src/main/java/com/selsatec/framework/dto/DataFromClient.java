/*
 * Request object built by chaining: n() makes an empty instance and each setter returns that same
 * instance. For example: DataFromClient.n().setProcessorId(3).setActionId(1).setNewData(json).
 */
package com.selsatec.framework.dto;

import com.selsatec.epc.common.util.ESerializable;

/**
 * 客户端提交给服务端的通用请求数据：由哪个处理器（processorId）的哪个作业（jobDispatchId）
 * 执行何种动作（actionId，见{@link SysActionConst}），携带新数据（newData，通常为JSON文本）。
 */
public class DataFromClient implements ESerializable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * doInput starts true and the three ids start at -1; newData, oldData and token start null
	 * until set. The fields are protected, so subclasses read them directly.
	 */
	protected boolean doInput = true;
	protected int processorId = -1;
	protected int jobDispatchId = -1;
	protected int actionId = -1;
	protected Object newData = null;
	protected Object oldData = null;
	protected String token = null;

	public static DataFromClient n()
	{
		return new DataFromClient();
	}

	public boolean isDoInput() { return doInput; }
	public DataFromClient setDoInput(boolean doInput) { this.doInput = doInput; return this; }
	public int getProcessorId() { return processorId; }
	public DataFromClient setProcessorId(int processorId) { this.processorId = processorId; return this; }
	public int getJobDispatchId() { return jobDispatchId; }
	public DataFromClient setJobDispatchId(int jobDispatchId) { this.jobDispatchId = jobDispatchId; return this; }
	public int getActionId() { return actionId; }
	public DataFromClient setActionId(int actionId) { this.actionId = actionId; return this; }
	public Object getNewData() { return newData; }
	public DataFromClient setNewData(Object newData) { this.newData = newData; return this; }
	public Object getOldData() { return oldData; }
	public DataFromClient setOldData(Object oldData) { this.oldData = oldData; return this; }
	public String getToken() { return token; }
	public DataFromClient setToken(String token) { this.token = token; return this; }
}
