package com.priderex.intelligence_education.present

import com.priderex.common.bean.AnchorUserInfoBean
import com.priderex.common.bean.CommentRecordNewBean
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.IUpdateBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.CommentListNewBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.TreeMap

// Comment, catalog and user-query requests: each forwards a model call and
// reports the result to the given view while it can still be updated.
class LivePresent : LiveContact.ILivePresent {

    /**
     * Every request dereferences this with !!, so a call made while it is still null throws a
     * NullPointerException before any request is sent.
     */
    private var mLiveModel: LiveContact.ILiveModel? = null


    // ------------------------- Comments -------------------------

    override fun getCommentsVideo(courseId: String, pageNum: Int, pageSize: Int, liveView: IBaseView) {
        // TreeMap keeps the parameters sorted by key, so the request sees the same order whatever
        // order they were put in.
        val treeMap = TreeMap<String, String>()
        treeMap["pageIndex"] = pageNum.toString()
        treeMap["pageSize"] = pageSize.toString()
        mLiveModel!!.getCommentsVideo(courseId, treeMap, object : Observer<ResponseBean<CommentListNewBean>> {
            // The Disposable is not kept, so this presenter cannot cancel the request;
            // canBackToView() is the only guard against reporting to a view that has gone.
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CommentListNewBean>) {
                // The view is only called while canBackToView() holds; otherwise the response is
                // dropped and the view hears nothing, neither success nor failure.
                if (canBackToView()) {
                    // Only code 200 counts as success; any other code, including other 2xx values,
                    // goes to onfailed with the server's msg, which may be null.
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            // Transport errors never pass on the Throwable's text; the view always gets the same
            // localized network-error string, so it cannot tell a timeout from other failures.
            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            // All results arrive in onNext or onError, so completion needs no handling.
            override fun onComplete() {}

        })
    }

    override fun getCommentsVideoV1(courseId: String, pageNum: Int, pageSize: Int, initIndex: Int, index: Int,
                                    liveView: IBaseView) {
        // The course id goes in the map as opusId here, whereas getCommentsVideo passes it to the
        // model as a separate argument.
        val treeMap = TreeMap<String, String>()
        treeMap["opusId"] = courseId
        treeMap["pageIndex"] = pageNum.toString()
        treeMap["pageSize"] = pageSize.toString()
        treeMap["initIndex"] = initIndex.toString()
        treeMap["index"] = index.toString()

        mLiveModel!!.getCommentsVideoV1(treeMap, object : Observer<ResponseBean<CommentRecordNewBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CommentRecordNewBean>) {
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

    override fun addComment(userId: String, type: String, targetId: String, content: String, liveView: IBaseView) {
        val treeMap = TreeMap<String, String>()
        treeMap["type"] = type
        treeMap["userId"] = userId
        treeMap["targetId"] = targetId
        treeMap["content"] = content
        mLiveModel!!.addComment(treeMap, object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // On success this passes the response msg, not data, so the view gets the
                        // server's message text as its result.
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

    // ------------------------- Catalogs -------------------------

    override fun addCatalog(opusId: String, catalogContext: String, timeNode: Int, catalogImageId: Int, liveView: IUpdateBaseView<Any?>) {
        // Values are typed Any so timeNode and catalogImageId stay Int in the map rather than
        // being turned into strings.
        val treeMap = TreeMap<String, Any>()
        treeMap["opusId"] = opusId
        treeMap["catalogContext"] = catalogContext
        treeMap["timeNode"] = timeNode
        treeMap["catalogImageId"] = catalogImageId

        mLiveModel!!.addCatalog(treeMap, object : Observer<ResponseBean<Any?>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<Any?>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // As with addComment, success hands the view the msg string; any data in
                        // the response body is ignored.
                        liveView.onsucess(listResponseBean.msg)
                    } else if (listResponseBean.code == 10028) {
                        // Code 10028 goes to clearRequest instead of onfailed; the !! makes a
                        // 10028 response without a msg throw instead of reaching the view.
                        liveView.clearRequest(listResponseBean.msg!!)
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

    override fun updCatalog(catalogId: Int, catalogContext: String, timeNode: Int, catalogImageId: Int, liveView: IUpdateBaseView<Any?>) {
        val treeMap = TreeMap<String, Any>()
        // Updates key the catalog by its numeric id, while addCatalog keys it by opusId.
        treeMap["id"] = catalogId
        treeMap["catalogContext"] = catalogContext
        treeMap["timeNode"] = timeNode
        treeMap["catalogImageId"] = catalogImageId

        mLiveModel!!.updCatalog(treeMap, object : Observer<ResponseBean<Any?>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<Any?>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.msg)
                    } else if (listResponseBean.code == 10028) {
                        liveView.clearRequest(listResponseBean.msg!!)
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

    // ------------------------- Misc -------------------------

    override fun queryOpusByOpusId(courseId: String, liveView: IBaseViewT<ProductionDetailBean>) {
        // The id is passed straight through with no parameter map, unlike the paged and
        // multi-field requests.
        mLiveModel!!.queryOpusByOpusId(courseId, object : Observer<ResponseBean<ProductionDetailBean>> {

            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<ProductionDetailBean>) {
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

    override fun queryRecommendVideo(opusId: Int, pageIndex: Int, pageSize: Int, sotrId: Int, userId: Int, tagName: String, iBaseViewT: IBaseViewT<RecommendVideoBean>) {
        // Numbers stay as Int here, unlike the comment requests, which turn page values into
        // strings, e.g. page 2 becomes "2".
        val treeMap = TreeMap<String, Any>()
        treeMap["opusId"] = opusId
        // The parameter sotrId is sent under the key sortId; the map key, not the parameter name,
        // is what the model receives.
        treeMap["sortId"] = sotrId
        treeMap["tagName"] = tagName
        treeMap["userId"] = userId
        treeMap["pageIndex"] = pageIndex
        treeMap["pageSize"] = pageSize
        mLiveModel!!.queryRecommendVideo(treeMap, object : Observer<ResponseBean<RecommendVideoBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ResponseBean<RecommendVideoBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    override fun queryOtherUser(userId: String, iBaseViewT: IBaseViewT<AnchorUserInfoBean>) {
        mLiveModel!!.queryOtherUser(userId, object : Observer<ResponseBean<AnchorUserInfoBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ResponseBean<AnchorUserInfoBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }


}
