/*
 * Hosts the main screen: a five-tab bar over a non-swiping pager of four fragments, plus the
 * handling of sign-in state for the whole app. initContentData registers with EventBus, asks for
 * location and storage permissions, sets the push alias after a delay, and wires the tab bar and
 * the fragment callbacks. Token-expiry and push events then arrive on the main thread through the
 * @Subscribe methods. The home page asks for location through startLocation, which sends each fix
 * to the server through uploadGps. stopLocation ends it at sign-out or when the activity finishes,
 * and the shared isSign flag on MyApplication keeps a single location stream running.
 */
package com.drarivan.operation.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.drarivan.operation.MyApplication;
import com.drarivan.operation.PageAdapter;
import com.drarivan.operation.R;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.GpsBean;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.databinding.ActivityMainBinding;
import com.drarivan.operation.dialog.CommonTipsDialog;
import com.drarivan.operation.event.PushMessageEvent;
import com.drarivan.operation.event.TokenExpiredEvent;
import com.drarivan.operation.fragment.FirstPageFragment;
import com.drarivan.operation.fragment.QtFragment;
import com.drarivan.operation.fragment.RydwFragment;
import com.drarivan.operation.fragment.YckzFragment;
import com.drarivan.operation.fragment.YcsbFragment;
import com.drarivan.operation.http.FilterSubscriber;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.DateUtils;
import com.drarivan.operation.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends TopBarBaseActivity implements BadgeDismissListener, OnTabSelectListener {
    //当前选中的tab
    public static int mIndex = 2;

    /**
     * The three annotated arrays are index-aligned, with five entries each, and their order
     * matches the indices handled in onTabSelect: 0 to 3 are the pager pages and 4 is sign-out.
     */
    @Titles
    private static final String[] mTitles = {"异常上报", "远程开闸", "首页", "人员定位", "签退"
    };

    @SeleIcons
    private static final int[] mSeleIcons = {R.mipmap.icon_ycsb_select, R.mipmap.icon_yckz_select, R.mipmap.icon_first_page_select,
            R.mipmap.icon_rydw_select,
            R.mipmap.icon_qt_select};

    @NorIcons
    private static final int[] mNormalIcons = {R.mipmap.icon_ycsb, R.mipmap.icon_yckz, R.mipmap.icon_first_page,
            R.mipmap.icon_rydw, R.mipmap.icon_qt};

    private ActivityMainBinding binding;

    /**
     * Holds four fragments in the order of the first four tabs; it is filled in initContentData
     * before the pager adapter is created from it.
     */
    private List<Fragment> list = new ArrayList<>();

    private FirstPageFragment firstPageFragment;
    private QtFragment qtFragment;
    private RydwFragment rydwFragment;
    private YckzFragment yckzFragment;
    private YcsbFragment ycsbFragment;

    //实现双击退出
    private int onBackCount = 0;

    /**
     * Kept in a field so that a second token-expiry event, arriving while the prompt is still
     * showing, does not stack another dialog.
     */
    private CommonTipsDialog mTokenDialog;

    //登录过期，提示重新登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenExpiredEvent(TokenExpiredEvent event) {
        if (mTokenDialog != null && mTokenDialog.isShowing()) {
            return;
        }

        // Built on the activity that RouterManager reports as current rather than on this one, so
        // the prompt appears over whichever screen is on top; the left click does nothing.
        mTokenDialog = new CommonTipsDialog(RouterManager.getCurrentActivity(), "", "登录已过期，请重新登录!", "", "确定");
        mTokenDialog.setOnCommonTipsClickListener(new CommonTipsDialog.OnCommonTipsClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // Confirming drops the local database, opens the login screen, finishes this
                // activity and then asks RouterManager to close the remaining activities.
                realm.clearDatabase();
                RouterManager.next(mContext, LoginActivity.class);
                finish();
                RouterManager.destroyActivities();
            }
        });

        mTokenDialog.show();
        // Made non-cancelable after show, so neither back nor an outside touch dismisses it; the
        // confirm button is the only way out.
        mTokenDialog.setCancelable(false);
        mTokenDialog.setCanceledOnTouchOutside(false);
    }

    //接收推送到消息，实时显示消息数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushEvent(PushMessageEvent event) {
        // The title is stored in the app-wide message list and also shown as the latest tip;
        // messageClick clears both.
        MyApplication.getInstance().addMessage(event.title);
        setTips(event.title);

    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        binding = getContentViewBinding();

    }

    @Override
    public void initContentData(@Nullable Bundle savedInstanceState) {
        //统计应用启动数据
        PushAgent.getInstance(mContext).onAppStart();
        isShowTips(true);
        initPush();
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only between these points.
        EventBus.getDefault().register(this);

        //动态权限申请
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    granted = true;
                });
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    granted = true;
                });


        setTopLeftMenuVisible(false);
        binding.tabbar.setSelectedColor(Color.parseColor("#13a53a"));
        binding.tabbar.setNormalColor(Color.parseColor("#666666"));

        binding.tabbar.setGradientEnable(true);
        binding.tabbar.setPageAnimateEnable(false);
        binding.tabbar.setTabListener(this);

        // Each fragment is created once and kept in a field, so the callbacks below and the tab
        // listener can reach it.
        firstPageFragment = new FirstPageFragment();
        qtFragment = new QtFragment();
        rydwFragment = new RydwFragment();
        yckzFragment = new YckzFragment();
        ycsbFragment = new YcsbFragment();
        list.add(ycsbFragment);
        list.add(yckzFragment);
        list.add(firstPageFragment);
        list.add(rydwFragment);
        // The home page starts location through this callback; startLocation itself ignores repeat
        // calls while isSign is set.
        firstPageFragment.setFirstListener(new FirstPageFragment.FirstListener() {
            @Override
            public void startLo() {
                startLocation();
            }
        });

        yckzFragment.setYckzListener(new YckzFragment.YckzListener() {
            @Override
            public void selectPark() {
                // Starts SearchParkActivity through the fragment with request code 1; that screen
                // answers with result code 1 and the chosen park under "data".
                RouterManager.nextFragment(yckzFragment, SearchParkActivity.class, null, 1);
            }
        });

        rydwFragment.setRwdwListener(new RydwFragment.RwdwListener() {
            @Override
            public void selectCarPark() {
                RouterManager.nextFragment(rydwFragment, SearchParkActivity.class, null, 1);
            }
        });

        binding.viewpager.setAdapter(new PageAdapter(getSupportFragmentManager(), list));
        binding.tabbar.setContainer(binding.viewpager);
        binding.tabbar.setDismissListener(this);
        binding.tabbar.setTabListener(this);
        binding.viewpager.setScanScroll(false);//禁止viewpager滑动
        // Opens on the home page at index 2, matching the initial mIndex and the title set next.
        binding.viewpager.setCurrentItem(2);
        setTitle("首页");
        // This listener does the per-tab work; it is set after the earlier setTabListener(this)
        // calls, and this class's own onTabSelect is empty.
        binding.tabbar.setTabListener(new OnTabSelectListener() {

            @Override
            public boolean onInterruptSelect(int position) {
                return false;
            }

            @Override
            public void onTabSelect(int index) {
                // Tips are shown by default, and only the people-location tab hides them again.
                isShowTips(true);
                switch (index) {
                    case 0:
                        //异常上报界面 ycsbFragment
                        mIndex = 0;
                        setTopBarBarVisible(true);
                        setTitle("异常上报");
                        break;
                    case 1:
                        //远程开闸界面 yckzFragment
                        mIndex = 1;
                        setTopBarBarVisible(true);
                        setTitle("远程开闸");
                        break;
                    case 2:
                        //首页界面 firstPageFragment
                        mIndex = 2;
                        setTopBarBarVisible(true);
                        setTitle("首页");
                        break;
                    case 3:
                        //人员定位界面 rydwFragment
                        mIndex = 3;
                        // The people list is reloaded on every visit to this tab, and the top bar
                        // is hidden while it shows.
                        rydwFragment.getPeopleLocations();
                        setTopBarBarVisible(false);
                        setTitle("人员定位");
                        isShowTips(false);
                        break;
                    case 4:
                        //签退界面 qtfragment
                        setTopBarBarVisible(true);
                        setTitle("首页");
                        binding.viewpager.setCurrentItem(2);
                        CommonTipsDialog commonTipsDialog = new CommonTipsDialog(mContext, "", "您确定要签退?", "取消", "确定");
                        commonTipsDialog.show();
                        commonTipsDialog.setOnCommonTipsClickListener(new CommonTipsDialog.OnCommonTipsClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                signOut();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void startLocation() {
        // The isSign flag keeps this to one location stream per login; a second call from the
        // home page does nothing.
        if (MyApplication.getInstance().isSign) {
            return;
        }
        LocationUtils.getInstance(mContext).startLocation(false, 60000, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                // A null fix is skipped; otherwise the latitude, the longitude and the phone's
                // current time, formatted as year-month-day hour:minute:second, go to the server.
                if (aMapLocation != null) {
                    GpsBean gpsBean = new GpsBean();
                    gpsBean.lat = aMapLocation.getLatitude();
                    gpsBean.lng = aMapLocation.getLongitude();
                    gpsBean.reportTime = DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    uploadGps(gpsBean);
                }
            }
        });
        // Set after the request starts, so later calls return early until the location is stopped
        // at sign-out or when this screen is closed.
        MyApplication.getInstance().setSign(true);
    }

    /**
     * Stops updates and clears isSign, so a later call to startLocation from the home page can
     * start them again.
     */
    private void stopLocation() {
        LocationUtils.getInstance(this).stopLocation();
        MyApplication.getInstance().setSign(false);
    }

    @Override
    public void onDismiss(int index) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // isFinishing is false when the activity is only being recreated, for example on rotation,
        // so location keeps running then and stops only when the screen really closes.
        if (isFinishing()) {
            stopLocation();
        }
    }

    //上传定位信息
    private void uploadGps(GpsBean bean) {

        // The reply carries nothing used here; failures are left to FilterSubscriber's own
        // handling.
        HttpManager.getInstance(mContext).uploadGps(bean).subscribe(new FilterSubscriber<Object>(mContext) {
            @Override
            public void onNext(Object bean) {
            }
        });
    }

    private void initPush() {
        //友盟设置别名
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        // Waits 2000 ms on this thread's Handler before reading the login data. The alias joins
        // user id and user type as text, so id 15 with type 1 gives "151". It is registered under
        // the type "devicetoken", with a callback that ignores the result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginBean bean = AccountManager.getInstance().getLoginBean();
                String alias = String.valueOf(bean.getUserId()) + String.valueOf(bean.getUserType());
                mPushAgent.setAlias(alias, "devicetoken", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }
                });
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Counts every back press over the activity's life. The first press shows a hint, and the
        // second, whenever it comes, finishes the activity and then ends the whole process.
        ++onBackCount;
        if (onBackCount < 2) {
            showMessage("再点一次退出应用");
        } else {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    private void signOut() {
        showLoadingDialog();
        // Local state is torn down only after the request succeeds. Location is stopped first so
        // that isSign is cleared before the activities close, the database is wiped and the login
        // screen opens.
        HttpManager.getInstance(mContext).signOut(new BaseReq().userId, new BaseReq().userType).subscribe(new FilterSubscriber<Object>(mContext) {
            @Override
            public void onNext(Object bean) {
                hideLoadingDialog();
                showMessage("签退成功");
                stopLocation();
                RouterManager.destroyActivities();
                realm.clearDatabase();
                RouterManager.next(mContext, LoginActivity.class);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the user stays signed in and sees the error message after the base
                // handler has run.
                super.onError(e);
                hideLoadingDialog();
                showMessage(error);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * Part of OnTabSelectListener, used by setTabListener(this); selection is never blocked, and
     * the real handling is in the anonymous listener.
     */
    @Override
    public boolean onInterruptSelect(int index) {
        return false;
    }

    @Override
    public void onTabSelect(int index) {

    }

    @Override
    public void messageClick() {
        // Opening the message list clears the unread messages stored by pushEvent and resets the
        // tip text before ExceptionActivity opens.
        super.messageClick();
        MyApplication.getInstance().clearMessage();
        setTips("暂无未读异常");
        RouterManager.next(mContext, ExceptionActivity.class);
    }
}
