package com.priderex.intelligence_education.present

import android.text.TextUtils
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.zalbenex.beans.AnchorV2ListBean
import com.zalbenex.beans.MyVideoListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.BokListBeanV2
import com.zalbenex.beans.kotlin.BokCategoryBean
import com.zalbenex.beans.kotlin.CreateLiveTempBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.TreeMap

/**
 * Presenter methods that send live-room, book, course and anchor requests to the model and
 * pass the results or errors on to the view.
 */
class LivePresent : LiveContact.ILivePresent {

    /**
     * Every request dereferences this with !!, so calling any method while it is null throws
     * NullPointerException before any request is made.
     */
    private var mBooksRecModel: LiveContact.ILiveModel? = null


    override fun createShareRoom(shareIntroduce: String, shareTitle: String, imageId: String, liveView: IBaseView) {
        // TreeMap keeps the parameter keys in sorted order, so the request map iterates
        // alphabetically whatever order they are put in.
        val paraMap =  TreeMap<String, String>()
        // An empty or null introduction and image id are left out of the request entirely. The
        // title is always sent, even when it is empty.
        if (!TextUtils.isEmpty(shareIntroduce))
            paraMap.put("shareIntroduce", shareIntroduce)
        paraMap["shareTitle"] = shareTitle
        if (!TextUtils.isEmpty(imageId))
            paraMap["imageId"] = imageId

        mBooksRecModel!!.createShareRoom(paraMap, object: Observer<ResponseBean<CreateLiveTempBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CreateLiveTempBean>) {
                // The view is called only when canBackToView() returns true at the moment the
                // response arrives.
                if (canBackToView())
                    // Only code 200 counts as success and delivers data to the view. Any other
                    // code forwards the server's msg through onfailed.
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.data)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    // The Throwable is not passed on. The view always gets the fixed localized
                    // network-error string, whatever the cause.
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun verifyCreateRight(type: Int, liveView: IBaseView) {
        val paraMap =  TreeMap<String, String>()
        // The integer type is the only parameter and is sent as its decimal string.
        paraMap["type"] = type.toString()
        mBooksRecModel!!.verifyCreateRight(paraMap, object: Observer<ResponseBean<String>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        // On success this request delivers the msg string to the view, not data.
                        liveView.onsucess(listResponseBean.msg)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    /**
     * The type goes to the model as-is, not inside a parameter map.
     */
    override fun verifyCreateRightV2(type: String, liveView: IBaseView) {
        mBooksRecModel!!.verifyCreateRightV2(type, object: Observer<ResponseBean<Any>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.msg)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun searchBook(category: String, name: String, pageNum: Int, pageSize: Int, pageType: Int, liveView: IBaseView) {
        val paraMap =  TreeMap<String, String>()
        // The category is sent only when it is non-empty. The name is always sent, even when
        // empty, and pageType never leaves this method.
        if (!TextUtils.isEmpty(category))
            paraMap.put("category", category)
        paraMap.put("name", name)
        paraMap["pageNum"] = pageNum.toString()
        paraMap["pageSize"] = pageSize.toString()

        mBooksRecModel!!.searchBook(paraMap, object: Observer<ResponseBean<BokListBeanV2>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<BokListBeanV2>) {
                if (canBackToView())
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)

                        // Any exception from the loop is printed and swallowed, so the view keeps
                        // the result it already received and onfailed is not called.
                        try {
                            // Runs only for the first page when pageType is 0. It rewrites
                            // persistentType to 2 on the records after onsucess has already been
                            // handed this same response data.
                            if (pageNum == 1 && pageType == 0 )
                                for (i in 0 until listResponseBean.data.size)
                                    listResponseBean.data.records[i].persistentType = 2
                        }catch (e: Exception){
                            e.printStackTrace()
                        }

                    } else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getBokCategories(liveView: IBaseView) {
        // The category request is sent with an empty parameter map.
        val paraMap =  TreeMap<String, String>()
        mBooksRecModel!!.getBokCategories(paraMap, object: Observer<ResponseBean<List<BokCategoryBean>>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<List<BokCategoryBean>>) {
                if (canBackToView())
                    if (listResponseBean.code == 200) {
                        // The categories are stored locally only after a 200 response, and only
                        // after the view has been notified. Failures of that insert are ignored.
                        liveView.onsucess(listResponseBean.data)
                        // Store the fetched categories locally; the result is not used
                        mBooksRecModel!!.insertBokType(listResponseBean.data, object: Observer<Any> {
                            override fun onComplete() {

                            }

                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(t: Any) {

                            }

                            override fun onError(e: Throwable) {

                            }
                        })
                    } else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun changeVideoStatus(courseId: String, status: Int, liveView: LiveContact.ILiveView) {
        // The status integer is sent as its decimal string, and the view receives msg on success.
        mBooksRecModel!!.changeVideoStatus(courseId, status.toString(), object: Observer<ResponseBean<Any>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.msg)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }


    override fun getMyOpenCourseListV2(pageNum: Int, pageSize: Int, type: Int, liveView: IBaseViewT<MyVideoListBean>) {

        val paraMap =  TreeMap<String, String>()

        // This endpoint takes the page number under the key pageIndex, not pageNum.
        paraMap["pageIndex"] = pageNum.toString()
        paraMap["pageSize"] = pageSize.toString()

        // The type is passed as a separate argument outside the paging map, converted to its
        // decimal string, for example 3 becomes "3".
        mBooksRecModel!!.getMyOpenCourseListV2(type.toString(),paraMap, object: Observer<ResponseBean<MyVideoListBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<MyVideoListBean>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.data)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

        })
    }

    override fun getAnchorList(pageNum: Int, pageSize: Int, liveView: LiveContact.ILiveView) {

        val paraMap =  TreeMap<String, String>()
        // The paging keys match getMyOpenCourseListV2, using pageIndex and pageSize.
        paraMap["pageIndex"] = pageNum.toString()
        paraMap["pageSize"] = pageSize.toString()

        mBooksRecModel!!.getAnchorList(paraMap, object: Observer<ResponseBean<AnchorV2ListBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<AnchorV2ListBean>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.data)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

}
