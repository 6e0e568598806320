package com.priderex.intelligence_education.present

import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.VideoDetailSeriesListBean
import com.zalbenex.beans.VideoRollbackBean
import com.zalbenex.beans.book.BokListBeanV2
import com.zalbenex.beans.kotlin.CommentListNewBean
import com.zalbenex.beans.kotlin.FBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.TreeMap

// Presenter methods that request invitations, subscriptions, follows, collections,
// video details, related videos and comments, and pass each result to the view.
class LivePresent : LiveContact.ILivePresent {

    /**
     * Never assigned in this class, so every call below throws NullPointerException through the !!
     * unless something outside sets a model first.
     */
    private var mBooksRecModel: LiveContact.ILiveModel? = null

    override fun inviteSchool(collegeId: String, userId: String, liveView: IBaseView) {
        // TreeMap keeps the parameters sorted by key, so collegeId always comes before userId
        // whatever order they are put in.
        val params = TreeMap<String, String>()
        params.put("collegeId", collegeId)
        params.put("userId", userId)
        mBooksRecModel!!.inviteSchool(params,object : Observer<ResponseBean<String>> {
            // onComplete and onSubscribe are left empty in every observer. The Disposable is not
            // kept, so a request cannot be cancelled from here.
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {

                // canBackToView() gates every callback so that nothing is delivered to the view
                // when it reports false. Without this check a late response could reach a view
                // that is gone.
                if (canBackToView()) {

                    // Only code 200 counts as success. Any other code, including other 2xx values,
                    // is passed to onfailed with the server's msg.
                    if (listResponseBean.code == 200) {
                        // On success this call hands the view the response msg rather than data,
                        // so the view sees a text message, not a payload.
                        liveView.onsucess(listResponseBean.msg)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            // Transport or parsing errors never show the exception text. The view always gets the
            // same localized network-error string instead.
            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getMySubscribed(pageNum: Int, pageSize: Int,liveView: IBaseView) {
        val params = TreeMap<String, String>()
        // pageNum is sent as pageIndex. No check is made on the value, so zero or a negative
        // number is forwarded unchanged.
        params.put("pageIndex",pageNum.toString())
        params.put("pageSize",pageSize.toString())
        params.put("pageOrder","false")
        params.put("pageSort","create_time")
        mBooksRecModel!!.getMySubscribed(params,object : Observer<ResponseBean<BokListBeanV2>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<BokListBeanV2>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun focus(userId: String, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        params.put("uid",userId)
        mBooksRecModel!!.focus(params,object : Observer<ResponseBean<FBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            // This handler and the other onNext handlers report either onsucess or onfailed once
            // per emission. The return after onsucess stops the failure call from also running.
            override fun onNext(listResponseBean: ResponseBean<FBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        // data.message is read without a null check. A 200 response with no data
                        // body would throw here inside onNext.
                        liveView.onsucess(listResponseBean.data.message)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun collectVideo(videoId: String, liveView: IBaseView) {
        // The video id is passed straight to the model with no parameter map, and the msg from the
        // response is shown on success.
        mBooksRecModel!!.collectVideo(videoId,object : Observer<ResponseBean<String>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.msg)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getVideoDetails(id: String, liveView: IBaseView) {
        // getVideoDetails and getVideoDetailsV125 deliver the same VideoRollbackBean to the view.
        // They differ only in the extra type argument passed to the model.
        mBooksRecModel!!.getVideoDetails(id,object : Observer<ResponseBean<VideoRollbackBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<VideoRollbackBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getVideoDetailsV125(id: String,type:String, liveView: IBaseView) {

        mBooksRecModel!!.getVideoDetailsV125(id,type,object : Observer<ResponseBean<VideoRollbackBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<VideoRollbackBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    /**
     * Unlike the other methods, this one takes a typed view, so success delivers a
     * VideoDetailSeriesListBean directly.
     */
    override fun getRelationVideos(
        seriesId: String,
        liveView: IBaseViewT<VideoDetailSeriesListBean>
    ) {
        mBooksRecModel!!.getRelationVideos(seriesId,object : Observer<ResponseBean<VideoDetailSeriesListBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<VideoDetailSeriesListBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    /**
     * userId is accepted but not sent. The request carries only bookId.
     */
    override fun subBok(userId: String, bookId: String, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        params.put("bookId", bookId)

        mBooksRecModel!!.subBok(params,object : Observer<ResponseBean<String>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.msg)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    /**
     * The type selects which key carries the id: 0 sends bookId, 1 and 3 both send courseId, 2
     * sends userId. Any other type adds no id key at all, so the request goes out with only the
     * paging fields.
     */
    override fun getComments(
        bookId: String,
        type: Int,
        pageNum: Int,
        pageSize: Int,
        liveView: IBaseView
    ) {
        val params = TreeMap<String, String>()
        when(type) {
            0 -> {
                params.put("bookId",bookId)
            }
            1 -> {
                params.put("courseId",bookId)
            }
            2 -> {
                params.put("userId",bookId)
            }
            3->{
                params.put("courseId",bookId)
            }
        }
        // Paging keys are added after the id key. Because the map is a TreeMap, the order sent to
        // the model is alphabetical by key, not the order of these puts.
        params.put("pageIndex",pageNum.toString())
        params.put("pageSize",pageSize.toString())
        // false.toString() gives "false", the same literal getMySubscribed passes for pageOrder,
        // so both lists use one sort direction on create_time.
        params.put("pageOrder",false.toString())
        params.put("pageSort", "create_time")

        mBooksRecModel!!.getComments(params,object : Observer<ResponseBean<CommentListNewBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CommentListNewBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

}
