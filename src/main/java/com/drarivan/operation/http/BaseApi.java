/*
 * Token-aware client that supplies a TokenInterceptor as its custom interceptor and can push a
 * token into the one already installed in the client.
 */
package com.drarivan.operation.http;

import java.util.List;

import okhttp3.Interceptor;

public abstract class BaseApi extends BaseApiClient {
    @Override
    protected Interceptor getInterceptor() {
        return new TokenInterceptor(context);
    }

    /**
     * 更改 Retrofit 的 Token 配置
     */
    public void updateRetrofit(String token) {
        List<Interceptor> interceptors = mOkHttpClient.interceptors();
        for (Interceptor interceptor : interceptors) {
            // Only the first TokenInterceptor found receives the token.
            if (interceptor instanceof TokenInterceptor) {
                ((TokenInterceptor) interceptor).setToken(token);
                break;
            }
        }
    }
}
