/*
 * Collects an account and password, lets the user pick one of two roles with tabs, and logs in.
 * initContentData sets up the tabs, the login button and the remember checkbox, then fills both
 * fields from the credentials saved in MyApplication. The tab listener keeps userType at 0 or 1,
 * and the button handler passes it to login together with the trimmed inputs. login first saves or
 * clears the stored credentials according to mIsChecked. It then sends the password through
 * MD5Uitls.encode and, on success, stores the LoginBean in AccountManager and moves on to
 * MainActivity.
 */
package com.drarivan.operation.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.drarivan.operation.MyApplication;
import com.drarivan.operation.R;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.databinding.ActivityLoginBinding;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.MD5Uitls;
import com.drarivan.operation.utils.ViewUtils;

public class LoginActivity extends TopBarBaseActivity {

    private ActivityLoginBinding binding;
    /**
     * Mirrors the remember checkbox; login reads it to decide whether to save or clear the stored
     * credentials.
     */
    private boolean mIsChecked;
    /**
     * 0 for the first tab and 1 for the second; passed to login as the role sent with the request.
     */
    private int userType = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        binding = getContentViewBinding();
        setTitle("登录");
        setTopLeftMenuVisible(false);
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        initTitleTab();
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = binding.etAccount.getText().toString().trim();
                String pwd = binding.etPwd.getText().toString().trim();
                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty and no request is sent.
                if (TextUtils.isEmpty(account)) {
                    showMessage("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showMessage("请输入密码");
                    return;
                }
                login(account, pwd, userType);
            }
        });
        binding.cbRemerber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mIsChecked = b;
            }
        });
        // A saved account ticks the checkbox. Because the listener is already registered,
        // setChecked also triggers it, and the listener sets mIsChecked to true as well.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getAccount())) {
            mIsChecked = true;
            binding.cbRemerber.setChecked(true);
        }
        ViewUtils.expandViewTouchDelegate(binding.cbRemerber, 100);
        binding.etAccount.setText(MyApplication.getInstance().getAccount());
        binding.etPwd.setText(MyApplication.getInstance().getPwd());
        // realm.clearDatabase runs each time this screen's data is set up, before any login
        // attempt is made.
        realm.clearDatabase();
    }

    private void initTitleTab() {
        binding.tab.setTabMode(TabLayout.MODE_FIXED);
        binding.tab.setTabTextColors(ContextCompat.getColor(this, R.color.black4),
                ContextCompat.getColor(this, R.color.subColor1));
        binding.tab.setSelectedTabIndicatorHeight(4);
        binding.tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.subColor1));
        binding.tab.addTab(binding.tab.newTab().setText("岗亭人员"));
        binding.tab.addTab(binding.tab.newTab().setText("运营人员"));

        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab position other than 0 maps to userType 1.
                if (tab.getPosition() == 0) {
                    userType = 0;
                } else {
                    userType = 1;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Selects the first tab so the indicator starts there; userType already starts at 0 to
        // match it.
        binding.tab.getTabAt(0).select();
    }

    private void login(final String account, final String pwd, int userType) {
        // Credentials are saved or cleared before the request, so the choice takes effect even
        // when the login fails. The password is saved as typed; only the request carries the
        // encoded form.
        if (mIsChecked) {
            MyApplication.getInstance().saveAccount(account, pwd);
        } else {
            MyApplication.getInstance().clearAccount();
        }
        showLoadingDialog();
        HttpManager.getInstance(mContext)
                .login(account, MD5Uitls.encode(pwd), userType)
                .subscribe(new FilterSubscriber<LoginBean>(mContext) {
                    @Override
                    public void onNext(LoginBean data) {
                        hideLoadingDialog();
                        AccountManager.getInstance().setLoginBean(data);
                        RouterManager.next(mContext, MainActivity.class);
                        // finish removes the login screen, so going back from MainActivity does
                        // not return here.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is hidden and the error is shown; the input fields
                        // and stored credentials are left as they are.
                        super.onError(e);
                        hideLoadingDialog();
                        showMessage(error);
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }
}
