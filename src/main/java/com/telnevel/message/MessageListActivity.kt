/*
 * Shows one category of messages, picked by the "msgPgType" intent extra, and lets the user open
 * or delete each one. MainVM loads the pages and publishes them through R_MSG_LIST_BYTYPE. The
 * observer here merges each page into viewModel.adater_msg_list, which is the same list object the
 * adapter renders, so every change to it is followed by a notify call. Clicks and deletes branch
 * on msgPgType, not on each row's class. Every row is then cast to the DTO of that category and
 * routed with ARouter.
 */
package com.telnevel.message

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2Activity
import com.solvoto.video.ui.SpaceItemVirticalDecoration as SpacesVirticleDecoration
import com.telnevel.message.adapter.MsgListAdapter
import com.telnevel.message.databinding.ActivityMsgListBinding
import com.telnevel.message.vm.MainVM
import com.zalbenex.beans.message.MessageCommentDTO
import com.zalbenex.beans.message.MessageComplainFeedbackDTO
import com.zalbenex.beans.message.MessageLiveAttentionDTO
import com.zalbenex.beans.message.MessageOperationInformDTO
import com.zalbenex.beans.message.MessagePraiseDTO
import com.zalbenex.beans.message.MessageSubscriptionDTO
import com.zalbenex.beans.message.MessageSystemHintDTO
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.coroutines.launch

