/*
 * Builds a region-picking screen with two four-column grids and a location label, each of which
 * passes a region name to the host SchoolsMoreActivity through changeFragment. The history grid is
 * filled at once from a saved comma-separated string. The hot grid is refilled whenever
 * viewModel.R emits, through the observer registered in initListener. The label gets its province
 * from a single AMap location fix. That fix starts right away when fine-location permission is
 * already held or the SDK is below M, and otherwise only after the grant comes back under request
 * code 1929.
 */
package com.solvoto.school.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.SpUtil
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import com.solvoto.school.R
import com.solvoto.school.activity.SchoolsMoreActivity
import com.solvoto.school.adapter.CityAdapter
import com.solvoto.school.factory.BookRecViewModelFactory
import com.solvoto.school.vm.SchoolMoreFragmentViewModel

/**
 * 加载地理位置的fragment
 */
class SchoolMoreFragment : BaseNewFragment(), AMapLocationListener {
    var mHotCityAdapter: CityAdapter? = null
    var mHistoryCityAdapter: CityAdapter? = null
    /**
     * History entries, created in dealData; dealView dereferences it with !!, so it must exist
     * before the view is built.
     */
    var list: ArrayList<MultiItemEntity>? = null
    var rcyCityHistory: RecyclerView? = null
    var rcyCityHot: RecyclerView? = null
    var mTvLocation: TextView? = null
    val viewModel: SchoolMoreFragmentViewModel by lazy {
        ViewModelProvider(
            this,
            BookRecViewModelFactory()
        )[SchoolMoreFragmentViewModel::class.java]
    }

    /**
     * Sets the label to the province; the label's click handler later passes this text on as the
     * region name.
     */
    override fun onLocationChanged(location: AMapLocation?) {
        Log.d("定位结果", location!!.errorCode.toString())
        mTvLocation!!.text = location.province
    }

    /**
     * Every instance reports item type 0.
     */
    class CityBean(var cityName: String) : MultiItemEntity {
        override fun getItemType(): Int {
            return 0
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_schoolmore_condition
    override fun dealView() {
        mHistoryCityAdapter = CityAdapter(list!!)
        mHotCityAdapter = CityAdapter(viewModel.data!!)
        rcyCityHistory = mContentView!!.findViewById(R.id.rcy_city_history)
        rcyCityHot = mContentView!!.findViewById(R.id.rcy_city_hot)
        mTvLocation = mContentView!!.findViewById(R.id.tv_location)
        rcyCityHistory!!.layoutManager = GridLayoutManager(context, 4)
        rcyCityHot!!.layoutManager = GridLayoutManager(context, 4)
        rcyCityHistory!!.adapter = mHistoryCityAdapter
        rcyCityHot!!.adapter = mHotCityAdapter
        // Position indexes list directly, and getHistoryCity only adds SchoolRegionRecorderBean
        // items, so the cast matches.
        mHistoryCityAdapter!!.setOnItemClickListener { adapter, view, position ->
            (context as SchoolsMoreActivity).changeFragment((list!![position] as SchoolRegionRecorderBean).region!!)
        }
        mTvLocation!!.setOnClickListener {
            (context as SchoolsMoreActivity).changeFragment(mTvLocation!!.text.toString())
        }

        // Indexes viewModel.data, which the initListener observer fills only with
        // SchoolRegionRecorderBean items.
        mHotCityAdapter!!.setOnItemClickListener { adapter, view, position ->
            (context as SchoolsMoreActivity).changeFragment((viewModel.data!![position] as SchoolRegionRecorderBean).region!!)
        }
        // History is read synchronously; the hot-city result arrives later through viewModel.R.
        getHistoryCity()
        getHotCity()
        // Runtime permission checks apply only from Android M; below it, location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //申请权限（由本fragment申请，结果才会回到下面的onRequestPermissionsResult）
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1929
                )
            } else {
                //权限已经申请之后，进行定位
                initLocation()
            }
        } else {
            initLocation()
        }
    }

    override fun dealData() {
        list = ArrayList()
    }

    private fun initLocation() {
        //初始化client
        val locationClient = AMapLocationClient(context)
        val locationOption = AMapLocationClientOption()
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // The listener is attached before startLocation so the first result reaches
        // onLocationChanged.
        locationClient.setLocationListener(this)
        //设置定位参数
        initOption(locationOption)
        locationClient.setLocationOption(locationOption)
        // 启动定位
        locationClient.startLocation()
    }

    private fun initOption(locationOption: AMapLocationClientOption) {
        // An address is requested so that the result carries the province shown in the label.
        locationOption.isNeedAddress = true
        locationOption.isLocationCacheEnable = true
        //设置定位间隔,单位毫秒
        locationOption.interval = 5000
        //只获取一次
        locationOption.isOnceLocation = true
    }

    override fun initListener() {
        // A non-200 code shows the message and keeps the previous hot list. Otherwise the list is
        // emptied and refilled, one unselected entry per record; three records give a size of
        // three.
        viewModel.R.observe(this) {
            if (it.code != 200) {
                toast(it.msg)
                return@observe
            }
            // Empties the same list object in place, so the adapter and click handler keep
            // indexing one shared list.
            viewModel.data!!.removeAll(viewModel.data!!)
            for (i in 0 until it.data.records.size) {
                viewModel.data!!.add(SchoolRegionRecorderBean(it.data.records[i], false))
            }
            mHotCityAdapter!!.notifyDataSetChanged()
        }
    }


    private fun getHotCity() {
        viewModel.getSchoolRegion()
    }

    private fun getHistoryCity() {
        // For example, "A,,B" splits into "A", "" and "B"; the empty piece is skipped, leaving two
        // entries. An empty saved string yields one empty piece and no entries.
        val split = SpUtil.ins.getContent("SearchSchoolHistory_key").split(",")
        list!!.removeAll(list!!)
        if (split.isNotEmpty()) {
            split.forEach {
                if (!TextUtils.isEmpty(it))
                    list!!.add(SchoolRegionRecorderBean(it, false))
            }
        }
    }

    /**
     * 刷新历史数据的方法
     */
    fun updHistoryCity() {
        getHistoryCity()
        // The safe call lets this run before dealView has created the adapter; in that case only
        // the list is refreshed.
        mHistoryCityAdapter?.notifyDataSetChanged()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for this fragment's own request code 1929 start location.
        if (requestCode == 1929) {
            // an interrupted request delivers no results
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation()
            }
        }

    }
}
