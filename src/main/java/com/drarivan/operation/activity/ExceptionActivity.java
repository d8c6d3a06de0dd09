/*
 * Shows a paged, pull-to-refresh list of exceptions for the logged-in user, and opens a handling
 * screen for some of the entries. initContentData sends the first request, then wires the list so
 * that load-more repeats the request and refresh starts again at page one. getExceptions reads the
 * page number from mCurrentPage, and its result handler advances that number only when a full page
 * comes back. mIsFirst limits the blocking loading dialog to the first request. Tapping a row
 * passes its bean on to DealWithExceptionActivity, but only when the bean's status is 1.
 */
package com.drarivan.operation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.drarivan.operation.R;
import com.drarivan.operation.adapter.ExceptionItem;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.databinding.ActivityExceptionBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ExceptionActivity extends TopBarBaseActivity {

    private ActivityExceptionBinding binding;
    /**
     * The one-based page number for the next request; refresh resets it to 1, and it goes up only
     * after a full page arrives.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 20;

    /**
     * Stays true until the first request finishes, whether it succeeds or fails, so the loading
     * dialog appears only for that first request.
     */
    private boolean mIsFirst = true;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        binding = getContentViewBinding();
        setTitle("未处理异常");

    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        // The first page is requested before the divider and the event listener are attached to
        // the list.
        getExceptions();
        binding.rvData.setEnableRefresh(true);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .paddingStart(DensityUtil.dp2px(mContext, 12))
                .paddingEnd(DensityUtil.dp2px(mContext, 12))
                .firstLineVisible(false)
                .lastLineVisible(true)
                .create();
        binding.rvData.setItemDecoration(recycleViewDivider);
        binding.rvData.setEventListener(new MyRecyclerview.RecyclerViewEventListener() {
            @Override
            public void onLoadMoreData() {
                getExceptions();
            }

            @Override
            public void onRefreshData() {
                // Refresh starts again at page one, so the result handler clears the old rows
                // before it adds the new ones.
                mCurrentPage = 1;
                getExceptions();
            }

            @Override
            public void onItemClick(int position) {
                MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(position);
                if (item instanceof ExceptionItem) {
                    ExceptionBean data = ((ExceptionItem) item).data;
                    // Only entries whose status is 1 open the handling screen; taps on any other
                    // entry do nothing.
                    if (data.status != 1) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    // The bean goes under the key "data", with request code -1.
                    RouterManager.next((Activity) mContext, DealWithExceptionActivity.class, bundle, -1);
                }
            }
        });
    }

    private void getExceptions() {
        if (mIsFirst) {
            showLoadingDialog();
        }
        LoginBean loginBean = AccountManager.getInstance().getLoginBean();
        // The user id and type come from the LoginBean that AccountManager holds, so this depends
        // on login having stored one.
        HttpManager.getInstance(mContext)
                .exceptionList(loginBean.getUserId(), loginBean.getUserType(),
                        "1", mCurrentPage, mPageSize)
                .subscribe(new FilterSubscriber<List<ExceptionBean>>(mContext) {
                    @Override
                    public void onNext(List<ExceptionBean> data) {
                        hideLoadingDialog();
                        mIsFirst = false;
                        binding.rvData.finish();
                        binding.rvData.showSuccess();
                        // An empty first page shows the no-data view. An empty later page returns
                        // without touching load-more, so the rows already loaded stay on screen.
                        if (data == null || data.size() == 0) {
                            if (mCurrentPage == 1) {
                                binding.rvData.showNoDataView();
                            }
                            return;
                        }

                        // Rows are cleared only for page one, which makes a refresh replace the
                        // list; later pages are appended.
                        if (mCurrentPage == 1) {
                            binding.rvData.getAdapter().clearItems();
                        }
                        List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                        for (ExceptionBean item : data) {
                            items.add(new ExceptionItem(mContext, item));
                        }
                        // The first argument is true for every page after the first.
                        binding.rvData.addNormal(mCurrentPage > 1, items);

                        // Only a full page advances the page and keeps load-more on. For example,
                        // 45 records give 20 rows (page becomes 2), then 20 more (page becomes 3),
                        // then 5, which turns load-more off and leaves the page at 3.
                        if (items.size() == mPageSize) {
                            mCurrentPage++;
                            binding.rvData.setEnableLoadMore(true);
                        } else {
                            binding.rvData.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page number is not advanced, so the next load-more asks
                        // for the same page again. The no-data view replaces the list only when
                        // the failed request was for page one.
                        super.onError(e);
                        hideLoadingDialog();
                        binding.rvData.finish();
                        mIsFirst = false;
                        showMessage(error);
                        if (mCurrentPage == 1) {
                            binding.rvData.showNoDataView();
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exception;
    }
}
