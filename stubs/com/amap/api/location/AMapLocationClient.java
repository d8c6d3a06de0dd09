// Stand-in for AMap's com.amap.api.location.AMapLocationClient (the SDK's location service): follows
// Android's LocationManager (GPS and network providers) and reports an AMapLocation on the main
// thread, once or every interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient implements LocationListener, Runnable {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    // A single location waits this long for a first fix before it reports failure.
    private static final long ONCE_TIMEOUT = 30000;

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Location last;
    private int error;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    // Starts with the newest last known fix; the first report comes at once when there is one.
    public void startLocation() {
        stopLocation();
        last = null;
        error = 13;
        for (String provider : PROVIDERS) {
            try {
                if (!manager.isProviderEnabled(provider)) continue;
                manager.requestLocationUpdates(provider, option.interval, 0, this, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
            } catch (SecurityException e) {
                error = 12;
            }
        }
        handler.postDelayed(this, last == null && option.onceLocation ? ONCE_TIMEOUT : 0);
    }

    public void stopLocation() {
        handler.removeCallbacks(this);
        manager.removeUpdates(this);
    }

    // One report: the latest fix, or the error when there is none.
    @Override
    public void run() {
        AMapLocation location = last != null ? new AMapLocation(last) : new AMapLocation("lbs");
        if (last == null) location.setErrorCode(error);
        if (option.onceLocation) {
            stopLocation();
        } else {
            handler.postDelayed(this, option.interval);
        }
        if (listener != null) listener.onLocationChanged(location);
    }

    @Override
    public void onLocationChanged(Location location) {
        last = location;
        if (option.onceLocation) {
            handler.removeCallbacks(this);
            run();
        }
    }
}
