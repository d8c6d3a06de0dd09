// Stand-in for AMap's com.amap.api.maps.UiSettings: keeps the map's control and gesture switches.
package com.amap.api.maps;

public class UiSettings {

    /**
     * These switches are only stored and change nothing drawn, unlike the SDK, where they show or
     * disable the map's controls and gestures.
     */
    private boolean myLocationButton, zoomControls = true, rotateGestures = true, tiltGestures = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }
}
