/*
 * Wraps the Tencent IM V2 SDK for group chat. It initialises the SDK, logs the user in, tracks one
 * current group, sends group and one-to-one messages, and reads or writes group info and group
 * attributes. Incoming SDK events go through three anonymous listeners built in initIMAndLogin,
 * which parse the payloads and call an inner forwarding wrapper. That wrapper re-posts each event
 * onto the main-looper Handler before it reaches the CallBackIMMessageListener the caller
 * supplied. Calls must come in order: construct, set the listener, call initIMAndLogin, then
 * create or join a group. Most operations refuse to run until mLoginSuccess is true, and they
 * target whatever id mGroupID holds when their posted task runs.
 */
package cn.dalrizo.live.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.dalrizo.live.bean.GroupCustomBean;
import cn.dalrizo.live.bean.LinkmicBean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.priderex.common.Utils.LogUtils;
import com.zalbenex.beans.UserBean;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.FormatFlagsConversionMismatchException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance holds a whole IM session: the login identity, the login flag, the current group id
 * and the registered SDK listeners. Nearly every public method posts its SDK call to the
 * main-looper handler, so SDK calls and the reads of mGroupID happen on the main thread. quitGroup
 * and the two query methods call the SDK directly on the caller's thread.
 */
public class V2IMMessageMgr extends V2TIMSimpleMsgListener {
    private static final String TAG = V2IMMessageMgr.class.getSimpleName();
    /**
     * Holds the application context, not the one passed in. initSDK uses it, and unInitialize
     * clears it.
     */
    private Context mContext;
    /**
     * Bound to the main looper, so every runnable given to runOnHandlerThread runs on the main
     * thread. unInitialize sets it to null, and from then on posts are dropped.
     */
    private Handler mHandler;

    private V2TIMSDKConfig mTIMSdkConfig;

    /**
     * Kept so unInitialize can call clean() on it; a login result that arrives after teardown then
     * reaches no caller callback.
     */
    private IMMessageLoginCallback mIMLoginListener;
    /**
     * Created in the constructor with no target, so it is non-null from construction until
     * unInitialize. Every SDK event and debug line goes through it.
     */
    private IMMessageListener mMessageListener;
    /**
     * Set only by the login callbacks in initIMAndLogin: true on success, false on error. Almost
     * every public operation checks it first and fails synchronously with code -1 while it is
     * false.
     */
    private boolean mLoginSuccess = false;

    /**
     * These four values are stored by initIMAndLogin. login() later reads the id and signature,
     * and setUserInfo() reads all four to write the profile.
     */
    private String mSelfUserID;
    private String mSelfUserSig;
    private String mSelfUserName;
    private String mSelfUserFaceUrl;
    /**
     * Starts empty. createGroup, joinGroup, quitGroup and destroyGroup assign it, and every send
     * and attribute method targets it. Until a group is created or joined, those calls go to the
     * empty id.
     */
    private String mGroupID = "";


    /**
     * Static, so one login success marks it true for every instance in the process.
     */
    private static boolean mConnectSuccess = false;

    /**
     * Keeps the application context rather than the caller's. The forwarding wrapper starts with a
     * null target, so events that arrive before setIMMessageListener is called are posted and then
     * dropped by the wrapper's null check.
     */
    public V2IMMessageMgr(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(mContext.getMainLooper());

        mMessageListener = new IMMessageListener(null);
    }

    /**
     * Only swaps the wrapper's target. Each wrapper runnable reads the target when it runs on the
     * main thread, so events already queued go to whichever listener is set at that moment, and
     * passing null silences them.
     */
    public void setIMMessageListener(CallBackIMMessageListener listener) {
        mMessageListener.setListener(listener);
    }

