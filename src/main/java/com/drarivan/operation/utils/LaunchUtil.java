package com.drarivan.operation.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.drarivan.operation.activity.WebActivity;
import com.drarivan.operation.manager.RouterManager;

public class LaunchUtil {

    /**
     * 用WebActivity打开网页; the context must be an Activity.
     */
    public static void launchActivityByUrl(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        RouterManager.next((Activity) context, WebActivity.class, bundle);
    }
}
