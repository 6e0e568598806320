/*
 * Binds a chat conversation's message entities to ListView rows, picking a row layout per message
 * type and caching its child views in a holder stored as the row's tag. Each non-status row gets
 * content, head-icon and resend listeners once at inflation; every later bind only moves their
 * position, so taps resolve the entity through getItem. Subclasses supply the message list,
 * resending, and the real send after an image or voice upload finishes. The adapter and its voice
 * player wrapper share the currently playing entity. The scroll listener tracks whether the bottom
 * is visible, and notifyDataSetChanged uses that to decide whether to jump to the newest message.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.renvovan.rainbowchat.logic.more.UserActivity;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天消息列表的抽象adapter，列表数据由{@link #getChattingDatas()}提供。
 */
public abstract class AbstractChattingListAdapter extends AListAdapter2<ChatMsgEntity>
{
    /**
     * Log tag for the resend warning and the file and short-video click logs.
     */
    private final static String TAG = AbstractChattingListAdapter.class.getSimpleName();
    
    /** 显示消息记录的ListView对象引用（可为null）*/
    protected ListView theListView = null;
    
    /** 显示消息内容的listview是否已滚到了最后一行（本属性于ListView的滚动监听中设置） */
    private boolean lastItemVisible = true;
    
    /** 聊天对像的id */
    protected String friendUID = null;
    
    /** 图片异步加载器 */
    protected AsyncBitmapLoader asyncLoader = null;

    /** 本adapter中语音消息的播放实现 */
    private AbstractChattingListAdapterExt.VoicePlayerWrapper voicePlayerWrapper = null;
    
    /** 正在播放的语音消息实体对象引用 */
    private ChatMsgEntity _currentVoicePlayingCME = null;
    
    /** 传给图片下载地址和语音播放的needDump参数 */
    private boolean needDump = true;

