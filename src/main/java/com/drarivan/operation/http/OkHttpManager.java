/*
 * Process-wide holder of one OkHttpClient, built from the timeout, unit and custom interceptor
 * passed to the first getInstance call; later calls return that same client whatever they pass.
 * The client runs its application interceptors in the order they are added. The retry interceptor
 * therefore wraps all the others, the header and token interceptors run before logging, and the
 * logging and Chuck interceptors see the final headers.
 */
package com.drarivan.operation.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.readystatesoftware.chuck.ChuckInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManager {


    //创建Okhttp客户端
    private OkHttpClient mOkHttpClient;
    //创建单例对象
    private static volatile OkHttpManager manager;

    // 调用其私有构造器
    private OkHttpManager(Context context, long timeOut, TimeUnit timeOutUnit, Interceptor diyInterceptor) {
        mOkHttpClient = createOkHttpClient(context, timeOut, timeOutUnit, diyInterceptor);
    }

    //创建单例（双重校验锁）
    public static OkHttpManager getInstance(Context context, long timeOut, TimeUnit timeOutUnit, Interceptor diyInterceptor) {
        // Double-checked locking: the volatile field lets the unsynchronized first check see only
        // a fully built manager, and the second check inside the lock stops two threads from each
        // constructing one.
        if (manager == null) {
            synchronized (OkHttpManager.class) {
                if (manager == null) {
                    manager = new OkHttpManager(context, timeOut, timeOutUnit, diyInterceptor);
                }
            }
        }
        return manager;
    }

    /**
     * 公开创建的客户端对象
     *
     * @return okhttpclient
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 创建okhttpclient
     *
     * @return okhttpclient
     */
    protected OkHttpClient createOkHttpClient(Context context, long timeOut, TimeUnit timeOutUnit, Interceptor diyInterceptor) {

        // 日志拦截器: bodies and headers (the token too) reach the log only in a debuggable build
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        //创建网络参数拦截器（未加入客户端）
        new BasicParamsInterceptor.Builder()
                .addQueryParam("timestamp", String.valueOf(System.currentTimeMillis()))
                .addQueryParam("devicemark", Build.BRAND + Build.MODEL)
                .build();

        // Connect, read and write share one timeout value, which OperationApi sets to 30 seconds.
        // Proxy.NO_PROXY makes requests ignore any system proxy, and retryOnConnectionFailure lets
        // OkHttp itself retry some connection failures beneath the interceptors.
        return new OkHttpClient.Builder()
                .connectTimeout(timeOut, timeOutUnit)
                .readTimeout(timeOut, timeOutUnit)
                .writeTimeout(timeOut, timeOutUnit)
                .addInterceptor(new RetryInterceptor(3))//断连重试机制
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new HeaderInterceptor(context))//header信息发送其他信息
                .addInterceptor(diyInterceptor)
                .addInterceptor(logInterceptor)
                .addInterceptor(new ChuckInterceptor(context))//日志拦截
                .retryOnConnectionFailure(true)
                .proxy(Proxy.NO_PROXY)
                .build();
    }

    private class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
