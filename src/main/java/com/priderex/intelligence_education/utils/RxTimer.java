/*
 * interval replaces any running subscription with an Observable.interval whose ticks are moved to
 * the main thread, and cancel disposes it, so one RxTimer drives at most one timer at a time.
 */
package com.priderex.intelligence_education.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A repeating timer on the main thread: interval calls the action every given milliseconds with the
 * tick number, until cancel.
 */
public class RxTimer {

    private Disposable mDisposable;

    public void interval(long milliseconds, final RxAction action) {
        cancel();
        // The first tick arrives one period after the call, numbered 0, then 1, 2 and so on; with
        // a null action the ticks pass unhandled.
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (action != null) {
                        action.action(number);
                    }
                });
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    public interface RxAction {
        void action(long number);
    }
}
