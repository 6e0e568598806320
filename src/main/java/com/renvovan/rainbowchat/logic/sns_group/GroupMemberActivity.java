/*
 * Drives one member-list screen in four modes, chosen by an integer read from the launching
 * Intent: picking friends for a new group, viewing or (as owner) removing members, inviting
 * friends not yet in the group, and picking one new owner. queryData builds the rows from the
 * friends roster or fetches the group's member list, and refreshToView turns that result into
 * staticListData for the adapter. The selected flag on each GroupMemberEntity is the shared
 * selection state: row click listeners flip it, the adapter's notifyDataSetChanged counts it to
 * relabel the title-bar button, and the button handler reads it back to start one of two async
 * tasks. The mode, group id and owner flag stored from the Intent are read by every later step.
 */
package com.renvovan.rainbowchat.logic.sns_group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsProvider;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 1）创建群聊时本类中就会出现好友列表供选择创建群聊的成员；
 * 2）查看、编辑群时本类中就会出现群的当前成员列表；
 * 3）邀请好友入群时也用本类来实现；
 * 4）转让群主时也用本类来实现；
 */
public class GroupMemberActivity extends DataLoadableActivity {

    private static final String TAG = GroupMemberActivity.class.getSimpleName();

    /** 用于初始化：创建群聊 */
    final public static int USED_FOR_CREATE_GROUP = 0;
    /** 用于初始化：查看或管理群成员 */
    final public static int USED_FOR_VIEW_OR_MANAGER_MEMBERS = 1;
    /** 用于初始化：邀请好友来群聊 */
    final public static int USED_FOR_INVITE_MEMBERS = 2;
    /** 用于初始化：转让群主 */
    final public static int USED_FOR_TRANSFER = 3;


    /** 控件：列表无数据时显示的区域 */
    private ViewGroup addGroupLL = null;
    /** 控件：右上角“确定”按钮 */
    private Button btnOK = null;
    /** 列表经过数据加载后将要显示的数据集合 */
    private ArrayList<GroupMemberEntity> staticListData = null;
    /** 当前页面初始化时的使用模式（USED_FOR_*常量之一）。 */
    private int usedForForInit = -1;


    /** 当前页面初始化的群id，本值是在通过Intent传进来的 */
    private String gidForInit = null;
    /** 当前页面初始化时的群成员身份（本参数仅当usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS时才有意义）的确定。 */
    private boolean isGroupOwnerForInit = false;
    /** 标识是否要显示列表项的check box（注意：该值为true时列表项的点击事件与usedForForInit直接相关） */
    private boolean showCheckBox = true;
    /** 是否为单选，默认是false即多选模式 */
    private boolean singleSelection = false;


    /** Listview控件对像（本页面的数据集合将通过ListView的Adapter进行展现） */
    private ListView groupListView;
    /** Listview的Adapter对像（本页面数据的真正承载类） */
    private GroupMemberListAdapter groupListAdapter;


