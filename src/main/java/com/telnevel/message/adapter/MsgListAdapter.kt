/*
 * Binds a mixed list of message entities to RecyclerView rows, picking each row's layout from the
 * entity's itemType (0 to 6). convert sends each item to one deal method per type, which casts it
 * to the matching DTO and fills that layout's views. After that, convert wires the delete button
 * and the row container to the listener fields. The three nullable listener fields are read only
 * when a click happens, so a listener set after binding still gets later clicks, and a null
 * listener turns the click into a no-op.
 */
package com.telnevel.message.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.ui.SwipeMenuLayout
import com.telnevel.message.R
import com.zalbenex.beans.message.MessageCommentDTO
import com.zalbenex.beans.message.MessageComplainFeedbackDTO
import com.zalbenex.beans.message.MessageLiveAttentionDTO
import com.zalbenex.beans.message.MessageOperationInformDTO
import com.zalbenex.beans.message.MessagePraiseDTO
import com.zalbenex.beans.message.MessageSubscriptionDTO
import com.zalbenex.beans.message.MessageSystemHintDTO

/**
 * 消息列表适配器
 */
class MsgListAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Gets this adapter, the clicked ctl_item view and the holder's adapter position read at click
     * time.
     */
    interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
    }

    interface OnDeleteClickListener {
        fun onDelete(position: Int)
    }

    /**
     * Reports head-icon taps on praise rows (type 4) and comment rows (type 5) by adapter
     * position.
     */
    interface OnOtherOperationListener {
        fun onPriaseClickHeadIcon(position: Int)
        fun onCommentClickHeadIcon(position: Int)
    }

    var mOnItemClickListener: OnItemClickListener? = null
    var mOnDeleteClickListener: OnDeleteClickListener? = null
    var mOnOtherOperationListener: OnOtherOperationListener? = null

    /**
     * Types 4 and 5 share one layout, and types 0, 1 and 3 share another, so the deal methods for
     * each group look up the same view ids.
     */
    init {
        addItemType(
            4,
            R.layout.item_message_praise_comment
        )
        addItemType(5, R.layout.item_message_praise_comment)
        addItemType(6, R.layout.item_message_live)
        addItemType(0, R.layout.item_message_systemtip_operation_sub)
        addItemType(1, R.layout.item_message_systemtip_operation_sub)
        addItemType(2, R.layout.item_message_feedback)
        addItemType(3, R.layout.item_message_systemtip_operation_sub)
    }

    /**
     * A null holder or item skips everything, including the click wiring. A type with no branch
     * below still gets its delete and item listeners attached, just with no content filled.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        when (item.itemType) {
            0 -> dealSystem(helper, item)
            1 -> dealOperation(helper, item)
            2 -> dealFeedback(helper, item)
            3 -> dealSub(helper, item)
            4 -> dealPraise(helper, item)
            5 -> dealComment(helper, item)
            6 -> dealLive(helper, item)
        }
        // Every registered layout must contain tv_delete and ctl_item. The lookups are used
        // without a null check, so a missing id throws when the row is bound.
        var deleteView = helper.itemView.findViewById<TextView>(R.id.tv_delete)
        deleteView.setOnClickListener(View.OnClickListener {
            // The position is read inside the click rather than at bind time, so it reflects
            // inserts and removals made since binding.
            mOnDeleteClickListener?.onDelete(helper.adapterPosition)
        })
        var ctlItemView = helper.itemView.findViewById<View>(R.id.ctl_item)
        ctlItemView.setOnClickListener(View.OnClickListener {
            mOnItemClickListener?.onItemClick(this, it, helper.adapterPosition)
        })
    }

    // 设置item点击事件监听
    fun setOnMyItemClickListener(onItemClickListener: OnItemClickListener) {
        // The listener fields are public vars, so assigning them directly has the same effect as
        // these setters.
        this.mOnItemClickListener = onItemClickListener
    }

    // 设置删除点击事件监听
    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener
    }

    /**
     * 处理收到的的"赞"消息
     */
    private fun dealPraise(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast throws ClassCastException unless an item with itemType 4 really is a
        // MessagePraiseDTO. Each deal method depends on the same match between type and class.
        item as MessagePraiseDTO
        val img_headicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        val img_seal = helper.itemView.findViewById<ImageView>(R.id.img_seal)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_tip = helper.itemView.findViewById<TextView>(R.id.tv_tip)

        // 不允许滑动菜单出现
        val swipeMenu = helper.itemView.findViewById<SwipeMenuLayout>(R.id.swipeMenu)
        // Praise, comment and live rows switch swiping off. The other row types never call
        // setSwipeEnable and keep whatever their layout gives.
        swipeMenu.setSwipeEnable(false)

        //加载数据
        Glide.with(mContext).load(item.headPortrait).error(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .into(img_headicon)

        Glide.with(mContext).load(item.cover).error(R.mipmap.icon_video_default)
            .placeholder(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default)
            .into(img_seal)

        tv_nickname.text = item.nickName
        // Time goes through two steps: the numeric createTime is turned into a string by
        // getPernalizeTimeStrByTimestamp, which is then passed to getPernalizeTimeStr. Comment and
        // live rows do the same, while the other row types hand createTime straight to
        // getPernalizeTimeStr.
        tv_time.text =
            TextUtilsHelper.getPernalizeTimeStr(TextUtilsHelper.getPernalizeTimeStrByTimestamp(item.createTime.toLong()))

        // Praise rows show fixed text in tv_tip, unlike comment rows, which show the comment
        // content there.
        tv_tip.text = "赞了你的作品"

        img_headicon.setOnClickListener {
            mOnOtherOperationListener?.onPriaseClickHeadIcon(helper.adapterPosition)
        }
    }

    /**
     * 处理收到的的"评论"消息
     */
    private fun dealComment(helper: BaseViewHolder, item: MultiItemEntity) {
        item as MessageCommentDTO
        val img_headicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        val img_seal = helper.itemView.findViewById<ImageView>(R.id.img_seal)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_tip = helper.itemView.findViewById<TextView>(R.id.tv_tip)

        // 不允许滑动菜单出现
        val swipeMenu = helper.itemView.findViewById<SwipeMenuLayout>(R.id.swipeMenu)
        swipeMenu.setSwipeEnable(false)

        //加载数据
        Glide.with(mContext).load(item.headPortrait).error(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .into(img_headicon)

        Glide.with(mContext).load(item.cover).error(R.mipmap.icon_video_default)
            .placeholder(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default)
            .into(img_seal)

        tv_nickname.text = item.nickName
        // Here tv_time holds the action plus the time, not just a time. For a title of Cat it
        // reads 评论了你的"Cat" followed directly by the formatted time, with no separator.
        tv_time.text =
            "评论了你的\"" + item.title + "\"" + TextUtilsHelper.getPernalizeTimeStr(
                TextUtilsHelper.getPernalizeTimeStrByTimestamp(
                    item.createTime.toLong()
                )
            )

        tv_tip.text = item.content

        img_headicon.setOnClickListener {
            mOnOtherOperationListener?.onCommentClickHeadIcon(helper.adapterPosition)
        }
    }

    /**
     * 处理推送的直播消息
     */
    private fun dealLive(helper: BaseViewHolder, item: MultiItemEntity) {
        item as MessageLiveAttentionDTO
        val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)

        // 不允许滑动菜单出现
        val swipeMenu = helper.itemView.findViewById<SwipeMenuLayout>(R.id.swipeMenu)
        swipeMenu.setSwipeEnable(false)

        tv_time.text = TextUtilsHelper.getPernalizeTimeStr(
            TextUtilsHelper.getPernalizeTimeStrByTimestamp(
                item.createTime.toLong()
            )
        )

        // Live rows have only a title and a time, built from the streamer's nickName and
        // liveTitle.
        tv_title.text =
            "您关注的用户\"" + item.nickName + "\"开始直播\"" + item.liveTitle + "\"啦!"
    }

    /**
     * 处理 系统 的消息
     */
    private fun dealSystem(helper: BaseViewHolder, item: MultiItemEntity) {
        item as MessageSystemHintDTO
        val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        // Types 2 and 3 share one message. Any value other than 1, 2 or 3 shows 未知消息.
        when (item.type) {
            1 -> {
                tv_title.setText("您有AIC尚未领取，赶紧去领取中心领取吧！>>")
            }
            2,3 -> {
                tv_title.setText("您有创作者奖励尚未领取，赶紧去创作者中心领取吧！>>")
            }
            else -> {
                tv_title.setText("未知消息")
            }
        }

        tv_time.setText(
            TextUtilsHelper.getPernalizeTimeStr(item.createTime)
        )
    }

    /**
     * 处理运营方的消息
     */
    private fun dealOperation(helper: BaseViewHolder, item: MultiItemEntity) {
        item as MessageOperationInformDTO
        val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        tv_time.setText(
            TextUtilsHelper.getPernalizeTimeStr(item.createTime)
        )
        // Values outside 1 to 6 leave tv_title untouched. A recycled row then keeps the title of
        // the item it showed before.
        when (item.type) {
            1 -> tv_title.setText("您的视频关联教材已被修改，点击查看>>")
            2 -> tv_title.setText("您的视频\"" + item.title + "\"已被强制禁播")
            3 -> tv_title.setText("您的视频\"" + item.title + "\"已被纳入不计奖励")
            4 -> tv_title.setText("您的计分已更新，点击查看详情>>")
            5 -> tv_title.setText("您的计分导致当前被”限制行为“，快去赎回吧！>>")
            6 -> tv_title.setText("平台消息：" + item.title)
            else -> {
            }
        }
    }

    /**
     * 处理回复意见反馈
     */
    private fun dealFeedback(helper: BaseViewHolder, item: MultiItemEntity) {
        item as MessageComplainFeedbackDTO
        val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_tips = helper.itemView.findViewById<TextView>(R.id.tv_tips)
        tv_time.setText(
            TextUtilsHelper.getPernalizeTimeStr(item.createTime)
        )
        // The same createTime string appears twice: alone in tv_time and inside the sentence in
        // tv_tips.
        tv_title.setText("投诉反馈")
        tv_tips.setText(
            "平台于" + TextUtilsHelper.getPernalizeTimeStr(item.createTime) + " 回复了您的意见，快去查看吧！>>"
        )
    }

    /**
     * 处理订阅的开播提醒消息
     */
    private fun dealSub(helper: BaseViewHolder, item: MultiItemEntity) {
        item as MessageSubscriptionDTO
        val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        tv_time.setText(
            TextUtilsHelper.getPernalizeTimeStr(item.createTime)
        )
        // temStr is oldStr without flag, so temStr.length is the index where flag starts. With
        // bookName AB and liveTitle X, temStr has 22 characters and flag has 8, so the span covers
        // 22 to 30, the end of oldStr.
        val temStr =
            "您订阅的《" + item.bookName + "》下的\"" + item.liveTitle + "\"5分钟后即将开播!"
        val flag = "点击查看详情>>"
        val oldStr = "您订阅的《" + item.bookName + "》下的\"" + item.liveTitle +
                "\"5分钟后即将开播!" + flag

        //生成ss对象
        var spannableString = SpannableString(oldStr);

        //给指定位置添加文字颜色
        var colorFlag: ForegroundColorSpan
        // Only the trailing 点击查看详情>> text is coloured; the rest of the title keeps the TextView's
        // own colour. The span flag affects only text inserted at the span's edges, which never
        // happens here.
        colorFlag = ForegroundColorSpan(Color.parseColor("#2696FF"));
        spannableString.setSpan(
            colorFlag,
            temStr.length,
            temStr.length + flag.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        tv_title.setText(spannableString)
    }

    /**
     * Sets the listener for head-icon taps on praise and comment rows. It is read when a tap
     * happens, like the other two listeners.
     */
    fun setOnOtherOperationListener(onOtherOperationListener: OnOtherOperationListener) {
        this.mOnOtherOperationListener = onOtherOperationListener
    }
}
