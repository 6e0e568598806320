/*
 * A transformer for compose(): the upstream's subscription work runs on the io pool, and items and
 * terminal events arrive on the Android main thread.
 */
package com.priderex.common.Utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes upstream on the io pool and delivers on the main thread.
 */
public class RxSchedulersHelper {
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
