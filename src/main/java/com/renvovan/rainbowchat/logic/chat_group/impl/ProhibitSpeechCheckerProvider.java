/*
 * Keeps one ProhibitSpeechChecker per gid in a lazily created singleton, creating each checker on
 * first request so later calls for that gid share its counters.
 */
package com.renvovan.rainbowchat.logic.chat_group.impl;

import java.util.HashMap;

/**
 * 群聊禁言功能检测器是__以gid为key的__群聊禁言检测程序类的管理器（可以维护全局所有群聊的禁言检测）.
 */
public class ProhibitSpeechCheckerProvider
{
	/** 单例对象 */
	private static ProhibitSpeechCheckerProvider instance = null;

	
	/** 禁言检测对象集合<=> key=gid, value=检测器对象 ==> HashMap<String, ProhibitSpeechChecker> */
	private HashMap<String, ProhibitSpeechChecker> checkerList = new HashMap<String, ProhibitSpeechChecker>();
	
	/**
	 * 取得单例对象.
	 * 
	 * @return 单例对象
	 */
	public static ProhibitSpeechCheckerProvider getInstance()
	{
		if(instance == null)
			instance = new ProhibitSpeechCheckerProvider();
		return instance;
	}
	
	/**
	 * 取得gid对应的禁言检测器对象.
	 * @param gid
	 * @return gid对应的禁言检测器对象
	 */
	public ProhibitSpeechChecker getChecker(String gid)
	{
		ProhibitSpeechChecker c = checkerList.get(gid);
		if(c == null)
		{
			c = new ProhibitSpeechChecker("群"+gid);
			checkerList.put(gid, c);
		}
		return c;
	}
	
	/**
	 * 清空本实例都管理器（一般在用户退出或切换时要调用）。
	 */
	public void clear()
	{
		// Dropped checkers are replaced by fresh ones with zeroed counters on the next getChecker
		// call.
		this.checkerList.clear();
	}
	
}
