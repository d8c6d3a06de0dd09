/*
 * Drives the main screen under Robolectric after a login: the bottom tabs and their titles, the
 * sign-out question, the two-step Back exit, the dialog for a rejected stored token, and the push
 * tips bar with its unread count. Each test starts MainActivity through loginAs or start, acts on
 * views by id, then checks titles, toasts, dialogs and the activity that follow reaches next.
 * tipDialogs narrows Robolectric's record of shown dialogs to CommonTipsDialog instances, in the
 * order they were shown, so tests pick dialogs by index.
 */
package com.drarivan.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;

import com.drarivan.operation.activity.ExceptionActivity;
import com.drarivan.operation.activity.LoginActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.dialog.CommonTipsDialog;
import com.drarivan.operation.manager.AccountManager;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class MainScreenTest extends AppTestBase {

    /** Ends the back-twice exit before its System.exit(0), which would end the test JVM. */
    @Implements(android.os.Process.class)
    public static class KillTrap extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            // backTwiceExits matches this exact message, so the two must change together.
            throw new IllegalStateException("process killed");
        }
    }

    /**
     * Dismissed dialogs stay in this list, so a dialog shown later is appended after earlier ones
     * rather than replacing them.
     */
    private static List<Dialog> tipDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonTipsDialog).collect(Collectors.toList());
    }

    @Test
    public void tabsSetTheTitleAndSignOutAsksThenReturnsToLogin() {
        MainActivity main = loginAs("gt01", 0);
        View root = main.getWindow().getDecorView();
        assertEquals("首页", text(root, R.id.tv_title));
        // Tab positions 0 to 3 map one-to-one onto these titles; position 2 is the home tab, which
        // matches the title shown at start.
        String[] titles = {"异常上报", "远程开闸", "首页", "人员定位"};
        for (int i = 0; i < 4; i++) {
            tab(main, i);
            assertEquals(titles[i], text(root, R.id.tv_title));
        }
        // Tab 4 opens no page: it asks for sign-out and leaves the home title in place.
        tab(main, 4);
        assertEquals("首页", text(root, R.id.tv_title));
        Dialog ask = tipDialogs().get(0);
        assertEquals("您确定要签退?", text(ask.getWindow().getDecorView(), R.id.tv_content));
        // The left button cancels, so the dialog closes and the login is kept.
        ask.findViewById(R.id.tv_left).performClick();
        assertFalse(ask.isShowing());
        assertTrue(AccountManager.getInstance().checkLogin());
        tab(main, 4);
        // The first sign-out dialog is still in the shown list, so the new one is at index 1; its
        // right button confirms.
        tipDialogs().get(1).findViewById(R.id.tv_right).performClick();
        // Sign-out ends asynchronously, so the toast and the cleared login are only checked once
        // the activity is finishing.
        waitFor(main::isFinishing);
        assertEquals("签退成功", toast());
        assertFalse(AccountManager.getInstance().checkLogin());
        follow(main, LoginActivity.class);
    }

    @Test
    @Config(shadows = KillTrap.class)
    public void backTwiceExits() {
        MainActivity main = loginAs("gt01", 0);
        // The first Back only warns with a toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("再点一次退出应用", toast());
        assertFalse(main.isFinishing());
        try {
            // A second Back right after the first reaches killProcess, which KillTrap turns into
            // the exception caught below; the activity is already finishing by then.
            main.onBackPressed();
            fail("the second Back did not end the process");
        } catch (IllegalStateException e) {
            assertEquals("process killed", e.getMessage());
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredLoginShowsOneDialogThatLeadsToLogin() {
        // A stored login whose token the server no longer knows: every request is answered 101.
        LoginBean bean = new LoginBean();
        bean.userId = "1001";
        bean.token = "expired";
        AccountManager.getInstance().setLoginBean(bean);
        // expiries counts the expiry events posted on the default bus; waiting for three lets
        // several requests fail before the dialog count is checked.
        Expiries expiries = new Expiries();
        EventBus.getDefault().register(expiries);
        MainActivity main = start(MainActivity.class);
        waitFor(() -> expiries.count >= 3);
        // However many requests expire, only one tips dialog is shown.
        assertEquals(1, tipDialogs().size());
        Dialog dialog = tipDialogs().get(0);
        assertEquals("登录已过期，请重新登录!", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        // Confirming finishes the main screen straight away and clears the stored login.
        dialog.findViewById(R.id.tv_right).performClick();
        assertTrue(main.isFinishing());
        assertFalse(AccountManager.getInstance().checkLogin());
        follow(main, LoginActivity.class);
    }

    @Test
    public void pushShowsInTheTipsAndATapOpensTheUnprocessedExceptions() {
        MainActivity main = loginAs("gt01", 0);
        View root = main.getWindow().getDecorView();
        // The title of the delivered message becomes the first tip line.
        PushAgent.getInstance(main).deliver("紧急异常：道闸故障", "一号车场");
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_tips).getVisibility());
        assertEquals("紧急异常：道闸故障", text(root, R.id.tv_tips1));
        // A single unread message shows no count badge.
        assertEquals(View.GONE, root.findViewById(R.id.tv_count).getVisibility());
        root.findViewById(R.id.tv_tips1).performClick();
        follow(main, ExceptionActivity.class);
        // Opening the exceptions resets the tip line to its no-unread text.
        assertEquals("暂无未读异常", text(root, R.id.tv_tips1));

        PushAgent.getInstance(main).deliver("异常一", "");
        PushAgent.getInstance(main).deliver("异常二", "");
        idle();
        // Two messages while none is unread make the badge read 2.
        assertEquals("2", text(root, R.id.tv_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_count).getVisibility());
        // Tapping the bar itself rather than its first line also opens the exceptions and clears
        // the badge.
        root.findViewById(R.id.tv_tips).performClick();
        follow(main, ExceptionActivity.class);
        assertEquals(View.GONE, root.findViewById(R.id.tv_count).getVisibility());
        assertEquals("暂无未读异常", text(root, R.id.tv_tips1));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_tips1).getVisibility());
    }
}
