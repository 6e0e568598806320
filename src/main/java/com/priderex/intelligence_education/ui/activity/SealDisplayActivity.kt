/*
 * Shows a list of image paths as swipeable full-screen pages and lets the user delete pages, then
 * hands the remaining paths and their positions back to the caller. initData reads the paths,
 * their position list and the starting index from the launching intent, and builds one
 * ImageFragment per path. initView then wires a pager adapter over those fragments, a page
 * counter, a delete dialog and a back button. Three lists stay index-aligned: paths, positions and
 * fragments. Every exit path sets result code 0x404 with the remaining lists as extras.
 */
package com.priderex.intelligence_education.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.fragment.new2fragment.BaseNewFragment

class SealDisplayActivity : BaseActivity() {

    /**
     * A single pager page that loads the image whose path arrives under the "path" argument, which
     * initData sets before the fragment is handed to the adapter.
     */
    class ImageFragment : BaseNewFragment() {

        private var imgShow: ImageView? = null

        override fun getLayoutId(): Int {
            return R.layout.fragment_imgdisplay
        }

        override fun dealData() {
        }

        override fun dealView() {
            imgShow = mContentView!!.findViewById(R.id.img_show)
            // The same icon stands in while loading, on failure and, per Glide, when the path is
            // null.
            Glide.with(this)
                    .load(arguments!!.getString("path"))
                    .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                    .into(imgShow!!)
        }
    }

    /**
     * Holds one fragment per path, in the same order as searPathArr. The adapter matches pages by
     * identity, so these exact instances must stay in the list.
     */
    private var fragmentList: ArrayList<Fragment>? = null
    private var searPathArr: ArrayList<String>? = null
    /**
     * Positions parallel to searPathArr. This class only removes entries from it and returns it,
     * and never reads it.
     */
    private var searPathArrPos: ArrayList<Int>? = null
    /**
     * Index of the page that the counter and the delete button act on. It starts from the caller's
     * currentPos.
     */
    private var currentPosition = 0
    private var mFragmentPagerAdapter: FragmentPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sealdisplay
    }

    /**
     * Requires initData to have filled searPathArr and fragmentList, since every step dereferences
     * them with !!. The counter is one-based, so index 2 of 5 shows 3/5.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        findViewById<TextView>(R.id.tv_choosestatus)
                .text = "${currentPosition + 1}/${searPathArr!!.size}"
        mFragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(i: Int): Fragment {
                return fragmentList!![i]
            }

            override fun getCount(): Int {
                return searPathArr!!.size
            }

            // FragmentPagerAdapter tags fragments by item id. Deriving the id from the fragment
            // rather than the position keeps a surviving fragment matched to its tag after earlier
            // pages are removed.
            override fun getItemId(position: Int): Long {
                return fragmentList!![position].hashCode().toLong()
            }

            // Returns the fragment's current index, so pages that shift after a delete are moved.
            // The removed fragment gets POSITION_NONE, so the pager drops it.
            override fun getItemPosition(obj: Any): Int {
                val index = fragmentList!!.indexOf(obj)
                return if (index >= 0) index else PagerAdapter.POSITION_NONE
            }

        }
        findViewById<ViewPager>(R.id.vp_dispalyimg)
                .adapter = mFragmentPagerAdapter

        findViewById<ViewPager>(R.id.vp_dispalyimg).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Here position is the first page currently visible, so the counter and the delete
            // target change during a swipe, not only once it settles.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
                findViewById<TextView>(R.id.tv_choosestatus)
                        .text = "${currentPosition + 1}/${searPathArr!!.size}"
            }

            override fun onPageSelected(position: Int) {
            }

        })

        findViewById<FrameLayout>(R.id.fl_delseal)
                .setOnClickListener {
                    val commonTipsDialog = CommonTipsDialog(this)
                    commonTipsDialog.showTips()
                    commonTipsDialog.setTitle("提示")
                            .setTipsContent("确定删除这张图片吗？")
                            .setLeftButtonText("取消")
                            .setRightButtonText("确定")
                            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                override fun onRightClick() {
                                    commonTipsDialog.dismiss()
                                    // Removing the same index from all three lists keeps them
                                    // aligned. For example, with three paths and currentPosition
                                    // 0, each list drops to two entries and the counter shows 1/2.
                                    searPathArr!!.removeAt(currentPosition)
                                    searPathArrPos!!.removeAt(currentPosition)
                                    fragmentList!!.removeAt(currentPosition)
                                    // The adapter maps pages to fragments by identity, so pages
                                    // already created move or are dropped on this refresh.
                                    mFragmentPagerAdapter!!.notifyDataSetChanged()
                                    findViewById<TextView>(R.id.tv_choosestatus)
                                            .text = "${currentPosition + 1}/${searPathArr!!.size}"
                                    // With no paths left, the activity returns the empty lists
                                    // under the result code and closes. Otherwise it jumps back to
                                    // the first page.
                                    if (searPathArr!!.size == 0) {
                                        val intent = Intent()
                                        intent.putStringArrayListExtra("remainPathArr", searPathArr)
                                        intent.putIntegerArrayListExtra("remainPathArrPos", searPathArrPos)
                                        setResult(0x404, intent)
                                        finish()
                                    } else {
                                        currentPosition = 0
                                        findViewById<ViewPager>(R.id.vp_dispalyimg)
                                                .currentItem = currentPosition
                                    }
                                }

                                override fun onLeftClick() {
                                    commonTipsDialog.dismiss()
                                }
                            })
                }

        findViewById<LinearLayout>(R.id.ll_back)
                .setOnClickListener {
                    // Writes the remaining lists onto the launching intent and returns it as the
                    // result.
                    intent.putStringArrayListExtra("remainPathArr", searPathArr)
                    intent.putIntegerArrayListExtra("remainPathArrPos", searPathArrPos)
                    setResult(0x404, intent)
                    finish()
                }

        // Opens on the caller's starting page. The page change callback then keeps currentPosition
        // in step.
        findViewById<ViewPager>(R.id.vp_dispalyimg).currentItem = currentPosition

    }

    /**
     * System back returns the same extras and code as the on-screen back button before closing.
     */
    override fun onBackPressed() {
        intent.putStringArrayListExtra("remainPathArr", searPathArr)
        intent.putIntegerArrayListExtra("remainPathArrPos", searPathArrPos)
        setResult(0x404, intent)
        super.onBackPressed()
    }

    override fun initData() {
        // The caller must supply imgPathArr. If that extra is missing, the loop below throws on
        // the null list.
        searPathArr = intent.getStringArrayListExtra("imgPathArr")
        searPathArrPos = intent.getIntegerArrayListExtra("remainPathArrPos")
        currentPosition = intent.getIntExtra("currentPos", 0)

        fragmentList = ArrayList()
        // Builds all fragments up front, one per path, each carrying its path as an argument.
        for (i in 0 until searPathArr!!.size) {
            val image = Bundle()
            image.putString("path", searPathArr!![i])
            val imgFragment = ImageFragment()
            imgFragment.arguments = image
            fragmentList!!.add(imgFragment)
        }
    }
}
