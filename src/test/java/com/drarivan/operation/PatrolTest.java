/*
 * Tests the patrol screen (XunChangActivity) and the patrol record list, using api with per-user
 * tokens both to prepare backend data and to read back what the app sent. Every patrol screen
 * opened through open waits for six rows, and state renders each row as index, + or - for its
 * check box, and photo count, so a single string asserts the whole screen. addPhotos and preview
 * go through the image picker activities and return to the patrol screen with back, while record
 * builds finished records straight over the API for the list test. The last test uses RealmManager
 * with XungangZhibiaoBean rows directly.
 */
package com.drarivan.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.activity.RecordDetailActivity;
import com.drarivan.operation.activity.SearchParkActivity;
import com.drarivan.operation.activity.XunChangActivity;
import com.drarivan.operation.activity.XunGangRecordActivity;
import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.XungangZhibiaoBean;
import com.drarivan.operation.databinding.ActivityXungangRecodeBinding;
import com.drarivan.operation.manager.RealmManager;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.PictureHorRecyclerview;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** Patrols and patrol records, and the rules they rest on. */
public class PatrolTest extends AppTestBase {

    @Test
    public void patrolFromASignedInParkReportsAFailAndIsSubmitted() throws Exception {
        // Signing gt01 in at P004 over the API is what enables that park's patrol button, the
        // fourth row of the list.
        api(token("gt01", 0), "user/signIn.html?parkId=P004&signPosition=addr", "");
        MainActivity main = loginAs("gt01", 0);
        MyRecyclerview parks = (MyRecyclerview) main.findViewById(R.id.rv_qiandao);
        // The park list loads asynchronously; gt01 is expected to see four parks.
        waitFor(() -> parks.getAdapter().getItemCount() == 4);
        assertTrue(row(parks, 3).findViewById(R.id.btn_xun_chang).isEnabled());
        row(parks, 3).findViewById(R.id.btn_xun_chang).performClick();
        XunChangActivity xc = follow(main, XunChangActivity.class);
        MyRecyclerview rows = (MyRecyclerview) xc.findViewById(R.id.rv_data);
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // All six rows start checked and without photos.
        assertEquals("1+0 2+0 3+0 4+0 5+0 6+0", state(rows));
        assertEquals("设备运行-道闸起落正常", text(row(rows, 1), R.id.tv_name));
        // a fail needs a photo first
        row(rows, 1).findViewById(R.id.ll_cb).performClick();
        assertEquals("请先上传图片", toast());
        // With two photos on row 1 the same tap now opens the report dialog instead of the toast.
        addPhotos(xc, rows, 1, 2);
        row(rows, 1).findViewById(R.id.ll_cb).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog title is the row's name followed by a second line for the abnormal type.
        assertEquals("设备运行-道闸起落正常\n异常类型：道闸故障", text(d.getWindow().getDecorView(), R.id.tv_name));
        ((TextView) d.findViewById(R.id.et_content)).setText("道闸抬不起");
        // The urgent choice is what the backend record below shows as abnormalLevel 2.
        d.findViewById(R.id.rb_urgent).performClick();
        d.findViewById(R.id.btn_report).performClick();
        waitFor(() -> !d.isShowing());
        assertEquals("上报成功", toast());
        // After the report row 1, shown with index 2, is unchecked and keeps its two photos.
        assertEquals("1+0 2-2 3+0 4+0 5+0 6+0", state(rows));
        String zb = token("zb01", 1);
        // Read back as zb01; the first entry of a one-item page is taken as this report.
        JsonObject e = api(zb, "exception/exceptionList.html?pageNumber=1&pageSize=1", "").getAsJsonArray().get(0).getAsJsonObject();
        // Joins content, level, park, abnormal code and photo count into one string so one assert
        // checks all of them.
        assertEquals("道闸抬不起 2 P004 1-1 2", e.get("abnormalContent").getAsString() + " " + e.get("abnormalLevel") + " "
                + e.get("parkId").getAsString() + " " + e.get("abnormalCode").getAsString() + " " + e.getAsJsonArray("imgUrl").size());
        api(zb, "exception/disposeException.html?handleView=ok&abnormalId=" + e.get("abnormalId").getAsString(), "");
        xc.findViewById(R.id.btn_submit).performClick();
        waitFor(xc::isFinishing);
        assertEquals("提交完成", toast());
        // back on the home list the park counts as patrolled
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> !row(parks, 3).findViewById(R.id.btn_xun_chang).isEnabled());
    }

    @Test
    public void answersGoToTheirRowAndUnfinishedRowsAreKeptUntilSubmitted() throws Exception {
        loginAs("gt01", 0);
        ActivityController<XunChangActivity> c = open("P005");
        MyRecyclerview rows = (MyRecyclerview) c.get().findViewById(R.id.rv_data);
        // Row 4 gets three photos and row 2 one; the index shown is r+1, so they appear as 5+3 and
        // 3+1.
        addPhotos(c.get(), rows, 4, 3);
        addPhotos(c.get(), rows, 2, 1);
        assertEquals("1+0 2+0 3+1 4+0 5+3 6+0", state(rows));
        // already reported / close: the row fails, nothing is sent, the dialog closes
        for (int r : new int[]{2, 4}) {
            row(rows, r).findViewById(R.id.ll_cb).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog title starts with the name of the row that opened it.
            assertTrue(text(d.getWindow().getDecorView(), R.id.tv_name).startsWith(text(row(rows, r), R.id.tv_name)));
            d.findViewById(r == 2 ? R.id.btn_has_report : R.id.btn_close).performClick();
            assertFalse(d.isShowing());
        }
        // a photo deleted in the preview leaves its row with the rest
        preview(c.get(), rows, 4);
        assertEquals("1+0 2+0 3-1 4+0 5-2 6+0", state(rows));
        // left and opened again: the rows come back as they were
        c.get().onBackPressed();
        c.pause().stop().destroy();
        c = open("P005");
        rows = (MyRecyclerview) c.get().findViewById(R.id.rv_data);
        assertEquals("1+0 2+0 3-1 4+0 5-2 6+0", state(rows));
        // Row 4's first photo is removed through its close icon, leaving it one photo.
        strip(row(rows, 4)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close).performClick();
        c.get().findViewById(R.id.btn_submit).performClick();
        waitFor(c.get()::isFinishing);
        c.pause().stop().destroy();
        // sent row by row in order, the last one flagged as the end: code, result, isEnd, photos
        String id = api(token("zb01", 1), "exception/patrollingRecordlist.html?pageNumber=1&pageSize=1&type=0&parkId=P005", "")
                .getAsJsonArray().get(0).getAsJsonObject().get("recordId").getAsString();
        StringBuilder s = new StringBuilder();
        for (JsonElement r : api(token("zb01", 1), "patrol/recordDetails.html?recordId=" + id, "").getAsJsonArray()) {
            JsonObject o = r.getAsJsonObject();
            s.append(o.get("quotaCode").getAsString()).append(o.get("quotaResult")).append(o.get("isEnd"))
                    .append(o.getAsJsonArray("imgUrl").size()).append(' ');
        }
        // Each entry is quota code, result (1 pass, 0 fail), isEnd and photo count: 103001 is code
        // 103, result 0, isEnd 0 and one photo; 105001 is row 4 after two deletions; 106110 is the
        // last row, flagged isEnd 1.
        assertEquals("101100 102100 103001 104100 105001 106110 ", s.toString());
        // a finished patrol is not kept: the next one starts afresh
        rows = (MyRecyclerview) open("P005").get().findViewById(R.id.rv_data);
        assertEquals("1+0 2+0 3+0 4+0 5+0 6+0", state(rows));
    }

    @Test
    public void aFailedReportKeepsTheDialogAndAFailedSubmitKeepsTheScreen() throws Exception {
        loginAs("gt01", 0);
        // a car park the backend does not know
        XunChangActivity xc = open("P999").get();
        MyRecyclerview rows = (MyRecyclerview) xc.findViewById(R.id.rv_data);
        // One photo on row 0 so the fail tap opens the report dialog.
        addPhotos(xc, rows, 0, 1);
        row(rows, 0).findViewById(R.id.ll_cb).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_report).performClick();
        // The backend rejects the report for P999; the dialog stays open and the row stays
        // checked.
        waitFor(() -> "停车场不存在".equals(toast()));
        assertTrue(d.isShowing());
        assertEquals("1+1", state(rows).substring(0, 3));
        // Closing the dialog still unchecks the row locally, so 1+1 becomes 1-1.
        d.findViewById(R.id.btn_close).performClick();
        assertEquals("1-1", state(rows).substring(0, 3));
        // Submitting fails with its own error toast and the screen is not finished.
        xc.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "巡检记录不存在".equals(toast()));
        assertFalse(xc.isFinishing());
    }

    @Test
    public void recordsByParkDateAndRoleArePagedAndOpenTheirRows() throws Exception {
        String gt = token("gt02", 0);
        // gt02 gets 21 records at P006, one more than a page: the last has three rows, the others
        // one; xm01 adds a single record for the role filter.
        for (int i = 0; i < 21; i++) {
            record(gt, i == 20 ? 3 : 1);
        }
        record(token("xm01", 1), 1);
        MainActivity main = loginAs("qy01", 1);
        main.findViewById(R.id.btn_xun_gang).performClick();
        XunGangRecordActivity rec = follow(main, XunGangRecordActivity.class);
        ActivityXungangRecodeBinding b = rec.getContentViewBinding();
        // The record screen opens with a park already chosen.
        waitFor(() -> b.tvParkName.length() > 0);
        assertEquals("市民中心停车场", b.tvParkName.getText().toString());
        b.tvParkName.performClick();
        SearchParkActivity search = follow(rec, SearchParkActivity.class);
        MyRecyclerview parks = (MyRecyclerview) search.findViewById(R.id.rv_data);
        waitFor(() -> parks.getAdapter().getItemCount() == 6);
        // Row 5 of the six-park search list is the park the records were made at.
        row(parks, 5).performClick();
        back(search, rec);
        // The first page holds 20 of gt02's 21 records.
        waitFor(() -> b.rvData.getAdapter().getItemCount() == 20);
        assertEquals("深圳湾公园停车场", b.tvParkName.getText().toString());
        assertEquals("上报人：李岗亭", text(row(b.rvData, 0), R.id.tv_report_name));
        // Pulling with false loads the next page, bringing the count to 21.
        pull(b.rvData, false);
        waitFor(() -> b.rvData.getAdapter().getItemCount() == 21);
        // The role filter switches to xm01's single record.
        b.btnJingli.performClick();
        waitFor(() -> b.rvData.getAdapter().getItemCount() == 1);
        assertEquals("上报人：王项目", text(row(b.rvData, 0), R.id.tv_report_name));
        // each filter starts again at the first page
        b.btnGangting.performClick();
        waitFor(() -> b.rvData.getAdapter().getItemCount() == 20);
        // Yesterday has no records, so the empty view is shown; today then brings back a first
        // page of 20.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(b.getRoot(), day);
        waitFor(() -> b.rvData.findViewById(R.id.tv_empty) != null && b.rvData.findViewById(R.id.tv_empty).isShown());
        pickDate(b.getRoot(), Calendar.getInstance());
        waitFor(() -> b.rvData.getRecyclerView().isShown());
        assertEquals(20, b.rvData.getAdapter().getItemCount());
        // Row 0 is expected to be the three-row record, made last.
        row(b.rvData, 0).performClick();
        MyRecyclerview detail = (MyRecyclerview) follow(rec, RecordDetailActivity.class).findViewById(R.id.rv_data);
        waitFor(() -> detail.getAdapter().getItemCount() == 3);
        // quotaResult i % 2 gives 1, 0, 1 for codes 1 to 3, shown as 1+0 2-0 3+0.
        assertEquals("1+0 2-0 3+0", state(detail));
        assertEquals("项2", text(row(detail, 1), R.id.tv_name));
        // opened for a given park, the records load at once
        CarPark given = new CarPark();
        given.parkId = "P006";
        given.parkName = "深圳湾公园停车场";
        MyRecyclerview list = launch(XunGangRecordActivity.class, new Intent().putExtra("data", given))
                .<ActivityXungangRecodeBinding>getContentViewBinding().rvData;
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void storedRowsAreDeletedByTheirIndex() {
        RealmManager m = new RealmManager(Realm.getDefaultInstance());
        for (int i = 1; i <= 2; i++) {
            XungangZhibiaoBean row = new XungangZhibiaoBean();
            // Codes 101 and 102 with index 1 and 2.
            row.setCode("10" + i);
            row.setIndex(i);
            assertTrue(m.insert(row));
        }
        // Deletes by the value of the index field, not by list position, so the row with index 1
        // is the one left.
        assertTrue(m.deleteByField(XungangZhibiaoBean.class, "index", 2));
        assertEquals(1, m.findAll(XungangZhibiaoBean.class).size());
        assertEquals(1, ((XungangZhibiaoBean) m.findAll(XungangZhibiaoBean.class).get(0)).getIndex());
        m.close();
    }

    private static ActivityController<XunChangActivity> open(String parkId) {
        // parkName is given the same value as parkId.
        Intent i = new Intent().putExtra("parkId", parkId).putExtra("parkName", parkId);
        // setup runs the activity through create, start and resume before the rows are read.
        ActivityController<XunChangActivity> c = Robolectric.buildActivity(XunChangActivity.class, i).setup();
        MyRecyclerview rows = (MyRecyclerview) c.get().findViewById(R.id.rv_data);
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        return c;
    }

    /** Ticks the first n pictures in the album for row r. */
    private static void addPhotos(Activity xc, MyRecyclerview rows, int r, int n) throws Exception {
        // Writes three small files p0 to p2 into the pictures folder on each call, so the album
        // always offers them; their bytes are not a real image.
        File dir = pictures();
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream f = new FileOutputStream(new File(dir, "p" + i + ".jpg"))) {
                f.write(new byte[]{1, 2, (byte) i});
            }
        }
        RecyclerView strip = strip(row(rows, r));
        // The strip's last cell is its add cell; tapping it opens the picture source sheet.
        strip.findViewHolderForAdapterPosition(strip.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_view_picture_album).performClick();
        ImageGridActivity grid = follow(xc, ImageGridActivity.class);
        ViewGroup root = content(grid);
        // Child 0 of the picker's content is the grid; clicking items 0 to n-1 ticks the first n
        // pictures.
        GridView g = (GridView) root.getChildAt(0);
        for (int i = 0; i < n; i++) {
            g.performItemClick(g.getChildAt(i), i, i);
        }
        // Child 1 is the button that confirms the ticked pictures.
        root.getChildAt(1).performClick();
        back(grid, xc);
    }

    /** Opens row r's first photo in the preview and deletes it there. */
    private static void preview(Activity xc, MyRecyclerview rows, int r) {
        strip(row(rows, r)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ImagePreviewDelActivity p = follow(xc, ImagePreviewDelActivity.class);
        ((ViewGroup) content(p).getChildAt(0)).getChildAt(1).performClick();
        p.onBackPressed();
        back(p, xc);
    }

    /** Each row as shown: index, + pass / - fail, number of photos. */
    private static String state(MyRecyclerview rows) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = row(rows, i);
            // The index comes from the row's own text, so row r shows r+1; the count is the
            // strip's full image list, not just the cells on screen.
            s.append(i > 0 ? " " : "").append(text(r, R.id.tv_index)).append(((CheckBox) r.findViewById(R.id.cb_check)).isChecked() ? '+' : '-')
                    .append(((PictureHorRecyclerview) strip(r)).getTotleImages().size());
        }
        return s.toString();
    }

    private static RecyclerView strip(View row) {
        // Gives the row's picture strip a 2000 by 300 layout before use, so its view holders can
        // be found by position.
        return laidOut((RecyclerView) row.findViewById(R.id.pic), 2000, 300);
    }

    /** A finished patrol record at P006, sent straight to the backend: rows alternate pass and fail. */
    private static void record(String token, int rows) throws Exception {
        // prefork opens a record at P006 and returns the recordId the rows are sent to.
        String id = api(token, "patrol/prefork.html?parkId=P006", "").getAsJsonObject().get("recordId").getAsString();
        for (int i = 1; i <= rows; i++) {
            // Row i has code i, name 项i, result i % 2 and isEnd 1 only on the last; for three rows
            // the results are 1, 0, 1 and isEnd 0, 0, 1.
            api(token, "patrol/indicatorSubmit.html", "{recordId:'" + id + "',quotaCode:'" + i + "',quotaName:'项" + i
                    + "',quotaResult:" + (i % 2) + ",isEnd:" + (i == rows ? 1 : 0) + "}");
        }
    }
}
