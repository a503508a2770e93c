package com.daldalia.digital.A25175Http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;

/**
 * 网络请求入口管理类
 */
public class HttpManager {

    /**
     * TAG
     */
    private static final String TAG = "HttpManagerTag";

    /**
     * 具体的不同逻辑请求拆分到不同的方法中
     *
     * @param service
     * @param <S>
     * @return 获取Service
     */
    public final static <S> S getService(Class<S> service) {
        return HttpCore.createService(service);
    }

    /**
     * 具体的不同逻辑请求拆分到不同的方法中
     *
     * @param service       Service
     * @param timeOutSecond 超时时长(秒)
     * @param <S>
     * @return 获取指定超时时长的Service
     */
    public final static <S> S getService(Class<S> service, int timeOutSecond) {
        // The empty interceptor array adds nothing, so only the timeout differs from the overload
        // above.
        return HttpCore.createService(service, timeOutSecond, new Interceptor[0]);
    }

    /**
     * 具体的不同逻辑请求拆分到不同的方法中
     *
     * @param service      Service
     * @param interceptors 额外添加的拦截器
     * @param <S>
     * @return 获取下载service
     */
    public final static <S> S getDownloadService(Class<S> service, Interceptor... interceptors) {
        // interceptors may be omitted; they are handed on unchanged.
        return HttpCore.createDownLoadService(service, interceptors);
    }

    /**
     * 执行订阅
     *
     * @param o
     * @param observer
     * @param <T>
     */
    public final static <T> void commonBindObserver(Observable<ApiBean<T>> o, BaseHttpObserver<T> observer) {
        // Nothing is returned. Keep the observer so the request can be cancelled with
        // disposeObserver.
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
