/*
 * Checks two flows built on the car park picker. The remote gate tab lists a park's gates and
 * opens one after a reason is entered in a dialog. SearchParkActivity pages keyword results and
 * returns the picked park to the caller. rows reads the texts of the rows laid out, so assertions
 * see what is on screen. awaitAnswer lets a backend answer queue on the main looper without
 * running it, so the search test can order two keystrokes' answers.
 */
package com.drarivan.operation;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarivan.operation.activity.AddExceptionActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.activity.SearchParkActivity;
import com.drarivan.operation.activity.XunGangRecordActivity;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.databinding.ActivitySearchParkBinding;
import com.drarivan.operation.widget.MyRecyclerview;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Remote gate opening and car park search, with the search's paging. */
public class GateAndSearchTest extends AppTestBase {

    @Test
    public void gatesOfTheFirstOrPickedParkOpenAfterAReason() {
        MainActivity main = loginAs("gt02", 0);
        // Tab 1 is the gate screen, titled 远程开闸.
        tab(main, 1);
        assertEquals("远程开闸", text(main, R.id.tv_title));
        MyRecyclerview rv = (MyRecyclerview) main.findViewById(R.id.rv_data);
        // With no park picked, the first park's gates are listed.
        waitFor(() -> rows(rv, R.id.tv_position).equals(asList("东门入口", "东门出口")));
        assertEquals("市民中心停车场", text(main, R.id.tv_select_name));

        main.findViewById(R.id.rl_select).performClick();
        pick(main, "会展");
        assertEquals("会展中心停车场", text(main, R.id.tv_select_name));
        waitFor(() -> rows(rv, R.id.tv_position).equals(asList("北门入口", "北门出口")));

        // The item object kept here later shows that the list reloaded after the open: a new
        // object sits at position 1.
        Object shown = rv.getAdapter().getItem(1);
        row(rv, 1).findViewById(R.id.tv_kaizha).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // With an empty reason the open is refused by a toast, and the dialog stays.
        d.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入开闸原因", toast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et_reason)).setText("车牌识别失败");
        d.findViewById(R.id.btn_sure).performClick();
        // With a reason the dialog closes at once, before the answer.
        assertFalse(d.isShowing());
        // the server refuses an open without a reason, so its success is the reason's arrival
        waitFor(() -> "开闸成功".equals(toast()) && rv.getAdapter().getItem(1) != shown);
        // After the reload the same park and gates remain.
        assertEquals(asList("北门入口", "北门出口"), rows(rv, R.id.tv_position));
        assertEquals("会展中心停车场", text(main, R.id.tv_select_name));
    }

    @Test
    public void searchPagesAndEachNewKeywordStartsAtPageOne() throws Exception {
        MainActivity main = loginAs("gt02", 0);
        tab(main, 1);
        main.findViewById(R.id.rl_select).performClick();
        SearchParkActivity s = follow(main, SearchParkActivity.class);
        ActivitySearchParkBinding b = s.getContentViewBinding();
        // All six parks show on the first load.
        waitFor(() -> b.rvData.getAdapter().getItemCount() == 6);
        // Two parks a page, so that the six seeded parks fill three pages.
        Field size = SearchParkActivity.class.getDeclaredField("mPageSize");
        size.setAccessible(true);
        // Set on the private field before any keyword, so every later search asks for two.
        size.set(s, 2);
        b.etSearch.setText("停车场");
        List<String> first = asList("市民中心停车场", "会展中心停车场");
        waitFor(() -> rows(b.rvData, R.id.tv_park_name).equals(first));
        // Load-more appends page 2 after page 1.
        pull(b.rvData, false);
        waitFor(() -> rows(b.rvData, R.id.tv_park_name).size() == 4);
        assertEquals(asList("市民中心停车场", "会展中心停车场", "华强北地下停车场", "莲花山公园停车场"), rows(b.rvData, R.id.tv_park_name));
        // Pressing search with the same keyword restarts at page 1, back to the first two.
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(b.rvData, R.id.tv_park_name).equals(first));
        // a second keystroke's page 1 arriving after the first's full page replaces it too
        b.etSearch.setText("停");
        // idle runs the queued work so the request goes out; awaitAnswer then waits for its answer
        // without handling it.
        idle();
        awaitAnswer();
        b.etSearch.setText("停车");
        idle();
        awaitAnswer();
        // Whichever answer lands last, the list must end as page 1 only.
        waitFor(() -> rows(b.rvData, R.id.tv_park_name).equals(first));
        assertEquals(2, b.rvData.getAdapter().getItemCount());
        b.etSearch.setText("公园");
        waitFor(() -> rows(b.rvData, R.id.tv_park_name).equals(asList("莲花山公园停车场", "深圳湾公园停车场")));
        row(b.rvData, 1).performClick();
        // Picking a row finishes the search with result code 1 and the park as the "data" extra.
        assertTrue(s.isFinishing());
        assertEquals(1, shadowOf(s).getResultCode());
        assertEquals("深圳湾公园停车场", shadowOf(s).getResultIntent().<CarPark>getParcelableExtra("data").parkName);
    }

    @Test
    public void thePickGoesBackToEachScreenThatAsks() {
        // the gate tab (YckzFragment) and the staff map (RydwFragment) get theirs in their own tests
        MainActivity main = loginAs("xm01", 1);
        // The records screen opens the picker from its park label and shows the park picked.
        main.findViewById(R.id.btn_xun_gang).performClick();
        XunGangRecordActivity records = follow(main, XunGangRecordActivity.class);
        records.findViewById(R.id.tv_park_name).performClick();
        pick(records, "华强北");
        assertEquals("华强北地下停车场", text(records, R.id.tv_park_name));

        // The exception tab's add screen takes its park the same way.
        tab(main, 0);
        main.findViewById(R.id.ll_add_exception).performClick();
        AddExceptionActivity add = follow(main, AddExceptionActivity.class);
        add.findViewById(R.id.ll_park).performClick();
        pick(add, "科技园");
        assertEquals("科技园停车场", text(add, R.id.tv_park_name));
    }

    /** Waits, without running it, for the backend's answer to reach the main thread. */
    private static void awaitAnswer() throws InterruptedException {
        // Ten-second bound on the wait.
        long end = System.currentTimeMillis() + 10000;
        // Loops while the main looper has nothing queued, stopping as soon as an answer is posted,
        // which is left unrun.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private static List<String> rows(MyRecyclerview rv, int id) {
        // Only attached children are read, that is the rows currently laid out.
        RecyclerView r = rv.getRecyclerView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            out.add(text(r.getChildAt(i), id));
        }
        return out;
    }
}
