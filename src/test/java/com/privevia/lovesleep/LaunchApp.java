/*
 * Follows the app's own chain of started activities from SplashActivity, building each screen from
 * the intent the previous one fired, for at most 20 screens. The chain ends when a screen's wait
 * for a new intent times out or the intent has no component. Screenshots use native graphics at a
 * fixed 360x640dp xhdpi configuration, and the texts come from walking the visible view tree.
 */
package com.privevia.lovesleep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevia.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start (not a test: its name doesn't end in Test). Robolectric plays the host: it starts the
 * stand-in server, creates MyApp, launches SplashActivity and then each activity the app starts, as Android would,
 * writes a screenshot of each screen to target/screenshots/ and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("app: " + app.getClass().getName());
        File dir = new File("target/screenshots");
        dir.mkdirs();
        Intent next = new Intent().setClassName(app, "com.privevia.lovesleep.activity.SplashActivity");
        // n numbers the screens and caps the walk at 20, so screens that start each other in a
        // cycle still let it end.
        for (int n = 1; next != null && n <= 20; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            Intent started = null;
            // Allows up to 6 s of wall time per screen. Each pass runs due main-looper work,
            // checks the application's shadow for a started activity, and sleeps 20 ms if there is
            // none.
            for (long end = System.currentTimeMillis() + 6000; started == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(app).getNextStartedActivity();
                if (started == null) Thread.sleep(20);
            }
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. A width or height of 0 would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Files are named by two-digit order and class, for example 01-SplashActivity.png.
            File png = new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(decor, texts);
            System.out.println("screen " + n + ": " + cls.getSimpleName() + " -> " + png + "\n  texts:" + texts);
            // No intent, or an intent without a component, ends the walk.
            next = started != null && started.getComponent() != null ? started : null;
        }
    }

    /**
     * Walks the tree depth-first. A view that isn't VISIBLE is skipped along with all its
     * children, and each non-empty TextView adds " [text]" in tree order.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
