/*
 * Wraps any failure from a network call and turns it, through toString, into a short message the
 * app can show. BaseHttpObserver builds one from every Throwable it gets in onError and passes it
 * to error(). The class of the wrapped Throwable picks the text. HTTP status codes, server-side
 * logic errors, parse failures and connection failures each have their own branch, and anything
 * else gets the generic network-error text.
 */
package com.daldalia.digital.A25175Http;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求异常拦截
 */
public class ApiException extends Exception {
    //http 网络请求异常
    final static int EXCEPTION_TYPE_HTTP = 0x01;

    private Throwable throwable;


    /**
     * The throwable must be non-null, because it is logged here before it is stored.
     */
    public ApiException(Throwable throwable) {
        super(throwable);
        Log.d("throwable",throwable.toString());
        this.throwable = throwable;

    }

    @Override
    public String toString() {
        Log.d("throwable",throwable.toString());
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            // Only 408 and 504 get the timeout text. 401, 502, 503 and any other code fall to
            // default, which returns the same text as 403, 404 and 500.
            switch (code) {
                case HttpExceptionCode.FORBIDDEN:
                case HttpExceptionCode.INTERNAL_SERVER_ERROR:
                case HttpExceptionCode.NOT_FOUND:
                    return "网络错误";
                case HttpExceptionCode.REQUEST_TIMEOUT:
                case HttpExceptionCode.GATEWAY_TIMEOUT:
                    return "您的网络环境不佳，请重试";
                case HttpExceptionCode.UNAUTHORIZED:
                default:
                    return "网络错误";
            }
        } else if (throwable instanceof LogicErrorThrowable) {
            // Shows the server's own message with its code appended, as built by
            // LogicErrorThrowable.
            return throwable.toString();
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            return "解析错误";
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "网络连接失败,请检查网络";
        } else {
            return "网络错误";
        }
    }

    /**
     * http提示的异常code
     */
    final static class HttpExceptionCode {
        final static int UNAUTHORIZED = 401;
        final static int FORBIDDEN = 403;
        final static int NOT_FOUND = 404;
        final static int REQUEST_TIMEOUT = 408;
        final static int INTERNAL_SERVER_ERROR = 500;
        final static int BAD_GATEWAY = 502;
        final static int SERVICE_UNAVAILABLE = 503;
        final static int GATEWAY_TIMEOUT = 504;
    }


}
