// Stand-in for AMap's com.amap.api.maps.utils.SpatialRelationUtil: geometry on lines of points.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    // The point of the line nearest to the given one, with the index of the segment's first point
    // (planar, longitudes scaled by cos(latitude)).
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        Pair<Integer, LatLng> best = null;
        double bestD = Double.MAX_VALUE, k = Math.cos(Math.toRadians(point.latitude));
        for (int i = 0; i < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(Math.min(i + 1, points.size() - 1));
            double dx = (b.longitude - a.longitude) * k, dy = b.latitude - a.latitude;
            double px = (point.longitude - a.longitude) * k, py = point.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len));
            double d = (px - t * dx) * (px - t * dx) + (py - t * dy) * (py - t * dy);
            if (d < bestD) {
                bestD = d;
                best = new Pair<>(i, new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude)));
            }
        }
        return best;
    }
}
