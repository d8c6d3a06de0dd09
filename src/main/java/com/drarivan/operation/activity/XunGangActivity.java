/*
 * Screen titled "巡岗" that holds a list under the shared top bar. Its only setup is a 1 dp divider
 * in line_color, sized in pixels for the screen density, with its first and last lines turned off.
 */
package com.drarivan.operation.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.drarivan.operation.R;
import com.drarivan.operation.databinding.ActivityXungangBinding;
import com.drarivan.operation.utils.DensityUtil;
import com.drarivan.operation.widget.RecycleViewDivider;

public class XunGangActivity extends TopBarBaseActivity {
    private ActivityXungangBinding binding;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Must come before initContentData, which reads binding.rvData.
        binding = getContentViewBinding();
        setTitle("巡岗");
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        RecycleViewDivider divider = new RecycleViewDivider.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.line_color))
                .thickness(DensityUtil.dp2px(mContext, 1))
                .firstLineVisible(false)
                .lastLineVisible(false).create();
        binding.rvData.setItemDecoration(divider);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_xungang;
    }
}
