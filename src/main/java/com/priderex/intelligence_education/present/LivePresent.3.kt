package com.priderex.intelligence_education.present

import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SeriesFirstItemBean
import com.zalbenex.beans.VideoRollbackBean
import com.zalbenex.beans.kotlin.RecordAnchor
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolListBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.TreeMap

// Presenter that forwards live-lesson requests to the model and reports results back to the views.
class LivePresent : LiveContact.ILivePresent
{
    // Every request dereferences this with !!, so it must be set before any presenter method is
    // called, or the call throws NullPointerException.
    private var mBooksRecModel: LiveContact.ILiveModel? = null
    override fun getSeriesNew(pid: String, type: String, iBaseViewT: IBaseViewT<List<SeriesFirstItemBean>>) {
        // TreeMap keeps keys sorted, so the parameters are always iterated as "pid", then "type",
        // whatever order they are put in.
        val params = TreeMap<String, String>()
        params["pid"] = pid
        params["type"] = type
        mBooksRecModel!!.getSeriesNew(params, object : Observer<ResponseBean<List<SeriesFirstItemBean>>> {
            override fun onError(e: Throwable) {
                // The Throwable is dropped; the view only ever sees the generic network-error
                // string, and nothing is delivered when canBackToView() is false.
                if (canBackToView()) iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            // The Disposable is not kept, so this request cannot be cancelled from the presenter.
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {}

            override fun onNext(seriesFirstItemBeanResponseBean: ResponseBean<List<SeriesFirstItemBean>>) {
                if (canBackToView()) {
                    // Only code 200 counts as success; any other code passes the server msg to
                    // onfailed, even if data is present.
                    if (seriesFirstItemBeanResponseBean.code == 200) iBaseViewT.onsucess(seriesFirstItemBeanResponseBean.data) else iBaseViewT.onfailed(seriesFirstItemBeanResponseBean.msg)
                }
            }
        })
    }

    override //获取直播详情
    fun getLiveDetails(id: String, liveView: IBaseView) {
        mBooksRecModel!!.getLiveDetails(id, object : Observer<ResponseBean<VideoRollbackBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<VideoRollbackBean>) {
                // Results are delivered only while canBackToView() is true; otherwise the response
                // is silently ignored.
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    //获取主播列表
    override fun getAnchorList2(bookId: String, liveView: LiveContact.ILiveView) {
        // bookId is passed straight to the model without a parameter map.
        mBooksRecModel!!.getAnchorList2(bookId, object : Observer<ResponseBean<List<RecordAnchor>>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<List<RecordAnchor>>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    override //获取高校详情
    fun getSchoolDetails(collegeId: String, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        // The map carries one key, "collegeId", with the id unchanged.
        params["collegeId"] = collegeId
        mBooksRecModel!!.getSchoolDetails(params, object : Observer<ResponseBean<SchoolBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<SchoolBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    override //进入直播间

    // The single parameter goes in a sorted map like the other requests, so the model receives one
    // key, "liveRoomId".
    fun enterLiveRoom(liveRoomId: String, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        params["liveRoomId"] = liveRoomId
        mBooksRecModel!!.enterLiveRoom(params, object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        //成功时把msg交给界面
                        liveView.onsucess(listResponseBean.msg)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    //获取省份联想
    override fun getProvinceLenovo(name: String, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        // The typed name is sent as given; an empty string is still sent as a request.
        params["name"] = name
        mBooksRecModel!!.getProvinceLenovo(params, object : Observer<ResponseBean<List<String>>> {
            override fun onNext(listResponseBean: ResponseBean<List<String>>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    //获取热点省份
    override fun getHotSpotProvince(liveView: IBaseView) {
        // The map stays empty because this request takes no parameters; an empty map is passed
        // rather than null.
        val params = TreeMap<String, String>()
        mBooksRecModel!!.getHotSpotProvince(params, object : Observer<ResponseBean<SchoolListBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<SchoolListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    //首页进入查询高校所在区域
    override fun getSchoolRegion(pageNum: Int, pageSize: Int, liveView: IBaseView) {
        // Both paging values are sent as decimal strings, e.g. pageNum 1 and pageSize 20 become
        // "1" and "20". Sorted order puts "pageNum" before "pageSize".
        val params = TreeMap<String, String>()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        mBooksRecModel!!.getSchoolRegion(params, object : Observer<ResponseBean<SchoolRegionListBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<SchoolRegionListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // The view is notified before the cache is filled, so a view callback that
                        // throws here also prevents the cache write.
                        liveView.onsucess(listResponseBean.data)
                        // When records is null the view still gets the data, but the cache is left
                        // untouched.
                        if (listResponseBean.data.records != null) {
                            val schoolRegionRecorderBeans: MutableList<SchoolRegionRecorderBean?> = ArrayList()
                            //存入缓存
                            val count = listResponseBean.data.records!!.size
                            for (i in 0 until count) {
                                // Each record is cast to String, so a record of any other type
                                // throws ClassCastException inside onNext and the cache insert
                                // after this loop is skipped.
                                val itemBean = SchoolRegionRecorderBean(listResponseBean.data.records!![i] as String)
                                schoolRegionRecorderBeans.add(itemBean)
                            }
                            // The cache is written only after the view has already received the
                            // data, and only for a 200 response with non-null records. An empty
                            // records list still writes an empty list to the cache.
                            mBooksRecModel!!.insertHomeSchoolRegionCache(schoolRegionRecorderBeans)
                        }
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    override //查询高校
    fun searchCollege(nameOrRegion: String, pageNum: Int, pageSize: Int, liveView: IBaseView) {
        // With pageNum 2 and pageSize 10 the map holds {"pageNum"="2", "pageSize"="10"}.
        val params = TreeMap<String, String>()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        // nameOrRegion is passed to the model separately, outside the sorted parameter map, which
        // holds only the paging values.
        mBooksRecModel!!.searchCollege(nameOrRegion, params, object : Observer<ResponseBean<SchoolListBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<SchoolListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }
}
