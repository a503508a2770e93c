/*
 * Builds Retrofit service proxies on demand. Each call creates a new OkHttp client with one
 * timeout for connect, read and write, adds the given interceptors, and wires Gson for bodies and
 * RxJava2 for call results. The base URL is read from resources on every call, so the application
 * context must already exist.
 */
package com.daldalia.digital.A25175Http;

import com.daldalia.digital.A25175AppApplication;
import com.daldalia.digital.R;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 服务创建；服务器地址取自字符串资源 server_url
 */
public class HttpCore {
    private static final int DEFAULT_TIMEOUT = 30;

    public static String getBaseUrl() {
        return A25175AppApplication.getAppContext().getString(R.string.server_url);
    }

    public static <S> S createService(Class<S> service) {
        return createService(service, DEFAULT_TIMEOUT);
    }

    public static <S> S createService(Class<S> service, int timeOutSecond, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeOutSecond, TimeUnit.SECONDS)
                .readTimeout(timeOutSecond, TimeUnit.SECONDS)
                .writeTimeout(timeOutSecond, TimeUnit.SECONDS);
        // Interceptors are added in the order passed; an empty array adds none.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static <S> S createDownLoadService(Class<S> service, Interceptor... interceptors) {
        // Downloads get ten times the default: 30 × 10 = 300 seconds for each timeout.
        return createService(service, DEFAULT_TIMEOUT * 10, interceptors);
    }
}
