/*
 * Covers the home tab as FirstPageFragment shows it for each user level. Booth staff see the
 * exception strip and the sign-in list, project managers only the park list, and managers a
 * date-driven dashboard. Sign-in tests feed a location and a geocoder answer, then count the GPS
 * points the test backend holds, read from its private gps map by reflection under the server's
 * lock. The tall screen qualifier affects how many rows lay out, which rows counts as attached
 * children after a short pass.
 */
package com.drarivan.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivan.operation.activity.ExceptionActivity;
import com.drarivan.operation.activity.LoginActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.activity.WebActivity;
import com.drarivan.operation.activity.YunyingGonggaoActivity;
import com.drarivan.operation.adapter.HomeCustomerItem;
import com.drarivan.operation.bean.BaseReq;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.databinding.ActivityWebBinding;
import com.drarivan.operation.databinding.ActivityYunyinggonggaoBinding;
import com.drarivan.operation.databinding.FragmentFirstPageBinding;
import com.drarivan.operation.fragment.FirstPageFragment;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.utils.DateUtils;
import com.drarivan.operation.widget.MyRecyclerview;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home page by user level, signing in at a car park with the GPS upload, the notices. */
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest extends AppTestBase {

    @Test
    public void boothStaffHomeShowsExceptionsAndCarParks() {
        MainActivity main = loginAs("gt01", 0);
        FragmentFirstPageBinding b = home(main);
        // Both lists load asynchronously, so the test waits for both rather than check one that is
        // still empty.
        waitFor(() -> b.rvQiandao.getAdapter().getItemCount() > 0 && b.rvYc.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, b.rlYc.getVisibility());
        // The manager dashboard, layoutManager, is hidden for booth staff.
        assertEquals(View.GONE, b.layoutManager.getVisibility());
        assertEquals("处理", text(row(b.rvYc, 0), R.id.btn_do));
        // six car parks, the first four shown
        assertEquals(4, rows(b.rvQiandao));
        View park = row(b.rvQiandao, 3);
        assertEquals("莲花山公园停车场", text(park, R.id.tv_park_name));
        assertEquals("签到", text(park, R.id.btn_qiandao));
        assertEquals("巡岗", text(park, R.id.btn_xun_chang));
        // btnXunGang holds its icon at child 0 and its label at child 1.
        assertEquals("巡岗记录", ((TextView) b.btnXunGang.getChildAt(1)).getText().toString());
        assertNotNull(((ImageView) b.btnXunGang.getChildAt(0)).getDrawable());
        b.tvMore.performClick();
        follow(main, ExceptionActivity.class);
    }

    @Test
    public void projectManagerHomeShowsCarParks() {
        FragmentFirstPageBinding b = home(loginAs("xm01", 1));
        waitFor(() -> b.rvQiandao.getAdapter().getItemCount() > 0);
        assertEquals(4, rows(b.rvQiandao));
        // Project managers see 巡检 where booth staff see 巡岗, on the row button and on the records
        // label.
        assertEquals("巡检", text(row(b.rvQiandao, 0), R.id.btn_xun_chang));
        assertEquals(View.GONE, b.rlYc.getVisibility());
        assertEquals(View.GONE, b.rvYc.getVisibility());
        assertEquals(View.GONE, b.layoutManager.getVisibility());
        assertEquals("巡检记录", ((TextView) b.btnXunGang.getChildAt(1)).getText().toString());
    }

    @Test
    public void managerDashboardFollowsTheChosenDate() {
        MainActivity main = loginAs("qy01", 1);
        View v = home(main).layoutManager;
        waitFor(() -> text(v, R.id.tv_in_count).length() > 0);
        // The dashboard opens on today's date, as yyyy-MM-dd.
        assertEquals(DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd"), text(v, R.id.tv_date));
        assertEquals("1260辆", text(v, R.id.tv_in_count));
        assertEquals("6个", text(v, R.id.tv_park_count));
        // Month 0 is January in GregorianCalendar, so this picks 2020-01-01; that day has no
        // entries, giving 0辆.
        pickDate(v, new GregorianCalendar(2020, 0, 1));
        waitFor(() -> text(v, R.id.tv_in_count).equals("0辆"));
        assertEquals("2020-01-01", text(v, R.id.tv_date));
        // The ll_ysy link builds its URL from the user id and the chosen date, not today's.
        v.findViewById(R.id.ll_ysy).performClick();
        assertEquals("http://www.parking-ops.example/xhpark-housewife/getMonthMoneyList.html?userId=2002&parkTime=2020-01-01",
                url(follow(main, WebActivity.class)));
    }

    @Test
    public void signInSendsTheAddressAndStartsTheGpsUploadOnce() throws Exception {
        // A fix at these coordinates; the address comes from the geocoder answer set below.
        locate(22.54, 114.05);
        MainActivity main = loginAs("gt02", 0);
        FirstPageFragment f = fragment(main, FirstPageFragment.class);
        FragmentFirstPageBinding b = f.getViewDataBinding();
        waitFor(() -> b.rvQiandao.getAdapter().getItemCount() > 0);
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, "深圳市福田区华强北路");
        // The geocoder sits inside the fragment's geocodeSearch object, and its shadow returns the
        // one address.
        shadowOf((Geocoder) field(field(f, "geocodeSearch"), "geocoder")).setFromLocation(Collections.singletonList(a));
        // Points are counted before sign-in, so the checks are relative to whatever is already
        // stored.
        int before = gpsPoints();
        View park = row(b.rvQiandao, 2);
        assertEquals(View.VISIBLE, park.findViewById(R.id.ll_un_sign).getVisibility());
        // Before sign-in the unsigned marker shows and the patrol button is disabled.
        assertFalse(park.findViewById(R.id.btn_xun_chang).isEnabled());
        park.findViewById(R.id.btn_qiandao).performClick();
        // The row is read again on each poll, since the list reloads after sign-in and rebuilds
        // its row views.
        waitFor(() -> "签到成功".equals(toast()) && !row(b.rvQiandao, 2).findViewById(R.id.btn_qiandao).isEnabled());
        park = row(b.rvQiandao, 2);
        assertEquals("深圳市福田区华强北路", text(park, R.id.tv_location));
        assertEquals(View.GONE, park.findViewById(R.id.ll_un_sign).getVisibility());
        assertTrue(park.findViewById(R.id.btn_xun_chang).isEnabled());
        // The first sign-in starts the upload, which adds one point at once.
        waitFor(() -> gpsPoints() == before + 1);
        // a second signed park reloads the list again: the upload is not started a second time
        row(b.rvQiandao, 3).findViewById(R.id.btn_qiandao).performClick();
        waitFor(() -> !row(b.rvQiandao, 3).findViewById(R.id.btn_qiandao).isEnabled());
        // A minute passes, and a single running upload adds exactly one more point.
        pass(60000);
        waitFor(() -> gpsPoints() >= before + 2);
        // A short real sleep and idle give a second upload, had one been started, time to add an
        // extra point.
        Thread.sleep(300);
        idle();
        assertEquals(before + 2, gpsPoints());
    }

    @Test
    public void theGpsUploadStartsAgainAfterSignOutAndANewLogin() throws Exception {
        locate(22.54, 114.05);
        // A park signed in through the API beforehand makes the login itself start the upload,
        // seen as one new point.
        api(token("gt02", 0), "user/signIn.html?parkId=P001&signPosition=addr", "");
        int before = gpsPoints();
        MainActivity main = loginAs("gt02", 0);
        waitFor(() -> gpsPoints() == before + 1);
        // the push alias is set 2 s after the main screen opens; signing out sooner crashes it
        pass(2000);
        // Tab 4 shows a sign-out dialog; tv_right confirms it, and the main screen finishes.
        tab(main, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitFor(main::isFinishing);
        // Signed in again, so the new login starts the upload once more.
        api(token("gt02", 0), "user/signIn.html?parkId=P001&signPosition=addr", "");
        int again = gpsPoints();
        login(follow(main, LoginActivity.class), "gt02", 0);
        waitFor(() -> gpsPoints() == again + 1);
        api(token("gt02", 0), "exception/signBack.html", "");
    }

    @Test
    public void signInNeedsALocationAndAnAddress() {
        FragmentFirstPageBinding b = home(loginAs("gt02", 0));
        waitFor(() -> b.rvQiandao.getAdapter().getItemCount() > 0);
        View park = row(b.rvQiandao, 1);
        // no location permission: no fix comes
        park.findViewById(R.id.btn_qiandao).performClick();
        // 30 s pass with no fix, and the toast then reports the location failure.
        pass(30000);
        assertEquals("定位失败", toast());
        // a fix with no known address: the server refuses the sign-in
        locate(22.54, 114.05);
        park.findViewById(R.id.btn_qiandao).performClick();
        // A fix without a geocoded address is sent and refused; the button stays enabled for a
        // retry.
        waitFor(() -> "未获取到签到位置".equals(toast()));
        assertTrue(row(b.rvQiandao, 1).findViewById(R.id.btn_qiandao).isEnabled());
    }

    @Test
    public void bannerShowsTheLatestNoticesAndOpensThem() {
        MainActivity main = loginAs("gt01", 0);
        FragmentFirstPageBinding b = home(main);
        // The banner's current view is a TextView, filled once the notices load.
        TextView shown = (TextView) b.banner.getCurrentView();
        waitFor(() -> shown.length() > 0);
        assertEquals("关于加强节假日停车场巡检工作的通知", shown.getText().toString());
        b.banner.performClick();
        YunyingGonggaoActivity list = follow(main, YunyingGonggaoActivity.class);
        ActivityYunyinggonggaoBinding lb = list.getContentViewBinding();
        waitFor(() -> lb.rvData.getAdapter().getItemCount() > 0);
        // The notice list lays out four rows, and the first opens its detail page by id.
        assertEquals(4, rows(lb.rvData));
        View first = row(lb.rvData, 0);
        assertEquals("运营部", text(first, R.id.tv_user));
        first.performClick();
        assertEquals("http://www.operations.example/xhpark-housewife/noticeDetail.html?id=4", url(follow(list, WebActivity.class)));
    }

    @Test
    public void homeShowsTheFourNewestUnprocessedExceptions() {
        MainActivity main = loginAs("gt01", 0);
        int[] done = {0};
        // Four reports in turn, each waited for, so home-4 is the newest.
        for (int i = 1; i <= 4; i++) {
            ExceptionBean e = new ExceptionBean();
            e.parkId = "P005";
            e.abnormalCode = "9-9";
            e.abnormalLevel = 1;
            e.abnormalContent = "home-" + i;
            HttpManager.getInstance(main).reportAbnormal(e).subscribe(o -> done[0]++);
            int n = i;
            waitFor(() -> done[0] == n);
        }
        // A new MainActivity loads the home tab after the reports.
        FragmentFirstPageBinding b = home(start(MainActivity.class));
        waitFor(() -> b.rvYc.getAdapter().getItemCount() > 0);
        assertEquals(4, rows(b.rvYc));
        // Newest first: home-4 on top and home-1 fourth.
        assertEquals("home-4", text(row(b.rvYc, 0), R.id.tv_text));
        assertEquals("home-1", text(row(b.rvYc, 3), R.id.tv_text));
        // closed again, so that the unprocessed exceptions are as they were
        for (int i = 0; i < 4; i++) {
            String id = ((HomeCustomerItem) b.rvYc.getAdapter().getItem(i)).data.abnormalId;
            // Each is closed again; done reaches 8 after the four reports and the four closes.
            HttpManager.getInstance(main).dealwithAbnormal(new BaseReq().userId, 0, id, "ok").subscribe(o -> done[0]++);
        }
        waitFor(() -> done[0] == 8);
    }

    @Test
    public void dashboardCountsOfTenThousandOrMoreAreShownInTenThousands() throws Exception {
        @SuppressWarnings("unchecked")
        List<JsonObject> opens = (List<JsonObject>) field(server, "opens");
        JsonObject open = new JsonObject();
        open.addProperty("openTime", "2020-01-02 09:00:00");
        synchronized (server) {
            // 12345 copies of one entry dated 2 January 2020.
            opens.addAll(Collections.nCopies(12345, open));
        }
        try {
            View v = home(loginAs("zb01", 1)).layoutManager;
            waitFor(() -> text(v, R.id.tv_errNum).length() > 0);
            pickDate(v, new GregorianCalendar(2020, 0, 2));
            waitFor(() -> text(v, R.id.tv_errNum).contains("万"));
            // 12345 shows as 1.23万: divided by 10000 and kept to two decimals.
            assertEquals("1.23万辆", text(v, R.id.tv_errNum));
        } finally {
            synchronized (server) {
                // Removal by identity takes out only the copies added here.
                opens.removeIf(o -> o == open);
            }
        }
    }

    private static int rows(MyRecyclerview list) {
        // pass lets layout happen first; the count is of attached rows, which the screen height
        // limits.
        pass(100);
        return list.getRecyclerView().getChildCount();
    }

    private static String url(WebActivity web) {
        // The URL the web view was last asked to load.
        return shadowOf(web.<ActivityWebBinding>getContentViewBinding().wvWeb).getLastLoadedUrl();
    }

    /** GPS points the backend holds for gt02. */
    @SuppressWarnings("unchecked")
    private static int gpsPoints() {
        try {
            synchronized (server) {
                // A user with no points yet counts 0.
                return ((Map<String, List<?>>) field(server, "gps")).getOrDefault("1002", Collections.emptyList()).size();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
