// Stand-in for AMap's com.amap.api.location.AMapLocation: a fix from Android's LocationManager, or
// an error code (0 = a fix; 12 = no location permission; 13 = no fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
