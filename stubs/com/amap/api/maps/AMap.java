// Stand-in for AMap's com.amap.api.maps.AMap (the map controller of the native renderer): keeps
// what it is given (markers, lines, camera, listeners, settings) and projects points simply onto
// its view (equirectangular around the camera target) to find tapped markers.
package com.amap.api.maps;

import android.graphics.PointF;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    // The SDK's default view: Beijing at zoom 10.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled, trafficEnabled, mapCustomEnable;

    AMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    // Jumps to the bounds' centre at the largest zoom (3-19) that fits them inside the padding.
    public void animateCamera(CameraUpdate update) {
        LatLngBounds b = update.bounds;
        LatLng centre = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                (b.southwest.longitude + b.northeast.longitude) / 2);
        float zoom = camera.zoom;
        int w = view.getWidth() - 2 * update.padding, h = view.getHeight() - 2 * update.padding;
        if (w > 0 && h > 0) {
            double scale = Math.min(w / Math.abs(b.northeast.longitude - b.southwest.longitude),
                    h / Math.abs(b.northeast.latitude - b.southwest.latitude));
            zoom = (float) Math.max(3, Math.min(19, Math.log(scale * 360 / 256) / Math.log(2)));
        }
        camera = new CameraPosition(centre, zoom);
        // The listener hears both calls at once, before animateCamera returns; the SDK moves the
        // camera over time and reports the finish when the move ends.
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    // A tap on the view: the topmost marker whose icon (anchored bottom-centre) is under it gets a
    // marker click, otherwise the map gets a click at the tapped point.
    void tap(float x, float y) {
        double scale = 256 * Math.pow(2, camera.zoom) / 360;
        float slop = 10 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            BitmapDescriptor icon = m.getOptions().getIcon();
            int iw = icon == null ? 0 : icon.getWidth(), ih = icon == null ? 0 : icon.getHeight();
            PointF p = new PointF((float) (view.getWidth() / 2f + (m.getPosition().longitude - camera.target.longitude) * scale),
                    (float) (view.getHeight() / 2f - (m.getPosition().latitude - camera.target.latitude) * scale));
            if (Math.abs(x - p.x) <= iw / 2f + slop && y <= p.y + slop && y >= p.y - ih - slop) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(m);
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(new LatLng(camera.target.latitude - (y - view.getHeight() / 2f) / scale,
                    camera.target.longitude + (x - view.getWidth() / 2f) / scale));
        }
    }

    /**
     * Every marker ever added is returned, whether or not it lies in view; the SDK returns only
     * the markers inside the visible screen area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    /**
     * The flag is only kept: no location layer is drawn and no locating starts, unlike the SDK.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
