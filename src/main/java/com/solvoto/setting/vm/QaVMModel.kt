/*
 * Fetches question-and-answer lists from CacheManager and publishes each emitted list to the
 * LiveData R on the main thread. Both loaders write to the same R, so the latest emission wins.
 * Errors are ignored and leave R unchanged.
 */
package com.solvoto.setting.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.CacheManager
import com.zalbenex.beans.kotlin.QaBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class QaVMModel(application: Application) : AndroidViewModel(application) {

    var R = MutableLiveData <ArrayList<MultiItemEntity>>()

    fun getFaqs() {

        // If the cache returns a null observable, the safe calls skip subscribing, so R keeps its
        // old value.
        CacheManager.ins.queryQaFreqList()?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<List<QaBean>> {

            override fun onComplete() {
            }
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(list: List<QaBean>) {
              // The value is set directly because observeOn delivers on the main thread. The
              // emitted list must be an ArrayList, or this cast throws.
              R.value=list as ArrayList<MultiItemEntity>
            }

            override fun onError(e: Throwable) {
            }
        });
    }


    fun getQByType(type:Int=1) {

        CacheManager.ins.queryQaTypeList(type)?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<List<QaBean>> {

            override fun onComplete() {
            }
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(list: List<QaBean>) {
                R.value=list as ArrayList<MultiItemEntity>
            }

            override fun onError(e: Throwable) {
            }
        });
    }


}
