package com.drarivan.operation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.drarivan.operation.activity.WelComeActivity;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * Starts the app with Robolectric as its host (README: "Start the app"): the stand-in backend on
 * loopback, the launcher activity through MyApplication, 2 s of welcome, then the screen it routes
 * to, printed and saved as target/screen.png. Not a test: surefire runs it only when asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        // This is set before any activity is built, so the app's HTTP calls go to the loopback
        // server.
        System.setProperty("operation.baseUrl", server.getBaseUrl());
        // Android creates the manifest's providers at process start; Robolectric only on demand.
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.drarivan.operation.chuck.provider");

        Activity screen = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // This runs the welcome screen's 2 s delayed routing, the same delay the login test
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null when the welcome screen started nothing, in which case it is itself the screen
        // reached.
        if (next != null) {
            // The target is rebuilt from the intent's component and started with that same intent,
            // so its extras arrive.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Backend: " + server.getBaseUrl());
        System.out.println("Reached: " + screen.getClass().getSimpleName());

        View root = screen.getWindow().getDecorView();
        // createBitmap throws on a width or height of 0, so this relies on setup() having laid out
        // the decor view.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        server.stop();
    }
}
