/*
 * Builds and holds the Retrofit instance for a subclass. The subclass supplies the base URL, the
 * timeout and one custom interceptor, the shared OkHttpManager supplies the OkHttpClient, and
 * replies are decoded by UnGsonConverterFactory with RxJava2 call adapters. getRetrofit must run
 * first, because it sets the context and mOkHttpClient that getInterceptor and addInterceptor use.
 */
package com.drarivan.operation.http;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseApiClient {

    protected Retrofit mRetrofit;
    protected OkHttpClient mOkHttpClient;
    protected Context context;

    /**
     * 创建
     *
     * @return 返回指定类型的 retrofit
     */
    protected Retrofit getRetrofit(Context context) {
        // Built only once; later calls return the same Retrofit and ignore their context argument.
        if (mRetrofit == null) {
            // Assigned before the OkHttpManager call, because getInterceptor runs inside that
            // call's arguments and BaseApi builds its TokenInterceptor from this context.
            this.context = context;
            mOkHttpClient = OkHttpManager.getInstance(context, getTimeOut(), getTimeOutUnit(), getInterceptor())
                    .getOkHttpClient();
            mRetrofit = createRetrofit(mOkHttpClient);
        }
        return mRetrofit;
    }

    /**
     * 更改 Retrofit 的配置
     */
    public void updateRetrofit() {
        // Each call appends another interceptor from getInterceptor, and the earlier ones stay in
        // the chain.
        addInterceptor(getInterceptor());
    }

    public void addInterceptor(Interceptor interceptor) {
        // The built client's interceptor list can't be changed, so a new client and Retrofit take it.
        mOkHttpClient = mOkHttpClient.newBuilder().addInterceptor(interceptor).build();
        // Only services created from the new mRetrofit use the new client.
        mRetrofit = createRetrofit(mOkHttpClient);
    }

    /**
     * 设置json转换工厂
     */
    public Retrofit createRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(createJsonConverter())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    protected Converter.Factory createJsonConverter() {
        return UnGsonConverterFactory.create(new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips fields declared by RealmObject itself, so Gson leaves Realm's
                        // base-class fields out of the JSON while keeping the subclasses' own
                        // fields.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create());
    }


    /**
     * 方便子类追加拦截器
     *
     * @return diy拦截器
     */
    protected abstract Interceptor getInterceptor();

    /**
     * url
     *
     * @return baseUrl
     */
    protected abstract String getBaseUrl();

    protected abstract long getTimeOut();

    protected abstract TimeUnit getTimeOutUnit();

}
