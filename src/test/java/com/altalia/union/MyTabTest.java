/*
 * Checks the my tab logged out, logged in as an active member and as another user, and after
 * logout from settings. myTab() keeps the ActivityController so tests can pause and resume
 * MainActivity after a login or logout before reading the tab. opened() taps a view, requires the
 * next started activity to be the given class, and returns its Intent for checks on extras. PAGES
 * and ROUTES are paired by index: each page button must open the web view at the route with the
 * same index.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altalia.union.activity.LoginActivity;
import com.altalia.union.activity.SetActivity;
import com.altalia.union.activity.WelfareListActivity;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.SpUtils;
import com.altalia.union.system.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J9 the my tab logged out and logged in, J11 logging out in the settings. */
public class MyTabTest extends UnionTest {

    /**
     * PAGES[i] must open the H5 page at ROUTES[i]; adding a button means adding its route at the
     * same index.
     */
    private static final int[] PAGES = {R.id.jz, R.id.px, R.id.js, R.id.wt, R.id.fl};
    private static final String[] ROUTES = {"userrescuelist", "usertrainlist?type=jnpx",
            "usertrainlist?type=ldjs", "usertrainlist?type=wthd", "usertrainlist?type=flyz"};

    /** As startApp(true), keeping the controller so the user can come back to MainActivity; on the my tab. */
    private static ActivityController<MainActivity> myTab() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "PrivacyRemark", false);
        // The welcome screen is reached through the package's launch intent. Tapping into records
        // MainActivity's intent, which the controller then builds and sets up.
        Activity welcome = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.altalia.union"));
        tap(welcome.findViewById(R.id.into));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup();
        // Clearing here means a test's first getNextStartedActivity sees only what its own taps
        // started, not MainActivity itself.
        shadowOf(main.get()).clearNextStartedActivities();
        tap(main.get().findViewById(R.id.mt_personal));
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static Intent opened(Activity main, int id, Class<?> screen) {
        tap(main.findViewById(id));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // If nothing was started, intent is null and this line throws NullPointerException instead
        // of failing the assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loggedOutOffersLoginAndGatesTheRest() {
        MainActivity main = myTab().get();
        assertEquals("点击登录/注册", text(main, R.id.name));
        assertEquals(View.GONE, shown(main, R.id.image_member));
        // Logged out, the header opens login, while welfare and each page button only show 请先登录.
        opened(main, R.id.personal, LoginActivity.class);
        assertTold(main, R.id.welfare, "请先登录");
        for (int id : PAGES) {
            assertTold(main, id, "请先登录");
        }
    }

    @Test
    public void memberSeesBadgeAndPhoneAndOpensPagesWithUser() {
        ActivityController<MainActivity> controller = myTab();
        MainActivity main = controller.get();
        login("13800000001");
        // The login happens after the tab is built, so the pause and resume are what bring the new
        // user onto it.
        controller.pause().resume();
        assertEquals("张建国", text(main, R.id.name));
        assertEquals("13800000001", text(main, R.id.phone));
        assertEquals(View.VISIBLE, shown(main, R.id.image_member));
        // image_member and image_member2 swap visibility on each tap: one hides as the other
        // shows, and a second tap restores the first.
        tap(main.findViewById(R.id.image_member));
        assertEquals(View.GONE, shown(main, R.id.image_member));
        assertEquals(View.VISIBLE, shown(main, R.id.image_member2));
        tap(main.findViewById(R.id.image_member2));
        assertEquals(View.VISIBLE, shown(main, R.id.image_member));
        assertEquals(View.GONE, shown(main, R.id.image_member2));
        tap(main.findViewById(R.id.personal));
        // Once logged in, tapping the header starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        opened(main, R.id.set, SetActivity.class);
        opened(main, R.id.welfare, WelfareListActivity.class);
        for (int i = 0; i < PAGES.length; i++) {
            Intent intent = opened(main, PAGES[i], WebviewActivity.class);
            assertEquals(ConstDefine.HttpAdressH5 + "/index.html#/" + ROUTES[i], intent.getStringExtra("url"));
            // Each web page also receives the user as a serializable extra, with wid 1001 for the
            // first test number.
            assertEquals("1001", ((UserInfo) intent.getSerializableExtra("UserInfo")).getWid());
        }
        tap(main.findViewById(R.id.set));
        tap(next(main).findViewById(R.id.logout));
        controller.pause().resume();
        // Name and phone joined by a space give "点击登录/注册 ", which proves the phone text is empty
        // after logout.
        assertEquals("点击登录/注册 ", text(main, R.id.name) + " " + text(main, R.id.phone));
    }

    @Test
    public void logOutShowsLoginAgain() {
        // Logging in before the tab exists: this user shows a name, no member badge and an empty
        // phone.
        login("13800000002");
        ActivityController<MainActivity> controller = myTab();
        MainActivity main = controller.get();
        assertEquals("李秀英", text(main, R.id.name));
        assertEquals(View.GONE, shown(main, R.id.image_member));
        assertEquals("", text(main, R.id.phone));
        tap(main.findViewById(R.id.set));
        Activity set = next(main);
        tap(set.findViewById(R.id.logout));
        // Logout closes settings and clears both the static user and the stored one.
        assertTrue(set.isFinishing());
        controller.pause().resume();
        assertEquals("点击登录/注册", text(main, R.id.name));
        assertNull(ConstDefine.userInfo);
        assertNull(SpUtils.getUserInfo(main));
        assertTold(main, R.id.welfare, "请先登录");
    }
}
