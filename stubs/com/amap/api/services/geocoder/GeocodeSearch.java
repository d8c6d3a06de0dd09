// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch (a web service): turns a point
// into an address with android.location.Geocoder on a worker thread and answers on the main thread
// (1000 = answered, with an empty address where none is known, as AMap does; 1900 = the geocoder failed).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context.getApplicationContext());
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult answer = null;
                try {
                    // The query's radius and latLonType are ignored here; AMap's search uses them.
                    List<Address> found = geocoder.getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                    StringBuilder sb = new StringBuilder();
                    if (found != null && !found.isEmpty()) {
                        for (int i = 0; i <= found.get(0).getMaxAddressLineIndex(); i++) {
                            sb.append(found.get(0).getAddressLine(i));
                        }
                    }
                    answer = new RegeocodeResult(new RegeocodeAddress(sb.toString()));
                } catch (Exception e) {
                    // the geocoder failed: answered with 1900 below
                }
                final RegeocodeResult result = answer;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onRegeocodeSearched(result, result == null ? 1900 : 1000);
                    }
                });
            }
        }).start();
    }
}
