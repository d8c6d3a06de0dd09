/*
 * Shows the current user's notices as a list: the first page of 20 is requested when the screen
 * opens, and tapping a row opens the notice's detail web page. noticList keeps the paging rules:
 * page 1 replaces the rows, a full page turns load-more on and advances mPageNum, and a shorter
 * page turns it off.
 */
package com.drarivan.operation.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.drarivan.operation.R;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.adapter.NoticeItem;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.bean.NoticeBean;
import com.drarivan.operation.databinding.ActivityYunyinggonggaoBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.utils.LaunchUtil;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class YunyingGonggaoActivity extends TopBarBaseActivity {

    private ActivityYunyinggonggaoBinding binding;

    /**
     * Next page to request. Value 1 means the reply clears old rows, and it is incremented only
     * after a full page.
     */
    private int mPageNum = 1;
    /**
     * A reply of exactly 20 rows enables load-more; fewer disables it.
     */
    private int mPageSize = 20;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        binding = getContentViewBinding();
        setTitle("通知公告");
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        // Draws a 1dp line inset 12dp on both sides between rows and below the last row, but not
        // above the first.
        RecycleViewDivider mItemDecoration = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .paddingStart(DensityUtil.dp2px(mContext, 12))
                .paddingEnd(DensityUtil.dp2px(mContext, 12))
                .firstLineVisible(false)
                .lastLineVisible(true).create();
        binding.rvData.setItemDecoration(mItemDecoration);
        // The request runs asynchronously, so the listener below is in place before its reply
        // arrives.
        noticList();
        binding.rvData.setEventListener(new MyRecyclerview.RecyclerViewEventListener() {
            @Override
            public void onRefreshData() {

            }

            @Override
            public void onLoadMoreData() {
            }

            @Override
            public void onItemClick(int position) {
                // The cast holds because noticList only adds NoticeItem rows.
                NoticeItem item = (NoticeItem) binding.rvData.getAdapter().getItem(position);
                // The notice id is appended as the id query parameter of the detail page address.
                LaunchUtil.launchActivityByUrl(mContext, "http://www.operations.example/xhpark-housewife/noticeDetail.html?id=" + item.data.noticeId);

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_yunyinggonggao;
    }

    /**
     * Requests page mPageNum for the logged-in user's id and type; the login bean must be present.
     */
    private void noticList() {

        LoginBean loginBean = AccountManager.getInstance().getLoginBean();
        showLoadingDialog();
        HttpManager.getInstance(mContext).noticeList(loginBean.getUserId(),
                loginBean.getUserType(),
                mPageNum, mPageSize)
                .subscribe(new FilterSubscriber<List<NoticeBean>>(mContext) {
                    @Override
                    public void onNext(List<NoticeBean> noticeBeans) {
                        hideLoadingDialog();
                        binding.rvData.showSuccess();
                        binding.rvData.finish();
                        // An empty reply on page 1 shows the empty view, while later pages keep
                        // their existing rows.
                        if (noticeBeans == null || noticeBeans.size() == 0) {
                            if (mPageNum == 1) {
                                binding.rvData.showNoDataView();
                            }
                        } else {
                            if (mPageNum == 1) {
                                binding.rvData.getAdapter().clearItems();
                            }
                            List<MultiTypeAdapter.IItem> items = new ArrayList<>();
                            for (NoticeBean noticeBean : noticeBeans) {
                                items.add(new NoticeItem(noticeBean));
                            }
                            binding.rvData.addNormal(false, items);
                            // Example: 20 rows on page 1 set mPageNum to 2 and enable load-more;
                            // 12 rows leave it at 1 and disable it.
                            if (items.size() == mPageSize) {
                                mPageNum++;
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
                        showMessage(error);
                        binding.rvData.finish();
                        // Only a failed first page shows the empty view; otherwise the loaded rows
                        // stay visible.
                        if (mPageNum == 1) {
                            binding.rvData.showNoDataView();
                        }
                    }
                });


    }
}
