/*
 * Shows a group's name, id, owner and member count from a GroupEntity passed in the Intent, and
 * lets the user act on the group. Renaming, quitting and dismissing go through
 * OperationsAsyncTask, which posts to the server and, on success, updates the local group list.
 * Viewing members, inviting and transferring ownership open the member screen for a result; any
 * group info or member count it returns is folded back into the same entity. groupInfoForInit is
 * the one shared copy that every listener and refreshToView read, so it must stay current after
 * each change. Ownership is re-checked from the owner uid each time it matters.
 */
package com.renvovan.rainbowchat.logic.sns_group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.Action;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsProvider;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 群信息界面（由群聊界面经{@link com.renvovan.rainbowchat.network.http.async.QueryGroupInfo}打开，请求码1006）：
 * 显示群名、群id、群主及成员数；可修改群名、查看（群主可删除）成员、邀请好友入群、转让群主（群主），
 * 以及退出群（成员）或解散群（群主）。
 * <p>
 * 退出群成功后以{@link #RESULT_CODE_QUIT_GROUP}、解散群成功后以{@link #RESULT_CODE_DISMISS_GROUP}
 * 结束本界面，群聊界面收到后随之关闭。
 */
public class GroupInfoActivity extends DataLoadableActivity
{
	/** 结果码：已退出本群 */
	public static final int RESULT_CODE_QUIT_GROUP = 2001;
	/** 结果码：已解散本群 */
	public static final int RESULT_CODE_DISMISS_GROUP = 2002;

	/** 子界面（群成员界面）的请求码 */
	private static final int REQUEST_CODE_FOR_MEMBERS = 1;

	private TextView viewName = null;
	private TextView viewId = null;
	private TextView viewOwner = null;
	private TextView viewMemberCount = null;
	private View layoutName = null;
	private View layoutMembers = null;
	private Button btnInvite = null;
	private Button btnTransfer = null;
	private Button btnQuitOrDismiss = null;

	/** 由Intent传进来的群信息（本界面的修改随时更新在此对象中） */
	private GroupEntity groupInfoForInit = null;

	@Override
	protected void initDataFromIntent()
	{
		// initViews renders this object straight away; if parsing gives null, refreshToView
		// returns early and the views stay blank.
		this.groupInfoForInit = IntentFactory.parseGroupInfoIntent(getIntent());
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.groupchat_group_info_titleBar;
		setContentView(R.layout.groupchat_group_info);

		this.viewName = (TextView)findViewById(R.id.groupchat_group_info_nameView);
		this.viewId = (TextView)findViewById(R.id.groupchat_group_info_idView);
		this.viewOwner = (TextView)findViewById(R.id.groupchat_group_info_ownerView);
		this.viewMemberCount = (TextView)findViewById(R.id.groupchat_group_info_memberCountView);
		this.layoutName = findViewById(R.id.groupchat_group_info_nameLL);
		this.layoutMembers = findViewById(R.id.groupchat_group_info_membersLL);
		this.btnInvite = (Button)findViewById(R.id.groupchat_group_info_inviteBtn);
		this.btnTransfer = (Button)findViewById(R.id.groupchat_group_info_transferBtn);
		this.btnQuitOrDismiss = (Button)findViewById(R.id.groupchat_group_info_quitOrDismissBtn);

		this.setTitle(R.string.groupchat_group_info);

		// 数据由Intent传入，无需在打开时加载
		this.setLoadDataOnCreate(false);
		// Fills the views from the Intent data, because no load runs on create.
		refreshToView(groupInfoForInit);
	}

	@Override
	protected void initListeners()
	{
		// 修改群名
		layoutName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The editor is prefilled with the current name, so the user edits it rather than
				// retyping it.
				final EditText editName = new EditText(GroupInfoActivity.this);
				editName.setSingleLine(true);
				editName.setText(groupInfoForInit.getG_name());
				new RainBowAlertDialog.Builder(GroupInfoActivity.this)
						.setTitle(R.string.groupchat_group_info_rename_title)
						.setView(editName)
						.setPositiveButton(R.string.general_save, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String newName = editName.getText().toString().trim();
								// Blank input gets a warning toast, and an unchanged name sends
								// nothing, so the server is only called for a real change;
								// renaming "Team" to "Team" does nothing.
								if(CommonUtils.isStringEmpty(newName, true))
									WidgetUtils.showToast(GroupInfoActivity.this, $$(R.string.groupchat_group_info_rename_empty), WidgetUtils.ToastType.WARN);
								else if(!newName.equals(groupInfoForInit.getG_name()))
									new OperationsAsyncTask().execute(OperationsAsyncTask.ACTION_RENAME, newName);
								SensorsDataAutoTrackHelper.trackDialog(dialog, which);
							}
						})
						.setNegativeButton(R.string.general_cancel, null)
						.show();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// 查看群成员（群主可删除成员）
		layoutMembers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGroupMembers(GroupMemberActivity.USED_FOR_VIEW_OR_MANAGER_MEMBERS);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// 邀请好友入群
		btnInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGroupMembers(GroupMemberActivity.USED_FOR_INVITE_MEMBERS);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// 转让群主（仅群主可见）
		btnTransfer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGroupMembers(GroupMemberActivity.USED_FOR_TRANSFER);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// 群主解散群，成员退出群
		btnQuitOrDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ownership is captured once, before the dialog opens, and chooses both the
				// confirm text and the action: the owner dismisses the whole group, while any
				// other member only leaves it.
				final boolean owner = GroupsProvider.isGroupOwner(groupInfoForInit.getG_owner_user_uid());
				WidgetUtils.areYouSure(GroupInfoActivity.this
						, MessageFormat.format($$(owner ? R.string.groupchat_group_info_dismiss_confirm : R.string.groupchat_group_info_quit_confirm), groupInfoForInit.getG_name())
						, $$(R.string.general_are_u_sure)
						, new Action() {
							@Override
							public void actionPerformed(Object obj) {
								// Runs only after the user confirms in the are-you-sure dialog.
								new OperationsAsyncTask().execute(owner ? OperationsAsyncTask.ACTION_DISMISS : OperationsAsyncTask.ACTION_QUIT);
							}
						});
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	private void openGroupMembers(int usedFor)
	{
		// All three modes share one request code, so onActivityResult tells the outcomes apart by
		// which extras come back, not by mode. The owner flag is sent to the member screen
		// together with the group id.
		startActivityForResult(IntentFactory.createGroupMemberActivityIntent(this, usedFor, groupInfoForInit.getG_id()
				, GroupsProvider.isGroupOwner(groupInfoForInit.getG_owner_user_uid())), REQUEST_CODE_FOR_MEMBERS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 群成员界面的结果：删除或邀请成员后的最新成员数，或转让群主后的最新群信息
		if(requestCode == REQUEST_CODE_FOR_MEMBERS && resultCode == RESULT_OK && data != null)
		{
			// A transfer can return a whole new GroupEntity, which replaces the local copy, while
			// a delete or invite returns only the new member count as a string. Both are applied
			// when present, the count last, so it overrides the count inside a returned entity.
			GroupEntity updated = (GroupEntity)data.getSerializableExtra("__updatedGroupInfo__");
			if(updated != null)
				groupInfoForInit = updated;
			String count = data.getStringExtra("__currentGroupMemberCount__");
			if(count != null)
				groupInfoForInit.setG_member_count(count);
			// Re-rendering re-evaluates ownership from the owner uid, so the transfer button and
			// the quit/dismiss label follow a changed owner.
			refreshToView(groupInfoForInit);
		}
	}

	@Override
	protected void refreshToView(Object dataToView)
	{
		GroupEntity ge = (GroupEntity)dataToView;
		if(ge == null)
			return;
		viewName.setText(ge.getG_name());
		viewId.setText(ge.getG_id());
		viewOwner.setText(ge.getG_owner_name());
		// The count string fills the placeholder of the localized pattern through MessageFormat.
		viewMemberCount.setText(MessageFormat.format($$(R.string.groupchat_group_info_member_count), ge.getG_member_count()));

		// Only the owner sees the transfer button and the dismiss label; everyone else sees quit.
		boolean owner = GroupsProvider.isGroupOwner(ge.getG_owner_user_uid());
		btnTransfer.setVisibility(owner ? View.VISIBLE : View.GONE);
		btnQuitOrDismiss.setText(owner ? R.string.groupchat_group_info_dismiss : R.string.groupchat_group_info_quit);
	}

	/**
	 * 修改群名、退出群、解散群的异步提交。
	 */
	private class OperationsAsyncTask extends DataLoadingAsyncTask<Object, Integer, DataFromServer>
	{
		/**
		 * Action codes are passed as the first execute argument; they are local to this task and
		 * separate from the server's action constants.
		 */
		final static int ACTION_RENAME = 1;
		final static int ACTION_QUIT = 2;
		final static int ACTION_DISMISS = 3;

		/**
		 * Stored in doInBackground and read in onPostExecuteImpl, because the result callback
		 * receives only the result and not the request arguments.
		 */
		private int action = 0;
		/**
		 * Kept so the new name is applied locally only after the server accepts it.
		 */
		private String newName = null;

		public OperationsAsyncTask()
		{
			super(GroupInfoActivity.this, $$(R.string.general_submitting));
		}

		@Override
		protected DataFromServer doInBackground(Object... params)
		{
			// Read on the background thread; without a logged-in user the task fails before any
			// request is sent.
			RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			String gid = groupInfoForInit.getG_id();
			// The action is stored before the user check, so onPostExecuteImpl knows which
			// operation ran even when the task fails early.
			this.action = (Integer)params[0];
			if(localUser == null)
				return DataFromServer.createDefaultFailed();

			if(action == ACTION_RENAME)
				return HttpRestHelper.submitModifyGroupNameToServer(localUser.getUser_uid(), newName = (String)params[1], gid);
			else if(action == ACTION_DISMISS)
				return HttpRestHelper.submitDismissGroupToServer(localUser.getUser_uid(), gid);
			else
			{
				// 退出群即"删除"自己：成员列表只含本人
				String myNickname = GroupsProvider.getMyNickNameInGroup(context, groupInfoForInit.getNickname_ingroup());
				// Each member row is an untyped list in the server's [group id, uid, nickname]
				// shape; quitting sends a one-row list that holds only the local user.
				ArrayList<ArrayList> members = new ArrayList<ArrayList>();
				ArrayList myself = new ArrayList();
				myself.add(gid);
				myself.add(localUser.getUser_uid());
				myself.add(myNickname);
				members.add(myself);
				return HttpRestHelper.submitDeleteOrQuitGroupToServer(localUser.getUser_uid(), myNickname, gid, members);
			}
		}

		@Override
		protected void onPostExecuteImpl(Object result)
		{
			// Success is the string "1"; anything else, including a default failure, shows a
			// generic toast and leaves the local state and the screen untouched.
			if(!"1".equals(result))
			{
				WidgetUtils.showToast(GroupInfoActivity.this, $$(R.string.general_faild), WidgetUtils.ToastType.WARN);
				return;
			}

			GroupsProvider groups = MyApplication.getInstance2().getIMClientManager().getGroupsProvider();
			String gid = groupInfoForInit.getG_id();
			if(action == ACTION_RENAME)
			{
				// The shared entity changes only here, after the server confirmed, so a failed
				// rename never shows locally.
				groupInfoForInit.setG_name(newName);
				// 本地群列表中的此群也随之更新（群聊界面回到前台时以此刷新标题）
				groups.updateGroup(groupInfoForInit);
				// 群聊消息列表中加一条"你已将群名修改为"的系统消息
				GChatDataHelper.addSystemInfo_groupNameChangedForLocalUser(GroupInfoActivity.this, gid, newName);
				refreshToView(groupInfoForInit);
			}
			else
			{
				// 本人已不在此群中：从本地群列表中去掉，并让群聊界面一起关闭
				groups.remove(gid);
				// The result code tells the calling group chat screen which of the two happened;
				// both mean the user is no longer in the group.
				setResult(action == ACTION_DISMISS ? RESULT_CODE_DISMISS_GROUP : RESULT_CODE_QUIT_GROUP);
				finish();
			}
		}
	}
}
