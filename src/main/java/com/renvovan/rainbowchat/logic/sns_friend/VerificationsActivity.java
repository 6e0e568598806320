/*
 * Lists the friend requests the local user received while offline. queryData fetches them from the
 * server, and refreshToView parses the returned string into roster entries, wraps each as an alarm
 * row, updates the shared AlarmsProvider's merged friend-request alarm and counter, and fills
 * MessagesListAdapter. Tapping a friend-request row opens FriendReqProcessActivity for a result;
 * when it returns RESULT_OK with the processed uid, onActivityResult removes that sender's rows
 * and lowers the alarm count by one for each row removed. The adapter loads avatars asynchronously
 * and switches between the list and an empty-state view whenever its data changes.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.async.QueryOfflineBeAddFriendsReqAsync;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.util.ArrayList;

/**
 * Alarms列表界面Activity类。
 */
public class VerificationsActivity extends DataLoadableActivity
{
    /**
     * Request code used when opening FriendReqProcessActivity, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_FOR_PROCESS = 1;

    private final static String TAG = VerificationsActivity.class.getSimpleName();

    private LinearLayout llNoAlarms = null;
    private ListView listView;
    /**
     * Holds the rows shown on screen; clearAddFriendReqItems edits its data in place.
     */
    private MessagesListAdapter listAdapter;

    protected void initViews(Bundle savedInstanceState) {
        this.customeTitleBarResId = R.id.main_verification_reminders_list_titleBar;

        setContentView(R.layout.main_verification_reminders_list_view);

        llNoAlarms = (LinearLayout) this.findViewById(R.id.main_verification_reminders_list_noAlarmsLL);

        listView = (ListView) this.findViewById(R.id.main_verification_reminders_list_listView);
        // The adapter's notifyDataSetChanged touches llNoAlarms and listView, so both are looked
        // up before the adapter is created.
        listAdapter = new MessagesListAdapter(this);
        listView.setAdapter(listAdapter);

        this.setTitle(R.string.verification_reminders_title);
    }

