/*
 * Shows the signed-in user's avatar, nickname, gained-medal count and a list of medal groups, with
 * a title bar that fades from transparent to opaque as the header image scrolls away. initView
 * wires the views and first fills the list from two JSON strings cached in SpUtil; only when both
 * are empty does it call getAllMedalList, which otherwise runs on pull-to-refresh. getAllMedalList
 * rebuilds the general group (type 1) and the upgrade group (type 2, one entry per medalId with a
 * snapshot per rank), caches them, then calls getUserMedalList. That call flags the medals the
 * user holds, switches upgrade entries to the held rank, moves gained medals to the front, updates
 * the count and rewrites the cache. All list changes go through listBase, the list the adapter was
 * built on, so each step ends with notifyDataSetChanged.
 */
package com.priderex.intelligence_education.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseFullActivity
import com.priderex.common.bean.MedalBean
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.NewMedalAdapter
import com.zalbenex.beans.ResponseBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type
import java.util.TreeMap

class MyNewMedalActivity : BaseFullActivity() {

    /**
     * View references stay null until initView fills them with findViewById; the !! uses in every
     * other method rely on initView having run first.
     */
    var mScrollView: NestedScrollView?=null
    var mImgMedalBg: ImageView?=null
    var mFlTop: FrameLayout?=null
    /**
     * The white back icon and title sit over the header image, while the _Black pair belongs to
     * the opaque bar; changeAphla shows, hides and cross-fades the two sets as the page scrolls.
     */
    var mImgBack: ImageView?=null
    var mTvTitle: TextView?=null
    var mImgBackBlack: ImageView?=null
    var mTvTitleBlack: TextView?=null
    var mImgHeadIcon: ImageView?=null
    var mTvUserName: TextView?=null
    var mTvMedalNum: TextView?=null
    var mRcy: RecyclerView?=null
    /**
     * Pull-to-refresh layout whose listener calls getAllMedalList; the network callbacks end its
     * animation with finishRefresh(true) or finishRefresh(false).
     */
    var refresh: SmartRefreshLayout? = null
    /**
     * Empty-state view handed to the adapter when the catalog comes back empty, or when the
     * catalog request fails while listBase still has no groups.
     */
    protected var emptyView2: View? = null

    /**
     * General group reused across refreshes: getAllMedalList clears and refills its items, and
     * getUserMedalList replaces its item list with a reordered one.
     */
    var medalBean: MedalBean? = null
    /**
     * Upgrade group reused the same way; each item stands for one medalId and carries in
     * sameMedalUpBean a snapshot of every rank of that medal from the last catalog response.
     */
    var medalBeanUp: MedalBean? = null
    var newMedalAdapter: NewMedalAdapter? = null
    /**
     * Backing list of the adapter, holding group objects rather than single medals; because it is
     * a val, the adapter and every callback below share this one list object.
     */
    val listBase = ArrayList<MultiItemEntity>()


    /**
     * SpUtil key for the JSON of the general group's items; written by both network callbacks and
     * read once by getAllMedalListBySP.
     */
    var medalList_General: String = "medalList_General"   //普通勋章
    /**
     * SpUtil key for the JSON of the upgrade group's items, used the same way as the general key.
     */
    var medalList_up: String = "medalList_Up"             //升级勋章
    var my_medal: String = "my_medal"               //该用户的勋章




    override fun getLayoutId(): Int {
        return R.layout.activity_my_new_medal
    }

    override fun onResume() {
        super.onResume()

    }


    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun initView() {
        basePresent = PersonalPresent(null)
        mScrollView = findViewById(R.id.my_scrollView)
        mImgMedalBg = findViewById(R.id.img_medal_bg)
        mFlTop = findViewById(R.id.fl_top)
        mImgBack = findViewById(R.id.img_back)
        mImgBackBlack = findViewById(R.id.img_back_black)
        mTvTitle = findViewById(R.id.tv_title)
        mTvTitleBlack = findViewById(R.id.tv_title_black)
        mImgHeadIcon = findViewById(R.id.img_default_headicon)
        mTvUserName = findViewById(R.id.txt_name)
        mTvMedalNum = findViewById(R.id.txt_medal_num)
        mRcy = findViewById(R.id.rcy_base)
        refresh = findViewById(R.id.refreshLayout)
        // Both groups start empty and are filled only by getAllMedalList; the cache path builds
        // its own separate group objects instead.
        medalBean = MedalBean()
        medalBeanUp = MedalBean()

        // Inflated without a parent, so the layout's root parameters are not applied; the params
        // set below give it its size.
        emptyView2 =
            LayoutInflater.from(this).inflate(R.layout.layout_empty_4, null, false)
        // Height is half the screen using integer division: a 1920 px screen gives 1920 / 4 = 480,
        // times 2 = 960 px.
        val paramsEmpty =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(this)/4*2)
        emptyView2!!.setLayoutParams(paramsEmpty)


