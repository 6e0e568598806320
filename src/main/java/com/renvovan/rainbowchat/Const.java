package com.renvovan.rainbowchat;

/**
 * 存放程序中的常量（由{@link MyApplication#_const}持有）。
 */
public class Const
{
	/** 聊天类型：好友聊天 */
	public static final String CHAT_TYPE_FREIDN$CHAT = "0";
	/** 聊天类型：临时聊天 */
	public static final String CHAT_TYPE_GUEST$CHAT = "1";
	/** 聊天类型：群聊 */
	public static final String CHAT_TYPE_GROUP$CHAT = "2";
}
