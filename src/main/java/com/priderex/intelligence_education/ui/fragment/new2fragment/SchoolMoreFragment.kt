/*
 * Shows a city picker for school search with three sources: regions saved locally as history, hot
 * regions fetched from the server, and the province from a single location fix. dealData must run
 * before dealView, because dealView wraps list and hotList in adapters and dereferences both. Each
 * adapter keeps the same list instance, so later refreshes clear and refill that list in place and
 * then notify the adapter. Tapping any grid item or the location text passes a region string to
 * the host SchoolsMoreActivity through changeFragment.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.kotlin.SchoolRegionListBean
import com.priderex.common.bean.kotlin.SchoolRegionRecorderBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.SchoolsMoreActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.CityAdapter
import com.priderex.intelligence_education.utils.SpUtil

class SchoolMoreFragment : BaseNewFragment(), AMapLocationListener {

    override fun getLayoutId() = R.layout.fragment_schoolmore_condition

    private var mLivePresent: LiveContact.ILivePresent? = null
    var mHistoryCityAdapter: CityAdapter? = null
    var mHotCityAdapter: CityAdapter? = null
    /**
     * History entries shown by mHistoryCityAdapter. The list is replaced only in dealData, so the
     * adapter and this field keep sharing one instance.
     */
    var list: ArrayList<MultiItemEntity>? = null
    var hotList: ArrayList<MultiItemEntity>? = null

    var rcyCityHistory: RecyclerView? = null
    var rcyCityHot: RecyclerView? = null
    var mTvLocation:TextView ?=null


    override fun dealView() {
        mHistoryCityAdapter = CityAdapter(list!!)
        mHotCityAdapter = CityAdapter(hotList!!)

        rcyCityHistory = mContentView!!.findViewById(R.id.rcy_city_history)
        rcyCityHot = mContentView!!.findViewById(R.id.rcy_city_hot)
        mTvLocation=mContentView!!.findViewById(R.id.tv_location)
        // Both grids show four cities per row.
        rcyCityHistory!!.layoutManager = GridLayoutManager(context, 4)
        rcyCityHot!!.layoutManager = GridLayoutManager(context, 4)

        rcyCityHistory!!.adapter = mHistoryCityAdapter
        rcyCityHot!!.adapter = mHotCityAdapter

        // The position indexes straight into list because the adapter renders exactly that list.
        // Each entry is a SchoolRegionRecorderBean with a non-null region.
        mHistoryCityAdapter!!.setOnItemClickListener { adapter, view, position ->
            (context as SchoolsMoreActivity).changeFragment((list!![position] as SchoolRegionRecorderBean).region!!)
        }
        // After a fix arrives, the label holds the province, and its current text is sent as the
        // region.
        mTvLocation!!.setOnClickListener {
            (context as SchoolsMoreActivity).changeFragment(mTvLocation!!.text.toString())
        }
        mHotCityAdapter!!.setOnItemClickListener { adapter, view, position ->
            (context as SchoolsMoreActivity).changeFragment((hotList!![position] as SchoolRegionRecorderBean).region!!)
        }
    }


    override fun dealData() {
        // The presenter gets no view here. Results come back through the IBaseView passed with
        // each call.
        mLivePresent = LivePresent(null)

        list = ArrayList()
        hotList = ArrayList()


        /*初始化本地浏览记录*/
        getHistoryCity()
        /*初始化服务端热点数据*/
        getHotCity()

        initLocation()
    }

    private fun initLocation() {
        //初始化client
        var locationClient = AMapLocationClient(context)
        //设置定位参数
        var locationOption = AMapLocationClientOption()
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 设置定位监听
        locationClient.setLocationListener(this)
        // All options are set before setLocationOption hands them to the client, and startLocation
        // comes last.
        initOption(locationOption)
        locationClient.setLocationOption(locationOption)
        locationClient.startLocation()


    }

    /**
     * With isOnceLocation on, the listener receives one result per startLocation call.
     */
    private fun initOption(locationOption: AMapLocationClientOption) {
        // 设置定位参数
        // 设置是否返回地址信息
        locationOption.isNeedAddress = true
        // 设置是否使用缓存定位
        locationOption.isLocationCacheEnable = true
        // 设置定位间隔,单位毫秒
        locationOption.interval = 5000
        // 设置是否单次定位
        locationOption.isOnceLocation = true
    }

    /**
     * 获取网络城市列表
     */
    private fun getHotCity() {
        // On success the hot grid is rebuilt from the response records. Failure and clearRequest
        // do nothing, so the previous hot entries stay.
        mLivePresent!!.getSchoolRegion(1, 8, object : IBaseView {
            override fun onsucess(obj: Any) {
                val temp = (obj as SchoolRegionListBean).records
                // Removing the list from itself empties it without replacing the instance the
                // adapter holds.
                hotList!!.removeAll(hotList!!)
                for (i in 0 until obj.records.size) {
                    // Each record is cast to String and wrapped as an item with the flag false.
                    hotList!!.add(SchoolRegionRecorderBean(obj.records[i] as String, false))
                }
                mHotCityAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
            }

            override fun clearRequest() {
            }
        })
    }

    /**
     * 获取本地历史城市列表
     */
    private fun getHistoryCity() {
        // History is one comma-joined string. For example, "A,,B" splits into "A", "", "B", and
        // the empty piece is skipped, which gives two entries.
        val historyList = SpUtil.ins.getContent("SearchSchoolHistory_key")
        val split = historyList.split(",")
        list!!.removeAll(list!!)
        if (!split.isEmpty()) {
            split.forEach {
                if (!TextUtils.isEmpty(it)) list!!.add(SchoolRegionRecorderBean(it, false))
            }
        }
    }

    /**
     * Reloads history from storage so the grid matches the saved string. The safe call tolerates a
     * missing adapter.
     */
    public fun updHistoryCity()
    {
        getHistoryCity()
        mHistoryCityAdapter?.notifyDataSetChanged()
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // The error code is only logged. The province is shown whatever the code is.
        Log.d("定位结果",location!!.errorCode.toString())

        mTvLocation!!.setText(location!!.province)
    }


    /**
     * Every CityBean reports item type 0.
     */
    class CityBean(var cityName: String) : MultiItemEntity {
        override fun getItemType(): Int {
            return 0
        }
    }
}
