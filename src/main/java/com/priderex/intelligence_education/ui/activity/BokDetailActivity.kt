/*
 * Shows one book's detail page: a header with cover, name, ISBN, publisher, subscription count and
 * subscribe state, above a two-page pager (content and comments) under a tab indicator. The book
 * arrives as a serializable intent extra and is handed to both fragments. On every resume the
 * header is drawn from the stored bean, then refreshed by the presenter's detail call, whose
 * result replaces the bean. Comment and subscribe requests use the current bean's bookId. A posted
 * comment reloads the comment fragment, and a subscription fetches the detail again.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.bumptech.glide.Glide
import com.priderex.common.bean.kotlin.RecordBokBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.common.contact.IBaseViewT
import com.zalbenex.beans.book.RecordBokBeanV2
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.dialog.CommentInputNewDialog
import com.priderex.intelligence_education.ui.fragment.new2fragment.BokDetailDCommentFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.BokDetailDContentFragment
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_bokdetail.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

class BokDetailActivity : BaseActivity() {


    /**
     * Current book, read with !! by the comment, subscribe and detail calls, so those calls throw
     * if it is null; each successful detail fetch replaces it.
     */
    private var mRecordBokBean: RecordBokBean? = null

    /**
     * Created in initData and tied to this activity's lifecycle; all network work here goes
     * through it.
     */
    var mLivePresent: LiveContact.ILivePresent? = null

    /**
     * Tab labels; tapping tab i moves the pager to page i, so these line up by index with
     * mFragmentList.
     */
    var titles: MutableList<String>? = null
    private var mBokDetailDContentFragment: BokDetailDContentFragment? = null
    private var mBokDetailDCommentFragment: BokDetailDCommentFragment? = null

    /**
     * Page order: content fragment at index 0, comment fragment at index 1.
     */
    private var mFragmentList: MutableList<Fragment>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bokdetail
    }

    override fun initView() {
        // Each tap builds a new input dialog with its own send listener; the listener closes over
        // that dialog instance so it can hide it after a successful post.
        ctl_comment.setOnClickListener({
            val commentInputNewDialog = CommentInputNewDialog(this)
            commentInputNewDialog.showInput()
            commentInputNewDialog.setOnClickListener(object : CommentInputNewDialog.SendClickListener {
                override fun onSendClick(content: String?) {
                    // Null or empty text shows a toast and returns without any request.
                    if(TextUtils.isEmpty(content)){
                        ToastHelper.toastMultiShort("发送内容不能为空")
                        return
                    }
                    // Posts as the logged-in user with the type "Book" and the current bookId. On
                    // success the dialog closes and the comment fragment reloads its list.
                    mLivePresent!!.addComment(UserInfoManager.getIns().getUserInfo().getUserId().toString(),"Book",mRecordBokBean!!.bookId,content!!,object : IBaseView{
                        override fun clearRequest() {

                        }
                        override fun onsucess(obj: Any) {
                            ToastHelper.toastMultiShortCenter(obj.toString())
                            commentInputNewDialog.hideInput()
                            mBokDetailDCommentFragment!!.refreshData(false)

                        }

                        override fun onfailed(msg: String) {
                            ToastHelper.toastMultiShortCenter(msg)
                        }
                    })
                }
            })
        })
        initVP()
        initMagicIndicator()
        ll_sub.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
            }
        })
        ll_sub.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only a logged-in user can subscribe; otherwise the tap does nothing.
                if(UserInfoManager.getIns().isLogin()) {
                    mLivePresent!!.subBok(UserInfoManager.getIns().getUserInfo().getUserId().toString(), mRecordBokBean!!.bookId, object : IBaseView {
                        override fun clearRequest() {
                        }

                        override fun onsucess(obj: Any) {
                            ToastHelper.toastMultiShort(obj.toString())
                            // Fetching the detail again redraws the subscribe label, background
                            // and count from the server's new state.
                            getBokDetail()
                        }

                        override fun onfailed(msg: String) {
                            ToastHelper.toastMultiShort(msg)
                        }
                    })
                }
            }
        })
    }

    public fun getBokDetail(){
        // Looks up the book by the stored bean's bookId, so the bean must be set before this runs.
        mLivePresent!!.getBokDetails(mRecordBokBean!!.bookId,object : IBaseViewT<RecordBokBeanV2>{
            override fun onsucess(obj: RecordBokBeanV2) {
                // The response replaces the stored bean. Later comment and subscribe calls then
                // use the bookId from the refreshed object. The detail answers in the V2 form,
                // whose fields the page reads under the first bean's names.
                setMRecordBokBean(RecordBokBean(obj.bookId.toString(), obj.coverUrl, obj.isbn, obj.name, obj.publishTime, obj.publishTimeStr, obj.publisher,
                        obj.subscriptionNumber, obj.grade, when (obj.userSubscribed) { 1 -> "已订阅"; 0 -> "未订阅"; else -> null },
                        obj.category, obj.catalogContent, obj.intro, obj.published))
                renderPage(getMRecordBokBean()!!)
                // The content fragment gets the refreshed bean as well; it is skipped when no
                // fragment is set.
                if(getMBokDetailDContentFragment()!=null) {
                    getMBokDetailDContentFragment()!!.renderPage(getMRecordBokBean()!!)
                }
            }
            // Failures are ignored, so the header keeps whatever was rendered before.
            override fun onfailed(msg: String) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Without a bean from the intent, the page stays blank and no fetch is made. Otherwise the
        // cached bean is drawn at once, and the fetched one replaces it when the reply arrives.
        if(mRecordBokBean!=null){
            renderPage(mRecordBokBean!!)
            getBokDetail()
        }
    }

    private fun renderPage(mRecordBokBean: RecordBokBean) {
        tv_booktype.text = mRecordBokBean?.category
        // The same seal image is used while loading, on error and when coverUrl is null.
        Glide.with(this)
                .load(mRecordBokBean.coverUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(img_bookseal)
        tv_bookname.text = mRecordBokBean?.name
        tv_isbn.text = "ISBN " + mRecordBokBean?.isbn
        tv_publisher.text = "出版社:" + mRecordBokBean?.publisher
        // A null count shows as "订阅数+0"; a count of 12 shows as "订阅数+12".
        tv_subscribe_mount.text = if (mRecordBokBean.subscribed == null) "订阅数+0" else "订阅数+" + mRecordBokBean.subscribed
        // Matches the labels built in getBokDetail. A null or other value leaves the label text
        // and background as they were.
        if(mRecordBokBean.userSubscribed=="已订阅"){
            tv_subtext.text = "已订阅"
            ll_sub.setBackgroundResource(R.drawable.intelliedu_shape_sub_corner4_bgc8)
        }else if(mRecordBokBean.userSubscribed=="未订阅"){
            tv_subtext.text = "订阅"
            ll_sub.setBackgroundResource(R.drawable.intelliedu_shape_sub_corner4_bg26)
        }
        if(!TextUtils.isEmpty(mRecordBokBean.publishTime)){
            // A midnight time is stripped, so a value ending in " 00:00:00" shows only its date
            // part, with a trailing space left. An empty or null time leaves just the prefix.
            tv_publishtime.text = "出版时间:" + mRecordBokBean?.publishTime?.replace("00:00:00","")
        }else{
            tv_publishtime.text =  "出版时间:"
        }

    }

    private fun initVP() {
        // Page count and pages are read from mFragmentList whenever the pager asks, so initData
        // must have filled the list by then, or the !! throws.
        vp_bokdetail!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList!!.get(position)
            }

            override fun getCount(): Int {
                return mFragmentList!!.size
            }

        }
    }
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // With no titles the indicator shows no tabs.
                return titles?.size ?: 0
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerNewTitleView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                Log.d("textSize",simplePagerTitleView.textSize.toString()+"     "+UIUtil.sp2px(context, 6f).toFloat().toString())
                // Normal and selected colours are the same, so only the indicator line marks the
                // current tab.
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.setOnClickListener { vp_bokdetail!!.currentItem = index }
                return simplePagerTitleView
            }
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                indicator.mode = 2
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // Line size is given in dp (51 by 3.5) and converted to pixels for this screen.
                indicator.lineWidth = UIUtil.dip2px(this@BokDetailActivity, 51.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(this@BokDetailActivity, 3.5).toFloat()
                return indicator
            }

        }

        magic_indicator!!.setNavigator(commonNavigator)
        // Binding makes the indicator follow the pager's scrolling, and the callback lets page
        // changes toggle the comment bar.
        ViewPagerHelper.bind(magic_indicator, vp_bokdetail!!, object : ViewPagerHelper.ViewPagerCallBack {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Index 1 is the comment fragment, the second one added in initData.
            override fun onPageSelected(position: Int) {
                // the comment input bar only shows on the comments page
                if (position == 1) {
                    ctl_comment.visibility = View.VISIBLE
                } else {
                    ctl_comment.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun getMBokDetailDContentFragment(): BokDetailDContentFragment? {
        return mBokDetailDContentFragment
    }

    fun setMBokDetailDContentFragment(mBokDetailDContentFragment: BokDetailDContentFragment?) {
        this.mBokDetailDContentFragment = mBokDetailDContentFragment
    }

    fun getMBokDetailDCommentFragment(): BokDetailDCommentFragment? {
        return mBokDetailDCommentFragment
    }

    fun setMBokDetailDCommentFragment(mBokDetailDCommentFragment: BokDetailDCommentFragment?) {
        this.mBokDetailDCommentFragment = mBokDetailDCommentFragment
    }

    /**
     * getBokDetail reads and writes the bean through this getter and the setter below.
     */
    fun getMRecordBokBean(): RecordBokBean? {
        return mRecordBokBean
    }

    fun setMRecordBokBean(mRecordBokBean: RecordBokBean?) {
        this.mRecordBokBean = mRecordBokBean
    }

    override fun initData() {
        // The presenter must exist before any click or onResume, because those paths call it with
        // !!.
        mLivePresent = LivePresent(this)
        mLivePresent!!.setLifeCycleOwner(this)
        // When the extra is missing, the bean stays null and onResume skips rendering and
        // fetching.
        mRecordBokBean = if(intent.getSerializableExtra("RecordBokBean")!=null) intent.getSerializableExtra("RecordBokBean") as RecordBokBean else null
        mFragmentList = ArrayList();
        titles = ArrayList();
        titles!!.addAll(resources.getStringArray(R.array.activity_bokdetail_titles).toMutableList());
        mBokDetailDContentFragment = BokDetailDContentFragment()
        mBokDetailDCommentFragment = BokDetailDCommentFragment()
        var mBundle = Bundle()
        // Both fragments share one Bundle holding the bean from the intent, not a refreshed one;
        // the content fragment only sees updates through renderPage.
        mBundle.putSerializable("RecordBokBean",mRecordBokBean)
        mBokDetailDContentFragment!!.arguments = mBundle
        mBokDetailDCommentFragment!!.arguments = mBundle

        // Adding content first and comments second fixes the index order that onPageSelected
        // relies on.
        mFragmentList!!.add(mBokDetailDContentFragment!!)
        mFragmentList!!.add(mBokDetailDCommentFragment!!)
    }

    override fun getTitleStr(): String {
        return "教材详情"
    }

    override fun hasTitle(): Boolean {
        return true
    }
}
