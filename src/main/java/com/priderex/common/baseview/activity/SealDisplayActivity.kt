/*
 * Full-screen, swipeable viewer for a list of image paths received through the launching intent.
 * initData builds one DisplayData per path. initView dereferences those lists with !!, so it must
 * run after initData; it shows them in a horizontal RecyclerView that snaps one page at a time and
 * keeps a "current/total" counter. After confirmation, the delete button removes the current image
 * from three index-aligned lists. Every exit path returns the remaining paths, their positions and
 * the tag with result code 1028.
 */
package com.priderex.common.baseview.activity

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.R
import com.priderex.common.ui.CommonTipsDialog

class SealDisplayActivity :
    BaseActivity() {

    private var tag: String = ""

    private var mFragmentPagerAdapter: BaseFragmentPagerAdapter? = null
    private var fragmentList: ArrayList<MultiItemEntity>? = null
    private var searPathArr: ArrayList<String>? = null
    /**
     * Index of the page on screen: set from the intent, updated on each scroll-state change, and
     * reset to 0 after a deletion.
     */
    private var currentPosition = 0
    private var showType = 0
    private var searPathArrPos: ArrayList<Int>? = null

    private var rcy_container_1: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sealdisplay_1
    }


    override fun initView() {
        // showType 100 opens the viewer read-only by hiding the delete button.
        if (showType == 100) {
            findViewById<FrameLayout>(R.id.fl_delseal).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_choosestatus).text = "${currentPosition + 1}/${searPathArr!!.size}"
        mFragmentPagerAdapter = BaseFragmentPagerAdapter(fragmentList!!)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rcy_container_1 = findViewById<RecyclerView>(R.id.rcy_container_1)
        rcy_container_1!!.layoutManager = linearLayoutManager
        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        rcy_container_1!!.onFlingListener = null
        snapHelper.attachToRecyclerView(rcy_container_1!!)
        rcy_container_1!!.adapter = mFragmentPagerAdapter
        rcy_container_1!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.getLayoutManager() as LinearLayoutManager
                // Reads the first visible item after the scroll settles, so settling on the third
                // of five images shows "3/5".
                currentPosition = manager.findFirstVisibleItemPosition()
                findViewById<TextView>(R.id.tv_choosestatus).text = "${currentPosition + 1}/${searPathArr!!.size}"
            }
        })

        findViewById<FrameLayout>(R.id.fl_delseal).setOnClickListener {
            val commonTipsDialog = CommonTipsDialog(this@SealDisplayActivity)
            commonTipsDialog.showTips()
                .setTitle("提示")
                .setTipsContent("确定删除这张图片吗？")
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    override fun onLeftClick() {
                        commonTipsDialog.dismiss()
                    }

                    override fun onRightClick() {
                        commonTipsDialog.dismiss()

                        // The path, position and item lists are parallel, so the same index is
                        // removed from all three to keep them aligned.
                        searPathArr!!.removeAt(currentPosition)
                        searPathArrPos!!.removeAt(currentPosition)
                        fragmentList!!.removeAt(currentPosition)
                        mFragmentPagerAdapter!!.notifyDataSetChanged()
                        // With nothing left the viewer closes at once and returns the now-empty
                        // lists. Otherwise it jumps back to the first image, so deleting one of
                        // three leaves the counter at "1/2".
                        if (searPathArr!!.size == 0) {
                            // A new Intent is built here, while the back button and onBackPressed
                            // put the same extras on the launching intent.
                            val intent = Intent()
                            intent.putStringArrayListExtra("remainPathArr", searPathArr)
                            intent.putIntegerArrayListExtra("remainPathArrPos", searPathArrPos)
                            intent.putExtra("tag", tag)
                            setResult(1028, intent)
                            finish()
                        } else {
                            currentPosition = 0
                            rcy_container_1!!.scrollToPosition(currentPosition) // 設置到指定位置
                            findViewById<TextView>(R.id.tv_choosestatus).text = "${currentPosition + 1}/${searPathArr!!.size}"
                        }

                    }
                })
        }

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            intent.putStringArrayListExtra("remainPathArr", searPathArr);
            intent.putIntegerArrayListExtra("remainPathArrPos", searPathArrPos)
            intent.putExtra("tag", tag)
            setResult(1028, intent)
            finish()
        }

        // 設置到指定位置
        rcy_container_1!!.scrollToPosition(currentPosition)
    }

    override fun onBackPressed() {
        // Extras are set before super.onBackPressed finishes the activity, so the result is in
        // place before it closes.
        intent.putStringArrayListExtra("remainPathArr", searPathArr);
        intent.putIntegerArrayListExtra("remainPathArrPos", searPathArrPos)
        intent.putExtra("tag", tag)
        setResult(1028, intent)
        super.onBackPressed()
    }

    override fun initData() {
        searPathArr = intent.getStringArrayListExtra("imgPathArr")
        searPathArrPos = intent.getIntegerArrayListExtra("remainPathArrPos")
        currentPosition = getIntent().getIntExtra("currentPos", 0)
        showType = getIntent().getIntExtra("showType", 0)
        // A missing tag makes the !! throw, and the catch turns that into an empty tag.
        tag = try {
            getIntent().getStringExtra("tag")!!
        } catch (e: Exception) {
            ""
        }
        fragmentList = ArrayList()
        // One DisplayData per path, in the same order, so adapter positions match indexes in
        // searPathArr.
        for (index in 0 until searPathArr!!.size) {
            val displayData = DisplayData()
            displayData.path = searPathArr!![index]
            fragmentList!!.add(displayData)
        }
    }

    class BaseFragmentPagerAdapter(data: ArrayList<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        init {
            // Type 0 is the only registered view type, and it matches DisplayData.getItemType.
            addItemType(0, R.layout.layout_display_img)
        }

        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            val findViewById = helper!!.itemView.findViewById<ImageView>(R.id.img_content)
            val displayData = (item as DisplayData)
            // The same placeholder image is shown while loading, on load failure and when the path
            // is null.
            Glide.with(mContext)
                .load(displayData.path).error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(findViewById)
        }
    }

    class DisplayData : MultiItemEntity {
        var path: String? = null
        override fun getItemType(): Int = 0
    }
}
