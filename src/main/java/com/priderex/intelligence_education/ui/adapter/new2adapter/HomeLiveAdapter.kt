/*
 * Renders a two-type list. Type 0 items are LiveTopDataWrapper headers that hold a nested
 * two-column grid of course records under two tabs. Type 1 items are RecordAnchor rows showing
 * nickname, intro, badges and avatar. The selected tab is kept in openCoursechoosed, which is
 * shared by header binding, both tab handlers, initTitleStatus and the "more" link, so the choice
 * survives rebinding. Each header bind builds a new HomeLiveTitleAdapter over a local list filled
 * from the chosen tab, and a tab tap refills that list and notifies. A tap on a grid card opens
 * the reservation, live-room or replay screen based on the record's rowType and status, and
 * HomeLiveTitleAdapter labels each card by the same rule.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.content.Intent
import android.graphics.Typeface
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.dalrizo.live.ui.AudienceV3Activity

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.LiveTopDataWrapper
import com.priderex.common.bean.kotlin.OpenCourseRecord
import com.priderex.common.bean.kotlin.RecordAnchor
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.LiveMoreActivity
import com.priderex.intelligence_education.ui.activity.LivePreOpenCourseActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.intelligence_education.utils.UserInfoManager

import java.io.Serializable


class HomeLiveAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * When true, the open-course tab is selected and the grid shows liveTopOpenCourseList; when
     * false, it shows liveTopShareList. It starts true, and the "more" screen receives it as an
     * extra.
     */
    private var openCoursechoosed = true
    /**
     * Set to false after the first header bind. RecyclerView stacks item decorations, so adding
     * spacing on every bind would widen the gaps each time.
     */
    private var firstLoad = true
    private var openCourseList: ArrayList<MultiItemEntity> = ArrayList<MultiItemEntity>()
    private var shareList:  ArrayList<MultiItemEntity> = ArrayList<MultiItemEntity>()
    private var anchorList: ArrayList<MultiItemEntity> = ArrayList<MultiItemEntity>()

    init {
        // Type 0 uses the header layout and type 1 uses the anchor row layout; convert branches on
        // the same two values.
        addItemType(0, R.layout.item_home_live_first)
        addItemType(1, R.layout.item_home_live_second)
    }
    /**
     * helper and item are forced non-null. A type 0 item must be a LiveTopDataWrapper, and any
     * other type must be a RecordAnchor, or the cast throws.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if(0==item!!.itemType){
            val topData = item as LiveTopDataWrapper
            val rcyCourse = helper!!.itemView.findViewById<RecyclerView>(R.id.rcv_course)
            val tvCourcemore = helper.itemView.findViewById<TextView>(R.id.tv_courcemore)
            val tvTabOpen = helper.itemView.findViewById<TextView>(R.id.tv_tab_open)
            val tvTabShare = helper.itemView.findViewById<TextView>(R.id.tv_tab_share)

            // A new two-column grid manager is attached on every bind.
            val gridLayoutManager = GridLayoutManager(mContext, 2)
            rcyCourse.layoutManager = gridLayoutManager
            if(firstLoad) {
                // 15.5dp of spacing, converted to pixels for the current screen density.
                rcyCourse.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(mContext,15.5)))
                firstLoad = false
            }

                //获取公开课数据
                val topDataSource = ArrayList<MultiItemEntity?>()
                topDataSource.removeAll(topDataSource)//清空列表
                // topDataSource is shared by the grid adapter constructor, the item click handler
                // and both tab handlers. The click handler looks up the tapped card by position,
                // and the tab handlers clear and refill the list before notifying.
                if (openCoursechoosed)  topDataSource.addAll(topData.liveTopOpenCourseList)
                else         topDataSource.addAll(topData.liveTopShareList)

            val adapter = HomeLiveTitleAdapter(topDataSource)
            rcyCourse.adapter = adapter
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Every grid entry must be an OpenCourseRecord, or this cast throws.
                    val beanTemp = topDataSource[position] as OpenCourseRecord
                    // Reservation page opens for a rowType 1, status 1 item on either tab,
                    // matching the label shown on the card.
                    if(beanTemp.rowType!=null&&beanTemp.rowType==1&&beanTemp.status!=null&&beanTemp.status==1 ){//预约中
                        val intent = Intent(mContext, LivePreOpenCourseActivity::class.java)
                        intent.putExtra("OpenCourseRecord",beanTemp as Serializable)
                        mContext.startActivity(intent)
                    }else if (beanTemp.rowType!=null&&beanTemp.rowType==1&&beanTemp.status!=null&&beanTemp.status==2) {//直播中
                        // Without a login the user is sent to the login screen and nothing else
                        // runs, because the extras below read the logged-in user's info.
                        if(!UserInfoManager.getIns().isLogin){
                            val intent = Intent(mContext,LoginActivity::class.java)
                            mContext.startActivity(intent)
                            return
                        }
                        //关联直播间id
                        val intent = Intent(mContext, AudienceV3Activity::class.java)
                        intent.putExtra("roomId", beanTemp.id)
                        // 其他相关信息
                        intent.putExtra("roomTitle", beanTemp.name)
                        intent.putExtra("roomCover", beanTemp.videoCoverUrl)
                        // The user's id, nickname and avatar file are passed to the live room
                        // along with the room id, title and cover.
                        val ub = UserInfoManager.getIns().userInfo
                        intent.putExtra("userId", ub.userId)
                        intent.putExtra("userName", ub.nickName)
                        intent.putExtra("userAvatar", ub.file)

                        mContext.startActivity(intent)

                    }else{//录播
                        // All other cases open the replay page, including a null rowType or
                        // status, a rowType other than 1, and rowType 1 with a status other than 1
                        // or 2.
                        val intent = Intent(mContext, OpenCourseRollBackActivity::class.java)
                        intent.putExtra("OpenCourseRecord",beanTemp as Serializable)
                        mContext.startActivity(intent)
                    }
                }
            })

            // The tab styling is restored from openCoursechoosed, because a header rebound after a
            // tab switch must show the same selection.
            initTitleStatus(tvTabOpen,tvTabShare)
            tvTabOpen.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    // Tapping the tab that is already selected returns at once and skips the
                    // refill and refresh.
                    if(openCoursechoosed){
                        //do nothing
                        return
                    }
                    // The shared flag is flipped first, so later header rebinds and the "more"
                    // link use the new tab. The selected tab is 19sp bold and the other is 14sp
                    // normal.
                    openCoursechoosed = true
                    tvTabShare.setTextSize(14f)
                    tvTabShare.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    tvTabOpen.setTextSize(19f)
                    tvTabOpen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    //更新adapter
                    topDataSource.removeAll(topDataSource)
                    topDataSource.addAll(topData.liveTopOpenCourseList)
                    // The whole list was replaced, so a full refresh is used rather than per-item
                    // notifications.
                    adapter.notifyDataSetChanged()
                }
            })

            tvTabShare.setOnClickListener (object : View.OnClickListener{
                override fun onClick(it: View?) {
                    // This mirrors the open-course handler: it returns early if the share tab is
                    // already selected, then switches the flag, styling and data to shares.
                    if(!openCoursechoosed){
                        return
                    }
                    openCoursechoosed =false
                    tvTabShare.setTextSize(19f)
                    tvTabShare.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    tvTabOpen.setTextSize(14f)
                    tvTabOpen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    //跟新adapter
                    topDataSource.removeAll(topDataSource)
                    topDataSource.addAll(topData.liveTopShareList)
                    adapter.notifyDataSetChanged()
                }
            })

            tvCourcemore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    val intent = Intent(mContext, LiveMoreActivity::class.java)
                    // The "more" screen receives the current tab as a boolean, so it can open the
                    // matching list.
                    intent.putExtra("openCoursechoosed",openCoursechoosed)
                    mContext.startActivity(intent)
                }
            })

        }else{//第二个列表

            // Only anchor rows get 13dp of padding on the left and right; header rows keep the
            // layout's own padding.
            helper!!.itemView.setPadding(UIUtils.dip2px(mContext,13.0),0,UIUtils.dip2px(mContext,13.0),0)

            val anchor = item as RecordAnchor
            // The avatar and nickname view ids are resolved from the cn.com.zalbenex.priderex R
            // class, not the app's own R.
            val imgHeadicon = helper.itemView.findViewById<ImageView>(cn.com.zalbenex.priderex.R.id.img_headicon)
            val tvNickname = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_nickname)
            val tvIdentityV = helper.itemView.findViewById<TextView>(R.id.tv_identity_v)
            val tvIdentityT = helper.itemView.findViewById<TextView>(R.id.tv_identity_t)

            // Both badges are set explicitly in each branch, because a recycled row would
            // otherwise keep the visibility from its previous anchor. GONE also removes the
            // badge's space.
            if(anchor.teacher){
                tvIdentityT.visibility = View.VISIBLE
            }else{
                tvIdentityT.visibility = View.GONE
            }

            if(anchor.particuler){
                tvIdentityV.visibility = View.VISIBLE
            }else {
                tvIdentityV.visibility = View.GONE
            }

            val tvIntro =  helper.itemView.findViewById<TextView>(R.id.tv_intro)

            // TextUtils.isEmpty treats null as empty, so a missing nickname or signature shows as
            // blank text.
            tvNickname.text = if (TextUtils.isEmpty(anchor.nickName)) "" else anchor.nickName
            tvIntro.text = if (TextUtils.isEmpty(anchor.selfSignature)) "" else anchor.selfSignature

            // The default head icon is shown while the image loads, when the load fails, and when
            // profileUrl is null.
            Glide
                    .with(mContext)
                    .load(anchor.profileUrl)
                    .error(R.mipmap.icon_minefragment_default_headicon)
                    .fallback(R.mipmap.icon_minefragment_default_headicon)
                    .placeholder(R.mipmap.icon_minefragment_default_headicon)
                    .into(imgHeadicon)
        }
    }

    /**
     * Styles the two tab labels from openCoursechoosed: the selected tab gets 19sp bold and the
     * other gets 14sp normal. The tab click handlers repeat the same pairing.
     */
    private fun initTitleStatus(tvTabopen: TextView, tvTabShare: TextView) {
        if(openCoursechoosed){
            tvTabShare.setTextSize(14f)
            tvTabShare.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            tvTabopen.setTextSize(19f)
            tvTabopen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }else{
            tvTabShare.setTextSize(19f)
            tvTabShare.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tvTabopen.setTextSize(14f)
            tvTabopen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
    }


    private fun setOpenCourseData(list:ArrayList<MultiItemEntity>) {
        openCourseList = list
    }

    private fun setShareData(list:ArrayList<MultiItemEntity>) {
        shareList = list
    }

    private fun setAnchorData(list:ArrayList<MultiItemEntity>) {
        anchorList = list
    }

    /**
     * Binds OpenCourseRecord cards in the header grid. Only item type 0 is registered, so every
     * entry must report itemType 0 and be an OpenCourseRecord.
     */
    open class HomeLiveTitleAdapter(data:MutableList<MultiItemEntity?>?) : BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>(data){

        init {
            addItemType(0, R.layout.item_home_live_first_item)
        }

        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
           val record = item as  OpenCourseRecord
            val mImgSeal = helper!!.itemView.findViewById<ImageView>(cn.com.zalbenex.priderex.R.id.img_seal)
            val mTvRight = helper.itemView.findViewById<TextView>(R.id.tv_right)
            // The title view id is resolved from the banner library's R class.
            val mTvTitle = helper.itemView.findViewById<TextView>(com.youth.banner.R.id.tv_title)

            if (record.visibility ==0)            {
                mTvRight.setText("免费")
                mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf65)
            }		else				    if (record.visibility ==1) {
                mTvRight.setText("志愿者")
                mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bg43b)
            }		else if (record.visibility ==3) {
                mTvRight.setText("教师")
                mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bg43b)
            }
            mTvRight.setVisibility(View.GONE)
            val status = record.status
            val rowType = record.rowType
            // The tag uses the same rule as the click routing in HomeLiveAdapter. For example,
            // rowType 1 with status 2 shows "直播中", rowType 1 with status 1 shows "预约中", and
            // rowType 1 with status 0 shows "录播". Every branch sets the visibility, text and
            // background.
            if (rowType ==1 && status == 2)                {//直播中
                mTvRight.setVisibility(View.VISIBLE)
                mTvRight.setText("直播中")
                mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf65)
            }		else if (rowType ==1 && status == 1) {//预约中
                mTvRight.setVisibility(View.VISIBLE)
                mTvRight.setText("预约中")
                mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf5a623)
            }		else {
                mTvRight.setVisibility(View.VISIBLE)
                mTvRight.setText("录播")
                mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bg8c93a2)
            }
            // An empty or null name is shown as blank text.
            mTvTitle.setText(if (TextUtils.isEmpty(record.name)) "" else record.name)

            // The book-seal icon is shown while coverUrl loads, when the load fails, and when the
            // URL is null.
            Glide
                    .with(mContext)
                    .load(record.coverUrl)
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(mImgSeal)
        }
    }
}
