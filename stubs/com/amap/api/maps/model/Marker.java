// Stand-in for AMap's com.amap.api.maps.model.Marker: a marker on the map, made from its options.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.options = options;
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        // Only stores the point here; AMap's marker also moves on the map.
        this.position = position;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
