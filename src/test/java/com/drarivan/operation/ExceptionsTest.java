/*
 * Drives the exception screens end to end against the test backend. Each test logs in, seeds
 * exceptions directly through HttpManager with report and dispose, then works the lists,
 * AddExceptionActivity and DealWithExceptionActivity through their bindings. It checks both the
 * rows shown and the beans behind them. Seeding bypasses the UI, so a test decides which
 * exceptions are open or closed before a list loads. Lists are then pulled to refresh, and waitFor
 * polls until the asynchronous answer lands. The helpers bean and id read the adapter's
 * ExceptionItem data, so order checks compare server ids rather than rendered text.
 */
package com.drarivan.operation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarivan.operation.activity.AddExceptionActivity;
import com.drarivan.operation.activity.DealWithExceptionActivity;
import com.drarivan.operation.activity.ExceptionActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.adapter.ExceptionItem;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.databinding.ActivityAddExceptionBinding;
import com.drarivan.operation.databinding.ActivityDealWithExceptionBinding;
import com.drarivan.operation.databinding.ActivityExceptionBinding;
import com.drarivan.operation.databinding.FragmentYcsbBinding;
import com.drarivan.operation.manager.HttpManager;
import com.drarivan.operation.widget.MyRecyclerview;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

/** The exception list, reporting, the unprocessed list and handling. */
public class ExceptionsTest extends AppTestBase {

    /** The first tab lists all exceptions, a pull at the top reloads, a row opens it. */
    @Test
    public void exceptionTabListsAllAndOpensARow() {
        MainActivity main = loginAs("gt01", 0);
        MyRecyclerview rv = exceptionTab(main).rvData;
        // Waits for the tab's initial load to finish before seeding, so the refresh below is the
        // one that brings the new reports in.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Two reports, the second one newer, and only the second is closed; the assertions below
        // show the list newest first, with the closed one at 0 and the open one at 1.
        String open = report(main, "P005", "2-2", 2, null), closed = report(main, "P004", "9-9", 1, null);
        dispose(main, closed, "已修复");
        pull(rv, true);
        // id yields "" while the position is absent, so this poll keeps waiting instead of
        // throwing before the reload lands.
        waitFor(() -> id(rv, 0).equals(closed));
        assertEquals(open, id(rv, 1));
        assertEquals("已处理", text(row(rv, 0), R.id.btn_status));
        View row = row(rv, 1);
        assertEquals("科技园停车场", text(row, R.id.tv_park_name));
        // The row puts a label before the type and level names; type code 2-2 with level 2 renders
        // as shown here.
        assertEquals("异常类型:电瓶车违规停放", text(row, R.id.tv_type));
        assertEquals("异常级别:紧急预警", text(row, R.id.tv_level));
        assertEquals("未处理", text(row, R.id.btn_status));
        // Clicking the open row opens the handling screen for the same park.
        row.performClick();
        DealWithExceptionActivity deal = follow(main, DealWithExceptionActivity.class);
        assertEquals("处理异常", text(deal, R.id.tv_title));
        assertEquals("科技园停车场", deal.<ActivityDealWithExceptionBinding>getContentViewBinding().tvName.getText().toString());
    }

