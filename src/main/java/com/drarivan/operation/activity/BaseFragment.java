/*
 * Gives fragments the same setup as the activity base. onCreateView inflates getLayoutId through
 * data binding, opens a Realm wrapper, runs initView, wraps getLoadSirView in LoadSir with retries
 * sent to reloadData, runs initData, and returns the LoadSir layout. init and switchContent add
 * child fragments to a container and hide or show them, tagging each by class name and tracking
 * the visible one in mContent. The dialog and toast helpers follow the activity's, except that
 * cached tips are dismissed without being cleared. onDestroyView closes the Realm opened in
 * onCreateView.
 */
package com.drarivan.operation.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.drarivan.operation.dialog.TipDialog;
import com.drarivan.operation.manager.DialogBaseManager;
import com.drarivan.operation.manager.RealmManager;
import com.drarivan.operation.manager.ToastManager;
import com.drarivan.operation.utils.LoadSirUtil;

import io.realm.Realm;

/**
 * 描述：Fragment基类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, captured in onCreateView; it is null before that call.
     */
    public Activity mContext;
    private ViewDataBinding viewDataBinding;
    protected LoadService loadService;//管理
    private MaterialDialog dialog;//进度
    public RealmManager realm;//数据库
    private FragmentManager fragmentManager;    //fragment管理
    /**
     * The child fragment on screen. init and switchContent set it, and the next switch hides it.
     */
    private Fragment mContent;
    public RxPermissions rxPermission;    //Android6.0申请权限
    private TipDialog tipLoadingDialog;
    private TipDialog tipInfoDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned inside the LoadSir layout and not
        // added to container here.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mContext = getActivity();
        // Opened each time the view is created and closed in onDestroyView, so a recreated view
        // opens a new one.
        realm = new RealmManager(Realm.getDefaultInstance());
        fragmentManager = getChildFragmentManager();
        rxPermission = new RxPermissions(mContext);
        initView(savedInstanceState);
        loadService = LoadSir.getDefault().register(getLoadSirView(), v -> { reloadData(v); });//添加页面管理者
        initData(inflater,container,savedInstanceState);
        // Returns LoadSir's wrapper layout, which holds the bound root, so state views can take
        // the content's place.
        return loadService.getLoadLayout();
    }
    /**
     * 返回ViewDataBinding
     */
    public <T extends ViewDataBinding> T getViewDataBinding() {
        return (T) viewDataBinding;
    }

    /**
     * 添加子Fragment
     */
    public synchronized void init(Fragment f, int resourceId) {
        // The child manager can still be null if this is called before onCreateView.
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        if (f == null) {
            return;
        }
        try {
            // A fragment that is already added is skipped and does not become mContent.
            if (!f.isAdded()) {
                mContent = f;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    // The class-name tag is what switchContent looks up later.
                    // commitAllowingStateLoss lets this run after the state is saved, but the
                    // change may then be lost when the state is restored.
                    fragmentTransaction
                            .add(resourceId, f, f.getClass().getName())
                            .commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示fragment
     */
    public synchronized void switchContent(Fragment to, int resourceId) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        try {
            // Switching to the fragment already shown does nothing.
            if (mContent != to) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    // Adds the fragment only when it is not added and no fragment has its
                    // class-name tag; otherwise it just shows it. mContent is hidden in both
                    // branches, so init should set mContent first.
                    if (!to.isAdded() && fragmentManager.findFragmentByTag(to.getClass().getName()) == null) {
                        fragmentTransaction
                                .hide(mContent)
                                .add(resourceId, to, to.getClass().getName())
                                .commitAllowingStateLoss();
                    } else {
                        fragmentTransaction
                                .hide(mContent)
                                .show(to).commitAllowingStateLoss();
                    }
                    mContent = to;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化视图
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    /**
     * 获取布局id
     */
    public abstract int getLayoutId();
    //获取界面状态管理者
    public View getLoadSirView() {
        return viewDataBinding.getRoot();
    }

    public void showMessage(String message) {
        // The toast is skipped while the fragment is detached, when getActivity returns null.
        if(isAdded()){
            getActivity().runOnUiThread(() -> ToastManager.showMessage(mContext, message));
        }
    }

    public void showMessage(int messageRes) {
        if(isAdded()){
            getActivity().runOnUiThread(() -> ToastManager.showMessage(mContext, messageRes));
        }
    }

    //重新加载数据
    public void reloadData(View view) {

    }

    /**
     * 显示进度
     */
    public MaterialDialog showProgress(String title, String content) {
        // Only the first call uses title and content. Later calls show the same dialog again.
        if (dialog == null) {
            dialog = DialogBaseManager.showProgress(mContext, title, content, false);
        } else {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 页面加载显示成功
     */
    public void showSuccess() {
        LoadSirUtil.postSuccessDelayed(loadService, 0L);
    }
    /**
     * 动画成功结束
     */
    public void animalSuccessEnd() {
    }
    /**
     * 动画失败结束
     */
    public void animalFailEnd() {
    }
    /**
     * 显示加载完成提示
     *
     * @param tipWord 提示内容
     */
    public void showSuccessDialog(String tipWord) {
        TipDialog tipDialog = new TipDialog.Builder(mContext)
                .setIconType(TipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tipWord)
                .create();
        if (!tipDialog.isShowing())
            tipDialog.show();

        tipDialog.setAnimationListener(new TipDialog.AnimationListener() {
            @Override
            public void onSuccessEnd() {
                animalSuccessEnd();
            }

            @Override
            public void onFailEnd() {
                animalFailEnd();
            }
        });
    }

    /**
     * 显示加载失败提示
     *
     * @param tipWord 提示内容
     */
    public void showErrorDialog(String tipWord) {
        TipDialog tipDialog = new TipDialog.Builder(mContext)
                .setIconType(TipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tipWord)
                .create();
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
        tipDialog.setAnimationListener(new TipDialog.AnimationListener() {
            @Override
            public void onSuccessEnd() {
                animalSuccessEnd();
            }

            @Override
            public void onFailEnd() {
                animalFailEnd();
            }
        });
    }
    public void showLoadingDialog(String tipWord) {
        // Unlike the activity version, nothing is dismissed first, and the cached tip keeps its
        // first tipWord.
        if (tipLoadingDialog == null) {
            tipLoadingDialog = new TipDialog.Builder(mContext)
                    .setIconType(TipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(tipWord)
                    .create();
        }
        if (!tipLoadingDialog.isShowing()) {
            tipLoadingDialog.show();
        }
    }

    /**
     * 显示加载提示
     */
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void showInfoTips(String tipWord) {
        if (tipInfoDialog == null) {
            tipInfoDialog = new TipDialog.Builder(mContext)
                    .setIconType(TipDialog.Builder.ICON_TYPE_INFO)
                    .setTipWord(tipWord)
                    .create();
        }
        if (!tipInfoDialog.isShowing()) {
            tipInfoDialog.show();
        }
    }

    /**
     * Dismisses the tips but keeps the references, so later calls show the same dialogs with their
     * first text.
     */
    public void hideDialog() {
        if (tipLoadingDialog != null && tipLoadingDialog.isShowing()) {
            tipLoadingDialog.dismiss();
        }
        if (tipInfoDialog != null && tipInfoDialog.isShowing()) {
            tipInfoDialog.dismiss();
        }
    }

    /**
     * 隐藏加载提示
     */
    public void hideLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        hideDialog();
    }

    @Override
    public void onDestroyView() {
        // Closes the Realm wrapper opened in onCreateView.
        realm.close();
        super.onDestroyView();
    }
}
