/*
 * Robolectric tests that drive AuthenticationActivity against StubServer. They cover recognizing
 * both ID card sides from picked photos, refusing a number the server already knows, sending a new
 * one to payment, and the age limits. authenticate stubs a card, opens a fresh screen, recognises
 * both sides and presses next. recognise returns only once a new progress dialog has appeared and
 * closed.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.altalia.union.activity.AuthenticationActivity;
import com.altalia.union.activity.PayActivity;
import com.altalia.union.entity.AuthenticationInfo;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.FileUtils;
import com.altalia.union.system.WebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubserver.StubServer;

/** J15: real-name authentication, its checks, age bounds and where an ID record leads. */
public class AuthenticationTest extends UnionTest {

    @Test
    public void joinRecognisesBothSidesAndOpensMemberForm() {
        MainActivity main = startApp(true);
        main.findViewById(R.id.home_join).performClick();
        Activity auth = next(main);
        // Pressing next before any photo must fail on the missing front side.
        auth.findViewById(R.id.next).performClick();
        assertTrue(snackbars(auth).contains("请上传正确的身份证正面"));
        // With size 300 a compressed copy of the photo is expected under the compress path; the
        // size-10 back photo is expected to leave none.
        File front = recognise(auth, R.id.positive, 300);
        assertEquals("王小明 男 汉 110101199506150019", text(auth, R.id.name) + " " + text(auth, R.id.sex) + " "
                + text(auth, R.id.national) + " " + text(auth, R.id.idcard));
        assertTrue(new File(FileUtils.getCompressFilePath(auth), front.getName()).isFile());
        quiet();
        auth.findViewById(R.id.next).performClick();
        assertTrue(snackbars(auth).contains("请上传正确的身份证反面"));
        File back = recognise(auth, R.id.reverse, 10);
        assertFalse(new File(FileUtils.getCompressFilePath(auth), back.getName()).exists());
        auth.findViewById(R.id.next).performClick();
        // The next started activity is read only after the screen has finished.
        await(auth::isFinishing);
        Intent form = shadowOf(auth).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getStringExtra("url").endsWith("/index.html#/memberFrom"));
        AuthenticationInfo info = (AuthenticationInfo) form.getSerializableExtra("AuthenticationInfo");
        assertEquals("王小明 110101199506150019 2015.06.01-2035.06.01",
                info.getWname() + " " + info.getSfzid() + " " + info.getSfzenddate());
        assertTrue(info.getFrontsfzurl().contains("/files/") && info.getBacksfzurl().contains("/files/"));
    }

    @Test
    public void memberRecordIsRefusedNonMemberGoesToPay() {
        Activity member = authenticate("110101198503072316");
        // The known ID gets a snack bar, and the screen stays open.
        await(() -> snackbars(member).contains("身份证重复，不能继续申请"));
        assertFalse(member.isFinishing());
        Activity other = authenticate("110101199208154325");
        await(other::isFinishing);
        assertEquals(PayActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // The stub's answer for the new ID sets the global user with wid 1002.
        assertEquals("1002", ConstDefine.userInfo.getWid());
    }

    @Test
    public void ageBoundsCountWholeYearsFromTheBirthday() {
        // bornAgo(61, 0) turns 61 today and is rejected as too old. bornAgo(18, -1) adds one day
        // to the birth date, so the person turns 18 tomorrow and is rejected as too young.
        // bornAgo(61, -1), still 60, and bornAgo(18, 0), 18 today, both pass. So whole years must
        // lie between 18 and 60.
        assertTrue(text(next(authenticate(bornAgo(61, 0))), R.id.content).contains("超出"));
        assertTrue(text(next(authenticate(bornAgo(18, -1))), R.id.content).contains("未达到"));
        for (String id : new String[]{bornAgo(61, -1), bornAgo(18, 0)}) {
            Activity auth = authenticate(id);
            await(auth::isFinishing);
            assertEquals(WebviewActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The ID number of someone born this many years and then days before today. */
    private static String bornAgo(int years, int days) {
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -years);
        born.add(Calendar.DAY_OF_MONTH, -days);
        // The birth date fills the eight digits after the fixed prefix; Locale.ROOT keeps them as
        // ASCII digits.
        return "110101" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(born.getTime()) + "0011";
    }

    /** A new authentication of a card with this ID number: front, then back, then next. */
    private static Activity authenticate(String idNum) {
        // Only IdNum varies between calls; the name, sex and nation are fixed.
        StubServer.setCard("{\"Name\":\"赵敏\",\"Sex\":\"女\",\"Nation\":\"汉\",\"IdNum\":\"" + idNum + "\"}", null);
        Activity auth = open(AuthenticationActivity.class, null);
        recognise(auth, R.id.positive, 300);
        recognise(auth, R.id.reverse, 300);
        auth.findViewById(R.id.next).performClick();
        return auth;
    }

    /** Picks a photo for one side and waits until its recognition (shown with progress) is done. */
    private static File recognise(Activity auth, int view, int size) {
        // Remembering the previous dialog makes the wait accept only a dialog shown by this pick,
        // and only once it has closed.
        Dialog before = ShadowDialog.getLatestDialog();
        File photo = pickPhoto(auth, auth.findViewById(view), size);
        await(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        return photo;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
