/*
 * Caches one OkhttpHelper per host and API interface, so repeated create calls reuse the same
 * helper, and holds the header interceptor passed to each new helper. init() must run before
 * create(), because the static helperMap is assigned only by the private constructor, which runs
 * when the holder class is first used. setHeader must run before the first create for a given
 * pair, because a cached helper keeps the interceptor it was built with.
 */
package com.priderex.common.http;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;

/**
 * 创建OKHTTP工厂
 */
public class OkhttpFactory {
    public static Map<String, OkhttpHelper> helperMap;//OKHTTP集合
    private static Interceptor mHeaderInterceptor;//请求头
    private static OkhttpHelper.DealBackCodeCallBack mDealBackCodeCallBack;//通用的处理Code码回调

    private OkhttpFactory() {
        helperMap = new TreeMap<>();
    }

    public static OkhttpFactory init() {
        return OkhttpFactoryHolder.mIns;
    }

    /**
     * 这个单例是使用的 JVM 来实现的， JVM 本身会支持多个线程同时加载一个类，并处理好同步
     * 也就是说, JVM 会确保一个类的构造函数只被调用一次。
     * OkhttpFactoryHolder 在这里充分利用了 JVM 处理多线程类加载的机制，使得 JVM 在加载外部类的过程中，是不会加载静态内部类的，
     * 只有内部类的属性/方法被调用时才会被加载，并初始化其静态属性
     */
    public static final class OkhttpFactoryHolder {
        public static final OkhttpFactory mIns = new OkhttpFactory();
    }

    /**
     * 创建OkhttpHelper，按 host 与接口类名缓存
     */
    public static <T> OkhttpHelper<T> create(String host, Class<T> cls) {
        OkhttpHelper okhttpHelper = helperMap.get(host + cls.getName());
        if (okhttpHelper == null) {
            // Captures the interceptor set at this moment, which is null if setHeader has not run
            // yet.
            okhttpHelper = new OkhttpHelper<T>(host, cls, mHeaderInterceptor);
            helperMap.put(host + cls.getName(), okhttpHelper);
        }
        return okhttpHelper;
    }

    /**
     * 统一的处理Code码回调
     */
    public OkhttpFactory dealBackCode(OkhttpHelper.DealBackCodeCallBack dealBackCodeCallBack) {
        mDealBackCodeCallBack = dealBackCodeCallBack;
        return this;
    }

    public OkhttpFactory setHeader(Interceptor headerInterceptor) {
        mHeaderInterceptor = headerInterceptor;
        return this;
    }

    public interface DealBackCodeCallBack {
        void getResCode(int resCode);
    }
}
