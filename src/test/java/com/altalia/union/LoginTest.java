/*
 * Drives SMS login from the my tab through its failure cases to success, then checks that the
 * login outlives a restart. The phone and code fields are first left empty, and each gap must
 * produce its own snackbar. A wrong code must leave the login screen open, and the code the stub
 * server recorded must close it with the user set. Clearing the in-memory user before the restart
 * shows the logged-in name is read back from storage.
 */
package com.altalia.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.altalia.union.activity.LoginActivity;
import com.altalia.union.public_store.ConstDefine;

import org.junit.Test;

import stubserver.StubServer;

/** J10: SMS login from the my tab; the user is kept across a restart. */
public class LoginTest extends UnionTest {

    @Test
    public void smsCodeLogsInAndTheUserIsKept() {
        MainActivity main = startApp(true);
        main.findViewById(R.id.mt_personal).performClick();
        main.findViewById(R.id.personal).performClick();
        LoginActivity login = (LoginActivity) next(main);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);
        login.findViewById(R.id.get_code).performClick();
        assertTrue(snackbars(login).contains("请输入手机号"));
        phone.setText("13800000001");
        quiet();
        // A phone is now filled in but the code is still empty, so this click checks the code rule
        // alone.
        login.findViewById(R.id.login).performClick();
        assertTrue(snackbars(login).contains("请输入验证码"));

        quiet();
        login.findViewById(R.id.get_code).performClick();
        await(() -> snackbars(login).contains("验证码已发送"));
        String sent = StubServer.lastSmsCode("13800000001");
        // The wrong code is chosen against the one sent: 111111 if the stub sent 000000, else
        // 000000, so it can never match by chance.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        quiet();
        login.findViewById(R.id.login).performClick();
        await(() -> snackbars(login).contains("验证码错误"));
        assertFalse(login.isFinishing());

        code.setText(sent);
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        assertEquals("1001", ConstDefine.userInfo.getWid());

        main.finish();
        // Without nulling the static user, the name checked after the restart could come from
        // memory instead of what the login stored.
        ConstDefine.userInfo = null;
        MainActivity again = startApp(true);
        again.findViewById(R.id.mt_personal).performClick();
        assertEquals("张建国", ((TextView) again.findViewById(R.id.name)).getText().toString());
    }
}
