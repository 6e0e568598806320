/*
 * Lets the user pick one friend and returns that friend to the caller. initViews fills the adapter
 * from the friends list the IM client manager already holds, with no load from the server.
 * initListeners turns a tap into a ContactMeta result under "selected_user" with RESULT_OK and
 * closes the screen. Leaving without a tap returns the default canceled result.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.AListAdapter2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;

import java.util.ArrayList;

/**
 * 选择用户界面（发名片用）：列出我的好友，点选一个后以结果"selected_user"（{@link ContactMeta}）
 * 回到聊天界面（请求码1010），由聊天界面确认后发出名片消息。
 */
public class UserChooseActivity extends DataLoadableActivity
{
	private ListView listView = null;
	private TextView viewEmpty = null;
	private UserListAdapter listAdapter = null;

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.chatting_user_choose_list_titleBar;
		setContentView(R.layout.chatting_user_choose_list);

		this.listView = (ListView)findViewById(R.id.chatting_user_choose_list_listView);
		this.viewEmpty = (TextView)findViewById(R.id.chatting_user_choose_list_emptyView);

		this.setTitle(R.string.chat_contact_choose_title);

		// 好友列表取自本地已加载的好友数据，无需从服务端加载
		this.setLoadDataOnCreate(false);

		this.listAdapter = new UserListAdapter(this);
		ArrayList<RosterElementEntity> roster = MyApplication.getInstance2().getIMClientManager()
				.getFriendsListProvider().getRosterData(this, false).getDataList();
		// The adapter gets a copy, so changes to its list do not touch the provider's roster.
		this.listAdapter.setListData(new ArrayList<RosterElementEntity>(roster));
		this.listView.setAdapter(this.listAdapter);
		// Set only once here; the empty hint is not updated if the list changes later.
		this.viewEmpty.setVisibility(roster.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void initListeners()
	{
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RosterElementEntity ree = listAdapter.getItem(position);
				Intent result = new Intent();
				// Only the uid and nickname of the tapped friend go into the result.
				result.putExtra("selected_user", new ContactMeta(ree.getUser_uid(), ree.getNickname()));
				setResult(Activity.RESULT_OK, result);
				finish();
				// The analytics call still runs after finish(), which only schedules the close.
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	private static class UserListAdapter extends AListAdapter2<RosterElementEntity>
	{
		public UserListAdapter(Activity context)
		{
			super(context, R.layout.chatting_user_choose_list_item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Rows are reused when given. New ones are inflated against the parent to get layout
			// params, but are not attached, as ListView requires.
			if(convertView == null)
				convertView = layoutInflater.inflate(itemResId, parent, false);
			RosterElementEntity ree = getItem(position);
			((TextView)convertView.findViewById(R.id.chatting_user_choose_list_item_nicknameView)).setText(ree.getNickname());
			((TextView)convertView.findViewById(R.id.chatting_user_choose_list_item_uidView)).setText(ree.getUser_uid());
			return convertView;
		}
	}
}