class MessageListActivity : Base2Activity<ActivityMsgListBinding>(),
    MsgListAdapter.OnOtherOperationListener, MsgListAdapter.OnDeleteClickListener,
    MsgListAdapter.OnItemClickListener {

    /**
     * Created on first use and scoped to this activity; it owns the message list that the adapter
     * and the observer share.
     */
    val viewModel: MainVM by lazy { ViewModelProvider(this).get(MainVM::class.java) }

    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * Titles keyed by category; a msgPgType with no entry makes get return null, and the title is
     * then shown empty.
     */
    private val titleMap: Map<Int, String> = mapOf(
        MainVM.BOTTOMTYPE_PRAISE to "点赞",
        MainVM.BOTTOMTYPE_COMMENT to "评论",
        MainVM.BOTTOMTYPE_LIVE to "开播关注",
        MainVM.BOTTOMTYPE_SYSTEM to "系统提示",
        MainVM.BOTTOMTYPE_OPERATION to "运营通知",
        MainVM.BOTTOMTYPE_FEEDBACK to "投诉反馈",
        MainVM.BOTTOMTYPE_SUB to "订阅消息",
    )
    /**
     * Read from the intent once, on first access; defaults to 0 when the extra is absent.
     */
    val msgPgType: Int by lazy {
        intent.getIntExtra("msgPgType", 0)
    }

    override fun initView() {
        // Pull-to-refresh is turned off; the listener below only closes the refresh indicator
        // after 1000 ms and never reloads data.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            Handler().postDelayed({
                viewBinding.refreshLayout.finishRefresh()
            }, 1000)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            // more pages only exist once a full page of 50 items has been loaded
            if (viewModel.adater_msg_list.size >= 50) {
                // The last loaded row serves as the paging cursor, for example index 49 after a
                // first page of 50. The new page arrives through the observer's Loading branch.
                viewModel.coroutineScope.launch {
                    viewModel.loadMoreById(
                        msgPgType,
                        viewModel.adater_msg_list[viewModel.adater_msg_list.size - 1]
                    )
                }
            } else {
                viewBinding.refreshLayout.finishLoadMore()
                ToastHelper.toastMultiShortCenter("没有更多数据")
            }

        }
        viewBinding.rcy.layoutManager = LinearLayoutManager(this)
        // Praise and comment lists drop the refresh layout's padding and get no spacing; every
        // other category gets 14 dp between rows, converted to pixels.
        if (msgPgType == MainVM.BOTTOMTYPE_PRAISE || msgPgType == MainVM.BOTTOMTYPE_COMMENT) {
            viewBinding.refreshLayout.setPadding(0, 0, 0, 0)
        } else {
            viewBinding.rcy.addItemDecoration(
                SpacesVirticleDecoration(
                    UIUtils.dip2px(
                        this,
                        14.0
                    ).toInt()
                )
            )
        }
        // The adapter wraps the view model's list directly instead of a copy, so in-place edits
        // show up only after a notify call.
        val msgListAdapter = MsgListAdapter(viewModel.adater_msg_list)
        msgListAdapter.setOnDeleteClickListener(this)
        msgListAdapter.setOnMyItemClickListener(this)
        // emptyView3 comes from the base activity and is asserted non-null here.
        msgListAdapter.emptyView = emptyView3
        emptyView3!!.findViewById<TextView>(R.id.tv_empty_hint).text = "暂无消息"
        viewBinding.rcy.adapter = msgListAdapter
        msgListAdapter.setOnOtherOperationListener(this)
        // The title is set before the first fetch, which runs for the logged-in user's id.
        dealMsgPg()
        viewModel.getMsgByType(msgPgType, UserInfoManager.getIns().userInfo.userId)
    }

    private fun dealMsgPg() {
        tvTitle.text = titleMap.get(msgPgType)
    }


    override fun initData() {

    }

    override fun initListener() {
        // Each emitted page is either appended or used as a replacement, depending on whether the
        // refresh layout is in the load-more state.
        viewModel.R_MSG_LIST_BYTYPE.observe(this, Observer {
            when (viewBinding.refreshLayout!!.state) {
                RefreshState.Loading -> {
                    // Load-more page: it is appended, and an empty page appends nothing and
                    // switches the footer to its no-more-data state.
                    viewBinding.refreshLayout!!.finishLoadMore()
                    viewModel.adater_msg_list.addAll(it)
                    if (it!!.isEmpty()) {
                        viewBinding.refreshLayout!!.finishLoadMoreWithNoMoreData()
                        ToastHelper.toastMultiShortCenter("没有更多数据")
                    }
                }
                else -> {
                    // Any other state counts as a fresh first load. The list is replaced, and
                    // load-more stays available only when 50 or more rows arrived. For example, 50
                    // rows enable it, while 30 rows mark no more data.
                    viewModel.adater_msg_list.clear()
                    viewModel.adater_msg_list.addAll(it)
                    if (viewModel.adater_msg_list.size >= 50) {
                        viewBinding.refreshLayout.setEnableLoadMore(true)
                    } else {
                        viewBinding.refreshLayout!!.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            // Both branches can change many rows at once, so the whole adapter is redrawn.
            viewBinding.rcy.adapter!!.notifyDataSetChanged()
        })

    }

    /**
     * Opens the live audience screen for the subscribed room and passes the current user's id,
     * nickname and avatar. Both apply blocks fill the same postcard before navigation.
     */
    private fun dealSub(position: Int) {
        val sub_entity = viewModel.adater_msg_list[position] as MessageSubscriptionDTO
        val ub = UserInfoManager.getIns().userInfo
        ARouter.getInstance().build("/livemodule/audienceactivity").apply {
            withString("roomId", sub_entity.videoId.toString())
            withString("roomTitle", sub_entity.liveTitle)
        }.apply {
            withString("userId", ub.userId.toString())
            withString("userName", ub.nickName)
            withString("userAvatar", ub.headPortrait)
        }.navigation()
    }

    /**
     * The cast still runs even though its result is not used, so a row of another class here
     * throws before the suggestion screen opens.
     */
    private fun dealFeedback(position: Int) {
        val sub_entity = viewModel.adater_msg_list[position] as MessageComplainFeedbackDTO
        ARouter.getInstance().build("/suggestion/suggestionsactivity").navigation()
    }

    /**
     * Routes by notification type. Types 1–3 open the course by contentId, 4–5 open the score
     * screen, and 6 opens PlatformMsgActivity with the title and content. Any other type does
     * nothing.
     */
    private fun dealOperation(position: Int) {
        val sub_entity = viewModel.adater_msg_list[position] as MessageOperationInformDTO
        when (sub_entity.type) {
            1, 2, 3 -> {
                ARouter.getInstance().build("/video/opencourserollbackactivity")
                    .apply {
                        withString("courseId", sub_entity.contentId.toString())
                        withBoolean("openCoursechoosed", true)
                    }.navigation()
            }
            4, 5 -> {
                ARouter.getInstance().build("/score/myscoreactivity").navigation()
            }
            6 -> {
                val intent = Intent(this, PlatformMsgActivity::class.java)
                intent.putExtra("title", sub_entity.title)
                startActivity(intent.putExtra("content", sub_entity.content))
            }
        }
    }

    /**
     * Types 1 and 3 open the same list screen, type 2 opens the creator center, and any other type
     * does nothing.
     */
    private fun dealSystem(position: Int) {
        val sub_entity = viewModel.adater_msg_list[position] as MessageSystemHintDTO
        when (sub_entity.type) {
            1 -> ARouter.getInstance().build("/aic/acitivityfetchaiclistactivity")
                .navigation()
            3 -> ARouter.getInstance()
                .build("/aic/acitivityfetchaiclistactivity").navigation()
            2 -> ARouter.getInstance()
                .build("/aic/creatorcenteractivity").navigation()
        }
    }

    /**
     * Same routing as dealSub, using the live-attention row's room id and title.
     */
    private fun dealLive(position: Int) {
        val sub_entity = viewModel.adater_msg_list[position] as MessageLiveAttentionDTO
        val ub = UserInfoManager.getIns().userInfo
        ARouter.getInstance().build("/livemodule/audienceactivity").apply {
            withString("roomId", sub_entity.videoId.toString())
            withString("roomTitle", sub_entity.liveTitle)
        }.apply {
            withString("userId", ub.userId.toString())
            withString("userName", ub.nickName)
            withString("userAvatar", ub.headPortrait)
        }.navigation()
    }

    /**
     * Comment type 1 opens the course and type 2 opens the book detail, both by contentId. Other
     * types do nothing.
     */
    private fun dealComment(position: Int) {
        val sub_entity = viewModel.adater_msg_list[position] as MessageCommentDTO
        if (sub_entity.type == 1) {
            ARouter.getInstance().build("/video/opencourserollbackactivity")
                .apply {
                    withString("courseId", sub_entity.contentId.toString())
                    withBoolean("openCoursechoosed", true)
                }.navigation()
        } else if (sub_entity.type == 2) {
            ARouter.getInstance().build("/book/bokdetail")
                .apply {
                    withString("bokId", sub_entity.contentId.toString())
                }.navigation()
        }
    }

    /**
     * A praise row always opens the course identified by its videoId.
     */
    private fun dealPraise(position: Int) {
        val sub_entity = viewModel.adater_msg_list[position] as MessagePraiseDTO
        ARouter.getInstance().build("/video/opencourserollbackactivity")
            .apply {
                withString("courseId", sub_entity.videoId.toString())
                withBoolean("openCoursechoosed", true)
            }.navigation()
    }

    /**
     * Opens the profile of the user who gave the praise.
     */
    override fun onPriaseClickHeadIcon(position: Int) {
        val sub_entity = viewModel.adater_msg_list[position] as MessagePraiseDTO
        ARouter.getInstance().build("/personinfo/personcenteractivity")
            .withString("cusUserId", sub_entity.userId.toString()).navigation()
    }

    /**
     * Opens the profile of the user who wrote the comment.
     */
    override fun onCommentClickHeadIcon(position: Int) {
        val sub_entity = (viewModel.adater_msg_list[position]) as MessageCommentDTO
        ARouter.getInstance().build("/personinfo/personcenteractivity")
            .withString("cusUserId", sub_entity.userId.toString()).navigation()
    }

    /**
     * Dispatches on the page category, which assumes every row in the list is that category's DTO.
     * The praise and comment pages have no separate operation and system branches here.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (msgPgType) {
            MainVM.BOTTOMTYPE_PRAISE -> dealPraise(position)
            MainVM.BOTTOMTYPE_LIVE -> dealLive(position)
            MainVM.BOTTOMTYPE_COMMENT -> dealComment(position)
            MainVM.BOTTOMTYPE_FEEDBACK -> dealFeedback(position)
            MainVM.BOTTOMTYPE_SUB -> dealSub(position)
            MainVM.BOTTOMTYPE_OPERATION -> dealOperation(position)
            MainVM.BOTTOMTYPE_SYSTEM -> dealSystem(position)
        }
    }

    /**
     * The id is read before removeAt, because afterwards the position would point at the next row.
     * The row disappears locally at once, without waiting for the server delete.
     */
    override fun onDelete(position: Int) {
        viewModel.deleteMsgById(msgPgType,getItemId(position),UserInfoManager.getIns().userInfo.userId)
        viewModel.adater_msg_list.removeAt(position)
        viewBinding.rcy.adapter!!.notifyItemRemoved(position)
    }

    /**
     * Casts the row to its category's DTO to read its id; an unknown category yields 0.
     */
    private fun getItemId(position: Int): Int {
        return when (msgPgType) {
            MainVM.BOTTOMTYPE_PRAISE -> (viewModel.adater_msg_list[position] as MessagePraiseDTO).id
            MainVM.BOTTOMTYPE_LIVE -> (viewModel.adater_msg_list[position] as MessageLiveAttentionDTO).id
            MainVM.BOTTOMTYPE_COMMENT -> (viewModel.adater_msg_list[position] as MessageCommentDTO).id
            MainVM.BOTTOMTYPE_FEEDBACK -> (viewModel.adater_msg_list[position] as MessageComplainFeedbackDTO).id
            MainVM.BOTTOMTYPE_SUB -> (viewModel.adater_msg_list[position] as MessageSubscriptionDTO).id
            MainVM.BOTTOMTYPE_OPERATION -> (viewModel.adater_msg_list[position] as MessageOperationInformDTO).id
            MainVM.BOTTOMTYPE_SYSTEM -> (viewModel.adater_msg_list[position] as MessageSystemHintDTO).id
            else -> 0
        }
    }

}