    /**
     * 聊天消息列表适配器构造器。
     * 
     * @param context 本adapter所属的ListView所在的界面控制器对象引用
     * @param theListView 本adapter所属的ListView对象引用
     * @param friendUIDForInit 聊天的对方用户id
     * @param needDump 传给图片下载地址和语音播放的needDump参数
     */
    public AbstractChattingListAdapter(Activity context, ListView theListView
            , String friendUIDForInit, boolean needDump)
    {
        // Rows are inflated by getView per message type, not by the base class from a single
        // layout.
        super(context, -1);

        this.theListView = theListView;
        this.friendUID = friendUIDForInit;
        this.needDump = needDump;
        
        // Cache directory for asynchronously loaded pictures, the same sent-picture directory the
        // click handler checks before viewing an image online.
        this.asyncLoader = new AsyncBitmapLoader(SendImageHelper.getSendPicSavedDirHasSlash(context));
        
        // The anonymous subclass redirects the wrapper's playing-entity state into this adapter's
        // field instead of keeping its own.
        this.voicePlayerWrapper = new AbstractChattingListAdapterExt.VoicePlayerWrapper(context, this) {
            @Override
            protected ChatMsgEntity getCurrentVoicePlayingCME() {
                return _currentVoicePlayingCME;
            }
            @Override
            protected void setCurrentVoicePlayingCME(ChatMsgEntity currentVoicePlayingCME) {
                _currentVoicePlayingCME = currentVoicePlayingCME;
            }
        };

        // Without a ListView there is nothing to observe, so lastItemVisible stays at its initial
        // true.
        if(theListView != null)
            theListView.setOnScrollListener(new AbsListView.OnScrollListener()
            {
                public void onScrollStateChanged(AbsListView view, int scrollState)
                {
                }
                // Example: first visible 10, 5 visible, 15 total gives 10 + 5 = 15, so the bottom
                // is showing; with 16 total it is not. An empty list gives 0 + 0 = 0 and counts as
                // bottom. The callback fires repeatedly, so onScrollToBottom may run many times
                // while the bottom stays visible.
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
                {
                    // 已经滑动到最后一行
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount)
                    {
                        setLastItemVisible(true);
                        onScrollToBottom();
                    }
                    else
                    {
                        setLastItemVisible(false);
                    }
                }
            });
    }

    /**
     * Read by selectionLastLine to decide whether a refresh should scroll to the newest message.
     */
    public boolean isLastItemVisible()
    {
        return lastItemVisible;
    }

    private void setLastItemVisible(boolean lastItemVisible)
    {
        this.lastItemVisible = lastItemVisible;
    }
    
    /**
     * Empty hook for subclasses, called from the scroll listener on each scroll callback in which
     * the last row is visible.
     */
    protected void onScrollToBottom()
    {
        
    }
    
    /**
     * The view type is the raw message type, so a recycled convertView always has the layout of
     * the same type and its holder matches; Android requires this value to lie between 0 and
     * getViewTypeCount() - 1.
     */
    @Override
    public int getItemViewType(int position)
    {
        ChatMsgEntity entity = getChattingDatas().get(position);
        return entity.getMsgType();
    }

    @Override
    public int getViewTypeCount()
    {
        // Must exceed every message type value returned by getItemViewType.
        return 21;
    }

    /**
     * Base list data comes from the same observable that getView and getItemViewType read, so
     * positions agree across them.
     */
    @Override
    protected ArrayList<ChatMsgEntity> createListData()
    {
        return getChattingDatas().getDataList();
    }
    
    /**
     * Inflates or reuses a row, then rebinds time, sender name, send and voice status, content,
     * head icon and type-specific extras for the entity at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ChatMsgEntity entity = getChattingDatas().get(position);
        final int msgType = entity.getMsgType();

        // Filled either from a new inflation or from the tag of a recycled row.
        ChatDataHelper.ViewHolder theVH = null;
        // 复用convertView  
        if (convertView == null)
        {
            // 获得该listItem布局
            convertView = ChatDataHelper.inflateChattingListItemView(layoutInflater, msgType);
            // No layout exists for this message type, and the method returns null instead of a
            // row.
            if (convertView == null)
                return null;
            
            // 状态消息（类型14）
            if(msgType == 14)
            {
                // Status rows hold only time and content; they get no listeners, so the bind step
                // below must not touch listener fields for type 14.
                theVH = new ChatDataHelper.ViewHolder();
                theVH.mvSendTime = (TextView) convertView.findViewById(R.id.mv_sendtime);
                theVH.mvContent = convertView.findViewById(R.id.mv_chatcontent);
            }
            else
            {
                theVH = new ChatDataHelper.ViewHolder();
                // The holder records the message type its layout was built for.
                theVH.isComMsg = msgType;
                
                theVH.mvSendTime = (TextView) convertView.findViewById(R.id.mv_sendtime);
                theVH.mvContentMainLayout = (ViewGroup) convertView.findViewById(R.id.mv_chatcontent_main_layout);
                theVH.mvContent = (View)convertView.findViewById(R.id.mv_chatcontent);
                theVH.mvChatSendFaild = (ImageView) convertView.findViewById(R.id.mv_chat_send_faild);
                theVH.mvUserHead = (ImageView) convertView.findViewById(R.id.mv_userhead);
                theVH.mvUserName = (TextView) convertView.findViewById(R.id.mv_username);

                theVH.evSendstatusSencondaryLayout = convertView.findViewById(R.id.ev_sendstatus_sencondary_ll);
                theVH.evSendstatusSencondaryHintView  = (TextView)convertView.findViewById(R.id.ev_sendstatus_sencondary_viewHint);
                
                theVH.evContent_playStatus = (ImageView)convertView.findViewById(R.id.ev_chatcontent_playStatus_for_voice);
                theVH.evGiftRotateEfectView = (ImageView)convertView.findViewById(R.id.ev_chatcontent_gift_rotate_efectView);
                theVH.evDialogueForGiftView = (TextView)convertView.findViewById(R.id.ev_chatcontent_dialogue_4getgift);
                theVH.evPriceForSendView = (TextView)convertView.findViewById(R.id.ev_chatcontent_price_4sendgift);
                
                theVH.ev_chatcontent_fileicon_forFile = (ImageView)convertView.findViewById(R.id.ev_chatcontent_fileicon_forFile);
                theVH.ev_chatcontent_filesize_forFile = (TextView)convertView.findViewById(R.id.ev_chatcontent_filesize_forFile);
                
                theVH.ev_chatcontent_previewimg_forShorVideo = (ImageView)convertView.findViewById(R.id.ev_chatcontent_previewimg_forShortVideo);
                
                theVH.ev_chatcontent_headicon_forContact = (ImageView)convertView.findViewById(R.id.ev_chatcontent_headicon_forContact);
                theVH.ev_chatcontent_desc_forContact = (TextView)convertView.findViewById(R.id.ev_chatcontent_desc_forContact);

                theVH.ev_chatcontent_previewimg_forLocation = (ImageView)convertView.findViewById(R.id.ev_chatcontent_previewimg_forLocation);
                theVH.ev_chatcontent_desc_forLocation = (TextView)convertView.findViewById(R.id.ev_chatcontent_desc_forLocation);

                theVH.evProgressBar = (ProgressBar)convertView.findViewById(R.id.ev_chatcontent_Progress);
                
                // Listeners are created once per inflated row and kept in the holder; later binds
                // only update their position.
                ContentOnClickListener c = new ContentOnClickListener(this.needDump);
                theVH.mvContentMainLayout.setOnClickListener(c);
                theVH.contentOnClickListener = c;
                
                HeadIconOnClickListener hico = new HeadIconOnClickListener();
                theVH.mvUserHead.setOnClickListener(hico);
                theVH.headIconOnClickListener = hico;
    
                // 只有存在发送状态ImageView的布局才需要，否则为空
                if(theVH.mvChatSendFaild != null)
                {
                    SendFailedImageOnClickListener sendFailedImageOnClickListener = new SendFailedImageOnClickListener();
                    theVH.mvChatSendFaild.setOnClickListener(sendFailedImageOnClickListener);
                    theVH.sendFialedOnClickListener = sendFailedImageOnClickListener;
                }
            }

            // The tag carries the holder to later getView calls for the recycled row.
            convertView.setTag(theVH);
        }
        else
        {
            // Safe cast because every inflated row had its holder set as tag.
            theVH = (ChatDataHelper.ViewHolder) convertView.getTag();
        }

        if(msgType == 14)
        {
            // Status rows show only the human-readable time and the plain message text.
            theVH.mvSendTime.setText(entity.getDateHuman());
            ((TextView)theVH.mvContent).setText(entity.getText());
        }
        else
        {
            // Re-pointing the shared listeners at this position makes a tap on a recycled row act
            // on the entity now shown in it.
            ContentOnClickListener contentOnClickListener = (ContentOnClickListener)theVH.contentOnClickListener;
            contentOnClickListener.setPosition(position);

            HeadIconOnClickListener headIconOnClickListener = (HeadIconOnClickListener)theVH.headIconOnClickListener;
            headIconOnClickListener.setPosition(position);

            // 只有存在发送状态ImageView的布局才需要，否则为空
            if(theVH.mvChatSendFaild != null)
            {
                SendFailedImageOnClickListener sendFailedImageOnClickListener = (SendFailedImageOnClickListener)theVH.sendFialedOnClickListener;
                sendFailedImageOnClickListener.setPosition(position);
            }

            // Every non-status row shows its send time.
            theVH.mvSendTime.setText(entity.getDateHuman());

            // Visibility is set in every branch because a recycled row may still be VISIBLE from a
            // previous incoming message.
            if (entity.isOutgoing()) {// 发出的消息
                theVH.mvUserName.setVisibility(View.GONE);
            } else {
                // Incoming names show only when a subclass enables nicknames and the name is not
                // blank.
                if (isShowNickName() && !CommonUtils.isStringEmpty(entity.getName(), true)) {
                    theVH.mvUserName.setVisibility(View.VISIBLE);
                    theVH.mvUserName.setText(entity.getName());
                } else {
                    theVH.mvUserName.setVisibility(View.GONE);
                }
            }

            // 发送状态
            setupSendStatusForGetView(entity, theVH.mvChatSendFaild);
            // 语音消息播放状态
            setupPlayStatusForVoiceView(entity, theVH.evContent_playStatus);
            // 语音消息加载（下载）状态
            setupDownloadStatusForVoiceView(entity, theVH.evProgressBar);

            // 聊天内容相关View的显示处理
            ChatDataHelper.setChatMessageItemContentValue(context, this, theVH
                    , entity.getText(), entity.getMsgType(), asyncLoader);

            // 发出的图片（4）或语音（6）消息
            if(entity.getMsgType() == ChatMsgEntity.TYPE_TO_IMAGE || entity.getMsgType() == ChatMsgEntity.TYPE_TO_VOICE)
            {
                // For sent images and voice the row gets a fresh Observer on each bind; when it
                // fires with the server file name and fingerprint it calls
                // sendImageOrVoiceMessageAsyncImpl for this message type.
                AbstractChattingListAdapterExt.processImageOrVoiceMessageOfSentForGetView(context, entity,
                        theVH.evSendstatusSencondaryLayout, theVH.evSendstatusSencondaryHintView
                        , createObserverForImageOrVoiceUploadProcessOK(entity.getMsgType())
                        , entity.getMsgType());
            }
            
            // 发出的大文件消息
            if(entity.getMsgType() == ChatMsgEntity.TYPE_TO_FILE)
            {
                // Sent large files get their extra status handling from the holder directly.
                AbstractChattingListAdapterExt.processBigFileMessageOfSentForGetView(entity, theVH);
            }
            // 发出的短视频消息
            if(entity.getMsgType() == ChatMsgEntity.TYPE_TO_SHORTVIDEO)
            {
                // Sent short videos are handled the same way, through the holder.
                AbstractChattingListAdapterExt.processShortVideoMessageOfSentForGetView(entity, theVH);
            }
            
            // 头像赋值等
            this.setupHeadIconForGetView(entity, theVH.mvUserHead);
            
            //如果是特效礼物动画
            if(entity.getMsgType() == ChatMsgEntity.TYPE_COME_GIFT$SEND)
            {
                // The gift layout's effect view must carry an AnimationDrawable background; it is
                // started again on every bind of such a row.
                AnimationDrawable animationDrawable = (AnimationDrawable)theVH.evGiftRotateEfectView.getBackground();
                animationDrawable.start();
            }
        }

        // Returned to the ListView for reuse; the tag keeps the holder for the next bind.
        return convertView;
    }

    /**
     * 设置语音消息的播放小喇叭图案等状态信息。
     * 
     * @param entity
     *            当前语音消息实体对象
     * @param viewPlayStatus
     *            展现播放状态的ImageView引用
     */
    protected void setupPlayStatusForVoiceView(ChatMsgEntity entity, ImageView viewPlayStatus)
    {
        // 播放状态图标显示（7：收到的语音，6：发出的语音）
        if (entity.getMsgType() == ChatMsgEntity.TYPE_COME_VOICE
                || entity.getMsgType() == ChatMsgEntity.TYPE_TO_VOICE)
        {
            // Only voice rows are changed; for the entity now playing, the side-specific animation
            // is set and started, otherwise the static icon for that side.
            if (voicePlayerWrapper.isEntityVoicePlaying(entity))
            {
                int playAnim_resId = 0;
                if (entity.getMsgType() == ChatMsgEntity.TYPE_COME_VOICE)
                    playAnim_resId = R.drawable.chatting_voice_playing_anim_l;
                else if (entity.getMsgType() == ChatMsgEntity.TYPE_TO_VOICE)
                    playAnim_resId = R.drawable.chatting_voice_playing_anim_r;

                // Always non-zero here because the outer condition admits only the two voice
                // types.
                if (playAnim_resId != 0)
                {
                    viewPlayStatus.setImageResource(playAnim_resId);
                    AnimationDrawable ad = (AnimationDrawable) viewPlayStatus.getDrawable();
                    ad.start();
                }

            }
            else
            {
                int normal_resId = 0;
                if (entity.getMsgType() == ChatMsgEntity.TYPE_COME_VOICE)
                    normal_resId = R.drawable.chatting_voice_normal_l;
                else if (entity.getMsgType() == ChatMsgEntity.TYPE_TO_VOICE)
                    normal_resId = R.drawable.chatting_voice_normal_r;
                // Replacing the image also drops any running animation left from the row's
                // previous entity.
                viewPlayStatus.setImageResource(normal_resId);
            }
        }
    }
    
    /**
     * 语音消息的加载（含下载）状态处理。
     * 
     * @param entity
     *            语音消息实体对象
     * @param viewProgressBar
     *            展示加载（下载）状态的视图
     */
    protected void setupDownloadStatusForVoiceView(ChatMsgEntity entity,ProgressBar viewProgressBar)
    {
        // Only received voice messages show download progress; sent voice rows leave the progress
        // bar as it is.
        if(entity.getMsgType() == ChatMsgEntity.TYPE_COME_VOICE)
        {
            // Status 1 shows the bar with the current progress; 0, 2 and 3 hide it; any other
            // value leaves the visibility the recycled row already had.
            int progressStatus = entity.getDownloadStatus().getStatus();
            switch (progressStatus)
            {
                case 0:
                case 2:
                case 3:
                {
                    viewProgressBar.setVisibility(View.GONE);
                    break;
                }
                // 下载中
                case 1:
                {
                    viewProgressBar.setVisibility(View.VISIBLE);
                    // update the progress bar
                    viewProgressBar.setProgress(entity.getDownloadStatus().getProgress());
                    break;
                }
            }
        }
    }

    /**
     * The update data must be an Object array holding the server file name at index 0 and the
     * fingerprint at index 1; msgType is captured to tell the send which kind it is.
     */
    protected Observer createObserverForImageOrVoiceUploadProcessOK(final int msgType)
    {
        return new Observer()
        {
            @Override
            public void update(Observable observable, Object data)
            {
                Object[] dateFromSrc = (Object[])data;
                String imageOrVoiceFileName = (String)dateFromSrc[0];// 图片或语音的服务器文件名
                String fingerPring = (String)dateFromSrc[1];
                
                sendImageOrVoiceMessageAsyncImpl(msgType, imageOrVoiceFileName, fingerPring);
            }
        };
    }
    
    /**
     * 设置消息发送状态的ImageView的显示。<br>
     * 这个只用于自己发出的消息，对方发来的消息是不需要处理这个状态的。
     * 
     * @param entity ChatMsgEntity对象引用
     * @param viewSendFaild 接收并展示“消息发送状态”的ImageView  
     */
    protected void setupSendStatusForGetView(ChatMsgEntity entity, ImageView viewSendFaild)
    {
        // only for outgoing msg
        if (entity.isOutgoing())
        {
            // Status 2 shows the error icon, 1 clears and hides the view, and every other value
            // shows the loading icon. For outgoing messages viewSendFaild must not be null, since
            // it is used without a check.
            switch (entity.getSendStatus())
            {
                // 发送失败
                case 2:
                {
                    viewSendFaild.setImageResource(R.drawable.chatting_list_view_item_msg_send_error);
                    viewSendFaild.setVisibility(View.VISIBLE);
                    break;
                }
                // 发送成功
                case 1:
                {
                    viewSendFaild.setImageDrawable(null);
                    viewSendFaild.setVisibility(View.GONE);
                    break;
                }
                default:
                {
                    viewSendFaild.setImageResource(R.drawable.common_loading_small1);
                    viewSendFaild.setVisibility(View.VISIBLE);
                    break;
                }
            }
            
            // 是动画时启动之
            if(viewSendFaild.getDrawable() != null && viewSendFaild.getDrawable() instanceof AnimationDrawable)
            {
                // Only a drawable that is an AnimationDrawable is started; after status 1 the
                // drawable is null, so nothing runs.
                AnimationDrawable ad = (AnimationDrawable) viewSendFaild.getDrawable();
                ad.start();
            }
        }
    }
    
    /**
     * Outgoing rows use the local user's avatar and incoming rows the friend's; when the subclass
     * supplies null the view keeps whatever image the layout or recycled row already had.
     */
    protected void setupHeadIconForGetView(ChatMsgEntity entity, ImageView viewHead)
    {
        // 本地用户的头像
        if (entity.isOutgoing())
        {
            Bitmap localAvatarBitmap = getLocalAvatarBitmap();
            if (localAvatarBitmap != null)
            {
        		viewHead.setImageBitmap(localAvatarBitmap);
            }
        }
        // 对方用户的头像
        else
        {
            Bitmap friendAvatarBitmap = getFriendAvatarBitmap();
            if(friendAvatarBitmap != null)
            {
        		viewHead.setImageBitmap(friendAvatarBitmap);
            }
        }
    }
    
    /**
     * 各自需要根据实际情况重写。
     * @return 如果没提供头像返回null
     */
    protected Bitmap getLocalAvatarBitmap()
    {
    	// Default with no local avatar, so head views keep their existing image.
    	return null;
    }
    
    /**
    * 各自需要根据实际情况重写。
    * @return 如果没提供头像返回null
    */
    protected Bitmap getFriendAvatarBitmap()
    {
    	// Default with no friend avatar, so head views keep their existing image.
    	return null;
    }
    
    /**
     * 消息列表已在最后一行时，滚动到最后一条消息。
     */
    protected void selectionLastLine()
    {
        // 如果消息列表滚动在最后一行时
        if(isLastItemVisible())
        {
            // Jumps only when the user was already at the bottom, so reading older messages is not
            // interrupted by a refresh.
            showLastItem();
        }
    }

    /**
     * Selects the last row: with 12 rows it selects index 11. theListView must be non-null here.
     */
    public void showLastItem()
    {
        // 设置ListView显示的条目为最后一条
        theListView.setSelection(theListView.getCount() - 1);
    }
    
    /**
     * Default hides sender names on incoming messages; subclasses return true to show them.
     */
    protected boolean isShowNickName()
    {
        return false;
    }
    
    /**
     * 释放语音播放相关资源，本adapter不再使用时调用。
     */
    public void forParentDestraoy()
    {
        // Call once the owning screen is done with this adapter so the voice player releases its
        // resources.
        this.voicePlayerWrapper.release();
    }

    /**
     * Notifies without scrolling to the last message.
     */
    public void notifyDataSetChangedNotSelectLastLine()
    {
        // Calls the base refresh directly, bypassing the auto-scroll in the override below.
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Refreshes rows first, then scrolls to the newest message only when the list exists and
        // its bottom was visible.
        super.notifyDataSetChanged();
        if(theListView != null)
            selectionLastLine();
    }
    
    /**
     * Single data source for getView, getItemViewType and createListData; its order defines row
     * positions.
     */
    protected abstract ArrayListObservable<ChatMsgEntity> getChattingDatas();
    
    /**
     * 由各自需要特定实现 
     * @param cme 原始消息实体对象引用
     */
    protected abstract void reSendImpl(ChatMsgEntity cme);
    
    /**
     * 真正的图片或声音消息发送实现。
     * @param msgType 消息类型（4:图片；6:语音）
     * @param imageOrVoiceFileName 对象（图片或语音）文件的服务器文件名
     * @param fingerPring 消息指纹
     */
    protected abstract void sendImageOrVoiceMessageAsyncImpl(int msgType, String imageOrVoiceFileName, String fingerPring);


    /**
     * Asks for confirmation before resending the message at the last bound position; cancelling
     * does nothing.
     */
    private class SendFailedImageOnClickListener implements View.OnClickListener
    {
        private int position = 0;

        public void setPosition(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            // A null entity is only logged, and the click is still tracked.
            final ChatMsgEntity entity = getItem(position);
            if (entity != null)
            {
                if (entity.isOutgoing())// 发出的消息
                {
                    new RainBowAlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.chat_resend_prompt_title))
                    .setMessage(context.getResources().getString(R.string.chat_resend_prompt_msg))
                    .setPositiveButton(context.getResources().getString(R.string.general_ok)
                    , new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Resending is delegated to the subclass with the original entity,
                            // then the dialog choice is tracked.
                            reSendImpl(entity);
                            SensorsDataAutoTrackHelper.trackDialog((DialogInterface) dialog, which);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.general_cancel)
                                    , null)
                    .show();
                }
            } else {
                Log.w(TAG, "entity是null，消息重发不能继续哦。");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
    
    /**
     * Opens the sender's profile for incoming messages and the local user's screen for outgoing
     * ones.
     */
    private class HeadIconOnClickListener implements View.OnClickListener
    {
        private int position = 0;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The entity for the position bound last is used without a null check.
            final ChatMsgEntity entity = getItem(position);

            entity.getMsgType();
            if (!entity.isOutgoing())// 收到的消息
            {
                // 手动查看任何人的信息
                if(!CommonUtils.isStringEmpty(entity.getUidForBBSCome()))
                {
                    // A per-message sender uid takes priority over the conversation's friendUID;
                    // when both are missing, nothing opens.
                    new QueryFriendInfo(context).execute(false, null, entity.getUidForBBSCome());
                }
                // 手动查看朋友的信息
                else if(friendUID != null)
                {
                    new QueryFriendInfo(context).execute(false, null, friendUID);
                }
            }
            else // 查看本地用户的信息
            {
                // Outgoing messages belong to the local user, so their head icon opens that user's
                // own screen.
                Intent intent = new Intent(context, UserActivity.class);
                context.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 消息内容点击监听器.
     */
    private class ContentOnClickListener implements View.OnClickListener
    {
        /**
         * Updated on every bind so the handler acts on the entity the row currently shows.
         */
        private int position = 0;
        
        private boolean needDump = true;

        public ContentOnClickListener(boolean needDump)
        {
            this.needDump = needDump;
        }
        
        public void setPosition(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            // Dispatches on message type; types without a branch only get the click tracked.
            ChatMsgEntity entity = getItem(position);

            // 点击发出的图片消息
            if (entity.getMsgType() == ChatMsgEntity.TYPE_TO_IMAGE)
            {
                // Sent images are stored by file name in the sent-picture directory and are opened
                // from there.
                String imageFileName = entity.getText();
                if (imageFileName != null)
                {
                    // start native-image viewer
                    context.startActivity(IntentFactory.createImageViewActivityIntent_fromFile(context
                            , SendImageHelper.getSendPicSavedDirHasSlash(context)+imageFileName));
                }
            }
            // 点击收到的图片消息
            else if (entity.getMsgType() == ChatMsgEntity.TYPE_COME_IMAGE)
            {
                String imageFileName = entity.getText();
                if (imageFileName != null)
                {
                    // 检查此文件是否本地已经存在，如果已经存在了就用之即可
                    File theCachedImageFile = new File(SendImageHelper.getSendPicSavedDirHasSlash(context)+imageFileName);
                    // 本地已缓存话，就用缓存
                    if (theCachedImageFile.exists())
                    {
                        // start native-image viewer
                        context.startActivity(IntentFactory.createImageViewActivityIntent_fromFile(context
                            , theCachedImageFile.getAbsolutePath()));
                    }
                    // 本地没有缓存，就用在线查看吧
                    else
                    {
                    	// start online-image viewer
                        context.startActivity(IntentFactory.createImageViewActivityIntent_fromUrl(context
                                , SendImageHelper.getImageDownloadURL(context, imageFileName, needDump)
                                , SendImageHelper.getSendPicSavedDir(context)));// 在线图片的本地缓存目录
                    }
                }
            }
            else if (entity.getMsgType() == ChatMsgEntity.TYPE_TO_VOICE || entity.getMsgType() == ChatMsgEntity.TYPE_COME_VOICE)
            {
                // 如果当前正在播放的语音与用户点击的是同一个条目，那此处应该是用户要停止播放的操作
                if(voicePlayerWrapper.isEntityVoicePlaying(entity))
                {
                    // Tapping the entry that is playing acts as stop, returning early after
                    // tracking the click itself.
                    voicePlayerWrapper.stopVoice();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                
                // The entry is marked playing before playback starts and the mark is cleared if
                // playVoice reports failure.
                voicePlayerWrapper.setPlayingStatus(entity, true);// 标记本消息已处于正在播放的状态
                boolean playSucess = voicePlayerWrapper.playVoice(entity, needDump);
                if(!playSucess)
                    voicePlayerWrapper.clearPlayingStatus(true);

            }
            // 点击大文件消息
            else if (entity.getMsgType() == ChatMsgEntity.TYPE_TO_FILE || entity.getMsgType() == ChatMsgEntity.TYPE_COME_FILE)
            {
                // The FileMeta comes from the entity's text object; only received files may be
                // downloaded from the viewer.
                FileMeta fm = (FileMeta)entity.getTextObject();
                if(fm != null)
                {
                    try
                    {
                        String fileName = fm.getFileName();
                        String fileMd5 = fm.getFileMd5();
                        long fileLen = fm.getFileLength();
                        String filePath = fm.getFilePath();

                        // 收到的文件才可下载
                        boolean canDownload = entity.getMsgType() == ChatMsgEntity.TYPE_COME_FILE;
                        
                        File f = new File(filePath);
                        // A filePath that is null, or a bare name like "a.txt" whose parent is
                        // null, throws here; the catch below logs it and no viewer opens.
                        String fileDir = f.getParentFile().getAbsolutePath();
                        
                        Intent it = com.renvovan.rainbowchat.utils.IntentFactory.createBigFileViewerIntent(context, fileName, fileDir, fileMd5, fileLen, canDownload);
                        context.startActivity(it);
                    }
                    catch (Exception e)
                    {
                        Log.w(TAG, e);
                    }
                }
            }
            // 点击的是短视频
            else if (entity.getMsgType() == ChatMsgEntity.TYPE_TO_SHORTVIDEO || entity.getMsgType() == ChatMsgEntity.TYPE_COME_SHORTVIDEO)
            {
                FileMeta fm = (FileMeta)entity.getTextObject();
                if(fm != null)
                {
                    try
                    {
                        String fileName = fm.getFileName();
                        String fileMd5 = fm.getFileMd5();
                        long fileLen = fm.getFileLength();
                        String filePath = fm.getFilePath();

                        
                        File f = new File(filePath);
                        String fileDir = f.getParentFile().getAbsolutePath();

                        // 本地文件存在且完整就直接播放
                        if(f.exists() && f.length() == fileLen)
                        {
                            Log.d(TAG, "点击的视频文件："+fileName+"已经存在，直接播放之！");
                            context.startActivity(IntentFactory.createShortVideoPlayerActivityIntent_fromFile(context, filePath));
                        }
                        else
                        {
                            Log.d(TAG, "点击的视频文件："+fileName+"不存在或不完整，播放前可能需要下载哦。。。");
                            Intent i = IntentFactory.createShortVideoPlayerActivityIntent_fromUrl(context, ReceivedShortVideoHelper.getShortVideoDownloadURL(context, fileName, fileMd5), fileDir);
                            context.startActivity(i);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.w(TAG, e);
                    }
                }
            }
            // 点击的是名片
            else if (entity.getMsgType() == ChatMsgEntity.TYPE_TO_CONTACT || entity.getMsgType() == ChatMsgEntity.TYPE_COME_CONTACT)
            {
                // Name-card messages open the profile of the uid they carry.
                ContactMeta cm = (ContactMeta)entity.getTextObject();
                if(cm != null)
                {
                    new QueryFriendInfo(context).execute(false, null, cm.getUid());
                }
            }
            // 点击的是位置
            else if (entity.getMsgType() == ChatMsgEntity.TYPE_TO_LOCATION || entity.getMsgType() == ChatMsgEntity.TYPE_COME_LOCATION)
            {
                // Location messages open a location viewer with their LocationMeta.
                LocationMeta lm = (LocationMeta)entity.getTextObject();
                if(lm != null)
                {
                    context.startActivity(com.renvovan.rainbowchat.utils.IntentFactory.createViewLocationActivityIntent(context, lm));
                }
            }
            
            // Every branch except the voice stop, which returns earlier, is tracked here.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
