/*
 * Shows the detail panel of one course video: title, expandable introduction, watch count, date,
 * like and collect buttons, the author's avatar with fan and work counts and a follow button, tag
 * chips, a horizontal episode strip and a short recommended list. The host pushes data in through
 * the public setters. setProductionDetail stores and renders the detail bean, unlocks the like,
 * collect and follow actions by setting searchVideo, and then asks the presenter for the author
 * profile and follow state. Tapping a recommended or episode item does not navigate here; it posts
 * a Bundle on the default EventBus so the host can load that video.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.baseview.views.ExpandableTextView
import com.priderex.common.bean.AnchorUserInfoBean
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.ProductionLabelBean
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.XCFlowLayout
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.PersonCenterActivity
import com.priderex.intelligence_education.ui.adapter.ProductSeriesVideoAdapter
import com.priderex.intelligence_education.ui.adapter.RecommendvideoAdapter
import com.priderex.intelligence_education.ui.dialog.VideoSeriesListPop
import com.priderex.intelligence_education.ui.views.CircleImageView
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.LoginUtls
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.VideoDetailSeriesBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

/**
 * description:课程详情界面详情界面碎片
 */
class OpenCourseRollBackInfoSeriesFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {
    private var mTvWatchCount: TextView? = null
    private var mTvVideoTime: TextView? = null
    private lateinit var tv_praise_num: TextView
    private lateinit var img_praise: ImageView
    private lateinit var tv_title: TextView
    private var txt_fans: TextView? = null
    private var txt_production: TextView? = null
    private var recommend_recycler: RecyclerView? = null
    private lateinit var ll_praise: LinearLayout
    private var img_headicon: CircleImageView? = null
    private var tv_nickname: TextView? = null
    private lateinit var tv_collect: TextView
    private var recommendvideoAdapter: RecommendvideoAdapter? = null
    private var tv_briefinfo: ExpandableTextView? = null
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    private var tv_focus: TextView? = null
    /**
     * Video id sent with like and collect requests, taken from the "courseId" argument or from
     * setCourseId; while it is null those two buttons do nothing.
     */
    private var mCourseId: String? = null
    private var ll_label: LinearLayout? = null
    private var flow_my_select: XCFlowLayout? = null
    private var ll_recommend_video: LinearLayout? = null
    private var series_recycler: RecyclerView? = null
    var mSelectLabel = mutableListOf<ProductionLabelBean.SimpleProductionLabel>()
    /**
     * Current detail bean; after each successful request its likeOpusState and collectOpusState
     * are flipped locally, with 0 meaning liked or collected and 1 meaning not.
     */
    private var mMyCourseBean: ProductionDetailBean? = null
   private var ll_series: LinearLayout? = null
    private var txt_series_name: TextView? = null
    private var txt_series_num: TextView? = null

    private var id: String? = null
    private var mSeriesAdapter: ProductSeriesVideoAdapter? = null
    /**
     * Backing list shared with mSeriesAdapter; it is changed in place and the adapter is notified,
     * so the list object itself must stay the same.
     */
    protected val listBaseSeries = ArrayList<MultiItemEntity>()
    /**
     * Separate presenter used only for follow and unfollow, bound to this fragment's lifecycle in
     * dealData.
     */
    private var mPersonalPresentTemp: PersonalPresent?=null

