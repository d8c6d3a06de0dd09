// Stand-in for AMap's com.amap.api.maps.utils.overlay.SmoothMoveMarker: a marker of its own on the
// map that a ValueAnimator walks along the points, at even speed, over the total duration.
package com.amap.api.maps.utils.overlay;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    private final AMap map;
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private long duration;
    private Marker marker;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    // Places the marker on the first point.
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).position(points.get(0)));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        duration = seconds * 1000L;
    }

    public void startSmoothMove() {
        final double[] dist = new double[points.size()];
        for (int i = 1; i < dist.length; i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            dist[i] = dist[i - 1] + Math.hypot(b.latitude - a.latitude,
                    (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude)));
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                double d = a.getAnimatedFraction() * dist[dist.length - 1];
                int i = 0;
                while (i < dist.length - 2 && dist[i + 1] < d) i++;
                if (i + 1 >= dist.length || dist[i + 1] == dist[i]) {
                    marker.setPosition(points.get(i));
                    return;
                }
                double t = (d - dist[i]) / (dist[i + 1] - dist[i]);
                LatLng a1 = points.get(i), b = points.get(i + 1);
                marker.setPosition(new LatLng(a1.latitude + t * (b.latitude - a1.latitude),
                        a1.longitude + t * (b.longitude - a1.longitude)));
            }
        });
        animator.start();
    }
}
