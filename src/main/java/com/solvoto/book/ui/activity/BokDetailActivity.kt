/*
 * Shows the detail screen for one book whose id arrives in the launching intent as "bokId". The
 * activity asks BookDetailsViewModel for data and reacts through LiveData observers registered in
 * initListener. Those observers redraw the header, feed the content fragment, and open follow-up
 * screens for reporting and revision. Clicks on subscribe, comment, feedback, revise and report
 * mostly require a logged-in user; otherwise they route to the login page. The current record is
 * kept in mRecordBokBean and read by the click handlers and the page-change callback, so those
 * actions do nothing or stop early until the first detail response has arrived.
 */
package com.solvoto.book.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.activity.SealDisplayActivity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.http.BuryingPointHelper
import com.priderex.common.ui.CommentInputNewDialog
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.MissionBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.dialog.MoreOperationDialog
import com.solvoto.book.ui.fragment.BokDetailDCommentFragment
import com.solvoto.book.ui.fragment.BokDetailDContentFragment
import com.solvoto.book.vm.BookDetailsViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * Each user action either calls a viewMode method or starts another screen. Each server reply
 * comes back through one LiveData, whose observer hides the loading state and updates the UI.
 */
class BokDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in initData from the intent, defaulting to "0", so it is non-null from then on; many
     * calls below dereference it with !!.
     */
    internal var mBokId: String? = null
    /**
     * The pager adapter reads this list lazily with !!, so initData must create it before the
     * ViewPager first asks for a page.
     */
    private var mFragmentList: MutableList<Fragment>? = null
    /**
     * Filled from a string array in initData; the title strip's count falls back to 0 while it is
     * null.
     */
    internal var titles: MutableList<String>? = null
    var mBokDetailDContentFragment: BokDetailDContentFragment? = null
    var mBokDetailDCommentFragment: BokDetailDCommentFragment? = null
    /**
     * Created in initView; the commentR observer and the comment button both touch it, so initView
     * must run before either can fire.
     */
    lateinit var commentInputNewDialog: CommentInputNewDialog
    /**
     * Trimmed length of the comment just sent, kept until commentR reports success and then sent
     * as "func_usage" in the analytics event.
     */
    var sendDetailLength: Int = 0
    var TAG: String = "Maric-BokDetailActivity";
    override fun getLayoutId() = R.layout.activity_bokdetail

    override
    fun initView() {
       setMoreOperation(false);
        // The more-operation button opens a dialog whose report entry starts the report flow.
        MoreOperation().setOnClickListener {view ->

            Log.e(TAG, "initView: ");
            val dialog = MoreOperationDialog(this, R.style.dialogDim);
            dialog.Report().setOnClickListener{view ->


                dialog.dismiss();
                //检测userID
                if (UserInfoManager.getIns().isLogin) {

                    // The loading state shown here is cleared by the viewMode.model observer,
                    // which receives the result of getBookReportModel.
                    showLoading(true, true);
                    viewMode.getBookReportModel(mBokId!!);
                } else {

                    ARouter.getInstance().build("/login/loginactivity").navigation()

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)

            }
            dialog.showTips();
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        };
        findViewById<Button>(R.id.btn_opt)
                .setOnClickListener(this)
        findViewById<RoundAngleImageView>(R.id.img_bookseal)
                .setOnClickListener(this)
        commentInputNewDialog = CommentInputNewDialog(this)
        commentInputNewDialog.setOnClickListener(
                object : CommentInputNewDialog.SendClickListener {
                    override fun onSendClick(contentString: String) {
                        // Only a truly empty string is rejected; a string of spaces passes this
                        // check and records a length of 0 below.
                        if (TextUtils.isEmpty(contentString)) {
                            ToastHelper.toastMultiShortCenter("发送内容不能为空")
                            return
                        }
                        // The loading state is cleared in the commentR observer when the server
                        // answers.
                        showLoading(false, false)
                        sendDetailLength = contentString.trim().length
                        viewMode.addComment("0", mBokId!!, contentString)
                    }
                })

        // The pager gets its adapter before the indicator is bound to it in initMagicIndicator.
        initVP()
        initMagicIndicator()
        findViewById<LinearLayout>(R.id.ll_sub).setOnClickListener { view ->

            if (UserInfoManager.getIns().isLogin) {

                // The result arrives in the SubR observer, which fetches the detail again on
                // success so the label and count are redrawn.
                viewMode.subBok(mBokId!!)
            } else {
                ARouter.getInstance().build("/login/loginactivity").navigation()

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<FrameLayout>(R.id.fl_opt).setOnClickListener(this)
        findViewById<Button>(R.id.btn_comment).setOnClickListener(this)
        findViewById<Button>(R.id.btn_suggestion).setOnClickListener(this)
        // the bar's 写评论 is the app's book page's (a tap on its bar): nothing here listens on it
        findViewById<TextView>(R.id.tv_write_comment).visibility = View.GONE
    }

    /**
     * The answer is delivered to the viewMode.R observer, which renders the page and stores
     * mRecordBokBean.
     */
    private fun getBokDetail() {
        viewMode.getBokDetails(mBokId!!)
    }

    /**
     * Fetches again every time the screen comes back to the front, for example after returning
     * from login or a report, so subscription state and counts stay current.
     */
    override fun onResume() {
        super.onResume()
        if (mBokId != null) {
            getBokDetail()
        }
    }

    /**
     * Latest detail from the server; null until the first successful response, which is why
     * readers guard it with ?. or a let.
     */
    var mRecordBokBean: RecordBokBeanV2? = null

    /**
     * Fills the header from the record, then adjusts the bottom bar. The bar is adjusted only
     * while the first page is showing, because onPageSelected manages it for the other pages.
     */
    private fun renderPage(recordBokBean: RecordBokBeanV2) {
        findViewById<TextView>(R.id.tv_booktype).text = recordBokBean.category
        Glide.with(this).load(recordBokBean.coverUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(findViewById<RoundAngleImageView>(R.id.img_bookseal))
        findViewById<TextView>(R.id.tv_bookname).text = recordBokBean.name
        findViewById<TextView>(R.id.tv_isbn).text = "ISBN " + recordBokBean.isbn

        adapterSubClick(recordBokBean)
        adaptSubStatus(recordBokBean)

        val viewPage = findViewById<ViewPager>(R.id.vp_bokdetail)
        if (viewPage.currentItem == 0) {
            // With completeStatus 0 the status image, comment bar and operation frame are shown
            // and the comment row is hidden; any other status hides the whole comment bar.
            if (recordBokBean.completeStatus == 0) {
                findViewById<ImageView>(R.id.img_status).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.ctl_comment).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_opt).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_comment).visibility = View.GONE
            } else {
                findViewById<FrameLayout>(R.id.ctl_comment).visibility = View.GONE
            }
        }

    }

    /**
     * userSubscribed 1 shows the subscribed label and background; 0 or null shows the subscribe
     * label and the other background. Any other value leaves the view as it was.
     */
    private fun adaptSubStatus(recordBokBean: RecordBokBeanV2) {
        recordBokBean.userSubscribed?.let {
            if (it == 1) {
                findViewById<TextView>(R.id.tv_subtext).text = "已订阅"
                findViewById<LinearLayout>(R.id.ll_sub)
                        .setBackgroundResource(R.drawable.intelliedu_shape_sub_corner4_bgc8)

            } else if (it == 0) {
                findViewById<TextView>(R.id.tv_subtext).text = "订阅"
                findViewById<LinearLayout>(R.id.ll_sub)
                        .setBackgroundResource(R.drawable.intelliedu_shape_sub_corner4_bg26)

            }
        } ?: run {
            findViewById<TextView>(R.id.tv_subtext).text = "订阅"
            findViewById<LinearLayout>(R.id.ll_sub)
                    .setBackgroundResource(R.drawable.intelliedu_shape_sub_corner4_bg26)
        }
    }

    /**
     * With completeStatus 0 only the subscription count is shown, for example "订阅数 12". Otherwise
     * the click count is appended; subscriptionNumber 12 and watchNumber 30 give "订阅数 12  |  点击量
     * 30". A null subscriptionNumber gives "订阅数+0  |  点击量 30".
     */
    private fun adapterSubClick(recordBokBean: RecordBokBeanV2) {
        var subClickStr: String? = null
        if (recordBokBean.completeStatus == 0) {
            subClickStr = if (recordBokBean.subscriptionNumber == null) {
                "订阅数 0"
            } else {
                "订阅数 " + recordBokBean.subscriptionNumber
            }
            findViewById<TextView>(R.id.tv_subscribe_mount).text = subClickStr;
            return

        } else {
            if (recordBokBean.subscriptionNumber == null) {
                subClickStr = "订阅数+" + 0 + "  |  点击量 " + recordBokBean.watchNumber
            } else {
                subClickStr = "订阅数 " + recordBokBean.subscriptionNumber + "  |  点击量 " +
                        recordBokBean.watchNumber
            }
            findViewById<TextView>(R.id.tv_subscribe_mount).text = subClickStr;

        }
    }

    private fun initVP() {
        // The page count and pages come straight from mFragmentList, so the pager shows exactly
        // the fragments added in initData.
        findViewById<ViewPager>(R.id.vp_bokdetail).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = mFragmentList!![position]
            override fun getCount() = mFragmentList!!.size
        }
    }

    /**
     * Builds the tab strip above the pager. Adjust mode spreads the titles across the width. A tap
     * on a title moves the pager and updates the page id through updBuryPoint.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerNewTitleView(context);
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f;
                Log.d("textSize", "${simplePagerTitleView.textSize}     ${UIUtil.sp2px(context,6f).toFloat()}")
                // Normal and selected colours use the same resource, so titles keep one colour and
                // only the indicator line marks the selected tab.
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect);
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect);
                simplePagerTitleView.setOnClickListener {view ->
                    findViewById<ViewPager>(R.id.vp_bokdetail).currentItem = index
                    updBuryPoint(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                return simplePagerTitleView;
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context);
                indicator.mode = 2;
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // The indicator line is 51dp wide and 3.5dp tall, converted to pixels for this
                // screen.
                indicator.setLineWidth(UIUtil.dip2px(this@BokDetailActivity, 51.0).toFloat())
                indicator.setLineHeight(UIUtil.dip2px(this@BokDetailActivity, 3.5).toFloat())
                return indicator;
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator);
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator),
                findViewById<ViewPager>(R.id.vp_bokdetail), object : ViewPagerHelper.ViewPagerCallBack {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Page 1 shows the comment bar with the comment row and hides the operation frame.
            // Other pages first hide the bar, then show it again in the same layout renderPage
            // uses when the stored record has completeStatus 0.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    findViewById<FrameLayout>(R.id.ctl_comment).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_opt).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_comment).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.ctl_comment).visibility = View.GONE

                    mRecordBokBean?.let {
                        if (it.completeStatus == 0) {
                            findViewById<FrameLayout>(R.id.ctl_comment).visibility = View.VISIBLE
                            findViewById<FrameLayout>(R.id.fl_opt).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_comment).visibility = View.GONE
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    /**
     * 描述：埋点处理
     */
    internal fun updBuryPoint(pos: Int) {
        // Positions 0 and 1 each set their own page id; any other position leaves the page id
        // unchanged. Position 1 uses the same id that getPageId returns.
        when (pos) {
            0 -> {
                BuryingPointHelper.updPageId(this, "3.1.1")
            }
            1 -> {
                BuryingPointHelper.updPageId(this, "3.1.0")
            }
        }
    }

    companion object {
        /**
         * Reuses the caller's intent so its extras, such as "bokId", reach initData; only the
         * target class is set here.
         */
        fun turnTo(context: Context, intent: Intent) {
            intent.setClass(context, BokDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // A missing extra becomes "0". Because of this, mBokId is never null after this line and
        // onResume always fetches.
        mBokId = intent.getStringExtra("bokId") ?: "0";

        mFragmentList = ArrayList()
        titles = ArrayList()
        (titles as ArrayList<String>).addAll(resources.getStringArray(R.array.activity_bokdetail_titles_new))
        mBokDetailDContentFragment = BokDetailDContentFragment()
        mBokDetailDCommentFragment = BokDetailDCommentFragment()

        // The same Bundle instance is given to both fragments as their arguments.
        val bundle = Bundle().apply {
            putString("bokId", mBokId)
        }

        mBokDetailDContentFragment!!.arguments = bundle;
        mBokDetailDCommentFragment!!.arguments = bundle
        // Only the content fragment enters the pager list. The comment fragment is still created,
        // because the commentR observer calls its refreshData.
        mFragmentList!!.add(mBokDetailDContentFragment!!)
    }


    /**
     * Created on first access through the factory and scoped to this activity, so every observer
     * and call here shares one ViewModel instance.
     */
    val viewMode by lazy {
        ViewModelProvider(this, BookRecViewModelFactory())
            .get(BookDetailsViewModel::class.java)
    }

    /**
     * Registers the LiveData observers tied to this activity's lifecycle. Each observer handles
     * the reply to one kind of request sent from the click handlers or onResume.
     */
    override fun initListener() {
        viewMode.R.observe(this, Observer { response ->
            if (response.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            } else if (response.code == 200) {
                // The page is rendered before the record is stored. bookId is then overwritten
                // with the id from the intent; toInt throws NumberFormatException if mBokId is not
                // a decimal integer.
                renderPage(response.data!!);
                mRecordBokBean = response.data
                mRecordBokBean!!.bookId = mBokId!!.toInt()
                mBokDetailDContentFragment!!.renderPage(mRecordBokBean!!)
            } else {
                toast(response.msg)
            }
        })

        //订阅结果
        viewMode.SubR.observe(this, Observer { response ->
            toast(response.msg)
            if (response.code != 200)
                return@Observer
            getBokDetail();

        })

        viewMode.commentR.observe(this, Observer { response ->
            finishLoading();
            toast(response.msg)
            if (response.code != 200)
                return@Observer
            commentInputNewDialog.hideInput();
            // On success the input is closed and the comment list reloaded before the analytics
            // event is sent.
            mBokDetailDCommentFragment!!.refreshData(false);


            //埋点--

            try {
                // The event carries the user id, the book id and the trimmed comment length. flush
                // sends it right away instead of waiting for a batch. A JSONException from put is
                // only printed.
                val properties = JSONObject()
                val userInfo = UserInfoManager.getIns().userInfo
                properties.put("app_user_id", userInfo.userId)
                properties.put("event_relation_id", mBokId)//关键字段的原值
                properties.put("func_usage", sendDetailLength)
                SensorsDataAPI.sharedInstance().track(
                        "COMMENT_BOOKS", properties)

                SensorsDataAPI.sharedInstance().flush()
            } catch (e: JSONException) {
                e.printStackTrace()
            }


        })

        viewMode.optVerifyR.observe(this, Observer<ResponseBean<Any>> { response ->

            finishLoading()

            if (response.code != 200){
                toast(response.msg)
                return@Observer
            }

            val intent = Intent();
            // response.data is typed Any, so it is written back to JSON and parsed again as
            // MissionBean. The ISBN is then copied from the current record, which onClick checked
            // was non-empty before sending the request.
            val missionBean = Gson().fromJson<MissionBean>(Gson().toJson(response.data), MissionBean::class.java)
            missionBean.isbn = mRecordBokBean!!.isbn!!;
            intent.putExtra("missionBean", missionBean as Serializable)
            MissionOptActivity.turnTo(this, intent)
        })
        viewMode.model.observe(this, Observer { response ->
            finishLoading();
            if (response.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            } else if (response.code == 200) {
                // The data must be a Double or this cast throws; for example 3.0 gives type 3. A
                // type above 14 shows the closed-report toast and opens nothing.
                val v = response.data as Double
                val type = v.toInt()
                Log.e(TAG, "initListener: " + type);

                if (type > 14) {
                    ToastHelper.toastMultiShortCenter("当前教材已关闭举报")
                    return@Observer
                }

                // The report screen receives the type and the current record's fields. bookID is
                // the value set from mBokId in the R observer.
                val intent = Intent(this@BokDetailActivity, ReportMainActivity::class.java)

                intent.putExtra("data", type)
                intent.putExtra("bookID", mRecordBokBean!!.bookId.toString())
                intent.putExtra("name", mRecordBokBean!!.name)
                intent.putExtra("category", mRecordBokBean!!.category)
                intent.putExtra("author", mRecordBokBean!!.author)
                intent.putExtra("publishing", mRecordBokBean!!.publisher)
                intent.putExtra("publishTime", mRecordBokBean!!.publishTime)
                intent.putExtra("intro", mRecordBokBean!!.intro)
                intent.putExtra("catalog", mRecordBokBean!!.catalogContent)
                startActivity(intent)

            } else {
                toast(response.msg)
            }
        })


    }

    override fun getTitleStr(): String = "教材详情"
    override fun hasTitle(): Boolean = true
    /**
     * Same id that updBuryPoint sets for position 1.
     */
    override fun getPageId(): String = "3.1.0"

    /**
     * The cover image is handled before the login check, so viewing seals needs no login. It opens
     * the viewer only when coverList is non-empty, using request code 1028; otherwise the tap is
     * only tracked.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.img_bookseal) {//印章大图
            mRecordBokBean?.let {
                it.coverList?.let {
                    if (!it.isEmpty()) {
                        val intent = Intent(this, SealDisplayActivity::class.java)
                        intent.putExtra("imgPathArr", it as Serializable)
                        intent.putExtra("showType", 100)
                        startActivityForResult(intent, 1028)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return;
        }
        // Every other registered view needs a logged-in user; without one the tap routes to the
        // login page instead.
        if (UserInfoManager.getIns().isLogin) {//已登录
            when (v.id) {
                R.id.btn_comment -> {//评论
                    // The input opens only if it is not already showing, so repeated taps do not
                    // open it twice.
                    if (!commentInputNewDialog.isShowing()) commentInputNewDialog.showInput()
                }
                R.id.btn_suggestion -> {//反馈
                    ARouter.getInstance().build("/suggestion/suggestioncreateactivity")
                            .withString("suggestionType", "book")
                            .withString("contentId", mBokId)
                            .navigation()


                }
                // Acts only once a record with a non-empty ISBN is loaded. The loading state is
                // cleared in the optVerifyR observer.
                R.id.btn_opt -> {//修订&校验
                    mRecordBokBean?.let {
                        if (!TextUtils.isEmpty(it.isbn)) {
                            showLoading();
                            viewMode.optVerify(it.isbn!!)
                        }
                    };

                }

            }
        } else {
            ARouter.getInstance().build("/login/loginactivity").navigation()
        }
        // Reached after both the logged-in and the logged-out branch, so every non-seal tap is
        // tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
