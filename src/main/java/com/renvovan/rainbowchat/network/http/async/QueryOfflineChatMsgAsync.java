/*
 * Downloads the user's offline chat messages and stores each one in the matching local chat
 * history. Each message DTO is routed by its chat type. Group messages go to the group chat store.
 * The rest go to the friend chat store when the sender is in the roster, or to the temporary chat
 * store otherwise. The optional first param is sent to the server along with the user's uid.
 */
package com.renvovan.rainbowchat.network.http.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.OfflineMsgDTO;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.logic.chat_friend.impl.FriendsListProvider;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TMessageHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.im.ChatTransDataEventListener;

import java.util.ArrayList;

/**
 * 查询离线聊天消息的异步任务（一般指从服务端）。
 * 
 */
public class QueryOfflineChatMsgAsync extends AsyncTask<String, Integer, DataFromServer> {
	private static final String TAG = QueryOfflineChatMsgAsync.class.getSimpleName();

	private Context context = null;

	public QueryOfflineChatMsgAsync(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected DataFromServer doInBackground(String... parems) {
		// Stays null when the task runs with no params, and null is then passed to the request.
		String fromAfid = null;
		if(parems != null && parems.length > 0)
			fromAfid = parems[0];
		return HttpRestHelper.submitGetOfflineChatMessagesToServer(
				MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid(), fromAfid);
	}

	@Override
	protected void onPostExecute(DataFromServer _dfs)
	{
		// A null result is dropped without any log, while a non-null failed result is logged as an
		// error.
		if(_dfs != null )
		{
			DataFromServer dfs = _dfs;
			if(dfs != null && dfs.isSuccess())
			{
				ArrayList<OfflineMsgDTO> srcTempChatMsg = HttpRestHelper.parseGetOfflineChatMessagesFromServer((String)dfs.getReturnValue());

				if(srcTempChatMsg != null && srcTempChatMsg.size() > 0)
				{
					Log.d(TAG, "离线消息读取成功，共有消息条数："+srcTempChatMsg.size());

					for(OfflineMsgDTO tcmd: srcTempChatMsg)
					{
						Log.i(TAG, "正在处理离线消息数据DTO->"+tcmd);

						// 群聊消息
						if(CommonUtils.getIntValue(tcmd.getChat_type(), -1) == MsgBodyRoot.CHAT_TYPE_GROUP$CHAT)
						{
							// Reached only when the chat type parses to the group type; a missing
							// or non-numeric type defaults to -1 and takes the else branch.
							MsgBody4Group dd = MsgBody4Group.constructGroupChatMsgBody(
									tcmd.getMsg_type(), tcmd.getUser_uid(), tcmd.getNickName(), tcmd.getGroup_id(), tcmd.getMsg_content());
							
							GChatDataHelper.addChatMessageData(context, tcmd.getGroup_id(), tcmd.getGroup_name(),
									dd, CommonUtils.getLongValue(tcmd.getHistory_time2()), false, false);
						}
						else
						{
							// A null provider sends every non-group message down the temporary
							// chat path, and so does a sender whose uid is not in the roster.
							final FriendsListProvider rp = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider();
							// 发送者在好友列表中：按普通好友的聊天信息处理，否则按临时聊天信息处理
							if(rp != null && rp.isUserInRoster(tcmd.getUser_uid()))
							{
								// The sender is identified by the roster entry looked up by uid,
								// not by the DTO's nickname.
								ChatTransDataEventListener.addChatMessageData(context
										, rp.getFriendInfoByUid(tcmd.getUser_uid())
										, tcmd.getMsg_content()
										, CommonUtils.getLongValue(tcmd.getHistory_time2())
										, false
										, false
										, tcmd.getMsg_type());
							}
							else
							{
								// The temporary body carries the sender's uid and nickname plus
								// the DTO's friend uid.
								MsgBody4Guest dd = TMessageHelper.constructTempChatMsgDTO(
										tcmd.getMsg_type(), tcmd.getUser_uid(), tcmd.getNickName(), tcmd.getFriend_user_uid(), tcmd.getMsg_content());
								
								TChatDataHelper.addChatMessageData(context, dd, CommonUtils.getLongValue(tcmd.getHistory_time2()), false, false);
							}
						}
					}
				}
			}
			else
				Log.e(TAG, "离线消息从服务端获取失败.");
		}
	}
}
