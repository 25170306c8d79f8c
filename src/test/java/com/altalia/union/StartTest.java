/*
 * Starts the app from the package's launch intent, as the launcher would. It checks that the
 * welcome screen comes first and that its button hands over to MainActivity.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher shows the welcome screen, whose button opens MainActivity and closes itself. */
public class StartTest extends UnionTest {

    @Test
    public void welcomeOpensMainAndCloses() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.altalia.union");
        Activity welcome = start(launch);
        assertTrue(welcome instanceof WellcomActivity);
        welcome.findViewById(R.id.into).performClick();
        assertTrue(welcome.isFinishing());
        // Robolectric records started intents instead of launching them, so the welcome screen's
        // shadow is asked for the intent it started.
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
