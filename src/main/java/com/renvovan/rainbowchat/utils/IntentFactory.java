package com.renvovan.rainbowchat.utils;

import android.content.Context;
import android.content.Intent;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.ArrayList;

/**
 * 本程序各界面的Intent的构造及解析（界面之间传递的数据统一在此处放入和取出）。
 * <p>
 * 目标界面以类名指定。
 */
public class IntentFactory
{
	private static final String PKG = "com.renvovan.rainbowchat.logic.";

	private static Intent intentFor(Context context, String className)
	{
		return new Intent().setClassName(context, PKG + className);
	}

	/** 主界面（登录IM成功后进入） */
	public static Intent createPortalIntent(Context context)
	{
		return intentFor(context, "launch.PortalActivity");
	}

	/** IM登录界面 */
	public static Intent createLoginIntent(Context context)
	{
		return intentFor(context, "launch.LoginActivity");
	}

	/** IM登录界面（带入用户名及密码，如注册成功后） */
	public static Intent createLoginIntent(Context context, String uid, String psw)
	{
		Intent intent = createLoginIntent(context);
		intent.putExtra("__uid__", uid);
		intent.putExtra("__psw__", psw);
		return intent;
	}

	/** 解析登录界面的回传数据：[0] 用户名，[1] 密码 */
	public static ArrayList<String> parseLoginFormIntent(Intent intent)
	{
		ArrayList<String> datas = new ArrayList<String>();
		datas.add(intent.getStringExtra("__uid__"));
		datas.add(intent.getStringExtra("__psw__"));
		return datas;
	}

	public static Intent createRegisterIntent(Context context)
	{
		return intentFor(context, "register.RegisterActivity");
	}

	public static Intent createForgetPassWordIntent(Context context)
	{
		return intentFor(context, "register.ForgetPassWordActivity");
	}

	/** 用户信息界面 */
	public static Intent createFriendInfoIntent(Context context, RosterElementEntity friendInfo)
	{
		Intent intent = intentFor(context, "sns_friend.FriendInfoActivity");
		intent.putExtra("__friendInfo__", friendInfo);
		return intent;
	}

	/** 解析用户信息界面的Intent：[0] RosterElementEntity */
	public static ArrayList<Object> parseFriendInfoIntent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		datas.add(intent.getSerializableExtra("__friendInfo__"));
		return datas;
	}

	/** 群信息界面 */
	public static Intent createGroupInfoIntent(Context context, GroupEntity ge)
	{
		Intent intent = intentFor(context, "sns_group.GroupInfoActivity");
		intent.putExtra("__groupInfo__", ge);
		return intent;
	}
}
