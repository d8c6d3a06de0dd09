/*
 * Adds device and app-identity headers to every request. The IMEI, version name and version code
 * are read once at construction and reused on each call, while the model and OS release come from
 * Build.
 */
package com.drarivan.operation.http;

import android.content.Context;
import android.os.Build;

import com.drarivan.operation.utils.PackageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    private String imei = "-";
    private String ver = "-";
    private int build;
    private Context mContext;

    public HeaderInterceptor(Context context) {
        this.mContext = context;
        imei = PackageUtils.getIMEI(mContext.getApplicationContext());
        ver = PackageUtils.getVersionName(mContext);
        build = PackageUtils.getVersionCode(mContext);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so a header already on the request gets a second value instead of
        // being replaced.
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("device", Build.MODEL)
                .addHeader("imei", imei)
                .addHeader("ostype", "Android")
                .addHeader("osver", Build.VERSION.RELEASE)
                .addHeader("appver", ver)
                .addHeader("appbuild", "" + build);

        return chain.proceed(builder.build());
    }
}
