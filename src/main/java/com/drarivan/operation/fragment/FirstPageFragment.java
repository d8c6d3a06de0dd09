/*
 * Drives the home tab of an operations app, and its content depends on the logged-in user's level.
 * Each resume reads the login bean and does one of two things: for level 0 or 1 it shows the park
 * sign-in list (plus, for 0, the exception list); for level 2 or 3 it shows date-filtered
 * statistics. A sign-in chains several asynchronous steps: a tap stores the park in mCarPark, a
 * location fix starts a reverse geocode, and the geocode callback sends the sign-in with the
 * address it found. Network calls go through HttpManager observables with FilterSubscriber
 * callbacks, which fill the data-bound views.
 */
package com.drarivan.operation.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.drarivan.operation.R;
import com.drarivan.operation.activity.BaseFragment;
import com.drarivan.operation.activity.DealWithExceptionActivity;
import com.drarivan.operation.activity.ExceptionActivity;
import com.drarivan.operation.activity.XunChangActivity;
import com.drarivan.operation.activity.XunGangRecordActivity;
import com.drarivan.operation.activity.YunyingGonggaoActivity;
import com.drarivan.operation.adapter.HomeCustomerItem;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.adapter.QianDaoItem;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.bean.GpsBean;
import com.drarivan.operation.bean.HomeBean;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.bean.NoticeBean;
import com.drarivan.operation.databinding.FragmentFirstPageBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.DateUtils;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.utils.LaunchUtil;
import com.drarivan.operation.utils.LocationUtils;
import com.drarivan.operation.utils.ViewUtils;
import com.drarivan.operation.widget.Banner;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.RecycleViewDivider;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class FirstPageFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener{

    /**
     * Data-binding object for the layout. It is set in initView and read by every other method, so
     * nothing may touch it before initView has run.
     */
    private FragmentFirstPageBinding binding;

    /**
     * Host callback set through setFirstListener. getParkList calls it when a park's isSign value
     * is 2.
     */
    private FirstListener mListener;

    /**
     * Reverse-geocoding client created in initData, with this fragment as its listener.
     * onRegeocodeSearched receives its results.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Park picked by the most recent onSign tap. onRegeocodeSearched reads it later to build the
     * sign-in request, so if two taps happen before a geocode returns, the last park tapped is the
     * one signed in.
     */
    private CarPark mCarPark;

    /**
     * Currently selected statistics date in yyyy-MM-dd form. It is reset to today on each resume
     * for levels 2 and 3 and changed by the date picker. The web-page click handlers read it at
     * click time.
     */
    private String mDate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_page;
    }

    /**
     * Only stores the binding. initData depends on it, so this must run first.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        binding = getViewDataBinding();
    }

    /**
     * One-time setup: loads notices, creates the geocoder, styles both lists and wires the
     * exception-list item click. Data that depends on the user level is loaded in onResume
     * instead, so it refreshes every time the tab returns.
     */
    @Override
    public void initData(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Notices load once here, not on resume, so the banner is not refreshed when the tab comes
        // back.
        getNotices();
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Divider for the exception list: a 1dp line inset 12dp on each side, with no line above
        // the first row and a line under the last row.
        RecycleViewDivider divider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .paddingStart(DensityUtil.dp2px(mContext, 12))
                .paddingEnd(DensityUtil.dp2px(mContext, 12))
                .firstLineVisible(false)
                .lastLineVisible(true)
                .create();
        // Same divider for the sign-in list, except that no line is drawn under the last row.
        RecycleViewDivider qiandaoDivider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .paddingStart(DensityUtil.dp2px(mContext, 12))
                .paddingEnd(DensityUtil.dp2px(mContext, 12))
                .firstLineVisible(false)
                .lastLineVisible(false)
                .create();
        binding.rvYc.setItemDecoration(divider);
        binding.rvQiandao.setItemDecoration(qiandaoDivider);
        addView();
        // Tapping an exception row opens its detail screen with the row's ExceptionBean under the
        // key "data". The cast is valid because getExceptions fills this list only with
        // HomeCustomerItem entries.
        binding.rvYc.setEventListener(new MyRecyclerview.RecyclerViewEventListener() {
            @Override
            public void onItemClick(int position) {
                HomeCustomerItem item = (HomeCustomerItem) binding.rvYc.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item.data);
                RouterManager.next(mContext, DealWithExceptionActivity.class, bundle, -1);
            }

            // Pull-to-refresh and load-more do nothing here, because each list is loaded as one
            // fixed batch.
            @Override
            public void onRefreshData() {

            }

            @Override
            public void onLoadMoreData() {

            }
        });
    }

    /**
     * Reloads the level-specific content on every resume. After returning from sign-in, exception
     * or record screens, the lists and statistics show the server's latest state.
     */
    @Override
    public void onResume() {
        super.onResume();
        initHomePage();
    }

    /**
     * Switches the layout on the user level. 0 shows the exception list and park sign-in list, 1
     * shows only the park list, and 2 or 3 show the statistics panel for today. Any other level
     * changes no visibility and loads nothing, but the record button's click handler is still
     * attached.
     */
    private void initHomePage() {
        LoginBean data = AccountManager.getInstance().getLoginBean();
        switch (data.getUserLevel()) {
            case 0:
                binding.rlYc.setVisibility(View.VISIBLE);
                binding.layoutManager.setVisibility(View.GONE);
                binding.btnXunGang.setVisibility(View.VISIBLE);
                binding.btnXunGang.setName("巡岗记录");
                // A null park name passes no name filter to getParkList.
                getParkList(null);
                getExceptions();
                // The "more" link opens the full exception list. It is attached again on each
                // resume, which simply replaces the previous listener.
                binding.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterManager.next(mContext, ExceptionActivity.class);
                    }
                });
                binding.rvYc.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.layoutManager.setVisibility(View.GONE);
                binding.rlYc.setVisibility(View.GONE);
                binding.rvYc.setVisibility(View.GONE);
                binding.btnXunGang.setVisibility(View.VISIBLE);
                binding.btnXunGang.setName("巡检记录");
                getParkList(null);
                break;
            // Levels 2 and 3 share the manager panel. The record button label covers both patrol
            // kinds.
            case 2:
            case 3:
                binding.layoutManager.setVisibility(View.VISIBLE);
                binding.rlYc.setVisibility(View.GONE);
                binding.rvYc.setVisibility(View.GONE);
                binding.btnXunGang.setVisibility(View.VISIBLE);
                binding.btnXunGang.setName("巡岗/巡检\n记录");
                // Each resume resets the statistics date to today, so a date chosen earlier in the
                // picker is not kept across resumes.
                mDate = DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
                // The date label sits inside the panel's included layout, so it is found through
                // the root view rather than a binding field.
                TextView tvDate = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_date);
                tvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelectTime();
                    }
                });
                tvDate.setText(mDate);
                getHomeInfo(mDate);
                break;
        }
        // The record button opens the same screen for every level. Only its label differs.
        binding.btnXunGang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.next(mContext, XunGangRecordActivity.class);
            }
        });
    }

    /**
     * Shows a year-month-day picker whose upper bound is today's date. A chosen date updates mDate
     * and the label, then reloads the statistics.
     */
    private void showSelectTime() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        // nowDate holds today reduced to its yyyy-MM-dd form. It becomes the picker's end bound.
        Date nowDate = null;
        try {
            nowDate = DateUtils.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        selectedDate.setTime(nowDate);


        // The builder hides hours, minutes and seconds through setType, blanks every unit label,
        // and gives no lower bound, only today as the upper one. The picker opens on the current
        // time.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the new date before getHomeInfo runs, so the click handlers attached
                // there build their pages for this date.
                mDate = DateUtils.dateToString(date, "yyyy-MM-dd");
                TextView tvDate = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_date);
                tvDate.setText(mDate);
                getHomeInfo(mDate);
            }
        })
                .setSubmitColor(mContext.getResources().getColor(R.color.mainColor))
                .setCancelColor(Color.GRAY)
                .setLabel("", "", "", "", "", "")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(null, selectedDate)
                .setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    /**
     * Loads the user's parks for the sign-in list with the fixed arguments 1 and 4. It rebuilds
     * the list from scratch, or shows the empty view when nothing comes back.
     */
    private void getParkList(String parkName) {
        showLoadingDialog();
        LoginBean data = AccountManager.getInstance().getLoginBean();
        HttpManager.getInstance(mContext)
                .getParkList(data.getUserId(), data.getUserType(), parkName, 1, 4)
                .subscribe(new FilterSubscriber<List<CarPark>>(mContext) {
                    @Override
                    public void onNext(List<CarPark> carParks) {
                        hideLoadingDialog();
                        // An empty or null result shows the no-data view and returns before
                        // clearItems, so the list is not cleared first.
                        if (carParks == null || carParks.size() == 0) {
                            binding.rvQiandao.showNoDataView();
                            return;
                        }
                        // Clears the old rows so that a reload after sign-in replaces the list
                        // instead of adding to it.
                        binding.rvQiandao.getAdapter().clearItems();

                        List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                        for (CarPark park : carParks) {
                            // Calls the host listener once for each park whose isSign equals 2.
                            // Three such parks give three startLo calls.
                            if (park.isSign == 2) {
                                mListener.startLo();
                            }
                            // Each row gets a listener for two actions: signing in, which starts
                            // the location-to-address-to-request chain, and opening the patrol
                            // screen for that park.
                            items.add(new QianDaoItem(park, new QianDaoItem.ItemListener() {
                                @Override
                                public void onSign(CarPark carPark) {
                                    // Stored before locating because the sign-in happens later, in
                                    // onRegeocodeSearched, which has no other way to know which
                                    // park was tapped.
                                    mCarPark = carPark;
                                    // Asks LocationUtils for a fix with the flag true. The
                                    // callback turns the fix into an address request, and a null
                                    // fix just shows a location-failed message.
                                    LocationUtils.getInstance(mContext).startLocation(true, new LocationUtils.OnLocationListener() {
                                        @Override
                                        public void onLocation(AMapLocation location) {
                                            if (location != null) {
                                                // The reverse-geocode query uses the fix's latitude
                                                // and longitude, a radius of 200 and the AMAP
                                                // coordinate type. The result arrives asynchronously
                                                // in onRegeocodeSearched.
                                                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 200, GeocodeSearch.AMAP);
                                                geocodeSearch.getFromLocationAsyn(query);
                                            } else {
                                                showMessage("定位失败");
                                            }
                                        }
                                    });
                                }

                                // Opens the patrol screen for this park, passing its id and name
                                // as strings.
                                @Override
                                public void onXunChang(CarPark carPark) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("parkId", carPark.parkId);
                                    bundle.putString("parkName", carPark.parkName);
                                    RouterManager.next(mContext, XunChangActivity.class, bundle, -1);
                                }
                            }));
                        }
                        // addNormal receives the full batch at once, after the loop has built
                        // every row.
                        binding.rvQiandao.addNormal(false, items);
                    }

                    // On failure the loading dialog is closed, the subscriber's error text is
                    // shown, and the list falls back to the no-data view.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        showMessage(error);
                        binding.rvQiandao.showNoDataView();
                    }
                });

    }


    /**
     * Sends a sign-in for one park with the address found by reverse geocoding. The user id and
     * type come from new BaseReq instances.
     */
    private void signIn(String parkId, String parkName, String address) {
        showLoadingDialog();
        HttpManager.getInstance(mContext)
                .signIn(new BaseReq().userId, new BaseReq().userType, address,
                        parkId, parkName)
                .subscribe(new FilterSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        hideLoadingDialog();
                        showMessage("签到成功");
                        // Reloads the park list after a successful sign-in so the rows show their
                        // updated state.
                        getParkList(null);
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
     * Requests locations through LocationUtils with the arguments false and 60000. It uploads each
     * non-null fix as a GpsBean stamped with the local time in yyyy-MM-dd HH:mm:ss form. Null
     * fixes are skipped.
     */
    private void startLocation() {
        LocationUtils.getInstance(mContext).startLocation(false, 60000, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                if (location != null) {
                    GpsBean gpsBean = new GpsBean();
                    gpsBean.lat = location.getLatitude();
                    gpsBean.lng = location.getLongitude();
                    gpsBean.reportTime = DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    uploadGps(gpsBean);
                }
            }
        });
    }

    /**
     * Stops the location requests started through the shared LocationUtils instance.
     */
    private void stopLocation() {
        LocationUtils.getInstance(mContext).stopLocation();
    }

    /**
     * Sends one GPS point. The response is ignored, so failures go only to FilterSubscriber's
     * default handling.
     */
    private void uploadGps(GpsBean gpsBean) {
        HttpManager.getInstance(mContext)
                .uploadGps(gpsBean)
                .subscribe(new FilterSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Loads notices with the arguments 1 and 5 and feeds them to the banner. A click on any banner
     * entry opens the notice list screen, not a single notice.
     */
    private void getNotices() {
        HttpManager.getInstance(mContext)
                .noticeList(new BaseReq().userId, new BaseReq().userType, 1, 5)
                .subscribe(new FilterSubscriber<List<NoticeBean>>(mContext) {
                    @Override
                    public void onNext(List<NoticeBean> notices) {
                        // With no notices, the banner still gets one NoticeBean that carries only
                        // a fixed noticeId, and no click listener is set for it.
                        if (notices == null || notices.size() == 0) {
                            List<NoticeBean> list = new ArrayList<>();
                            NoticeBean bean = new NoticeBean();
                            bean.noticeId = "911100";
                            list.add(bean);
                            binding.banner.loadData(list);
                            binding.banner.display();
                        } else {
                            // Every position opens the same screen, so the click index is unused.
                            binding.banner.loadData(notices);
                            binding.banner.display();
                            binding.banner.setBannerClicklistener(new Banner.BannerClicklistener() {
                                @Override
                                public void onClickListener(int position) {
                                    RouterManager.next(mContext, YunyingGonggaoActivity.class);
                                }

                            });
                        }

                    }

                });
    }

    /**
     * Looks up the panel's views, attaches their click handlers, then requests the statistics for
     * the given date and fills the text fields. It runs on every resume and every date pick, so
     * views are looked up and listeners replaced each time.
     */
    private void getHomeInfo(String date) {
        showLoadingDialog();
        //月卡
        TextView tvYk = (TextView)binding.layoutManager.getRootView().findViewById(R.id.tv_yueka);
        TextView tvParkFlow = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_park_flow);
        //入场
        TextView tvIn = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_in_count);
        //出场
        TextView tvOut = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_out_count);
        //利用率
        TextView liyonglu = (TextView) binding.layoutManager.getRootView().findViewById(R.id.liyonglu);
        //车位
        TextView tvCheWei = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_chewei_count);

        //车库
        TextView tvPark = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_park_count);
        //收益
        TextView tvParkIncome = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_park_income);
        //收益单位
        TextView tvParkIncomeUnit = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_park_income_unit);
        //减免额
        TextView tvDchargeMoney = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_deductionMoney);
        //减免额单位
        TextView tvDchargeMoneyUnit = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_deductionMoney_unit);
        //充值款
        TextView tv_rechargeMoney = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_rechargeMoney);
        //充值款单位
        TextView tv_rechargeMoneyUnit = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_rechargeMoney_unit);
        //退款
        TextView tv_errMoney = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_errMoney);
        //异常通行
        TextView tv_errNum = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_errNum);
        //逾期
        TextView tv_overdueUserNum = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_overdueUserNum);
        //月收益
        TextView tv_monthTotalMoney = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_monthTotalMoney);
        //季收益
        TextView tv_quarterTotalMoney = (TextView)binding.layoutManager.getRootView().findViewById(R.id.tv_quarterTotalMoney);
        //年收益
        TextView tv_yearTotalMoney = (TextView) binding.layoutManager.getRootView().findViewById(R.id.tv_yearTotalMoney);


        // Row containers that open detail web pages. Each handler builds its page address from the
        // user id and the mDate value at click time.
        LinearLayout layoutRecord = (LinearLayout) binding.layoutManager.getRootView().findViewById(R.id.ll_record);
        LinearLayout layoutErrMoney = (LinearLayout) binding.layoutManager.getRootView().findViewById(R.id.ll_err_money);
        LinearLayout layoutYkfx = (LinearLayout) binding.layoutManager.getRootView().findViewById(R.id.ll_ykfx);
        LinearLayout layoutCqyh = (LinearLayout) binding.layoutManager.getRootView().findViewById(R.id.ll_cqyh);
        LinearLayout layoutYsy = (LinearLayout) binding.layoutManager.getRootView().findViewById(R.id.ll_ysy);
        LinearLayout layoutJsy = (LinearLayout) binding.layoutManager.getRootView().findViewById(R.id.ll_jsy);
        LinearLayout layoutNsy = (LinearLayout) binding.layoutManager.getRootView().findViewById(R.id.ll_nsy);
        LinearLayout layoutYhje = (LinearLayout)binding.layoutManager.getRootView().findViewById(R.id.ll_yhje);
        LinearLayout layoutSy = (LinearLayout)binding.layoutManager.getRootView().findViewById(R.id.ll_sy);
        LinearLayout layoutCharge = (LinearLayout)binding.layoutManager.getRootView().findViewById(R.id.ll_charge);



        // Each handler opens its page through LaunchUtil. The first three addresses also carry a
        // fixed id parameter (11, 12, 13), and the other three carry only the user and date.
        layoutErrMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.parking-ops.example/xhpark-housewife/getErrMoneyList.html?id=11&userId=" + new BaseReq().userId + "&parkTime="+mDate;
                LaunchUtil.launchActivityByUrl(mContext, url);
            }
        });
        layoutYkfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.parking-ops.example/xhpark-housewife/getList.html?id=12&userId=" + new BaseReq().userId + "&parkTime="+mDate;
                LaunchUtil.launchActivityByUrl(mContext, url);
            }
        });
        layoutCqyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.parking-ops.example/xhpark-housewife/getOverDueUserList.html?id=13&userId=" + new BaseReq().userId + "&parkTime="+mDate;
                LaunchUtil.launchActivityByUrl(mContext, url);
            }
        });
        layoutYsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.parking-ops.example/xhpark-housewife/getMonthMoneyList.html?userId=" + new BaseReq().userId + "&parkTime="+mDate;
                LaunchUtil.launchActivityByUrl(mContext, url);
            }
        });
        layoutJsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.parking-ops.example/xhpark-housewife/getQuarterIncomeMoneyList.html?userId=" + new BaseReq().userId + "&parkTime="+mDate;
                LaunchUtil.launchActivityByUrl(mContext, url);
            }
        });
        layoutNsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.parking-ops.example/xhpark-housewife/getYearIncomeMoneyList.html?userId=" + new BaseReq().userId + "&parkTime="+mDate;
                LaunchUtil.launchActivityByUrl(mContext, url);
            }
        });
        // Passes the park count view and 200 to ViewUtils.expandViewTouchDelegate.
        ViewUtils.expandViewTouchDelegate(tvPark,200);

        layoutSy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.parking-ops.example/xhpark-housewife/getCarParkList.html?userId=" + new BaseReq().userId + "&parkTime="+mDate;
                LaunchUtil.launchActivityByUrl(mContext, url);
            }
        });


        // The statistics are requested for the date argument, while the click handlers above read
        // mDate. The two match because every caller sets mDate before calling.
        HttpManager.getInstance(mContext)
                .homeInfo(new BaseReq().userId, new BaseReq().userType, date)
                .subscribe(new FilterSubscriber<HomeBean>(mContext) {
                    @Override
                    public void onNext(HomeBean homeBean) {
                        hideLoadingDialog();
                        // At most two fraction digits are used only for the ten-thousand unit on
                        // remote passes.
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setMaximumFractionDigits(2);
                        // A null body leaves the previous values on screen. The loading dialog is
                        // closed either way.
                        if (homeBean != null) {
                            tvIn.setText(homeBean.trafficInNum + "辆");
                            tvOut.setText(homeBean.trafficOutNum + "辆");
                            tvCheWei.setText(homeBean.freeParkSpaces + "/" + homeBean.parkSpaces);
                            tvPark.setText(homeBean.parkTotal + "个");
                            liyonglu.setText(homeBean.spaceUtilization);
                            tvParkIncome.setText(homeBean.incomeMoney + "");
                            tvParkIncomeUnit.setText("元");
                            tvYk.setText(homeBean.cardMoney+"元");
                            tvDchargeMoney.setText(homeBean.deductionMoney +"");
                            tvDchargeMoneyUnit.setText("元");
                            tv_rechargeMoney.setText(homeBean.rechargeMoney + "");
                            tv_rechargeMoneyUnit.setText("元");
                            tv_errMoney.setText(homeBean.refundTotalMoney+"元");
                            // Counts of 10000 or more are shown in units of ten thousand. For
                            // example, 25000 gives 2.5 and 12345 gives 1.23 before the unit is
                            // added, while 9999 is shown whole.
                            if(homeBean.remotePass >= 10000){
                                tv_errNum.setText(nf.format(homeBean.remotePass / 10000.0) + "万辆");
                            }else{
                                tv_errNum.setText(homeBean.remotePass + "辆");
                            }

                            tv_overdueUserNum.setText(homeBean.overdueUserNum+"人");
                            tv_monthTotalMoney.setText(homeBean.monthTotalMoney+"元");
                            tv_quarterTotalMoney.setText(homeBean.quarterTotalMoney+"元");
                            tv_yearTotalMoney.setText(homeBean.yearTotalMoney+"元");
                        }
                    }

                    // On failure the fields keep their previous values. Only the error text is
                    // shown and the dialog closed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage(error);
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Loads open exceptions with the arguments "1", 1 and 4 for the home list. Both an empty
     * result and a failure show the same no-exception image and text.
     */
    private void getExceptions() {
        showLoadingDialog();
        LoginBean data = AccountManager.getInstance().getLoginBean();
        HttpManager.getInstance(mContext)
                .exceptionList(data.getUserId(),data.getUserType(), "1", 1, 4)
                .subscribe(new FilterSubscriber<List<ExceptionBean>>(mContext) {
                    @Override
                    public void onNext(List<ExceptionBean> exceptions) {
                        hideLoadingDialog();
                        // showSuccess runs first so a previous no-data state is cleared. The empty
                        // branch then switches back to the no-data view when needed.
                        binding.rvYc.showSuccess();
                        if (exceptions == null || exceptions.size() == 0) {
                            binding.rvYc.showNoDataView();
                            binding.rvYc.setNoDataImg(R.mipmap.icon_no_exception);
                            binding.rvYc.setNoDataText("停车场运行正常，无异常情况");
                            return;
                        }
                        // Clears old rows so each resume replaces the list instead of growing it.
                        binding.rvYc.getAdapter().clearItems();
                        List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                        for (ExceptionBean exception : exceptions) {
                            items.add(new HomeCustomerItem(mContext, exception));
                        }
                        binding.rvYc.addNormal(false, items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        showMessage(error);
                        binding.rvYc.showNoDataView();
                        binding.rvYc.setNoDataImg(R.mipmap.icon_no_exception);
                        binding.rvYc.setNoDataText("停车场运行正常，无异常情况");
                    }
                });
    }


    /**
     * Forward geocoding is never requested, so this callback has nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Final step of a sign-in. It sends the request for the park stored in mCarPark with the
     * formatted address from the result.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only result code 1000 leads to a sign-in. Any other code is dropped with no message, so
        // the user sees nothing happen.
        if (i == 1000) {
            signIn(mCarPark.parkId, mCarPark.parkName, regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }
    }


    /**
     * The host must call this before the park list loads if any park can have isSign equal to 2,
     * because getParkList calls the listener at that point.
     */
    public void setFirstListener(FirstListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback through which the fragment asks its host to act when a park reports isSign equal to
     * 2.
     */
    public interface FirstListener {
        void startLo();
    }

    /**
     * Called once from initData after the dividers are set. Its body is empty, so it changes
     * nothing.
     */
    private void addView() {
    }
}
