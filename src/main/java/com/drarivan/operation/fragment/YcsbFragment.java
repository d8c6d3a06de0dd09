/*
 * Shows a paged, pull-to-refresh list of ExceptionBean entries for the logged-in account, with
 * buttons to add entries and row taps to handle them. getExceptions requests page mCurrentPage of
 * size mPageSize. A full page advances mCurrentPage and enables load-more, and a short page
 * disables it. onResume and pull-to-refresh reset to page 1, so the next response clears the
 * adapter before adding rows, while load-more appends the next page.
 */
package com.drarivan.operation.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivan.operation.R;
import com.drarivan.operation.activity.AddExceptionActivity;
import com.drarivan.operation.activity.BaseFragment;
import com.drarivan.operation.activity.DealWithExceptionActivity;
import com.drarivan.operation.adapter.ExceptionItem;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.databinding.FragmentYcsbBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class YcsbFragment extends BaseFragment {

    /**
     * Assigned in initView and used in initData and in the response callbacks.
     */
    private FragmentYcsbBinding binding;
    /**
     * The loading dialog is shown only while this flag is true: at the first load. Every response,
     * success or error, sets it to false.
     */
    private boolean mIsFirst = true;
    /**
     * One-based page to request next; it only advances after a full page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * A response with exactly this many rows is taken as a sign that another page may exist.
     */
    private int mPageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ycsb;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = getViewDataBinding();
    }

    @Override
    public void initData(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //新增普通异常
        binding.llAddException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Level 1 separates this button from the second one, which passes level 2 to the
                // same activity.
                bundle.putInt("level", 1);
                RouterManager.next(mContext, AddExceptionActivity.class, bundle, -1);

            }
        });

        //新增紧急异常
        binding.llAddJinjiException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("level", 2);
                RouterManager.next(mContext, AddExceptionActivity.class, bundle, -1);
            }
        });

        // Turns on pull-to-refresh; load-more is enabled later, only after a full page.
        binding.rvData.setEnableRefresh(true);
        RecycleViewDivider divider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .paddingStart(DensityUtil.dp2px(mContext, 12))
                .paddingEnd(DensityUtil.dp2px(mContext, 12))
                .firstLineVisible(false)
                .lastLineVisible(true)
                .create();
        binding.rvData.setItemDecoration(divider);
        // The empty view stays until the first response arrives.
        binding.rvData.showNoDataView();


        binding.rvData.setEventListener(new MyRecyclerview.RecyclerViewEventListener() {
            @Override
            public void onLoadMoreData() {
                // mCurrentPage is not changed here because it was already advanced when the
                // previous full page arrived: page 1 returned 20 rows, so mCurrentPage became 2
                // and this requests page 2.
                getExceptions();
            }

            @Override
            public void onRefreshData() {
                // Resetting to page 1 makes the response clear the old rows before adding the new
                // ones.
                mCurrentPage = 1;
                getExceptions();

            }

            @Override
            public void onItemClick(int position) {
                // Only ExceptionItem rows open the handling screen; taps on any other item type
                // are ignored.
                MultiTypeAdapter.IItem item = binding.rvData.getAdapter().getItem(position);
                if (item instanceof ExceptionItem) {
                    ExceptionBean data = ((ExceptionItem) item).data;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    RouterManager.next(mContext, DealWithExceptionActivity.class, bundle, -1);

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched from page 1 on every resume, so returning from the add or handle
        // screens shows fresh data.
        mCurrentPage = 1;
        getExceptions();
    }

    private void getExceptions() {
        if (mIsFirst) {
            showLoadingDialog();
        }
        // The request uses the stored login's user id and user type.
        LoginBean loginBean = AccountManager.getInstance().getLoginBean();
        HttpManager.getInstance(mContext)
                .exceptionList(loginBean.getUserId(), loginBean.getUserType(), null, mCurrentPage, mPageSize)
                .subscribe(new FilterSubscriber<List<ExceptionBean>>(mContext) {
                    @Override
                    public void onNext(List<ExceptionBean> exceptionBeans) {
                        hideLoadingDialog();
                        mIsFirst = false;
                        binding.rvData.finish();
                        binding.rvData.showSuccess();
                        if (exceptionBeans != null && exceptionBeans.size() != 0) {
                            // Page 1 replaces the list; later pages are appended to it.
                            if (mCurrentPage == 1) {
                                binding.rvData.getAdapter().clearItems();
                            }
                            List<MultiTypeAdapter.IItem> items = new ArrayList<>();

                            for (ExceptionBean exceptionBean : exceptionBeans) {
                                items.add(new ExceptionItem(mContext, exceptionBean));
                            }
                            binding.rvData.addNormal(true, items);
                            // With mPageSize 20, a response of 20 rows moves mCurrentPage from 1
                            // to 2 and keeps load-more on; a response of 7 leaves mCurrentPage at
                            // 1 and turns load-more off.
                            if (items.size() == mPageSize) {
                                mCurrentPage++;
                                binding.rvData.setEnableLoadMore(true);
                            } else {
                                binding.rvData.setEnableLoadMore(false);
                            }
                        } else {
                            // An empty later page leaves the loaded rows and the load-more setting
                            // as they were.
                            if (mCurrentPage == 1) {
                                binding.rvData.showNoDataView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        binding.rvData.finish();
                        mIsFirst = false;
                        showMessage(error);
                        // After a failed later page, the rows already loaded stay; only a failure
                        // on page 1 shows the empty view.
                        if (mCurrentPage == 1) {
                            binding.rvData.showNoDataView();
                        }
                    }
                });

    }


}
