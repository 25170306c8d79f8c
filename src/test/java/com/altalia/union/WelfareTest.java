/*
 * Follows the welfare list reached from the my tab for a member, a non-member, and a user the
 * server no longer knows. openWelfare taps through MainActivity, receive finds a row's receive
 * button, and settleFrames advances the main looper by 100 ms so posted work such as list layout
 * runs. Results are checked on screen, in the latest dialog, and in StubServer's stored state.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altalia.union.activity.AuthenticationActivity;
import com.altalia.union.activity.WelfareListActivity;
import com.altalia.union.dialog.DialogNoMemberDialog;
import com.altalia.union.dialog.SessionPromptDialog;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.public_store.SpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J12 welfare from the my tab, and J21 the session dialog when the server no longer knows the user. */
public class WelfareTest extends UnionTest {

    @Test
    public void memberReceivesWelfare() {
        login("13800000001");
        WelfareListActivity welfare = openWelfare(startApp(true));
        RecyclerView list = welfare.findViewById(R.id.recyclerView);
        // The server returns three welfare items; await polls until the adapter holds all of them.
        await(() -> list.getAdapter().getItemCount() == 3);
        settleFrames();
        // Row 0 starts as received and row 1 as not. Receiving row 1 must store the receipt {wid
        // 1001, welfareid 2}.
        assertEquals("已领取", receive(list, 0).getText().toString());
        assertEquals("领取", receive(list, 1).getText().toString());
        receive(list, 1).performClick();
        // The button text changes only after the server answers, so each poll lays the rows out
        // again before reading it.
        await(() -> {
            settleFrames();
            return "已领取".equals(receive(list, 1).getText().toString());
        });
        assertTrue(snackbars(welfare).contains("领取成功"));
        assertTrue(StubServer.state("welfare").contains("{\"wid\":\"1001\",\"welfareid\":\"2\"}"));
    }

    @Test
    public void nonMemberIsAskedToJoin() {
        // This number logs in a user who is not a member, so tapping receive opens
        // DialogNoMemberDialog.
        login("13800000002");
        WelfareListActivity welfare = openWelfare(startApp(true));
        RecyclerView list = welfare.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        settleFrames();
        receive(list, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogNoMemberDialog && dialog.isShowing());
        dialog.findViewById(R.id.sure).performClick();
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(welfare).getNextStartedActivity().getComponent().getClassName());
        // The stored receipts still hold only the one for wid 1001 and welfareid 1, so the
        // non-member's tap recorded nothing.
        assertTrue(StubServer.state("welfare").contains("\"receipts\":[{\"wid\":\"1001\",\"welfareid\":\"1\"}]"));
    }

    @Test
    public void unknownUserGetsTheSessionDialogWhichClosesEverything() {
        // wid 9999 is unknown to the server. The user is saved locally so that the app starts as
        // if logged in.
        UserInfo gone = new Gson().fromJson("{\"wid\":\"9999\",\"wname\":\"赵六\",\"isactive\":\"1\"}", UserInfo.class);
        SpUtils.putUserInfo(RuntimeEnvironment.getApplication(), gone);
        MainActivity main = startApp(true);
        WelfareListActivity welfare = openWelfare(main);
        // The server's rejection arrives asynchronously, so the test waits until the latest dialog
        // is a SessionPromptDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof SessionPromptDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.sure).performClick();
        // Confirming the dialog must finish both the main screen and the welfare list.
        assertTrue(main.isFinishing());
        assertTrue(welfare.isFinishing());
    }

    private static WelfareListActivity openWelfare(MainActivity main) {
        main.findViewById(R.id.mt_personal).performClick();
        main.findViewById(R.id.welfare).performClick();
        return (WelfareListActivity) next(main);
    }

    private static TextView receive(RecyclerView list, int position) {
        // findViewByPosition only finds rows that are laid out, which is why callers run
        // settleFrames first.
        return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.receive);
    }

    private static void settleFrames() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }
}