    // ------------------------------------------------------------------------ 父类继承方法
    @Override
    protected void initDataFromIntent() {
        // 解析activity传入的参数
        ArrayList<Object> intentDatas = IntentFactory.parseGroupMemberActivityIntent(getIntent());
        // The parsed list is positional: index 0 is the mode, 1 the group id, 2 the owner flag. A
        // reordered or retyped factory result makes these casts throw ClassCastException, and a
        // null at index 0 or 2 throws NullPointerException on unboxing.
        this.usedForForInit = (Integer)intentDatas.get(0);
        this.gidForInit = (String)intentDatas.get(1);
        this.isGroupOwnerForInit = (Boolean)intentDatas.get(2);

        Log.w(TAG, "【群成员查看】Intent传进来的参数：usedForForInit="+this.usedForForInit
                +", gidForInit="+this.gidForInit
                +", isGroupOwnerForInit="+this.isGroupOwnerForInit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifying on every resume redraws the rows, and through the adapter override it also
        // re-syncs the empty-state area and the button label with the current selection count. It
        // needs groupListAdapter, which initViews creates.
        this.groupListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title bar id is assigned before the layout is set, and getCustomeTitleBar() is
        // called only after both lines have run.
        this.customeTitleBarResId = R.id.groupchat_groupmember_list_view_titleBar;
        setContentView(R.layout.groupchat_groupmember_list);

        // 根据实际需求调整标题栏的属性
        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
        // 按钮设置右边距
        WidgetUtils.setMargins(getCustomeTitleBar().getRightGeneralButton(), 0, 0, ToolKits.dip2px(this, 15f), 0);
        // The button height is 32dp converted to pixels for this device, matching the 15dp right
        // margin set just above.
        WidgetUtils.setHeight(getCustomeTitleBar().getRightGeneralButton(), ToolKits.dip2px(this, 32f));

        this.addGroupLL = (ViewGroup)findViewById(R.id.groupchat_groupmember_list_view_addGroupLL);
        // The right title-bar button serves as the OK or delete button. Disabling it here means
        // nothing can be submitted until a refresh counts at least one selected row.
        this.btnOK = getCustomeTitleBar().getRightGeneralButton();
        this._setOkButtonEnable(false);

        this.groupListView = findViewById(R.id.groupchat_groupmember_list_listView);
        // The adapter's createListData() returns this field, so an empty list is prepared before
        // the adapter is built on the next lines.
        if (this.staticListData == null)
            this.staticListData = new ArrayList<GroupMemberEntity>();

        this.groupListAdapter = new GroupMemberListAdapter(this);
        this.groupListView.setAdapter(this.groupListAdapter);

        // usedForForInit 模式
        if(this.usedForForInit == USED_FOR_CREATE_GROUP) {
            // Create mode shows the button and the check boxes and keeps multi-selection.
            this.setTitle("创建群聊");
            btnOK.setVisibility(View.VISIBLE);
            // 显示可选框
            this.showCheckBox = true;
        }
        else if(this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS) {
            // Non-owners only browse: the button is hidden and the check boxes are off, so getView
            // gives each row the profile-opening listener instead of the selection listener.
            if(!this.isGroupOwnerForInit) {// no group owner
                this.setTitle("查看群员");
                btnOK.setVisibility(View.GONE);
                // 不显示可选框
                this.showCheckBox = false;
            } else {// group owner
                // An owner gets the button, which _resetOkButton labels as delete in this mode,
                // and check boxes on every row except the owner's own.
                this.setTitle("管理群员");
                btnOK.setVisibility(View.VISIBLE);
                // 显示可选框
                this.showCheckBox = true;
            }
        }
        else if(this.usedForForInit == USED_FOR_INVITE_MEMBERS) { // 邀请入群
            // Invite mode keeps the defaults: the button stays visible from the earlier
            // setVisibility call, check boxes are shown, and selection is multiple.
            this.setTitle("邀请入群");
        }
        else if(this.usedForForInit == USED_FOR_TRANSFER) { // 转让新群主
            // Transfer mode keeps the check boxes but turns on single selection, so a row click
            // clears every other row before ticking itself.
            this.setTitle("选择新群主");

            // 新群主单选模式
            this.singleSelection = true;
        }
    }

    @Override
    protected void initListeners() {
        // 右上角按钮的点击事件监听器
        this.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In create mode a request is sent only when at least one friend is ticked;
                // otherwise a warning toast is shown.
                if(usedForForInit == USED_FOR_CREATE_GROUP) {
                    ArrayList<GroupMemberEntity> selectedItems = getSelectedItems();
                    if(selectedItems.size() > 0) {
                        // 提交创建群聊的请求到服务器（onPostExecuteImpl()中有异步请求结果的处理）
                        new SubmitCreateGroupAsyncTask().execute();
                    } else {
                        WidgetUtils.showToast(GroupMemberActivity.this, "请选择要加入群聊的好友！",
                                WidgetUtils.ToastType.WARN);
                    }
                }
                else if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS) {
                    // 只有群主才能提交删除
                    if(isGroupOwnerForInit) {
                        // The selected members come back as three-element rows of group id, uid
                        // and nickname. The owner's own row can never be ticked, so only other
                        // members can end up in this list.
                        ArrayList<ArrayList> willBeDelete = getSelectedItemsSimple();
                        if(willBeDelete != null && willBeDelete.size() > 0) {
                            // 提交删除群成员的请求到服务器
                            new OperationsAsyncTask().execute(OperationsAsyncTask.ACTION_DELETE, willBeDelete);
                        }
                    }
                }
                else if(usedForForInit == USED_FOR_INVITE_MEMBERS) {
                    // 提交邀请入群的请求到服务器
                    new OperationsAsyncTask().execute(OperationsAsyncTask.ACTION_INVITE, getSelectedItemsSimple());
                } else if(usedForForInit == USED_FOR_TRANSFER) {
                    // 提交群主转让的请求到服务器
                    new OperationsAsyncTask().execute(OperationsAsyncTask.ACTION_TRANSFER);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 获取已经被选择的用户对像（单选模式）。
     *
     * @return null表示没有已选的用户否则返回指定的用户信息对像
     */
    private GroupMemberEntity getSingleSelectedUser() {
        // Returns the first selected row in list order, or null for an empty list or no selection.
        // In transfer mode single selection keeps at most one flag set, so the first selected row
        // is the only one.
        GroupMemberEntity retGme = null;

        ArrayList<GroupMemberEntity> allList = this.groupListAdapter.getListData();
        for(GroupMemberEntity gme : allList) {
            if(gme.isSelected()) {
                retGme = gme;
                break;
            }
        }

        return retGme;
    }

    /**
     * 获取列表中已经被选择的项（即check box已打勾的项），简化版。
     */
    private ArrayList<ArrayList> getSelectedItemsSimple() {
        // Builds a fresh outer list with one raw row per selected member, in the order group id,
        // user uid, nickname, which is the shape the delete and invite requests receive as
        // params[1]. It never returns null: with nothing ticked the outer list is empty.
        ArrayList<ArrayList> items = new ArrayList<ArrayList>();

        ArrayList<GroupMemberEntity> allList = this.groupListAdapter.getListData();
        for(GroupMemberEntity gme : allList) {
            if(gme.isSelected()) {
                ArrayList row = new ArrayList();
                row.add(gme.getG_id());
                row.add(gme.getUser_uid());
                row.add(gme.getNickname());

                items.add(row);
            }
        }

        return items;
    }

    /**
     * 获取列表中已经被选择的项（即check box已打勾的项）。
     */
    private ArrayList<GroupMemberEntity> getSelectedItems() {
        // Returns the adapter's own entity objects in a new list. Adding to the result, as
        // constructMembersForCreateGroup does, therefore leaves the adapter's data unchanged.
        ArrayList<GroupMemberEntity> items = new ArrayList<GroupMemberEntity>();

        ArrayList<GroupMemberEntity> allList = this.groupListAdapter.getListData();
        for(GroupMemberEntity gme : allList) {
            if(gme.isSelected()) {
                items.add(gme);
            }
        }

        return items;
    }

    /**
     * 用于统计当前已选择列表数据个数。
     */
    public int getSelectedCount() {
        // Counted on every adapter refresh to drive the button's enabled state and its label.
        int cnt = 0;

        ArrayList<GroupMemberEntity> allList = this.groupListAdapter.getListData();
        for(GroupMemberEntity gme : allList) {
            if(gme.isSelected()) {
                cnt++;
            }
        }

        return cnt;
    }

    private void _resetOkButton() {
        // Disabled look: semi-transparent background and text, and clicks are turned off.
        btnOK.setBackgroundResource(R.drawable.common_btn_red_2018_transparent);
        btnOK.setTextColor(getResources().getColor(R.color.white_50transparent));
        btnOK.setEnabled(false);

        // The idle label depends only on the mode: it reads delete for an owner managing members
        // and OK everywhere else.
        if(this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && this.isGroupOwnerForInit)
            btnOK.setText("删除");
        else
            btnOK.setText("确定");
    }

    private void _setOkButtonEnable(boolean enabled) {
        if(enabled) {
            // Enabled look only; the caller, setOkButtonForSelected, sets the label right after.
            btnOK.setBackgroundResource(R.drawable.common_btn_red_2018);
            btnOK.setTextColor(getResources().getColor(R.color.white));
            btnOK.setEnabled(true);
        } else {
            _resetOkButton();
        }
    }

    private void setOkButtonForSelected(int selectedCount) {
        // Example: with 3 rows ticked, an owner managing members sees 删除(3), transfer shows a
        // plain 确定 because only one can be picked, and create or invite shows 确定(3). With 0 ticked
        // the button is disabled and the label is reset.
        if(selectedCount > 0) {
            _setOkButtonEnable(true);
            if(this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && this.isGroupOwnerForInit) {
                btnOK.setText("删除("+selectedCount+")");
            } else if(this.usedForForInit == USED_FOR_TRANSFER) {
                btnOK.setText("确定");
            } else {
                btnOK.setText("确定("+selectedCount+")");
            }
        } else {
            this._setOkButtonEnable(false);
        }
    }

    @Override
    protected DataFromServer queryData(String... params) {
        // A fresh result object is returned unchanged if the mode matches none of the four
        // constants.
        DataFromServer dfs = new DataFromServer();

        // 创建群的数据查询逻辑
        if(this.usedForForInit == USED_FOR_CREATE_GROUP) {
            // Create mode needs no network: the rows come from the locally held friends roster, so
            // the result is marked successful at once.
            dfs.setSuccess(true);

            ArrayList<GroupMemberEntity> memberList = new ArrayList<GroupMemberEntity>();
            ArrayListObservable<RosterElementEntity> myRoster = MyApplication.getInstance2().getIMClientManager()
                    .getFriendsListProvider().getRosterData(this, false);
            // A null or empty roster leaves memberList empty, which the adapter shows as the
            // empty-state area.
            if(myRoster != null && myRoster.getDataList().size() > 0) {
                for(RosterElementEntity ree : myRoster.getDataList()) {
                    GroupMemberEntity m = constructFromRosterElement(ree);
                    if(m != null)
                        memberList.add(m);
                }
            }
            // 注意：本处设置的值将在异步处理完成后，作为界面刷新的重要参考数据
            dfs.setReturnValue(memberList);
        }
        // 管理群的数据查询逻辑
        else {
            if(this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS) {
                // The view, invite and transfer modes all fetch the same member list from the
                // server. refreshToView then reads it differently for each mode.
                dfs = HttpRestHelper.submitGetGroupMembersListFromServer(this.gidForInit);
            }
            else if(this.usedForForInit == USED_FOR_INVITE_MEMBERS) {
                dfs = HttpRestHelper.submitGetGroupMembersListFromServer(this.gidForInit);
            }
            else if(this.usedForForInit == USED_FOR_TRANSFER) {
                dfs = HttpRestHelper.submitGetGroupMembersListFromServer(this.gidForInit);
            }
        }

        return dfs;
    }

    @Override
    protected void refreshToView(Object dataToView) {
        // 注意先要保存此刷新后最新的数据
        if(this.usedForForInit == USED_FOR_CREATE_GROUP) {
            // In create mode the return value set in queryData is already the list of rows.
            this.staticListData = (ArrayList<GroupMemberEntity>)dataToView;
        }
        else if(this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS) {
            if(dataToView != null) {
                // The server result is a string parsed into members; a null result leaves the
                // earlier staticListData in place.
                this.staticListData = HttpRestHelper.parseGetGroupMembersListFromServer((String) dataToView);
            }
        }
        else if(this.usedForForInit == USED_FOR_INVITE_MEMBERS) {
            // 将要邀请入群的新用户（取自好友列表，但并不包含该好友已经在本群中）
            ArrayList<GroupMemberEntity> willBeInvite = new ArrayList<GroupMemberEntity>();

            // For each friend, the inner loop scans the members: a match breaks out, and a friend
            // is added only when the scan reaches the last index without a match. Example: members
            // [A, B] and friends [B, C]; B matches at i=1 and is skipped, while C misses at i=0
            // and at i=1, which equals size-1, so the result is [C]. With no members the inner
            // loop never runs and no friend is added.
            if(dataToView != null) {
                // 本groupMembers为已经在本群中的用户
                ArrayList<GroupMemberEntity> groupMembers = HttpRestHelper.parseGetGroupMembersListFromServer((String) dataToView);
                ArrayListObservable<RosterElementEntity> myRoster = MyApplication.getInstance2().getIMClientManager()
                        .getFriendsListProvider().getRosterData(this, false);
                // 从好友列表中获得的user_uid就不在本组返回的列表中，那么就是要加至将被邀请入群的新用户列表中
                for(RosterElementEntity ree : myRoster.getDataList()) {
                    for(int i = 0; i < groupMembers.size(); i++) {
                        GroupMemberEntity gme = groupMembers.get(i);

                        boolean isMatch = ree.getUser_uid().equals(gme.getUser_uid());
                        if(isMatch)
                            Log.i(TAG, "[i="+i+"]A正在匹配friend.getUser_uid()="+ree.getUser_uid()+"，member.getUser_uid()="+gme.getUser_uid()+"， 匹配了吗？"+isMatch);
                        else
                            Log.i(TAG, "[i="+i+"]B正在匹配friend.getUser_uid()="+ree.getUser_uid()+"，member.getUser_uid()="+gme.getUser_uid()+"， 匹配了吗？"+isMatch);

                        if(isMatch) {
                            break;
                        } else {
                            // 遍历到数据的最后一条数据了
                            if(i == groupMembers.size()-1) {
                                GroupMemberEntity m = constructFromRosterElement(ree);
                                if(m != null)
                                    willBeInvite.add(m);
                            }
                        }
                    }
                }
            }
            // An invite list is always assigned, even when empty, so earlier rows are replaced.
            this.staticListData = willBeInvite;
        }
        else if(this.usedForForInit == USED_FOR_TRANSFER) {
            RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
            if(localUserInfo != null) {
                // The member list is parsed only when the local user is known; otherwise
                // staticListData keeps its earlier value.
                ArrayList<GroupMemberEntity> groupMembers = HttpRestHelper.parseGetGroupMembersListFromServer((String) dataToView);

                if(groupMembers.size() > 0) {
                    // 去掉当前用户自已（不能转让群给自已）
                    int indexOfMe = -1;
                    // Only the first entry whose uid equals the local uid is removed. Example:
                    // members [me, X, Y] become [X, Y], so the owner cannot pick themselves.
                    for (int i = 0; i < groupMembers.size(); i++) {
                        String localUid = localUserInfo.getUser_uid();
                        String groupMembersUid = groupMembers.get(i).getUser_uid();
                        if (localUid.equals(groupMembersUid)) {
                            indexOfMe = i;
                            break;
                        }
                    }
                    if (indexOfMe != -1)
                        groupMembers.remove(indexOfMe);

                    // An empty parsed list skips this assignment, so staticListData keeps its
                    // previous contents.
                    this.staticListData = groupMembers;
                }
            }
        }

        // Hands the new rows to the adapter. The overridden notify then switches between the list
        // and the empty area and recounts the selection for the button.
        this.groupListAdapter.setListData(this.staticListData);
        this.groupListAdapter.notifyDataSetChanged();
    }

    /**
     * 用RosterElementEntity值构造GroupMemberEntity对像。
     *
     * @param ree 好友信息对像
     * @return null表示构造失败，否则表示构造后的GroupMemberEntity对像
     */
    private GroupMemberEntity constructFromRosterElement(RosterElementEntity ree) {
        // Copies the screen's group id, the friend's uid, nickname and avatar file name. A null
        // friend yields null, which both callers skip.
        if(ree != null) {
            GroupMemberEntity m = new GroupMemberEntity();
            m.setG_id(this.gidForInit);
            m.setUser_uid(ree.getUser_uid());
            m.setNickname(ree.getNickname());
            // 因本类中，该属性以后有其它用途，这里需要重新初始化为false
            m.setSelected(false);
            m.setUserAvatarFileName(ree.getUserAvatarFileName());

            return m;
        }
        return null;
    }

    /**
     * 本异步线程类提供了本类中所有异步请求操作的处理。
     */
    protected class OperationsAsyncTask extends DataLoadingAsyncTask<Object, Integer, DataFromServer> {
        /** 执行踢人操作 */
        final public static int ACTION_DELETE = 1;
        /** 执行邀请入群操作 */
        final public static int ACTION_INVITE = 2;
        /** 执行群主转让（用于新群主选择页面） */
        final public static int ACTION_TRANSFER = 3;

        /**
         * Set from params[0] in doInBackground and read again in onPostExecuteImpl to choose the
         * local follow-up.
         */
        private int sysActionConst = 0;

        private Object[] params = null;
        private RosterElementEntity localUser = null;

        public OperationsAsyncTask() {
            super(GroupMemberActivity.this, $$(R.string.general_submitting));
            // The local user is captured once at construction. If it is null, delete and invite
            // skip the request and return a failed result.
            this.localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        }

        @Override
        protected DataFromServer doInBackground(Object... params) {
            this.params = params;
            // params[0] must be one of the ACTION_* integers; for delete and invite, params[1]
            // holds the triples from getSelectedItemsSimple.
            this.sysActionConst = (Integer)params[0];

            // 执行删除群成员操作
            //  params[1]= ArrayList<ArrayList> willBeDelete 这是一个二维数组，其中的每一个条目都是一个删除的成员的信息
            if(this.sysActionConst == ACTION_DELETE) {
                if(this.localUser != null) {
                    // The deletion request carries the acting user's uid, that user's nickname in
                    // this group, the group id and the members to remove.
                    return HttpRestHelper.submitDeleteOrQuitGroupToServer(
                            this.localUser.getUser_uid(),
                            GroupsProvider.getMyNickNameInGroupEx(this.context, gidForInit),
                            gidForInit, (ArrayList) params[1]);
                }
            }
            // 执行邀请入群操作
            // params[1]= ArrayList<ArrayList> 其中的每一个条目都是一个被邀请的成员的信息
            else if(this.sysActionConst == ACTION_INVITE) {
                if(this.localUser != null) {
                    return HttpRestHelper.submitInviteToGroupToServer(
                            this.localUser.getUser_uid()
                            , GroupsProvider.getMyNickNameInGroupEx(context, gidForInit)
                            , gidForInit, (ArrayList)params[1]);
                }
            }
            // 执行转让群操作
            else if(this.sysActionConst == ACTION_TRANSFER) {
                // Both the chosen member and the group's cached entry must exist; otherwise a
                // failed result is returned and no request is made.
                GroupMemberEntity gme = getSingleSelectedUser();
                GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
                Log.i(TAG, "【转让群主-DEBUG-A】gme="+gme+", ge="+ge+", GroupsProvider.sie="+MyApplication.getInstance2().getIMClientManager().getGroupsProvider().size());
                if(gme != null && ge != null) {
                    Log.e(TAG, "【转让群主-DEBUG-B】HTTP请求已经提交了！！！");
                    // The new owner's display name is whatever getMickNameInGroup picks from the
                    // nickname and the in-group nickname.
                    return HttpRestHelper.submitTransferGroupToServer(this.localUser.getUser_uid(), gme.getUser_uid()
                            , GroupsProvider.getMickNameInGroup(gme.getNickname(), gme.getNickname_ingroup()), gidForInit);
                }
                // 没有选中的群成员或群信息时返回失败结果
                else {
                    DataFromServer dfs = new DataFromServer();
                    dfs.setSuccess(false);
                    return dfs;
                }
            }
            else {
                // Any unknown action code fails without a request.
                DataFromServer dfs = new DataFromServer();
                dfs.setSuccess(false);
                return dfs;
            }

            // Reached only when delete or invite had no local user.
            DataFromServer dfs = new DataFromServer();
            dfs.setSuccess(false);
            return dfs;
        }

        @Override
        protected void onPostExecuteImpl(Object result) {
            String res = null;

            // The cast assumes a String result. Only the exact string "1" counts as success; any
            // other value, including null, takes the failure path.
            boolean updateSucess = "1".equals((String)result);
            res = updateSucess ? $$(R.string.user_info_update_success) : $$(R.string.general_faild);
            Log.e(TAG, "【转让群主-DEBUG-C】进onPostExecuteImpl里了，updateSucess="+updateSucess+"， result="+result);
            // 执行成功，则更新本地相关数据
            if(updateSucess) {
                // 执行“删除群成员”后的本地数据更新
                if(this.sysActionConst == ACTION_DELETE) {
                    // The selection is read again from the adapter, so the member count drops by
                    // the number of rows still ticked; with 2 ticked the delta is -2.
                    ArrayList<GroupMemberEntity> beRemovedMembers = getSelectedItems();
                    this.updateCurrentGroupMemberGroupAfterSubmit(gidForInit, -beRemovedMembers.size());

                    // The system message and the avatar-cache broadcast happen only when the group
                    // is in the local provider.
                    GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
                    // note: ge为null理论上也不应该发生
                    if(ge != null) {
                        // 添加“群成员被删除”后的系统信息
                        GChatDataHelper.addSystenInfo_removeMembersSucessForLocalUser(GroupMemberActivity.this, beRemovedMembers, gidForInit, ge.getG_name());

                        // 广播通知重置群头像缓存
                        BroadcastToolKits.resetGroupAvatarCache_SEND(GroupMemberActivity.this, gidForInit);
                    }
                }
                // 执行“转让群主”后的本地数据更新
                else if(this.sysActionConst == ACTION_TRANSFER) {
                    GroupMemberEntity transferTo = getSingleSelectedUser();
                    Log.e(TAG, "【转让群主-DEBUG-D】transferTo="+transferTo);
                    // note: transferTo为null理论上也不应该发生
                    if(transferTo != null) {
                        GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
                        Log.e(TAG, "【转让群主-DEBUG-E】ge="+ge);
                        if(ge != null) {
                            // 更新当前登录用户的群信息
                            ge.setG_owner_user_uid(transferTo.getUser_uid());
                            ge.setG_owner_name(
                                    GroupsProvider.getMickNameInGroup(transferTo.getNickname(), transferTo.getNickname_ingroup()));
                            // 同时此时来说，当前登录的用户已经不是群主了哦
                            isGroupOwnerForInit = false;

                            // 添加“群主转让成功”后的系统信息
                            GChatDataHelper.addSystenInfo_transferSucessForLocalUser(GroupMemberActivity.this, ge.getG_owner_name(), gidForInit, ge.getG_name());
                            // 退出转让界面
                            Intent intent = new Intent();
                            intent.putExtra("__updatedGroupInfo__", ge);
                            GroupMemberActivity.this.setResult(RESULT_OK, intent);
                            // The shared success branch further down also shows the toast and
                            // calls finish once more.
                            activityFinish();

                            Log.e(TAG, "【转让群主-DEBUG-F】activityFinish了！");
                        }
                    }
                }
                // 执行“邀请入群”后的本地数据更新
                else if(this.sysActionConst == ACTION_INVITE) {
                    // Replaces the generic success text only for invitations.
                    res = "邀请成功！";

                    ArrayList<GroupMemberEntity> beInvitedMembers = getSelectedItems();
                    // A positive delta: inviting 3 friends raises the stored count by 3.
                    this.updateCurrentGroupMemberGroupAfterSubmit(gidForInit, beInvitedMembers.size());

                    GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
                    // note: ge为null理论上也不应该发生
                    if(ge != null) {
                        // 添加“邀请了成员入群”后的系统信息
                        GChatDataHelper.addSystenInfo_inviteMembersSucessForLocalUser(GroupMemberActivity.this, beInvitedMembers,
                                gidForInit, ge.getG_name());

                        // 广播通知重置群头像缓存
                        BroadcastToolKits.resetGroupAvatarCache_SEND(GroupMemberActivity.this, gidForInit);
                    }
                }
            }
            // 执行【转让群主】操作时回应的结果判定
            else if(this.sysActionConst == ACTION_TRANSFER) {
                // Failure codes apply only to transfer: "2" means the caller is no longer owner,
                // and "3" means the chosen member has left the group. Other failures keep the
                // general failure text.
                if("2".equals((String)result))
                    res = "您已不是群主，本次转让失败！";
                else if("3".equals((String)result)) {
                    GroupMemberEntity transferTo = getSingleSelectedUser();
                    if(transferTo != null) {
                        // If no row is selected, the general failure text set above stays.
                        res = GroupsProvider.getMickNameInGroup(transferTo.getNickname(), transferTo.getNickname_ingroup()) + "不在群内，本次转让失败！";
                    }
                }
            }

            // 执行结果处理及后续操作
            if(updateSucess) {
                // Every success closes the screen after the toast; a failure shows a warning and
                // keeps the screen open for another try.
                WidgetUtils.showToast(GroupMemberActivity.this, res, WidgetUtils.ToastType.OK);
                activityFinish();
            } else
                WidgetUtils.showToast(GroupMemberActivity.this, res, WidgetUtils.ToastType.WARN);
        }

        /**
         * 更新当前登录用户在指定groupId群内的群成员数量，以便后退到群聊天界面时此界面的群列表就能及时更新。
         *
         * @param gid 要更新的群id
         * @param deltaCount 群成员增量（当删除成员时，本参数将是一个负数）
         */
        private void updateCurrentGroupMemberGroupAfterSubmit(String gid, int deltaCount) {
            // Adds the delta to the stored member count and clamps the result at a minimum of 1.
            // It writes the count back to the cached group and returns it as the activity result
            // under __currentGroupMemberCount__. Example: "5" with delta -2 gives "3", and "2"
            // with delta -3 gives -1, which is clamped to "1". Nothing happens if the group is not
            // cached.
            GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);
            // 更新群成员数量
            if(ge != null) {
                int currentMemberCount = CommonUtils.getIntValue(ge.getG_member_count(), 1);
                int newCount = currentMemberCount+deltaCount;

                // Either branch of the conditional ends up as a decimal string, because the
                // empty-string prefix converts it.
                String currentGroupMemberCount = ""+(newCount < 1 ? "1" : newCount);

                ge.setG_member_count(currentGroupMemberCount);

                Intent intent = new Intent();
                intent.putExtra("__currentGroupMemberCount__", currentGroupMemberCount);
                GroupMemberActivity.this.setResult(RESULT_OK, intent);
            }
        }

        /**
         * Closes the outer activity, not only the task.
         */
        private void activityFinish() {
            GroupMemberActivity.this.finish();
        }
    }

    /**
     * 创建群提交请求异步线程类。
     */
    private class SubmitCreateGroupAsyncTask extends DataLoadingAsyncTask<String, Integer, DataFromServer> {
        /**
         * Captured at construction and used both for the request and for the self entry in the
         * member list.
         */
        private RosterElementEntity localUser = null;

        public SubmitCreateGroupAsyncTask() {
            super(GroupMemberActivity.this, $$(R.string.general_submitting));
            this.localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        }

        @Override
        protected DataFromServer doInBackground(String... parems) {
            // Sends the selected friends plus the local user as members. gidForInit is passed only
            // to look up the caller's nickname.
            return HttpRestHelper.submitCreateGroupToServer(this.localUser.getUser_uid()
                    , GroupsProvider.getMyNickNameInGroupEx(this.context, gidForInit)
                    , constructMembersForCreateGroup(true));
        }

        @Override
        protected void onPostExecuteImpl(Object jsonOfResult) {
            // A null result gives no message and leaves the screen open.
            if(jsonOfResult != null) {
                GroupEntity newGroup = HttpRestHelper.parseCreateGroupFromServer((String) jsonOfResult);
                // 建群失败
                if(newGroup == null) {
                    // A parse result of null means creation failed, and the user gets a dialog
                    // instead of a toast.
                    new RainBowAlertDialog.Builder(GroupMemberActivity.this)
                            .setTitle(R.string.general_error)
                            .setMessage("建群失败，请稍后再试！")
                            .setPositiveButton(R.string.general_ok, null)
                            .setNegativeButton(R.string.general_cancel, null)
                            .show();
                }
                // 建群成功
                else {
                    // 把建群成功后最新的群信息存入内存，以方便全局使用
                    MyApplication.getInstance2().getIMClientManager().getGroupsProvider().putGroup(newGroup);

                    WidgetUtils.showToast(GroupMemberActivity.this, "建群成功了！", WidgetUtils.ToastType.OK);
                    // 添加群聊创建成功后的系统信息
                    GChatDataHelper.addSystenInfo_inviteMembersSucessForLocalUser(GroupMemberActivity.this,
                            constructMembersForCreateGroup(false),
                            newGroup.getG_id(),
                            newGroup.getG_name());
                    // 启动到群聊天界面
                    startActivity(IntentFactory.createGroupChatIntent(GroupMemberActivity.this, newGroup.getG_id(), newGroup.getG_name()));
                    // 关闭（确保创建进行中涉及的界面全部被关闭）
                    GroupMemberActivity.this.setResult(RESULT_OK);
                    // RESULT_OK tells the screen that launched this one that creation finished.
                    GroupMemberActivity.this.finish();
                }
            }
        }

        /**
         * 构造创建群组时的成员集合，通常本方法返回的是当前已选的群成员的集合。
         *
         * @param containMyself 当为true表示：要把本人要加进去，否则不加
         * @return 成员集合
         */
        private ArrayList<GroupMemberEntity> constructMembersForCreateGroup(boolean containMyself) {
            // Example: with 2 friends ticked, true gives 3 entries (the friends plus self) and
            // false gives 2. Self is added only when asked for, when the local user is known and
            // when at least one friend is selected. The self entry gets no group id.
            ArrayList<GroupMemberEntity> members = getSelectedItems();

            // 群主本人要加进去
            if(containMyself && this.localUser != null && members.size() > 0) {
                GroupMemberEntity myself = new GroupMemberEntity();
                myself.setNickname(GroupsProvider.getMyNickNameInGroupEx(this.context, gidForInit));
                myself.setUser_uid(this.localUser.getUser_uid());
                myself.setUserAvatarFileName(this.localUser.getUserAvatarFileName());

                members.add(myself);
            }

            return members;
        }
    }

    /**
     * 列表项适配器，该Adapter的数据承载类型是ArrayList<GroupMemberEntity>。
     */
    private class GroupMemberListAdapter extends AListAdapter2<GroupMemberEntity> {
        /**
         * One loader per adapter caches downloaded avatars under the user avatar directory.
         */
        private AsyncBitmapLoader asyncLoader = null;

        public GroupMemberListAdapter(Activity context) {
            super(context, R.layout.groupchat_groupmember_list_item);
            this.asyncLoader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDir(context) + "/");
        }

        @Override
        protected ArrayList<GroupMemberEntity> createListData() {
            // 初次加载的初始化数据，本实现类中，它会被setListData()方法设置为真正的数据
            return GroupMemberActivity.this.staticListData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when none is recycled. Listeners are attached only at
            // that point, and their data is re-bound at the end of every call.
            boolean needCreateItem = convertView == null;
            GroupMemberEntity rowData = listData.get(position);

            if(needCreateItem)
                convertView = layoutInflater.inflate(itemResId, null);
            ViewGroup layoutOfGotochat = (ViewGroup)convertView.findViewById(R.id.groupchat_groupmember_list_item_contentLL);
            TextView viewName = (TextView)convertView.findViewById(R.id.groupchat_groupmember_list_item_nameView);
            TextView viewId = (TextView)convertView.findViewById(R.id.groupchat_groupmember_list_item_idView);
            CheckBox cbSelect = (CheckBox)convertView.findViewById(R.id.groupchat_groupmember_list_item_selectCb);
            ImageView viewAvatar = (ImageView) convertView.findViewById(R.id.groupchat_groupmember_list_item_imageView);
            TextView viewOwnerFlag = (TextView)convertView.findViewById(R.id.groupchat_groupmember_list_item_ownerFlagView);
            TextView viewMyselfFlag = (TextView)convertView.findViewById(R.id.groupchat_groupmember_list_item_myselfFlagView);
            // 标识启用是否显示列表项中的可选框check box
            if(showCheckBox) {
                // 群主自已不用显示可选框
                if(isGroupOwnerCanNotDeleteHimself(rowData))
                    cbSelect.setVisibility(View.GONE);
                else
                    cbSelect.setVisibility(View.VISIBLE);
            }
            else {
                cbSelect.setVisibility(View.GONE);
            }
            // The owner badge comes from the cached group's owner uid, so it is hidden when the
            // group is not cached.
            GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
            if (ge != null && rowData.getUser_uid().equals(ge.getG_owner_user_uid()))
                viewOwnerFlag.setVisibility(View.VISIBLE);
            else
                viewOwnerFlag.setVisibility(View.GONE);
            viewMyselfFlag.setVisibility(isMyself(rowData) ? View.VISIBLE:View.GONE);

            // 只在新建列表项时设置点击事件监听器
            if(needCreateItem) {
                // 整个Item都可点击
                if(showCheckBox)
                {
                    // Stored as the tag so that recycled views can fetch and re-bind this listener
                    // further down.
                    ContentOnClickListener playLIstener = new ContentOnClickListener();
                    layoutOfGotochat.setOnClickListener(playLIstener);
                    layoutOfGotochat.setTag(playLIstener);
                }
                else
                {
                    HeadIconOnClickListener headLIstener = new HeadIconOnClickListener();
                    layoutOfGotochat.setOnClickListener(headLIstener);
                    layoutOfGotochat.setTag(headLIstener);
                }

                // 头像可点击
                {
                    // The avatar opens the member's profile in every mode, whether or not the row
                    // is selectable.
                    HeadIconOnClickListener headLIstener = new HeadIconOnClickListener();
                    viewAvatar.setOnClickListener(headLIstener);
                    viewAvatar.setTag(headLIstener);
                }
            }

            // 用户名
            viewName.setText( GroupsProvider.getMickNameInGroup(rowData.getNickname(), rowData.getNickname_ingroup()));

            viewId.setText("ID："+rowData.getUser_uid());

            // 添加“设置check box的值”，否则会出现画面拉动中会随机设置为勾选上和取消勾选的错乱现象
            cbSelect.setChecked(rowData.isSelected());

            // 头像
            if(!CommonUtils.isStringEmpty(rowData.getUserAvatarFileName(), true)) {
                // 从网络上异步加载头像
                Bitmap bitmap = this.asyncLoader.loadBitmap(viewAvatar
                        , AvatarHelper.getUserAvatarDownloadURL(this.context, rowData.getUser_uid())
                        , rowData.getUserAvatarFileName()
                        , new AsyncBitmapLoader.ImageCallBack() {
                            @Override
                            public void imageLoad(ImageView imageView, Bitmap bitmap) {
                                // A later load sets the image and notifies the adapter, which also
                                // reruns the button recount.
                                imageView.setImageBitmap(bitmap);
                                notifyDataSetChanged();
                            }
                        }, 90, 90);// end of this.asyncLoader.loadBitmap()

                // 本地有缓存直接显示
                if(bitmap != null) {
                    viewAvatar.setImageBitmap(bitmap);
                }
            }

            // 将本条Item的数据对像设置到各个子控件上，以实现点击时在他们的点击事件监听器中可以取到该Item的最新的数据对像
            if(showCheckBox) {
                // The cast relies on showCheckBox being the same as when the view was created,
                // which holds because it is set once in initViews.
                ContentOnClickListener playListener = (ContentOnClickListener)layoutOfGotochat.getTag();
                playListener.setContentData(rowData);
            }
            else {
                HeadIconOnClickListener headListener = (HeadIconOnClickListener)layoutOfGotochat.getTag();
                headListener.setContentData(rowData);
            }
            HeadIconOnClickListener headListener = (HeadIconOnClickListener)viewAvatar.getTag();
            headListener.setContentData(rowData);

            return convertView;
        }


        /**
         * 判断当前行的内容数据是否是代表：群主本人自已。
         * <p>
         * 用于群主管理群员时，不允许群主选中（删除）自已。
         *
         * @param currentRow 当前行的数据对像
         * @return true表示是群主本人
         */
        private boolean isGroupOwnerCanNotDeleteHimself(GroupMemberEntity currentRow) {
            // True only for an owner managing members, on the owner's own row. It hides that row's
            // check box and makes clicks on it do nothing, so the owner can never delete
            // themselves.
            return (GroupMemberActivity.this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS
                    && GroupMemberActivity.this.isGroupOwnerForInit
                    && isMyself(currentRow));
        }

        /**
         * 判断当前行的内容数据是否是代表：当前登录用户本人自已。
         *
         * @param currentRow 当前行的数据对像
         * @return true表示是当前登录用户本人
         */
        private boolean isMyself(GroupMemberEntity currentRow) {
            RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

            // Returns false when either the local user info or the row is null.
            return localUserInfo != null && currentRow != null
                    && currentRow.getUser_uid().equals(localUserInfo.getUser_uid());
        }

        @Override
        public void notifyDataSetChanged() {
            // Called after data loads, clicks, resume and avatar loads. Each call re-syncs the
            // empty-state area and the button.
            super.notifyDataSetChanged();

            // 有数据时显示列表
            if(getListData().size() > 0) {
                addGroupLL.setVisibility(View.GONE);
                groupListView.setVisibility(View.VISIBLE);
            }
            // 没有数据时显示addGroupLL区域
            else {
                addGroupLL.setVisibility(View.VISIBLE);
                groupListView.setVisibility(View.GONE);
            }

            // 刷新后更新右上角“确定(N)”的按钮文本
            setOkButtonForSelected(getSelectedCount());
        }

        /**
         * 取消列表中所有元素的選中项（主要在单选时使用）。
         */
        private void deSelectedAll() {
            // Clears the flag on every row. Single selection calls this before ticking the clicked
            // row.
            for(GroupMemberEntity entity : this.getListData()) {
                entity.setSelected(false);
            }
        }

        /**
         * item上的“头像icon”单击事件监听器。
         */
        private class HeadIconOnClickListener implements View.OnClickListener {
            /**
             * Bound in each getView call and null until the first bind, so an early click only
             * records the tap.
             */
            private GroupMemberEntity contentData = null;

            public void setContentData(GroupMemberEntity contentData) {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View view) {
                if(this.contentData != null) {
                    if(this.contentData.getUser_uid() != null) {
                        // Looks up the member's profile by uid; rows without a uid do nothing.
                        new QueryFriendInfo((Activity) GroupMemberListAdapter.this.context)
                                        .execute(false
                                                , null
                                                , this.contentData.getUser_uid());
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }

        /**
         * item上的“多选框check box打勾”单击事件监听器（通过判断功能开关类型{@link #singleSelection}
         * 可支持多选和单选两种模式。）。
         */
        private class ContentOnClickListener implements View.OnClickListener{
            /**
             * Holds the row last bound to this view, so clicks always act on the current data even
             * after recycling.
             */
            private GroupMemberEntity contentData = null;

            public void setContentData(GroupMemberEntity contentData) {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View view) {
                if(this.contentData != null)
                {
                    if(!GroupMemberListAdapter.this.isGroupOwnerCanNotDeleteHimself(this.contentData)) {

                        // 多选模式
                        if(!singleSelection) {
                            // Multi-select flips the flag, so a second click on a row unticks it.
                            boolean newCheckBoxValue = !this.contentData.isSelected();
                            this.contentData.setSelected(newCheckBoxValue);
                        }
                        // 单选模式
                        else {
                            // 先取消所有项的当前选择状态
                            deSelectedAll();
                            // 将本条数据打上"已选择"标志
                            this.contentData.setSelected(true);
                        }

                        // 刷新列表
                        GroupMemberListAdapter.this.notifyDataSetChanged();
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }
}
