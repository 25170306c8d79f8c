/*
 * Checks where each item of the union tab's grid leads, with and without a logged-in user.
 * unionTab brings up MainActivity on that tab, opened taps an item and reads the intent it
 * started, and page builds the H5 address that intent should carry. FREE items open salvation
 * pages for anyone, while GATED items need a login.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.altalia.union.activity.PolicyListActivity;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.system.WebviewActivity;

import org.junit.Test;

/** J6: the union tab's grid. */
public class UnionGridTest extends UnionTest {

    private static final int[] FREE = {R.id.union01, R.id.union02, R.id.union03, R.id.union04, R.id.union05,
            R.id.union06};
    private static final int[] GATED = {R.id.union07, R.id.union08, R.id.union09, R.id.union10, R.id.union12};
    /**
     * Same order as GATED: the i-th route belongs to the i-th id.
     */
    private static final String[] GATED_PAGES = {"sportList?type=jnpx", "trainonlinelist", "sportList?type=ldjs",
            "sportList?type=wthd", "legalAid"};

    private static MainActivity unionTab() {
        MainActivity main = startApp(true);
        // Drops the intents recorded while the app started, so the first getNextStartedActivity in
        // a test returns the one its own tap caused.
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.mt_union));
        return main;
    }

    private static Intent opened(MainActivity main, int id, Class<?> screen) {
        tap(main.findViewById(id));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String page(String route) {
        return ConstDefine.HttpAdressH5 + "/index.html#/" + route;
    }

    @Test
    public void loggedOutOpensSalvationAndPolicyButAsksLoginForTheRest() {
        MainActivity main = unionTab();
        // Salvation types in FREE order. The fifth and sixth items are swapped, so union05 expects
        // "salvation?type=6" and union06 expects "salvation?type=5".
        int[] types = {1, 2, 3, 4, 6, 5};
        for (int i = 0; i < FREE.length; i++) {
            Intent intent = opened(main, FREE[i], WebviewActivity.class);
            assertEquals(page("salvation?type=" + types[i]), intent.getStringExtra("url"));
        }
        for (int id : GATED) {
            // Each gated item must start nothing and only show the login snack bar.
            assertTold(main, id, "请先登录");
        }
        opened(main, R.id.union11, PolicyListActivity.class);
    }

    @Test
    public void loggedInOpensTheGatedPagesWithTheUser() {
        MainActivity main = unionTab();
        // login opens its own LoginActivity and waits for it to finish; the MainActivity already
        // open is then tapped again.
        login("13800000001");
        for (int i = 0; i < GATED.length; i++) {
            Intent intent = opened(main, GATED[i], WebviewActivity.class);
            assertEquals(page(GATED_PAGES[i]), intent.getStringExtra("url"));
            UserInfo user = (UserInfo) intent.getSerializableExtra("UserInfo");
            // union08 (trainonlinelist) is expected to carry no UserInfo extra. Every other gated
            // page carries the logged-in user, whose wid is "1001".
            assertEquals(GATED[i] == R.id.union08 ? null : "1001", user == null ? null : user.getWid());
        }
    }
}
