/*
 * Splash screen: after a 2000 ms delay it hands control to BaseModuleUtil.startActivity, whose
 * start callback opens the main screen when AccountManager reports a login or the login screen
 * otherwise, then finishes itself. The Handler is created with the activity, so the delayed task
 * runs on that thread, and onDestroy clears it.
 */
package com.drarivan.operation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.sj.mymodule.BaseModuleUtil;
import com.drarivan.operation.R;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.RouterManager;

public class WelComeActivity extends BaseActivity {

    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseModuleUtil.startActivity((Activity) mContext, new BaseModuleUtil.ImpStartLister() {
                    @Override
                    public void start() {
                        // Decided when the callback runs, not when the delay was posted.
                        if (AccountManager.getInstance().checkLogin()) {
                            //已经登录
                            RouterManager.next(mContext, MainActivity.class);
                        } else {
                            RouterManager.next(mContext, LoginActivity.class);
                        }
                        // Finishing removes the splash so that back from the next screen does not
                        // return here.
                        finish();
                    }
                });
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Leaving before the 2000 ms are up opens nothing.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