    /** An urgent report with park, type, text and an album photo reaches the server. */
    @Test
    public void reportWithParkTypeAndPhotoReachesTheServer() throws Exception {
        // The bytes of the album picture r.png, kept to compare with the image the server later
        // serves.
        byte[] png = picture("r.png");
        MainActivity main = loginAs("gt01", 0);
        FragmentYcsbBinding tab = exceptionTab(main);
        MyRecyclerview rv = tab.rvData;
        // The urgent entry llAddJinjiException opens the same add screen, titled for urgent
        // reports.
        tab.llAddJinjiException.performClick();
        AddExceptionActivity add = follow(main, AddExceptionActivity.class);
        assertEquals("上报紧急异常", text(add, R.id.tv_title));
        ActivityAddExceptionBinding b = add.getContentViewBinding();
        b.llPark.performClick();
        // The park is chosen by the fragment 华强北, and the label must then show the full park name.
        pick(add, "华强北");
        assertEquals("华强北地下停车场", b.tvParkName.getText().toString());
        // Seven exception types load asynchronously; pass(20) then lets rows be laid out, since
        // getChildAt sees only attached rows.
        waitFor(() -> b.rvType.getAdapter().getItemCount() == 7);
        pass(20);
        // The second type row, which the server reports back as 收费设备故障.
        b.rvType.getChildAt(1).performClick();
        b.etContent.setText("收费机黑屏");
        pickFromAlbum(add, b.pic, "r.png");
        // getTotleImages must count exactly the one photo picked from the album.
        assertEquals(1, b.pic.getTotleImages().size());
        b.btnSubmit.performClick();
        // A successful submit finishes the activity, and the toast confirms it.
        waitFor(add::isFinishing);
        assertEquals("上报成功", toast());
        pull(rv, true);
        // The newest row is matched by its text, which identifies this report.
        waitFor(() -> "收费机黑屏".equals(bean(rv, 0).abnormalContent));
        ExceptionBean e = bean(rv, 0);
        // One joined string checks park, type name, level 2 and status 1 together; level 2 is the
        // urgent level, shown below as 紧急预警.
        assertEquals("华强北地下停车场|收费设备故障|2|1", e.parkName + "|" + e.abnormalType + "|" + e.abnormalLevel + "|" + e.status);
        assertEquals("异常级别:紧急预警", text(row(rv, 0), R.id.tv_level));
        assertEquals(1, e.imgUrl.size());
        // The stored image URL must serve exactly the uploaded bytes, so the photo reached the
        // server unaltered.
        try (InputStream in = new URL(e.imgUrl.get(0)).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    /** "more" on a booth user's home lists only the open exceptions; a row opens it. */
    @Test
    public void moreOnHomeListsOnlyOpenExceptions() {
        MainActivity main = loginAs("gt02", 0);
        // Two reports at the same park, one closed at once; only the open one may appear in the
        // list.
        String open = report(main, "P001", "1-1", 1, null), closed = report(main, "P001", "1-2", 1, null);
        dispose(main, closed, "已修复");
        // tvMore on the home tab opens ExceptionActivity titled for unprocessed exceptions.
        home(main).tvMore.performClick();
        ExceptionActivity list = follow(main, ExceptionActivity.class);
        assertEquals("未处理异常", text(list, R.id.tv_title));
        MyRecyclerview rv = list.<ActivityExceptionBinding>getContentViewBinding().rvData;
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Newest first, so the open report just made leads the list.
        assertEquals(open, id(rv, 0));
        // Every loaded row must have status 1, the open state, so the closed report is filtered
        // out, not just pushed down.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            assertEquals(1, (int) bean(rv, i).status);
        }
        assertEquals("市民中心停车场", text(row(rv, 0), R.id.tv_park_name));
        assertEquals("未处理", text(row(rv, 0), R.id.btn_status));
        row(rv, 0).performClick();
        // The row hands its bean to the handling screen as the parcelable extra "data", and its id
        // must match.
        assertEquals(open, follow(list, DealWithExceptionActivity.class).getIntent().<ExceptionBean>getParcelableExtra("data").abnormalId);
    }

    /** An open exception shows its details and photo, takes a note and is closed; then read-only. */
    @Test
    public void handlingClosesTheExceptionThenItIsReadOnly() {
        MainActivity main = loginAs("gt02", 0);
        MyRecyclerview rv = exceptionTab(main).rvData;
        // Seeded with the PNG image, so the detail screen has a photo to show.
        String id = report(main, "P006", "3-1", 2, PNG);
        pull(rv, true);
        waitFor(() -> id(rv, 0).equals(id));
        row(rv, 0).performClick();
        DealWithExceptionActivity deal = follow(main, DealWithExceptionActivity.class);
        ActivityDealWithExceptionBinding b = deal.getContentViewBinding();
        // Joined fields: park, type, the level shown as 紧急异常, and the seeded "seed <park>"
        // description.
        assertEquals("深圳湾公园停车场|环境卫生差|紧急异常|seed P006", b.tvName.getText() + "|" + b.tvExceptionType.getText()
                + "|" + b.tvExceptionDes.getText() + "|" + b.tvExceptionTip.getText());
        assertEquals(View.VISIBLE, b.pic.getVisibility());
        assertEquals(1, b.pic.getTotleImages().size());
        // Photo paths point at the test server's img/ folder.
        assertTrue(b.pic.getTotleImages().get(0).path.startsWith(server.getBaseUrl() + "img/"));
        // Picture 0 must finish loading before the note is entered.
        waitLoaded(b.pic, 0);
        b.etTips.setText("已清理");
        b.btnDeal.performClick();
        waitFor(deal::isFinishing);
        assertEquals("处理成功", toast());
        pull(rv, true);
        // Status 2 is the handled state, and the list shows it as 已处理.
        waitFor(() -> bean(rv, 0).status == 2);
        assertEquals("已处理", text(row(rv, 0), R.id.btn_status));
        // Reopening a handled exception gives a read-only detail: no deal button, the note
        // disabled but filled, and the handler and time shown.
        row(rv, 0).performClick();
        deal = follow(main, DealWithExceptionActivity.class);
        b = deal.getContentViewBinding();
        assertEquals("异常详情", text(deal, R.id.tv_title));
        assertEquals(View.GONE, b.btnDeal.getVisibility());
        assertFalse(b.etTips.isEnabled());
        assertEquals("已清理", b.etTips.getText().toString());
        assertEquals("李岗亭", b.tvDealName.getText().toString());
        // The handling time is set by the server, so only its yyyy-MM-dd HH:mm:ss shape is
        // checked.
        assertTrue(b.tvDealTime.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** A refresh after load-more starts again at page 1, on the exception tab and the open list. */
    @Test
    public void refreshAfterLoadMoreStartsAtPageOne() {
        MainActivity main = loginAs("gt02", 0);
        // 21 reports make more than one page of 20, so load-more has something to add.
        for (int i = 0; i < 21; i++) {
            report(main, "P002", "9-9", 1, null);
        }
        MyRecyclerview tab = exceptionTab(main).rvData;
        home(main).tvMore.performClick();
        MyRecyclerview open = follow(main, ExceptionActivity.class).<ActivityExceptionBinding>getContentViewBinding().rvData;
        // Both lists page the same way, so the same steps run on each.
        for (MyRecyclerview rv : new MyRecyclerview[]{tab, open}) {
            waitFor(() -> rv.getAdapter().getItemCount() == 20);
            String first = id(rv, 0), last = id(rv, 19);
            pull(rv, false);
            waitFor(() -> rv.getAdapter().getItemCount() > 20);
            assertEquals(first, id(rv, 0));
            // Ids are numeric and step down by one between consecutive seeded reports, so row 20
            // is the next older report; a last id of 57 gives 56.
            assertEquals(Integer.parseInt(last) - 1, Integer.parseInt(id(rv, 20)));
            // Refreshing must drop back to exactly the first 20 rows, not keep the 21st appended.
            pull(rv, true);
            waitFor(() -> rv.getAdapter().getItemCount() == 20);
            assertEquals(first, id(rv, 0));
        }
        // back on the tab after load-more, it starts again at page 1
        pull(tab, false);
        waitFor(() -> tab.getAdapter().getItemCount() > 20);
        // A pause and resume of MainActivity brings the tab back into view; it must then hold page
        // 1 only.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> tab.getAdapter().getItemCount() == 20);
    }

    /** Reporting needs a park and a type; handling without a note is refused by the server. */
    @Test
    public void missingParkTypeOrNoteIsRefused() {
        MainActivity main = loginAs("gt01", 0);
        // An open exception, used by the handling check at the end.
        String id = report(main, "P003", "1-1", 1, null);
        exceptionTab(main).llAddException.performClick();
        AddExceptionActivity add = follow(main, AddExceptionActivity.class);
        // The plain entry llAddException opens the same screen with the ordinary title.
        assertEquals("上报异常", text(add, R.id.tv_title));
        ActivityAddExceptionBinding b = add.getContentViewBinding();
        waitFor(() -> b.rvType.getAdapter().getItemCount() == 7);
        pass(20);
        b.rvType.getChildAt(0).performClick();
        // scrolled away and back, only the picked type's row is red
        RecyclerView types = laidOut(b.rvType, 1080, 40);
        types.scrollBy(0, 10000);
        assertOnlyRed(types, 0);
        types.scrollBy(0, -10000);
        assertOnlyRed(types, 0);
        b.btnSubmit.performClick();
        assertEquals("请选择停车场", toast());
        // A fresh screen starts with no type picked, so the next check has a park but no type.
        add.finish();
        exceptionTab(main).llAddException.performClick();
        add = follow(main, AddExceptionActivity.class);
        add.<ActivityAddExceptionBinding>getContentViewBinding().llPark.performClick();
        pick(add, "市民");
        add.<ActivityAddExceptionBinding>getContentViewBinding().btnSubmit.performClick();
        assertEquals("请选择异常类型", toast());
        // A refused submit leaves the screen open.
        assertFalse(add.isFinishing());

        MyRecyclerview rv = exceptionTab(main).rvData;
        pull(rv, true);
        waitFor(() -> id(rv, 0).equals(id));
        row(rv, 0).performClick();
        DealWithExceptionActivity deal = follow(main, DealWithExceptionActivity.class);
        // No note was typed; the server's refusal comes back as a toast, so the toast is waited
        // for.
        deal.<ActivityDealWithExceptionBinding>getContentViewBinding().btnDeal.performClick();
        waitFor(() -> "请填写处理意见".equals(toast()));
        assertFalse(deal.isFinishing());
    }

    /** Each shown type's text is white on red for the picked position only. */
    private static void assertOnlyRed(RecyclerView types, int picked) {
        // Colours are compared as resolved ints, and a row counts as picked exactly when its text
        // is white.
        int white = ContextCompat.getColor(types.getContext(), R.color.white);
        for (int i = 0; i < types.getChildCount(); i++) {
            View v = types.getChildAt(i);
            int colour = ((TextView) v.findViewById(R.id.tv_name)).getCurrentTextColor();
            // Fails both on a white row at another position and on a non-white row at the picked
            // one.
            assertEquals(types.getChildAdapterPosition(v) == picked, colour == white);
        }
    }

    /**
     * The adapter's items are ExceptionItem wrappers, and the bean is their data.
     */
    private static ExceptionBean bean(MyRecyclerview rv, int position) {
        return ((ExceptionItem) rv.getAdapter().getItem(position)).data;
    }

    private static String id(MyRecyclerview rv, int position) {
        // Returns "" for a missing position, so polls in waitFor do not throw while a list is
        // still loading.
        return rv.getAdapter().getItemCount() > position ? bean(rv, position).abnormalId : "";
    }

    /** Reports an exception through the app's client as the logged-in user; returns its id. */
    private static String report(Activity a, String park, String type, int level, String img) {
        ExceptionBean e = new ExceptionBean();
        e.parkId = park;
        e.abnormalCode = type;
        e.abnormalLevel = level;
        e.imgBase64 = img;
        // The text "seed <park>" is what the detail screen shows as the description.
        e.abnormalContent = "seed " + park;
        // A one-element array lets the lambda write the id back; waitFor polls until the
        // subscriber has run.
        String[] id = {null};
        // The answer is a map holding abnormalId; the cast fails if the answer is anything else.
        HttpManager.getInstance(a).reportAbnormal(e).subscribe(o -> id[0] = (String) ((Map<?, ?>) o).get("abnormalId"));
        waitFor(() -> id[0] != null);
        return id[0];
    }

    private static void dispose(Activity a, String id, String note) {
        boolean[] done = {false};
        // Closes the exception through dealwithAbnormal with an empty first argument, 0 and the
        // note, then blocks until the answer arrives.
        HttpManager.getInstance(a).dealwithAbnormal("", 0, id, note).subscribe(o -> done[0] = true);
        waitFor(() -> done[0]);
    }
}
