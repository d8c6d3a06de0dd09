/*
 * Debug-logs each request and a string of its query parameters, then passes the request on
 * unchanged.
 */
package com.drarivan.operation.http;

import android.util.Log;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按参数名排序拼接请求的查询参数并打印日志
 */
public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("ContentValues", request.toString());
        Set<String> names = new TreeSet<>();
        names.addAll(request.url().queryParameterNames());
        StringBuffer sb = new StringBuffer();
        for (String name : names) {
            sb.append(name);
            // Names are sorted by the TreeSet, so userType=1&userId=7 logs as userId7userType1; a
            // repeated name contributes only its first value.
            sb.append(request.url().queryParameter(name));
        }
        Log.d("ContentValues", sb.toString());
        return chain.proceed(request);
    }
}
