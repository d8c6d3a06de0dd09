/*
 * Shows the numbered items of one inspection record, fetched by the id passed in the starting
 * intent and listed in a recycler view with dividers. The title depends on the signed-in user's
 * type. The list shows a no-data view when the server returns nothing or the request fails.
 */
package com.drarivan.operation.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.drarivan.operation.R;
import com.drarivan.operation.adapter.MultiTypeAdapter;
import com.drarivan.operation.adapter.RecordDetailItem;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.bean.RecordDetailBean;
import com.drarivan.operation.databinding.ActivityRecordDetailBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

//巡检详情页面
public class RecordDetailActivity extends TopBarBaseActivity {

    private ActivityRecordDetailBinding binding;

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        binding = getContentViewBinding();
        LoginBean bean = AccountManager.getInstance().getLoginBean();
        // User type 0 gets the first title; any other type gets the second.
        if (bean.getUserType() == 0) {
            setTitle("巡岗详情"); //设置标题
        } else {
            setTitle("巡检详情"); //设置标题
        }

    }

    @Override
    public void initContentData(@Nullable Bundle savedInstanceState) {
        // The starter must put the record id as a string under "id" in the intent extras.
        Bundle extras = getIntent().getExtras();
        String id = extras.getString("id");

        RecycleViewDivider mRecyclerDivider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .firstLineVisible(false)
                .lastLineVisible(false)
                .create();
        binding.rvData.setItemDecoration(mRecyclerDivider);
        getDetail(id);
    }

    private void getDetail(String id) {
        showLoadingDialog();
        HttpManager.getInstance(mContext).recordDetail(id).subscribe(new FilterSubscriber<List<RecordDetailBean>>(mContext) {
            @Override
            public void onNext(List<RecordDetailBean> recordDetailBeans) {
                hideLoadingDialog();
                // A null or empty list counts as no data, not as an error.
                if (recordDetailBeans == null || recordDetailBeans.size() == 0) {
                    binding.rvData.showNoDataView();
                } else {
                    binding.rvData.showSuccess();
                    List<MultiTypeAdapter.IItem> temp = new ArrayList<>();
                    for (int i = 0; i < recordDetailBeans.size(); i++) {
                        RecordDetailBean bean = recordDetailBeans.get(i);
                        // Items are numbered from 1 in server order, so the third bean gets index
                        // 3 before it is wrapped for the adapter.
                        bean.index = i + 1;
                        temp.add(new RecordDetailItem(bean));
                    }
                    // false is the same flag SearchParkActivity passes when it loads a first page.
                    binding.rvData.addNormal(false, temp);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                showMessage(error);
                // After a failure the list shows the no-data view, the same as for an empty
                // answer.
                binding.rvData.showNoDataView();

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_record_detail;
    }
}
