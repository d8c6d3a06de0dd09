/*
 * Base Observer that turns any request failure into a display string in error. Subclasses supply
 * onNext and can read error after super.onError has run. A server code of 101 instead posts a
 * TokenExpiredEvent on EventBus.
 */
package com.drarivan.operation.http;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.drarivan.operation.event.TokenExpiredEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> implements Observer<T> {

    public String error;
    private Context mContext;

    public CommonSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        // The checks run from top to bottom and the first matching type wins; network, HTTP-status
        // and JSON-parsing failures each get a fixed message.
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            error = "请求超时";
        } else if (e instanceof ConnectException) {
            error = "请求失败";
        } else if (e instanceof NoRouteToHostException || e instanceof UnknownHostException) {
            error = "域名解析失败";
        } else if (e instanceof HttpException) {
            error = "服务器繁忙，请稍后刷新重试";
        } else if (e instanceof JsonSyntaxException || e instanceof JsonIOException || e instanceof JsonParseException) {
            error = "数据解析失败";
        } else if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            // Any code other than 101 shows the server's msg; 101 posts the event and leaves error
            // unchanged.
            if (ae.result.code != 101) {
                error = ae.result.msg;
            } else {
                //提示登录失效
                EventBus.getDefault().post(new TokenExpiredEvent());
            }
        } else if (e != null) {
            // Any other throwable uses its own message, which may be null.
            error = e.getMessage();
        } else {
            error = "未知错误";
        }
    }

    @Override
    public void onComplete() {
    }
}
