package com.drarivan.operation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivan.operation.activity.LoginActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.activity.SearchParkActivity;
import com.drarivan.operation.activity.WelComeActivity;
import com.drarivan.operation.databinding.ActivityLoginBinding;
import com.drarivan.operation.databinding.ActivityMainBinding;
import com.drarivan.operation.databinding.ActivitySearchParkBinding;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.LocationUtils;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import server.StubServer;

/**
 * Runs the app as a fresh process against the stand-in backend (one per test JVM, on loopback):
 * each test starts with the app's static state as a new process has it, and drives the screens as
 * a user does, following the activities they start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void newProcess() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start(0);
        }
        System.setProperty("operation.baseUrl", server.getBaseUrl());
        // Android creates the manifest's providers at process start; Robolectric only on demand.
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.drarivan.operation.chuck.provider");
        setStatic(HttpManager.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(LocationUtils.class, "instance", null);
        RouterManager.mActivities.clear();
        MainActivity.mIndex = 2;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    @After
    public void endProcess() {
        for (Activity a : RouterManager.mActivities.toArray(new Activity[0])) {
            a.finish();
        }
        idle();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs what is due on the main thread, including delayed posts up to now. */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the given time pass on the main thread's clock. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (up to 10 s of real time) for the backend's answers to reach the main thread. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** Opens the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, next);
    }

    /** Starts the app at its launcher activity and follows it past the 2 s welcome. */
    protected static <T extends Activity> T start(Class<T> expected) {
        WelComeActivity welcome = launch(WelComeActivity.class, null);
        pass(2000);
        return follow(welcome, expected);
    }

    /** Starts the app, logs in on the role tab given and returns the main screen. */
    protected static MainActivity loginAs(String account, int tab) {
        LoginActivity login = start(LoginActivity.class);
        ActivityLoginBinding b = ((com.drarivan.operation.activity.TopBarBaseActivity) login).getContentViewBinding();
        b.tab.getTabAt(tab).select();
        b.etAccount.setText(account);
        b.etPwd.setText("123456");
        b.btnLogin.performClick();
        waitFor(login::isFinishing);
        MainActivity main = follow(login, MainActivity.class);
        idle();
        return main;
    }

    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps bottom tab i of the main screen. */
    protected static void tab(MainActivity main, int i) {
        ((ViewGroup) main.<ActivityMainBinding>getContentViewBinding().tabbar).getChildAt(i).performClick();
        idle();
    }

    /** In the car park search the asker opened: searches the keyword, taps the first row, hands the pick back. */
    protected static void pick(Activity asker, String keyword) {
        Intent asked = shadowOf(asker).peekNextStartedActivity();
        SearchParkActivity s = follow(asker, SearchParkActivity.class);
        ActivitySearchParkBinding b = s.getContentViewBinding();
        RecyclerView list = b.rvData.getRecyclerView();
        waitFor(() -> list.getChildCount() > 0);
        b.etSearch.setText(keyword);
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!text(list.getChildAt(i), R.id.tv_park_name).contains(keyword)) return false;
            }
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        shadowOf(asker).receiveResult(asked, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        idle();
    }
}
