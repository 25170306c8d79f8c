/*
 * Checks the main screen's four bottom tabs, the back-to-exit rule, the home shortcuts and the
 * group tab's map entry. The tab test pairs TABS with PAGES by index and uses shown() to require
 * exactly one visible fragment of the expected class after each tap. The back tests send raw key
 * events through back(). The second back test waits on the real clock, so it takes over three
 * seconds.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altalia.union.activity.AddressMapActivity;
import com.altalia.union.activity.AuthenticationActivity;
import com.altalia.union.activity.NewListActivity;
import com.altalia.union.public_store.fragment.FragmentTab;
import com.amap.api.maps.MapView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** J2 tabs, J5 back (and its 3 s window), J13 home entries, J20 group map. */
public class MainTabsTest extends UnionTest {

    private static final int[] TABS = {R.id.mt_home, R.id.mt_union, R.id.mt_group, R.id.mt_personal};
    /**
     * PAGES[i] is the fragment expected after TABS[i] is selected, so the two arrays must keep the
     * same order and length.
     */
    private static final Class<?>[] PAGES = {HomeFragment.class, UnionFragment.class, GroupFragment.class,
            MyFragment.class};

    /**
     * Collects the class of every fragment that is visible now. A list with two entries means an
     * old page was left showing, and an empty list means the tab showed nothing.
     */
    private static List<Class<?>> shown(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }

    @Test
    public void homeFirstThenEachTabShowsItsPage() {
        MainActivity main = startApp(true);
        assertEquals("首页", ((FragmentTab) main.findViewById(TABS[0])).getTitle());
        // -1 checks the start state without a tap, and Math.max below maps it to home. The final 0
        // checks that home comes back after the other tabs were visited.
        for (int i : new int[]{-1, 1, 2, 3, 0}) {
            if (i >= 0) {
                tap(main.findViewById(TABS[i]));
            }
            int want = Math.max(i, 0);
            assertEquals(List.of(PAGES[want]), shown(main));
            // Only the wanted tab may be selected; each of the other three must be deselected.
            for (int t = 0; t < TABS.length; t++) {
                assertEquals(t == want, main.findViewById(TABS[t]).isSelected());
            }
        }
    }

    private static void back(Activity main) {
        // Only a key-down event is sent, and the tests show MainActivity reacts to it alone.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinThreeSecondsCloses() {
        MainActivity main = startApp(true);
        back(main);
        assertEquals(List.of("再按一次退出程序"), snackbars(main));
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /** The window is read from System.currentTimeMillis(), the real clock. */
    @Test
    public void backAfterThreeSecondsOnlyWarnsAgain() throws InterruptedException {
        MainActivity main = startApp(true);
        back(main);
        // 3100 ms passes the 3 s window by a 100 ms margin. The next press then counts as a first
        // press again and only warns, so a third press is needed to close.
        Thread.sleep(3100);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeOpensNewsAndJoin() {
        MainActivity main = startApp(true);
        tap(main.findViewById(R.id.home_news));
        // next() returns the activity that the tap on the news entry started.
        Activity news = next(main);
        assertTrue(news instanceof NewListActivity);
        assertEquals("工会要闻", ((TextView) news.findViewById(R.id.app_name)).getText().toString());
        tap(main.findViewById(R.id.home_join));
        assertTrue(next(main) instanceof AuthenticationActivity);
    }

    @Test
    public void groupTabOpensTheMap() {
        MainActivity main = startApp(true);
        tap(main.findViewById(R.id.mt_group));
        tap(main.findViewById(R.id.group_map));
        Activity map = next(main);
        assertTrue(map instanceof AddressMapActivity);
        assertTrue(map.findViewById(R.id.map) instanceof MapView);
        assertEquals("地址地图", ((TextView) map.findViewById(R.id.app_name)).getText().toString());
    }
}
