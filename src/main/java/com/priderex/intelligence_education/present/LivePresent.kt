package com.priderex.intelligence_education.present

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.priderex.common.Utils.CacheManager
import com.priderex.common.Utils.LogUtils
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.model.LiveModel
import com.zalbenex.beans.CareChooseVideoListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SeriesVideosListBean
import com.zalbenex.beans.beanfcache.WatchTimeBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.TreeMap
import kotlin.jvm.internal.Ref

class LivePresent(activity: Activity) :
    LiveContact.ILivePresent {
    private var mBooksRecModel: LiveContact.ILiveModel =
        LiveModel()
    //用于管理本页面注册presenter的类
    var mdisposableManager = CompositeDisposable()
    /**
     * Held weakly so a pending request does not keep a finished Activity alive. Every callback
     * checks canBackToView before it touches the view.
     */
    var mActivity: WeakReference<Activity?> = WeakReference(activity)

    /**
     * Passes the owner to the model so that model requests can be tied to this lifecycle.
     */
    override fun onCreate(owner: LifecycleOwner) {
        mBooksRecModel.setLifecycleOwner(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * 实现presenter与model关联
     */
    override fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        // Same link as onCreate, for callers that set the owner by hand.
        mBooksRecModel.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * 将视频观看时长 没有上传的进行上传
     */
    override fun upLoadWatchTimeLocalNotUpload() {
        /**
         * 获取数据库中 所有观看时长数据的集合 然后 去上传 未上传的
         */
        val watchTimeDataList = CacheManager.ins.queryWatchTimeDataList()
        // A null or empty list means nothing is cached, so no request is made.
        if (watchTimeDataList == null || watchTimeDataList.isEmpty()) {
            return
        }

        // Sends one request per cached record. The uploadFlag check inside upLoadWatchTime filters
        // out records that were already uploaded.
        for (watchTimeBean in watchTimeDataList) {
            val videoId = watchTimeBean.videoId
            // Passes videoId as the courseId of the upload, and timeFlag is the key that
            // upLoadWatchTime looks the record up by. A null videoId throws here and stops the
            // loop for the remaining records.
            upLoadWatchTime(videoId!!, watchTimeBean.timeFlag)
        }
    }

    /**
     * 更新本地缓存中的观看时长记录
     */
    override fun upLoadWatchTimeLocal(timeFlag: Long,videoId: String) {
        // Writes the latest timeFlag for this video to the local cache only; nothing is sent until
        // an upload call runs.
        CacheManager.ins.updateWatchTime(timeFlag,videoId)
    }

    /**
     * 上传视频的观看时长参数到后台
     */
    override fun upLoadWatchTime(courseId: String, timeFlag: Long) {
        val map = TreeMap<String, String>()
        // Held in a Ref so the observer below can update the same bean object it read before the
        // request.
        val watchTimeBean: Ref.ObjectRef<WatchTimeBean?> = Ref.ObjectRef<WatchTimeBean?>()
        watchTimeBean.element = CacheManager.ins.queryWatchTimeData(timeFlag)
        // Skips records that are missing or already marked uploaded (uploadFlag == 1), so a record
        // already accepted by the backend is never sent twice.
        if (watchTimeBean.element == null || watchTimeBean.element?.uploadFlag == 1) {
            return
        }
        // Duration is sent as the record's timeSeconds, and startTime as the timeFlag key. For
        // example, timeFlag 1700000000000 with 95 seconds gives duration "95" and startTime
        // "1700000000000".
        map["duration"] = watchTimeBean!!.element?.timeSeconds.toString()
        map["startTime"] = timeFlag.toString()
        mBooksRecModel.upLoadWatchTime(
            courseId,
            map,
            object : Observer<ResponseBean<Any>> {
                override fun onSubscribe(d: Disposable?) {}

                override fun onNext(t: ResponseBean<Any>?) {
                    // The uploaded flag is saved only while the view can still be reached. If the
                    // page has gone, the upload may have succeeded, yet the record keeps its old
                    // flag and is sent again later.
                    if (canBackToView()) {
                        if (t?.code == 200) {
                            // Only a response with code 200 marks the record uploaded. Any other
                            // code, or an error, leaves uploadFlag unchanged, so the next
                            // upLoadWatchTimeLocalNotUpload call sends it again.
                            watchTimeBean!!.element?.uploadFlag = 1
                            CacheManager.ins.updateWatchTime(watchTimeBean!!.element)
                        }
                    }
                }

                override fun onError(e: Throwable?) {}

                override fun onComplete() {}
            })
    }

    /**
     * 云课堂 给视频点赞
     */
    override fun praiseVideo(courseId: String, iBaseViewT: IBaseViewT<String>) {
        mBooksRecModel.praiseVideo(
            courseId,
            object : Observer<ResponseBean<String>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: ResponseBean<String>) {
                    if (canBackToView()) {
                        // The server message is passed on whatever the response code is, so the
                        // view decides success from the text alone.
                        iBaseViewT.onsucess(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        // A network failure is also reported through onsucess, with a fixed error
                        // text rather than onfailed.
                        iBaseViewT.onsucess("网络连接错误")
                    }
                }
            })
    }

    /**
     *  点赞
     *
     * @param courseId 课程id
     */
    override fun praiseVideo(
        courseId: String,
        type: String,
        iBaseViewT: IBaseViewT<String>
    ) {
        mBooksRecModel.praiseVideo(
            courseId,
            type,
            object : Observer<ResponseBean<String>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: ResponseBean<String>) {
                    if (canBackToView()) {
                        iBaseViewT.onsucess(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        // A network failure is reported through onsucess, the same as in the
                        // single-argument praiseVideo.
                        iBaseViewT.onsucess("网络连接错误")
                    }
                }
            })
    }

    /**
     * @param state 0点赞 1取消点赞
     */
    override fun userLike(videoId: String, state: Int, iBaseViewT: IBaseViewT<Any>) {
        val params = TreeMap<String, Int>()
        // videoId must be a decimal integer string; otherwise toInt throws NumberFormatException
        // before any request is made.
        params["relationId"] = videoId.toInt()
        // 0 means like and 1 means cancel like, per the parameter doc. The value is passed through
        // without checks.
        params["state"] = state
        mBooksRecModel.userLike(params, object : Observer<ResponseBean<Any>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: ResponseBean<Any>) {
                if (canBackToView()) {
                    iBaseViewT.onsucess(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    iBaseViewT.onsucess("网络连接错误")
                }
            }
        })
    }

    /**
     * @param state 0收藏 1取消收藏
     */
    override fun userCollect(videoId: String, state: Int, iBaseViewT: IBaseViewT<Any>) {
        val params = TreeMap<String, Int>()
        // videoId must be a decimal integer string; otherwise toInt throws NumberFormatException
        // before any request is made.
        params["relationId"] = videoId.toInt()
        // 0 means collect and 1 means cancel collect, per the parameter doc. The value is passed
        // through without checks.
        params["state"] = state
        mBooksRecModel.userCollect(params, object : Observer<ResponseBean<Any>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: ResponseBean<Any>) {
                if (canBackToView()) {
                    iBaseViewT.onsucess(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    iBaseViewT.onsucess("网络连接错误")
                }
            }
        })
    }

    /**
     * 获取精选课程列表
     */
    override fun getCareChooseVideos(
        pageIndex: Int,
        pageSize: Int,
        iBaseViewT: IBaseViewT<CareChooseVideoListBean>
    ) {
        val params = TreeMap<String, String>()
        // Page values are sent as strings in a TreeMap, so the parameters keep a sorted key order.
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        mBooksRecModel.getCareChooseVideos(
            params,
            object : Observer<ResponseBean<CareChooseVideoListBean>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(listResponseBean: ResponseBean<CareChooseVideoListBean>) {
                    if (canBackToView()) {
                        val code: Int = listResponseBean.code
                        // Only code 200 delivers data; any other code passes the server message to
                        // onfailed.
                        if (code == 200) {
                            iBaseViewT.onsucess(listResponseBean.data)
                        } else {
                            iBaseViewT.onfailed(listResponseBean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        iBaseViewT!!.onfailed(
                            IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                        )
                    }
                }
            })
    }

    /**
     * 获取精选课程列表
     */
    override fun getCareChooseVideosV1(
        type: String,
        iBaseViewT: IBaseViewT<CareChooseVideoListBean>
    ) {
        mBooksRecModel.getCareChooseVideosV1(
            type,
            object : Observer<ResponseBean<CareChooseVideoListBean>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(listResponseBean: ResponseBean<CareChooseVideoListBean>) {
                    if (canBackToView()) {
                        val code: Int = listResponseBean.code
                        // Only code 200 delivers data; any other code passes the server message to
                        // onfailed.
                        if (code == 200) {
                            iBaseViewT.onsucess(listResponseBean.data)
                        } else {
                            iBaseViewT.onfailed(listResponseBean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Unlike the paged variant, this logs the error before the view callback, so
                    // failures show up even after the page has gone.
                    LogUtils.e(e.toString())
                    if (canBackToView()) {
                        iBaseViewT!!.onfailed(
                            IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                        )
                    }
                }
            })
    }

    /**
     * 获取套系课视频列表
     */
    override fun getSeriesVideos(
        seriesId: String,
        pageIndex: Int,
        pageSize: Int,
        iBaseViewT: IBaseViewT<SeriesVideosListBean>
    ) {
        val params = TreeMap<String, String>()
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        mBooksRecModel.getSeriesVideos(
            seriesId,
            params,
            object : Observer<ResponseBean<SeriesVideosListBean>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(listResponseBean: ResponseBean<SeriesVideosListBean>) {
                    if (canBackToView()) {
                        val code: Int = listResponseBean.code
                        // Only code 200 delivers data; any other code passes the server message to
                        // onfailed.
                        if (code == 200) {
                            iBaseViewT.onsucess(listResponseBean.data)
                        } else {
                            iBaseViewT.onfailed(listResponseBean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        iBaseViewT!!.onfailed(
                            IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                        )
                    }
                }
            })
    }

    override fun getHomeSchoolRegionCache(baseView: IBaseViewT<List<SchoolRegionRecorderBean>>) {
        mBooksRecModel.getHomeSchoolRegionCache(object : Observer<List<SchoolRegionRecorderBean>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: List<SchoolRegionRecorderBean>) {
                if (canBackToView()) {
                    baseView.onsucess(t)
                }
            }

            // Cache read errors are dropped, so the view gets no callback at all.
            override fun onError(e: Throwable) {}
        })
    }

    override fun getSchoolListCache(baseView: IBaseViewT<List<SchoolBean>>) {
        mBooksRecModel.getSchoolListCache(object : Observer<List<SchoolBean>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: List<SchoolBean>) {
                if (canBackToView()) {
                    baseView.onsucess(t)
                }
            }

            // Cache read errors are dropped, so the view gets no callback at all.
            override fun onError(e: Throwable) {}
        })
    }

    override fun judgeBoxStatus(baseView: IBaseViewT<Any>) {
        mBooksRecModel.judgeBoxStatus(object : Observer<ResponseBean<Any>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView()) {
                    val code: Int = listResponseBean.code
                    if (code == 200) {
                        // On success the view receives the response message, not the data.
                        baseView.onsucess(listResponseBean.msg)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror))
                }
            }
        })
    }
}
