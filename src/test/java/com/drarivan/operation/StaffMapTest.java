/*
 * Checks the staff location tab (RydwFragment) and the track screen (LocusActivity): a marker per
 * located person, the info panel on a tap, the traffic toggle, framing on a searched park or on
 * the own position, and timed playback of a track. Test data goes in through report, which signs a
 * user in at a park and sends GPS points over the same endpoints the app uses. tapMarker turns a
 * coordinate into screen pixels from the camera target and zoom, so taps reach the marker drawn
 * there. Bounds are kept as {minLat, maxLat, minLng, maxLng} arrays, widened by grow and compared
 * with the camera centre by assertCentre.
 */
package com.drarivan.operation;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.drarivan.operation.activity.LocusActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.fragment.RydwFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The staff map and track playback. Staff get their sign-ins and GPS points through the
 * backend's endpoints, as the app sends them. Reads the AMap stand-in's getMapScreenMarkers,
 * getCameraPosition, isTrafficEnabled and Polyline.getPoints.
 */
public class StaffMapTest extends AppTestBase {

    @Test
    public void mapShowsTheStaffAndFramesAParkOrMe() throws Exception {
        report(token("gt01", 0), "P005", 22.60, 113.90);
        report(token("xm01", 1), "P002", 22.45, 114.20);
        MainActivity main = loginAs("qy01", 1);
        View v = openMap(main);
        AMap a = map(v);
        // a marker per located person; the bounds of all of them and of those signed in at P005
        double[] all = {90, -90, 180, -180}, park = {22.54, 22.54, 113.948, 113.948};
        int located = 0;
        // A person with a zero lat or lng counts as not located and gets no marker.
        for (JsonElement p : api(token("qy01", 1), "exception/staffLocation.html", "").getAsJsonArray()) {
            JsonObject o = p.getAsJsonObject();
            double lat = o.get("lat").getAsDouble(), lng = o.get("lng").getAsDouble();
            if (lat != 0 && lng != 0) {
                located++;
                assertTrue(a.getMapScreenMarkers().stream().anyMatch(m -> at(m.getPosition(), lat, lng)));
                grow(all, lat, lng);
                if (o.get("checkParkName").getAsString().equals("科技园停车场")) grow(park, lat, lng);
            }
        }
        // Equal counts show there are no markers beyond the located people.
        assertEquals(located, a.getMapScreenMarkers().size());

        tapMarker(v, 22.60, 113.90);
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_info).getVisibility());
        assertEquals("张岗亭", text(v, R.id.tv_people_name));
        assertEquals("gt01", text(v, R.id.tv_account));
        assertEquals("科技园停车场", text(v, R.id.tv_sign_park));
        assertFalse(text(v, R.id.tv_sign_time).isEmpty());

        // Each tap flips traffic display on and off.
        v.findViewById(R.id.iv_lukuang).performClick();
        assertTrue(a.isTrafficEnabled());
        v.findViewById(R.id.iv_lukuang).performClick();
        assertFalse(a.isTrafficEnabled());

        v.findViewById(R.id.ll_search).performClick();
        pick(main, "科技园");
        assertEquals("科技园停车场", text(v, R.id.et_search));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_close).getVisibility());
        // The camera centres on the middle of the searched park's bounds.
        assertCentre(a, park);

        locate(22.70, 114.30);
        // The own-location marker is added at the end of the list and the map is reframed over
        // everyone including it, which also clears the search.
        v.findViewById(R.id.iv_loaction).performClick();
        idle();
        assertEquals(located + 1, a.getMapScreenMarkers().size());
        assertTrue(at(a.getMapScreenMarkers().get(located).getPosition(), 22.70, 114.30));
        grow(all, 22.70, 114.30);
        assertCentre(a, all);
        assertEquals("", text(v, R.id.et_search));
        assertEquals(View.GONE, v.findViewById(R.id.tv_close).getVisibility());
    }

    @Test
    public void aTappedMarkerShowsItsOwnPersonPastOneWithoutAPosition() throws Exception {
        // gt02 comes before the others in the staff list but has no marker
        report(token("gt02", 0), null, 0, 0);
        report(token("xm01", 1), null, 22.40, 113.95);
        report(token("qy01", 1), null, 22.65, 114.25);
        View v = openMap(loginAs("zb01", 1));
        // The panel follows the tapped marker's own person, not a list position shifted by gt02.
        tapMarker(v, 22.40, 113.95);
        assertEquals("xm01", text(v, R.id.tv_account));
        tapMarker(v, 22.65, 114.25);
        assertEquals("qy01", text(v, R.id.tv_account));
        assertEquals("赵区域", text(v, R.id.tv_people_name));
    }

    @Test
    public void trackShowsTheReportedPointsAndPlaysThem() throws Exception {
        // Three points 20 s apart, so 40 s from first to last.
        report(token("zb01", 1), null, 22.50, 114.00, 22.51, 114.01, 22.52, 114.00);
        MainActivity main = loginAs("zb01", 1);
        View v = openMap(main);
        tapMarker(v, 22.52, 114.00);
        v.findViewById(R.id.iv_locus).performClick();
        LocusActivity l = follow(main, LocusActivity.class);
        AMap a = map(l.getWindow().getDecorView());
        // Two markers: the start and the end of the track.
        waitFor(() -> a.getMapScreenMarkers().size() == 2);
        List<LatLng> line = ((Polyline) field(l, "mPolyline")).getPoints();
        // s prints doubles as Java does, so 22.50 is written 22.5.
        assertEquals(asList("22.5,114.0", "22.51,114.01", "22.52,114.0"), asList(s(line.get(0)), s(line.get(1)), s(line.get(2))));
        List<Marker> m = a.getMapScreenMarkers();
        assertEquals(s(line.get(0)), s(m.get(0).getPosition()));
        assertEquals(s(line.get(2)), s(m.get(1).getPosition()));
        // framed around every point, the middle one too
        assertCentre(a, new double[]{22.50, 22.52, 114.00, 114.01});
        // the moving marker starts 2 s later and walks the line from start to end in the 40 s between the reports
        ShadowChoreographer.setPaused(true);
        pass(2000);
        // The moving marker is the third one added, after start and end.
        Marker moving = a.getMapScreenMarkers().get(2);
        assertEquals(s(line.get(0)), s(moving.getPosition()));
        // At 22 s it sits between points, matching none of the three; after 47 s it is past the 42
        // s end and rests on the last point.
        pass(20000);
        String half = s(moving.getPosition());
        pass(25000);
        assertEquals(s(line.get(2)), s(moving.getPosition()));
        assertFalse(asList(s(line.get(0)), s(line.get(1)), s(line.get(2))).contains(half));
    }

    @Test
    public void markersWithoutAPersonShowNothing() throws Exception {
        // only people without a position: no marker, and the map stays where it is
        synchronized (server) {
            ((Map<?, ?>) field(server, "gps")).clear();
        }
        report(token("gt02", 0), null, 0, 0);
        MainActivity main = loginAs("xm01", 1);
        RydwFragment f = fragment(main, RydwFragment.class);
        // mDatas is read through reflection; the tab's reload shows as the field holding a new
        // object.
        waitFor(() -> loaded(f) != null);
        Object first = loaded(f);
        tab(main, 3);
        waitFor(() -> loaded(f) != first);
        View v = f.getView();
        assertTrue(map(v).getMapScreenMarkers().isEmpty());
        // the own-location marker is nobody's
        locate(22.70, 114.30);
        v.findViewById(R.id.iv_loaction).performClick();
        idle();
        // Tapping the own-location marker leaves the info panel hidden.
        tapMarker(v, 22.70, 114.30);
        assertEquals(View.GONE, v.findViewById(R.id.rl_info).getVisibility());
    }

    private static Object loaded(RydwFragment f) {
        try {
            return field(f, "mDatas");
        } catch (Exception e) {
            // Wrapped unchecked so loaded can be called inside the waitFor lambdas.
            throw new RuntimeException(e);
        }
    }

    private static String s(LatLng p) {
        return p.latitude + "," + p.longitude;
    }

    private static boolean at(LatLng p, double lat, double lng) {
        // Exact comparison works because markers carry the same doubles the backend returned.
        return p.latitude == lat && p.longitude == lng;
    }

    private static void grow(double[] b, double lat, double lng) {
        b[0] = Math.min(b[0], lat);
        b[1] = Math.max(b[1], lat);
        b[2] = Math.min(b[2], lng);
        b[3] = Math.max(b[3], lng);
    }

    private static void assertCentre(AMap a, double[] b) {
        CameraPosition c = a.getCameraPosition();
        // A 1e-9 tolerance absorbs rounding in the midpoint.
        assertEquals((b[0] + b[1]) / 2, c.target.latitude, 1e-9);
        assertEquals((b[2] + b[3]) / 2, c.target.longitude, 1e-9);
    }

    private static AMap map(View v) {
        return ((MapView) v.findViewById(R.id.map)).getMap();
    }

    /** Opens the staff map tab once the markers of the first load are there; waits for the tab's reload. */
    private static View openMap(MainActivity main) {
        View v = fragment(main, RydwFragment.class).getView();
        AMap a = map(v);
        waitFor(() -> !a.getMapScreenMarkers().isEmpty());
        // The first marker object is kept so the reload is seen when the list starts with a new
        // one.
        Marker first = a.getMapScreenMarkers().get(0);
        tab(main, 3);
        waitFor(() -> !a.getMapScreenMarkers().isEmpty() && a.getMapScreenMarkers().get(0) != first);
        return v;
    }

    /** Taps the marker icon standing at the point (bottom-centre anchored), placed by the stand-in's projection. */
    private static void tapMarker(View v, double lat, double lng) {
        MapView map = v.findViewById(R.id.map);
        CameraPosition c = map.getMap().getCameraPosition();
        // Pixels per degree on a 256-pixel world at this zoom: zoom 10 gives 256 × 1024 / 360,
        // about 728.2.
        double scale = 256 * Math.pow(2, c.zoom) / 360;
        float x = (float) (map.getWidth() / 2f + (lng - c.target.longitude) * scale);
        // Screen y grows downward, so latitude is subtracted; the extra 5 px lift the tap into the
        // icon above its bottom anchor.
        float y = (float) (map.getHeight() / 2f - (lat - c.target.latitude) * scale) - 5;
        // A down and an up at the same point make a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Signs the user in at the park (if any) and reports the points, 20 s apart. */
    private static void report(String token, String parkId, double... latLng) throws IOException {
        // A null park skips the sign-in and only points are sent.
        if (parkId != null) {
            api(token, "user/signIn.html?signPosition=x&parkId=" + parkId, "");
        }
        for (int i = 0; i < latLng.length; i += 2) {
            // i steps by 2, so the seconds go 10, 30, 50: 20 s per point.
            api(token, "user/gpsReport.html?lat=" + latLng[i] + "&lng=" + latLng[i + 1] + "&reportTime=2024-10-01%2008:00:" + (10 + i * 10), "");
        }
    }
}