    /**
     * IM初始化
     *
     * @param userID
     * @param userSig
     */
    public void initIMAndLogin(final String userID, final String userName, final String userAvtarUrl, final String userSig, final int appID, final Callback callback) {
        // Only userID and userSig are checked; name and avatar may be null and are written to the
        // profile as given. On a failed check the error (-1) is reported synchronously and nothing
        // is posted.
        if (userID == null || userSig == null) {
            mMessageListener.onDebugLog("参数错误，请检查 UserID， userSig 是否为空！");
            if (callback != null)
                callback.onError(-1, "参数错误");
            return;
        }

        // Stored before posting, because the posted task calls login() and setUserInfo(), which
        // read these fields on the main thread.
        mSelfUserID = userID;
        mSelfUserSig = userSig;
        mSelfUserName = userName;
        mSelfUserFaceUrl = userAvtarUrl;
        // The whole setup runs later on the main thread, so this method returns at once and the
        // caller learns the outcome only through callback.
        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                mTIMSdkConfig = new V2TIMSDKConfig();

                // Receives the connection events that initSDK reports. It forwards connecting,
                // success and failure unchanged, and maps both being kicked offline and an expired
                // signature to the single onForceOffline event.
                V2TIMSDKListener v2TIMSDKListener = new V2TIMSDKListener() {
                    @Override
                    public void onConnecting() {
                        LogUtils.Companion.e("正在连接腾讯云");
                        if (mMessageListener != null)
                            mMessageListener.onConnecting();
                    }

                    @Override
                    public void onConnectSuccess() {
                        LogUtils.Companion.e("连接腾讯云成功");

                        if (mMessageListener != null)
                            mMessageListener.onConnectSuccess();
                    }

                    @Override
                    public void onConnectFailed(int code, String error) {
                        LogUtils.Companion.e("连接腾讯云失败" + code + " " + error);

                        if (mMessageListener != null)
                            mMessageListener.onConnectFailed();
                    }

                    @Override
                    public void onKickedOffline() {
                        if (mMessageListener != null)
                            mMessageListener.onForceOffline();
                    }

                    @Override
                    public void onUserSigExpired() {
                        if (mMessageListener != null)
                            mMessageListener.onForceOffline();
                    }

                    @Override
                    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                        super.onSelfInfoUpdated(info);
                    }
                };
                // Registered before initSDK runs, so group events are wired from the start. Member
                // enter/leave, dismissal, notification changes and attribute changes are
                // forwarded. The other overrides only call super and report nothing.
                V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
                    @Override
                    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                        LogUtils.Companion.e("用户加入群" + memberList.get(0).getUserID());
                        if (mMessageListener != null)
                            mMessageListener.onGroupMemberEnter(groupID, memberList);
                    }

                    @Override
                    public void onMemberLeave(final String groupID, V2TIMGroupMemberInfo member) {
                        if (mMessageListener != null)
                            mMessageListener.onGroupMemberExit(groupID, member);
                    }

                    @Override
                    public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                        super.onMemberInvited(groupID, opUser, memberList);
                    }

                    @Override
                    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                        super.onMemberKicked(groupID, opUser, memberList);
                    }

                    // Logs a fixed line for any member-info change and calls super. The listener
                    // is not told, so per-member mute changes never reach the caller.
                    @Override
                    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {

                        LogUtils.Companion.e("群被禁言了");
                        super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
                    }

                    @Override
                    public void onGroupCreated(String groupID) {
                        super.onGroupCreated(groupID);
                    }

                    // Only dismissal is reported as a destroyed group; onGroupRecycled below only
                    // calls super, so a recycled group produces no event.
                    @Override
                    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                        V2IMMessageMgr.this.printDebugLog(" 群被解散了 onNewMessage subType = %s", opUser.toString());
                        if (mMessageListener != null) {
                            mMessageListener.onGroupDestroyed(groupID);
                        }
                    }

                    @Override
                    public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
                        super.onGroupRecycled(groupID, opUser);
                    }

                    // Group notifications carry state, not only text. Each change of type
                    // NOTIFICATION is parsed as a LinkmicBean. Other change types, such as name or
                    // introduction, are only logged.
                    @Override
                    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                        for (int i = 0; i < changeInfos.size(); i++) {
                            // Serialises the whole change list on every pass, so a list of three
                            // changes logs the full list three times.
                            LogUtils.Companion.e("群信息被修改--" + i + " 更改内容--" + new Gson().toJson(changeInfos));
                            if (changeInfos.get(i).getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION) {
                                LinkmicBean linkmicBean;
                                try {
                                    // A notification that is not a JSON object, for example plain
                                    // text such as hello, makes Gson throw a JsonParseException
                                    // subclass. That change is skipped and the loop moves on to
                                    // the next one.
                                    linkmicBean = new Gson().fromJson(changeInfos.get(i).getValue(), LinkmicBean.class);
                                } catch (JsonParseException e) {
                                    LogUtils.Companion.e("群公告解析失败" + e.toString());
                                    continue;
                                }
                                // A parsed notification counts only when its cmd is exactly
                                // groupnotification and it has data. Anything else is silently
                                // ignored. setGroupNotification writes the notification text that
                                // ends up parsed here.
                                if (linkmicBean != null && linkmicBean.cmd != null && linkmicBean.cmd.equals("groupnotification") && linkmicBean.data != null) {
                                    // Both branches pass data.allowRequest through as is: false
                                    // gives onGroupNotification(false), true gives
                                    // onGroupNotification(true).
                                    if (!linkmicBean.data.allowRequest) {
                                        if (mMessageListener != null)
                                            mMessageListener.onGroupNotification(false);
                                    } else {
                                        if (mMessageListener != null)
                                            mMessageListener.onGroupNotification(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
                        super.onReceiveJoinApplication(groupID, member, opReason);
                    }

                    @Override
                    public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {
                        super.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason);
                    }

                    @Override
                    public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                        super.onGrantAdministrator(groupID, opUser, memberList);
                    }

                    @Override
                    public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                        super.onRevokeAdministrator(groupID, opUser, memberList);
                    }

                    @Override
                    public void onQuitFromGroup(String groupID) {
                        super.onQuitFromGroup(groupID);
                    }

                    @Override
                    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                        super.onReceiveRESTCustomData(groupID, customData);
                    }

                    // Fires when any member writes group attributes, including the
                    // setGroupAttributes calls further down. The changed map is handed to the
                    // listener as received.
                    @Override
                    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {

                        LogUtils.Companion.e("群属性修改" + new Gson().toJson(groupAttributeMap));
                        if (mMessageListener != null) {
                            mMessageListener.onGroupAttribute(groupAttributeMap);

                        }
                    }
                });

                // 添加高级消息监听器
                v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {

                    @Override
                    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                        super.onRecvC2CReadReceipt(receiptList);
                    }


                    // Dispatches on the core message type. The case labels mark 1 as one-to-one
                    // and 2 as group chat; any other type falls through the switch and is dropped.
                    @Override
                    public void onRecvNewMessage(V2TIMMessage msg) {
                        int type = msg.getMessage().getMessageType();
                        switch (type) {
                            case 1://C2C 消息
                                LogUtils.Companion.e("开始解析C2C 消息");
                                // A one-to-one message is only handled when it has a custom
                                // element with data. Plain one-to-one text has no custom element
                                // and is ignored.
                                if (msg.getCustomElem() == null || msg.getCustomElem().getData() == null) {
                                    break;
                                }
                                CommonJson<Object> commonJson;
                                try {
                                    // The bytes are decoded with the platform default charset;
                                    // sendC2CCustomMessage encodes with UTF-8. The payload must be
                                    // a CommonJson envelope, for example
                                    // {"cmd":"linkmic","data":{...}}.
                                    commonJson = new Gson().fromJson(new String(msg.getCustomElem().getData()), new TypeToken<CommonJson<Object>>() {
                                    }.getType());
                                } catch (JsonParseException e) {
                                    LogUtils.Companion.e("C2C 消息解析失败" + e.toString());
                                    break;
                                }
                                // An envelope without cmd, including an empty JSON object, is
                                // dropped before any dispatch.
                                if (commonJson == null || commonJson.cmd == null) {
                                    break;
                                }
                                // The linkmic test is exact and case-sensitive, while the other
                                // two commands ignore case. So customcmdmsg reaches the second
                                // branch, but LinkMic matches no branch and is dropped.
                                if ("linkmic".equals(commonJson.cmd)) {
                                    if (mMessageListener != null) {
                                        // Hands over the whole envelope re-serialised. Because
                                        // data was read as Object, Gson turns JSON numbers into
                                        // doubles, so a value 3 in the sender's JSON arrives here
                                        // as 3.0.
                                        mMessageListener.onC2CCustomMessage(msg.getUserID(), commonJson.cmd, new Gson().toJson(commonJson));
                                    }
                                } else if (commonJson.cmd.equalsIgnoreCase("CustomCmdMsg")) {
                                    if (mMessageListener != null) {
                                        // Reported as a group custom message, but the group id is
                                        // this instance's current mGroupID, not anything carried
                                        // in the one-to-one message. Only the data part is passed
                                        // on, as JSON.
                                        mMessageListener.onGroupCustomMessage(mGroupID, msg.getUserID(), new Gson().toJson(commonJson.data));
                                    }
                                } else if (commonJson.cmd.equalsIgnoreCase("notifyPusherChange")) {
                                    if (mMessageListener != null) {
                                        mMessageListener.onPusherChanged();
                                    }
                                }
                                break;
                            case 2: //群聊消息

                                LogUtils.Companion.e("开始解析 群聊 消息");
                                // Group messages are split by element type. Text goes to the text
                                // branch; the custom branch covers both the header-plus-text
                                // messages and the command payloads.
                                switch (msg.getElemType()) {
                                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT://群文本消息
                                        Gson gson = new Gson();
                                        // Reads the text by serialising the first base element
                                        // with Gson and rebuilding it as a TextElement, which
                                        // copies the fields whose names match. This assumes the
                                        // text is the first element.
                                        String text1 = gson.fromJson(gson.toJson(msg.getMessage().getMessageBaseElements().get(0)), TextElement.class).getTextContent();
                                        LogUtils.Companion.e("普通文本信息--》解析完毕" + text1);

                                        if (text1 != null && !text1.isEmpty()) {
                                            // If reading ids or posting throws, the text is still
                                            // delivered, with single-space placeholders for group
                                            // id, user id and avatar and only the nickname kept.
                                            try {
                                                if (mMessageListener != null) {
                                                    mMessageListener.onGroupTextMessage(msg.getGroupID(), msg.getUserID(), msg.getMessage().getNickName(), msg.getMessage().getFaceUrl(), text1);
                                                }
                                            } catch (Exception e) {
                                                if (mMessageListener != null) {
                                                    mMessageListener.onGroupTextMessage(" ", " ", msg.getMessage().getNickName(), " ", text1);
                                                }
                                            }
                                        }

                                        break;
                                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM://群自定义消息
                                        LogUtils.Companion.e("收到的消息是 自定义的 消息 ");
                                        // Exactly two elements is the shape
                                        // sendGroupTextMessage(userName, headPic, text, callback)
                                        // produces: a CommonJson header in a custom element,
                                        // followed by a text element. Any other count is treated
                                        // as a command payload in the else branch.
                                        if (msg.getMessage().getMessageBaseElements().size() == 2) {

                                            CommonJson<Object> cmdUserInfo;
                                            UserInfo userInfo = null;
                                            Gson gson1 = new Gson();
                                            String text = "";
                                            for (int i = 0; i < msg.getMessage().getMessageBaseElements().size(); i++) {
                                                LogUtils.Companion.e("开始解析自定义第" + i + "条MessageBaseElement");
                                                if (msg.getMessage().getMessageBaseElements().get(i).getElementType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                                    // Custom payload bytes are pulled out by the same
                                                    // Gson round trip, from the SDK element into
                                                    // CustomElement. An element without data is skipped.
                                                    byte[] data = gson1.fromJson(gson1.toJson(msg.getMessage().getMessageBaseElements().get(i)), CustomElement.class).getData();
                                                    if (data == null) {
                                                        continue;
                                                    }
                                                    try {
                                                        cmdUserInfo = gson1.fromJson(new String(data), new TypeToken<CommonJson<Object>>() {
                                                        }.getType());
                                                        if (cmdUserInfo != null && cmdUserInfo.data != null) {
                                                            // data was parsed as a generic Object, so it is
                                                            // written back to JSON and read again as UserInfo to
                                                            // get nickName and headPic. A header such as
                                                            // {"cmd":"CustomTextMsg","data":{"nickName":"a","headPic":"b"}}
                                                            // yields nickName a.
                                                            userInfo = gson1.fromJson(gson1.toJson(cmdUserInfo.data), UserInfo.class);
                                                        }
                                                    } catch (JsonParseException e) {
                                                        LogUtils.Companion.e("自定义消息解析失败" + e.toString());
                                                    }
                                                }
                                                // The element type is compared with the literal 1
                                                // here, not the named constant. If several elements
                                                // match, the last one's text wins.
                                                if (msg.getMessage().getMessageBaseElements().get(i).getElementType() == 1) {
                                                    text = gson1.fromJson(gson1.toJson(msg.getMessage().getMessageBaseElements().get(i)), TextElement.class).getTextContent();
                                                }
                                            }
                                            // Without a parsable header carrying data, the message
                                            // is dropped even if it holds text, so two-element
                                            // messages need the UserInfo header.
                                            if (userInfo == null) {
                                                break;
                                            }
                                            LogUtils.Companion.e("自定义消息 解析完毕" + text + "   " + userInfo.nickName);
                                            if (text != null && !text.isEmpty()) {
                                                // Text containing the substring silence_all is
                                                // delivered with blank group, user and avatar
                                                // fields, keeping only the header nickname.
                                                if (text.contains("silence_all")) {
                                                    if (mMessageListener != null) {
                                                        mMessageListener.onGroupTextMessage(" ", " ", userInfo.nickName, " ", text);
                                                    }
                                                } else {
                                                    try {
                                                        LogUtils.Companion.e("没出错");
                                                        if (mMessageListener != null) {
                                                            // Sender name and avatar come from the custom
                                                            // header, not from the SDK profile, so they show
                                                            // what the sender passed to sendGroupTextMessage.
                                                            mMessageListener.onGroupTextMessage(msg.getGroupID(), msg.getUserID(), userInfo.nickName, userInfo.headPic, text);
                                                        }
                                                    } catch (Exception mE) {
                                                        if (mMessageListener != null) {
                                                            LogUtils.Companion.e("出错了" + mE.toString());
                                                            mMessageListener.onGroupTextMessage(" ", " ", userInfo.nickName, " ", text);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Covers custom messages with any element count other
                                            // than two, including the single-element payloads that
                                            // sendGroupCustomMessage and sendPariseCustomMessage
                                            // send.
                                            Gson gson1 = new Gson();
                                            String text = "";
                                            GroupCustomBean groupCustomBean = new GroupCustomBean();
                                            for (int i = 0; i < msg.getMessage().getMessageBaseElements().size(); i++) {
                                                LogUtils.Companion.e("开始解析其他第" + i + "条MessageBaseElement");
                                                // Each element whose type equals the literal 2 is
                                                // parsed as a GroupCustomBean. The last one that
                                                // parses wins, and its raw JSON becomes text. text
                                                // stays empty unless some element parsed, and an
                                                // empty text means nothing is dispatched.
                                                if (msg.getMessage().getMessageBaseElements().get(i).getElementType() == 2) {
                                                    byte[] data = gson1.fromJson(gson1.toJson(msg.getMessage().getMessageBaseElements().get(i)), CustomElement.class).getData();
                                                    if (data == null) {
                                                        continue;
                                                    }
                                                    try {
                                                        GroupCustomBean parsed = gson1.fromJson(new String(data), GroupCustomBean.class);
                                                        if (parsed != null) {
                                                            text = new String(data);
                                                            groupCustomBean = parsed;
                                                        }
                                                    } catch (JsonParseException e) {
                                                        LogUtils.Companion.e("其他消息解析失败" + e.toString());
                                                    }
                                                }

                                            }
                                            LogUtils.Companion.e("其他消息 解析完毕" + text);
                                            if (!text.isEmpty()) {
                                                // Praise payloads report only the sender's SDK
                                                // nickname. The toUserId that
                                                // sendPariseCustomMessage sets is not read on this
                                                // path.
                                                if ("favor".equals(groupCustomBean.command)) {//点赞消息
                                                    mMessageListener.onPraiseMessage(msg.getGroupID(), msg.getMessage().getNickName());
                                                } else if ("memberLeave".equals(groupCustomBean.command)) {//成员退群
                                                    if (mMessageListener != null) {
                                                        UserBean userBean = new UserBean();
                                                        // Integer.valueOf needs the sender id to be a
                                                        // decimal integer string; any other id throws
                                                        // NumberFormatException out of this message handler.
                                                        userBean.setUserId(Integer.valueOf(msg.getMessage().getSenderUserID()));
                                                        userBean.setHeadPortrait(msg.getMessage().getFaceUrl());
                                                        userBean.setNickName(msg.getMessage().getNickName());
                                                        if (mMessageListener != null)
                                                            mMessageListener.onMemberLeaveMessage(msg.getUserID(), userBean);
                                                    }
                                                } else if ("memberCount".equals(groupCustomBean.command)) {
                                                    if (mMessageListener != null)
                                                        mMessageListener.onMemberCountMessage(msg.getGroupID(), msg.getUserID(), groupCustomBean.allMemberCount, groupCustomBean.onlineCount, groupCustomBean.likeCount);
                                                } else if (groupCustomBean.command != null && groupCustomBean.command.contains("linkmic")) {
                                                    if (mSelfUserID.equals(groupCustomBean.toUserId)) {
                                                        UserBean userBean = new UserBean();
                                                        userBean.setUserId(Integer.valueOf(msg.getMessage().getSenderUserID()));
                                                        userBean.setHeadPortrait(msg.getMessage().getFaceUrl());
                                                        userBean.setNickName(msg.getMessage().getNickName());
                                                        LogUtils.Companion.e(new Gson().toJson(userBean));
                                                        if (mMessageListener != null)
                                                            mMessageListener.onLinkmicMessage(msg.getMessage().getClientTime(), msg.getGroupID(), msg.getUserID(), userBean, groupCustomBean);
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                }
                                break;
                        }

                    }

                    @Override
                    public void onRecvMessageRevoked(String msgID) {
                        super.onRecvMessageRevoked(msgID);
                    }

                    @Override
                    public void onRecvMessageModified(V2TIMMessage msg) {
                        super.onRecvMessageModified(msg);
                    }
                };
                // 添加 IM SDK 事件监听器
                boolean result = V2TIMManager.getInstance().initSDK(mContext, appID, mTIMSdkConfig, v2TIMSDKListener);
                // The advanced message listener and login only happen when initSDK reports
                // success. Otherwise the caller gets -1 and mLoginSuccess stays false.
                if (result) {
                    // Registered only after initSDK, and removed before being added so that the
                    // instance appears only once in the SDK's listener list.
                    V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
                    V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);

                    login(new Callback() {

                        @Override
                        public void onError(int code, String errInfo) {
                            printDebugLog("login failed: %s(%d)", errInfo, code);
                            // Resets the flag so the gated operations keep failing. The caller
                            // gets the SDK's code but a fixed message instead of the SDK
                            // description.
                            mLoginSuccess = false;
                            if (callback != null)
                                callback.onError(code, "IM登录失败");
                        }

                        @Override
                        public void onSuccess(Object... args) {
                            printDebugLog("login success");
                            // Both flags are set before callback.onSuccess, so the caller can go
                            // straight on to createGroup or joinGroup inside its success handler
                            // and pass the login check. The profile is written after the caller is
                            // told.
                            mLoginSuccess = true;
                            mConnectSuccess = true;
                            if (callback != null)
                                callback.onSuccess();
                            //设置用户信息
                            setUserInfo();
                        }
                    });
                } else {
                    printDebugLog("init failed");
                    if (callback != null)
                        callback.onError(-1, "IM初始化失败");
                }
            }
        });
    }

    /**
     * Always posts, even when already on the main thread, so the runnable runs later and never
     * inline. Once unInitialize has nulled the handler, runnables are logged and dropped instead
     * of run.
     */
    public void runOnHandlerThread(Runnable runnable) {
        if (mHandler != null)
            mHandler.post(runnable);
        else
            LogUtils.Companion.e("runOnHandlerThread -> Handler == null");
    }

    // 高级消息监听器
    V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener;

    /**
     * Tears down in a set order: remove the message listener, shut down the SDK (any exception is
     * swallowed), then clear state. Nulling the handler first makes every later wrapper event and
     * posted task a no-op.
     */
    public void unInitialize() {
        if (v2TIMAdvancedMsgListener != null)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
        try {
            if (V2TIMManager.getInstance() != null) {
                V2TIMManager.getInstance().unInitSDK();
            }
        } catch (Exception mE) {
        }
        mContext = null;
        mHandler = null;

        if (mTIMSdkConfig != null)
            mTIMSdkConfig = null;

        // Clearing the login wrapper means a login result still in flight reaches no caller
        // callback.
        if (mIMLoginListener != null) {
            mIMLoginListener.clean();
            mIMLoginListener = null;
        }

        // Detaches the external listener before dropping the wrapper, so queued runnables see a
        // null target and deliver nothing.
        if (mMessageListener != null) {
            mMessageListener.setListener(null);
            mMessageListener = null;
        }
        if (v2TIMAdvancedMsgListener != null)
            v2TIMAdvancedMsgListener = null;

        // logout(null) acts only if mLoginSuccess is still true. This method does not reset that
        // flag, so after a successful login the SDK logout call is made here.
        logout(null);
    }

    /**
     * Past the login check the callback is used without a null test, so callers must pass one. The
     * SDK call order is type, id, name.
     */
    public void createGroup(final String groupId, final String groupType, final String groupName, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getInstance().createGroup(groupType, groupId, groupName, new V2TIMValueCallback<String>() {
                    @Override
                    public void onError(int code, String desc) {
                        printDebugLog("创建群 {%s} 失败：%s(%d)", groupId, desc, code);
                        // For error code 10025 the requested id is still stored as the current
                        // group, so later sends and attribute calls target it even though creation
                        // reported an error.
                        if (code == 10025) {
                            mGroupID = groupId;
                        }

                        callback.onError(code, desc);
                    }

                    @Override
                    public void onSuccess(String createdGroupId) {
                        printDebugLog("创建群 {%s} 成功", groupId);
                        // Records the id the caller asked for and ignores the id the SDK returns
                        // to this callback.
                        mGroupID = groupId;

                        callback.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * Joins with a fixed join message, and the callback must be non-null once login is confirmed.
     * mGroupID changes only on success, so a failed join leaves sends aimed at the previous group.
     */
    public void joinGroup(final String groupId, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[joinGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getInstance().joinGroup(groupId, "who care?", new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        printDebugLog("加入群 {%s} 失败:%s(%d)", groupId, desc, code);
                        // For code 10010 the code is kept but the description becomes a fixed
                        // room-dissolved message, so the caller can show it directly.
                        if (code == 10010) {
                            desc = "房间已解散";
                        }
                        callback.onError(code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        printDebugLog("加入群 {%s} 成功", groupId);
                        mGroupID = groupId;

                        callback.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * Unlike most operations this calls the SDK on the caller's thread without posting. Code 10010
     * is logged as an already-dissolved group and then reported through onSuccess, so the caller
     * sees success.
     */
    public void quitGroup(final String groupId, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[quitGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (code == 10010) {
                    printDebugLog("群 {%s} 已经解散了", groupId);
                    onSuccess();
                } else {
                    printDebugLog("退出群 {%s} 失败： %s(%d)", groupId, desc, code);
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                printDebugLog("退出群 {%s} 成功", groupId);
                mGroupID = groupId;

                callback.onSuccess();
            }
        });
    }

    /**
     * Posted to the main thread like create and join. The callback must be non-null once login is
     * confirmed; on success mGroupID is set to the dismissed id.
     */
    public void destroyGroup(final String groupId, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        printDebugLog("解散群 {%s} 失败：%s(%d)", groupId, desc, code);
                        callback.onError(code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        printDebugLog("解散群 {%s} 成功", groupId);
                        mGroupID = groupId;
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * Sends text with a sender header. The custom element carries
     * {"cmd":"CustomTextMsg","data":{"nickName":userName,"headPic":headPic}} in UTF-8, and a
     * TextElement is appended. The result is the two-element shape that the receive path checks
     * for.
     */
    public void sendGroupTextMessage(final String userName, final String headPic, final String text, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[sendGroupTextMessage] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }
        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                V2TIMMessage customMessage;
                try {
                    CommonJson<UserInfo> txtHeadMsg = new CommonJson<>();
                    txtHeadMsg.cmd = "CustomTextMsg";
                    txtHeadMsg.data = new UserInfo();
                    txtHeadMsg.data.nickName = userName;
                    txtHeadMsg.data.headPic = headPic;
                    String strCmdMsg = new Gson().toJson(txtHeadMsg, new TypeToken<CommonJson<UserInfo>>() {
                    }.getType());
                    // getBytes("UTF-8") declares a checked encoding exception, which is why the
                    // whole build step sits in a try. Any failure is reported as -1 before
                    // sending.
                    customMessage = V2TIMManager.getMessageManager().createCustomMessage(strCmdMsg.getBytes("UTF-8"));
                    TextElement textElement = new TextElement();
                    textElement.setTextContent(text);
                    customMessage.getMessage().addElement(textElement);
                } catch (Exception mE) {
                    printDebugLog("[sendGroupTextMessage] 发送群{%s}消息失败，组包异常", mGroupID);
                    if (callback != null)
                        callback.onError(-1, "发送群消息失败");
                    return;
                }

                // The message goes to the group in mGroupID as read when this task runs, not when
                // the method was called. An empty receiver id plus a group id makes it a group
                // message, and the online-only flag is false.
                V2TIMManager.getMessageManager().sendMessage(customMessage, "", mGroupID, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    // 接口返回了消息发送进度
                    @Override
                    public void onProgress(int v) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        printDebugLog("[sendGroupTextMessage] 发送群消息成功");
                        if (callback != null)
                            callback.onSuccess();
                    }

                    // 接口返回了错误码code和错误描述desc，可用于定位消息发送失败的原因
                    @Override
                    public void onError(int code, String desc) {
                        printDebugLog("[sendGroupTextMessage] 发送群{%s}消息失败: %s(%d)", mGroupID, desc, code);
                        if (callback != null)
                            callback.onError(code, desc);
                    }
                });
            }
        });
    }

    /**
     * Sends a plain SDK text message on the caller's thread. Receivers take it through the text
     * branch, where name and avatar come from the sender's SDK profile that setUserInfo wrote
     * after login.
     */
    public void sendGroupTextMessage(final String text, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[sendGroupTextMessage] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        V2TIMManager.getInstance().sendGroupTextMessage(text, mGroupID, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage mV2TIMMessage) {
                printDebugLog("[sendCustomMessage] 发送群自定义消息成功%s", text);
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                printDebugLog("[sendCustomMessage] 发送群自定义消息失败: %s(%d)", desc, code);
                if (callback != null)
                    callback.onError(code, desc);
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Builds a GroupCustomBean with command memberCount, the three counts as strings, value "100"
     * and the stream id, serialised by Gson. Receivers handle it as a single-element custom
     * message and call onMemberCountMessage.
     */
    public void sendGroupCustomMessage(final String onlineCount, final String allMemberCount, final String likeCount, final String streamId, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[sendCustomMessage] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }
        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                final String content;
                final byte[] bytes;
                try {
                    GroupCustomBean mGroupCustomBean = new GroupCustomBean();
                    mGroupCustomBean.command = "memberCount";
                    mGroupCustomBean.onlineCount = onlineCount;
                    mGroupCustomBean.allMemberCount = allMemberCount;
                    mGroupCustomBean.likeCount = likeCount;
                    mGroupCustomBean.value = "100";
                    mGroupCustomBean.streamId = streamId;
                    content = new Gson().toJson(mGroupCustomBean);
                    bytes = content.getBytes("UTF-8");
                } catch (Exception mE) {
                    // This format has a %s but no argument is passed.
                    printDebugLog("[sendCustomMessage] 发送群自定义{%s}消息失败，组包异常");
                    if (callback != null)
                        callback.onError(-1, "发送CC消息失败");
                    return;
                }

                // mGroupID is read on the main thread when the task runs, so a group switch queued
                // earlier decides which group receives the counts.
                V2TIMManager.getInstance().sendGroupCustomMessage(bytes, mGroupID, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage mV2TIMMessage) {
                        printDebugLog("[sendCustomMessage] 发送群自定义消息成功" + content);
                        if (callback != null)
                            callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        printDebugLog("[sendCustomMessage] 发送群自定义消息失败: %s(%d)", desc, code);
                        if (callback != null)
                            callback.onError(code, desc);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }
        });
    }

    /**
     * Sends caller-built content as a single custom element. Receivers parse it as a
     * GroupCustomBean, and content that is not a JSON object is skipped by them.
     */
    public void sendGroupCustomMessage(final String content, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[sendCustomMessage] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }
        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                final byte[] bytes;
                try {
                    bytes = content.getBytes("UTF-8");
                } catch (Exception mE) {
                    printDebugLog("[sendCustomMessage] 发送群自定义{%s}消息失败，组包异常");
                    if (callback != null)
                        callback.onError(-1, "发送CC消息失败");
                    return;
                }

                V2TIMManager.getInstance().sendGroupCustomMessage(bytes, mGroupID, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage mV2TIMMessage) {
                        printDebugLog("[sendCustomMessage] 发送群自定义消息成功%s", content);
                        if (callback != null)
                            callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        printDebugLog("[sendCustomMessage] 发送群自定义消息失败: %s(%d)", desc, code);
                        if (callback != null)
                            callback.onError(code, desc);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }
        });
    }

    /**
     * Sends a praise payload with command favor, value "101" and toUserId set to id, at low
     * priority rather than the normal priority the other group sends use.
     */
    public void sendPariseCustomMessage(final String id, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[sendCustomMessage] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }
        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                final String content;
                final byte[] bytes;
                try {
                    GroupCustomBean mGroupCustomBean = new GroupCustomBean();
                    mGroupCustomBean.command = "favor";
                    mGroupCustomBean.value = "101";
                    mGroupCustomBean.toUserId = id;
                    content = new Gson().toJson(mGroupCustomBean);
                    bytes = content.getBytes("UTF-8");
                } catch (Exception mE) {
                    printDebugLog("[sendCustomMessage] 发送CC{%s}消息失败，组包异常");
                    if (callback != null)
                        callback.onError(-1, "发送CC消息失败");
                    return;
                }

                V2TIMManager.getInstance().sendGroupCustomMessage(bytes, mGroupID, V2TIMMessage.V2TIM_PRIORITY_LOW, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage mV2TIMMessage) {
                        printDebugLog("[sendCustomMessage] 发送点赞消息成功" + content);
                        if (callback != null)
                            callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        printDebugLog("[sendCustomMessage] 发送点赞消息失败: %s(%d)", desc, code);
                        if (callback != null)
                            callback.onError(code, desc);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }
        });
    }

    /**
     * Sends one custom element to a single user, with the online-only flag set, unlike the group
     * text send. Receivers parse the bytes as a CommonJson envelope, so content should be
     * {"cmd":...,"data":...} with cmd linkmic, CustomCmdMsg or notifyPusherChange.
     */
    public void sendC2CCustomMessage(final String toUserID, final String content, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[sendCustomMessage] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }
        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                V2TIMMessage customMessage;
                try {
                    customMessage = V2TIMManager.getMessageManager().createCustomMessage(content.getBytes("UTF-8"));
                } catch (Exception mE) {
                    printDebugLog("[sendCustomMessage] 发送CC{%s}消息失败，组包异常", toUserID);
                    if (callback != null)
                        callback.onError(-1, "发送CC消息失败");
                    return;
                }

                V2TIMManager.getMessageManager().sendMessage(customMessage, toUserID, "", V2TIMMessage.V2TIM_PRIORITY_NORMAL, true, null, new V2TIMSendCallback<V2TIMMessage>() {

                    // 接口返回了消息发送进度
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        printDebugLog("[sendCustomMessage] 发送CC消息成功%s", content);
                        if (callback != null)
                            callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        printDebugLog("[sendCustomMessage] 发送CC{%s}消息失败: %s(%d)", toUserID, desc, code);
                        if (callback != null)
                            callback.onError(code, desc);
                    }
                });
            }
        });
    }

    /**
     * The parameter named mGroupID hides the field, so the notification is written to the group
     * passed in, not the current group. The list is built on the caller's thread before posting.
     */
    public void setGroupNotification(String mGroupID, final String content, final Callback callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(mGroupID);
        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                // Read-modify-write: the group's info is fetched, its notification replaced with
                // content, and the whole info written back. Each member's onGroupInfoChanged then
                // parses content as a LinkmicBean.
                V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> mV2TIMGroupInfoResults) {
                        // Takes the first result only, since exactly one id was requested. Once
                        // login is confirmed, the callback is used without a null test.
                        V2TIMGroupInfo v2TIMGroupInfo = mV2TIMGroupInfoResults.get(0).getGroupInfo();
                        v2TIMGroupInfo.setNotification(content);
                        V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onSuccess();
                                LogUtils.Companion.e("设置群公告成功");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                callback.onError(code, desc);
                                LogUtils.Companion.e("设置群公告失败 code:" + code + "|desc:" + desc);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.Companion.e("获取群信息出错 code:" + code + "|desc:" + desc);
                        callback.onError(code, desc);

                    }
                });
            }
        });
    }

    /**
     * 设置全体禁言
     *
     * @param silenceAll true 全体禁言 false 全体不禁言
     */
    public void setSilenceAll(final boolean silenceAll, final CallbackSilenceAll callback) {
        // Toggles the group-wide mute flag in the group info, not the allMute attribute that
        // setAllMute writes. Info is fetched, allMuted changed and written back. Success echoes
        // the requested value as a boxed Boolean.
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }
        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                // The list is built inside the task, so the group id is read on the main thread
                // when the task runs.
                List<String> list = new ArrayList<>();
                list.add(mGroupID);
                V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> mV2TIMGroupInfoResults) {


                        V2TIMGroupInfo v2TIMGroupInfo = mV2TIMGroupInfoResults.get(0).getGroupInfo();
                        LogUtils.Companion.e("想设置的禁言状态" + silenceAll);
                        v2TIMGroupInfo.setAllMuted(silenceAll);
                        V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onSuccess(silenceAll);
                                LogUtils.Companion.e("设置禁言成功");

                            }

                            @Override
                            public void onError(int code, String desc) {
                                callback.onError(code, desc);
                                LogUtils.Companion.e("设置禁言失败 code:" + code + "|desc:" + desc);

                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.Companion.e("获取群信息出错 code:" + code + "|desc:" + desc);
                        callback.onError(code, desc);
                    }
                });
            }
        });


    }

    /**
     * 全部禁言
     *
     * @param allmute
     * @param callback
     */
    public void setAllMute(final int allmute, final Callback callback) {
        // Writes the mute state as group attribute allMute, as a decimal string: allmute 1 becomes
        // "1". Every member receives the change through onGroupAttributeChanged.
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("allMute", allmute + "");
                V2TIMManager.getGroupManager().setGroupAttributes(mGroupID, attributes, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                        LogUtils.Companion.e("设置禁言状态成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        callback.onError(i, s);
                        LogUtils.Companion.e("设置禁言状态失败 code:" + i + "|desc:" + s);
                    }
                });
            }
        });
    }


    /**
     * 设置群属性状态
     *
     * @param callback
     */
    public void setGroupAttribute(final int linkmic, final int allmute, final Callback callback) {
        // Writes all four attribute keys together: linkmic and allMute as decimal strings, and
        // empty strings for the mic-link user's name and avatar. For example (0, 1) gives linkmic
        // "0", allMute "1" and two empty strings.
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("linkmic", linkmic + "");
                attributes.put("linkmicerName", "");
                attributes.put("linkmicerAvatar", "");
                attributes.put("allMute", allmute + "");
                V2TIMManager.getGroupManager().setGroupAttributes(mGroupID, attributes, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                        LogUtils.Companion.e("全部--》设置群属性状态成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        callback.onError(i, s);
                        LogUtils.Companion.e("全部--》设置群属性状态失败 code:" + i + "|desc:" + s);
                    }
                });
            }
        });
    }

    /**
     * 初始化群属性
     *
     * @param callback
     */
    public void initGroupAttribute(final int linkmic, final int allmute, final Callback callback) {
        // Sends the same four keys as setGroupAttribute, but through initGroupAttributes instead
        // of setGroupAttributes.
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("linkmic", linkmic + "");
                attributes.put("linkmicerName", "");
                attributes.put("linkmicerAvatar", "");
                attributes.put("allMute", allmute + "");
                V2TIMManager.getGroupManager().initGroupAttributes(mGroupID, attributes, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                        LogUtils.Companion.e("初始化群属性状态成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        callback.onError(i, s);
                        LogUtils.Companion.e("初始化群属性状态失败 code:" + i + "|desc:" + s);
                    }
                });
            }
        });
    }

    /**
     * 设置连麦状态
     *
     * @param callback
     */
    public void setLinkmic(final int linkmic, final Callback callback) {
        // Sends only the linkmic key as a decimal string, so this call writes neither allMute nor
        // the mic-link user's name and avatar.
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("linkmic", linkmic + "");
                V2TIMManager.getGroupManager().setGroupAttributes(mGroupID, attributes, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                        LogUtils.Companion.e("设置连麦状态成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        callback.onError(i, s);
                        LogUtils.Companion.e("设置连麦状态失败 code:" + i + "|desc:" + s);
                    }
                });
            }
        });
    }

    //设置当前连麦状态 发送者的信息
    public void setLinkmicAudienceInfo(final int linkmic, final String linkmicerName, final String linkmicerAvatar, final Callback callback) {
        // Always writes linkmic together with the given name and avatar, whatever the linkmic
        // value.
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("linkmic", linkmic + "");
                attributes.put("linkmicerName", linkmicerName);
                attributes.put("linkmicerAvatar", linkmicerAvatar);
                V2TIMManager.getGroupManager().setGroupAttributes(mGroupID, attributes, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                        LogUtils.Companion.e("设置连麦状态成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        callback.onError(i, s);
                        LogUtils.Companion.e("设置连麦状态失败 code:" + i + "|desc:" + s);
                    }
                });
            }
        });
    }

    /**
     * 设置连麦状态
     *
     * @param callback
     */
    public void setLinkmic(final int linkmic, final String linkmicerName, final String linkmicerAvatar, final Callback callback) {
        // Writes name and avatar only when linkmic equals 2. For example linkmic 2 sends three
        // keys, while linkmic 1 sends only linkmic "1".
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("linkmic", linkmic + "");
                if (linkmic == 2) {
                    attributes.put("linkmicerName", linkmicerName);
                    attributes.put("linkmicerAvatar", linkmicerAvatar);
                }
                V2TIMManager.getGroupManager().setGroupAttributes(mGroupID, attributes, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                        LogUtils.Companion.e("设置连麦状态成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        callback.onError(i, s);
                        LogUtils.Companion.e("设置连麦状态失败 code:" + i + "|desc:" + s);
                    }
                });
            }
        });
    }

    /**
     * 获取当前群属性；
     *
     * @param callback
     */
    public void getGroupAttributes(final AttributesCallback callback) {
        // Passes null as the key list and hands the caller whatever map the SDK returns for the
        // current group.
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getGroupManager().getGroupAttributes(mGroupID, null, new V2TIMValueCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> mStringStringMap) {
                        callback.onSuccess(mStringStringMap);
                        LogUtils.Companion.e("查询群属性成功");

                    }

                    @Override
                    public void onError(int i, String s) {
                        callback.onError(i, s);
                        LogUtils.Companion.e("设置连麦状态失败 code:" + i + "|desc:" + s);
                    }
                });
            }
        });
    }

    /**
     * Has no login check and calls the SDK on the caller's thread. An empty or null result counts
     * as not muted, and on error the result is only logged while the callback hears nothing.
     */
    public void queryIsSilenceAll(final CallbackSilenceAll mCallbackSilenceAll) {
        List<String> strings = new ArrayList<>();
        strings.add(mGroupID);
        V2TIMManager.getGroupManager().getGroupsInfo(strings, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> mV2TIMGroupInfoResults) {
                if (mV2TIMGroupInfoResults != null && !mV2TIMGroupInfoResults.isEmpty()) {
                    mCallbackSilenceAll.onSuccess(mV2TIMGroupInfoResults.get(0).getGroupInfo().isAllMuted());
                    LogUtils.Companion.e("获取群信息成功 " + "当前禁言状态: " + mV2TIMGroupInfoResults.get(0).getGroupInfo().isAllMuted());
                } else {
                    mCallbackSilenceAll.onSuccess(false);
                    LogUtils.Companion.e("获取群信息成功 " + "但是没有群信息: ");
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.Companion.e("获取群信息失败: " + desc);
            }
        });
    }

    /**
     * Also unchecked and unposted. An empty result list or an empty notification gives
     * onSuccess(false, null), and non-empty text gives onSuccess(true, text). Errors are only
     * logged.
     */
    public void queryNotification(final CallbackNotification mCallbackNotification) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(mGroupID);
        V2TIMManager.getGroupManager().getGroupsInfo(strings, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> mV2TIMGroupInfoResults) {
                if (mV2TIMGroupInfoResults != null && !mV2TIMGroupInfoResults.isEmpty()) {
                    if (mV2TIMGroupInfoResults.get(0).getGroupInfo().getNotification().isEmpty()) {
                        //暂无
                        LogUtils.Companion.d("获取群公告成功 但是群公告为空");
                        mCallbackNotification.onSuccess(false, null);

                    } else {
                        mCallbackNotification.onSuccess(true, mV2TIMGroupInfoResults.get(0).getGroupInfo().getNotification());
                        LogUtils.Companion.e("获取群公告成功 " + " 公告内容如下: " + mV2TIMGroupInfoResults.get(0).getGroupInfo().getNotification());
                    }
                } else {
                    //暂无
                    LogUtils.Companion.d("获取群公告成功 但是群公告为空");
                    mCallbackNotification.onSuccess(false, null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.Companion.d("获取群公告出错 onError: " + desc);
            }
        });
    }


    /**
     * Generic result callback. Every success call in this class passes no arguments. Errors carry
     * either the SDK code or -1 for local failures such as the login check.
     */
    public interface Callback {
        void onSuccess(Object... params);

        void onError(int code, String errInfo);
    }

    /**
     * onSuccess receives a Boolean: the requested flag from setSilenceAll or the group's allMuted
     * state from queryIsSilenceAll.
     */
    public interface CallbackSilenceAll {
        void onSuccess(Object param);

        void onError(int code, String desc);
    }

    public interface CallbackNum {
        void onSuccess(int onlineNum, int memberNum);

        void onError(int code, String desc);
    }

    /**
     * isHas is false exactly when noti is null, so callers can test either one.
     */
    public interface CallbackNotification {
        void onSuccess(boolean isHas, String noti);

        void onError(int code, String desc);
    }

    public interface AttributesCallback {
        void onSuccess(Map<String, String> attributes);

        void onError(int code, String desc);
    }

    /**
     * Starts the SDK login with the stored id and signature. The start time and caller callback go
     * into an IMMessageLoginCallback, which is kept in a field so unInitialize can clear it.
     */
    private void login(final Callback cb) {
        if (mSelfUserID == null || mSelfUserSig == null) {
            if (cb != null) cb.onError(-1, "没有 UserId");
            return;
        }
        Log.i(TAG, "start login: userId = " + mSelfUserID);

        long loginStartTS = System.currentTimeMillis();


        mIMLoginListener = new IMMessageLoginCallback(loginStartTS, cb);
        V2TIMManager.getInstance().login(mSelfUserID, mSelfUserSig, mIMLoginListener);
    }

    /**
     * Acts only after a successful login and ignores its callback argument; the SDK's result is
     * not reported.
     */
    private void logout(final Callback callback) {
        if (!mLoginSuccess) return;
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * Fetches this user's own profile, overwrites avatar and nickname with the values given to
     * initIMAndLogin, and writes it back. Plain group text shown to others uses these profile
     * values. Failures are only logged.
     */
    private void setUserInfo() {
        List<String> userId = new ArrayList<>();
        userId.add(mSelfUserID);
        V2TIMManager.getInstance().getUsersInfo(userId, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> mV2TIMUserFullInfos) {

                if (mV2TIMUserFullInfos == null) {
                    return;
                }
                // An empty result list stops the update quietly, so the profile keeps its previous
                // name and avatar.
                if (!(mV2TIMUserFullInfos.size() > 0)) {
                    return;
                }

                V2TIMUserFullInfo info = mV2TIMUserFullInfos.get(0);
                info.setFaceUrl(mSelfUserFaceUrl);
                info.setNickname(mSelfUserName);
                V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.Companion.e("设置用户信息成功 id-》");

                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.Companion.e("设置用户信息出错 id-》" + mSelfUserID + " 错误代码-》" + code + " 错误日志-》" + desc);

                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.Companion.e("获取用户信息出错 id-》" + mSelfUserID + " 错误代码-》" + code + " 错误日志-》" + desc);
            }
        });

    }

    /**
     * 获取成员数
     *
     */
    public void getOnlineNumber(final CallbackNum callback) {
        if (!mLoginSuccess) {
            mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(new Runnable() {
            @Override
            public void run() {
                List<String> groupIds = new ArrayList<>();
                groupIds.add(mGroupID);
                V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> mV2TIMGroupInfoResults) {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        });
    }

    /**
     * Envelope for one-to-one payloads and text headers, with JSON shape {"cmd":...,"data":...}.
     * When T is Object, Gson fills data with maps and lists, which is why the receive code
     * re-serialises data before reading it as a concrete type.
     */
    private static class CommonJson<T> {
        String cmd;
        T data;
    }

    /**
     * Header payload in sendGroupTextMessage, serialised as {"nickName":...,"headPic":...} and
     * read back on receipt.
     */
    private static final class UserInfo {
        String nickName;
        String headPic;
    }

    /**
     * Formats, logs and forwards the line to the listener's debug stream. Only
     * FormatFlagsConversionMismatchException is caught, so any other format mismatch propagates to
     * the caller.
     */
    private void printDebugLog(String format, Object... args) {
        try {
            final String log = String.format(format, args);
            LogUtils.Companion.e(log);
            if (mMessageListener != null)
                mMessageListener.onDebugLog(log);

        } catch (FormatFlagsConversionMismatchException e) {
            e.printStackTrace();
        }
    }

    /**
     * The contract an app implements to receive IM events. Through the wrapper, each callback
     * arrives on the main thread.
     */
    public interface CallBackIMMessageListener {
        void onConnecting();

        void onConnectSuccess();

        void onConnectFailed();

        void onDisconnected();

        void onPusherChanged();

        void onGroupDestroyed(final String groupID);

        void onDebugLog(String line);

        void onGroupMemberEnter(String groupID, List<V2TIMGroupMemberInfo> users);

        void onGroupMemberExit(String groupID, V2TIMGroupMemberInfo users);

        //有人退群了
        void onMemberLeaveMessage(String groupID, UserBean users);

        void onForceOffline();

        void onGroupNotification(boolean allowMic);

        void onGroupAttribute(Map<String, String> groupAttributeMap);

        void onGroupTextMessage(String groupID, String userID, String userName, String userHeadPic, String text);

        void onGroupCustomMessage(String groupID, String userID, String content);

        void onPraiseMessage(String groupID, String userName);

        void onLinkmicMessage(long ClientTime, String groupID, String userID, UserBean content, GroupCustomBean mBean);

        void onMemberCountMessage(String groupID, String userID, String memberCount, String onlineCount, String likeCount);

        void onC2CTextMessage(String msgID, V2TIMUserInfo sender, String text);

        void onC2CCustomMessage(String userId, String cmd, String content);

    }

    /**
     * Forwarding layer between the SDK listeners and the app's listener. Each method captures its
     * arguments, posts a runnable through runOnHandlerThread, and checks the current target only
     * when the runnable runs, so the target can be swapped or cleared at any time.
     */
    private class IMMessageListener implements CallBackIMMessageListener {
        private CallBackIMMessageListener listener;

        public IMMessageListener(CallBackIMMessageListener listener) {
            this.listener = listener;
        }

        public void setListener(CallBackIMMessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onConnecting() {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onConnecting();
                }
            });
        }

        @Override
        public void onConnectSuccess() {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onConnectSuccess();
                    }
                }
            });
        }

        @Override
        public void onConnectFailed() {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onConnectFailed();
                    }
                }
            });
        }

        @Override
        public void onDisconnected() {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDisconnected();
                    }
                }
            });
        }

        @Override
        public void onPusherChanged() {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPusherChanged();
                    }
                }
            });
        }

        @Override
        public void onGroupDestroyed(final String groupID) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onGroupDestroyed(groupID);
                }
            });
        }

        @Override
        public void onDebugLog(final String line) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // Prefixes [IM] on each debug line, so the app can tell these lines apart
                        // in a shared log.
                        listener.onDebugLog("[IM] " + line);
                    }
                }
            });
        }

        @Override
        public void onGroupMemberEnter(final String groupID, final List<V2TIMGroupMemberInfo> users) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onGroupMemberEnter(groupID, users);
                }
            });
        }

        @Override
        public void onGroupMemberExit(final String groupID, final V2TIMGroupMemberInfo users) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onGroupMemberExit(groupID, users);
                }
            });
        }

        @Override
        public void onMemberLeaveMessage(String groupID, UserBean users) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onMemberLeaveMessage(groupID, users);
                }
            });
        }

        @Override
        public void onForceOffline() {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onForceOffline();
                }
            });
        }

        @Override
        public void onGroupNotification(final boolean allowMic) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onGroupNotification(allowMic);
                }
            });
        }

        @Override
        public void onGroupAttribute(final Map<String, String> groupAttributeMap) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onGroupAttribute(groupAttributeMap);
                }
            });
        }

        @Override
        public void onGroupTextMessage(final String groupID, final String userID, final String userName, final String userHeadPic, final String text) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    // Every delivered group text is logged here on the main thread, before the
                    // null check, even when no listener is attached.
                    LogUtils.Companion.e("群消息 文本信息 " + text);
                    if (listener != null) {
                        listener.onGroupTextMessage(groupID, userID, userName, userHeadPic, text);
                    }
                }
            });
        }

        @Override
        public void onGroupCustomMessage(final String groupID, final String userID, final String content) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onGroupCustomMessage(groupID, userID, content);
                }
            });
        }

        @Override
        public void onPraiseMessage(final String groupID, final String userName) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onPraiseMessage(groupID, userName);
                }
            });
        }

        @Override
        public void onLinkmicMessage(final long ClientTime, final String groupID, final String userID, final UserBean content, final GroupCustomBean mBean) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onLinkmicMessage(ClientTime, groupID, userID, content, mBean);
                }
            });
        }

        @Override
        public void onMemberCountMessage(final String groupID, final String userID, final String memberCount, final String onlineCount, final String likeCount) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onMemberCountMessage(groupID, userID, memberCount, onlineCount, likeCount);
                }
            });
        }

        @Override
        public void onC2CTextMessage(final String msgID, final V2TIMUserInfo sender, final String text) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onC2CTextMessage(msgID, sender, text);
                }
            });
        }

        @Override
        public void onC2CCustomMessage(final String userId, final String cmd, final String content) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onC2CCustomMessage(userId, cmd, content);
                }
            });
        }
    }

    /**
     * Adapts the SDK login result to the caller's Callback and measures how long login took.
     * clean() cuts the link so a late result reaches no caller callback.
     */
    private class IMMessageLoginCallback implements V2TIMCallback {
        private long loginStartTS;
        private Callback callback;

        public IMMessageLoginCallback(long ts, Callback cb) {
            loginStartTS = ts;
            callback = cb;
        }

        public void clean() {
            loginStartTS = 0L;
            callback = null;
        }

        @Override
        public void onSuccess() {
            // Elapsed milliseconds divided by 1000 and shown with two decimals: a login that
            // finishes 1,250 ms after start logs "1.25 secs". After clean() the start is 0, so the
            // figure becomes seconds since the epoch.
            printDebugLog("login success, time cost %.2f secs", (double) (System.currentTimeMillis() - loginStartTS) / 1000.0);
            if (callback != null) callback.onSuccess();
        }

        @Override
        public void onError(int code, String desc) {
            if (callback != null) callback.onError(code, desc);
        }
    }
}
