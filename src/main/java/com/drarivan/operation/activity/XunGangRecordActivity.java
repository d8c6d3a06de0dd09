/*
 * Shows a paged list of patrol records for one car park on one day, filtered by a booth/manager
 * toggle. The park comes from the intent's "data" parcel, from the first park that getParkList
 * finds, or from the result of SearchParkActivity. Each change of park, date or toggle resets
 * mPageNum to 1 and calls getList. getList requests page mPageNum of mPageSize rows, replaces the
 * list on page 1 and appends on later pages. mPageNum is shared by every request and result
 * handler, and it moves forward only when a full page arrives.
 */
package com.drarivan.operation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.adapter.XunJianRecordItem;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.bean.XunGangBean;
import com.drarivan.operation.databinding.ActivityXungangRecodeBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.DateUtils;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.RecycleViewDivider;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class XunGangRecordActivity extends TopBarBaseActivity {


    /**
     * Assigned in initContentView, and every later view access goes through it, so nothing may
     * touch it before that call.
     */
    private ActivityXungangRecodeBinding binding;
    /**
     * Next page to request. Value 1 means the reply replaces the list; the result handlers
     * increment it only after a full page arrives.
     */
    private int mPageNum = 1;
    /**
     * A reply of exactly this many rows (20) turns load-more on; any shorter reply turns it off.
     */
    private int mPageSize = 20;
    /**
     * Day filter as yyyy-MM-dd; it defaults to today and the date picker replaces it.
     */
    private String mDate;
    /**
     * Park filter, set from the intent parcel, from the first park returned by getParkList, or
     * from the park search result.
     */
    private String mParkId;
    /**
     * userType=0  岗亭 userType=1 经理
     */
    private int userType;
    /**
     * Read once here; initContentData uses its user type to decide whether the toggle row is
     * shown.
     */
    private LoginBean loginBean;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        binding = getContentViewBinding();
        setTitle("巡岗记录");

        loginBean = AccountManager.getInstance().getLoginBean();
        binding.rvData.setEnableRefresh(true);

        binding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTime();

            }
        });
        // A non-null extras bundle is taken to hold a CarPark under "data".
        if (getIntent().getExtras() != null) {
            CarPark carPark = getIntent().getExtras().getParcelable("data");
            mParkId = carPark.parkId;
            binding.tvParkName.setText(carPark.parkName);
        } else {
            getParkList();
        }
        mDate = DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
        binding.tvDate.setText(mDate);
        // With the park given, the records load now; otherwise getParkList loads them.
        if (getIntent().getExtras() != null) {
            getList(true);
        }
        binding.btnGangting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as the last request argument, so it selects booth records; the buttons swap
                // highlight drawable and text colour to mark the choice.
                userType = 0;
                binding.btnGangting.setBackgroundResource(R.drawable.shape_round_sub_color);
                binding.btnJingli.setBackgroundResource(R.color.white);

                binding.btnGangting.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                binding.btnJingli.setTextColor(ContextCompat.getColor(mContext, R.color.black3));


                // Resetting to page 1 makes the reply clear the old rows instead of appending to
                // them.
                mPageNum = 1;
                getList(true);

            }
        });
        binding.btnJingli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                userType = 1;
                binding.btnJingli.setBackgroundResource(R.drawable.shape_round_sub_color);
                binding.btnGangting.setBackgroundResource(R.color.white);

                binding.btnJingli.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                binding.btnGangting.setTextColor(ContextCompat.getColor(mContext, R.color.black3));

                mPageNum = 1;
                getList(true);
            }
        });
        binding.tvParkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks for the picked park.
                RouterManager.next(((Activity) mContext), SearchParkActivity.class, null, 1);
            }
        });
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        binding.rvData.setLayoutManager(new LinearLayoutManager(mContext));
        RecycleViewDivider mItemDecoration = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.white_drak))
                .thickness(DensityUtil.dp2px(mContext, 10))
                .firstLineVisible(false)
                .lastLineVisible(false).create();
        binding.rvData.setItemDecoration(mItemDecoration);
        // User type 0 hides the toggle row and 1 shows it and changes the title; any other value
        // keeps the layout's defaults.
        if (loginBean != null) {
            switch (loginBean.getUserType()) {
                case 0:
                    binding.cvTop1.setVisibility(View.GONE);
                    break;
                case 1:
                    setTitle("巡检记录");
                    binding.cvTop1.setVisibility(View.VISIBLE);
                    break;
            }
        }
        binding.rvData.setEventListener(new MyRecyclerview.RecyclerViewEventListener() {
            @Override
            public void onItemClick(int position) {
                // The cast holds because getList and getParkList only add XunJianRecordItem rows.
                XunJianRecordItem item = (XunJianRecordItem) (binding.rvData.getAdapter().getItem(position));
                Bundle bundle = new Bundle();
                bundle.putString("id", item.data.recordId);
                RouterManager.next(((Activity) mContext), RecordDetailActivity.class, bundle, -1);
            }

            @Override
            public void onLoadMoreData() {
                // Uses the mPageNum already advanced by the last full page, so this fetches the
                // next page.
                getList(false);
            }

            @Override
            public void onRefreshData() {
                // Page 1 makes the reply replace the current rows.
                mPageNum = 1;
                getList(false);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_xungang_recode;
    }

    /**
     * Opens a date picker that stops at today; picking a date stores it in mDate, resets to page 1
     * and reloads.
     */
    private void showSelectTime() {

        Calendar selectedDate = Calendar.getInstance();
        Date currentTime = null;
        try {
            // Truncates now to the start of the day so the picker's upper bound is today's date.
            currentTime = DateUtils.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        selectedDate.setTime(currentTime);
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mDate = DateUtils.dateToString(date, "yyyy-MM-dd");
                binding.tvDate.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                mPageNum = 1;
                getList(true);

            }
        }).setSubmitColor(mContext.getResources().getColor(R.color.mainColor))
                .
                        setCancelColor(Color.GRAY)
                .setLabel("", "", "", "", "", "")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(null, selectedDate).setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    /**
     * Example with mPageSize 20: a first reply of 20 rows replaces the list, enables load-more and
     * sets mPageNum to 2; a following reply of 7 rows is appended, disables load-more and leaves
     * mPageNum at 2.
     */
    private void getList(boolean isShowDialog) {
        if (isShowDialog) {
            showLoadingDialog();
        }
        // Filters are mParkId, mDate and userType, with paging from mPageNum and mPageSize.
        HttpManager.getInstance(mContext).xungangRecord(new BaseReq().userId, new BaseReq().userType, mParkId, mDate, mPageNum, mPageSize, userType)
                .subscribe(new FilterSubscriber<List<XunGangBean>>(mContext) {
                    @Override
                    public void onNext(List<XunGangBean> xunGangBeans) {
                        hideLoadingDialog();
                        // Ends any running refresh or load-more animation before the reply is
                        // handled.
                        binding.rvData.finish();
                        binding.rvData.showSuccess();
                        // An empty reply on page 1 shows the empty view; on later pages the rows
                        // already loaded stay.
                        if (xunGangBeans == null || xunGangBeans.size() == 0) {
                            if (mPageNum == 1) {
                                binding.rvData.showNoDataView();
                            }
                        } else {
                            if (mPageNum == 1) {
                                binding.rvData.getAdapter().clearItems();
                            }
                            List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                            for (XunGangBean xunGangBean : xunGangBeans) {
                                items.add(new XunJianRecordItem(xunGangBean));
                            }
                            binding.rvData.addNormal(true, items);
                            // A full page means more may follow, so load-more stays on and the
                            // page counter advances.
                            if (items.size() == mPageSize) {
                                binding.rvData.setEnableLoadMore(true);
                                mPageNum++;
                            } else {
                                binding.rvData.setEnableLoadMore(false);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        // A failure on the first page shows the empty view; later pages keep the
                        // rows already shown.
                        if (mPageNum == 1) {
                            binding.rvData.showNoDataView();
                        }
                        binding.rvData.finish();
                    }
                });

    }


    /**
     * Loads the first 20 parks, takes the first as the default park, then chains the record
     * request with flatMap so records load only after the park is known.
     */
    private void getParkList() {
        showLoadingDialog();
        LoginBean bean = AccountManager.getInstance().getLoginBean();
        HttpManager.getInstance(mContext).getParkList(bean.getUserId(), bean.getUserType(), null,
                1, 20).doOnNext(parks -> {
            // With no parks, mParkId keeps its current value and the record request below still
            // runs.
            if (parks == null || parks.size() == 0) {

            } else {
                mParkId = parks.get(0).parkId;
                binding.tvParkName.setText(parks.get(0).parkName);
            }

        }).flatMap(parks -> HttpManager.getInstance(mContext).xungangRecord(new BaseReq().userId, new BaseReq().userType, mParkId, mDate, mPageNum, mPageSize, userType)).subscribe(new FilterSubscriber<List<XunGangBean>>(mContext) {
            @Override
            public void onNext(List<XunGangBean> xunGangBeans) {
                hideLoadingDialog();
                binding.rvData.finish();
                binding.rvData.showSuccess();
                if (xunGangBeans == null || xunGangBeans.size() == 0) {
                    if (mPageNum == 1) {
                        binding.rvData.showNoDataView();
                    }
                } else {
                    // Rows are added only while mPageNum is 1, which is the state on first load.
                    if (mPageNum == 1) {
                        binding.rvData.getAdapter().clearItems();
                        List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                        for (XunGangBean xunGangBean : xunGangBeans) {
                            items.add(new XunJianRecordItem(xunGangBean));
                        }
                        binding.rvData.addNormal(true, items);
                        if (items.size() == mPageSize) {
                            binding.rvData.setEnableLoadMore(true);
                            mPageNum++;
                        } else {
                            binding.rvData.setEnableLoadMore(false);
                        }
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                binding.rvData.finish();
                showMessage(error);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent means nothing was returned, so there is nothing to apply.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // The picked park replaces the filter, and the list reloads from page 1.
            CarPark carPark = data.getExtras().getParcelable("data");
            if (carPark != null) {
                binding.tvParkName.setText(carPark.parkName);
                mParkId = carPark.parkId;
                mPageNum = 1;
                getList(true);
            }
        }

    }
}
