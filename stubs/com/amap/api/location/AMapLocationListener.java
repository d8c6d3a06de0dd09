// Stand-in for AMap's com.amap.api.location.AMapLocationListener: receives the client's reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
