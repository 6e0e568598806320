/*
 * Shows a payment-success screen that closes itself. The confirm button finishes the activity at
 * once. Otherwise a one-second interval counts a label down over five ticks and then finishes. The
 * countdown is bound to the activity lifecycle, so it is disposed if the screen is destroyed
 * first.
 */
package com.solvoto.video.activity

import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.common.baseview.activity.BaseActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.solvoto.video.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PayResultSuccessActivity :BaseActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_payresult_success;
    }

    override fun initView() {
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            finish()
        }

        //倒计时5秒后自动关闭页面
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(5)
            .compose(RxSchedulersHelper.io_main())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycle)
            ))
            .subscribe(object:Observer<Long>{
                override fun onError(e: Throwable) {

                }

                override fun onSubscribe(d: Disposable) {

                }
    
                // Ticks count up from 0, and the first arrives one second after subscribing. So
                // 4-t shows 4, 3, 2, 1 and 0 seconds across the five ticks.
                override fun onNext(t: Long) {
                    Log.d("onNext",t.toString())
                    findViewById<TextView>(R.id.tv_anchor2).text = "页面${4-t}S后自动跳转回视频";
                }

                // Runs right after the fifth tick, about five seconds in, because take(5)
                // completes the stream. The label is set to 0 again before the activity finishes.
                override fun onComplete() {
                    findViewById<TextView>(R.id.tv_anchor2).text = "页面0S后自动跳转回视频";
                    finish()
                }
            })

    }

    override fun initData() {

    }

    override fun hasTitle(): Boolean {
        return true;
    }

    override fun getTitleStr(): String {
        return "交易成功";
    }

}