        // Two back buttons exist because changeAphla shows only one of them fully at a time; both
        // simply close the screen.
        mImgBack!!.setOnClickListener {

            finish()
        }


        mImgBackBlack!!.setOnClickListener {

            finish()
        }

        // Pull-to-refresh always goes to the network; the cached lists are read only once, from
        // initView.
        refresh!!.setOnRefreshListener {
            getAllMedalList()
        }

        //默认头像
        Glide.with(this)
            .load(UserInfoManager.getIns().userInfo.headPortrait)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .fallback(getHeadIcon(UserInfoManager.getIns().userInfo.userSex))
            .error(getHeadIcon(UserInfoManager.getIns().userInfo.userSex))
            .into(mImgHeadIcon!!)
        // The avatar request above uses the sex-based default from getHeadIcon both as the
        // fallback when headPortrait is null and as the error image when loading fails.
        mTvUserName!!.text = UserInfoManager.getIns().userInfo.nickName //用户名

        //透明度文字颜色 不满足滑动，需要进入页面（便修改）
        val drawable = mFlTop!!.background.mutate()
        // mutate() above gives this bar its own drawable state, so changing alpha here and in
        // changeAphla does not alter other views that use the same background resource. The bar
        // starts fully transparent, which matches the top-of-page state before any scroll event
        // arrives.
        drawable.alpha = 0
        // The black title starts invisible; changeAphla raises its alpha as the header image moves
        // up.
        mTvTitleBlack!!.setTextColor(Color.argb(0, 0, 0, 0))

