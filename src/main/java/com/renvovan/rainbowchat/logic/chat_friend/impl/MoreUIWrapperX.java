/*
 * Describes the extra-functions grid of the friend chat screen, below the input bar. It defines an
 * integer id for each action the grid can carry. It also builds the ordered list of grid entries
 * that the base class shows. Each entry pairs an action from the subclass's
 * createChatFunctionsAction with a label and a selector drawable.
 */
package com.renvovan.rainbowchat.logic.chat_friend.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;

import java.util.ArrayList;

/**
 * Left abstract so that a subclass supplies createChatFunctionsAction, which turns one of the ids
 * below into a clickable action.
 */
public abstract class MoreUIWrapperX extends AbstractMoreUIWrapper {
	/**
	 * 扩展功能使用的Action的唯一标识ID：发送图片。
	 */
	public static final int MORE_ACTION_ID_IMAGE = 1; 
	/**
	 * 扩展功能使用的Action的唯一标识ID：启发相机，拍摄并发送照片消息。
	 */
	public static final int MORE_ACTION_ID_PHOTO = 2; 
	/**
	 * 扩展功能使用的Action的唯一标识ID：实时语音聊天。
	 */
	public static final int MORE_ACTION_ID_REALTIME_VOICE_CHAT = 3; 
	/**
	 * 扩展功能使用的Action的唯一标识ID：实时视频聊天。
	 */
	public static final int MORE_ACTION_ID_REALTIME_VIDEO_CHAT = 4; 
	/**
	 * 扩展功能使用的Action的唯一标识ID：礼物。
	 */
	public static final int MORE_ACTION_ID_GIFT = 5;
	/**
	 * 扩展功能使用的Action的唯一标识ID：文件。
	 */
	public static final int MORE_ACTION_ID_FILE = 6;
	/**
	 * 扩展功能使用的Action的唯一标识ID：小视频。
	 */
	public static final int MORE_ACTION_ID_SHORTVIDEO = 7;
	/**
	 * 扩展功能使用的Action的唯一标识ID：发送名片消息。
	 */
	public static final int MORE_ACTION_ID_CONTACT = 8;

	/**
	 * 扩展功能使用的Action的唯一标识ID：发送地理位置消息。
	 */
	public static final int MORE_ACTION_ID_LOCATION = 9;
	
	/**
	 * 构造方法。
	 * 
	 * @param layoutChatParent 本实例管理范围的界面容器
	 */
	public MoreUIWrapperX(Activity context, FrameLayout layoutChatParent)
	{
		// The base class keeps the activity and container; parentActivity, used below, comes from
		// there.
		super(context, layoutChatParent);
	}
	
	/**
	 * Builds a new list on every call, so the order of the add calls is the order the grid shows:
	 * image, take photo, large file, contact card. Only these four ids get an entry here. The
	 * other ids have no grid cell unless a subclass adds one.
	 */
	@Override
	protected ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData()
	{
		ArrayList<SimpleGridView.DefaultElementDTO> chatFuntionsData = new ArrayList<SimpleGridView.DefaultElementDTO>();
		// The label is hard-coded rather than taken from string resources, so it does not follow
		// the device locale.
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_IMAGE), "照片", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_image_selector)));
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_PHOTO), "拍照", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_photo_selector)));
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_FILE), "大文件", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_file_selector)));
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_CONTACT), "名片", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_contact_selector)));
		return chatFuntionsData;
	}
}
