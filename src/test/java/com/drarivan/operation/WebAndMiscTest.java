/*
 * Checks three screens under Robolectric. The web page opened from the main screen's ll_err_money
 * entry is driven through its WebView shadow: title, progress bar, link handling and back
 * navigation. The patrol screen shows its title, and the ripple view is toggled by taps. The login
 * screen's tip dialog shows the word it was given.
 */
package com.drarivan.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.drarivan.operation.activity.LoginActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.activity.TestActivity;
import com.drarivan.operation.activity.WebActivity;
import com.drarivan.operation.activity.XunGangActivity;
import com.drarivan.operation.widget.RippleBackground;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The web page, and the patrol and ripple test screens. */
public class WebAndMiscTest extends AppTestBase {

    @Test
    public void webPageLoadsItsUrlAndBackWalksItsHistoryFirst() {
        MainActivity main = loginAs("qy01", 1);
        View home = main.getWindow().getDecorView();
        // The test waits for the amount text before clicking the entry, so the click meets a
        // filled home screen.
        waitFor(() -> text(home, R.id.tv_errMoney).length() > 0);
        home.findViewById(R.id.ll_err_money).performClick();
        WebActivity web = follow(main, WebActivity.class);
        View screen = web.getWindow().getDecorView();
        WebView wv = (WebView) web.findViewById(R.id.wv_web);
        ShadowWebView page = shadowOf(wv);
        String first = page.getLastLoadedUrl();
        // startsWith lets more parameters follow the checked ones, and passing the URL as the
        // message shows the actual value when the check fails.
        assertTrue(first, first.startsWith("http://www.parking-ops.example/xhpark-housewife/getErrMoneyList.html?id=11&userId=2002"));
        // The test adds each page to the shadow's history itself, so that going back has entries
        // to walk.
        page.pushEntryToHistory(first);
        // No page really loads here, so the chrome client's callbacks are fired directly.
        page.getWebChromeClient().onReceivedTitle(wv, "退款明细");
        // At 40 the bar shows and at 100 it hides, so any progress below 100 counts as still
        // loading.
        page.getWebChromeClient().onProgressChanged(wv, 40);
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_pb).getVisibility());
        page.getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(View.GONE, web.findViewById(R.id.web_pb).getVisibility());
        assertEquals("退款明细", text(screen, R.id.tv_title));
        // a link opens in the page itself; an app link goes to the system
        String second = "http://www.parking-ops.example/xhpark-housewife/errMoneyDetail.html?id=1";
        // A true result means the WebView kept the link, and the page loaded it itself.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(wv, second));
        assertEquals(second, page.getLastLoadedUrl());
        page.pushEntryToHistory(second);
        page.getWebViewClient().shouldOverrideUrlLoading(wv, "just://pay");
        Intent system = shadowOf(web).getNextStartedActivity();
        // Action and data are joined into one string, so a mismatch shows both values.
        assertEquals(Intent.ACTION_VIEW + " just://pay", system.getAction() + " " + system.getDataString());
        // back goes to the first page, then leaves; so does the bar's back button
        web.onBackPressed();
        // With two history entries, back steps to the first page and keeps the screen open.
        assertEquals(first, wv.getOriginalUrl());
        assertFalse(web.isFinishing());
        // The second page is pushed again, so the bar's button gets the same two-entry history to
        // walk.
        page.pushEntryToHistory(second);
        screen.findViewById(R.id.btn_back).performClick();
        assertEquals(first, wv.getOriginalUrl());
        assertFalse(web.isFinishing());
        // With one entry left, back has nowhere to go and finishes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void patrolAndRippleScreensOpen() {
        XunGangActivity patrol = launch(XunGangActivity.class, new Intent());
        assertEquals("巡岗", text(patrol, R.id.tv_title));
        TestActivity test = launch(TestActivity.class, new Intent());
        RippleBackground ripple = (RippleBackground) test.findViewById(R.id.layout_ripple_animation);
        // The ripple is off at start and each click toggles it. Its first child shows while it
        // runs and turns INVISIBLE, not GONE, when it stops.
        assertFalse(ripple.isRippleRunning());
        ripple.performClick();
        assertTrue(ripple.isRippleRunning());
        assertEquals(View.VISIBLE, ripple.getChildAt(0).getVisibility());
        ripple.performClick();
        assertFalse(ripple.isRippleRunning());
        assertEquals(View.INVISIBLE, ripple.getChildAt(0).getVisibility());
    }

    @Test
    public void infoTipShowsItsWord() {
        // No login happens: the tip is shown directly on a started login screen, and the newest
        // dialog must hold the word in tv_tips.
        start(LoginActivity.class).showInfoTips("请稍候");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("请稍候", text(tip.getWindow().getDecorView(), R.id.tv_tips));
    }
}
