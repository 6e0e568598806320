package com.priderex.intelligence_education.present

import android.text.TextUtils
import com.priderex.common.bean.AbarbeitungReasonBean
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.CreateLiveTempBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.TreeMap

// Live presenter: forwards requests to the model and reports each result back to the
// view through observers, but only while the view can still receive it.
class LivePresent : LiveContact.ILivePresent {

    private var mBooksRecModel: LiveContact.ILiveModel? = null

    /**
     *分页查询所有拓展资料
     */
    override fun queryAllExpandByUser(
            pageIndex: Int, pageSize: Int,
            iBaseViewT: IBaseViewT<SearchProductionResultBean>,
    ) {
        // TreeMap keeps keys in sorted order, so the parameters reach the model in a stable order
        // for identical inputs. Only the paging keys are sent, and pageIndex and pageSize are
        // passed through unchecked.
        val treeMap = TreeMap<String, Any>()
        treeMap["pageIndex"] = pageIndex
        treeMap["pageSize"] = pageSize
        // The model method is queryAllExpandByOpusId, but no opusId is put in the map. The query
        // is scoped by the two paging values alone.
        mBooksRecModel!!.queryAllExpandByOpusId(treeMap, object :
                Observer<ResponseBean<SearchProductionResultBean>> {

            // The Disposable is not kept, so this presenter cannot cancel the request. The
            // canBackToView checks are what stop late results from reaching the view.
            override fun onSubscribe(d: Disposable) {

            }

            // Only code 200 counts as success. Any other code, including other 2xx values, is
            // reported as a failure carrying the server's msg text.
            override fun onNext(t: ResponseBean<SearchProductionResultBean>) {
                // Every callback checks canBackToView first, so a result that arrives after the
                // view can no longer take it is dropped silently. Neither onsucess nor onfailed is
                // called then.
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    // On success, data is handed to the view as-is. Any null-data check belongs to
                    // the view.
                    iBaseViewT.onsucess(t.data)
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            // Transport or parsing errors never expose the Throwable to the view. The view always
            // receives the same localized network-error string.
            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            // Completion needs no action because every outcome is already delivered in onNext or
            // onError.
            override fun onComplete() {
            }
        })
    }

    /***删除作品**/
    override fun deleteOpusById(
        opusId: Int,
        iBaseViewT: IBaseViewT<Any>,
    ) {
        mBooksRecModel!!.deleteOpusById(opusId, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<Any>) {
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    // Delete calls return no useful payload, so success is signalled with an empty
                    // placeholder value of type Any.
                    iBaseViewT.onsucess("")
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***删除评论**/
    override fun deleteCommentById(
        opusId: String,
        iBaseViewT: IBaseViewT<Any>,
    ) {
        mBooksRecModel!!.deleteCommentById(opusId, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ResponseBean<Any>) {
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess("")
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***解除拓展资料与作品的绑定**/
    override fun unbindExpandById(
            opusExpandId: Int,
            opusId: Int,
            iBaseViewT: IBaseViewT<Any>,
    ) {
        val treeMap = TreeMap<String, Any>()
        treeMap["opusExpandId"] = opusExpandId
        treeMap["opusId"] = opusId
        // Unbinding needs both ids. The map pairs the expand item with the opus it is detached
        // from, so neither key can be dropped.
        mBooksRecModel!!.unbindExpandById(treeMap, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<Any>) {

                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess("")
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***删除目录**/
    override fun deleteCatalog(
            catalogId: Int,
            iBaseViewT: IBaseViewT<Any>,
    ) {
        mBooksRecModel!!.deleteCatalog(catalogId, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<Any>) {
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess("")
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }


    /***查询审核意见**/
    override fun queryExamineOpinion(
            opusId: Int,
            iBaseViewT: IBaseViewT<AbarbeitungReasonBean>,
    ) {
        // The opinion bean is passed straight through on code 200. The same 200-only rule as the
        // other requests applies.
        mBooksRecModel!!.queryExamineOpinion(opusId, object : Observer<ResponseBean<AbarbeitungReasonBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<AbarbeitungReasonBean>) {
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess(t.data)
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }


    /***添加评论 courseId**/
    override fun addCommentVideo(
            courseId: String, content: String,
            liveView: IBaseView,
    ) {
        // Comment parameters are String-typed, unlike the paging map. state is always sent as the
        // literal "0", whatever the caller wants.
        val treeMap = TreeMap<String, String>()
        treeMap["courseId"] = courseId
        treeMap["content"] = content
        treeMap["state"] = "0"
        mBooksRecModel!!.addCommentVideo(treeMap, object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (!canBackToView()) {
                    return
                }
                if (listResponseBean.code == 200) {
                    // On success the view receives the server message rather than data. The
                    // comment response is ResponseBean<String>, but only msg is forwarded.
                    liveView.onsucess(listResponseBean.msg)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***添加评论 opusId**/
    override fun addCommentVideoV1(
            courseId: String, content: String,
            liveView: IBaseView,
    ) {
        val treeMap = TreeMap<String, String>()
        // The caller's courseId is sent under the opusId key, which is the only difference from
        // addCommentVideo besides the response type.
        treeMap["opusId"] = courseId
        treeMap["content"] = content
        treeMap["state"] = "0"
        mBooksRecModel!!.addCommentVideoV1(treeMap, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (!canBackToView()) {
                    return
                }
                if (listResponseBean.code == 200) {
                    liveView.onsucess(listResponseBean.msg)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    override fun getBokDetails(
            bookId: String,
            liveView: IBaseViewT<RecordBokBeanV2>,
    ) {
        // bookId is forwarded unchanged. The result goes back through the typed RecordBokBeanV2
        // view on code 200, and the server msg is passed on otherwise.
        mBooksRecModel!!.getBokDetails(bookId, object : Observer<ResponseBean<RecordBokBeanV2>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<RecordBokBeanV2>) {
                if (!canBackToView()) {
                    return
                }
                if (listResponseBean.code == 200) {
                    liveView.onsucess(listResponseBean.data)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    override fun getBokRecSub(size: Int, liveView: IBaseView) {
    }

    override fun createClassRoom(
            bookId: String,
            bookName: String,
            classIntroduce: String,
            classTitle: String,
            startTime: String,
            imageId: String,
            liveView: IBaseView,
    ) {
        val treeMap = TreeMap<String, String>()
        treeMap["bookId"] = bookId
        treeMap["bookName"] = bookName
        // TextUtils.isEmpty treats null and "" alike, so the key is omitted in both cases.
        if (!TextUtils.isEmpty(classIntroduce)) {
            treeMap["classIntroduce"] = classIntroduce
        }
        treeMap["classTitle"] = classTitle
        treeMap["startTime"] = startTime
        if (!TextUtils.isEmpty(imageId)) {
            treeMap["imageId"] = imageId
        }
        // Both optional fields are left out of the map when empty, so the request never carries a
        // blank classIntroduce or imageId key. Required fields are always sent, even when empty.
        mBooksRecModel!!.createClassRoom(treeMap, object : Observer<ResponseBean<CreateLiveTempBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            // On success the view gets the CreateLiveTempBean payload itself, not the message,
            // even though liveView is the untyped IBaseView.
            override fun onNext(listResponseBean: ResponseBean<CreateLiveTempBean>) {
                if (!canBackToView()) {
                    return
                }
                if (listResponseBean.code == 200) {
                    liveView.onsucess(listResponseBean.data)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

}
