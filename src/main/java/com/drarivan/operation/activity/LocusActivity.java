/*
 * Fetches a recorded track, draws it on an AMap map with start and end markers, and then animates
 * a marker along it after a delay. initContentData passes onCreate to the map view, gets the AMap
 * instance and starts the request; the other lifecycle callbacks pass on to the map view in the
 * same way. On a non-empty response, getGpss works out the playback duration into time, turns the
 * points into LatLng values and draws them through addPolylineInPlayGround, which sets mPolyline.
 * It then posts startMove on mHandler to run two seconds later. boundsOf provides the camera
 * bounds for both the drawing and the playback.
 */
package com.drarivan.operation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.drarivan.operation.R;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.LocationBean;
import com.drarivan.operation.bean.LocusRes;
import com.drarivan.operation.databinding.ActivityLocusBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LocusActivity extends TopBarBaseActivity {

    private ActivityLocusBinding binding;
    private AMap aMap;
    /**
     * Playback duration handed to the moving marker: distance divided by speed, truncated to an
     * int.
     */
    private int time;
    private Polyline mPolyline;
    /**
     * Handler for the delayed playback; onDestroy removes whatever it still has pending.
     */
    private Handler mHandler = new Handler();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        binding = getContentViewBinding();

        setTitle("轨迹回放");
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        // The map view gets onCreate with the saved state before initMapView calls getMap and
        // before any overlay is added.
        binding.map.onCreate(savedInstanceState);
        initMapView();
        getGpss();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        if (binding != null && binding.map != null) {
            binding.map.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        if (binding != null && binding.map != null) {
            binding.map.onPause();
        }
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        binding.map.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        binding.map.onDestroy();
        // Removes a playback that is still waiting out its two-second delay, so startMove does not
        // run after the map view has been destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initMapView() {
        // If the binding has no map view, aMap stays null, yet the drawing code later uses aMap
        // directly.
        if (binding.map != null) {
            aMap = binding.map.getMap();
        }
    }

    private void getGpss() {
        showLoadingDialog();
        HttpManager.getInstance(mContext).getLocus(new BaseReq().userId, new BaseReq().userType)
                .subscribe(new FilterSubscriber<LocusRes>(mContext) {
                    @Override
                    public void onNext(LocusRes data) {
                        hideLoadingDialog();
                        // A missing or empty track returns here. This matters because
                        // addPolylineInPlayGround reads the first and last points, so it needs at
                        // least one point.
                        if (data == null || data.data == null || data.data.size() == 0) {
                            return;
                        }
                        // A speed of zero falls back to dividing by 1.0, which makes the duration
                        // equal to the distance. For example, distance 1200 with speed 10 gives
                        // 120, and distance 1200 with speed 0 gives 1200. The int cast drops any
                        // fraction.
                        if (data.speed == 0.0) {
                            LocusActivity.this.time = (int) (data.distance / 1.0);
                        } else {
                            LocusActivity.this.time = (int) (data.distance / data.speed);
                        }
                        final List<LatLng> latLngs = new ArrayList<>();
                        for (LocationBean item : data.data) {
                            latLngs.add(new LatLng(item.lat, item.lng));
                        }

                        addPolylineInPlayGround(latLngs);
                        // latLngs is final so the delayed runnable can capture it; startMove runs
                        // two seconds after the track has been drawn.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startMove(latLngs);
                            }
                        }, 2000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        showMessage(error);
                    }
                });
    }

    /**
     * 添加起点、终点标记和一条带纹理的渐变轨迹线
     */
    private void addPolylineInPlayGround(List<LatLng> latLngs) {
        //颜色属性列表
        List<Integer> colorList = new ArrayList<Integer>();
        //纹理属性列表
        List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();

        int[] colors = new int[]{Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};

        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();
        bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.icon_load));

        //纹理对应的索引列表,与经纬度对应的索引
        List<Integer> texureIndexList = new ArrayList<Integer>();
        texureIndexList.add(0);
        texureIndexList.add(1);
        texureIndexList.add(2);

        //成组添加颜色到纹理的对应关系。例如：共有4个点，可以是一红、二绿、三蓝、四透明或者任意组合
        Random random = new Random();
        for (int i = 0; i < latLngs.size(); i++) {
            colorList.add(colors[random.nextInt(3)]);
            textureList.add(bitmapDescriptors.get(0));
        }

        // The start marker goes on the first point and the end marker on the last; with a single
        // point, both markers sit in the same place.
        aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_lo))
                .position(new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude)));
        aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_lo))
                .position(new LatLng(latLngs.get(latLngs.size() - 1).latitude, latLngs.get(latLngs.size() - 1).longitude)));

        // The drawn line is kept in mPolyline, and startMove refuses to play until this field is
        // set.
        mPolyline = aMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.icon_load))
                .addAll(latLngs)
                .useGradient(true)
                .width(18));
        //将轨迹移入视野内
        LatLngBounds bounds = boundsOf(latLngs);
        // Fits the whole track on screen with 100 of padding; startMove fits it again later with
        // 50.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * The bounds of every point of the track.
     */
    private static LatLngBounds boundsOf(List<LatLng> latLngs) {
        // Each point widens the box. Both callers pass only tracks that got past the empty check
        // in getGpss, so the builder always receives at least one point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        return builder.build();
    }

    private void startMove(List<LatLng> latLngs) {
        if (mPolyline == null) {
            showMessage("请先设置路线");
            return;
        }
        LatLngBounds bounds = boundsOf(latLngs);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        // A new moving marker is created on each call, and it is not kept in any field.
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_guiji_lo));

        // Copies the points so that replacing an entry below leaves the caller's list unchanged.
        List<LatLng> drivePointList = new ArrayList<>();
        for (int i = 0; i < latLngs.size(); i++) {
            drivePointList.add(latLngs.get(i));
        }
        LatLng drivePoint = drivePointList.get(0);
        // calShortestDistancePoint returns an index into the copied list, paired with a point
        // nearest to drivePoint. The entry at that index is replaced with drivePoint, and playback
        // runs from that index to the end of the list.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(drivePointList, drivePoint);
        drivePointList.set(pair.first, drivePoint);

        List<LatLng> subList = drivePointList.subList(pair.first, drivePointList.size());
        // subList is a view over drivePointList starting at the returned index, so the marker
        // moves only over that tail.
        smoothMarker.setPoints(subList);
        // 设置滑动的总时间
        smoothMarker.setTotalDuration(time);
        // 开始滑动
        smoothMarker.startSmoothMove();
    }

    /**
     * Both callbacks hand back the same reused view built by getInfoWindowView.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        // 监听自定义infowindow窗口的infocontents事件回调
        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }

        // 监听自定义infowindow窗口的infowindow事件回调
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    LinearLayout infoWindowLayout;
    TextView title;
    TextView snippet;

    /**
     * 创建并复用自定义信息窗口View
     *
     * @param marker 传入custom marker对象
     */
    private View getInfoWindowView(Marker marker) {
        // The layout and its text views are built on the first call only; every later call, for
        // any marker, returns that same layout instance.
        if (infoWindowLayout == null) {
            infoWindowLayout = new LinearLayout(this);
            infoWindowLayout.setOrientation(LinearLayout.VERTICAL);

            title = new TextView(this);
            snippet = new TextView(this);
            title.setTextColor(Color.BLACK);
            snippet.setTextColor(Color.BLACK);

        }

        return infoWindowLayout;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_locus;
    }
}
