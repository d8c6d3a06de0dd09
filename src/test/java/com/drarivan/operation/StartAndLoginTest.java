/*
 * Drives the start and login screens through Robolectric and checks the account that the
 * AccountManager singleton holds afterwards. A stored login carries the welcome screen on to the
 * main screen. Empty or wrong input keeps the login screen open and shows a toast, and the
 * remember box refills the fields the next time the screen opens. The shared HTTP client is read
 * through reflection to check for HTTPS, a silent log, and one extra interceptor after a rebuild.
 */
package com.drarivan.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarivan.operation.activity.LoginActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.activity.WelComeActivity;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.databinding.ActivityLoginBinding;
import com.drarivan.operation.http.BaseApiClient;
import com.drarivan.operation.manager.AccountManager;
import com.drarivan.operation.manager.HttpManager;

import java.lang.reflect.Field;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void loginOpensMainAndIsRememberedAtNextStart() {
        MainActivity main = loginAs("gt01", 0);
        assertEquals("1001", AccountManager.getInstance().getLoginBean().userId);
        main.finish();
        // A stored login skips the login screen at the next start, after the 2 s welcome.
        WelComeActivity welcome = launch(WelComeActivity.class, null);
        // 1900 ms is just short of the 2 s welcome, so the screen must still be open; the next 100
        // ms reaches exactly 2 s, and only then does it route on.
        pass(1900);
        assertFalse(welcome.isFinishing());
        pass(100);
        follow(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void loginRefusesMissingOrWrongInputAndRemembersTheFields() {
        LoginActivity login = start(LoginActivity.class);
        ActivityLoginBinding b = login.getContentViewBinding();
        // With both fields empty the account is checked first, so its toast comes before the
        // password one.
        b.btnLogin.performClick();
        assertEquals("请输入账号", toast());
        b.etAccount.setText("xm01");
        b.btnLogin.performClick();
        assertEquals("请输入密码", toast());
        // The same tab is picked in both attempts, so the refused and the accepted login differ
        // only in the password.
        b.tab.getTabAt(1).select();
        b.cbRemerber.performClick();
        b.etPwd.setText("654321");
        b.btnLogin.performClick();
        // The wrong-password toast comes from an answer that arrives later, so the test waits for
        // it instead of reading the latest toast at once, as the empty-field checks do.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login must leave no account stored.
        assertFalse(AccountManager.getInstance().checkLogin());

        // The next time the login screen opens, "remember" has filled the fields.
        login = start(LoginActivity.class);
        b = login.getContentViewBinding();
        assertEquals("xm01", b.etAccount.getText().toString());
        assertEquals("654321", b.etPwd.getText().toString());
        assertTrue(b.cbRemerber.isChecked());
        // Only the password is corrected; the remembered account name stays as it was filled in.
        b.etPwd.setText("123456");
        b.tab.getTabAt(1).select();
        b.btnLogin.performClick();
        // The activity finishes only once the login has gone through, so the test waits for that
        // before following it to the main screen.
        waitFor(login::isFinishing);
        follow(login, MainActivity.class);
        LoginBean bean = AccountManager.getInstance().getLoginBean();
        assertEquals(1, bean.userType);
        assertEquals(1, bean.userLevel);
    }

    /** The shared client keeps the login off the device log and off plain HTTP, and takes added interceptors. */
    @Test
    public void clientKeepsTheLoginOffTheLogAndThePlainWire() throws Exception {
        // Clearing the property removes an override such as the loopback URL that StartApp sets,
        // so the HTTPS check below sees the app's own base URL.
        System.clearProperty("operation.baseUrl");
        HttpManager api = HttpManager.getInstance(RuntimeEnvironment.getApplication());
        // Both fields are declared on BaseApiClient and are not accessible from here, so they are
        // read from the manager through reflection.
        Field client = BaseApiClient.class.getDeclaredField("mOkHttpClient"), retrofit = BaseApiClient.class.getDeclaredField("mRetrofit");
        client.setAccessible(true);
        retrofit.setAccessible(true);
        assertTrue(((retrofit2.Retrofit) retrofit.get(api)).baseUrl().isHttps());
        OkHttpClient before = (OkHttpClient) client.get(api);
        // A logging interceptor may be absent; one that is present must log nothing, so request
        // bodies with credentials stay out of the log.
        for (Interceptor i : before.interceptors()) {
            if (i instanceof HttpLoggingInterceptor) {
                assertEquals(HttpLoggingInterceptor.Level.NONE, ((HttpLoggingInterceptor) i).getLevel());
            }
        }
        api.updateRetrofit();
        // OkHttpClient is immutable, so one more interceptor means updateRetrofit stored a new
        // client; that is why the field is read again rather than reusing the earlier client.
        assertEquals(before.interceptors().size() + 1, ((OkHttpClient) client.get(api)).interceptors().size());
    }
}
