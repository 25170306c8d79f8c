/*
 * Covers the first-start privacy dialog and the runtime permission request that follows it. Tests
 * that call startApp(false) get PrivacyRemarkDialog. The location tests call startApp(true), which
 * goes straight to the permission request, and answer() replies to it the way the system dialog
 * would. BeijingGeocoder replaces Geocoder's lookup, so a granted location resolves to a fixed
 * city and district that land in ConstDefine.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altalia.union.dialog.PrivacyRemarkDialog;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.system.WebviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** J3 the privacy consent of the first start, J4 the permissions it leads to and the location fix. */
public class PrivacyTest extends UnionTest {

    /** The device's geocoder answers 北京市 东城区 (the location stand-in builds its own Geocoder). */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        /**
         * Ignores the coordinates and max; every lookup returns the same single address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("北京市");
            address.setSubLocality("东城区");
            return List.of(address);
        }
    }

    @Test
    public void acceptNeedsTheBoxThenIsKeptAndAsksPermissions() {
        MainActivity main = startApp(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyRemarkDialog && dialog.isShowing());
        CheckBox box = dialog.findViewById(R.id.checkbox);
        // With the box unchecked, accepting only shows a prompt: the dialog stays open and no
        // permission is requested.
        tap(dialog.findViewById(R.id.right));
        assertEquals(List.of("请先勾选同意事项"), snackbars(main));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Each tap on ll_agree toggles the checkbox, so after three taps it is checked again.
        tap(dialog.findViewById(R.id.ll_agree));
        assertTrue(box.isChecked());
        tap(dialog.findViewById(R.id.ll_agree));
        assertFalse(box.isChecked());
        tap(dialog.findViewById(R.id.ll_agree));
        tap(dialog.findViewById(R.id.right));
        assertFalse(dialog.isShowing());
        // Accepting closes the dialog and at once requests permissions with request code 999.
        assertEquals(999, shadowOf(main).getLastRequestedPermission().requestCode);

        MainActivity again = startApp(false);
        // The second start shows no new dialog, because the latest dialog is still the first one,
        // so the acceptance was kept. The permissions are asked for again on this start.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(999, shadowOf(again).getLastRequestedPermission().requestCode);
    }

    @Test
    public void declineClosesTheAppAndKeepsNothing() {
        MainActivity main = startApp(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.left));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getLastRequestedPermission());
        startApp(false);
        // A new dialog on the next start shows that declining stored no consent.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bothLinksOpenThePrivacyPage() {
        MainActivity main = startApp(false);
        TextView remark = ShadowDialog.getLatestDialog().findViewById(R.id.remark);
        ClickableSpan[] links = ((Spanned) remark.getText()).getSpans(0, remark.length(), ClickableSpan.class);
        // There must be exactly two link spans, and the loop requires both to load the same
        // privacy page.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(remark);
            Activity page = next(main);
            assertTrue(page instanceof WebviewActivity);
            assertEquals(ConstDefine.HttpAdress + "Uploads/privacyagreement/privacyagreement.html",
                    shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    /** Answers the permission request of MainActivity as the user does in Android's dialog. */
    private static void answer(MainActivity main, boolean grant) {
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        if (grant) {
            // Granting on the application shadow as well makes later permission checks agree with
            // the results passed to the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Idling the main looper runs the work posted by the callback, such as the location lookup
        // or the snackbar, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = BeijingGeocoder.class)
    public void grantedLocatesOnce() {
        // Nulling these first stops values left by earlier tests from satisfying the asserts
        // below.
        ConstDefine.city = null;
        ConstDefine.district = null;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.93);
        fix.setLongitude(116.42);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = startApp(true);
        // Nothing is located before the permission answer arrives.
        assertNull(ConstDefine.city);
        answer(main, true);
        assertEquals("北京市", ConstDefine.city);
        assertEquals("东城区", ConstDefine.district);
        // A grant shows no snackbar, whereas a denial shows exactly one, 权限被拒绝.
        assertTrue(snackbars(main).isEmpty());
    }

    @Test
    public void deniedIsTold() {
        MainActivity main = startApp(true);
        answer(main, false);
        assertEquals(List.of("权限被拒绝"), snackbars(main));
    }
}
