/*
 * Runs a three-page swipe guide whose pages come from a fragment list built in initData, with a
 * skip link, a final-page button and a row of three dot indicators. Page changes decide which
 * controls are visible and which dot is highlighted. Both controls lead to MainActivity and close
 * the guide. The pager adapter reads mGuideFragmentList on demand, so that list has to be filled
 * before the pager asks for its items.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.http.BuryingPointHelper
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.fragment.guidfragments.Guide1Fragment
import com.priderex.intelligence_education.ui.fragment.guidfragments.Guide2Fragment
import com.priderex.intelligence_education.ui.fragment.guidfragments.Guide3Fragment

class GuideActivity : BaseActivity() {

    private var mGuideFragmentList: ArrayList<Fragment>? = null

    private var mVpGuide: ViewPager? = null
    private var mTvSkip: TextView? = null
    private var mBtnNext: Button? = null

    private var mLlIndicator: LinearLayout? = null
    private var mImgIndicator1: ImageView? = null
    private var mImgIndicator2: ImageView? = null
    private var mImgIndicator3: ImageView? = null

    override fun initView() {
        mVpGuide = findViewById(R.id.vp_guide)
        mTvSkip = findViewById(R.id.tv_skip)
        mBtnNext = findViewById(R.id.btn_next)

        mLlIndicator = findViewById(R.id.ll_indicator)
        mImgIndicator1 = findViewById(R.id.img_indicator1)
        mImgIndicator2 = findViewById(R.id.img_indicator2)
        mImgIndicator3 = findViewById(R.id.img_indicator3)

        // The button starts hidden because only the last page shows it, and onPageSelected toggles
        // it from then on.
        mBtnNext!!.visibility = View.GONE

        mVpGuide!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // Both adapter members dereference mGuideFragmentList with !!, so calling them before
            // initData has built the list would throw.
            override fun getItem(position: Int): Fragment = mGuideFragmentList!![position]

            override fun getCount(): Int = mGuideFragmentList!!.size
        }

        mVpGuide!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // With three fragments the last index is 2: selecting it swaps the skip link and
                // the indicators for the button, and moving back to 0 or 1 restores them.
                if (position == mGuideFragmentList!!.size - 1) {
                    mBtnNext!!.visibility = View.VISIBLE
                    mTvSkip!!.visibility = View.GONE
                    mLlIndicator!!.visibility = View.GONE
                } else {
                    mBtnNext!!.visibility = View.GONE
                    mTvSkip!!.visibility = View.VISIBLE
                    mLlIndicator!!.visibility = View.VISIBLE
                }

                setIndicatorStatus(position)
            }
        })

        // Reports this screen's page id when the view is set up.
        updBuryPoint()
    }

    private fun updBuryPoint() {
        BuryingPointHelper.updPageId(this, "0.3")
    }

    override fun initData() {
        mGuideFragmentList = ArrayList()
        mGuideFragmentList!!.add(Guide1Fragment())
        mGuideFragmentList!!.add(Guide2Fragment())
        mGuideFragmentList!!.add(Guide3Fragment())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    /**
     * The skip link and the final button both take the same exit, and other view ids are ignored.
     */
    fun onClickEvent(view: View) {
        when (view.id) {
            R.id.tv_skip, R.id.btn_next -> {
                goIntoMain()
            }
        }
    }

    private fun goIntoMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing closes the guide, so pressing Back from MainActivity does not return here.
        finish()
    }

    /**
     * Highlights the dot for the selected page and clears the other two, while positions outside 0
     * to 2 leave all three images unchanged.
     */
    private fun setIndicatorStatus(position: Int) {
        when (position) {
            0 -> {
                mImgIndicator1!!.setImageResource(R.mipmap.ic_splash_indicator_selected)
                mImgIndicator2!!.setImageResource(R.mipmap.ic_splash_indicator_unselected)
                mImgIndicator3!!.setImageResource(R.mipmap.ic_splash_indicator_unselected)
            }

            1 -> {
                mImgIndicator1!!.setImageResource(R.mipmap.ic_splash_indicator_unselected)
                mImgIndicator2!!.setImageResource(R.mipmap.ic_splash_indicator_selected)
                mImgIndicator3!!.setImageResource(R.mipmap.ic_splash_indicator_unselected)
            }

            2 -> {
                mImgIndicator1!!.setImageResource(R.mipmap.ic_splash_indicator_unselected)
                mImgIndicator2!!.setImageResource(R.mipmap.ic_splash_indicator_unselected)
                mImgIndicator3!!.setImageResource(R.mipmap.ic_splash_indicator_selected)
            }
        }
    }

    override fun getTitleBarColor(): Int {
        return R.color.common_color_white
    }

    override fun getTextDarkAble(): Boolean {
        return true
    }
}
