/*
 * Provides the shared setup for every screen. onCreate binds the layout from getLayoutId, opens a
 * Realm wrapper and styles the status bar, then runs initView, registers a LoadSir state wrapper
 * on getLoadSirView, and runs initData. Image picking goes through the shared ImagePicker
 * instance: openPhotoCamera and openPhotoAlbum set its select limit from maxImageCount minus what
 * selImageList already holds, and onActivityResult merges or replaces selImageList before passing
 * it to takeSuccess. The progress dialog, loading tip and info tip are cached in fields and
 * reused, while success and error tips are built fresh on each call. onDestroy closes the Realm
 * wrapper and removes the activity from RouterManager.
 */
package com.drarivan.operation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.drarivan.operation.R;
import com.drarivan.operation.dialog.TipDialog;
import com.drarivan.operation.manager.DialogBaseManager;
import com.drarivan.operation.manager.GlideImageLoader;
import com.drarivan.operation.manager.RealmManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.manager.ToastManager;
import com.drarivan.operation.utils.AndroidBug5497Workaround;
import com.drarivan.operation.utils.LoadSirUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Total number of images a pick session may hold. The camera and album openers subtract
     * selImageList.size() from it to get the picker's remaining limit. initPicker sets it to 9 at
     * the end of onCreate.
     */
    private int maxImageCount = 1;
    public final static int REQUEST_CODE_SELECT = 100;    //请求码
    public final static int REQUEST_CODE_PREVIEW = 101;   //照片预览
    /**
     * Holds the last list returned by the picker in onActivityResult. It is null until a result
     * arrives and is overwritten by each later result.
     */
    public ArrayList<ImageItem> images = null;
    /**
     * Created on the first showProgress call and reused after that.
     */
    private MaterialDialog dialog;//进度条
    protected ViewDataBinding viewDataBinding;//ViewDataBinding
    protected LoadService loadService;//界面状态管理者
    public Context mContext;//当前的活动类
    public RxPermissions rxPermission;    //Android6.0申请权限
    public FragmentManager fragmentManager;    //Fragment管理
    private List<Fragment> fragments;
    private Fragment mContent;
    /**
     * Set only by registerReceiver; onDestroy unregisters it only when it is non-null.
     */
    private HomeWatcherReceiver mHomeWatcherReceiver = null;    //广播接收者
    /**
     * The loading and info tips are cached between calls. hideDialog dismisses a showing one and
     * clears its field, so the next show builds a new tip.
     */
    private TipDialog tipInfoDialog;
    private TipDialog tipLoadingDialog;
    /**
     * Wraps the default Realm instance opened in onCreate and closed in onDestroy.
     */
    public RealmManager realm;//RealmDB

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterManager.registerActivity(this);//注册活动
        // Must run before initView, getViewDataBinding and getLoadSirView, which all read this
        // binding.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());//绑定布局
        mContext = this;
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // Each activity opens its own default Realm instance here; onDestroy balances it with
        // realm.close().
        realm = new RealmManager(Realm.getDefaultInstance());
        rxPermission = new RxPermissions(this);
        // A subclass that returns false keeps the default status bar and skips the keyboard resize
        // workaround.
        if (isFitsSystemWindows()) {
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(mContext, R.color.transparent)); // 状态栏透明
            AndroidBug5497Workaround.assistActivity(this);// 解决软键盘挤压布局键盘抖动
        }
        //状态栏文字颜色
        if (getStatusTextColor()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // initView runs before LoadSir registration, so an overridden getLoadSirView may return a
        // view set up in initView. initData runs after registration, so it can already use
        // loadService.
        initView(savedInstanceState);
        // LoadSir wraps the target view, and retry clicks on its state views are routed to
        // reloadData.
        loadService = LoadSir.getDefault().register(getLoadSirView(), v -> reloadData(v));//添加页面管理者
        initData(savedInstanceState);
        // Runs last in onCreate: it replaces selImageList and sets maxImageCount to 9, which
        // overrides any setMaxImageCount call made in initView or initData.
        initPicker(9);
    }

    /**
     * 返回ViewDataBinding
     */
    public <T extends ViewDataBinding> T getViewDataBinding() {
        // Unchecked cast. The caller's target type must match the binding class generated for
        // getLayoutId, or a ClassCastException is thrown at the assignment.
        return (T) viewDataBinding;
    }

    /**
     * 初始化视图
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle savedInstanceState);

    //获取界面状态管理者
    public View getLoadSirView() {
        // By default the whole bound root is covered. Override this to put the load, empty and
        // error states over only part of the layout.
        return viewDataBinding.getRoot();
    }

    //重新加载数据
    public void reloadData(View v) {

    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two picker result paths. RESULT_CODE_ITEMS after a new pick appends to selImageList;
        // RESULT_CODE_BACK from preview replaces selImageList with the previewed list. Any other
        // code only reaches super.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Appends to the earlier picks. For example, with a maximum of 9 and 3 already
                    // held, the picker was limited to 6, so the list holds up to 9 items.
                    selImageList.addAll(images);
                    takeSuccess(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    takeSuccess(selImageList);
                }
            }
        }
        // Calling super passes the result on to fragments hosted by this activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The running selection across picks. initPicker replaces this initial list during onCreate.
     */
    protected ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * 设置最大的图片数
     *
     * @param maxImageCount
     */
    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    /**
     * 获取取图片成功的数据
     *
     * @param resultList
     */
    public void takeSuccess(List<ImageItem> resultList) {
    }

    /**
     * 获取取图片失败的数据
     *
     * @param msg
     */
    public void takeFail(String msg) {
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
     * 打开相机
     */
    public void openPhotoCamera() {
        // A single-image session starts empty each time, so the limit below is 1 and not 0 once
        // one image is held.
        if (maxImageCount == 1) {
            selImageList.clear();
        }
        // The remaining number of slots. For example, a maximum of 9 with 4 selected gives a limit
        // of 5.
        ImagePicker.getInstance().setSelectLimit(maxImageCount - selImageList.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        // The result returns through onActivityResult with REQUEST_CODE_SELECT.
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    //状态栏文字是否为深色
    public boolean getStatusTextColor() {
        return true;
    }

    //是否沉浸式
    public boolean isFitsSystemWindows() {
        return true;
    }


    /**
     * 打开相册
     */
    public void openPhotoAlbum() {
        // Forces a single-image session and drops earlier picks. maxImageCount stays 1 for later
        // openPhotoCamera calls until initPicker, setMaxImageCount or openPhotoAlbum(int) changes
        // it.
        maxImageCount = 1;
        selImageList.clear();
        ImagePicker.getInstance().setSelectLimit(maxImageCount);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 打开相册
     */
    public void openPhotoAlbum(int maxImageCount) {
        // Keeps the existing selection, so only the remainder is allowed: openPhotoAlbum(6) with 2
        // images held lets the user pick 4 more.
        this.maxImageCount = maxImageCount;
        ImagePicker.getInstance().setSelectLimit(this.maxImageCount - selImageList.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 初始化图片选择器
     *
     * @param maxImageCount
     */
    public void initPicker(int maxImageCount) {
        // Resets the selection and configures the shared ImagePicker instance. Every activity's
        // onCreate applies these settings again.
        selImageList = new ArrayList<>();
        this.maxImageCount = maxImageCount;
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(false);                              //不允许裁剪
        imagePicker.setSaveRectangle(true);                     //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);                  //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    //裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                           //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                           //保存文件的高度。单位像素
    }

    /**
     * 关闭当前的Activity
     */
    public void goBack() {
        // Closing goes through the same RouterManager registry that onCreate registered this
        // activity with.
        RouterManager.goBack(this);
    }

    /**
     * 关闭当前的Activity，并将执行结果回调给上一个Activity
     *
     * @param resultCode 响应码
     * @param intent     数据
     */
    public void goBackWithResult(int resultCode, Intent intent) {
        RouterManager.goBackWithResult(this, resultCode, intent);
    }

    /**
     * 关闭当前的Activity，并将执行结果回调给上一个Activity
     *
     * @param resultCode 响应码
     * @param bundle     数据
     */
    public void goBackWithResult(int resultCode, Bundle bundle) {
        RouterManager.goBackWithResult(this, resultCode, bundle);
    }

    /**
     * 显示进度条
     */
    public MaterialDialog showProgress(String title, String content) {
        // Only the first call uses title and content. Later calls show the same dialog again with
        // its original text.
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
        // Switches the LoadSir wrapper to its success state through LoadSirUtil, with no delay.
        LoadSirUtil.postSuccessDelayed(loadService, 0L);
    }

    public void showMessage(String message) {
        // Runs the toast on the UI thread, so callers on background threads, such as network
        // callbacks, can use this method.
        runOnUiThread(() -> ToastManager.showMessage(mContext, message));
    }

    public void showMessage(@StringRes int messageRes) {
        runOnUiThread(() -> ToastManager.showMessage(mContext, messageRes));
    }

    /**
     * 显示加载完成提示
     *
     * @param tipWord 提示内容
     */
    public void showSuccessDialog(String tipWord) {
        // Built fresh on every call and not stored, so hideDialog never dismisses it. When its
        // animation ends, animalSuccessEnd or animalFailEnd is called.
        TipDialog tipDialog = new TipDialog.Builder(mContext)
                .setIconType(TipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tipWord)
                .create();
        if (!tipDialog.isShowing())
            tipDialog.show();

        // The listener is attached after show(). Both callbacks forward to hooks that subclasses
        // override.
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
        // Follows the same steps as showSuccessDialog but uses the fail icon.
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
        // Dismisses any showing progress dialog, loading tip or info tip first. A loading tip that
        // was showing is also cleared, so a fresh one with this tipWord is built below. A cached
        // tip that was not showing is reused with its old text.
        hideLoadingDialog();
        if (tipLoadingDialog == null) {
            tipLoadingDialog = new TipDialog.Builder(mContext)
                    .setIconType(TipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(tipWord)
                    .create();
        }
        if (null != tipLoadingDialog) {
            if (!tipLoadingDialog.isShowing()) {
                tipLoadingDialog.show();
            }
        }
    }

    /**
     * 显示加载提示
     */
    public void showLoadingDialog() {
        // Does nothing while the activity is finishing or destroyed; the String overload has no
        // such check.
        if (!isFinishing() && !isDestroyed()) {
            showLoadingDialog("");
        }
    }

    public void showInfoTips(String tipWord) {
        // Cached after the first build, so later calls show the first tipWord again until
        // hideDialog clears the cached tip.
        if (tipInfoDialog == null) {
            tipInfoDialog = new TipDialog.Builder(mContext)
                    .setIconType(TipDialog.Builder.ICON_TYPE_INFO)
                    .setTipWord(tipWord)
                    .create();
        }
        if (null != tipInfoDialog) {
            if (!tipInfoDialog.isShowing()) {
                tipInfoDialog.show();
            }
        }
    }

    public void hideDialog() {
        // Only a tip that is showing is dismissed and cleared. A cached tip that is hidden keeps
        // its reference and its text.
        if (null != tipLoadingDialog && tipLoadingDialog.isShowing()) {
            tipLoadingDialog.dismiss();
            tipLoadingDialog = null;
        }
        if (null != tipInfoDialog && tipInfoDialog.isShowing()) {
            tipInfoDialog.dismiss();
            tipInfoDialog = null;
        }
    }

    /**
     * 隐藏加载提示
     */
    public void hideLoadingDialog() {
        // The progress dialog is dismissed but kept, so showProgress can reuse it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm wrapper and leaves the router registry before super.onDestroy runs.
        realm.close();
        RouterManager.unregisterActivity(this);
        super.onDestroy();
        // Errors thrown while unregistering the receiver are caught and printed, not rethrown.
        if (mHomeWatcherReceiver != null) {
            try {
                unregisterReceiver(mHomeWatcherReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Glide requests tied to this activity resume here and pause in onPause.
        Glide.with(this).resumeRequests();
        // Marks this activity as RouterManager's current one each time it comes back to the
        // foreground.
        RouterManager.setCurrentActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    protected void hindKeyword(View view) {
        // The view must be attached to a window, or its token cannot close the keyboard.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void registerReceiver() {
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS for several reasons, including a Home
        // press; onReceive tells them apart by the reason extra.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    private class HomeWatcherReceiver extends BroadcastReceiver {

        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                //如果home键单击事件
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Only the "homekey" reason moves the task back. With false, moveTaskToBack acts
                // only when this activity is the root of its task.
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    //处理按home键的代码
                    moveTaskToBack(false);
                }
            }
        }
    }
}
