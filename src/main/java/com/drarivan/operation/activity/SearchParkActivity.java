/*
 * Lets the user pick a parking lot from a paged, searchable server list and returns the pick to
 * the caller. Every text change and every search key resets paging to page 1 and reloads with the
 * current keyword, while scrolling to the end loads the next page and pull-to-refresh restarts at
 * page 1. getParkList owns the paging state: it replaces the list on page 1, appends on later
 * pages and advances mCurrentPage only after a full page. Tapping a row sends the chosen CarPark
 * back under "data" with result code 1.
 */
package com.drarivan.operation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drarivan.operation.R;
import com.drarivan.operation.adapter.CarParkItem;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.databinding.ActivitySearchParkBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.utils.StatusBarUtils;
import com.drarivan.operation.utils.ViewUtils;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

//选择停车场页面
public class SearchParkActivity extends TopBarBaseActivity {
    private ActivitySearchParkBinding binding;

    /**
     * Mirrors every park shown in the list; it is cleared whenever page 1 answers.
     */
    private List<CarPark> mParks = new ArrayList<>();
    /**
     * True until the first response, so only the first load shows the loading dialog.
     */
    private boolean isFirst = true;
    /**
     * The next page to request, starting at 1; a page of exactly mPageSize items means more may
     * follow.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 20;
    /**
     * Current search text, or null for no filter; it stays null until the user types.
     */
    private String mKeyWords;

    @Override
    public void initContentData(@Nullable Bundle savedInstanceState) {

        StatusBarUtils.changeHeight(binding.llHeader);
        setTopBarBarVisible(false);

        ViewUtils.expandViewTouchDelegate(binding.ivBack, 100); //扩大点击范围
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // The first load runs with mKeyWords still null, so it lists all parks and shows the
        // loading dialog.
        getParkList(mKeyWords);

        RecycleViewDivider mRecyclerDivider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .firstLineVisible(false)
                .lastLineVisible(false)
                .paddingStart(DensityUtil.dp2px(mContext, 40))
                .paddingEnd(DensityUtil.dp2px(mContext, 12))
                .create();
        binding.rvData.setItemDecoration(mRecyclerDivider);
        //et_search
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads from page 1, so a search runs on each keystroke; clearing the
                // box sets the keyword to null rather than an empty string, so the full list comes
                // back.
                String keyWords = binding.etSearch.getText().toString().trim();
                mKeyWords = keyWords;
                if (TextUtils.isEmpty(keyWords)) {
                    mCurrentPage = 1;
                    mKeyWords = null;
                    getParkList(mKeyWords);
                } else {
                    mCurrentPage = 1;
                    getParkList(mKeyWords);
                }
            }
        });
        binding.rvData.setEventListener(new MyRecyclerview.RecyclerViewEventListener() {
            @Override
            public void onLoadMoreData() {
                // Uses mCurrentPage as advanced by the last full page, so the request asks for the
                // page after the one shown.
                getParkList(mKeyWords);
            }

            @Override
            public void onRefreshData() {
                //刷新
                mCurrentPage = 1;
                getParkList(mKeyWords);
            }

            @Override
            public void onItemClick(int position) {
                // The cast holds because getParkList adds only CarParkItem rows to this list.
                CarParkItem item = (CarParkItem) binding.rvData.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item.carPark);
                // Closes this screen with result code 1 and the park under "data".
                RouterManager.goBackWithResult((Activity) mContext, 1, bundle);

            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hindKeyword(binding.etSearch);
                    String content = binding.etSearch.getText().toString().trim();
                    //搜索功能
                    if (TextUtils.isEmpty(content)) {
                        // An empty search key press is ignored, because clearing the text has
                        // already reloaded the full list through the text watcher.
                        return true;
                    }
                    mCurrentPage = 1;
                    mKeyWords = content;
                    getParkList(mKeyWords);
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        binding = getContentViewBinding();
    }

    private void getParkList(String keyWords) {
        if (isFirst) {
            showLoadingDialog();
        }
        LoginBean bean = AccountManager.getInstance().getLoginBean();
        // The page this request asks for; an answer to an earlier search must not read a page that
        // a later answer has advanced.
        final int page = mCurrentPage;
        HttpManager.getInstance(mContext).getParkList(bean.getUserId(), bean.getUserType(), keyWords, page, mPageSize).subscribe(new FilterSubscriber<List<CarPark>>(mContext) {
            @Override
            public void onNext(List<CarPark> carParks) {
                hideLoadingDialog();
                binding.rvData.finish();
                isFirst = false;

                // An empty answer on page 1 clears the list and shows the no-data view; on a later
                // page it leaves the rows already shown.
                if (carParks == null || carParks.size() == 0) {
                    if (page == 1) {
                        mParks.clear();
                        binding.rvData.showNoDataView();
                    }
                } else {
                    if (page == 1) {
                        mParks.clear();
                        binding.rvData.getAdapter().clearItems();
                    }

                    mParks.addAll(carParks);
                    binding.rvData.showSuccess();
                    List<MultiTypeAdapter.IItem> temp = new ArrayList<>();
                    for (CarPark bean : carParks) {
                        temp.add(new CarParkItem(bean));
                    }
                    // true appends to the rows already shown on pages after the first; page 1 rows
                    // go into the list cleared just above.
                    binding.rvData.addNormal(page > 1, temp);
                    // A full page of 20 moves mCurrentPage to page + 1 and enables load more; a
                    // short page of, say, 7 rows is the last one, so load more turns off and
                    // mCurrentPage stays.
                    if (temp.size() == mPageSize) {
                        mCurrentPage = page + 1;
                        binding.rvData.setEnableLoadMore(true);
                    } else {
                        binding.rvData.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                // Only a failed first page swaps in the no-data view; a failed later page keeps
                // its rows and leaves mCurrentPage, so the next load more asks for the same page
                // again.
                if (page == 1) {
                    binding.rvData.showNoDataView();
                }
                showMessage(error);
                binding.rvData.finish();
                isFirst = false;
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_search_park;
    }

    @Override
    public boolean getStatusTextColor() {
        return true;
    }
}
