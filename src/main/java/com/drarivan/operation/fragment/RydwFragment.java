/*
 * Map screen that places a marker for each person's reported location, shows a detail panel when a
 * marker is tapped, and frames the camera on people, the user's own position or a chosen car park.
 * initData wires the controls. initMapView configures the map and requests the people list, and
 * the reply draws the markers. The MapView receives the resume, pause and destroy calls.
 * initPeopleMarker fills mDatas and points together, and onMarkerClick reads them by index. A
 * short isClickMarker flag keeps the map click that follows a marker tap from hiding the panel.
 */
package com.drarivan.operation.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.drarivan.operation.R;
import com.drarivan.operation.activity.BaseFragment;
import com.drarivan.operation.activity.LocusActivity;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.PeopleLocation;
import com.drarivan.operation.databinding.FragmentRydwBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class RydwFragment extends BaseFragment implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener {

    private FragmentRydwBinding binding;

    /**
     * Taken from the MapView in initData and again in initMapView.
     */
    private AMap aMap;
    /**
     * The people list from the last reply; it is index-aligned with points once its markers are
     * drawn.
     */
    private List<PeopleLocation> mDatas;
    private RwdwListener mListener;
    private LatLng currentLatLng;
    /**
     * Set by onMarkerClick and cleared by a delayed runnable; while it is true, map clicks leave
     * the info panel open.
     */
    private boolean isClickMarker;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rydw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = getViewDataBinding();
    }

    @Override
    public void initData(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap() is used; its
        // other lifecycle calls are passed on in onResume, onPause and onDestroy.
        binding.map.onCreate(savedInstanceState);
        aMap = binding.map.getMap();
        binding.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search bar does nothing until a RwdwListener has been set.
                if (mListener != null)
                    mListener.selectCarPark();
            }
        });
        // The traffic layer follows the toggle's checked state directly.
        binding.ivLukuang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    aMap.setTrafficEnabled(true);
                } else {
                    aMap.setTrafficEnabled(false);
                }
            }
        });
        // Clears any park search, then asks for a location fix; each fix adds another start marker
        // without removing earlier ones and reframes the camera on the people plus that point.
        binding.ivLoaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
                binding.tvClose.setVisibility(View.GONE);
                LocationUtils.getInstance(mContext).startLocation(true, new LocationUtils.OnLocationListener() {
                    @Override
                    public void onLocation(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(latLng);
                            markerOptions.draggable(true);//设置Marker可拖动
                            markerOptions.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_start_lo)));
                            markerOptions.setFlat(true);
                            aMap.addMarker(markerOptions);
                            initAllMark(latLng);
                        }
                    }
                });
            }
        });
        // Closing the park search clears the search text and does the same relocate-and-reframe as
        // the location button.
        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
                binding.tvClose.setVisibility(View.GONE);
                LocationUtils.getInstance(mContext).startLocation(true, new LocationUtils.OnLocationListener() {
                    @Override
                    public void onLocation(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(latLng);
                            markerOptions.draggable(true);//设置Marker可拖动
                            markerOptions.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_start_lo)));
                            markerOptions.setFlat(true);
                            aMap.addMarker(markerOptions);
                            initAllMark(latLng);
                        }
                    }
                });
            }
        });
        // A map tap hides the person panel unless it comes right after a marker tap.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (isClickMarker) return;
                binding.rlInfo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Configures the map and starts a people request each time the host activity is created.
        initMapView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle call is skipped while the binding or MapView is not yet available.
        if (binding != null && binding.map != null) {
            binding.map.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null && binding.map != null) {
            binding.map.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.map != null) {
            binding.map.onDestroy();
        }
    }

    private void initMapView() {
        if (binding.map != null) {
            aMap = binding.map.getMap();
        }
        // Removes any overlays already on the map before the listeners and UI settings are set.
        aMap.clear();
        aMap.setMapCustomEnable(true);
        aMap.setOnMarkerClickListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnCameraChangeListener(this);
        getPeopleLocations();
    }

    /**
     * Each entry is built as lat + "," + lng from the double fields; for example, lat 30.5 and lng
     * 114.25 give "30.5,114.25". onMarkerClick rebuilds the same string from a marker's position
     * to find its person.
     */
    private List<String> points = new ArrayList<>();

    private void initPeopleMarker(List<PeopleLocation> list) {
        // With no people, the map's own-location layer is shown instead, centred on the dot with a
        // transparent accuracy circle, and any existing markers are left in place.
        if (list == null || list.size() == 0) {
            MyLocationStyle locationStyle = new MyLocationStyle();
            locationStyle.anchor(0.5f, 0.5f);
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            locationStyle.radiusFillColor(Color.TRANSPARENT);
            locationStyle.strokeColor(Color.TRANSPARENT);
            locationStyle.showMyLocation(true);
            aMap.setMyLocationStyle(locationStyle);
            aMap.setMyLocationEnabled(true);
            return;
        }
        binding.rlInfo.setVisibility(View.GONE);
        binding.tvClose.setVisibility(View.GONE);
        binding.etSearch.setText("");
        // Old markers and position strings are dropped before the new list is drawn.
        aMap.clear();
        points.clear();
        mDatas = list;
        // The own-location layer is turned off while people markers are shown.
        aMap.setMyLocationEnabled(false);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean located = false;
        for (int i = 0; i < list.size(); i++) {
            PeopleLocation bean = list.get(i);
            LatLng point = new LatLng(bean.lat, bean.lng);
            // points 与 mDatas 下标保持一致
            points.add(bean.lat + "," + bean.lng);
            // People at a zero latitude or longitude get no marker and do not affect the bounds,
            // but they keep their slot in points.
            if (bean.lat != 0 && bean.lng != 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_person_location, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                ImageView ivPeople = (ImageView) view.findViewById(R.id.iv_peopel);
                // userType 0 gets one text colour and icon, and every other value gets the other
                // pair.
                if (bean.userType == 0) {
                    tvName.setTextColor(Color.parseColor("#9784d4"));
                    ivPeople.setImageResource(R.mipmap.icon_gangting_lo);
                } else {
                    tvName.setTextColor(Color.parseColor("#13a53a"));
                    ivPeople.setImageResource(R.mipmap.icon_people);
                }
                tvName.setText(bean.userName);
                // The marker icon is rendered from the inflated person view, with the name drawn
                // under the icon.
                MarkerOptions markerOption = new MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.fromView(view));
                binding.map.getMap().addMarker(markerOption);
                builder.include(point);
                located = true;
            }
        }
        // If every entry had a zero coordinate, nothing was included: the camera stays.
        if (located) {
            LatLngBounds bounds = builder.build();
            // Animates to fit all included points, with 200 pixels of padding around the bounds.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        }
    }

    public void getPeopleLocations() {
        // The loading dialog is hidden in both onNext and onError.
        showLoadingDialog();
        HttpManager.getInstance(mContext)
                .peopleLocations(new BaseReq().userId, new BaseReq().userType)
                .subscribe(new FilterSubscriber<List<PeopleLocation>>(mContext) {
                    @Override
                    public void onNext(List<PeopleLocation> peopleLocations) {
                        hideLoadingDialog();
                        // mDatas is replaced before the empty check, so an empty reply leaves the
                        // old markers on the map while the list behind them is empty; tapping one
                        // then shows no panel.
                        mDatas = peopleLocations;
                        if (peopleLocations == null || peopleLocations.size() == 0) {
                            return;
                        }
                        initPeopleMarker(peopleLocations);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        hideLoadingDialog();
                        // Shows the subscriber's error field once super.onError has run.
                        showMessage(error);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored; request code 1 carries a CarPark parcelable under
        // the "data" extra.
        if (data == null) return;
        if (requestCode == 1) {
            CarPark carPark = data.getExtras().getParcelable("data");
            if (carPark != null) {
                binding.rlInfo.setVisibility(View.GONE);
                binding.tvClose.setVisibility(View.VISIBLE);
                binding.etSearch.setText(carPark.parkName);
                // A park with a zero latitude gets its name shown in the search box, but the
                // camera does not move.
                if (carPark.parkLat != 0) {
                    initMapMark(carPark);
                }
            }
        }
    }

    private void initMapMark(CarPark carPark) {
        // Frames the chosen park together with the people whose check-in park name matches it.
        if (mDatas == null) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // For example, if two listed people checked in at the chosen park's name and one checked
        // in elsewhere, the bounds cover those two people plus the park.
        for (PeopleLocation locationBean : mDatas) {
            if (locationBean.lat != 0 && locationBean.lng != 0
                    && TextUtils.equals(locationBean.checkParkName, carPark.parkName)) {
                LatLng latLng = new LatLng(locationBean.lat, locationBean.lng);
                builder.include(latLng);
            }
        }
        // The park point is always added, so the bounds are never empty, even when no person
        // matches.
        builder.include(new LatLng(carPark.parkLat, carPark.parkLng));
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
    }

    /**
     * Frames all located people together with the given point; myLatLng is always included, so the
     * bounds are never empty.
     */
    private void initAllMark(LatLng myLatLng) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (mDatas != null) {
            for (PeopleLocation locationBean : mDatas) {
                if (locationBean.lat != 0 && locationBean.lng != 0) {
                    LatLng latLng = new LatLng(locationBean.lat, locationBean.lng);
                    builder.include(latLng);
                }
            }
        }
        builder.include(myLatLng);
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
    }

    public void setRwdwListener(RwdwListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // If no position string matches (the own-location marker, or a marker whose person is no
        // longer listed), no panel is shown.
        int position = -1;
        for (int i = 0; i < points.size(); i++) {
            String point = points.get(i);
            // The key is rebuilt from the marker's own position, so a match needs the same
            // double-to-string output as when points was filled; if two people share a position,
            // the first one listed wins.
            String markerPoint = marker.getPosition().latitude + "," + marker.getPosition().longitude;
            if (markerPoint.equals(point)) {
                position = i;
                break;
            }
        }
        PeopleLocation bean = null;
        // The range check keeps the index valid against mDatas as it stands now.
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            bean = mDatas.get(position);
        }
        if (bean == null) {
            // Returning false here and at the end lets the map apply its default marker-tap
            // behaviour.
            return false;
        }
        isClickMarker = true; //地图点击事件在Marker点击之后触发，短时间内不隐藏信息栏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickMarker = false;
            }
        }, 500);
        currentLatLng = marker.getPosition();
        // Fills the panel from the tapped person's record and points the locus button at
        // LocusActivity.
        binding.rlInfo.setVisibility(View.VISIBLE);
        binding.tvPeopleName.setText(bean.userName);
        binding.tvAccount.setText(bean.userCode);
        binding.tvSignTime.setText(bean.checkTime);
        binding.tvSignPark.setText(bean.checkParkName);
        binding.ivLocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.next(mContext, LocusActivity.class);
            }
        });
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods return null, so no custom info window view is supplied.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Camera changes are listened for but trigger no action.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * Implemented by the host, which opens car-park selection when the search bar is tapped.
     */
    public interface RwdwListener {
        void selectCarPark();
    }
}
