/*
 * Shows one incoming friend request's sender (nickname, uid, note and cached avatar) and lets the
 * local user accept or decline it. The sender's RosterElementEntity is read from the launching
 * Intent in initDataFromIntent, and initViews then renders it and uses its uid for the avatar.
 * Accept and reject each build a CMDBody4ProcessFriendRequest through getProcessFriendRequestMeta,
 * send it on an AsyncTask, and on result code 0 hand the sender's uid back to the caller through
 * setResultImpl before finishing. Tapping the info area queries the sender's full profile.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4ProcessFriendRequest;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.more.avatar.ShowUserAvatar;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.text.MessageFormat;

/**
 * 好友请求处理（同意/拒绝对方好友请求+查看对方信息）界面。
 *
 */
public class FriendReqProcessActivity extends DataLoadableActivity
{
	/**
	 * Log tag for the warning written by refreshToView when it gets unexpected data.
	 */
	private static String TAG = FriendReqProcessActivity.class.getSimpleName();

	/**
	 * 本Activity在结束时通过setResult()方式传回的通信参数之处理好友的uid.
	 */
	public final static String RESULT_EXTRA_IDENT_PROCESSED_UID = "__friendInfoForInit__";

	private TextView viewNickname = null;
	private TextView viewUid = null;
	private TextView viewBz = null;
	private ImageView viewFace = null;
	private Button btnAgree = null;
	private Button btnReject = null;
	private LinearLayout friendInfoLL = null;

	/**
	 * The request sender, set once from the Intent; every click handler and the result Intent read
	 * its uid or nickname from here.
	 */
	private RosterElementEntity friendInfoForInit = null;

	@Override
	protected void initDataFromIntent()
	{
		// Only element 0 of the parsed list is used, and the cast fails with a ClassCastException
		// if that element is not a RosterElementEntity.
		this.friendInfoForInit = (RosterElementEntity)IntentFactory.parseFriendReqProcessIntent(getIntent()).get(0);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.sns_friend_request_process_form_titleBar;

		setContentView(R.layout.sns_friend_request_process_form);

		this.viewNickname = (TextView)this.findViewById(R.id.sns_friend_request_process_form_nicknameView);
		this.viewUid = (TextView)this.findViewById(R.id.sns_friend_request_process_form_uidAndMailView);
		this.viewBz = (TextView)this.findViewById(R.id.sns_friend_request_process_form_bzView);

		this.btnAgree = (Button)this.findViewById(R.id.sns_friend_request_process_form_agreeBtn);
		this.btnReject = (Button)this.findViewById(R.id.sns_friend_request_process_form_rejectBtn);
		this.viewFace = (ImageView)this.findViewById(R.id.sns_friend_request_process_form_faceView);
		this.friendInfoLL = (LinearLayout)this.findViewById(R.id.sns_friend_request_person_info_LL);

		this.setTitle(R.string.sns_friend_request_process_form_title);

		// Nothing is fetched automatically: queryData returns null, and the screen is filled
		// directly from the Intent data on the next line.
		this.setLoadDataOnCreate(false);

		this.refreshToView(this.friendInfoForInit);

		// 显示对方头像
		new ShowUserAvatar(this, this.friendInfoForInit.getUser_uid(), viewFace, true, 100, 100)
		{
		}.showCahedAvatar();
	}

	/**
	 * 返回构建好友请求提交/拒绝需要用到的元数据对象。
	 */
	private CMDBody4ProcessFriendRequest getProcessFriendRequestMeta()
	{
		// Local user info is read fresh on every call, so the nickname sent is whatever the IM
		// client manager holds at send time.
		RosterElementEntity local = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

		// 先构造交友请求协议所需的信息
		CMDBody4ProcessFriendRequest pfrm = new CMDBody4ProcessFriendRequest();
		// The local uid identifies the responder; the source uid below is the request sender who
		// is told the outcome.
		pfrm.setLocalUserUid(local.getUser_uid());
		// 对方uid，请求处理对方的uid，因为要把“同意or拒绝”告诉它
		pfrm.setSrcUserUid(this.friendInfoForInit.getUser_uid());
		pfrm.setLocalUserNickName(local.getNickname());
		return pfrm;
	}

