/*
 * Hosts a course page with two pager tabs, a course list fragment and a course detail fragment,
 * under a tab strip, plus a bottom share dialog and a header filled from EventBus posts. initData
 * builds the title and fragment lists, and initView then binds the pager and the tab strip to
 * them. A Bundle posted with bundleType 0 fills the header and stores cover, title and remark,
 * which the share buttons read later. Registration with EventBus happens in initView and is undone
 * in onDestroy.
 */
package com.solvoto.video.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.wechat.WRKShareUtil
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.solvoto.video.R
import com.solvoto.video.fragment.CourseDetailFrament
import com.solvoto.video.fragment.CourseListFrament
import kotlinx.android.synthetic.main.activity_gaocoursedetails.*
import kotlinx.android.synthetic.main.layout_dilog_share_v.view.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GaoCourseDetailsActivity : BaseGaoCourseActivity() {
    companion object {
        /**
         * Created in initData and set to 1 on each focus gain; onWindowFocusChanged dereferences
         * it with !!, so it relies on initData having run first.
         */
        var liveData: MutableLiveData<Int>? = null
    }

    private var mFragmentList = ArrayList<Fragment>()

    /**
     * cover, courseTitle, remark and intro stay null until rendPage receives a type 0 Bundle; the
     * share handlers read the first three as they are at click time.
     */
    var cover: String? = null
    var courseTitle: String? = null
    var remark: String? = null
    var intro: String? = null

    private var titles = ArrayList<String>()
    /**
     * The same instances go into mFragmentList and are returned by the getters, so callers reach
     * the pages the pager shows.
     */
    private val courseListFragment = CourseListFrament()
    private val courseDetail = CourseDetailFrament()

    override fun getLayoutId(): Int = R.layout.activity_gaocoursedetails

    override fun initView() {
        super.initView()
        icon_live_share.setOnClickListener {
            showVShare()
        }

        initVP()
        initMagicIndicator()
        EventBus.getDefault().register(this)
    }


    /**
     * Builds a fresh dialog on each call; each of the two share buttons and the root view dismiss
     * it if it is still showing.
     */
    private fun showVShare() {
        val alertDialog = Dialog(this, R.style.dialog)
        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.layout_dilog_share_v, null, false)
        alertDialog.setContentView(view)
        val shareComponent = view.img_share_quan_v
        shareComponent.setOnClickListener {
            // Both share buttons send the same H5 link, title, text and cover and differ only in
            // the int argument (1 here, 0 below); a null or empty remark is replaced by the
            // default share string.
            WRKShareUtil.getInstance().shareUrlToWx(
                    "${IntelligenceEduUrlConstant.BASE_URL_H5}#/course/video",
                    courseTitle,
                    if (TextUtils.isEmpty(remark)) getString(R.string.str_share_default) else remark,
                    cover, 1, this)
            if (alertDialog.isShowing)
                alertDialog.dismiss()
        }
        val shareWechat = view.img_share_wechat_v
        view.ctl_root.setOnClickListener {
            if (alertDialog.isShowing)
                alertDialog.dismiss()
        }
        shareWechat.setOnClickListener {
            WRKShareUtil.getInstance().shareUrlToWx(
                    "${IntelligenceEduUrlConstant.BASE_URL_H5}#/course/video"
                    , courseTitle,
                    if (TextUtils.isEmpty(remark)) getString(R.string.str_share_default) else remark,
                    cover, 0, this)
            if (alertDialog.isShowing)
                alertDialog.dismiss()
        }
        val window = alertDialog.window
        // 0xffffff has a zero alpha byte, so the decor background is fully transparent.
        window!!.decorView.setBackgroundColor(0xffffff)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        // 设置窗口向下弹出
        window.setWindowAnimations(R.style.dialog_anim)
        // 设置窗口弹出动画
        params.width = ScreenHelper.getScreenWidth(this)
        // 设置窗口的宽度(全屏)
        params.height = (ScreenHelper.getScreenHeight(this) * 0.57).toInt()
        // 设置窗口的高度(0.57的屏幕高度)
        alertDialog.window!!.attributes = params
        // The root layout gets the same height as the window, 57% of the screen height; for
        // example, a 2000 px screen gives 1140 px for both.
        val layoutParams = view.ctl_root.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = (ScreenHelper.getScreenHeight(this) * 0.57).toInt()
        view.ctl_root.layoutParams = layoutParams
        alertDialog.show()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Throws if liveData was never created.
            liveData!!.value = 1
        }
    }

    fun getCourseListFragment(): CourseListFrament {
        return courseListFragment
    }

    fun getCourseDetail(): CourseDetailFrament {
        return courseDetail
    }


    override fun initData() {
        // Replaced on every call, so observers must attach to the current instance.
        liveData = MutableLiveData<Int>()
        titles.clear()
        // The tab strip counts titles while the pager counts mFragmentList, so the string array's
        // length and the fragment list's length must agree.
        titles.addAll(resources.getStringArray(R.array.gao_course_titles).toList())
        mFragmentList.clear()
        val pageType = Bundle()
        // The course list fragment receives pageType 0 through its arguments.
        pageType.putInt("pageType", 0)
        courseListFragment.arguments = pageType
        // The list is at position 0 and the detail at position 1; onPageSelected depends on the
        // list being at position 0.
        mFragmentList.add(courseListFragment)
        mFragmentList.add(courseDetail)

    }


    override fun initListener() {

    }

    private fun initVP() {
        img_back.setOnClickListener {
            finish()
        }
        // The adapter reads mFragmentList on each call, so initData must fill it before the pager
        // asks for pages.
        vp!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList[position]
            }

            override fun getItemPosition(`object`: Any): Int {
                // POSITION_NONE makes the pager drop and re-add every page when
                // notifyDataSetChanged is called.
                return POSITION_NONE
            }

            override fun getItemId(position: Int): Long {
                // The item id becomes part of the fragment tag, so basing it on the fragment's
                // hash keeps each instance under its own tag.
                return mFragmentList[position].hashCode().toLong()
            }

            override fun getCount(): Int {
                return mFragmentList.size
            }
        }

        // With two pages, a limit of 2 keeps both fragments alive when switching tabs.
        vp!!.setOffscreenPageLimit(2)
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerNewTitleView(context)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize = 14f
                Log.d("textSize", "${colorTransitionPagerTitleView.textSize}     ${UIUtil.sp2px(context, 6f).toFloat()}")
                colorTransitionPagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                // Normal and selected colors use the same resource, so the title color does not
                // change with selection.
                colorTransitionPagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                // Tapping a title jumps the pager to that title's index.
                colorTransitionPagerTitleView.setOnClickListener {
                    vp!!.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                indicator.mode = 2
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                indicator.setLineWidth(UIUtil.dip2px(this@GaoCourseDetailsActivity, 51.0).toFloat())
                indicator.setLineHeight(UIUtil.dip2px(this@GaoCourseDetailsActivity, 3.5).toFloat())
                return indicator
            }
        }
        indicator!!.navigator = commonNavigator


        // The callback adds the buy-all bar's visibility on top of the indicator's own scroll
        // tracking.
        ViewPagerHelper.bind(indicator, vp!!, object : ViewPagerHelper.ViewPagerCallBack {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The bar shows only on the list tab and only when shouldShowBuyAll is true; every
                // other case hides it.
                if (position == 0 && shouldShowBuyAll) {
                    ctl_buyall.visibility = View.VISIBLE
                } else {
                    ctl_buyall.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so the bus stops delivering to the destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rendPage(bundle: Bundle) {
        // A missing bundleType counts as 0; any other value is ignored.
        val type = bundle.getInt("bundleType", 0)
        if (type == 0) {
            //页面渲染
            cover = bundle.getString("cover")
            courseTitle = bundle.getString("courseTitle")
            intro = bundle.getString("intro")
            remark = bundle.getString("remark")
            val peopleCount = bundle.getString("peopleCount")
            val buyCount = bundle.getString("buyCount")
            val author = bundle.getString("author")
            val price = bundle.getString("price")
            // For price "99" the text is "单节课程:99元". The prefix is five characters, so the span
            // below covers indices 5 to 7 and colors only the number.
            val priceStr = "单节课程:${price}元"
            val spannalString = SpannableString(priceStr)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#F5A623"))
            // price!! throws if the Bundle has no price, and indexOf finds the first occurrence of
            // the price string.
            spannalString.setSpan(foregroundColorSpan, priceStr.indexOf(price!!), priceStr.indexOf(price) + price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_price.text = spannalString
            // The same bundled image is used while loading, on error and when cover is null.
            Glide.with(this)
                    .load(cover)
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(img_top)
            tv_course_name.text = courseTitle
            tv_course_watcher_num.text = peopleCount
            tv_course_buy_count.text = buyCount
            tv_author.text = author
        }
    }
}
