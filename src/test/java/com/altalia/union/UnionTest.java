package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altalia.union.activity.LoginActivity;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stand-in server starts with its seed data, nobody is logged in, and
 * the helpers act as a user does (start the app, tap, wait for the server, read the screen).
 */
@RunWith(UnionTestRunner.class)
public abstract class UnionTest {

    @Before
    public void freshState() {
        StubServer.reset();
        ConstDefine.userInfo = null;
    }

    /**
     * Runs what a test left on the main looper, such as the reset of ButterKnife's static click
     * debounce, and lets its snack bars time out before the next test.
     */
    @After
    public void finishPending() {
        quiet();
    }

    /**
     * Lets the snack bars shown so far time out. A bar shown while another is still up waits in
     * the shared queue, which holds it only weakly, so a garbage collection can drop it.
     */
    public static void quiet() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Runs the main looper until the condition holds (answers come from the server on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending work and answers finish when nothing visible marks the end. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that `from` asked for, as Android would; null when it asked for none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app from its launcher, through the welcome screen into MainActivity. */
    public static MainActivity startApp(boolean privacyAccepted) {
        if (privacyAccepted) {
            SpUtils.put(RuntimeEnvironment.getApplication(), "PrivacyRemark", false);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.altalia.union");
        Activity welcome = start(launch);
        welcome.findViewById(R.id.into).performClick();
        return (MainActivity) next(welcome);
    }

    /** Signs in through LoginActivity with the code the stand-in "sent". */
    public static LoginActivity login(String telno) {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(telno);
        login.findViewById(R.id.get_code).performClick();
        await(() -> StubServer.lastSmsCode(telno) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(StubServer.lastSmsCode(telno));
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        quiet();
        return login;
    }

    /** Taps a view; ButterKnife's click debounce clears once the main looper runs. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item that must open nothing and only say `told` in a snack bar, then lets the bar time out. */
    public static void assertTold(Activity activity, int id, String told) {
        tap(activity.findViewById(id));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of(told), snackbars(activity));
        quiet();
    }

    /**
     * Taps a photo view, grants storage and camera, and answers Android's picker with a noisy
     * side x side JPEG (300: over 2048 bytes, so the app compresses it; 10: under); returns that file.
     */
    public static File pickPhoto(Activity activity, View view, int side) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        int[] pixels = new Random().ints(side * side).toArray();
        File file = new File(activity.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** Texts of the snack bars an activity shows. */
    public static List<String> snackbars(Activity activity) {
        settle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