    protected void initListeners()
    {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
            {
                // Rows of message type 1 are friend requests whose extra object is the sender's
                // RosterElementEntity; taps on other types only get tracked.
                AlarmsProvider.AlarmMessageDto amd = (AlarmsProvider.AlarmMessageDto) listAdapter.getItem(pos);

                // 消息类型为好友请求
                if(amd.getMessageType() == 1)
                {
                    // 打开好友请求处理（同意/拒绝/查看好友对方页面）Activity
                    startActivityForResult(
                            IntentFactory.createFriendReqProcessIntent(VerificationsActivity.this, (RosterElementEntity) amd.getExtraObj())
                            , VerificationsActivity.REQUEST_CODE_FOR_PROCESS);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
            }
        });
        return;
    }

    protected DataFromServer queryData(String... pParams)
    {
        // Server query for the friend requests received while offline.
        return QueryOfflineBeAddFriendsReqAsync.queryOfflineBeAddFriendsReq(this);
    }

    @Override
    protected void refreshToView(Object dateToView)
    {
        if(dateToView != null) {
            // The data is cast to a String and parsed into a list of request senders.
            ArrayList<RosterElementEntity> srcFriendsReq = HttpRestHelper.parseGetOfflineAddFriendsReqFromServer((String) dateToView);

            ArrayList<AlarmsProvider.AlarmMessageDto> datasToList = new ArrayList<AlarmsProvider.AlarmMessageDto>();
            if(srcFriendsReq.size() > 0) {
                for (RosterElementEntity ree : srcFriendsReq) {
                    AlarmsProvider.AlarmMessageDto amd = AlarmsProvider.constructAddFriendReqAlarm(this, ree, 0);

                    // 添加到Alarms列表中
                    datasToList.add(amd);
                }

                // 添加到Alarms列表对象中
                RosterElementEntity latestRee = srcFriendsReq.get(0);
                // Index 0 is used as the sender of the merged alarm and the list size as its
                // count; for example 3 requests give a merged alarm for the first sender with
                // count 3.
                MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().addAddFriendReqMergeAlarm(latestRee, srcFriendsReq.size(), true, false);
            }
            else {
                // No pending requests, so the friend-request alarm counter in the shared provider
                // is reset.
                MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().resetAddFriendReqAlarmFlagNum();
            }

            // The whole list is replaced; notifyDataSetChanged also switches to the empty view
            // when it has no rows. When dateToView is null the list is left unchanged.
            this.listAdapter.setListData(datasToList);
            this.listAdapter.notifyDataSetChanged();
        }
        else {
            // 刷新失败，目前不做处理(从服务器端加载离线好友请求列表失败，而不是有无离线好友请求)
        }
    }

    /**
     * Returning false means no options menu is shown for this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu)
    {
        // 本界面不需要菜单
        return false;
    }

    /**
     * 清除指定类型的messageType的Alarm项。
     *
     * @param processedObjUid 被清除的项的消息类型对象值。
     * @param msgType 被清除的消息类型
     */
    private void clearAddFriendReqItems(String processedObjUid, int msgType)
    {
        // 所有列表的item，是否有来自此被处理的朋友的
        for(int i = this.listAdapter.getListData().size() -1 ; i >= 0; i--)
        {
            // The loop runs from the end, so removeItem(i) only shifts rows already checked; for
            // example with 3 rows, removing index 2 leaves indexes 1 and 0 valid.
            AlarmsProvider.AlarmMessageDto amd = this.listAdapter.getListData().get(i);
            // 给定的消息类型跟列表遇到的这一项的消息类型相匹配
            if(msgType == amd.getMessageType())
            {
                // 该item为好友请求类型的
                if(amd.getMessageType() == 1)
                {
                    // For friend-request rows the extra object is the sender; a null sender is
                    // skipped.
                    RosterElementEntity srcUserInfo = (RosterElementEntity)amd.getExtraObj();
                    if(srcUserInfo != null && srcUserInfo.getUser_uid().equals(processedObjUid))
                    {
                        // 从屏幕上清除该项
                        this.listAdapter.removeItem(i);
                        // 好友请求提醒的条目数减1
                        MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().accumulateAddFriendReqAlarmFlagNum(-1);
                    }
                }
                else
                    Log.e(TAG, "\u8fd8\u6ca1\u6709\u5b9e\u73b0Alarm\u7c7b\u578b="+msgType+"\u6d88\u606f\u4eceAlarmsProvider\u4e2d\u5220\u9664\u7684\u65b9\u6cd5\uff0c\u8bf7\u5b9e\u73b0\u4e4b\uff01");
            }
        }
    }

    /**
     * 处理好友请求的同意/拒绝事件，请求处理完成后会返回此方法并传入返回的数据：在本界面中要删除已处理的项.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Other request codes, or a cancelled result, leave the list unchanged.
        if (requestCode == VerificationsActivity.REQUEST_CODE_FOR_PROCESS && resultCode == Activity.RESULT_OK)
        {
            // 从返回的数据中取出处理后的请求列表项的uid
            String prodessedUid = data.getStringExtra(FriendReqProcessActivity.RESULT_EXTRA_IDENT_PROCESSED_UID);

            // Type 1 selects friend-request rows; every row from this uid is removed.
            this.clearAddFriendReqItems(prodessedUid, 1);
        }
    }

    /**
     * 消息列表显示用Adapter实现类.
     */
    private class MessagesListAdapter extends AListAdapter2<AlarmsProvider.AlarmMessageDto>
    {
        /**
         * 异步头像加载器.
         * <p>
         * 本Activity上所有需要异步加载的头像都由此实例去工作.
         */
        private AsyncBitmapLoader asyncLoader = null;

        public MessagesListAdapter(Activity context)
        {
            // Each row is inflated from the reminders list item layout.
            super(context, R.layout.main_verification_reminders_list_item);

            // 异步头像加载器初始化
            asyncLoader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDirHasSlash(context));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // True when the ListView has no recycled view to reuse, so a new row must be inflated.
            final boolean needCreateItem = (convertView == null);

            // 取得此行item的需要的数据
            final AlarmsProvider.AlarmMessageDto rowData = listData.get(position);

            // 如果没有view传过来时则即时生成一个（Android系统的好处在此体现出来：
            // Android系统会缓存每个View，没用的就缓存起备用，
            // 有用的（还在列表项中所以也没有消息的）在此会继续使用之，
            // 因而会节省CPU的生成开销）
            if(needCreateItem)
                convertView = layoutInflater.inflate(this.itemResId, null);

            // 显示主标题
            TextView viewTitle = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_titleView);
            TextView viewMsgContent = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_msgView);
            TextView viewDate = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_dateView);
            ImageView viewIcon = (ImageView)convertView.findViewById(R.id.main_verification_reminders_list_item_iconView);

            // Title, content and date are set on every call, so a recycled row never shows the
            // previous row's text.
            String showTitle = rowData.getTitle();
            viewTitle.setText(showTitle);
            viewMsgContent.setText(rowData.getMsgContent());
            viewDate.setText(rowData.getDateHuman());

            // 默认为null，当为好友请求时自有构造之
            // 指定欲顯示的頭像ID（如果為null表示目前不加載頭像）
            String uidForAvatar = null;
            // Avatar file name of the sender; an avatar is loaded only when it is non-empty.
            String fileNameForAvatar = null;

            // 是否需要加载头像
            // 好友请求都需要显示头像
            boolean needAvatar = false;

            // 初始化默认头像icon，避免頭像显示回收view的脏数据
            viewIcon.setImageResource(R.drawable.main_alarms_sns_addfriendrequest_message_icon);

            // 设置消息图标(好友请求都是个人头像, 必须异步加载)
            if(rowData.getMessageType() == 1)
            {
                // Only friend-request rows carrying a RosterElementEntity get the default avatar,
                // and when the sender has an avatar file name, the uid used to build the download
                // URL.
                if(rowData.getExtraObj() instanceof RosterElementEntity)
                {
                    RosterElementEntity srcUserInfo = (RosterElementEntity)rowData.getExtraObj();
                    if(srcUserInfo != null)
                    {
                        // 初始化默认头像icon，避免頭像显示回收view的脏数据
                        viewIcon.setImageResource(R.drawable.default_avatar_yuan_50_3x);
                    }
                    fileNameForAvatar = srcUserInfo.getUserAvatarFileName();
                    if(!CommonUtils.isStringEmpty(fileNameForAvatar, true))
                    {
                        needAvatar = true;
                        uidForAvatar = srcUserInfo.getUser_uid();
                    }
                }
            }

            // 设置显示的头像
            if(needAvatar && uidForAvatar != null)
            {
                // Returns the bitmap at once when it is available; otherwise the callback sets it
                // later and refreshes the list.
                Bitmap bitmap = asyncLoader.loadBitmap(viewIcon
                        , AvatarHelper.getUserAvatarDownloadURL(this.context, uidForAvatar)
                        , fileNameForAvatar
                        , new AsyncBitmapLoader.ImageCallBack() {
                    @Override
                    public void imageLoad(ImageView imageView, Bitmap bitmap) {
                        // 调用ImageView的setImageBitmap给ImageView设置Bitmap
                        imageView.setImageBitmap(bitmap);
                        // 注意：如果要在列表中显示大量图片，是必须要使用缓存来管理的，不然会发生OOM这类异常
                        notifyDataSetChanged();// 每次加载完成，都会刷新对应的Item
                    }
                }
                        , 100, 100);
                // An immediate bitmap is set on viewIcon, the view of this row, rather than the
                // view passed to the callback.
                if (bitmap != null) {
                    // Bitmap存在那么就给ImageView设置对应的图像
                    // 注：这里不要使用回调里的ImageView，有可能会出现图片混位
                    viewIcon.setImageBitmap(bitmap);
                }
            }

            return convertView;
        }

        /**
         * Runs after each data change, including avatar callbacks, and also switches the
         * empty-state view.
         */
        @Override
        public void notifyDataSetChanged() // 刷新数据时会被调用
        {
            super.notifyDataSetChanged();

            // 动态切换没有消息的前景图
            if(getCount() <= 0)
            {
                // With zero rows the empty-state layout replaces the list.
                llNoAlarms.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            else
            {
                llNoAlarms.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }
}
