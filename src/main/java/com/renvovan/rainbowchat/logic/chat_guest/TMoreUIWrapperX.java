/*
 * Builds the entries of the extra-functions grid for a chat screen. Each entry pairs the action
 * returned by the inherited createChatFunctionsAction for one of the ids below with a fixed label
 * and a drawable selector. The constructor only forwards the activity and the bottom container to
 * the base class, which this class reads back as parentActivity when building entries.
 */
package com.renvovan.rainbowchat.logic.chat_guest;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;

import java.util.ArrayList;

public abstract class TMoreUIWrapperX extends AbstractMoreUIWrapper {

    /**
     * These ids are passed to createChatFunctionsAction to tell the entries apart. Keep each value
     * distinct: a repeated id would give two entries the same action.
     */
    public static final int MORE_ACTION_ID_IMAGE = 1;
    public static final int MORE_ACTION_ID_PHOTO = 2;
    public static final int MORE_ACTION_ID_FILE = 3;
    public static final int MORE_ACTION_ID_SHORTVIDEO = 4;
    public static final int MORE_ACTION_ID_CONTACT = 5;
    public static final int MORE_ACTION_ID_LOCATION = 6;
    
    public TMoreUIWrapperX(Activity parentActivity, FrameLayout layoutbottomContent)
    {
        super(parentActivity, layoutbottomContent);
    }
    
    @Override
    protected ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData()
    {
        // Entries are appended in a fixed order, so the returned list always holds six items, the
        // photo entry first and the location entry last.
        ArrayList<SimpleGridView.DefaultElementDTO> chatFuntionsData = new ArrayList<SimpleGridView.DefaultElementDTO>();
        
        // 选择照片
        chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(this.parentActivity, MORE_ACTION_ID_IMAGE), "照片", this.parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_image_selector)));
        // 拍照
        chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(this.parentActivity, MORE_ACTION_ID_PHOTO), "拍照", this.parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_photo_selector)));
        // 大文件
        chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(this.parentActivity, MORE_ACTION_ID_FILE), "大文件", this.parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_file_selector)));
        // 短视频
        chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(this.parentActivity, MORE_ACTION_ID_SHORTVIDEO), "短视频", this.parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_shortvideo_selector)));
        // 名片
        chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(this.parentActivity, MORE_ACTION_ID_CONTACT), "名片", this.parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_contact_selector)));
        // 位置
        chatFuntionsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(this.parentActivity, MORE_ACTION_ID_LOCATION), "位置", this.parentActivity.getResources().getDrawable(R.drawable.chat_plus_func_location_selector)));
        
        // A new list and new action objects are created on every call; nothing is cached between
        // calls.
        return chatFuntionsData;
    }
}
