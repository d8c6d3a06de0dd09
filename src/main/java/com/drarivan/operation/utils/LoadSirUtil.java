package com.drarivan.operation.utils;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

/**
 * Switches a LoadService's state on the main thread after the delay, so it is safe from any thread.
 */
public class LoadSirUtil {

    public static void postSuccessDelayed(final LoadService loadService, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(loadService::showSuccess, delay);
    }

    public static void postCallbackDelayed(final LoadService loadService, final Class<? extends Callback> callback, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadService.showCallback(callback), delay);
    }
}
