/*
 * Shows a test layout whose ripple view starts or stops its animation on each tap.
 */
package com.drarivan.operation.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.drarivan.operation.R;
import com.drarivan.operation.databinding.ActivityTestBinding;

public class TestActivity extends TopBarBaseActivity {
    private ActivityTestBinding binding;

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        binding = getContentViewBinding();
    }

    @Override
    public void initContentData(@Nullable Bundle savedInstanceState) {

        binding.layoutRippleAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap checks the running state, so a tap while the ripple runs stops it and a
                // tap while it is stopped starts it again.
                if (binding.layoutRippleAnimation.isRippleRunning()) {
                    binding.layoutRippleAnimation.stopRippleAnimation();
                } else {
                    binding.layoutRippleAnimation.startRippleAnimation();

                }
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.activity_test;
    }
}
