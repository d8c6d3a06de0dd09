package com.drarivan.operation.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Device location through the AMap location client. A repeating location (the once-a-minute GPS
 * upload) and a single one (sign-in, the map's locate button) run on separate clients, so asking
 * for a single location leaves the repeating one running; a new request of either kind replaces
 * the earlier one of that kind. The listener gets null when no location could be had.
 */
public class LocationUtils {

    private static LocationUtils instance;

    private final Context context;
    private AMapLocationClient repeatClient;
    private AMapLocationClient onceClient;

    private LocationUtils(Context context) {
        this.context = context;
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void startLocation(boolean once, OnLocationListener listener) {
        startLocation(once, 2000, listener);
    }

    public void startLocation(boolean once, long interval, final OnLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(once).setInterval(interval));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                listener.onLocation(location != null && location.getErrorCode() == 0 ? location : null);
            }
        });
        if (once) {
            stop(onceClient);
            onceClient = client;
        } else {
            stop(repeatClient);
            repeatClient = client;
        }
        client.startLocation();
    }

    /**
     * Stops all location: the repeating one and a single one not yet answered (used at sign-out).
     */
    public void stopLocation() {
        stop(onceClient);
        stop(repeatClient);
        onceClient = null;
        repeatClient = null;
    }

    private void stop(AMapLocationClient client) {
        if (client != null) {
            client.stopLocation();
        }
    }

    public interface OnLocationListener {
        void onLocation(AMapLocation location);
    }
}
