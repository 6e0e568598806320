package com.telnevel.message

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2Fragment
import com.telnevel.message.adapter.HomeMsgListAdapter
import com.telnevel.message.bean.NewMessageBean
import com.telnevel.message.databinding.FragmentMessageBinding
import com.telnevel.message.repository.MessageRepositoryIns
import com.telnevel.message.vm.MainVM
import com.zalbenex.beans.message.MessageCommentDTO
import com.zalbenex.beans.message.MessageLiveAttentionDTO
import com.zalbenex.beans.message.MessagePraiseDTO

class MessageFragment : Base2Fragment<FragmentMessageBinding, MainVM>(),
    HomeMsgListAdapter.OnDeleteClickListener,
    BaseQuickAdapter.OnItemClickListener, HomeMsgListAdapter.OnItemClickListener {
    private val mAdapter by lazy { HomeMsgListAdapter(mMessageViewModel.adater_home_statistics.bottomList) }
    private val mMessageViewModel: MainVM by lazy {
        ViewModelProvider(requireActivity()).get(
            MainVM::class.java
        )
    }

    override fun dealData() {
    }

    override fun dealView() {
        // The binding is inflated without a parent: the page fills the message centre's container.
        viewBinding!!.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewBinding!!.mtiPraise.setIcon2Text(R.drawable.ic_praise, "点赞")
        viewBinding!!.mtiComment.setIcon2Text(R.drawable.ic_comment, "评论")
        viewBinding!!.mtiLive.setIcon2Text(R.drawable.ic_live, "开播关注")
        viewBinding!!.mtiPlat.setIcon2Text(R.drawable.ic_platform, "平台公告")

        viewBinding!!.rcy.layoutManager = LinearLayoutManager(requireContext())
        viewBinding!!.rcy.adapter = mAdapter

        mMessageViewModel.R_UnReadList.observe(viewLifecycleOwner, Observer {
            renderPage(it)
        })

        mMessageViewModel.R_HOME_STATISTICS.observe(viewLifecycleOwner, Observer {
            mAdapter.notifyDataSetChanged()
        })
        mMessageViewModel.getHomeMsgData(UserInfoManager.getIns().userInfo.userId)

        mAdapter.setOnDeleteClickListener(this)
        mAdapter.setOnMyItemClickListener(this)

        mAdapter.setEmptyView(emptyView2)
        emptyView2.findViewById<TextView>(R.id.tv_empty_hint).text = "暂无消息"
        viewBinding!!.tvClearallmsg.setOnClickListener {
            mMessageViewModel.clearAllStatus(UserInfoManager.getIns().userInfo.userId)
        }

        //点赞
        viewBinding!!.mtiPraise.setOnClickListener {
            try {
                if (mMessageViewModel.R_UnReadList.value!![0] > 0
                ) {
                    mMessageViewModel.getUnReadPraiseMessage()

                } else {
                    startActivity(
                        Intent(requireContext(), MessageListActivity::class.java)
                            .putExtra("msgPgType", MainVM.BOTTOMTYPE_PRAISE)
                    )
                    mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_PRAISE, UserInfoManager.getIns().userInfo.userId)

                }
            } catch (e: Exception) {
                startActivity(
                    Intent(requireContext(), MessageListActivity::class.java)
                        .putExtra("msgPgType", MainVM.BOTTOMTYPE_PRAISE)
                )
                mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_PRAISE, UserInfoManager.getIns().userInfo.userId)
            }
        }

        //评论
        viewBinding!!.mtiComment.setOnClickListener {
            try {
                if (mMessageViewModel.R_UnReadList.value!![1] > 0
                ) {
                    mMessageViewModel.getUnReadCommentMessage()
                } else {
                    startActivity(
                        Intent(requireContext(), MessageListActivity::class.java)
                            .putExtra("msgPgType", MainVM.BOTTOMTYPE_COMMENT)
                    )
                    mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_COMMENT, UserInfoManager.getIns().userInfo.userId)
                }
            } catch (e: Exception) {
                startActivity(
                    Intent(requireContext(), MessageListActivity::class.java)
                        .putExtra("msgPgType", MainVM.BOTTOMTYPE_COMMENT)
                )
                mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_COMMENT, UserInfoManager.getIns().userInfo.userId)
            }
        }

        //直播关注
        viewBinding!!.mtiLive.setOnClickListener {
            try {
                if (mMessageViewModel.R_UnReadList.value!![2] > 0
                ) {
                    mMessageViewModel.getUnReadLiveAttentionMessage()
                } else {
                    startActivity(
                        Intent(requireContext(), MessageListActivity::class.java)
                            .putExtra("msgPgType", MainVM.BOTTOMTYPE_LIVE)
                    )
                    mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_LIVE, UserInfoManager.getIns().userInfo.userId)

                }
            } catch (e: Exception) {
                startActivity(
                    Intent(requireContext(), MessageListActivity::class.java)
                        .putExtra("msgPgType", MainVM.BOTTOMTYPE_LIVE)
                )
                mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_LIVE, UserInfoManager.getIns().userInfo.userId)

            }

        }

        //平台公告
        viewBinding!!.mtiPlat.setOnClickListener {
            ARouter.getInstance().build("/system/announcementactivity").navigation()
        }
    }

    private fun renderPage(unReadList: java.util.ArrayList<Int>) {

        viewBinding!!.mtiPraise.setDot(unReadList[0])
        viewBinding!!.mtiComment.setDot(unReadList[1])
        viewBinding!!.mtiLive.setDot(unReadList[2])
        viewBinding!!.mtiPlat.setDot(unReadList[3])

    }

    override fun onDelete(position: Int) {
        var type = mMessageViewModel.adater_home_statistics.bottomList[position].type
        mMessageViewModel.deleteMsgByType(type, UserInfoManager.getIns().userInfo.userId)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var type = mMessageViewModel.adater_home_statistics.bottomList[position].type
        startActivity(
            Intent(requireContext(), MessageListActivity::class.java)
                .putExtra("msgPgType", type)
        )
        mMessageViewModel.clearStatus(type, UserInfoManager.getIns().userInfo.userId)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) {
            mMessageViewModel.getUnreadMessages()
        }
    }

    override fun initListener() {
        mMessageViewModel.R_PRAISE.observe(this@MessageFragment, Observer {
            if (it.code == 200) {
                val praisebean = it.data as ArrayList<NewMessageBean>
                var messagePraiseList: ArrayList<MessagePraiseDTO> = arrayListOf()
                for (i in praisebean.indices) {
                    val gson = Gson()

                    val messagePraise = gson.fromJson(
                        praisebean[i].content!!.replace("\\", ""),
                        MessagePraiseDTO::class.java
                    )
                    val messagePraiseDTO = MessagePraiseDTO(
                        messagePraise.cover,
                        messagePraise.createTime,
                        messagePraise.headPortrait ?: " ",//头像为空时用空格占位
                        praisebean[i].id!!,
                        messagePraise.nickName,
                        messagePraise.userId,
                        UserInfoManager.getIns().userInfo.userId,
                        messagePraise.videoId,
                        messagePraise.readType
                    )
                    messagePraiseList.add(messagePraiseDTO)

                }
                MessageRepositoryIns.insertPraiseMessageDao(messagePraiseList!!)
                MessageRepositoryIns.deleteBeyondPraiseMsgsByNum(
                    50,
                    UserInfoManager.getIns().userInfo.userId
                )
            }
            startActivity(
                Intent(requireContext(), MessageListActivity::class.java)
                    .putExtra("msgPgType", MainVM.BOTTOMTYPE_PRAISE)
            )
            mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_PRAISE, UserInfoManager.getIns().userInfo.userId)
        })
        mMessageViewModel.R_COMMENT.observe(this@MessageFragment, Observer {
            if (it.code == 200) {
                val commentbean = it.data as ArrayList<NewMessageBean>
                var messageCommentList: ArrayList<MessageCommentDTO> = arrayListOf()

                for (i in commentbean.indices) {
                    val gson = Gson()
                    val messageComment = gson.fromJson(
                        commentbean[i].content!!.replace("\\", ""),
                        MessageCommentDTO::class.java
                    )
                    val messageCommentDTO = MessageCommentDTO(
                        messageComment.content,
                        messageComment.contentId,
                        messageComment.createTime,
                        messageComment.headPortrait ?: " ",//头像为空时用空格占位
                        commentbean[i].id!!,
                        messageComment.nickName,
                        messageComment.type,
                        messageComment.title,
                        messageComment.cover,
                        messageComment.userId,
                        UserInfoManager.getIns().userInfo.userId,
                        messageComment.readType
                    )
                    messageCommentList.add(messageCommentDTO)
                }
                MessageRepositoryIns.insertCommentMessageDao(messageCommentList!!)
                MessageRepositoryIns.deleteBeyondCommentMsgsByNum(
                    50,
                    UserInfoManager.getIns().userInfo.userId
                )
            }

            startActivity(
                Intent(requireContext(), MessageListActivity::class.java)
                    .putExtra("msgPgType", MainVM.BOTTOMTYPE_COMMENT)
            )
            mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_COMMENT, UserInfoManager.getIns().userInfo.userId)
        })
        mMessageViewModel.R_LIVEATTENTION.observe(this@MessageFragment, Observer {
            if (it.code == 200) {
                val Livebean = it.data as ArrayList<NewMessageBean>
                var messageLiveList: ArrayList<MessageLiveAttentionDTO> = arrayListOf()

                for (i in Livebean.indices) {
                    val gson = Gson()

                    val messageLive = gson.fromJson(
                        Livebean[i].content!!.replace("\\", ""),
                        MessageLiveAttentionDTO::class.java
                    )

                    val messageLiveAttentionDTO = MessageLiveAttentionDTO(
                        messageLive.createTime,
                        Livebean[i].id!!,
                        messageLive.liveTitle,
                        messageLive.nickName,
                        messageLive.videoId,
                        UserInfoManager.getIns().userInfo.userId,
                        messageLive.readType
                    )
                    messageLiveList.add(messageLiveAttentionDTO)

                }
                MessageRepositoryIns.insertLiveAttentionMessageDao(messageLiveList!!)
                MessageRepositoryIns.deleteBeyondLiveAttentionMsgsByNum(
                    50,
                    UserInfoManager.getIns().userInfo.userId
                )
            }
            startActivity(
                Intent(requireContext(), MessageListActivity::class.java)
                    .putExtra("msgPgType", MainVM.BOTTOMTYPE_LIVE)
            )
            mMessageViewModel.clearStatus(MainVM.BOTTOMTYPE_LIVE, UserInfoManager.getIns().userInfo.userId)
        })


}
}
