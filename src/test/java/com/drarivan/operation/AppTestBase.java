package com.drarivan.operation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivan.operation.activity.LoginActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.activity.SearchParkActivity;
import com.drarivan.operation.activity.WelComeActivity;
import com.drarivan.operation.databinding.ActivityLoginBinding;
import com.drarivan.operation.databinding.ActivityMainBinding;
import com.drarivan.operation.databinding.ActivitySearchParkBinding;
import com.drarivan.operation.databinding.FragmentFirstPageBinding;
import com.drarivan.operation.databinding.FragmentYcsbBinding;
import com.drarivan.operation.event.TokenExpiredEvent;
import com.drarivan.operation.fragment.FirstPageFragment;
import com.drarivan.operation.fragment.YcsbFragment;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.manager.RouterManager;
import com.drarivan.operation.utils.LocationUtils;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.PictureLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Calendar;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import server.StubServer;

/**
 * Runs the app as a fresh process against the stand-in backend (one per test JVM, on loopback):
 * each test starts with the app's static state as a new process has it, and drives the screens as
 * a user does, following the activities they start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** A 1x1 PNG, base64. */
    protected static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
    /**
     * Static, so one server stays up for every test in the JVM.
     */
    protected static StubServer server;

    /** Counts the expired-login events posted while registered. */
    public static class Expiries {
        int count;

        @Subscribe
        public void on(TokenExpiredEvent e) {
            count++;
        }
    }

    /** An error that a device would have ended the app with; RxJava hands those on to the thread. */
    private static Throwable crash;

    @Before
    public void newProcess() throws Exception {
        // Cleared per test, so one test's crash can't fail the next one.
        crash = null;
        // Keeps only the first error; later ones are usually caused by it.
        RxJavaPlugins.setErrorHandler(e -> crash = crash == null ? e : crash);
        if (server == null) {
            server = new StubServer();
            // Port 0 lets the system pick a free port; the base URL is read only after the start.
            server.start(0);
        }
        // Set before any screen is launched.
        System.setProperty("operation.baseUrl", server.getBaseUrl());
        // Android creates the manifest's providers at process start; Robolectric only on demand.
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.drarivan.operation.chuck.provider");
        // Dropping these singletons makes the next access build new ones, the way a new process
        // would.
        setStatic(HttpManager.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(LocationUtils.class, "instance", null);
        // Empties the app's activity list, so finishing in endProcess reaches only this test's
        // activities.
        RouterManager.mActivities.clear();
        // Reset here because the static field keeps its value between tests in the same JVM.
        MainActivity.mIndex = 2;
        // Deletes all stored Realm data, so records from earlier tests don't show.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    @After
    public void endProcess() {
        // Loops over a copy, so the list may change while activities finish.
        for (Activity a : RouterManager.mActivities.toArray(new Activity[0])) {
            a.finish();
        }
        // Runs the finish callbacks and leftover posts, so their errors are caught before the
        // check below.
        idle();
        // Reset only after idle, so errors raised while finishing still reach the handler.
        RxJavaPlugins.reset();
        if (crash != null) {
            // Fails the test on a caught crash even when every assertion passed.
            throw new AssertionError("the app crashed", crash);
        }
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
        // The deadline is 10 s of wall time. Each round first runs the main thread's posts, since
        // background answers arrive through them.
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
        // setup() takes the activity through create, start, resume and visible.
        return c.setup().get();
    }

    /** Opens the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Taking the intent removes it from the shadow's record, so each start is followed only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        // Compares class names first, so a wrong start fails with both names instead of a cast
        // error.
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // Launched with the started intent, so its extras reach the new activity.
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
        return login(start(LoginActivity.class), account, tab);
    }

    /** Logs in on the login screen given, on the role tab given; returns the main screen. */
    protected static MainActivity login(LoginActivity login, String account, int tab) {
        ActivityLoginBinding b = ((com.drarivan.operation.activity.TopBarBaseActivity) login).getContentViewBinding();
        b.tab.getTabAt(tab).select();
        b.etAccount.setText(account);
        // Every test account is logged in with this same password.
        b.etPwd.setText("123456");
        b.btnLogin.performClick();
        // The login screen finishes only after the backend's answer, so this waits in real time.
        waitFor(login::isFinishing);
        MainActivity main = follow(login, MainActivity.class);
        // Lets the main screen's posts from start-up run before it is returned.
        idle();
        return main;
    }

    protected static String toast() {
        // Toasts are shown through main-thread posts, so those run first.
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
        SearchParkActivity s = follow(asker, SearchParkActivity.class);
        ActivitySearchParkBinding b = s.getContentViewBinding();
        RecyclerView list = b.rvData.getRecyclerView();
        // Waits for the first, unfiltered page; otherwise it could be taken for the search result.
        waitFor(() -> list.getChildCount() > 0);
        b.etSearch.setText(keyword);
        // Done only when every shown row holds the keyword and at least one is shown. An empty
        // list keeps waiting.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!text(list.getChildAt(i), R.id.tv_park_name).contains(keyword)) return false;
            }
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        back(s, asker);
    }

    /** Hands a finished activity's result back to the activity that started it, as Android would. */
    protected static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // The child's own intent is the one the parent started, which lets the shadow find the
        // request code.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The text of a view of the activity's screen. */
    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The activity's own content view. */
    protected static ViewGroup content(Activity a) {
        // The first child of android.R.id.content is the view given to setContentView.
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The activity's fragment of the class given. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The home tab's views. */
    protected static FragmentFirstPageBinding home(MainActivity main) {
        return fragment(main, FirstPageFragment.class).getViewDataBinding();
    }

    /** Opens the exception tab; gives its views. */
    protected static FragmentYcsbBinding exceptionTab(MainActivity main) {
        tab(main, 0);
        return fragment(main, YcsbFragment.class).getViewDataBinding();
    }

    /** The row shown for an adapter position of a list, after a frame and a layout tall enough for all rows. */
    protected static View row(MyRecyclerview list, int position) {
        // Lets pending adapter updates and the next frame run before laying out.
        pass(100);
        // A 20000 px limit leaves room for all rows, so off-screen positions also have holders.
        RecyclerView.ViewHolder h = laidOut(list.getRecyclerView(), 1080, 20000).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", h);
        return h.itemView;
    }

    /** Measures and lays out a list at the width given, up to the height given. */
    protected static RecyclerView laidOut(RecyclerView rv, int w, int h) {
        // The width is exact, and the height is at most the given one, so the list takes only what
        // its rows need.
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, w, rv.getMeasuredHeight());
        return rv;
    }

    /** Pulls a list down at its top (refresh) or up at its end (load more). */
    protected static void pull(MyRecyclerview list, boolean down) {
        RecyclerView rv = list.getRecyclerView();
        // Scrolls to the end first, so pulling up there asks for more rather than scrolling.
        rv.scrollToPosition(down ? 0 : rv.getAdapter().getItemCount() - 1);
        pass(20);
        View layout = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Each step moves the finger 100 px from the centre. With a height of 800, a pull down
            // goes 400, 500, 600 and 700.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, layout.getHeight() / 2f + (down ? 100 : -100) * i, 0));
        }
        idle();
    }

    /** Picks the day in the date dialog that the root's date view opens. */
    protected static void pickDate(View root, Calendar day) {
        root.findViewById(R.id.tv_date).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and the dialog's months both count from 0, so they are passed on
        // unchanged.
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Grants the location permission and gives the device a fix at the point. */
    protected static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the fix is simulated, so the app may read the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Reads a private field of the object. */
    protected static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class; a field declared in a superclass
        // throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Logs the account in straight at the backend; gives its token. */
    protected static String token(String account, int type) throws IOException {
        return api(null, "user/login.html?password=e14fcd72fc01736928c70c08a0328de5&userName=" + account + "&userType=" + type, "")
                .getAsJsonObject().get("token").getAsString();
    }

    /** Calls the backend directly (test set-up and checks); gives the answer's body. */
    protected static JsonElement api(String token, String path, String body) throws IOException {
        // Always a POST, even when the body is empty.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        // Needed before getOutputStream can be used to send the body.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\\A" reads the whole answer as one token. An empty answer makes next() throw
            // NoSuchElementException, and an error status makes getInputStream throw.
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject().get("body");
        }
    }

    /** The device's pictures folder. */
    protected static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /** Puts a small PNG into the device's pictures folder; returns its bytes. */
    protected static byte[] picture(String name) throws Exception {
        // Decoded on each call. The bytes are returned so a test can compare them with what was
        // uploaded.
        byte[] png = Base64.getDecoder().decode(PNG);
        // Creates the folder if it isn't there yet.
        pictures().mkdirs();
        Files.write(new File(pictures(), name).toPath(), png);
        return png;
    }

    /** The cell shown for an adapter position of a picture strip, after a frame. */
    protected static View cell(PictureLayout pic, int position) {
        pass(20);
        // Throws NullPointerException when the position has no holder after the frame.
        return pic.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for Glide to show the picture of a cell. */
    protected static void waitLoaded(PictureLayout pic, int position) {
        ImageView image = cell(pic, position).findViewById(R.id.iv_photo);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    /** Taps the add cell, "album" in the sheet, ticks the picture named; returns the picker's button text. */
    protected static String pickFromAlbum(Activity host, PictureLayout pic, String name) {
        // The add cell is always the strip's last item.
        cell(pic, pic.getAdapter().getItemCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_view_picture_album).performClick();
        return choose(host, name);
    }

    /** In the album the host opened: ticks the picture named and confirms; returns the button's text before. */
    protected static String choose(Activity host, String name) {
        ImageGridActivity grid = follow(host, ImageGridActivity.class);
        // The picker's grid and confirm button are found by their place in the content view.
        GridView files = (GridView) content(grid).getChildAt(0);
        pass(20);
        for (int i = 0; i < files.getCount(); i++) {
            // Ticks every file with this name, not only the first.
            if (((File) files.getItemAtPosition(i)).getName().equals(name)) {
                files.performItemClick(files.getChildAt(i), i, i);
            }
        }
        Button confirm = (Button) content(grid).getChildAt(1);
        // Read before the click, because the click finishes the grid.
        String text = confirm.getText().toString();
        confirm.performClick();
        back(grid, host);
        return text;
    }
}
