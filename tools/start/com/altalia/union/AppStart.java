/*
 * Drives the app through its first screens inside Robolectric and saves a PNG of each. It resolves
 * the launcher activity from the package manager, clicks R.id.into, builds the activity that click
 * started, and answers the privacy dialog if one is showing. It then clicks the four tab views in
 * turn. settle runs posted main-looper work between steps, and shot draws a view into a bitmap
 * file under dir.
 */
package com.altalia.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (not a test): launches the manifest's launcher activity in Robolectric as Android
 * starts an app, with the backend stand-in running, goes on into MainActivity, and writes what each
 * screen shows to target/screens/*.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(UnionTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * This is a relative path, resolved against the JVM's working directory.
     */
    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity this is null, and the next line throws
        // NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the screenshot.
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shot(welcome.getWindow().getDecorView(), "01-welcome");

        welcome.findViewById(R.id.into).performClick();
        // Robolectric only records the intent from the click, so open builds that activity itself.
        Activity main = open(shadowOf(welcome).getNextStartedActivity());
        // The latest dialog may be an older one, so it is used only while it is still showing.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            shot(privacy.getWindow().getDecorView(), "02-privacy");
            privacy.findViewById(R.id.ll_agree).performClick();
            privacy.findViewById(R.id.right).performClick();
        }
        settle();
        // tabs and names are paired by index and must stay the same length.
        int[] tabs = {R.id.mt_home, R.id.mt_union, R.id.mt_group, R.id.mt_personal};
        String[] names = {"03-home", "04-union", "05-group", "06-my"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            shot(main.getWindow().getDecorView(), names[i]);
        }
        System.out.println("Screens written to " + dir.getAbsolutePath());
    }

    private Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper run while answers from the stand-in server come in. */
    private void settle() throws InterruptedException {
        // Twenty rounds of idle plus 50 ms sleep give about one second of wall time for background
        // replies to post to the main looper; the final idle drains whatever arrived during the
        // last sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void shot(View view, String name) throws Exception {
        // Math.max(1, ...) avoids a zero size, which createBitmap rejects; a view that was never
        // laid out gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A file with the same name is overwritten; PNG is lossless, so the quality value 100 has
        // no effect.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
