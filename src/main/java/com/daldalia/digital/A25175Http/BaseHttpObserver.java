package com.daldalia.digital.A25175Http;

import android.content.Intent;

import com.daldalia.digital.A25175AppApplication;

import io.reactivex.observers.DisposableObserver;

/**
 * 网络请求回调
 *
 * @param <T>
 */
public abstract class BaseHttpObserver<T> extends DisposableObserver<ApiBean<T>> {

    /**
     * Subclasses only see the unwrapped data and total, or an ApiException.
     */
    @Override
    public final void onComplete() {
        complete();
    }

    /**
     * complete() runs after error() too, so it fires on both outcomes. A failed onNext disposes the
     * observer first, so a later stream completion does not call it again.
     */
    @Override
    public final void onError(Throwable e) {
        error(new ApiException(e));
        complete();
    }

    @Override
    public final void onNext(ApiBean<T> tBaseBean) {
        // isSuccess already rejects null, so the null branch below is reached only on failure.
        if (isSuccess(tBaseBean)) {
            next(tBaseBean.getData(), tBaseBean.getTotal());
        } else if (tBaseBean == null) {
            onError(new LogicErrorThrowable(LogicErrorThrowable.Code.BODY_NULL, "服务器异常"));
        } else {
            dispose();
            onError(new LogicErrorThrowable(tBaseBean.getCode(), tBaseBean.getMessage()));
            // The offline broadcast goes out after error() and complete() have already run.
            if (tBaseBean.getCode().equals("401")) {
                Intent in = new Intent("com.example.broadcastpractice.FORCE_OFFLINE");
                A25175AppApplication.getInstance().sendBroadcast(in);
            }
        }

    }

    /**
     * 判断此类请求是否请求成功
     */
    private boolean isSuccess(ApiBean<T> tBaseBean) {
        // Codes are compared as strings, so only the exact text "200" counts as success.
        return tBaseBean != null && LogicErrorThrowable.Code.SUCCESS.equals(tBaseBean.getCode());
    }

    /**
     * 错误回调
     */
    public abstract void error(ApiException e);

    /**
     * 请求完成
     */
    public abstract void complete();

    /**
     * 成功回调
     */
    public abstract void next(T t, int s);

    /**
     * 释放未释放的观察者
     */
    public final static void disposeObserver(BaseHttpObserver observer) {
        // Null-safe, and a no-op when the observer is already disposed.
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
    }


}