        //ScrollView滑动的回调
        mScrollView!!.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            changeAphla(scrollY, oldScrollY)
        }

        //初始化列表
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRcy!!.layoutManager = linearLayoutManager
        // The adapter keeps a reference to listBase, so groups added or removed later appear after
        // notifyDataSetChanged without creating a new adapter.
        newMedalAdapter = NewMedalAdapter(listBase)
        mRcy!!.adapter = newMedalAdapter

        // Must run after the adapter is attached, because the cache path calls
        // notifyDataSetChanged on it and the empty-cache path starts the network request whose
        // callbacks use it.
        getAllMedalListBySP()
    }


    /**
     * 从SP读取缓存的勋章列表
     */
    fun getAllMedalListBySP() {

        // Each cached value is the JSON that Gson produced from a group's item list, including the
        // gainStatus flags at the time of writing.
        val medalList_General_SP =
            SpUtil.getIns().getContent(medalList_General)
        val MedalList_up_SP =
            SpUtil.getIns().getContent(medalList_up)

        // The screen waits for the network only when both keys are empty; if either one has
        // content, the cached groups are shown and no request is made until the user pulls to
        // refresh.
        if(TextUtils.isEmpty(medalList_General_SP)&&TextUtils.isEmpty(MedalList_up_SP)){
            getAllMedalList()
            return
        }

        //每次刷新获得的勋章数
        var MedalNum = 0

        // Cached groups are new MedalBean objects, not medalBean or medalBeanUp, so a later
        // getAllMedalList removes them from listBase and adds its own group objects instead of
        // refilling these.
        if (!TextUtils.isEmpty(medalList_General_SP)) {
            // TypeToken keeps the element type that generics lose at runtime, so Gson builds
            // MedalItemBean objects rather than generic maps.
            var medalListType: Type = object : TypeToken<List<MedalBean.MedalItemBean>>() {}.type
            var MedalBeanSP: List<MedalBean.MedalItemBean>? = Gson().fromJson<List<MedalBean.MedalItemBean>>(medalList_General_SP, medalListType)
            // A cached empty array produces no group, so that section is simply left out of the
            // list.
            if (MedalBeanSP != null&&MedalBeanSP!!.isNotEmpty()) {
                var medalGroup: MedalBean = MedalBean()
                medalGroup.name = "普通勋章"
                medalGroup.medalType = 1
                medalGroup.mMedalItemBeans.addAll(MedalBeanSP)
                listBase!!.add(medalGroup)

                // Counts items whose stored gainStatus is true; the loop bound size - 1 is safe
                // because the list was checked to be non-empty. Example: 2 gained general medals
                // plus 1 gained upgrade medal show a total of 3.
                var size = MedalBeanSP!!.size
                for(i in 0..size-1){
                    if(MedalBeanSP!!.get(i).gainStatus) MedalNum++
                }

            }
        }

        // The upgrade cache is decoded the same way and appended after the general group, giving
        // the same general-then-upgrade order as the network path.
        if (!TextUtils.isEmpty(MedalList_up_SP)) {
            var medalListType: Type = object : TypeToken<List<MedalBean.MedalItemBean>>() {}.type
            var MedalBeanSP_UP: List<MedalBean.MedalItemBean>? = Gson().fromJson<List<MedalBean.MedalItemBean>>(MedalList_up_SP, medalListType)
            if (MedalBeanSP_UP != null&&MedalBeanSP_UP!!.isNotEmpty()) {
                var medalGroup: MedalBean = MedalBean()
                medalGroup.name = "升级勋章"
                medalGroup.medalType = 2
                medalGroup.mMedalItemBeans.addAll(MedalBeanSP_UP)
                listBase!!.add(medalGroup)

                var size = MedalBeanSP_UP!!.size
                for(i in 0..size-1){
                    if(MedalBeanSP_UP!!.get(i).gainStatus) MedalNum++
                }

            }
        }

        //勋章数赋值
        mTvMedalNum!!.setText("共获得" + MedalNum.toString() + "枚" + "勋章")

        //刷新列表页面
        newMedalAdapter!!.notifyDataSetChanged()

    }
    /**
     * 获取全部勋章列表
     */
    fun getAllMedalList() {
        // Fetches the full medal catalog on a new thread and handles the result on the main
        // thread, since onNext and onError touch views, the adapter and listBase.
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java)
            .mLuxgenApiServiceV2.getMedalAllList()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<List<MedalBean.MedalItemBean>>> {

                override fun onComplete() {
                    LogUtils.e("onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe")

                }

                // A non-200 code ends the refresh as failed and shows the server message; a 200
                // with data rebuilds both groups from scratch and then chains to getUserMedalList.
                override fun onNext(t: ResponseBean<List<MedalBean.MedalItemBean>>) {

                    if (t.code == 200) {
                        // An empty catalog ends the refresh as successful, installs the empty view
                        // and leaves listBase untouched, so groups shown from the cache stay on
                        // screen.
                        if (t!!.data.isEmpty()) {
                            refresh?.finishRefresh(true)
                            newMedalAdapter!!.setEmptyView(emptyView2)
                            newMedalAdapter!!.notifyDataSetChanged()
                            return
                        }
                        // Clearing here makes each refresh depend on the response alone; each
                        // group is re-added to listBase below only when its first item arrives.
                        medalBean!!.mMedalItemBeans.clear()
                        medalBeanUp!!.mMedalItemBeans.clear()
                        listBase.removeAll(listBase)

                        for (i in 0 until t.data.size) {
                            if (t.data.get(i).type == 1) {
                                // The first type-1 item names the general group and adds it to
                                // listBase; later type-1 items are only appended to its items.
                                if (medalBean!!.mMedalItemBeans.isEmpty()) {

                                    medalBean!!.name = "普通勋章"
                                    medalBean!!.medalType = 1
                                    listBase.add(medalBean!!)
                                }
                                medalBean!!.mMedalItemBeans.add(t.data.get(i))
                            }

                            if (t.data.get(i).type == 2) {
                                // Snapshot of this item's own fields, taken before any merging. It
                                // is needed because the item itself may become the representative
                                // whose fields are overwritten later; the snapshot keeps this
                                // rank's values intact.
                                val medaltemp = MedalBean().MedalTempBean()
                                medaltemp.medalName = t.data.get(i).medalName
                                medaltemp.cycleType = t.data.get(i).cycleType
                                medaltemp.cycleUseNum = t.data.get(i).cycleUseNum
                                medaltemp.deadline = t.data.get(i).deadline
                                medaltemp.extensionField1 = t.data.get(i).extensionField1
                                medaltemp.extensionField2 = t.data.get(i).extensionField2
                                medaltemp.functionId = t.data.get(i).functionId
                                medaltemp.isOpenUseRestrict = t.data.get(i).isOpenUseRestrict
                                medaltemp.medalConfigId = t.data.get(i).medalConfigId
                                medaltemp.medalConfigName = t.data.get(i).medalConfigName
                                medaltemp.medalConfigState = t.data.get(i).medalConfigState
                                medaltemp.medalDesc = t.data.get(i).medalDesc
                                medaltemp.medalFunctionId = t.data.get(i).medalFunctionId
                                medaltemp.medalLogo = t.data.get(i).medalLogo
                                medaltemp.medalRank = t.data.get(i).medalRank
                                medaltemp.medalSortId = t.data.get(i).medalSortId
                                medaltemp.medalSortName = t.data.get(i).medalSortName
                                medaltemp.medalSortState = t.data.get(i).medalSortState
                                medaltemp.medalState = t.data.get(i).medalState
                                medaltemp.sortDescribe = t.data.get(i).sortDescribe
                                medaltemp.type = t.data.get(i).type
                                medaltemp.useNum = t.data.get(i).useNum
                                medaltemp.useNumCount = t.data.get(i).useNumCount
                                medaltemp.medalDescribe = t.data.get(i).medalDescribe
                                // The first type-2 item names the upgrade group, becomes its first
                                // representative with a fresh snapshot list, and adds the group to
                                // listBase.
                                if (medalBeanUp!!.mMedalItemBeans.isEmpty()) {


                                    medalBeanUp!!.name = "升级勋章"
                                    medalBeanUp!!.medalType = 2
                                    medalBeanUp!!.mMedalItemBeans.add(t!!.data!!.get(i))
                                    medalBeanUp!!.mMedalItemBeans.get(0).sameMedalUpBean=ArrayList()
                                    medalBeanUp!!.mMedalItemBeans.get(0).sameMedalUpBean.add(
                                        medaltemp
                                    )
                                    listBase.add(medalBeanUp!!)

                                } else {
                                    // Looks for an existing representative with the same medalId.
                                    // The representative keeps the fields of the lowest medalRank
                                    // seen so far, while every rank's snapshot is appended to its
                                    // sameMedalUpBean. Example: medalId 7 arriving as ranks 3, 1,
                                    // 2 leaves one entry showing rank 1 with snapshots for ranks
                                    // 3, 1 and 2 in that order.
                                    var same = false
                                    for (i1 in 0 until medalBeanUp!!.mMedalItemBeans.size) {
                                        if (medalBeanUp!!.mMedalItemBeans.get(i1).type == 2) {
                                            if (medalBeanUp!!.mMedalItemBeans.get(i1)
                                                    .medalId == t.data.get(
                                                    i
                                                ).medalId
                                            ) {
                                                same = true
                                                // Only a lower rank overwrites. medalId, gainStatus
                                                // and sameMedalUpBean are not copied, so the entry
                                                // keeps its identity and the snapshots collected so
                                                // far.
                                                if (medalBeanUp!!.mMedalItemBeans.get(i1).medalRank > t.data.get(
                                                        i
                                                    ).medalRank
                                                ) {
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalName =
                                                        t.data.get(i).medalName
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).cycleType =
                                                        t.data.get(i).cycleType
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).cycleUseNum =
                                                        t.data.get(i).cycleUseNum
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).deadline =
                                                        t.data.get(i).deadline
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).extensionField1 =
                                                        t.data.get(i).extensionField1
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).extensionField2 =
                                                        t.data.get(i).extensionField2
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).functionId =
                                                        t.data.get(i).functionId
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).isOpenUseRestrict =
                                                        t.data.get(i).isOpenUseRestrict
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalConfigId =
                                                        t.data.get(i).medalConfigId
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalConfigName =
                                                        t.data.get(i).medalConfigName
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalConfigState =
                                                        t.data.get(i).medalConfigState
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalDesc =
                                                        t.data.get(i).medalDesc
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalFunctionId =
                                                        t.data.get(i).medalFunctionId
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalLogo =
                                                        t.data.get(i).medalLogo
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalRank =
                                                        t.data.get(i).medalRank
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalSortId =
                                                        t.data.get(i).medalSortId
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalSortName =
                                                        t.data.get(i).medalSortName
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalSortState =
                                                        t.data.get(i).medalSortState
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalState =
                                                        t.data.get(i).medalState
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).sortDescribe =
                                                        t.data.get(i).sortDescribe
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).type =
                                                        t.data.get(i).type
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).useNum =
                                                        t.data.get(i).useNum
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).useNumCount =
                                                        t.data.get(i).useNumCount
                                                    medalBeanUp!!.mMedalItemBeans.get(i1).medalDescribe =
                                                        t.data.get(i).medalDescribe
                                                }

                                                // The snapshot is appended whether or not the fields
                                                // were overwritten, so this list grows by one for
                                                // every catalog item with this medalId.
                                                medalBeanUp!!.mMedalItemBeans.get(i1).sameMedalUpBean.add(
                                                    medaltemp
                                                )

                                            }
                                        }

                                    }


                                    // An unseen medalId becomes a new representative at the end of
                                    // the upgrade group, with its own fresh snapshot list.
                                    if (!same) {
                                        medalBeanUp!!.mMedalItemBeans.add(t.data.get(i))
                                        medalBeanUp!!.mMedalItemBeans.get(medalBeanUp!!.mMedalItemBeans.size - 1).sameMedalUpBean=ArrayList()
                                        medalBeanUp!!.mMedalItemBeans.get(medalBeanUp!!.mMedalItemBeans.size - 1).sameMedalUpBean.add(
                                            medaltemp
                                        )
                                    }
                                }

                            }
                        }


                        //勋章分类
                        if (medalBeanUp!!.mMedalItemBeans.isNotEmpty() && medalBean!!.mMedalItemBeans.isNotEmpty()) {

                            // When both groups have items, listBase is rebuilt as general then
                            // upgrade, whichever type came first in the response; if only one
                            // group has items, listBase already holds just that group.
                            listBase.removeAll(listBase)
                            listBase.add(medalBean!!)
                            listBase.add(medalBeanUp!!)
                        }


                        newMedalAdapter!!.notifyDataSetChanged()


                        // This first cache write stores the lists before the user's medals are
                        // applied; getUserMedalList overwrites both keys when it succeeds. A Gson
                        // failure is only logged, so the chain still continues below.
                        try {
                            SpUtil.getIns()
                                .putContent(medalList_General, Gson().toJson(medalBean!!.mMedalItemBeans))
                            SpUtil.getIns()
                                .putContent(medalList_up, Gson().toJson(medalBeanUp!!.mMedalItemBeans))
                        } catch (e: Exception) {
                            LogUtils.e(e.toString())
                        }

                        // The user request runs only after the catalog is built, because it
                        // matches its records against medalBean and medalBeanUp; on this success
                        // path the refresh animation is finished by that request.
                        getUserMedalList()

                    } else {
                        refresh?.finishRefresh(false)
                        ToastHelper.toastMultiShortCenter(t.msg)
                    }

                }

                // A failed request keeps whatever rows are already shown; the empty view is
                // installed only when nothing has been shown yet, such as on first entry with no
                // cache.
                override fun onError(e: Throwable) {

                    refresh?.finishRefresh(false)

                    if (listBase.isEmpty()) {
                        newMedalAdapter!!.setEmptyView(emptyView2)
                        newMedalAdapter!!.notifyDataSetChanged()
                    }
                    ToastHelper.toastMultiShortCenter("网络连接失败")
                }
            })
    }
    /**
         * 个人用户勋章详情数据
         */
        fun getUserMedalList() {
            // TreeMap keeps the request parameters sorted by key; the only parameter here is the
            // user's id as text.
            val parm = TreeMap<String, String>()
            parm["uid"] = UserInfoManager.getIns().userInfo.userId.toString()
            // Runs off the main thread and delivers on the main thread, like the catalog request,
            // because the callbacks edit the groups, views and adapter.
            OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java)
                .mLuxgenApiServiceV2.selMedalAllByUid(parm)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBean<MedalBean.MyMedalResultBean>> {
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                    // The refresh is marked successful before the code is checked; a non-200 code
                    // then calls finishRefresh(false) and shows the server message.
                    override fun onNext(t: ResponseBean<MedalBean.MyMedalResultBean>) {
                        refresh?.finishRefresh(true)
                        if (t.code == 200) {


                            // General medals are matched by medalConfigId: each user record sets
                            // gainStatus on every catalog item with the same id. Flags are only
                            // set to true here, never cleared.
                            if (t!!.data!!.medalGeneral.isNotEmpty()) {
                                for (i in 0 until t!!.data!!.medalGeneral.size) {
                                    for (i1 in 0 until medalBean!!.mMedalItemBeans.size) {
                                        if (t!!.data!!.medalGeneral.get(i).medalConfigId == medalBean!!.mMedalItemBeans.get(i1).medalConfigId) {
                                            medalBean!!.mMedalItemBeans.get(i1).gainStatus = true
                                        }
                                    }
                                }
                            }

                            if (t!!.data!!.medalUp.isNotEmpty()) {
                                // Collapses the user's upgrade records to one per medalId, keeping
                                // the highest medalRank. Example: records (id 7, rank 1) and (id
                                // 7, rank 2) become one record with rank 2. The kept record is the
                                // first one seen, and its id, rank, config id and name are
                                // overwritten in place.
                                val userMedalUpList = ArrayList<MedalBean.MyMedalItemBean>()
                                for (index in 0 until t!!.data!!.medalUp.size) {
                                    if (userMedalUpList.isEmpty()) {
                                        userMedalUpList.add(t!!.data!!.medalUp[index])
                                    } else {
                                        var same = false
                                        for (i in 0 until userMedalUpList.size) {
                                            if (userMedalUpList.get(i).medalId == t.data.medalUp.get(index).medalId){
                                                same = true
                                                if (userMedalUpList.get(i).medalRank<t.data.medalUp.get(index).medalRank){
                                                    userMedalUpList.get(i).medalId=t.data.medalUp[index].medalId
                                                    userMedalUpList.get(i).medalRank=t.data.medalUp[index].medalRank
                                                    userMedalUpList.get(i).medalConfigId=t.data.medalUp[index].medalConfigId
                                                    userMedalUpList.get(i).medalName=t.data.medalUp[index].medalName
                                                }
                                            }
                                        }
                                        if (!same) {
                                            userMedalUpList.add(t!!.data!!.medalUp[index])
                                        }
                                    }
                                }

                                // Each upgrade entry the user holds is marked gained and, when one
                                // of its snapshots has the user's rank, takes all of that
                                // snapshot's fields, so it shows the held rank instead of the
                                // lowest one. Continuing the example, the entry showing rank 1
                                // switches to the rank 2 snapshot's name, logo and other fields.
                                for (i in 0 until medalBeanUp!!.mMedalItemBeans.size) {
                                    for (i1 in 0 until userMedalUpList.size) {
                                        if (medalBeanUp!!.mMedalItemBeans.get(i)!!.medalId == userMedalUpList.get(i1).medalId) {
                                            medalBeanUp!!.mMedalItemBeans.get(i).gainStatus = true
                                            // If no snapshot has the user's rank, the entry is
                                            // still gained but keeps the lowest-rank fields chosen
                                            // by getAllMedalList.
                                            for (i2 in 0 until medalBeanUp!!.mMedalItemBeans.get(i)!!.sameMedalUpBean!!.size) {
                                                if (userMedalUpList.get(i1).medalRank == (medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalRank) ) {
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalName=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalName
                                                    medalBeanUp!!.mMedalItemBeans.get(i).cycleType=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).cycleType
                                                    medalBeanUp!!.mMedalItemBeans.get(i).cycleUseNum=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).cycleUseNum
                                                    medalBeanUp!!.mMedalItemBeans.get(i).deadline=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).deadline
                                                    medalBeanUp!!.mMedalItemBeans.get(i).extensionField1=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).extensionField1
                                                    medalBeanUp!!.mMedalItemBeans.get(i).extensionField2=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).extensionField2
                                                    medalBeanUp!!.mMedalItemBeans.get(i).functionId=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).functionId
                                                    medalBeanUp!!.mMedalItemBeans.get(i).isOpenUseRestrict=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).isOpenUseRestrict
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalConfigId=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalConfigId
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalConfigName=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalConfigName
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalConfigState=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalConfigState
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalDesc=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalDesc
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalFunctionId=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalFunctionId
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalLogo=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalLogo
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalRank=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalRank
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalSortId=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalSortId
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalSortName=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalSortName
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalSortState=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalSortState
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalState=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalState
                                                    medalBeanUp!!.mMedalItemBeans.get(i).sortDescribe=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).sortDescribe
                                                    medalBeanUp!!.mMedalItemBeans.get(i).type=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).type
                                                    medalBeanUp!!.mMedalItemBeans.get(i).useNum=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).useNum
                                                    medalBeanUp!!.mMedalItemBeans.get(i).useNumCount=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).useNumCount
                                                    medalBeanUp!!.mMedalItemBeans.get(i).medalDescribe=medalBeanUp!!.mMedalItemBeans.get(
                                                        i
                                                    )!!.sameMedalUpBean!!.get(
                                                        i2
                                                    ).medalDescribe
                                                }

                                            }
                                        }
                                    }
                                }
                            }



                            // One running total across both groups, filled by the two reordering
                            // loops below and shown in the header.
                            var medalLgeneralLevelCountTotal = 0 // 已获得的勋章总数

                            //将获得的勋章放到前面,没获得的勋章放到后面
                            var tempNormalMedal: ArrayList<MedalBean.MedalItemBean> =
                                ArrayList<MedalBean.MedalItemBean>()
                            // Gained items are inserted at index 0 and others appended, so gained
                            // medals come first but in reverse order among themselves. Example: [A
                            // gained, B not, C gained] becomes [C, A, B].
                            for (i in 0 until medalBean!!.mMedalItemBeans.size) {
                                if ((medalBean!!.mMedalItemBeans.get(i)!!.gainStatus) == true) {
                                    medalLgeneralLevelCountTotal++
                                    tempNormalMedal.add(0, medalBean!!.mMedalItemBeans.get(i))
                                } else {

                                    tempNormalMedal.add(medalBean!!.mMedalItemBeans.get(i))
                                }
                            }

                            // Assigning the new list to the group is enough for the adapter,
                            // because listBase still holds this same group object.
                            medalBean!!.mMedalItemBeans = tempNormalMedal


                            //将获得的勋章放到前面,没获得的勋章放到后面
                            var tempUpMedal: ArrayList<MedalBean.MedalItemBean> = ArrayList()
                            // Same reordering and counting for the upgrade group, after the rank
                            // fields were switched above.
                            for (i in 0 until medalBeanUp!!.mMedalItemBeans.size) {
                                if ((medalBeanUp!!.mMedalItemBeans.get(i).gainStatus)) {
                                    medalLgeneralLevelCountTotal++
                                    tempUpMedal.add(0, medalBeanUp!!.mMedalItemBeans.get(i))
                                } else {

                                    tempUpMedal.add(medalBeanUp!!.mMedalItemBeans.get(i))
                                }

                            }
                            medalBeanUp!!.mMedalItemBeans = tempUpMedal

                            // Shows the combined count; the cache path recomputes the same number
                            // from the stored gainStatus flags.
                            mTvMedalNum!!.setText("共获得" + medalLgeneralLevelCountTotal.toString() + "枚" + "勋章")
                            newMedalAdapter!!.notifyDataSetChanged()

                            // Replaces the earlier cache with the flagged, reordered lists, so the
                            // next visit shows gained medals first and the same count before any
                            // request.
                            SpUtil.getIns()
                                .putContent(medalList_General, Gson().toJson(medalBean!!.mMedalItemBeans))
                            SpUtil.getIns()
                                .putContent(medalList_up, Gson().toJson(medalBeanUp!!.mMedalItemBeans))

                        } else {
                            refresh?.finishRefresh(false)
                            ToastHelper.toastMultiShortCenter(t.msg)
                        }
                    }

                    // A failure only ends the refresh and shows a toast; the catalog built by
                    // getAllMedalList stays on screen without the user's gained flags or
                    // reordering.
                    override fun onError(e: Throwable) {
                        refresh?.finishRefresh(false)
                        ToastHelper.toastMultiShortCenter("网络连接失败")
                    }
                })

        }

    /**
     * 根据滑动位置改变标题栏的透明度
     */
    private fun changeAphla(startY: Int, endY: Int) {

        // Called from the scroll listener with (scrollY, oldScrollY), so startY is the new offset
        // and endY the previous one. The header image's window top, currentY, picks one of three
        // states: at or below the window top the bar is clear with white controls; inside the fade
        // band the bar's alpha follows how far the image has moved up; past the band the bar is
        // opaque with black controls.
        var changeValue = 0 //变化值，根据ScrollView滑动的距离，进行等比换算，得到透明度
        val titleHeight = mFlTop!!.measuredHeight //获得标题栏高度
        // Integer division: a 900 px image gives 300. The fade band covers currentY from
        // -(backHeight - titleHeight) up to titleHeight - 1.
        var backHeight = mImgMedalBg!!.measuredHeight / 3 * 1 //取背景图高度的三分之一
        val location = IntArray(2) //获得图片顶部距离屏幕顶部的高度
        mImgMedalBg!!.getLocationInWindow(location) //获得X Y 坐标
        val currentY = location[1] //获得Y坐标

        // Resets to the fully transparent state; when 0 <= currentY < titleHeight the fade block
        // below also runs and overrides part of this. For example, currentY = 50 with a band size
        // of 200 gives changeValue 63.
        if (currentY >= 0) {
            val drawable = mFlTop!!.background.mutate()
            drawable.alpha = 0
            mImgBack!!.visibility = View.VISIBLE
            mTvTitle!!.visibility = View.VISIBLE
            mImgBackBlack!!.visibility = View.INVISIBLE
            mTvTitleBlack!!.visibility = View.INVISIBLE
            mTvTitleBlack!!.setTextColor(Color.argb(0, 0, 0, 0))
            mTvTitle!!.setTextColor(Color.argb(255, 255, 255, 255))
        }
        Log.e(
            "medal_dev",
            "=titleHeight=" + titleHeight + "=backHeight=" + backHeight + "=currentY=" + currentY
        )
        // Example: backHeight 300 and titleHeight 100 give a band of -200 to 99. At currentY =
        // -100, changeValue = 100 / 200 * 255 = 127.5, truncated to 127, so the bar and black
        // title get alpha 127, the black back icon 127/255, and the white back icon and title
        // 128/255.
        if (currentY < titleHeight && currentY >= -(backHeight - titleHeight)) {
            changeValue = (Math.abs(currentY) * 1.0 / ((backHeight - titleHeight) * 1.0) * 255).toInt()
            Log.e("medal_dev", "changeValue=$changeValue")
            // Both direction branches apply the same values; when startY equals endY neither runs,
            // so the bar alpha and black title colour keep their previous values while the icons
            // below are still updated.
            if (endY > startY) { //上滑
                val drawable = mFlTop!!.background.mutate()
                drawable.alpha = changeValue//背景改变颜色
                mTvTitleBlack!!.setTextColor(
                    Color.argb(
                        changeValue,
                        0,
                        0,
                        0
                    )
                )//文字改变颜色
            } else if (endY < startY) { //下滑
                val drawable = mFlTop!!.background.mutate()
                drawable.alpha = changeValue
                mTvTitleBlack!!.setTextColor(
                    Color.argb(
                        changeValue,
                        0,
                        0,
                        0
                    )
                )//文字改变颜色
            }
            // Cross-fades the two control sets: as changeValue rises from 0 to 255 the black back
            // icon goes from clear to opaque and the white back icon and title go the other way.
            mTvTitleBlack!!.visibility = View.VISIBLE
            mImgBackBlack!!.visibility = View.VISIBLE
            mImgBackBlack!!.alpha = changeValue / 255f
            mImgBack!!.alpha = (255 - changeValue) / 255f
            mTvTitle!!.setTextColor(Color.argb(255 - changeValue, 255, 255, 255))
        }
        // Beyond the band the bar is fully opaque and only the black back icon and title stay
        // visible; the white pair is hidden and its text made transparent.
        if (currentY < -(backHeight - titleHeight)) {
            val drawable = mFlTop!!.background.mutate()
            drawable.alpha = 255
            mImgBack!!.visibility = View.INVISIBLE
            mTvTitle!!.visibility = View.INVISIBLE
            mImgBackBlack!!.visibility = View.VISIBLE
            mTvTitleBlack!!.visibility = View.VISIBLE
            mTvTitleBlack!!.setTextColor(Color.argb(255, 0, 0, 0))
            mTvTitle!!.setTextColor(Color.argb(0, 255, 255, 255))
        }
    }

    /**
     * 根据性别获得头像
     */
    private fun getHeadIcon(userSex: Int): Int {
        // Maps userSex 1 and 2 to their own default avatars; any other value, including 0, gets
        // the neutral default.
        when (userSex) {
            1 -> return R.mipmap.icon_default_man_headicon
            2 -> return R.mipmap.icon_default_woman_headicon
            else -> return R.mipmap.icon_default_headicon
        }
    }

}
