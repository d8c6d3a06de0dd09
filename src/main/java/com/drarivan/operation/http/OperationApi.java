/*
 * Application-wide API entry point: a lazily created singleton whose constructor builds the shared
 * Retrofit client and the ApiService proxy used for all calls.
 */
package com.drarivan.operation.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class OperationApi extends BaseApi {
    private volatile static OperationApi instance;

    protected final ApiService service;

    private OperationApi(Context context) {
        service = getRetrofit(context).create(ApiService.class);
    }

    public static OperationApi getInstance(Context context) {
        if (instance == null) {
            synchronized (OperationApi.class) {
                if (instance == null) {
                    // Holding the application context keeps the singleton from retaining an
                    // Activity.
                    instance = new OperationApi(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    @Override
    protected String getBaseUrl() {
        // The system property operation.baseUrl overrides the default base URL.
        return System.getProperty("operation.baseUrl", "https://www.operation.example/xhpark-housewife/hoursewife/app/");
    }


    @Override
    protected long getTimeOut() {
        return 30;
    }

    @Override
    protected TimeUnit getTimeOutUnit() {
        return TimeUnit.SECONDS;
    }

}
