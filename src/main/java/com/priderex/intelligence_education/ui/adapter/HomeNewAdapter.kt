/*
 * Renders a multi-type home feed in a RecyclerView. Each entry's itemType selects a row layout
 * registered in init, and convert sends the row to a matching binder. Most binders cast the entry
 * to HomePageItemBean and feed its detail list or wrapper into a nested banner or RecyclerView.
 * Video cards are bound from SingleVideoBean. Taps go to nullable listener fields that the host
 * fills through the setters, and some rows start activities directly from mContext. Under a
 * GridLayoutManager, full-width rows span two columns while left and right video cards take one
 * each, so they pair up on a line.
 */
package com.priderex.intelligence_education.ui.adapter

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.OnDelayItemClickListener
import com.priderex.common.Utils.UIUtils
import com.priderex.common.adapter.ImageAdapter
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.HomePageItemBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.AnchorListSortActivity
import com.priderex.intelligence_education.ui.activity.PersonCenterActivity
import com.priderex.intelligence_education.ui.activity.SeriesAllListActivity
import com.priderex.intelligence_education.ui.views.BetterGesturesRecyclerView
import com.priderex.common.ui.ScrollTextView
import com.priderex.common.Utils.TextUtilsHelper
import com.zalbenex.beans.HomeAnchorBean
import com.zalbenex.beans.HomeAnchorBeanWrapper
import com.zalbenex.beans.HomeBean
import com.zalbenex.beans.SeriesBeanNewWrapper
import com.zalbenex.beans.SingleVideoBean
import com.zalbenex.beans.kotlin.BannerBean
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

/**
 * Types 0–4, 7 and 8 are cast to HomePageItemBean when bound, and types 5 and 6 to
 * SingleVideoBean. An entry whose class does not match its itemType throws ClassCastException
 * during binding.
 */
class HomeNewAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    var recClickListener: OnRecClickListner? = null

    /**
     * Receives taps from the banner, rec, three-image and function rows. It is given the index
     * within that row's own detail list and the detail item at that index. While it is null those
     * taps do nothing, because every call goes through ?.
     */
    var mCommonClickListener: OnCommonClickListener? = null
    var mGameProductionListener: OnGameProductionListener? = null
    var mUpdateRecVideoClickListener: OnUpdateRecVideoClickListener? = null

    var mChangeBatchClickListner: OnChangeBatchClickListner? = null
    var mBannerListClickListner: OnBannerListClickListner? = null

    //功能区
    var mFunctionClickListner: OnFunctionClickListner? = null

    /**
     * Starts null, and stopScrollView only acts once a view is held here.
     */
    private var mScrollTextView: ScrollTextView? = null

    //视频推荐
    var mRecVideoClickListener:OnRecVideoClickListener?=null

    /**
     * These values are both the view types passed to addItemType and the keys that the span lookup
     * in onAttachedToRecyclerView switches on.
     */
    companion object {
        const val ITEM_TYPE_BANNER = 0       //顶部banner
        const val ITEM_TYPE_FUNCTION_JOIN_INFO = 1  //功能
        const val ITEM_TYPE_COURTESIES = 2  //系列推荐
        const val ITEM_TYPE_REC_ANCHOR = 3  //主播推荐
        const val ITEM_TYPE_TITLE = 4
        const val ITEM_TYPE_VIDEOS_CARE_CHOOSE_LEFT=5//视频（左）
        const val ITEM_TYPE_VIDEOS_CARE_CHOOSE_RIGHT=6//视频（右）
        const val ITEM_TYPE_REC=7
        const val ITEM_TYPE_REC_3=8
    }

    /**
     * Maps each view type to its row layout. The binders look up IDs that must exist in these
     * layouts, such as rcy_fouction for type 1 and banner_home for types 0 and 7.
     */
    init {
        addItemType(ITEM_TYPE_BANNER, R.layout.item_homefragment_banner)
        addItemType(ITEM_TYPE_FUNCTION_JOIN_INFO, R.layout.item_homefragment_founction_test)
        addItemType(ITEM_TYPE_COURTESIES, R.layout.item_homefragment_courseseries)
        addItemType(ITEM_TYPE_REC_ANCHOR, R.layout.item_homefragment_rec_anchor)
        addItemType(ITEM_TYPE_REC,R.layout.item_homefragment_rec)
        addItemType(ITEM_TYPE_REC_3,R.layout.home_function_3_layout)


        addItemType(ITEM_TYPE_TITLE, R.layout.item_homefragment_title_new)

        addItemType(ITEM_TYPE_VIDEOS_CARE_CHOOSE_LEFT,R.layout.item_home_video_v2)//左右布局
        addItemType(ITEM_TYPE_VIDEOS_CARE_CHOOSE_RIGHT,R.layout.item_home_video_v2_right)//左右布局
    }

    /**
     * The span lookup is replaced only when the host uses a GridLayoutManager. With a
     * LinearLayoutManager every row keeps the full width and the left/right pairing does not
     * happen.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            (manager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // Banner, function, series, anchor, title, rec and rec-3 rows return 2, and
                    // every other type falls to 1. For example, a row of type 5 followed by one of
                    // type 6 each take 1 span and share a line in a two-span grid.
                    override fun getSpanSize(position: Int): Int {
                        when (getItemViewType(position)) {
                            HomeNewAdapter.ITEM_TYPE_COURTESIES -> return 2
                            HomeNewAdapter.ITEM_TYPE_REC_ANCHOR -> return 2
                            HomeNewAdapter.ITEM_TYPE_BANNER -> return 2
                            HomeNewAdapter.ITEM_TYPE_FUNCTION_JOIN_INFO -> return 2
                            HomeNewAdapter.ITEM_TYPE_REC -> return 2
                            HomeNewAdapter.ITEM_TYPE_REC_3-> return 2

                            HomeNewAdapter.ITEM_TYPE_TITLE -> return 2
                            else -> return 1
                        }
                    }
                }
        }
    }

    /**
     * Safe to call at any time: it does nothing until a ScrollTextView is held.
     */
    fun stopScrollView() {
        if (mScrollTextView != null) {
            mScrollTextView!!.stopScroll()
        }
    }

    //banner 点击监听
    interface OnBannerListClickListner {
        fun onBannerItemClick(position: Int)
    }

    fun setOnBannerListClickListner(bannerListClickListner: OnBannerListClickListner) {
        this.mBannerListClickListner = bannerListClickListner
    }

    interface OnRecClickListner {
        fun onRecClick(position: Int)
    }

    fun setOnRecClickListner(recClickListner: OnRecClickListner) {
        this.recClickListener = recClickListner
    }

    //点击换一批
    interface OnChangeBatchClickListner {
        /**
         * Fired from the title row's change-batch text, which goes through
         * OnDelayClickListener.onMultiClick rather than a plain click lambda.
         */
        fun OnChangeBatchClick()
    }

    fun setOnChangeBatchClickListner(changeBatchClickListner: OnChangeBatchClickListner) {
        this.mChangeBatchClickListner = changeBatchClickListner
    }

    //功能区点击监听
    interface OnFunctionClickListner {
        fun onFunctionClick()
    }

    fun setOnFunctionClickListner(functionClickListner: OnFunctionClickListner) {
        this.mFunctionClickListner = functionClickListner
    }

    //通用类型的点击监听
    interface OnCommonClickListener {
        /**
         * position is the index inside the tapped row's detail list, not the adapter position of
         * the row.
         */
        fun onCommonClickListener(position: Int, homePageItemDetail: HomeBean.HomePageItemDetail)
    }

    fun setOnCommonClickListener(commonClickListener: OnCommonClickListener) {
        this.mCommonClickListener = commonClickListener
    }

    //制作游戏的点击监听器
    interface OnGameProductionListener {
        /**
         * Fired by the tv_game_production text in the title row.
         */
        fun onGameProductionListener()
    }

    fun setOnGameProductionListener(onGameProductionListener: OnGameProductionListener) {
        this.mGameProductionListener = onGameProductionListener
    }

    //视频推荐的点击监听
    interface OnRecVideoClickListener{
        /**
         * Receives the index within the item's SingleVideoBean list together with the bean at that
         * index.
         */
        fun onRecVideoClickListener(position: Int,singleVideoBean: SingleVideoBean)
    }
    fun setOnRecVideoClickListener(recClickListner:OnRecVideoClickListener){
        this.mRecVideoClickListener=recClickListner
    }
    //刷新视频推荐的点击监听
    interface OnUpdateRecVideoClickListener{
        fun onUpdateRecVideoClickListener()
    }
    fun setOnUpdateRecVideoClickListener(updateRecVideoClickListener: OnUpdateRecVideoClickListener){
        this.mUpdateRecVideoClickListener=updateRecVideoClickListener
    }


    /**
     * Listeners are set again on every bind, replacing those from the holder's previous item. Left
     * and right video cards share one binder because only their layouts differ, and an itemType
     * not listed here binds nothing.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            ITEM_TYPE_BANNER -> {
                bannerDeal(item, helper)

            }
            ITEM_TYPE_FUNCTION_JOIN_INFO -> {
                val mRcaFunctions = helper.itemView.findViewById<RecyclerView>(R.id.rcy_fouction)
                founctionsDeal(item, mRcaFunctions)

            }
            ITEM_TYPE_COURTESIES -> {
                dealSeries(item, helper)

            }
            ITEM_TYPE_REC_ANCHOR -> {
                dealAnchors(item, helper)

            }

            ITEM_TYPE_TITLE -> {
                // The lambda reads mGameProductionListener at tap time, so a listener set after
                // binding is still reached.
                helper.itemView.findViewById<TextView>(R.id.tv_game_production).setOnClickListener {
                    mGameProductionListener?.onGameProductionListener()
                }

                helper.itemView.findViewById<TextView>(R.id.tv_change_another_batch_video)
                    .setOnClickListener(object : OnDelayClickListener() {
                        override fun onMultiClick(v: View?) {
                            mChangeBatchClickListner?.OnChangeBatchClick()
                        }

                    })
            }
            ITEM_TYPE_VIDEOS_CARE_CHOOSE_LEFT -> {
                dealCarechooseVideo(helper, item)

            }//左右
            ITEM_TYPE_VIDEOS_CARE_CHOOSE_RIGHT -> {
                dealCarechooseVideo(helper, item)

            }
            ITEM_TYPE_REC->{
                recDeal(item,helper)
            }
            ITEM_TYPE_REC_3->{
                recDeal3(item,helper)
            }
        }
    }

    /**
     * The row's height is set to 0 when the detail list is empty, collapsing it. Otherwise it is
     * 160 dp converted to pixels by UIUtils.dip2px.
     */
    private fun recDeal(item: MultiItemEntity, helper: BaseViewHolder) {
        item as HomePageItemBean
        var view=helper.itemView
        var param=view.layoutParams

        if(item.getItemDetailBean().size<=0){
            param.height=0
        }else{
            param.height= UIUtils.dip2px(mContext,160.0)
        }
        // Assigning layoutParams back through the setter makes the view lay out again with the new
        // height.
        view.layoutParams=param
        // One BannerBean per detail entry, carrying only its cover URL and kept in the same order.
        // That order lets a banner page position index straight back into getItemDetailBean in the
        // click handler.
        var list=ArrayList<BannerBean>()
        for (index in 0 until item.getItemDetailBean().size) {
            val bean = BannerBean()
            bean.url = item.getItemDetailBean()[index].coverUrl
            list.add(bean)
        }

        var banner = helper.itemView.findViewById<Banner<Any, ImageAdapter>>(R.id.banner_home)
        var imgHolder=helper.itemView.findViewById<ImageView>(R.id.img_holder)
        if(list.isEmpty()){
            imgHolder.visibility=View.GONE
        }else{
            imgHolder.visibility=View.GONE
        }
        // ImageAdapter shows icon_video_default as its default image, and the round angle is set
        // to 0 for square-cornered pages.
        val imageAdapter = ImageAdapter(list)
        imageAdapter.setDefaultIconID(R.mipmap.icon_video_default)
        imageAdapter.setRoundAngle(0)
        banner.setAdapter(imageAdapter).setIndicator(CircleIndicator(mContext)).setIndicatorNormalColor(
            mContext.resources.getColor(R.color.common_color_white)
        ).setIndicatorSelectedColor(mContext.resources.getColor(R.color.intelliedu_color_green))
        // The click handler captures this bind's item, so a tap on page n reports detail entry n
        // of the item currently bound.
        banner.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                mCommonClickListener?.onCommonClickListener(
                    position,
                    item.getItemDetailBean()[position]
                )
            }
        })
    }
    /**
     * Reads detail entries 0, 1 and 2 directly, so the item needs at least three of them; fewer
     * throws IndexOutOfBoundsException. In Glide, placeholder shows while loading, error shows on
     * failure and fallback shows when the URL is null.
     */
    private fun recDeal3(item: MultiItemEntity, helper: BaseViewHolder) {
        item as HomePageItemBean
        var img1=helper.itemView.findViewById<RoundAngleImageView>(R.id.img_1)
        var img2=helper.itemView.findViewById<RoundAngleImageView>(R.id.img_2)
        var img3=helper.itemView.findViewById<RoundAngleImageView>(R.id.img_3)
        Glide.with(mContext).load(item.getItemDetailBean()[0].coverUrl).error(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default).placeholder(R.mipmap.icon_video_default).fitCenter().into(img1)

        Glide.with(mContext).load(item.getItemDetailBean()[1].coverUrl).error(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default).placeholder(R.mipmap.icon_video_default).fitCenter().into(img2)

        // Only the third image gets a RoundedCorners(20) bitmap transform. The first two rely on
        // the RoundAngleImageView itself.
        Glide.with(mContext).load(item.getItemDetailBean()[2].coverUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))//设置圆角
            .error(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default).placeholder(R.mipmap.icon_video_default).fitCenter().into(img3)

        // Each image reports a fixed index that matches the detail entry it loaded.
        img1.setOnClickListener{
            mCommonClickListener?.onCommonClickListener(
                0,
                item.getItemDetailBean()[0]
            )
        }
        img2.setOnClickListener{
            mCommonClickListener?.onCommonClickListener(
                1,
                item.getItemDetailBean()[1]
            )
        }
        img3.setOnClickListener{
            mCommonClickListener?.onCommonClickListener(
                2,
                item.getItemDetailBean()[2]
            )
        }

    }

    /**
     * The first bind of a holder builds the layout manager, snap helper and SeriesMainAdapter.
     * Later binds on the same recycled view only swap the data and return early, so the snap
     * helper is attached once per view.
     */
    private fun dealSeries(item: MultiItemEntity, helper: BaseViewHolder) {
        item as HomePageItemBean
        var rcy_course_series = helper.itemView.findViewById<BetterGesturesRecyclerView>(R.id.rcy_course_series)
        var tv_more=helper.itemView.findViewById<TextView>(R.id.tv_more)
        tv_more.setOnClickListener {
            var intent = Intent(mContext, SeriesAllListActivity::class.java)
            mContext.startActivity(intent)
        }
        // The cast relies on this method being the only place that sets this RecyclerView's
        // adapter.
        if (rcy_course_series.adapter != null) {
            (rcy_course_series.adapter as SeriesMainAdapter).setNewData((item as HomePageItemBean).getSeriesBeanNewWrappers().courseSeriesList as MutableList<MultiItemEntity>?)
            rcy_course_series.adapter!!.notifyDataSetChanged()
            return
        }



        // A horizontal LinearLayoutManager combined with PagerSnapHelper makes a fling settle on
        // exactly one series card.
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rcy_course_series.layoutManager =manager

        val pagerSnapHelper = PagerSnapHelper()
        rcy_course_series.onFlingListener =
            null//解决报错 IllegalStateException: Trying to set fling listener when one is already set. Have you called attachToRecyclerView() twice?
        pagerSnapHelper.attachToRecyclerView(rcy_course_series)

        // courseSeriesList must be non-null, because the !! below throws NullPointerException
        // otherwise.
        var seriesBeanNewWrappers = (item as HomePageItemBean).getSeriesBeanNewWrappers() as SeriesBeanNewWrapper
        val datas = seriesBeanNewWrappers.courseSeriesList
        rcy_course_series.adapter = SeriesMainAdapter(datas!!)

    }

    /**
     * The header con_head is hidden when the sift anchor list is empty and shown otherwise. The
     * five-column grid and a new AnchorV2Adapter are built on every bind, unlike dealSeries.
     */
    private fun dealAnchors(item: MultiItemEntity, helper: BaseViewHolder) {
        item as HomePageItemBean
        var rcy_anchor = helper.itemView.findViewById<RecyclerView>(R.id.rcy_anchor)
        var con_head=helper.itemView.findViewById<ConstraintLayout>(R.id.con_head)

        val wrapper = item.getHomeAnchorBeanWrapper() as HomeAnchorBeanWrapper
        if(wrapper.getSiftAnchorList().size<=0){
            con_head.visibility=View.GONE
        }else{
            con_head.visibility=View.VISIBLE
        }

        rcy_anchor.layoutManager = GridLayoutManager(mContext, 5)
        var datas =
            (item as HomePageItemBean).getHomeAnchorBeanWrapper() as HomeAnchorBeanWrapper
        val anchorV2Adapter = AnchorV2Adapter(datas.getSiftAnchorList() as MutableList<HomeAnchorBean>)
        rcy_anchor.adapter = anchorV2Adapter
        // The handler re-reads the wrapper from the item when tapped, and position indexes its
        // sift list.
        anchorV2Adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(mContext, PersonCenterActivity::class.java)
            val wrapper = (item as HomePageItemBean).getHomeAnchorBeanWrapper() as HomeAnchorBeanWrapper
            // The id is passed as a string extra under the key cusUserId. For example, userId 42
            // becomes "42".
            intent.putExtra("cusUserId", wrapper.getSiftAnchorList()[position].userId.toString() + "")
            mContext.startActivity(intent)

        }
        // The more-anchors text opens AnchorListSortActivity with no extras.
        var tv_more_anchor=helper.itemView.findViewById<TextView>(R.id.tv_more_anchor)
        tv_more_anchor.setOnClickListener {
            mContext.startActivity(Intent(mContext,AnchorListSortActivity::class.java))
        }
    }

    //视频推荐
    private fun dealRecVideo(item: MultiItemEntity, helper: BaseViewHolder){
        // Builds a two-column grid of SingleVideoBean cards with a new RecVideoAdapter each time.
        // The refresh text calls the update listener, and a card tap reports its index and bean.
        item as HomePageItemBean
        var rcy_anchor = helper.itemView.findViewById<RecyclerView>(R.id.rcy_video)
        var update_rec_video=helper.itemView.findViewById<TextView>(R.id.update_rec_video)

        rcy_anchor.layoutManager = GridLayoutManager(mContext, 2)

        var datas =
            (item as HomePageItemBean).getSingleVideoBean() as MutableList<SingleVideoBean>
        var recVideoAdapter=RecVideoAdapter(datas)
        rcy_anchor.adapter =recVideoAdapter
        update_rec_video.setOnClickListener {
            mUpdateRecVideoClickListener?.onUpdateRecVideoClickListener()
        }
        recVideoAdapter.setOnItemClickListener { _, _, position ->
            mRecVideoClickListener?.onRecVideoClickListener(position,(item as HomePageItemBean).getSingleVideoBean()[position])
        }
    }

    /**
     * Text fields are set straight from the bean, and the head icon is always the bundled default
     * resource rather than a loaded image.
     */
    private fun dealCarechooseVideo(helper: BaseViewHolder, item: MultiItemEntity) {
        val wrapper = item as SingleVideoBean
        val img_cover = helper.itemView.findViewById<ImageView>(R.id.img_seal)
        val tv_play_count = helper.itemView.findViewById<TextView>(R.id.tv_play_count)
        val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val img_headicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tv_likeNum = helper.itemView.findViewById<TextView>(R.id.tv_like_num)
        tv_nickname.text = wrapper.nickName
        // getNumStr formats likeNumber, and the suffix 点赞 is appended. The result goes into
        // tv_like_num.
        tv_likeNum.text =TextUtilsHelper.getNumStr(wrapper.likeNumber)+"点赞"
        img_headicon.setImageResource(R.mipmap.icon_default_headicon_v2)
        // TextUtils.isEmpty is true for both null and "", so either one makes Glide load
        // opusPlayUrl in place of the cover.
        Glide.with(mContext)
            .load(if (TextUtils.isEmpty(wrapper.coverUrl)) wrapper.opusPlayUrl else wrapper.coverUrl)
            .error(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default)
            .placeholder(R.mipmap.icon_video_default)
            .into(img_cover)
        tv_title.text = wrapper.title
        tv_nickname.text = wrapper.nickName
        Log.d(TAG, "dealCarechooseVideo: "+TextUtilsHelper.getTimeStrDot(wrapper.duration.toLong()))
        // tv_play_count shows the duration as formatted by getTimeStrDot, after converting it to
        // Long.
        tv_play_count.text =TextUtilsHelper.getTimeStrDot(wrapper.duration.toLong())

    }

    /**
     * Works like recDeal, but with a 127 dp height, a default ImageAdapter and the banner
     * library's gallery effect. The height is changed on the existing params object without
     * assigning layoutParams back to the view.
     */
    private fun bannerDeal(item: MultiItemEntity, helper: BaseViewHolder) {
        item as HomePageItemBean
        var view=helper.itemView
        var param=view.layoutParams

        if(item.getItemDetailBean().size<=0){
            param.height=0
        }else{
            param.height= UIUtils.dip2px(mContext,127.0)
        }
        var list = ArrayList<BannerBean>()
        for (index in 0 until item.getItemDetailBean().size) {
            val bean = BannerBean()
            bean.url = item.getItemDetailBean()[index].coverUrl
            list.add(bean)
        }
        var banner = helper.itemView.findViewById<Banner<Any, ImageAdapter>>(R.id.banner_home)
        var imgHolder=helper.itemView.findViewById<ImageView>(R.id.img_holder)
        if(list.isEmpty()){
            imgHolder.visibility=View.GONE
        }else{
            imgHolder.visibility=View.GONE
        }
        // The indicator uses white for normal dots and the green colour resource for the selected
        // dot. setBannerGalleryEffect switches the banner into the library's gallery mode.
        banner.setAdapter(ImageAdapter(list)).setIndicator(CircleIndicator(mContext)).setIndicatorNormalColor(
            mContext.resources.getColor(R.color.common_color_white)
        ).setIndicatorSelectedColor(
            mContext.resources.getColor(R.color.intelliedu_color_green)
        ).setBannerGalleryEffect(7, 9, 0.78f)
        // As in recDeal, the page position is used as the index into the bound item's detail list.
        banner.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                mCommonClickListener?.onCommonClickListener(
                    position,
                    item.getItemDetailBean()[position]
                )

            }
        })
    }

    //功能区
    private fun founctionsDeal(item: MultiItemEntity, mRcyFouction: RecyclerView) {
        // The detail list is copied into a new ArrayList, so FunctionAdapter holds its own list.
        // The copy keeps the order, which lets a tapped position index back into the original
        // detail list. With the four-column grid, six entries lay out as a row of four and a row
        // of two.
        item as HomePageItemBean
        mRcyFouction.layoutManager = GridLayoutManager(mContext, 4)
        val list = ArrayList<HomeBean.HomePageItemDetail>()
        list.addAll(item.getItemDetailBean())
        val functionAdapter = FunctionAdapter(list)
        // Taps go through OnDelayItemClickListener.onMultiItemClick and reach the shared
        // mCommonClickListener with the entry's index.
        functionAdapter.setOnItemClickListener(object : OnDelayItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                mCommonClickListener?.onCommonClickListener(
                    position,
                    item.getItemDetailBean()[position]
                )
            }
        })
        mRcyFouction.adapter = functionAdapter
    }
}
