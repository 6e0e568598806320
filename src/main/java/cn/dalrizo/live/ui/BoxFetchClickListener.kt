/*
 * Turns a box tap into a fetch request. onFetch sends the box number as type and the amount as
 * money through the V2 API service from OkhttpFactory. It hands the answer to a BoxAwardObserver,
 * which holds this listener and reaches the activity through it.
 */
package cn.dalrizo.live.ui

import com.priderex.common.baseview.views.BoxOutView
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.OkhttpFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

internal class BoxFetchClickListener(val activity: AudienceActivity): BoxOutView.OnFetchClickListener{

    /**
     * The TreeMap keeps the parameters sorted by key. Both values are sent as strings.
     */
    override fun onFetch(boxNumber: Int, aic: Int) {
        val treeMap: TreeMap<String, String> = TreeMap()
        // For example, box 3 with aic 20 sends type 3 and money 20.
        treeMap["type"] = "" + boxNumber.toString()
        treeMap["money"] = "" + aic.toString()
        // The request runs on a new thread and the result is delivered on the main thread, because
        // the observer updates views and shows toasts.
        OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java)
            .mLuxgenApiServiceV2.fetchBoxAward(treeMap)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(BoxAwardObserver(this))
    }
}