	@Override
	protected void initListeners()
	{
		btnAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 本地用户
				RosterElementEntity local = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
				// Friend limit of the local user. With no local user info the string "1" is used,
				// giving a limit of 1, so a roster already holding 1 friend blocks accepting.
				int maxFriend = CommonUtils.getIntValue((local == null? "1": local.getMaxFriend()), 1);

				// 是否已经是自己的好友了
				if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(friendInfoForInit.getUser_uid())) {
					// This branch only shows a toast; the if/else-if chain guards only the limit
					// check, so execution continues to the send below.
					WidgetUtils.showToastLong(FriendReqProcessActivity.this, MessageFormat.format($$(R.string.sns_friend_request_process_form_tip), friendInfoForInit.getNickname()), WidgetUtils.ToastType.INFO);
				}
				// 是否超过本地用户最大好友数上限了
				else if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().size() >= maxFriend) {
					// Limit reached, for example maxFriend 50 and roster size 50: a dialog is
					// shown and no agree message is sent. The click is tracked before returning so
					// analytics still records it.
					new RainBowAlertDialog.Builder(FriendReqProcessActivity.this)
							.setTitle(MessageFormat.format($$(R.string.sns_friend_request_process_form_only_one_friend_tip), maxFriend))
							.setMessage(MessageFormat.format($$(R.string.sns_friend_request_process_form_only_one_friend_message), maxFriend))
							.setPositiveButton(R.string.general_ok, null).show();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}


				// The agree message is sent off the UI thread; onPostExecute then runs on the UI
				// thread, where toasts and finish() are allowed.
				new AsyncTask<Object, Integer, Integer>()
				{
					@Override
					protected Integer doInBackground(Object... paramArrayOfParams)
					{
						// 将同意的协议消息发给服务器
						int code = MessageHelper.sendProcessAdd$Friend$Req_B$To$Server_AGREEMessage(FriendReqProcessActivity.this, getProcessFriendRequestMeta());
						return code;
					}

					@Override
					protected void onPostExecute(Integer code)
					{
						// Only code 0 counts as success. Any other code keeps this screen open, so
						// the user can try again.
						if(code == 0)
						{
							// 设置结果数据传回给调用之（即执行这条语句后会调用by startActivityForResult()中的onActivityResult()方法）
							setResultImpl();

							// 关闭本界面
							finish();
						}
						else
						{
							// 提示发送好友请求失败
							WidgetUtils.showToast(FriendReqProcessActivity.this, $$(R.string.sns_friend_request_process_form_send_request_failure_tip), WidgetUtils.ToastType.WARN);
						}
					}
				}.execute();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Same flow as agree but with no friend-limit check; the in-roster toast does not stop the
		// reject from being sent.
		btnReject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 好友还是自己的好友？
				if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(friendInfoForInit.getUser_uid())) {
					WidgetUtils.showToastLong(FriendReqProcessActivity.this, MessageFormat.format($$(R.string.sns_friend_request_process_form_tip), friendInfoForInit.getNickname()), WidgetUtils.ToastType.INFO);
				}

				// Sends the reject message in the background, mirroring the agree task.
				new AsyncTask<Object, Integer, Integer>()
				{
					@Override
					protected Integer doInBackground(Object... paramArrayOfParams)
					{
						// 将拒绝的协议消息发给服务器
						int code = MessageHelper.sendProcessAdd$Friend$Req_B$To$Server_REJECTMessage(FriendReqProcessActivity.this, getProcessFriendRequestMeta());
						return code;
					}

					@Override
					protected void onPostExecute(Integer code)
					{
						// On success the caller also receives the uid, so the processed request is
						// removed from its list just as after an accept.
						if(code == 0)
						{
							// 显示已选择拒绝请求
							WidgetUtils.showToast(FriendReqProcessActivity.this, MessageFormat.format($$(R.string.sns_friend_request_process_form_refuse_friend_request), friendInfoForInit.getNickname(), friendInfoForInit.getUser_uid()), WidgetUtils.ToastType.OK);

							// 设置结果数据传回给调用之（即执行这条语句后会调用by startActivityForResult()中的onActivityResult()方法）
							setResultImpl();

							// 关闭本界面
							finish();
						}
						else
						{
							// 提示拒绝好友请求失败
							WidgetUtils.showToast(FriendReqProcessActivity.this, MessageFormat.format($$(R.string.sns_friend_request_process_form_refuse_friend_request_failure), friendInfoForInit.getNickname(), friendInfoForInit.getUser_uid()), WidgetUtils.ToastType.WARN);
						}
					}
				}.execute();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// Tapping the sender's info row starts QueryFriendInfo with the sender's uid to load and
		// show the full profile.
		friendInfoLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 封装必要参数，并启动异步任务，取出详细的好友信息
				new QueryFriendInfo(FriendReqProcessActivity.this).execute(false,
						null,
						friendInfoForInit.getUser_uid());
				// Records the click for analytics after the query task has been started.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * 设置结果数据传回给调用之（即执行这条语句后会调用by startActivityForResult()中的onActivityResult()方法）。
	 */
	private void setResultImpl()
	{
		// The result carries only the processed uid; VerificationsActivity reads it under this key
		// to remove that sender's rows.
		Intent intent = new Intent();
		intent.putExtra(FriendReqProcessActivity.RESULT_EXTRA_IDENT_PROCESSED_UID, friendInfoForInit.getUser_uid());
		this.setResult(Activity.RESULT_OK, intent);
	}


	/**
	 * 本方法为空实现，因为不需要去请求服务器的数据.
	 */
	@Override
	protected DataFromServer queryData(String... pParams)
	{
		// Returns no data because on-create loading is disabled and the view is filled from the
		// Intent.
		return null;
	}

	@Override
	protected void refreshToView(Object dateToView)
	{
		// Any argument that is not a RosterElementEntity, null included, takes the else branch and
		// is logged and toasted instead.
		if(dateToView != null && dateToView instanceof RosterElementEntity)
		{
			RosterElementEntity friendInfo = (RosterElementEntity)dateToView;

			this.viewNickname.setText(friendInfo.getNickname());
			this.viewUid.setText(friendInfo.getUser_uid());
			// The note text comes from the ex1 field of friendInfoForInit, not from the argument,
			// after conversion with String.valueOf; when that string is empty viewBz keeps its
			// layout text.
			if(!CommonUtils.isStringEmpty(String.valueOf(friendInfoForInit.getEx1()))) {
				this.viewBz.setText(String.valueOf(friendInfoForInit.getEx1()));
			}
		}
		else
		{
			Log.w(TAG, "dateToView="+dateToView);
			WidgetUtils.showToast(this, "dateToView="+dateToView, WidgetUtils.ToastType.WARN);
		}
	}
}
