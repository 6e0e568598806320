/*
 * Adds a reply format (json by default, or jsonp) and a JSONP callback name to the client request
 * data. Setters return this for chaining, and n and n_4 both create a fresh instance.
 */
package com.selsatec.framework.dto;

public class DataFromClient4Web extends DataFromClient{

	private static final long serialVersionUID = 1L;
	
	
	public static final String RET_FORMAT_JSON = "json";
	public static final String RET_FORMAT_JSONP = "jsonp";
	
	protected String format = RET_FORMAT_JSON;
	
	protected String jsoncallback = null;
	
	public static DataFromClient n(){
		return n_4();
	}

	public String getFormat() {
		return format;
	}

	public DataFromClient4Web setFormat(String retFormat) {
		this.format = retFormat;
		return this;
	}	
	
	public String getJsoncallback() {
		return jsoncallback;
	}

	public DataFromClient4Web setJsoncallback(String retCallBack) {
		this.jsoncallback = retCallBack;
		return this;
	}
	
	public static DataFromClient4Web n_4(){
		return new DataFromClient4Web();
	}
	
}