    /**
     * Read from the "isSeries" argument, which defaults to 1 when the key is absent.
     */
    private var isSeries = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_opencourserollbackinfofragment
    }

    override fun dealData() {
        // The cast needs the fragment to be attached to an Activity; any other or missing context
        // makes it throw.
        basePresent = LivePresent(context as Activity)
        mPersonalPresentTemp= PersonalPresent(null)
        mPersonalPresentTemp!!.setLifeCycleOwner(this)
    }

    override fun dealView() {
        // Every lookup goes through mContentView, which must already be inflated; the lateinit
        // views set here are read by initListener and the render methods, so those must not run
        // before this method.
        mTvWatchCount = mContentView!!.findViewById(R.id.tv_watchcount)
        mTvVideoTime = mContentView!!.findViewById(R.id.tv_video_time)
        ll_praise = mContentView!!.findViewById(R.id.ll_praise)
        tv_praise_num = mContentView!!.findViewById(R.id.tv_praise_num)
        img_praise = mContentView!!.findViewById(R.id.img_praise_state)
        tv_title = mContentView!!.findViewById(R.id.tv_title)
        txt_fans = mContentView!!.findViewById(R.id.tv_fans_num)
        txt_production = mContentView!!.findViewById(R.id.tv_production_num)
        img_headicon = mContentView!!.findViewById(R.id.img_headicon)
        ll_recommend_video = mContentView!!.findViewById(R.id.ll_recommend_video)
        recommend_recycler = mContentView!!.findViewById(R.id.recommend_recycler)
        tv_collect = mContentView!!.findViewById(R.id.tv_collect)
        ll_label = mContentView!!.findViewById(R.id.ll_label)
        flow_my_select = mContentView!!.findViewById(R.id.flow_my_select)
        ll_series = mContentView!!.findViewById(R.id.ll_series)
        txt_series_name = mContentView!!.findViewById(R.id.txt_series_name)
        txt_series_num = mContentView!!.findViewById(R.id.txt_series_num)
        series_recycler = mContentView!!.findViewById(R.id.series_recycler)
        // Opens the author's personal center, passing the author id as a string extra "cusUserId";
        // taps are ignored until a detail bean has arrived.
        img_headicon!!.setOnClickListener {
            if (mMyCourseBean == null) {
                return@setOnClickListener
            }
            startActivity(Intent(context, PersonCenterActivity::class.java).apply {
                putExtra("cusUserId", mMyCourseBean!!.userId.toString())
            })
        }
        tv_nickname = mContentView!!.findViewById(R.id.tv_nickname)
        tv_briefinfo = mContentView!!.findViewById(R.id.tv_briefinfo)
        tv_focus = mContentView!!.findViewById(R.id.tv_focus)
        tv_focus!!.setOnClickListener {
            // Checks run in order: not logged in sends the user to login, then a missing bean, an
            // author id of 0, or a detail not yet delivered through setProductionDetail each end
            // the tap silently.
            if (!IntellApplication.getApp().isLogin) {
                LoginUtls.toLogin(context)
                return@setOnClickListener
            }
            if (mMyCourseBean == null) {
                return@setOnClickListener
            }
            if (mMyCourseBean!!.userId == 0) {
                return@setOnClickListener
            }
            if (!searchVideo) return@setOnClickListener
            // focusStatus holds the last known follow state and picks unfollow or follow; on
            // success the returned status goes through dealFocusStatus, so the button shows what
            // the server reports, for example 0 gives the followed look.
            if (focusStatus) {
                mPersonalPresentTemp!!.unfocusV5(mMyCourseBean!!.userId.toString(), object : PersonalContract.IFocusV5Back {
                    override fun focusSuccess(fbBean: Int, currentId: String) {
                        ToastHelper.toastMultiShortCenterHaveImg("取消关注")
                        dealFocusStatus(fbBean)
                    }

                    override fun focusFailed(msg: String) {
                        ToastHelper.toastMultiShortCenter(msg)
                    }
                })
            } else {
                mPersonalPresentTemp!!.focusV5(mMyCourseBean!!.userId.toString(), object : PersonalContract.IFocusV5Back {
                    override fun focusSuccess(fbBean: Int, currentId: String) {
                        ToastHelper.toastMultiShortCenterHaveImg("关注成功")
                        dealFocusStatus(fbBean)
                    }

                    override fun focusFailed(msg: String) {
                        ToastHelper.toastMultiShortCenter(msg)
                    }
                })
            }

        }
        // Arguments are optional; without them mCourseId stays null until setCourseId is called.
        if(arguments!=null){
            mCourseId = arguments!!.getString("courseId")
            isSeries=arguments!!.getInt("isSeries",1)
        }

        // Recommended items are laid out in a single-column grid, and a tap reports the item's
        // opusId to the host with series flag 0.
        recommendvideoAdapter = RecommendvideoAdapter(listBase)
        gridLayoutManager = GridLayoutManager(context, 1)
        recommend_recycler!!.layoutManager = gridLayoutManager
        recommend_recycler!!.adapter = recommendvideoAdapter
        recommendvideoAdapter!!.setOnClickListener(object : RecommendvideoAdapter.ClickListener {
            override fun onClick(position: Int, type: Int, info: RecommendVideoBean.RecommendVideoItemBean) {
                notifyParentActivity(info.opusId.toString(),0)
            }
        })


        // Episode strip scrolls horizontally over listBaseSeries.
        mSeriesAdapter = ProductSeriesVideoAdapter(listBaseSeries)
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        series_recycler!!.layoutManager = linearLayoutManager
        series_recycler!!.adapter = mSeriesAdapter
        mSeriesAdapter!!.setOnClickListener(object : ProductSeriesVideoAdapter.ClickListener {
            override fun onClick(position: Int, type: Int, info: RecommendVideoBean.RecommendVideoItemBean) {
                // Marks only the tapped index as selected, for example tapping position 2 of five
                // items leaves select true just on index 2, then redraws the strip and reports the
                // id with series flag 1.
                for (k in 0 until listBaseSeries.size){
                    (listBaseSeries.get(k) as RecommendVideoBean.RecommendVideoItemBean).select= k == position
                    listBaseSeries.set(k,(listBaseSeries.get(k) as RecommendVideoBean.RecommendVideoItemBean))
                }
                mSeriesAdapter!!.notifyDataSetChanged()
                notifyParentActivity(info.opusId.toString(),1)

            }
        })


    }

    /**
     * Sets select on the VideoDetailSeriesBean entries of relationVideosLimit, true only at
     * position; entries of other types are skipped.
     */
    private fun resetLimitData(position: Int) {
        for (i in 0 until relationVideosLimit.size) {
            if (relationVideosLimit[i] is VideoDetailSeriesBean) {
                (relationVideosLimit[i] as VideoDetailSeriesBean).setSelect(i == position)
            }
        }
    }

    /**
     * Cleared by the first renderPage call.
     */
    private var isFirstGetRelation = true
    private var relationVideos = ArrayList<MultiItemEntity>()
    private var relationVideosLimit = ArrayList<MultiItemEntity>()
    private var seriesName = ""


    // 更新选择集数
    private fun setSelect(list: List<VideoDetailSeriesBean>, currentIndex: Int) {
        // Only the entry at currentIndex becomes selected; an index outside 0 until size leaves
        // every entry unselected.
        if (list.isNullOrEmpty()) return
        for (i in 0 until list.size) {
            if (i == currentIndex) {
                list[currentIndex].setSelect(true)
            } else {
                (list[i]).setSelect(false)
            }
        }
    }

    var videoSeriesListDialog: VideoSeriesListPop? = null


    override fun initListener() {


        // Like handler: needs a course id, a logged-in user and a delivered detail bean, and
        // searchVideo being true guarantees mMyCourseBean is set for the reads below.
        ll_praise.setOnClickListener {
            if (null == mCourseId) return@setOnClickListener

            if (!UserInfoManager.getIns().isLogin) {
                startActivity(Intent(context, LoginActivity::class.java))
                return@setOnClickListener
            }
           if(!searchVideo) return@setOnClickListener
            // The button stays disabled until the request succeeds or fails, which blocks repeat
            // taps while one request is pending; onFinish does not re-enable it.
            ll_praise.isEnabled = false
            // Sends 2 when the current state is 0 and 0 otherwise; the local state is only flipped
            // after success.
            basePresent!!.userLike(mCourseId!!, if (0 ==  mMyCourseBean!!.likeOpusState) 2 else 0, object : IBaseViewT<Any> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: Any) {
                    ll_praise.isEnabled = true
                    // State 0 becomes 1 and the count drops by one; state 1 becomes 0 and the
                    // count rises by one. For example a count of 10 in state 1 shows 11 after
                    // success.
                    when (mMyCourseBean!!.likeOpusState) {
                        0 -> {//取消点赞
                            mMyCourseBean!!.likeOpusState = 1
                            mMyCourseBean!!.likeOpusCount = mMyCourseBean!!.likeOpusCount - 1
                            toast("取消点赞")
                        }
                        1 -> {//点赞
                            mMyCourseBean!!.likeOpusState = 0
                            mMyCourseBean!!.likeOpusCount = mMyCourseBean!!.likeOpusCount + 1
                            toast("点赞成功,感谢推荐!")

                            //自定义属性
                            try {
                                // The analytics event is tracked only for a new like, never for an
                                // undo, and flush sends it right away; a JSON error is only
                                // printed.
                                val properties = JSONObject()
                                properties.put("app_user_id", UserInfoManager.getIns().userInfo.userId)
                                properties.put("event_relation_id", mCourseId)
                                properties.put("func_usage", 0)
                                SensorsDataAPI.sharedInstance()
                                        .track("THUMBS_UP", properties)
                                SensorsDataAPI.sharedInstance().flush()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                        }
                    }
                    // Shows the raw count, while renderPage formats it through
                    // TextUtilsHelper.getNumStr.
                    tv_praise_num.text = mMyCourseBean!!.likeOpusCount.toString()
                    dealPraiseStatus()
                }

                override fun onfailed(msg: String) {
                    ToastHelper.toastMultiShortCenter(msg)
                    ll_praise.isEnabled = true
                }
            })
        }
        // Collect handler follows the like pattern: it sends 1 when the state is 0 and 0
        // otherwise, then on success flips 0 to 1 or 1 to 0 and redraws through dealCollectStatus.
        tv_collect.setOnClickListener {
            if (null == mCourseId) return@setOnClickListener

            if (!UserInfoManager.getIns().isLogin) {
                startActivity(Intent(context, LoginActivity::class.java))
                return@setOnClickListener
            }
            if(!searchVideo) return@setOnClickListener
            tv_collect.isEnabled = false
            basePresent!!.userCollect(mCourseId!!, if (0 ==  mMyCourseBean!!.collectOpusState) 1 else 0, object : IBaseViewT<Any> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: Any) {
                    tv_collect.isEnabled = true
                    when ( mMyCourseBean!!.collectOpusState) {
                        0 -> {
                            mMyCourseBean!!.collectOpusState = 1
                            ToastHelper.toastMultiShortCenterHaveImg("取消收藏")

                        }
                        1 -> {
                            mMyCourseBean!!.collectOpusState = 0
                            ToastHelper.toastMultiShortCenterHaveImg("收藏成功")

                        }
                    }
                    dealCollectStatus()
                }

                override fun onfailed(msg: String) {
                    ToastHelper.toastMultiShortCenter(msg)
                    tv_collect.isEnabled = true
                }
            })
        }

    }

    /**
     * Fetches the author profile for the header; a failure is ignored and the header keeps its
     * previous values.
     */
    private fun getAnchorInfo(userId: String) {
        basePresent!!.queryOtherUser(
            userId, object : IBaseViewT<AnchorUserInfoBean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: AnchorUserInfoBean) {
                    renderAnchorInfo(obj)
                }

                override fun onfailed(msg: String) {

                }
            }
        )
    }

    /**
     * Set to true only in setProductionDetail, which also stores mMyCourseBean, so the like,
     * collect and follow handlers test it before they dereference the bean.
     */
    private var searchVideo = false
    fun setSeriesOpusList(seriesInfo: RecommendVideoBean) {
        // Replaces the episode list; selecting the first record changes the caller's bean as well
        // as this list.
        listBaseSeries.removeAll(listBaseSeries)
        // Marks the first episode as selected when the list has any episodes.
        if (seriesInfo.records.isNotEmpty()) seriesInfo.records[0].select=true
        listBaseSeries.addAll(seriesInfo.records)
        // The section is hidden when no episodes arrived and shown otherwise.
        if (listBaseSeries.size<=0){
            ll_series!!.visibility =View.GONE
        }else{
            ll_series!!.visibility =View.VISIBLE
        }
        txt_series_name!!.text=seriesInfo.name
        // The count text uses the bean's totalSeries, not the number of records loaded.
        txt_series_num!!.text="共${seriesInfo.totalSeries}个视频"
        mSeriesAdapter!!.notifyDataSetChanged()
    }


    fun clearSeriesOpusList() {
        // After the list is emptied the size is always 0, so this always hides the episode
        // section.
        listBaseSeries.removeAll(listBaseSeries)
        if (listBaseSeries.size<=0){
            ll_series!!.visibility =View.GONE
        }else{
            ll_series!!.visibility =View.VISIBLE
        }
        mSeriesAdapter!!.notifyDataSetChanged()
    }

    private var focusStatus = false
    /**
     * Asks for the follow state of the author, then shows the follow button and styles it through
     * dealFocusStatus; a failure leaves the button as it was.
     */
    private fun queryFollowUser(userId: String) {
        basePresent!!.queryFollowUser(
                userId, object : IBaseViewT<Int> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: Int) {
                ((obj as Number).toInt()).let {
                    LogUtils.e("得到的" + it.toString())
                    tv_focus!!.visibility = View.VISIBLE
                    this@OpenCourseRollBackInfoSeriesFragment.dealFocusStatus(it)
                }
            }

            override fun onfailed(msg: String) {
            }
        })

    }

    /**
     * The Bundle carries courseId, fixed dealType 0 and position 1, and isSeries, which is 1 from
     * the episode strip and 0 from the recommended list.
     */
    private fun notifyParentActivity(courseId: String,isSeries:Int) {
        var bundle = Bundle()
        LogUtils.e("notifyParentActivity")
        bundle.putString("courseId", courseId)
        bundle.putInt("dealType", 0)
        bundle.putInt("position", 1)
        bundle.putInt("isSeries", isSeries)
        EventBus.getDefault().post(bundle)
    }

    /**
     * More than four entries keeps the first three, since subList's end index is exclusive; four
     * or fewer are copied whole, so four entries show four and five show three.
     */
    fun setRecommendVideo(lists: ArrayList<MultiItemEntity>) {
        listBase.removeAll(listBase)
        if (lists.size>4){
            listBase.addAll(lists.subList(0,3))
        }else{
            listBase.addAll(lists)
        }
        recommendvideoAdapter!!.notifyDataSetChanged()
        // Hides the recommended section when nothing is left to show.
        if (listBase.size<=0){
            ll_recommend_video!!.visibility=View.GONE
        }else{
            ll_recommend_video!!.visibility=View.VISIBLE
        }

    }

    /**
     * Only stores the id; nothing is reloaded or redrawn.
     */
    fun setCourseId(courseId: String) {
        mCourseId = courseId
    }


    /**
     * Order matters: the flag and bean are set before rendering so the action handlers work, and
     * then the author profile and follow state are requested with the same author id.
     */
    fun setProductionDetail(bean: ProductionDetailBean) {
        searchVideo=true
        mMyCourseBean = bean
        renderPage(mMyCourseBean!!)

        getAnchorInfo(mMyCourseBean!!.userId.toString())
        queryFollowUser(mMyCourseBean!!.userId.toString())
    }

    /**
     * Rebuilds the tag chips from scratch, copying id and tagName of each tag, and hides the row
     * when the list is empty.
     */
    fun setLabel(bean: List<ProductionDetailBean.SimpleTagBean>) {
        mSelectLabel.clear()
        flow_my_select!!.removeAllViews()
        for (i in bean.indices) {
            val mSelectSimpleLabel = ProductionLabelBean.SimpleProductionLabel()
            mSelectSimpleLabel.id = bean.get(i).id
            mSelectSimpleLabel.tagName = bean.get(i).tagName
            mSelectLabel.add(mSelectSimpleLabel)
        }

        if(mSelectLabel.size>0){
            ll_label!!.visibility=View.VISIBLE
            flow_my_select!!.setChildView(mSelectLabel, 3, context)
        }else {
            ll_label!!.visibility=View.GONE
        }
    }

    fun renderAnchorInfo(bean: AnchorUserInfoBean) {
        // The default head icon serves as placeholder, error and fallback image, so a missing
        // portrait still shows an avatar.
        Glide.with(this).load(if(TextUtils.isEmpty(bean.headPortrait)) "" else bean.headPortrait).error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(img_headicon!!)
        tv_nickname!!.text = bean.nickName
        // The count is put before its label with no space between them.
        txt_fans!!.text = bean.myFans.toString() + "粉丝数"
        txt_production!!.text = bean.opusCount.toString() + "作品数"
    }

    /**
     * The bean is stored before the attach check, so a detached fragment keeps the data but skips
     * every view update.
     */
    fun renderPage(productionDetailBean: ProductionDetailBean) {
        this.mMyCourseBean = productionDetailBean
        if (activity == null) return
        tv_title.text = mMyCourseBean!!.opusName
        // The introduction is measured against the screen width minus 15dp and collapses to one
        // line, with a suffix the user taps to expand it.
        tv_briefinfo!!.initWidth(UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 15.0))
        tv_briefinfo!!.maxLines = 1
        tv_briefinfo!!.setHasAnimation(true)
        tv_briefinfo!!.setCloseInNewLine(true)
        tv_briefinfo!!.setOpenSuffixColor(requireContext().resources.getColor(R.color.expand_text))
        tv_briefinfo!!.setCloseSuffixColor(requireContext().resources.getColor(R.color.expand_text))
        tv_briefinfo!!.setOpenSuffix("点击查看全部>>")
        // An empty introduction is shown as a placeholder text instead of a blank line.
        if (TextUtils.isEmpty(mMyCourseBean!!.introduce)) {
            tv_briefinfo!!.setOriginalText("暂无简介")
        } else {
            tv_briefinfo!!.setOriginalText(mMyCourseBean!!.introduce)
        }

        mTvWatchCount!!.text = mMyCourseBean!!.watchOpusCount.toString()

        tv_praise_num.text = TextUtilsHelper.getNumStr(mMyCourseBean!!.likeOpusCount)

        // A null createTime shows as empty text.
        mTvVideoTime!!.text = if (mMyCourseBean!!.createTime == null) "" else mMyCourseBean!!.createTime.toString()

        dealPraiseStatus()
        dealCollectStatus()
        // Only the first call clears the flag; later calls leave it false.
        if (isFirstGetRelation) {
            isFirstGetRelation = false
        }
    }

    /**
     * State 0 shows the liked icon and 1 shows the unliked icon; any other value leaves the
     * current image unchanged.
     */
    fun dealPraiseStatus() {
        when (mMyCourseBean!!.likeOpusState) {
            0 -> {
                val praiseImg = resources.getDrawable(R.mipmap.icon_video_praise)
                // 调用setBounds设置图片大小
                praiseImg.setBounds(0, 0, UIUtils.dip2px(
                    context,
                    20.0
                ), UIUtils.dip2px(context, 20.0))
                img_praise.setImageDrawable(praiseImg)
            }
            1 -> {
                val praiseImg = resources.getDrawable(R.mipmap.icon_video_praise_no)

                // 调用setBounds设置图片大小
                praiseImg.setBounds(0, 0, UIUtils.dip2px(
                    context,
                    20.0
                ), UIUtils.dip2px(context, 20.0))
                img_praise.setImageDrawable(praiseImg)
            }

        }
    }

    /**
     * State 0 shows the collected text on a grey background, 1 the collect text on a blue one, and
     * in every case the button is then made visible.
     */
    fun dealCollectStatus() {
        when (mMyCourseBean!!.collectOpusState) {
            0 -> {
                tv_collect.text="已收藏"
                tv_collect.background = resources.getDrawable(R.drawable.common_circular_gary_bg_1)
            }
            1 -> {
                tv_collect.text="收藏"
                tv_collect.background = resources.getDrawable(R.drawable.common_blue_bg)
            }
        }
        tv_collect.visibility=View.VISIBLE
    }

    /**
     * Only 0 counts as followed; any other value sets the unfollowed text and background and
     * clears focusStatus, which decides the next tap's request.
     */
    fun dealFocusStatus(status: Int) {
        if (status == 0) {
            focusStatus = true
            tv_focus!!.text ="已关注"
            tv_focus!!.background = resources.getDrawable(R.drawable.common_circular_gary_bg_1)
        } else {
            focusStatus = false
            tv_focus!!.text ="关注"
            tv_focus!!.background = resources.getDrawable(R.drawable.intelliedu_shape_corner3dp_bgf5)
        }
    }

}
