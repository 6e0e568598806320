/*
 * Builds the six entries of the group chat's "+" function panel: image picking, photo, large file,
 * short video, contact card and location. Each entry pairs an action from the inherited
 * createChatFunctionsAction with a label and an icon. The inherited parentActivity field supplies
 * both the action's context and the drawable resources. The class stays abstract, so subclasses
 * complete the rest of AbstractMoreUIWrapper.
 */
package com.renvovan.rainbowchat.logic.chat_group.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;

import java.util.ArrayList;

/**
 * The MORE_ACTION_ID values are what createChatFunctionsAction receives to tell the entries apart,
 * so each must stay distinct.
 */
public abstract class GroupChattingMoreUIWrapperX extends AbstractMoreUIWrapper
{

	/**
	 * "+"功能ID：从相册选取照片发送（图片）.
	 */
	public static final int MORE_ACTION_ID_IMAGE = 1;
	/**
	 * "+"功能ID：拍照并发送.
	 */
	public static final int MORE_ACTION_ID_PHOTO = 2;
	/**
	 * "+"功能ID：文件（大文件）.
	 */
	public static final int MORE_ACTION_ID_FILE = 3;

	/**
	 * "+"功能ID：短视频.
	 */
	public static final int MORE_ACTION_ID_SHORTVIDEO = 4;

	/**
	 * "+"功能ID：名片.
	 */
	public static final int MORE_ACTION_ID_CONTACT = 5;

	/**
	 * "+"功能ID：位置/地图.
	 */
	public static final int MORE_ACTION_ID_LOCATION = 6;
	public GroupChattingMoreUIWrapperX(Activity context,
			FrameLayout layoutbottomContent)
	{
		super(context, layoutbottomContent);
	}

	/**
	 * A fresh list is built on every call, and entries go in in the order of these lines, so
	 * moving a line moves its entry within the returned list.
	 */
	@Override
    protected ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData()
    {
        ArrayList<SimpleGridView.DefaultElementDTO> chatFuntionsData = new ArrayList<SimpleGridView.DefaultElementDTO>();
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_IMAGE), "照片", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_image_selector)));
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_PHOTO), "拍照", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_photo_selector)));
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_FILE), "大文件", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_file_selector)));
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_SHORTVIDEO), "短视频", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_shortvideo_selector)));
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_CONTACT), "名片", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_contact_selector)));
		chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_LOCATION), "位置", parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_location_selector)));
        return chatFuntionsData;
    }

	/**
	 * Fixed at false for this wrapper; a subclass may override it.
	 */
	protected boolean isForBBS()
	{
		return false;
	}
}
