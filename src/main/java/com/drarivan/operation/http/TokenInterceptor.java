/*
 * Sets a token header on every request, taken from whichever account AccountManager reports as
 * logged in.
 */
package com.drarivan.operation.http;

import android.content.Context;

import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private Context mContext;
    private String mobileNumber = "";
    private String token = "";

    public TokenInterceptor(Context context) {
        this.mContext = context;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Each request reads its own token; the field is shared by the client's threads.
        String token;
        // Reading from AccountManager at request time means a login or logout takes effect on the
        // next request without rebuilding the client.
        if (AccountManager.getInstance().checkLogin()) {
            token = AccountManager.getInstance().getLoginBean().token;
        } else {
            token = "";
        }

        Request.Builder builder = chain.request().newBuilder();
        // The header is always added; a logged-out user or an empty token sends an empty string.
        builder.addHeader("token", StringUtils.isEmpty(token) ? "" : token);

        return chain.proceed(builder.build());
    }
}
